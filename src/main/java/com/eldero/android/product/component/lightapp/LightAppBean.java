/*
 * Plain data holder for one light app: eleven fields, all strings except the Long id. They are
 * filled through the full constructor or the setters. Several accessors reach the same field under
 * different names: getAppid/getAppId, getAppname/getAppName/getName/getTitle,
 * getIconpath/getIconPath/getIconUrl and setMark/setFlag. A write through any one name is seen
 * through all the others.
 */
package com.eldero.android.product.component.lightapp;

/**
 * 轻应用实体: one light app of a resource, stored by greenDAO (LightAppBeanDao; mark "c" for the
 * apps cached from the column and page responses, "f" for a favourite).
 */
public class LightAppBean {

    /**
     * A boxed Long, so it can be null, which the no-argument constructor leaves it as.
     */
    private Long id;
    private String resourceid;
    /**
     * Written by setMark and by setFlag alike.
     */
    private String mark;
    private String appid;
    private String appname;
    private String url;
    private String iconpath;
    private String lightapptype;
    private String hudongtype;
    private String isshowtopview;
    /**
     * isshowtopview and isopen are kept as strings, not booleans, so reading them as flags is left
     * to callers.
     */
    private String isopen;

    /**
     * Every argument after id is a String, so the compiler will not catch two swapped arguments;
     * the order must match the field order above.
     */
    public LightAppBean(Long id, String resourceid, String mark, String appid, String appname, String url, String iconpath, String lightapptype, String hudongtype, String isshowtopview, String isopen) {
        this.id = id;
        this.resourceid = resourceid;
        this.mark = mark;
        this.appid = appid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.lightapptype = lightapptype;
        this.hudongtype = hudongtype;
        this.isshowtopview = isshowtopview;
        this.isopen = isopen;
    }

    /**
     * Leaves every field null.
     */
    public LightAppBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceid() {
        return this.resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getMark() {
        return this.mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getAppid() {
        return this.appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return this.appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconpath() {
        return this.iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getLightapptype() {
        return this.lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getHudongtype() {
        return this.hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getIsshowtopview() {
        return this.isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getIsopen() {
        return this.isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    /**
     * Reads the same field as getAppid.
     */
    public String getAppId() {
        return this.appid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public String getAppName() {
        return this.appname;
    }

    /**
     * getAppname, getAppName, getName and getTitle all return appname.
     */
    public String getName() {
        return this.appname;
    }

    public String getTitle() {
        return this.appname;
    }

    /**
     * Writes appname, so getName and getAppName change too.
     */
    public void setTitle(String appname) {
        this.appname = appname;
    }

    public String getIconPath() {
        return this.iconpath;
    }

    public void setIconPath(String iconpath) {
        this.iconpath = iconpath;
    }

    /**
     * Returns iconpath unchanged, whether it is a path or a URL.
     */
    public String getIconUrl() {
        return this.iconpath;
    }

    /**
     * Writes mark, the same field as setMark.
     */
    public void setFlag(String mark) {
        this.mark = mark;
    }
}
