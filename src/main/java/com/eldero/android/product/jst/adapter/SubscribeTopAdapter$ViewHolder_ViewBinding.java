/*
 * Connects the images LinearLayout and the more ImageView of a SubscribeTopAdapter.ViewHolder to
 * the views with matching ids, and clears them on unbind. A lookup throws when its view is missing
 * or has the wrong type, and unbind throws if the target was already cleared.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeTopAdapter.ViewHolder target;

  public SubscribeTopAdapter$ViewHolder_ViewBinding(SubscribeTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", LinearLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscribeTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.images = null;
    target.more = null;
  }
}
