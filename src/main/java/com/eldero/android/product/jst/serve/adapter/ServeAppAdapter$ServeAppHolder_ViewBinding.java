/*
 * Looks up the title text view and image view of a ServeAppAdapter.ServeAppHolder row by id and
 * stores them in the holder's fields, and unbind clears them again. The constructor must run
 * first, and unbind works only once.
 */
package com.eldero.android.product.jst.serve.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServeAppAdapter$ServeAppHolder_ViewBinding implements Unbinder {
  private ServeAppAdapter.ServeAppHolder target;

  @UiThread
  public ServeAppAdapter$ServeAppHolder_ViewBinding(ServeAppAdapter.ServeAppHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has a different
    // class, and the quoted field name appears in that failure message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dothing_title, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.dothing_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServeAppAdapter.ServeAppHolder target = this.target;
    // A second unbind finds the target already nulled by the first one and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageView = null;
  }
}
