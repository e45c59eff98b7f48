/*
 * Binds the six annotated view fields of UserCommonRegister by id in the constructor and nulls
 * them again in unbind. The binder keeps a reference to the activity only between those two calls.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonRegister_ViewBinding implements Unbinder {

    private UserCommonRegister target;

    public UserCommonRegister_ViewBinding(UserCommonRegister target, View source) {
        this.target = target;

        // Each lookup passes its field name, so a missing or wrongly typed view in the layout
        // fails with a message that names the field.
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'emailEdit'", JmEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
        target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
        target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.user_register_nickname, "field 'nicknameEdit'", JmEditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        UserCommonRegister target = this.target;
        // target is cleared before the fields, so a repeated unbind is caught by this check and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields ends the activity's hold on the inflated views after unbinding.
        target.mTopToolBar = null;
        target.emailEdit = null;
        target.passwordEdit = null;
        target.confirmEdit = null;
        target.nicknameEdit = null;
        target.submitBtn = null;
    }
}
