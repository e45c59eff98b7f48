/*
 * Binds and releases the six annotated view fields of UserCommonLogin. The constructor looks up
 * each view by id in the source view and casts it to the field's type, and unbind sets those
 * fields back to null. The binder holds the activity from construction until unbind, which may run
 * only once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonLogin_ViewBinding implements Unbinder {

    private UserCommonLogin target;

    public UserCommonLogin_ViewBinding(UserCommonLogin target, View source) {
        this.target = target;

        // The field name is passed for the error message, so a missing or wrongly typed view fails
        // here rather than at first use.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopBar'", JmTopBar.class);
        target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_btn, "field 'registerBtn'", TextView.class);
        target.updateBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updateBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        UserCommonLogin target = this.target;
        // The first unbind drops target, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the views.
        target.mTopBar = null;
        target.accountEdit = null;
        target.passwordEdit = null;
        target.loginBtn = null;
        target.registerBtn = null;
        target.updateBtn = null;
    }
}
