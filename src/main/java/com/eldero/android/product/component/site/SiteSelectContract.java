/*
 * Site-switch view callbacks: showSorts takes the sort list and a possibly null preselected sort,
 * and showSites takes one sort's sites; the presenter interface declares nothing.
 */
package com.eldero.android.product.component.site;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;

import java.util.List;

/**
 * 切换站点.
 */
public class SiteSelectContract {
	public interface View extends BaseView {
		void showSorts(List<SiteSort> siteSortList, SiteSort selectedSort);

		void showSites(List<Site> siteList);
	}

	public interface Presenter {

	}
}
