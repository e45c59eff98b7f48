/*
 * Binds the fourteen MenuViewItem fields city_1 to city_14 of a CountyMapAdater.Holder to the
 * views menu_1 to menu_14 in the map row, matching each number with the same number. unbind sets
 * all fourteen back to null.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.MenuViewItem;

public class CountyMapAdater$Holder_ViewBinding implements Unbinder {
  private CountyMapAdater.Holder target;

  public CountyMapAdater$Holder_ViewBinding(CountyMapAdater.Holder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is not in the inflated layout or the view
    // is not a MenuViewItem, and puts the quoted field name in the message. A layout missing any
    // of menu_1 to menu_14 therefore fails when ButterKnife.bind runs in the holder's constructor.
    target.city_1 = Utils.findRequiredViewAsType(source, R.id.menu_1, "field 'city_1'", MenuViewItem.class);
    target.city_2 = Utils.findRequiredViewAsType(source, R.id.menu_2, "field 'city_2'", MenuViewItem.class);
    target.city_3 = Utils.findRequiredViewAsType(source, R.id.menu_3, "field 'city_3'", MenuViewItem.class);
    target.city_4 = Utils.findRequiredViewAsType(source, R.id.menu_4, "field 'city_4'", MenuViewItem.class);
    target.city_5 = Utils.findRequiredViewAsType(source, R.id.menu_5, "field 'city_5'", MenuViewItem.class);
    target.city_6 = Utils.findRequiredViewAsType(source, R.id.menu_6, "field 'city_6'", MenuViewItem.class);
    target.city_7 = Utils.findRequiredViewAsType(source, R.id.menu_7, "field 'city_7'", MenuViewItem.class);
    target.city_8 = Utils.findRequiredViewAsType(source, R.id.menu_8, "field 'city_8'", MenuViewItem.class);
    target.city_9 = Utils.findRequiredViewAsType(source, R.id.menu_9, "field 'city_9'", MenuViewItem.class);
    target.city_10 = Utils.findRequiredViewAsType(source, R.id.menu_10, "field 'city_10'", MenuViewItem.class);
    target.city_11 = Utils.findRequiredViewAsType(source, R.id.menu_11, "field 'city_11'", MenuViewItem.class);
    target.city_12 = Utils.findRequiredViewAsType(source, R.id.menu_12, "field 'city_12'", MenuViewItem.class);
    target.city_13 = Utils.findRequiredViewAsType(source, R.id.menu_13, "field 'city_13'", MenuViewItem.class);
    target.city_14 = Utils.findRequiredViewAsType(source, R.id.menu_14, "field 'city_14'", MenuViewItem.class);
  }

  @Override
  public void unbind() {
    CountyMapAdater.Holder target = this.target;
    // unbind works only once: it takes target, nulls the field, and any later call throws because
    // that field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops only the holder's references, and the click listeners stay
    // attached to the views.
    target.city_1 = null;
    target.city_2 = null;
    target.city_3 = null;
    target.city_4 = null;
    target.city_5 = null;
    target.city_6 = null;
    target.city_7 = null;
    target.city_8 = null;
    target.city_9 = null;
    target.city_10 = null;
    target.city_11 = null;
    target.city_12 = null;
    target.city_13 = null;
    target.city_14 = null;
  }
}
