/*
 * Binds the fragment's four view fields to views found by id under the given root, and nulls them
 * again on unbind. The constructor needs the inflated layout, since every id must be present with
 * the declared type. unbind may run only once per instance.
 */
package com.eldero.android.product.jst.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.JstLifeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JstLifeFragment_ViewBinding implements Unbinder {
  private JstLifeFragment target;

  @UiThread
  public JstLifeFragment_ViewBinding(JstLifeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", JstLifeToolBar.class);
    target.lifeRv = Utils.findRequiredViewAsType(source, R.id.life_rv, "field 'lifeRv'", RecyclerView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JstLifeFragment target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.toolBar = null;
    target.lifeRv = null;
    target.nodataTv = null;
  }
}
