/*
 * Connects the title TextView and the grid RecyclerView of a SubscribeAppListAdapter.AppViewHolder
 * to the views with matching ids, and clears both on unbind. A lookup throws when its view is
 * missing or has the wrong type, and a second unbind throws because the target is already cleared.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeAppListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private SubscribeAppListAdapter.AppViewHolder target;

  public SubscribeAppListAdapter$AppViewHolder_ViewBinding(SubscribeAppListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeAppListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.grid = null;
  }
}
