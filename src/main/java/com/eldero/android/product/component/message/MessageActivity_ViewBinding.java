/*
 * Connects MessageActivity's three view fields to views found by id under the given root, failing
 * at once if one is missing or has the wrong type, and clears them again in unbind.
 */
package com.eldero.android.product.component.message;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * 消息界面
 */
public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with the quoted field name when the id is absent or the
        // view has a different type.
        target.leftIv = Utils.findRequiredViewAsType(source,R.id.topbar_left_iv,"field 'leftIv'",ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source,R.id.topbar_right_tv,"field 'rightTv'",TextView.class);
        target.infolistTl = Utils.findRequiredViewAsType(source,R.id.infolist_tl,"field 'infolistTl'",TabLayout.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // The target reference is cleared on the first unbind, so a second call throws instead of
        // passing silently.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.leftIv = null;
        target.rightTv = null;
        target.infolistTl = null;
    }
}
