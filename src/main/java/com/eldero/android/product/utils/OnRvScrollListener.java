package com.eldero.android.product.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Fades a title bar in as a list scrolls: setAlpha gets 0 with the list at its top and 255 once it
 * has scrolled by 150dp or more.
 */
public abstract class OnRvScrollListener extends RecyclerView.OnScrollListener {

    private int scrolled;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolled = Math.max(0, scrolled + dy);
        float fade = recyclerView.getResources().getDisplayMetrics().density * 150;
        setAlpha((int) Math.min(255, scrolled * 255 / fade));
    }

    public abstract void setAlpha(int alpha);
}
