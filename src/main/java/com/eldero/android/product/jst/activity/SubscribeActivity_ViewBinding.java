/*
 * Assigns SubscribeActivity's top, apps, update and back fields from the views with matching ids
 * in the given root view, failing on a missing or mistyped view, and nulls them in unbind. The
 * apps field is bound to the view with id list, not to an id named after the field.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RecyclerView.class);
    target.apps = Utils.findRequiredViewAsType(source, R.id.list, "field 'apps'", RecyclerView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.apps = null;
    target.update = null;
    target.back = null;
  }
}
