/*
 * Attaches ZujiInfoFragment's two bound fields to views in an inflated layout and clears them
 * again, following the Butterknife Unbinder pattern.
 */
package com.eldero.android.product.jst.zuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class ZujiInfoFragment_ViewBinding implements Unbinder{

    private ZujiInfoFragment target;

    @UiThread
    public ZujiInfoFragment_ViewBinding(ZujiInfoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", JmStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZujiInfoFragment target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.statusView = null;
    }
}
