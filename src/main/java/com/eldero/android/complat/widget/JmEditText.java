/*
 * An AppCompatEditText that adds no behaviour; its three constructors forward to the superclass,
 * so it can be made in code or inflated from layouts, with or without a style attribute.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The edit field of the forms.
 */
public class JmEditText extends AppCompatEditText {

    public JmEditText(Context context) {
        super(context);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
