/*
 * Assigns the activity's top bar and task list fields by finding them by id, either under the
 * window's decor view or under a given root, and nulls them again on unbind. The one-argument
 * constructor searches the decor view, so the content view must already be set. A second unbind
 * throws, because the first one clears the stored target.
 */
package com.eldero.android.product.jst.dothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class DothingFastActivity_ViewBinding implements Unbinder {
  private DothingFastActivity target;

  @UiThread
  public DothingFastActivity_ViewBinding(DothingFastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DothingFastActivity_ViewBinding(DothingFastActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dothinglist, "field 'mListView'", SingleLayoutListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DothingFastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind fails straight away.
    this.target = null;

    target.mTopToolBar = null;
    target.mListView = null;
  }
}
