/*
 * Holds the parsed reply of the subscription list request, meaning a result code, a message and
 * the list of subscription records, and exposes only getters for them.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 我的订阅（interfaces/mybookcateslist.do）的回复：result为"success"时resource为订阅记录
 */
public class SubscribeMyEntity {

    private String result;
    private String message;
    private List<MySubscribeBean> resource;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is the list of records. The class comment ties it to a "success" result.
     */
    public List<MySubscribeBean> getResource() {
        return resource;
    }
}
