/*
 * Looks up the thirteen views of a QybdsqActivity screen in a view tree and stores them in the
 * activity's fields, then sets them back to null on unbind. The constructor must run after the
 * activity's layout is in place, because each lookup requires its view to exist. unbind reverses
 * every assignment and may be called only once per binding.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;

public class QybdsqActivity_ViewBinding implements Unbinder {
  private QybdsqActivity target;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout; the content view must already be set or the lookups fail.
   */
  @UiThread
  public QybdsqActivity_ViewBinding(QybdsqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QybdsqActivity_ViewBinding(QybdsqActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. A layout edit that drops or retypes one of these ids therefore breaks the screen at
    // bind time rather than later with a null.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", TextView.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.qyTypeSpinner = Utils.findRequiredViewAsType(source, R.id.qy_type_spinner, "field 'qyTypeSpinner'", Spinner.class);
    target.codeTypeSpinner = Utils.findRequiredViewAsType(source, R.id.qy_code_type_spinner, "field 'codeTypeSpinner'", Spinner.class);
    target.et_tt5 = Utils.findRequiredViewAsType(source, R.id.et_tt5, "field 'et_tt5'", EditText.class);
    target.et_tt6 = Utils.findRequiredViewAsType(source, R.id.et_tt6, "field 'et_tt6'", EditText.class);
    target.certTypeSpinner = Utils.findRequiredViewAsType(source, R.id.certificate_type_spinner, "field 'certTypeSpinner'", Spinner.class);
    target.et_tt8 = Utils.findRequiredViewAsType(source, R.id.et_tt8, "field 'et_tt8'", EditText.class);
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.time_spinner, "field 'timeSpinner'", Spinner.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QybdsqActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released with the old layout; any use of these
    // fields after this point sees null.
    target.im_top_back = null;
    target.tv_title = null;
    target.et_tt1 = null;
    target.et_tt2 = null;
    target.qyTypeSpinner = null;
    target.codeTypeSpinner = null;
    target.et_tt5 = null;
    target.et_tt6 = null;
    target.certTypeSpinner = null;
    target.et_tt8 = null;
    target.timeSpinner = null;
    target.bt_submit = null;
    target.progressbar = null;
  }
}
