/*
 * Connects the banner field of a JstInfoBannerNewAdapter.BannerHolder to the item_banner view of a
 * row, and clears it on unbind. The lookup throws when the id is missing or the view is not a
 * Banner, and a second unbind throws because the target is already cleared.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class JstInfoBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private JstInfoBannerNewAdapter.BannerHolder target;

  public JstInfoBannerNewAdapter$BannerHolder_ViewBinding(JstInfoBannerNewAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    JstInfoBannerNewAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
