/*
 * Holds one read article record for a user: ids, title texts, image, source, time, several URLs,
 * location and type fields, comment numbers, audio and tag fields, and a readTime long. In this
 * package InfoReadApapter reads only the title, source and time of each record. Fields are set
 * either all at once by the long constructor or one by one through setters after the empty
 * constructor. The class stores values only and does no checks or conversions, so callers must
 * format fields the way readers expect, as with the time field.
 */
package com.eldero.android.product.jst.zuji;

public class InfoReadBean {
    private String userId;
    private String ztid;
    private String zname;
    private String resourceId;

    private String infoId;
    /**
     * Shown as the row title by InfoReadApapter, with no check for null or empty.
     */
    private String infotitle;
    private String titleSubtext;
    /**
     * The getter and setter use this same spelling, so renaming the field means renaming both
     * accessors and every caller.
     */
    private String subTilte;
    private String imageurl;
    /**
     * May be null or empty; InfoReadApapter then hides the source view instead of showing blank
     * space.
     */
    private String source;
    /**
     * Kept as a String, but InfoReadApapter passes any non-empty value to Long.parseLong before
     * formatting, so it must hold a whole number such as "1500000000000"; text like "2 hours ago"
     * would throw NumberFormatException while binding the row.
     */
    private String time;
    private String url;
    private String contentUrl;
    private String downUrl;
    private String poitype;
    private String poiLocation;
    private String address;
    private String infoType;
    private String listType;
    /**
     * commentcount and iscomment are the only int fields; with the empty constructor both start at
     * 0.
     */
    private int commentcount;
    private int iscomment;
    private String audiourl;
    private String audiotime;
    private String sendtime;
    private String tagid;
    private String tagcolor;
    private String tagname;

    /**
     * readTime is a long kept apart from the time string; it is not parsed or formatted here, and
     * it is 0 unless set.
     */
    private long readTime;


    /**
     * Parameter order differs from field order: infoId and resourceId come first, ztid and zname
     * come after listType, and sendtime and tagid come before audiourl. Nearly all parameters are
     * Strings, so two swapped arguments still compile and silently store values in the wrong
     * fields; positional callers must follow this signature exactly.
     */
    public InfoReadBean(String infoId, String resourceId, String userId, String infotitle, String titleSubtext, String subTilte, String imageurl, String source, String time, String url, String contentUrl, String downUrl, String poitype, String poiLocation, String address, String infoType, String listType, String ztid, String zname, int commentcount, int iscomment, String sendtime, String tagid, String audiourl,String audiotime, String tagcolor,String tagname, long readTime) {
        this.infoId = infoId;
        this.resourceId = resourceId;
        this.userId = userId;
        this.infotitle = infotitle;
        this.titleSubtext = titleSubtext;
        this.subTilte = subTilte;
        this.imageurl = imageurl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.contentUrl = contentUrl;
        this.downUrl = downUrl;
        this.poitype = poitype;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztid = ztid;
        this.zname = zname;
        this.commentcount = commentcount;
        this.iscomment = iscomment;
        this.sendtime = sendtime;
        this.tagid = tagid;
        this.audiourl = audiourl;
        this.audiotime = audiotime;
        this.tagcolor = tagcolor;
        this.tagname = tagname;
        this.readTime = readTime;
    }

    /**
     * Leaves every String null and the int and long fields 0, for callers that set only the fields
     * they need.
     */
    public InfoReadBean() {
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * May return null; InfoReadApapter tests it with StringUtils.isEmpty before deciding whether
     * to show it.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the raw text; callers that need a number parse it themselves, as InfoReadApapter
     * does with Long.parseLong.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getPoitype() {
        return poitype;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    /**
     * Returns the stored long unchanged; it is 0 for a bean built with the empty constructor and
     * never set.
     */
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
