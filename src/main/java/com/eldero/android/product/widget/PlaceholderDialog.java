package com.eldero.android.product.widget;

import android.support.v7.app.b_2;

public class PlaceholderDialog extends b_2 {

    /**
     * Protected, so only subclasses or this package can create it. It passes null to the
     * superclass.
     */
    protected PlaceholderDialog() {
        super(null);
    }

}
