/*
 * Holds one app read-history record for a user: the app's id, name, address, icon, several String
 * flags and a numeric readTime. HistoryAppFragment loads rows of this type through
 * DatabaseManager's app-read DAO, filtered by userId and sorted by readTime descending. On a tap
 * it opens url with appname as the title, and it deletes records by the appid and userId pair.
 * Every field is a plain property with no validation or derived values.
 */
package com.eldero.android.product.jst.bean;

public class AppReadBean {
    /**
     * 应用id
     */
    private String appid;

    /**
     * 个人中心用户id
     */
    private String userId;
    /**
     * 应用名称
     */
    private String appname;
    /**
     * 应用地址
     */
    private String url;
    /**
     * 应用图标
     */
    private String iconpath;
    /**
     * 是否开放
     */
    private String isopen;
    /**
     * 是否显示顶部视图
     */
    private String isshowtopview;
    /**
     * 互动类型
     */
    private String hudongtype;
    /**
     * 轻应用类型
     */
    private String lightapptype;
    /**
     * 阅读时间
     */
    private long readTime;

    /**
     * Assigns all ten fields in declaration order; the first nine parameters are all Strings, so
     * passing two of them in the wrong order still compiles and stores each value under the wrong
     * field.
     */
    public AppReadBean(String appid, String userId, String appname, String url,
                       String iconpath, String isopen, String isshowtopview, String hudongtype,
                       String lightapptype, long readTime) {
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
     * Leaves every String field null and readTime at 0 until the setters are called.
     */
    public AppReadBean() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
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

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    /**
     * HistoryAppFragment orders its list by this value descending, so a record with readTime 200
     * is listed above one with 100.
     */
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Together with appid this forms the key HistoryAppFragment deletes by, while its list query
     * filters on userId alone.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
