/*
 * Binds the six views of UserPhoneLogin by ID into its package-private fields, where its RxView
 * and RxTextView streams read them, and clears all six on unbind. The binding needs the inflated
 * layout as source and must exist before those streams subscribe. Unbind can succeed only once.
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

public class UserPhoneLogin_ViewBinding implements Unbinder
{
	private UserPhoneLogin target;

	public UserPhoneLogin_ViewBinding(UserPhoneLogin target, View source)
	{
		this.target = target;

		// Each lookup throws if the ID is absent or the view has another type, and the message
		// names the field.
		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
		target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
		target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
		target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
		target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_txt, "field 'registerBtn'", TextView.class);
		target.updatePassBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updatePassBtn'", TextView.class);
	}

	@Override
	public void unbind()
	{
		UserPhoneLogin target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before clearing the fields turns a second unbind into an
		// IllegalStateException.
		this.target = null;

		// Clearing the fields stops the activity from holding its views after unbind.
		target.mTopToolBar = null;
		target.accountEdit = null;
		target.passwordEdit = null;
		target.loginBtn = null;
		target.registerBtn = null;
		target.updatePassBtn = null;
	}
}
