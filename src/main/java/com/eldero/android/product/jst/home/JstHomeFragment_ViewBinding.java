/*
 * Connects the fragment's four annotated view fields to the views with matching ids in the
 * inflated layout, and disconnects them again on unbind. Each lookup fails if the view is missing
 * or of another type. unbind clears the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.eldero.android.product.jst.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachButton;
import com.eldero.android.product.widget.JstHomeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JstHomeFragment_ViewBinding implements Unbinder {
  private JstHomeFragment target;

  @UiThread
  public JstHomeFragment_ViewBinding(JstHomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", JstHomeToolBar.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.robotImage = Utils.findRequiredViewAsType(source, R.id.robot_image, "field 'robotImage'", AttachButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JstHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at once.
    this.target = null;

    target.refreshLayout = null;
    target.toolBar = null;
    target.homeRv = null;
    target.robotImage = null;
  }
}
