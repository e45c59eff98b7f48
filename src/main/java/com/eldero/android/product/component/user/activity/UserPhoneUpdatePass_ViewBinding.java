/*
 * Finds each view that UserPhoneUpdatePass's @BindView fields name in the given root view and
 * assigns it, including the confirmation field under its own id, then nulls them all on unbind.
 * Every lookup is required, so the root must hold all six ids, and a second unbind throws.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneUpdatePass_ViewBinding implements Unbinder {
  private UserPhoneUpdatePass target;

  public UserPhoneUpdatePass_ViewBinding(UserPhoneUpdatePass target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in the message when an id is missing or
    // has the wrong view type.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.user_updatepass_confirm, "field 'passwordConfirmEdit'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    UserPhoneUpdatePass target = this.target;
    // Clearing target after this check means any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.codeEdit = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.sendCodeBtn = null;
    target.submitBtn = null;
    target.mTopToolBar = null;
  }
}
