/*
 * Binds the three views of UserPhoneRegisterOne by ID into its package-private fields and clears
 * them on unbind. The constructor needs the inflated layout as source, and unbind can succeed only
 * once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneRegisterOne_ViewBinding implements Unbinder
{
	private UserPhoneRegisterOne target;

	public UserPhoneRegisterOne_ViewBinding(UserPhoneRegisterOne target, View source)
	{
		this.target = target;

		// Each lookup throws if the ID is absent or the view has another type, and the message
		// names the field.
		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
		target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_phone, "field 'phoneEdit'", JmEditText.class);
		target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.user_sendcode_btn, "field 'sendCodeBtn'", Button.class);
	}

	@Override
	public void unbind()
	{
		UserPhoneRegisterOne target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeated unbind throw instead of clearing fields again.
		this.target = null;

		target.mTopToolBar = null;
		target.phoneEdit = null;
		target.sendCodeBtn = null;
	}
}
