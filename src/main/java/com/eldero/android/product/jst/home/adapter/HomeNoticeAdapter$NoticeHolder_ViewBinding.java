/*
 * Assigns the notice item's two title text views to the holder when it is built, and clears both
 * on unbind so the holder no longer refers to them.
 */
package com.eldero.android.product.jst.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private HomeNoticeAdapter.NoticeHolder target;

  @UiThread
  public HomeNoticeAdapter$NoticeHolder_ViewBinding(HomeNoticeAdapter.NoticeHolder target,
      View source) {
    this.target = target;

    // Construction throws if either id is absent from the inflated view or is not a TextView.
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.item_title_two_tv, "field 'twoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeAdapter.NoticeHolder target = this.target;
    // A second unbind throws here, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneTv = null;
    target.twoTv = null;
  }
}
