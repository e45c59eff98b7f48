/*
 * ButterKnife binder for SearchHistoryAdapter.MyHolder. The constructor finds the title view and
 * the FlowLayout in source and stores them on the holder, and unbind nulls them out. A second
 * unbind throws IllegalStateException because target has already been cleared.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.FlowLayout;

public class SearchHistoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.MyHolder target;

  public SearchHistoryAdapter$MyHolder_ViewBinding(SearchHistoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    // R.id.title must be an ImageView in this row layout, or the typed lookup throws
    // IllegalStateException.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", ImageView.class);
    target.lists = Utils.findRequiredViewAsType(source, R.id.flow, "field 'lists'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.lists = null;
  }
}
