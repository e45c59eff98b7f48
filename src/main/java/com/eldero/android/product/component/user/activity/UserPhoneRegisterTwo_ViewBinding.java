/*
 * Finds each view that UserPhoneRegisterTwo's @BindView fields name in the given root view and
 * stores it in those fields, then clears them again on unbind. Every lookup is required, so the
 * root must already contain all six ids, and unbind may run only once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneRegisterTwo_ViewBinding implements Unbinder {
  private UserPhoneRegisterTwo target;

  public UserPhoneRegisterTwo_ViewBinding(UserPhoneRegisterTwo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here rather than as a later null.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
    target.sendcodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendcodeBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserPhoneRegisterTwo target = this.target;
    // The null check, together with clearing target, makes a second unbind throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mTopToolBar = null;
    target.codeEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.sendcodeBtn = null;
    target.submitBtn = null;
  }
}
