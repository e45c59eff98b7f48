/*
 * Fills an AppViewHolder's title and nested grid by looking up views by id in the item view, and
 * clears both references on unbind.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeUpdateAppListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private SubscribeUpdateAppListAdapter.AppViewHolder holder;

  public SubscribeUpdateAppListAdapter$AppViewHolder_ViewBinding(SubscribeUpdateAppListAdapter.AppViewHolder holder,
      View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view must be a RecyclerView, because the AppViewHolder constructor calls
    // setLayoutManager on it right after binding.
    holder.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeUpdateAppListAdapter.AppViewHolder holder = this.holder;
    // A second unbind throws rather than silently succeeding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.grid = null;
  }
}
