/*
 * Wires four fields of HomeCenterFragment (tab layout, bottom bar, progress bar and reload text)
 * to views in a given root view, and clears them again on unbind.
 */
package com.eldero.android.product.component.channel;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * Binds four views of HomeCenterFragment from the root view. Each lookup throws if the id is
 * missing or the view has a different type.
 */
public class HomeCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; once it is null, the binding counts as cleared.
   */
  private HomeCenterFragment target;

  /**
   * The fragment's fields are assigned directly, so HomeCenterFragment cannot declare them
   * private.
   */
  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", ProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
  }

  /**
   * Works only once: it nulls the stored target before clearing the fields, so a second call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.bottomLl = null;
    target.homePb = null;
    target.reloadTv = null;
  }
}
