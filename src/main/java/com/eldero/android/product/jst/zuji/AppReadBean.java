/*
 * Holds one record of an app a user opened: the user id, the app's id, name, URL and icon path,
 * several flags kept as strings, and the read time as a long. AppReadApapter shows the name and
 * icon path. ZujiAppFragment selects records by user id, sorts them by read time with the newest
 * first, opens the URL on a tap, and deletes records by app id and user id. The class only stores
 * values and does no checks of its own.
 */
package com.eldero.android.product.jst.zuji;

public class AppReadBean {
    private String userId;
    private String appid;
    private String appname;
    private String url;
    private String iconpath;
    private String isopen;
    private String isshowtopview;
    private String hudongtype;
    private String lightapptype;
    /**
     * readTime is the sort key: ZujiAppFragment orders its query by this value, largest first.
     */
    private long readTime;

    /**
     * appid comes before userId here, the reverse of the field order; both are Strings, so a
     * swapped pair still compiles but stores the wrong ids.
     */
    public AppReadBean(String appid,String userId, String appname, String url,  String iconpath, String isopen, String isshowtopview, String hudongtype, String lightapptype, long readTime) {
        this.appid = appid;
        this.userId = userId;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.readTime = readTime;
    }

    /**
     * Leaves every String null and readTime 0, for callers that fill the bean through setters.
     */
    public AppReadBean() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
