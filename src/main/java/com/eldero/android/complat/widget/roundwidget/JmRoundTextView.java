/*
 * A centred text view that gets a rounded background drawable when no background was given, for
 * example by layout attributes.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.eldero.android.product.R;

/**
 * A text button in a rounded outline.
 */
public class JmRoundTextView extends AppCompatTextView {

    public JmRoundTextView(Context context) {
        // Passes null attrs, so a view made in code gets the same defaults.
        this(context, null);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set through the layout's attributes is kept; only a missing one is
        // replaced.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.complat_round_text_bg);
        }
        setGravity(Gravity.CENTER);
    }
}
