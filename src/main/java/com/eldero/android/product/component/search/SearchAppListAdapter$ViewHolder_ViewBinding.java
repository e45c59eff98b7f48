/*
 * ButterKnife binder for SearchAppListAdapter.ViewHolder. The constructor finds the row's icon,
 * title and root views in source and stores them on the holder. unbind clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAppListAdapter.ViewHolder target;

  public SearchAppListAdapter$ViewHolder_ViewBinding(SearchAppListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class, so a layout mismatch fails when the row is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.title, "field 'text'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchAppListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.root = null;
  }
}
