/*
 * Ties the title, time and source TextViews of an InfoReadAdapter.InfoHolder to the row views with
 * matching ids, and clears them on unbind. Each lookup throws with the field name when the id is
 * absent or the view is not a TextView. unbind works only once, because a second call finds the
 * target already cleared and throws.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoReadAdapter$InfoHolder_ViewBinding implements Unbinder {
  private InfoReadAdapter.InfoHolder target;

  public InfoReadAdapter$InfoHolder_ViewBinding(InfoReadAdapter.InfoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoReadAdapter.InfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
