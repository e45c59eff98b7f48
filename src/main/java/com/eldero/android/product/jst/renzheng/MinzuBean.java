package com.eldero.android.product.jst.renzheng;

/**
 * One ethnic group of the basic verification form: the name shown in the spinner and the code sent.
 */
public class MinzuBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
