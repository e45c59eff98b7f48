/*
 * Carries one subscribable resource between the parsed reply and the subscribe adapters.
 * SubscribeListAdapter reads resourcename and the subscribed flag for its button.
 * SubscribeMyListAdapter reads resourcename and topid for the pin label. The other fields are
 * plain strings and ints kept for callers, and the bean does no checking or conversion of them.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 可订阅资源: one resource of a subscribe category, keyed by resourceid; parsed by Gson from the
 * "resource" list, so the field names are the JSON names. subscribed is worked out on the phone
 * (a row in the my-subscribe table) and is not stored.
 */
public class SubscribeInfoBean {

    private String resourceid;
    private String classid;
    private String resourcename;
    private String resourcetype;
    private String commontype;
    private String hudongtype;
    private String hudongurl;
    private String islogin;
    private String bannerid;
    private String weibotype;
    private String issearch;
    /**
     * Read by SubscribeMyListAdapter: 0 hides the pin label and any other value shows it.
     */
    private int topid;
    private int orderid;
    /**
     * transient, so serialization skips it. A new bean starts unsubscribed until setSubscribed is
     * called, and SubscribeListAdapter flips it after each request result.
     */
    private transient boolean subscribed;

    /**
     * Takes every stored field in declaration order except subscribed, which stays false.
     */
    public SubscribeInfoBean(String resourceid, String classid, String resourcename, String resourcetype, String commontype, String hudongtype, String hudongurl, String islogin, String bannerid, String weibotype, String issearch, int topid, int orderid) {
        this.resourceid = resourceid;
        this.classid = classid;
        this.resourcename = resourcename;
        this.resourcetype = resourcetype;
        this.commontype = commontype;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.islogin = islogin;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.issearch = issearch;
        this.topid = topid;
        this.orderid = orderid;
    }

    /**
     * Leaves every string null, both ints 0 and subscribed false.
     */
    public SubscribeInfoBean() {
    }

    public String getResourceid() {
        return this.resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getClassid() {
        return this.classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getResourcename() {
        return this.resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getResourcetype() {
        return this.resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getCommontype() {
        return this.commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getHudongtype() {
        return this.hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return this.hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getIslogin() {
        return this.islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getBannerid() {
        return this.bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return this.weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getIssearch() {
        return this.issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public int getTopid() {
        return this.topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public int getOrderid() {
        return this.orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    /**
     * Read by SubscribeListAdapter's onBindViewHolder for the button text, the selected state and
     * the type sent on a tap.
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Written by updateSubscribeState and restoreSubscribeState; the row shows the new value only
     * after its adapter is notified.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
