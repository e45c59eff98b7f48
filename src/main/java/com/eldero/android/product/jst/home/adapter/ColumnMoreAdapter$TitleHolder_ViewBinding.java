/*
 * Connects the five view fields of ColumnMoreAdapter.TitleHolder to views in the inflated header
 * layout, and clears them again. The constructor looks up each view by id and type; unbind nulls
 * the fields and works only once.
 */
package com.eldero.android.product.jst.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnMoreAdapter$TitleHolder_ViewBinding implements Unbinder {
    private ColumnMoreAdapter.TitleHolder target;

    @UiThread
    public ColumnMoreAdapter$TitleHolder_ViewBinding(ColumnMoreAdapter.TitleHolder target,
                                                    View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is absent or
        // the view has a different class.
        target.barImg = Utils.findRequiredViewAsType(source, R.id.vertical_bar_iv, "field 'barImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
        target.column_more = Utils.findRequiredViewAsType(source, R.id.column_more_ll, "field 'column_more'", LinearLayout.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.column_more_tv, "field 'textTv'", TextView.class);
        target.moreImg = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnMoreAdapter.TitleHolder target = this.target;
        // target is nulled right after this check, so a second unbind call throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barImg = null;
        target.titleTv = null;
        target.column_more = null;
        target.textTv = null;
        target.moreImg = null;
    }
}
