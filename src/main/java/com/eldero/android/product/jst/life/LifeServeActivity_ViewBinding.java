/*
 * Binds the activity's five view fields by id and nulls them on unbind. The one-argument
 * constructor searches the window's decor view, so it works once setContentView has inflated the
 * layout. The two-argument form accepts any root that contains all five ids.
 */
package com.eldero.android.product.jst.life;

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

public class LifeServeActivity_ViewBinding implements Unbinder {
  private LifeServeActivity target;

  @UiThread
  public LifeServeActivity_ViewBinding(LifeServeActivity target) {
    // The decor view holds the whole window content, including the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeServeActivity_ViewBinding(LifeServeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ServeToolBar.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.serveRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'serveRv'", RecyclerView.class);
    // Each lookup throws if its id is absent or the view is not of the given type, so a layout
    // lacking any of the five views fails at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeServeActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.columnTl = null;
    target.refreshLayout = null;
    target.serveRv = null;
    target.progressBar = null;
  }
}
