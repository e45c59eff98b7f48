/*
 * Fills a hot-keyword holder's flowLayout field from the view with id flow, and clears that field
 * again on unbind.
 */
package com.eldero.android.product.component.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.FlowLayout;

public class HotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotSearchAdapter.ViewHolder target;

  public HotSearchAdapter$ViewHolder_ViewBinding(HotSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    HotSearchAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
  }
}
