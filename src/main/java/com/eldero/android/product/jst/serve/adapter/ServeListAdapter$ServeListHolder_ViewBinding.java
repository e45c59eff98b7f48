/*
 * Fills the three view fields of a ServeListAdapter.ServeListHolder, the section LinearLayout, the
 * title text and the nested GridView, by id from the row view, and unbind nulls them again.
 * Construction must come first. unbind works once, and a repeat throws IllegalStateException
 * because the target reference was already cleared. A missing id or a view of another class makes
 * the lookup fail during construction.
 */
package com.eldero.android.product.jst.serve.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServeListAdapter$ServeListHolder_ViewBinding implements Unbinder {
  private ServeListAdapter.ServeListHolder target;

  @UiThread
  public ServeListAdapter$ServeListHolder_ViewBinding(ServeListAdapter.ServeListHolder target,
      View source) {
    this.target = target;

    target.serveLl = Utils.findRequiredViewAsType(source, R.id.serve_list_ll, "field 'serveLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.serveGrid = Utils.findRequiredViewAsType(source, R.id.serve_grid, "field 'serveGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServeListAdapter.ServeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serveLl = null;
    target.titleTv = null;
    target.serveGrid = null;
  }
}
