/*
 * Connects the banner field of a JstInfoBannerNewAdapter.BannerMzHolder to the item_banner view of
 * a row, and clears it on unbind. The lookup throws when the id is missing or the view is not an
 * MZBannerView, and a second unbind throws because the target is already cleared.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class JstInfoBannerNewAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private JstInfoBannerNewAdapter.BannerMzHolder target;

  public JstInfoBannerNewAdapter$BannerMzHolder_ViewBinding(
      JstInfoBannerNewAdapter.BannerMzHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    JstInfoBannerNewAdapter.BannerMzHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
