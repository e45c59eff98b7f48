/*
 * Finds the activity's top bar, tab layout and view pager by id inside a root view and stores them
 * in the activity's fields; unbind later sets those fields and its own target back to null.
 */
package com.eldero.android.product.jst.zuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ZujiActivity_ViewBinding implements Unbinder {
  private ZujiActivity target;

  @UiThread
  public ZujiActivity_ViewBinding(ZujiActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZujiActivity_ViewBinding(ZujiActivity target, View source) {
    this.target = target;

    // Each lookup throws if an id is missing or its view has another type, so zuji_activity must
    // contain all three ids with these types.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZujiActivity target = this.target;
    // unbind works once; the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
