/*
 * Binds the seven annotated view fields of UserCommonUpdatePass. The constructor finds each view
 * by id in the source view and casts it to the declared widget type, and unbind sets the fields
 * back to null. The binder holds the activity only until unbind, which may be called once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonUpdatePass_ViewBinding implements Unbinder {

    private UserCommonUpdatePass target;

    public UserCommonUpdatePass_ViewBinding(UserCommonUpdatePass target, View source) {
        this.target = target;

        // The field name string goes into the error raised when the id is missing or the view has
        // a different type.
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_loginname, "field 'accountEdit'", JmEditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
        target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_common_confirm_password, "field 'passwordConfirmEdit'", JmEditText.class);
        // sendCodeBtn and submitBtn are both looked up as Button, so each lookup also checks the
        // view's type.
        target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", Button.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        UserCommonUpdatePass target = this.target;
        // target is cleared first, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.mTopToolBar = null;
        target.accountEdit = null;
        target.codeEdit = null;
        target.passwordEdit = null;
        target.passwordConfirmEdit = null;
        target.sendCodeBtn = null;
        target.submitBtn = null;
    }
}
