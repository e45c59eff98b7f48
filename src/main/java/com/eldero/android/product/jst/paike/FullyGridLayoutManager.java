package com.eldero.android.product.jst.paike;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager for the photo slots, which sit inside a scrolling form and measure to their full
 * content height (GridLayoutManager's auto-measure does this for wrap_content).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
