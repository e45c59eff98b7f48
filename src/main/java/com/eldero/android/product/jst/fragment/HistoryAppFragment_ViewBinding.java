/*
 * Looks up the RecyclerView and the no_data LinearLayout in the given root view and assigns them
 * to HistoryAppFragment's fields; findRequiredViewAsType throws if an id is missing or belongs to
 * another view type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.eldero.android.product.jst.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HistoryAppFragment_ViewBinding implements Unbinder {
  private HistoryAppFragment target;

  public HistoryAppFragment_ViewBinding(HistoryAppFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
  }
}
