/*
 * Binds the views of a QysqglActivity to its fields by id and clears them again on unbind, using
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's window
 * decor view. Each lookup is required, so a missing id or a view of the wrong class fails at
 * construction rather than later. unbind nulls the stored target before clearing the fields, so a
 * second call throws instead of silently passing.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

public class QysqglActivity_ViewBinding implements Unbinder {

  private QysqglActivity target;

  @UiThread
  public QysqglActivity_ViewBinding(QysqglActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QysqglActivity_ViewBinding(QysqglActivity target, View source) {
    this.target = target;

    // The id qygllist is bound to the field listView; the field name and the id differ, so
    // renaming either must keep this pairing.
    target.listView = Utils.findRequiredViewAsType(source, R.id.qygllist, "field 'listView'", SingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QysqglActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the IllegalStateException
    // above.
    this.target = null;

    target.listView = null;
    target.im_top_back = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
  }
}
