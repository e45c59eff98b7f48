/*
 * AppCompatDialog subclass whose protected no-argument constructor passes a null context.
 */
package com.eldero.android.product.widget;

import android.support.v7.app.AppCompatDialog;

public class PlaceholderDialog extends AppCompatDialog {

    protected PlaceholderDialog() {
        super(null);
    }

}
