/*
 * Connects each of the six view fields of ChujiRenZhengActivity to the view with the matching
 * resource id under a root view, and clears them again in unbind. The constructors do every lookup
 * at once, and unbind drops every reference and can run only once per binding.
 */
package com.eldero.android.product.jst.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;

public class ChujiRenZhengActivity_ViewBinding implements Unbinder {
  private ChujiRenZhengActivity target;

  @UiThread
  public ChujiRenZhengActivity_ViewBinding(ChujiRenZhengActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChujiRenZhengActivity_ViewBinding(ChujiRenZhengActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.mzSpinner = Utils.findRequiredViewAsType(source, R.id.mz_spinner, "field 'mzSpinner'", Spinner.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChujiRenZhengActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; later use of these
    // fields would then hit null.
    target.mJmTopBar = null;
    target.mzSpinner = null;
    target.et_tt2 = null;
    target.et_tt3 = null;
    target.bt_submit = null;
    target.progressbar = null;
  }
}
