package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Top bar of the life tab: the search box of ServeToolBar, over the page (the life tab fades its
 * background in while scrolling).
 */
public class JstLifeToolBar extends ServeToolBar {

    public JstLifeToolBar(Context context) {
        super(context);
    }

    public JstLifeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
