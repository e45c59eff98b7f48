/*
 * Holds one history row: a nullable id and a keyword, with the getters, setters and constructors
 * the DAO uses.
 */
package com.eldero.android.product.component.search;

/**
 * 搜索历史: one keyword the user searched for, stored by greenDAO (SearchHistoryBeanDao).
 */
public class SearchHistoryBean {

    /**
     * The id stays null until the row is inserted. SearchPresenter sorts the history by this id,
     * descending.
     */
    private Long id;
    private String keyword;

    public SearchHistoryBean(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public SearchHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
