package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Top bar of the home tab: the search box of ServeToolBar, over the page (the home tab fades its
 * background in while scrolling).
 */
public class JstHomeToolBar extends ServeToolBar {

    public JstHomeToolBar(Context context) {
        super(context);
    }

    public JstHomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
