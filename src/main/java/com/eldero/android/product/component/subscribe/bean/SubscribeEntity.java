/*
 * Read-only holder for the resource reply: the flag and the list whose rows SubscribeListAdapter
 * draws.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 可订阅栏目（interfaces/bookcateslist.do）的回复：版本标志和栏目列表
 */
public class SubscribeEntity {

    private String flag;
    private List<SubscribeInfoBean> resource;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeInfoBean> getResource() {
        return resource;
    }
}
