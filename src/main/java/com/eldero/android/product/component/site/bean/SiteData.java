/*
 * Wraps the reply's list of site categories; each category carries its own sites.
 */
package com.eldero.android.product.component.site.bean;

import java.util.List;

/**
 * findAllSiteByMobileId 回复中的 data
 */
public class SiteData {

    private List<SiteSort> sortList;

    public List<SiteSort> getSortList() {
        return sortList;
    }
}
