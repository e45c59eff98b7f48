/*
 * A TextView preset to centred grey 14sp text from the complat_empty string, for use where a list
 * or page has nothing to show.
 */
package com.eldero.android.expection;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * The "nothing here" view shown in place of an empty list or page.
 */
public class EmptyExpection extends TextView {

    public EmptyExpection(Context context) {
        // Passes null attrs, so a view made in code gets the same look.
        this(context, null);
    }

    public EmptyExpection(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These calls run after super has applied the XML attributes, so they replace any gravity,
        // colour, size or text given in the layout.
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText(R.string.complat_empty);
    }
}
