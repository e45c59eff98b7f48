package com.eldero.android.product.component.channel;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;

/**
 * Binds three views of HomeCenterFragment from the root view. Each lookup throws if the id is
 * missing or the view has a different type.
 */
public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;

  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.homeLimit = Utils.findRequiredViewAsType(source, R.id.home_limit, "field 'homeLimit'", LimitExpection.class);
  }

  @Override
  public void unbind() {
    HomeCenterFragment target = this.target;
    // unbind works once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds on to the views.
    target.mTabLayout = null;
    target.bottomLl = null;
    target.homeLimit = null;
  }
}
