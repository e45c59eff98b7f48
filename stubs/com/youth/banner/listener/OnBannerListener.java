package com.youth.banner.listener;

/**
 * Stand-in for youth Banner 1.x's click listener (com.youth.banner.listener.OnBannerListener).
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
