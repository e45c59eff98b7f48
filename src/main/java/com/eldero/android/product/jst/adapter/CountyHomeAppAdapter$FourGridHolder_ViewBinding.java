/*
 * Looks up the title, image and container views of a FourGridHolder inside its row view and stores
 * them in the holder, and unbind drops all three references.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CountyHomeAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private CountyHomeAppAdapter.FourGridHolder target;

  public CountyHomeAppAdapter$FourGridHolder_ViewBinding(
      CountyHomeAppAdapter.FourGridHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the requested
    // class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.home_app_ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountyHomeAppAdapter.FourGridHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.linearLayout = null;
  }
}
