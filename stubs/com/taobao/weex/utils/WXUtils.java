package com.taobao.weex.utils;

/**
 * Stand-in for the Weex SDK's value conversions (com.taobao.weex.utils.WXUtils) for attribute
 * values, which arrive from the page as strings, numbers or booleans.
 */
public class WXUtils {

    public static String getString(Object value, String df) {
        if (value == null) {
            return df;
        }
        return value instanceof String ? (String) value : value.toString();
    }

    public static Boolean getBoolean(Object value, Boolean df) {
        if (value == null) {
            return df;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = value.toString().trim();
        if ("true".equals(text)) {
            return Boolean.TRUE;
        }
        if ("false".equals(text)) {
            return Boolean.FALSE;
        }
        return df;
    }
}
