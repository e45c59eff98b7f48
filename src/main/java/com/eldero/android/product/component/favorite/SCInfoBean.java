package com.eldero.android.product.component.favorite;

/**
 * 收藏资讯: a favourite row of the jining store (SCInfoBeanDao). Nothing in the app reads or
 * writes one beyond its key yet.
 */
public class SCInfoBean {

    private Long id;

    public SCInfoBean(Long id) {
        this.id = id;
    }

    public SCInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
