/*
 * Attaches an AppHolder's icon and name views from its row view and detaches them again. The
 * constructor fills the holder's fields and keeps the holder; unbind clears both.
 */
package com.eldero.android.product.component.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FavoriteAppApapter$AppHolder_ViewBinding implements Unbinder {
    private FavoriteAppApapter.AppHolder target;

    @UiThread
    public FavoriteAppApapter$AppHolder_ViewBinding(FavoriteAppApapter.AppHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the row layout lacks the id or the view has
        // another type, naming the quoted field in the message.
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.app_icon_iv, "field 'iconIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteAppApapter.AppHolder target = this.target;
        // A second unbind finds target already null and fails, so the clearing runs at most once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconIv = null;
        target.nameTv = null;
    }
}
