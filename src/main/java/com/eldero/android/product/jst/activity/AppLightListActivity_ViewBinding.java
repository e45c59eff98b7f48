/*
 * Binds the six views of AppLightListActivity from an inflated layout and clears them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppLightListActivity_ViewBinding implements Unbinder {
    private AppLightListActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has a
     * different type. The quoted field name is used in that error message.
     */
    public AppLightListActivity_ViewBinding(AppLightListActivity target, View source) {
        this.target = target;

        target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
        target.home_list_rv = Utils.findRequiredViewAsType(source, R.id.home_list_rv, "field 'home_list_rv'", RecyclerView.class);
        target.home_nodata = Utils.findRequiredViewAsType(source, R.id.home_nodata, "field 'home_nodata'", TextView.class);
        target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppLightListActivity target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_rl = null;
        target.title_tv = null;
        target.img_top = null;
        target.home_list_rv = null;
        target.home_nodata = null;
        target.ll_load = null;
    }
}
