/*
 * Binds the four views of UserGroupLogin by ID into its package-private fields, and clears them
 * again on unbind. The constructor needs the inflated layout as source, and unbind can succeed
 * only once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserGroupLogin_ViewBinding implements Unbinder
{
	private UserGroupLogin target;

	public UserGroupLogin_ViewBinding(UserGroupLogin target, View source)
	{
		this.target = target;

		// Each lookup throws if the ID is absent or the view has another type, and the message
		// names the field.
		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
		target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
		target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
		target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
	}

	@Override
	public void unbind()
	{
		UserGroupLogin target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw IllegalStateException instead of
		// clearing twice.
		this.target = null;

		target.mTopToolBar = null;
		target.accountEdit = null;
		target.passwordEdit = null;
		target.loginBtn = null;
	}
}
