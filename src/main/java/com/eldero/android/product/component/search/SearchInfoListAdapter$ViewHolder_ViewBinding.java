/*
 * ButterKnife binder for SearchInfoListAdapter.ViewHolder. The constructor finds the title, city
 * and time texts and the clickable root in source and stores them on the holder. unbind nulls them
 * again and throws IllegalStateException on a second call.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchInfoListAdapter.ViewHolder target;

  public SearchInfoListAdapter$ViewHolder_ViewBinding(SearchInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info_city = Utils.findRequiredViewAsType(source, R.id.info_city, "field 'info_city'", TextView.class);
    target.info_time = Utils.findRequiredViewAsType(source, R.id.info_time, "field 'info_time'", TextView.class);
    // The root field is bound to R.id.root_rl, not R.id.root, and that view must be a
    // RelativeLayout or the lookup throws.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchInfoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info_city = null;
    target.info_time = null;
    target.root = null;
  }
}
