/*
 * Wires the three @BindView fields of MessageUserFragment to views in the inflated layout and
 * clears them again. The constructor looks up each id in source, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type, naming the field in its message. unbind nulls the
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageUserFragment_ViewBinding implements Unbinder
{
    private MessageUserFragment target;

    public MessageUserFragment_ViewBinding(MessageUserFragment target, View source)
    {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @Override
    public void unbind()
    {
        MessageUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.messageRv = null;
        target.nodataExp = null;
    }
}
