/*
 * Looks up the TableLayout with id prosper_tl under the source view once, in the constructor, and
 * stores it in the holder's prosperTl field; unbind sets that field back to null.
 */
package com.eldero.android.product.jst.life.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LifeProsperAdapter$ProsperHolder_ViewBinding implements Unbinder {
  private LifeProsperAdapter.ProsperHolder target;

  @UiThread
  public LifeProsperAdapter$ProsperHolder_ViewBinding(LifeProsperAdapter.ProsperHolder target,
      View source) {
    this.target = target;

    target.prosperTl = Utils.findRequiredViewAsType(source, R.id.prosper_tl, "field 'prosperTl'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeProsperAdapter.ProsperHolder target = this.target;
    // Since target is nulled right after this check, calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prosperTl = null;
  }
}
