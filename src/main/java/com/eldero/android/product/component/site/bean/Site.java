/*
 * Holds one site's id and name from the server reply, plus a flag for on-screen highlighting.
 */
package com.eldero.android.product.component.site.bean;

/**
 * 站点
 */
public class Site {

    private String id;
    private String name;
    /**
     * transient keeps this flag out of serialization. It only records the highlight on screen.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
