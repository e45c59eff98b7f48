/*
 * Read-only holder for the category reply: the flag and the class list that feeds the category
 * column.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 订阅栏目维度（interfaces/bookcatesdimension.do）的回复：版本标志和分类列表
 */
public class SubscribeClassifyEntity {

    private String flag;
    private List<SubscribeClassifyBean> classes;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeClassifyBean> getClasses() {
        return classes;
    }
}
