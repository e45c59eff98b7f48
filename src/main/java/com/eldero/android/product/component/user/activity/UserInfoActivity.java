/*
 * Shows the activity_user_info layout and does nothing else: there is no presenter, no view
 * binding and no event handling.
 */
package com.eldero.android.product.component.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.product.R;

public class UserInfoActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
	}
}
