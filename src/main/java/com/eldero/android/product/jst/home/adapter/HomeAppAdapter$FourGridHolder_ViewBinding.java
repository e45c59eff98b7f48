/*
 * Binds the title and icon fields of HomeAppAdapter.FourGridHolder to views in the grid item
 * layout, and clears them in unbind. Both ids must exist with the stated types, and unbinding
 * twice throws IllegalStateException.
 */
package com.eldero.android.product.jst.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
    private HomeAppAdapter.FourGridHolder target;

    @UiThread
    public HomeAppAdapter$FourGridHolder_ViewBinding(HomeAppAdapter.FourGridHolder target,
                                                    View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAppAdapter.FourGridHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind hit the check above.
        this.target = null;

        target.titleTv = null;
        target.mImageView = null;
    }
}
