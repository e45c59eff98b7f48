/*
 * Turns the accumulated vertical scroll of a RecyclerView into an alpha from 0 to 255 for
 * subclasses, reaching 255 once the scroll passes the given altitude.
 */
package com.eldero.android.product.common;

import android.support.v7.widget.RecyclerView;

public abstract class TitleAlphaScrollListener extends RecyclerView.OnScrollListener {

    //totaldy 滑动的距离 y轴
    private int total_dy = 0;
    //最高点
    private float hight_dy;

    public TitleAlphaScrollListener(float altitude) {
        this.hight_dy = altitude;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //y轴 滑动的距离
        total_dy += dy;
        float alpha = 0;
        if (total_dy <= hight_dy) {//若滑动距离小于最高点，则计算比例
            // Float division is used here: with an altitude of 200 and 100 px scrolled, 0.5 × 255
            // = 127.5, which is passed on as 127.
            alpha = (total_dy / hight_dy) * 255;
            onAlphaChanged((int)alpha);
        } else {//如果大于最高点，直接设值255
            onAlphaChanged(255);
        }
    }

    public abstract void onAlphaChanged(int alpha);
}
