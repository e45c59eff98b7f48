package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One clickable cell of the county map menu; its name is the text given in the layout.
 */
public class MenuViewItem extends AppCompatTextView {

    public MenuViewItem(Context context) {
        super(context);
    }

    public MenuViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
