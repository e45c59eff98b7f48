/*
 * Binds ServeActivity's five @BindView fields by finding each id under a root view, and sets them
 * back to null on unbind.
 */
package com.eldero.android.product.jst.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ServeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServeActivity_ViewBinding implements Unbinder {
    private ServeActivity target;

    @UiThread
    public ServeActivity_ViewBinding(ServeActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServeActivity_ViewBinding(ServeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ServeToolBar.class);
        target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.serveRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'serveRv'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServeActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding drops its reference to the activity.
        this.target = null;

        target.toolbar = null;
        target.columnTl = null;
        target.refreshLayout = null;
        target.serveRv = null;
        target.progressBar = null;
    }
}
