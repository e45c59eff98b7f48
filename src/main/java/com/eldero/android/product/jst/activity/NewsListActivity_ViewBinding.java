/*
 * Binds NewsListActivity's five view fields to the views with matching ids inside the given root
 * view, and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which
 * fails when a view is missing or has another type. unbind runs once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.ll_load = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'll_load'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.listRv = null;
    target.nodata_tv = null;
    target.ll_load = null;
  }
}
