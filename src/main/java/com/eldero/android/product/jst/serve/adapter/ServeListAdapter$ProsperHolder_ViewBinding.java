/*
 * Fills the title text view and the TableLayout of a ServeListAdapter.ProsperHolder by id from the
 * row view, and unbind nulls both again. The constructor must run before unbind, and unbind may
 * run only once, because a second call sees the cleared target and throws IllegalStateException.
 */
package com.eldero.android.product.jst.serve.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServeListAdapter$ProsperHolder_ViewBinding implements Unbinder {
  private ServeListAdapter.ProsperHolder target;

  @UiThread
  public ServeListAdapter$ProsperHolder_ViewBinding(ServeListAdapter.ProsperHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of a different class makes this lookup fail during construction.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.prosperTl = Utils.findRequiredViewAsType(source, R.id.prosper_tl, "field 'prosperTl'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServeListAdapter.ProsperHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.prosperTl = null;
  }
}
