/*
 * Binds CityActivity's back button, grid and no-data view from an inflated layout and nulls them
 * on unbind, using ButterKnife's Unbinder.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    /**
     * Each lookup throws if the id is absent from the layout or the view is not of the expected
     * type.
     */
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.list = null;
        target.no_data = null;
    }
}
