/*
 * Fills the image, text and root fields of a SubscribeTopListAdapter.ViewHolder by looking up
 * views by id in the item view, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor locates this class by its name.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeTopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeTopListAdapter.ViewHolder holder;

  public SubscribeTopListAdapter$ViewHolder_ViewBinding(SubscribeTopListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    holder.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    holder.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeTopListAdapter.ViewHolder holder = this.holder;
    // A second unbind throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, so a failure while clearing fields cannot leave a
    // half-cleared binding that reports itself active.
    this.holder = null;

    holder.image = null;
    holder.text = null;
    holder.root = null;
  }
}
