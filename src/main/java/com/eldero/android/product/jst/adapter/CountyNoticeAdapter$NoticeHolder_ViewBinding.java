/*
 * Finds the two notice TextViews of a NoticeHolder in its row view and stores them, and unbind
 * clears them.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CountyNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private CountyNoticeAdapter.NoticeHolder target;

  public CountyNoticeAdapter$NoticeHolder_ViewBinding(CountyNoticeAdapter.NoticeHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the row or is not a TextView.
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.item_title_two_tv, "field 'twoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CountyNoticeAdapter.NoticeHolder target = this.target;
    // Only the first unbind works, because target is null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneTv = null;
    target.twoTv = null;
  }
}
