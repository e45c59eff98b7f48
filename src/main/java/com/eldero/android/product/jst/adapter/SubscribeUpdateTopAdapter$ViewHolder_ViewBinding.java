/*
 * Fills the image, text, root and delete fields of a SubscribeUpdateTopAdapter.ViewHolder from its
 * item view by id, and clears all four on unbind. findRequiredViewAsType throws when an id is
 * missing or a view has the wrong type.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeUpdateTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscribeUpdateTopAdapter.ViewHolder holder;

  public SubscribeUpdateTopAdapter$ViewHolder_ViewBinding(SubscribeUpdateTopAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    holder.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    holder.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // delete is the button whose visibility onBindViewHolder sets from the position.
    holder.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscribeUpdateTopAdapter.ViewHolder holder = this.holder;
    // Unbinding twice throws because the holder reference is already null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.text = null;
    holder.root = null;
    holder.delete = null;
  }
}
