/*
 * Connects CitiesDialogFragment's two view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor fails if either view is missing or has the wrong
 * type. unbind may run only once, because a second call throws.
 */
package com.eldero.android.product.jst.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CitiesDialogFragment_ViewBinding implements Unbinder {
  private CitiesDialogFragment target;

  @UiThread
  public CitiesDialogFragment_ViewBinding(CitiesDialogFragment target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backImage'", ImageView.class);
    target.locationGrid = Utils.findRequiredViewAsType(source, R.id.grid_location, "field 'locationGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitiesDialogFragment target = this.target;
    // Clearing target first is what makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.locationGrid = null;
  }
}
