/*
 * Wires an InfoReadApapter.InfoHolder to its row view: the constructor finds the title, time and
 * source text views by id and stores them in the holder, and unbind sets those three fields and
 * its own target back to null.
 */
package com.eldero.android.product.jst.zuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoReadApapter$InfoHolder_ViewBinding implements Unbinder {
  private InfoReadApapter.InfoHolder target;

  @UiThread
  public InfoReadApapter$InfoHolder_ViewBinding(InfoReadApapter.InfoHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not a TextView,
    // so the row layout must contain all three ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReadApapter.InfoHolder target = this.target;
    // unbind works once; the first call clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
