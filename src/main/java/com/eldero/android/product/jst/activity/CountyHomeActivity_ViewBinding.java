/*
 * Wires the county home screen's header, pull-to-refresh container, list, empty-state text and
 * loading panel from an inflated view tree into the activity's fields, and clears them again on
 * unbind. The constructor must get a view that already holds every id. Each lookup is required, so
 * a missing view or one of another type fails at bind time instead of leaving a null field.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CountyHomeActivity_ViewBinding implements Unbinder {
  private CountyHomeActivity target;

  public CountyHomeActivity_ViewBinding(CountyHomeActivity target, View source) {
    this.target = target;

    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_list_rv, "field 'homeRv'", RecyclerView.class);
    target.home_nodata = Utils.findRequiredViewAsType(source, R.id.home_nodata, "field 'home_nodata'", TextView.class);
    target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountyHomeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must drop this binder after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rl = null;
    target.title_tv = null;
    target.refreshLayout = null;
    target.homeRv = null;
    target.home_nodata = null;
    target.ll_load = null;
  }
}
