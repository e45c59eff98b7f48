/*
 * Binds each view field of OtherRenZhengActivity to the view with the matching id under a root
 * view. Each lookup fails if a required view is missing or has the wrong type, and unbind later
 * sets every one of those fields back to null.
 */
package com.eldero.android.product.jst.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;

public class OtherRenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null after that marks the bindings as cleared.
   */
  private OtherRenZhengActivity target;

  @UiThread
  public OtherRenZhengActivity_ViewBinding(OtherRenZhengActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherRenZhengActivity_ViewBinding(OtherRenZhengActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and its class; the field text names the field
    // in the error.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.nationalityRl = Utils.findRequiredViewAsType(source, R.id.nationality_rl, "field 'nationalityRl'", RelativeLayout.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.et_tt4 = Utils.findRequiredViewAsType(source, R.id.et_tt4, "field 'et_tt4'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.recv_1 = Utils.findRequiredViewAsType(source, R.id.recv_1, "field 'recv_1'", RecyclerView.class);
    target.recv_2 = Utils.findRequiredViewAsType(source, R.id.recv_2, "field 'recv_2'", RecyclerView.class);
    target.recv_3 = Utils.findRequiredViewAsType(source, R.id.recv_3, "field 'recv_3'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherRenZhengActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first, so this binder no longer holds the activity.
    this.target = null;

    // Nulls each view field so the activity keeps no references to its views after unbinding.
    target.mJmTopBar = null;
    target.typeRl = null;
    target.mSpinner = null;
    target.nationalityRl = null;
    target.et_tt2 = null;
    target.et_tt3 = null;
    target.et_tt4 = null;
    target.bt_submit = null;
    target.recv_1 = null;
    target.recv_2 = null;
    target.recv_3 = null;
    target.progressbar = null;
  }
}
