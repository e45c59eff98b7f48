/*
 * Holds a shared empty string in a reassignable static field.
 */
package com.eldero.android.product.config;

public class AppTextHolder {
    public static String EMPTY_TEXT = "";
}
