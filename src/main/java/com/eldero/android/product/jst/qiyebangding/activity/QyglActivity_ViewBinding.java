/*
 * Assigns the top bar, list view and progress wheel of a QyglActivity from its view tree, and
 * nulls them again on unbind, which works once per binding.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

public class QyglActivity_ViewBinding implements Unbinder {
  private QyglActivity target;

  @UiThread
  public QyglActivity_ViewBinding(QyglActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyglActivity_ViewBinding(QyglActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.qygllist, "field 'listView'", SingleLayoutListView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyglActivity target = this.target;
    // Throws on a second unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.listView = null;
    target.progressbar = null;
  }
}
