/*
 * Connects QyaddsqActivity's annotated view fields to views found by id, and clears them again.
 * The two-argument constructor looks up each id under source and casts the view to the field's
 * type. The one-argument form uses the activity window's decor view as source. unbind may run only
 * once: it drops the target reference first, so a second call throws IllegalStateException, and
 * then it sets every bound field to null.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;

public class QyaddsqActivity_ViewBinding implements Unbinder {
  private QyaddsqActivity target;

  @UiThread
  public QyaddsqActivity_ViewBinding(QyaddsqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyaddsqActivity_ViewBinding(QyaddsqActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id, and the quoted field name
    // goes into that error message. The layout must therefore hold every id bound here.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt5 = Utils.findRequiredViewAsType(source, R.id.et_tt5, "field 'et_tt5'", EditText.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyaddsqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_top_back = null;
    target.spinner1 = null;
    target.et_tt2 = null;
    target.et_tt5 = null;
    target.spinner2 = null;
    target.bt_submit = null;
    target.progressbar = null;
  }
}
