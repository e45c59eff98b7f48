/*
 * Butter Knife binding for a two-column item. The constructor finds the image, the title and three
 * divider lines, and fails if one is missing or the image or title is of another type. unbind
 * nulls all five fields and may run only once.
 */
package com.eldero.android.product.component.lightapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * Binds the icon, the title and the three divider lines of a two-column item.
 */
public class LightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private LightAppAdapter.TwoGridHolder target;

  public LightAppAdapter$TwoGridHolder_ViewBinding(LightAppAdapter.TwoGridHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    // The divider lines are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.rightLine = Utils.findRequiredView(source, R.id.right_line, "field 'rightLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    LightAppAdapter.TwoGridHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
    target.topLine = null;
    target.rightLine = null;
    target.bottomLine = null;
  }
}
