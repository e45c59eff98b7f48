package com.eldero.android.product.component.subscribe.bean;

/**
 * 我的订阅: one resource the user subscribed to, keyed by resourceid. topid above 0 pins it to the
 * top (higher first); oprtime is the subscribe time in milliseconds as text. Parsed by Gson from
 * the server's resource list, so the field names are the JSON names.
 */
public class MySubscribeBean {

    private String resourceid;
    private int topid;
    private String oprtime;

    public MySubscribeBean(String resourceid, int topid, String oprtime) {
        this.resourceid = resourceid;
        this.topid = topid;
        this.oprtime = oprtime;
    }

    public MySubscribeBean() {
    }

    public String getResourceid() {
        return this.resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public int getTopid() {
        return this.topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public String getOprtime() {
        return this.oprtime;
    }

    public void setOprtime(String oprtime) {
        this.oprtime = oprtime;
    }
}
