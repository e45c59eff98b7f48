/*
 * Butter Knife binding for RenZhengActivity: the constructor finds each bound id in the source
 * view and assigns it to the matching activity field, and unbind sets those fields back to null.
 * The one-argument constructor uses the window's decor view as the source, so the content view
 * must already be set. findRequiredViewAsType fails if an id is missing or has the wrong type, and
 * its message names the field.
 */
package com.eldero.android.product.jst.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;

public class RenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Set while the views are bound; unbind sets it to null, which marks the binding as cleared.
   */
  private RenZhengActivity target;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.tv_dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tv_dengji'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_tab11 = Utils.findRequiredViewAsType(source, R.id.tv_tab11, "field 'tv_tab11'", TextView.class);
    target.rl_renlian = Utils.findRequiredViewAsType(source, R.id.rl_renlian, "field 'rl_renlian'", RelativeLayout.class);
    target.tv_renlian = Utils.findRequiredViewAsType(source, R.id.tv_renlian, "field 'tv_renlian'", TextView.class);
    target.im_renlian_ar = Utils.findRequiredViewAsType(source, R.id.im_renlian_ar, "field 'im_renlian_ar'", ImageView.class);
    target.tv_tab33 = Utils.findRequiredViewAsType(source, R.id.tv_tab33, "field 'tv_tab33'", TextView.class);
    target.rl_chuji = Utils.findRequiredViewAsType(source, R.id.rl_chuji, "field 'rl_chuji'", RelativeLayout.class);
    target.tv_chuji = Utils.findRequiredViewAsType(source, R.id.tv_chuji, "field 'tv_chuji'", TextView.class);
    target.im_chuji_ar = Utils.findRequiredViewAsType(source, R.id.im_chuji_ar, "field 'im_chuji_ar'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.tv_dengji = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_tab11 = null;
    target.rl_renlian = null;
    target.tv_renlian = null;
    target.im_renlian_ar = null;
    target.tv_tab33 = null;
    target.rl_chuji = null;
    target.tv_chuji = null;
    target.im_chuji_ar = null;
    target.progressbar = null;
  }
}
