/*
 * Connects QybdActivity's seven annotated fields to views found by id under a source view, which
 * defaults to the window's decor view. unbind clears the target reference before setting the
 * fields to null, so a repeated call throws IllegalStateException instead of running twice.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class QybdActivity_ViewBinding implements Unbinder {
  private QybdActivity target;

  @UiThread
  public QybdActivity_ViewBinding(QybdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QybdActivity_ViewBinding(QybdActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is absent. Every id
    // bound here must exist in the layout.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.bt_frsq = Utils.findRequiredViewAsType(source, R.id.bt_frsq, "field 'bt_frsq'", Button.class);
    target.bt_glysq = Utils.findRequiredViewAsType(source, R.id.bt_glysq, "field 'bt_glysq'", Button.class);
    target.bt_jbrsq = Utils.findRequiredViewAsType(source, R.id.bt_jbrsq, "field 'bt_jbrsq'", Button.class);
    target.rl_frjs = Utils.findRequiredViewAsType(source, R.id.rl_frjs, "field 'rl_frjs'", RelativeLayout.class);
    target.rl_glyjs = Utils.findRequiredViewAsType(source, R.id.rl_glyjs, "field 'rl_glyjs'", RelativeLayout.class);
    target.rl_jbrjs = Utils.findRequiredViewAsType(source, R.id.rl_jbrjs, "field 'rl_jbrjs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QybdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_top_back = null;
    target.bt_frsq = null;
    target.bt_glysq = null;
    target.bt_jbrsq = null;
    target.rl_frjs = null;
    target.rl_glyjs = null;
    target.rl_jbrjs = null;
  }
}
