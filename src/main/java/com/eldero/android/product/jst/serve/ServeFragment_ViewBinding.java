/*
 * Connects the four view fields of ServeFragment to the views with the matching ids under a root
 * view, and nulls them again when unbind is called.
 */
package com.eldero.android.product.jst.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachButton;
import com.eldero.android.product.widget.ServeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServeFragment_ViewBinding implements Unbinder {
  private ServeFragment target;

  @UiThread
  public ServeFragment_ViewBinding(ServeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ServeToolBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.robotImage = Utils.findRequiredViewAsType(source, R.id.robot_image, "field 'robotImage'", AttachButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.homeRv = null;
    target.robotImage = null;
  }
}
