/*
 * Fills the icon ImageView and name TextView of an AppHolder from its row view, and clears both
 * through unbind.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppReadAdapter$AppHolder_ViewBinding implements Unbinder {
  private AppReadAdapter.AppHolder target;

  public AppReadAdapter$AppHolder_ViewBinding(AppReadAdapter.AppHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has the wrong type.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.app_icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppReadAdapter.AppHolder target = this.target;
    // Only one unbind per binding works, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
  }
}
