/*
 * Looks up the grid cell's title text and image in the inflated item view and assigns them to the
 * holder at construction, then nulls both again on unbind.
 */
package com.eldero.android.product.jst.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeDtGridAdapter$HomeDothingHolder_ViewBinding implements Unbinder {
  private HomeDtGridAdapter.HomeDothingHolder target;

  @UiThread
  public HomeDtGridAdapter$HomeDothingHolder_ViewBinding(HomeDtGridAdapter.HomeDothingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the item layout
    // must contain both views.
    target.dothingTitle = Utils.findRequiredViewAsType(source, R.id.dothing_title, "field 'dothingTitle'", TextView.class);
    target.dothingImage = Utils.findRequiredViewAsType(source, R.id.dothing_image, "field 'dothingImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDtGridAdapter.HomeDothingHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dothingTitle = null;
    target.dothingImage = null;
  }
}
