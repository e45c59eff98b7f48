package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The side-attached floating button of the main screen (debug menu): an AttachButton.
 */
public class AttachSideButton extends AttachButton {

    public AttachSideButton(Context context) {
        super(context);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
