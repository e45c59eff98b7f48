/*
 * Fills the five view fields of a SearchAppAdapter holder from its item view by id (list, more,
 * title, no_data and no_data_text) and nulls them on unbind. A view that is missing from the
 * layout, or is of another type, makes the constructor throw with the field name from the
 * description string.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAppAdapter.ViewHolder target;

  public SearchAppAdapter$ViewHolder_ViewBinding(SearchAppAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAppAdapter.ViewHolder target = this.target;
    // Fails on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.more = null;
    target.title = null;
    target.no_data = null;
    target.no_data_text = null;
  }
}
