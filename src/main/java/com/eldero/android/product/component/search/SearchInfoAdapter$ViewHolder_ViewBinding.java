/*
 * ButterKnife binder for SearchInfoAdapter.ViewHolder. The constructor finds the nested list, the
 * more button, the title, the empty-state container and text, and the divider line in source, and
 * assigns them to the holder. unbind clears target first and then nulls each field, and it throws
 * IllegalStateException if called a second time.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchInfoAdapter.ViewHolder target;

  public SearchInfoAdapter$ViewHolder_ViewBinding(SearchInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    // line uses the untyped findRequiredView because the holder field is a plain View; it still
    // throws when the id is missing.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SearchInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.more = null;
    target.title = null;
    target.no_data = null;
    target.no_data_text = null;
    target.line = null;
  }
}
