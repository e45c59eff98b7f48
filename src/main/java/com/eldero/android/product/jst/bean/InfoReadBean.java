/*
 * Holds one read-history record for an information item and the user who read it: ids, title
 * texts, image and link addresses, location data, topic and tag details, audio details, comment
 * settings and a numeric readTime. Every field has one getter and one setter that store and return
 * the value unchanged, and there is no validation or derived state. Apart from readTime,
 * commentcount and iscomment, every value is kept as a String, including both time and sendtime,
 * so any parsing of dates or of the coordinate string is left to callers.
 */
package com.eldero.android.product.jst.bean;

public class InfoReadBean {

    /**
     * 资讯id
     */
    private String infoId;
    /**
     * 资源id
     */
    private String resourceId;
    /**
     * 个人中心用户id
     */
    private String userId;
    /**
     * 资讯标题
     */
    private String infotitle;
    /**
     * 资讯标题下的描述
     */
    private String titleSubtext;
    /**
     * 资讯副标题
     */
    private String subTilte;
    /**
     * 资讯图片地址
     */
    private String imageurl;
    /**
     * 资讯来源
     */
    private String source;
    /**
     * 发布时间
     */
    private String time;
    /**
     * 链接url
     */
    private String url;
    /**
     * 正文url
     */
    private String contentUrl;
    /**
     * 下级资源列表url
     */
    private String downUrl;
    /**
     * 坐标类型
     */
    private String poitype;
    /**
     * 坐标
     */
    private String poiLocation;
    /**
     * 地址
     */
    private String address;
    /**
     * 资讯类型
     */
    private String infoType;
    /**
     * 资源列表类型
     */
    private String listType;
    /**
     * 专题id
     */
    private String ztid;
    /**
     * 专题名称
     */
    private String zname;
    /**
     * 评论数量
     */
    private int commentcount;
    /**
     * 是否可评论
     */
    private int iscomment;
    /**
     * 发送时间
     */
    private String sendtime;
    /**
     * 标签id
     */
    private String tagid;
    /**
     * 音频地址
     */
    private String audiourl;
    /**
     * 音频时长
     */
    private String audiotime;
    /**
     * 标签颜色
     */
    private String tagcolor;
    /**
     * 标签名称
     */
    private String tagname;
    /**
     * 阅读时间
     */
    private long readTime;

    /**
     * Takes the 28 values positionally in field-declaration order and assigns each unchanged;
     * because most parameters are adjacent Strings, two swapped arguments still compile and land
     * in the wrong fields, so callers must follow this order. The only non-String slots are
     * commentcount and iscomment as ints between zname and sendtime, and readTime as the final
     * long.
     */
    public InfoReadBean(String infoId, String resourceId, String userId,
                        String infotitle, String titleSubtext, String subTilte,
                        String imageurl, String source, String time, String url, String contentUrl,
                        String downUrl, String poitype, String poiLocation, String address,
                        String infoType, String listType, String ztid, String zname,
                        int commentcount, int iscomment, String sendtime, String tagid,
                        String audiourl, String audiotime, String tagcolor, String tagname,
                        long readTime) {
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
     * Leaves all String fields null and commentcount, iscomment and readTime at 0, so a record
     * built this way and only partly filled reports zero comments and a readTime of 0.
     */
    public InfoReadBean() {
    }

    public String getZname() {
        return this.zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getZtid() {
        return this.ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    /**
     * Stores the count as given; nothing here rejects a negative value.
     */
    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    /**
     * Stores the raw int; this class does not map it to true or false, so the meaning of each
     * value is set by the code that writes and reads it.
     */
    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * The coordinate is kept as one String in its own field, next to poitype; nothing here splits
     * it into numbers or checks it against the type.
     */
    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    /**
     * readTime is the only long field; this class neither fills it in nor compares it, so ordering
     * records by recency is up to whoever reads them.
     */
    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Writes subTilte, which is separate from titleSubtext; the two are set and read
     * independently.
     */
    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    /**
     * time and sendtime are separate String fields with separate setters, and setting one never
     * changes the other.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getAddress() {
        return address;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public int getIscomment() {
        return iscomment;
    }

    public String getListType() {
        return listType;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public long getReadTime() {
        return readTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getSource() {
        return source;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public String getTime() {
        return time;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

}
