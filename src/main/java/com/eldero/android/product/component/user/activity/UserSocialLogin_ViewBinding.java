/*
 * Assigns UserSocialLogin's one bound field, the top toolbar, from the given root view, and nulls
 * it on unbind, throwing if unbind runs a second time.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserSocialLogin_ViewBinding implements Unbinder {
  private UserSocialLogin target;

  public UserSocialLogin_ViewBinding(UserSocialLogin target, View source) {
    this.target = target;

    // Throws if the layout lacks the toolbar id or the view is not a JmTopBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    UserSocialLogin target = this.target;
    // Clearing target after this check makes repeated unbind calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
