/*
 * Connects the holder's image field to its view when the holder is built, and clears that field
 * again on unbind so the holder no longer refers to the view.
 */
package com.eldero.android.product.jst.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeDothingAdapter$HomeDothingHolder_ViewBinding implements Unbinder {
  private HomeDothingAdapter.HomeDothingHolder target;

  @UiThread
  public HomeDothingAdapter$HomeDothingHolder_ViewBinding(HomeDothingAdapter.HomeDothingHolder target,
      View source) {
    this.target = target;

    // The lookup throws at construction if the layout lacks fast_todo_iv or that view is not an
    // ImageView.
    target.fastTodoIv = Utils.findRequiredViewAsType(source, R.id.fast_todo_iv, "field 'fastTodoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDothingAdapter.HomeDothingHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastTodoIv = null;
  }
}
