/*
 * Binds SubscribeUpdateActivity's six view fields by id within the given root view, and each
 * lookup fails if the view is missing or not of the declared type. The top field comes from the
 * view with id recycler. unbind clears the stored target first and then every bound field, so
 * calling it a second time throws IllegalStateException.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeUpdateActivity_ViewBinding implements Unbinder {
  private SubscribeUpdateActivity target;

  public SubscribeUpdateActivity_ViewBinding(SubscribeUpdateActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'top'", RecyclerView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.save = null;
    target.list = null;
    target.no_data = null;
    target.tips = null;
    target.cancel = null;
  }
}
