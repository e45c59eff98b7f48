/*
 * Connects the title field of a NewsListAdapter.ViewHolder to the infolist_item_title TextView and
 * clears it on unbind. The lookup throws when the view is missing or has the wrong type, and a
 * second unbind throws because the target is already gone.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ViewHolder target;

  public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
