/*
 * Finds the fragment's RecyclerView and status view inside the given root view and stores them in
 * its fields; unbind later sets those fields and its own target back to null.
 */
package com.eldero.android.product.jst.zuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class ZujiAppFragment_ViewBinding implements Unbinder {
  private ZujiAppFragment target;

  @UiThread
  public ZujiAppFragment_ViewBinding(ZujiAppFragment target, View source) {
    this.target = target;

    // Both ids must exist in the root view with these types, or findRequiredViewAsType throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", JmStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZujiAppFragment target = this.target;
    // unbind works once; the first call clears target, so calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.statusView = null;
  }
}
