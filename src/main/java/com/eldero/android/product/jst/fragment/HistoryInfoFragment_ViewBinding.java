/*
 * Looks up a RecyclerView with id recycler_view in the source view and then throws a
 * NullPointerException from the constructor; target is never assigned, so unbind throws
 * IllegalStateException.
 */
package com.eldero.android.product.jst.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HistoryInfoFragment_ViewBinding implements Unbinder {
  private HistoryInfoFragment target;

  public HistoryInfoFragment_ViewBinding(HistoryInfoFragment target, View source) {
    Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
