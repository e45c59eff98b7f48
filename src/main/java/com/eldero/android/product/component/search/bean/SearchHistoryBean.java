package com.eldero.android.product.component.search.bean;

/**
 * 搜索历史 as the jining store (DbUtils, SearchHistoryBeanDao of com.eldero.jining.product) names
 * it: the same keyword row as component.search.SearchHistoryBean, in the same table.
 */
public class SearchHistoryBean extends com.eldero.android.product.component.search.SearchHistoryBean {

    public SearchHistoryBean(Long id, String keyword) {
        super(id, keyword);
    }

    public SearchHistoryBean() {
    }
}
