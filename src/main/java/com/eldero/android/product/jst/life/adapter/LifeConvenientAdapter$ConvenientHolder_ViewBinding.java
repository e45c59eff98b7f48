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

public class LifeConvenientAdapter$ConvenientHolder_ViewBinding implements Unbinder {
  private LifeConvenientAdapter.ConvenientHolder target;

  @UiThread
  public LifeConvenientAdapter$ConvenientHolder_ViewBinding(LifeConvenientAdapter.ConvenientHolder target,
      View source) {
    this.target = target;

    target.prosperTl = Utils.findRequiredViewAsType(source, R.id.prosper_tl, "field 'prosperTl'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeConvenientAdapter.ConvenientHolder target = this.target;
    // Because target is nulled right after this check, a second unbind call throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prosperTl = null;
  }
}
