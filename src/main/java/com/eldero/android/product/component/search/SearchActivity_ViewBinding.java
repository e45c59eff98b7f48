/*
 * Looks up each view field of SearchActivity in the given root view by its resource id and assigns
 * it, then nulls those fields again in unbind. Each lookup through findRequiredViewAsType casts
 * the view to the named class. The description string, such as field 'backIv', names the field in
 * the error thrown when the view is missing. line is looked up as a plain View, with no cast.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'backIv'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
    target.vocie = Utils.findRequiredViewAsType(source, R.id.voice, "field 'vocie'", TextView.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearTv'", TextView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so afterwards this binding holds no reference to the
    // activity.
    this.target = null;

    target.backIv = null;
    target.searchTv = null;
    target.keywordEdit = null;
    target.vocie = null;
    target.infoRv = null;
    target.clearTv = null;
    target.historyLl = null;
    target.historyRv = null;
    target.line = null;
  }
}
