/*
 * Wires an AppReadApapter.AppHolder to its row view: the constructor finds the icon and name views
 * by id and stores them in the holder's fields, and unbind later sets those fields and its own
 * target back to null.
 */
package com.eldero.android.product.jst.zuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppReadApapter$AppHolder_ViewBinding implements Unbinder {
  private AppReadApapter.AppHolder target;

  @UiThread
  public AppReadApapter$AppHolder_ViewBinding(AppReadApapter.AppHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type, so the row layout must contain both ids with these types.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.app_icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppReadApapter.AppHolder target = this.target;
    // unbind can run only once; the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
  }
}
