/*
 * Binds the history screen's top bar, tab strip and pager from the inflated layout into the
 * activity, and nulls them on unbind. Each lookup is required, so a layout lacking one of these
 * ids, or holding a view of another type, fails at bind time instead of leaving a null field.
 * Because unbind clears target on its first call, calling it a second time throws.
 */
package com.eldero.android.product.jst.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
