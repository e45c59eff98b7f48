package com.eldero.android.product.component.subscribe.bean;

/**
 * 订阅分类: one category of subscribable resources, keyed by classid; parsed by Gson from the
 * "classes" list, so the field names are the JSON names.
 */
public class SubscribeClassifyBean {

    private String classid;
    private String classname;
    private int orderid;

    public SubscribeClassifyBean(String classid, String classname, int orderid) {
        this.classid = classid;
        this.classname = classname;
        this.orderid = orderid;
    }

    public SubscribeClassifyBean() {
    }

    public String getClassid() {
        return this.classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return this.classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getOrderid() {
        return this.orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
