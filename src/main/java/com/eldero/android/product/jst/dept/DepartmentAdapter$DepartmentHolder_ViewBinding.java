/*
 * Fills in the title and image fields of a department grid holder by finding views by id in the
 * item view, and clears them again on unbind. The holder is kept in target so that unbind can null
 * its fields. A second unbind throws, because the first one already cleared target.
 */
package com.eldero.android.product.jst.dept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class DepartmentAdapter$DepartmentHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.DepartmentHolder target;

  @UiThread
  public DepartmentAdapter$DepartmentHolder_ViewBinding(DepartmentAdapter.DepartmentHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, and
    // names the field in its message.
    target.dothingTitle = Utils.findRequiredViewAsType(source, R.id.dothing_title, "field 'dothingTitle'", TextView.class);
    target.dothingImage = Utils.findRequiredViewAsType(source, R.id.dothing_image, "field 'dothingImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAdapter.DepartmentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dothingTitle = null;
    target.dothingImage = null;
  }
}
