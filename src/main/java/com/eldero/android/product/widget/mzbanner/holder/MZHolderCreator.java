package com.eldero.android.product.widget.mzbanner.holder;

/**
 * Hands MZBannerView a new page creator for each page.
 */
public interface MZHolderCreator<VH extends MzBannerViewCreator> {

    VH createViewHolder();
}
