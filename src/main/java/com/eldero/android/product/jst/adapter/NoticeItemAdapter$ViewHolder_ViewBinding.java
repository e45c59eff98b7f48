/*
 * Connects the title, time and root fields of a NoticeItemAdapter.ViewHolder to the views with ids
 * title, time and root, and clears them on unbind. Each lookup throws when its view is missing or
 * has the wrong type. unbind throws if called after the target was already cleared.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class NoticeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeItemAdapter.ViewHolder target;

  public NoticeItemAdapter$ViewHolder_ViewBinding(NoticeItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NoticeItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.root = null;
  }
}
