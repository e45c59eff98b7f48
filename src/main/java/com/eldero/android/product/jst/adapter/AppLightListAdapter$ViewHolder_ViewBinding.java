/*
 * Looks up the title TextView in a light-app row and stores it in the given ViewHolder, and unbind
 * later clears that reference.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppLightListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppLightListAdapter.ViewHolder target;

  public AppLightListAdapter$ViewHolder_ViewBinding(AppLightListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_title is missing from the row or is not a TextView, and the quoted field name
    // goes into the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLightListAdapter.ViewHolder target = this.target;
    // Only the first unbind works, because it sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
