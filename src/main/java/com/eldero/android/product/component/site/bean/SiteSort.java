/*
 * Holds one site category: its id, name, type and sites, plus a selection flag that
 * SiteSortListAdapter sets when the category is clicked.
 */
package com.eldero.android.product.component.site.bean;

import java.util.List;

/**
 * 站点分类，type 0 的分类列在左侧
 */
public class SiteSort {

    private String id;
    private String name;
    private int type;
    private List<Site> siteList;
    /**
     * transient, so a freshly parsed category starts unselected until the adapter marks it.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<Site> getSiteList() {
        return siteList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
