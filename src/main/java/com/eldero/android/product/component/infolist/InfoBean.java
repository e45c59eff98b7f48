/*
 * Holds one info item with its list, media, map, topic and share fields, and carries it between
 * screens through Parcel. Beside the plain getters and setters, alias accessors such as
 * setFirstPicPath, getCoordinate and setZName read and write the same fields, so each field can be
 * reached under several key spellings. writeToParcel and the Parcel constructor must handle the
 * fields in one and the same order, with the nullable id preceded by a presence byte.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯实体: one info item of a resource. Stored by greenDAO (InfoBeanDao; mark "c" for the rows
 * cached from the column and page responses) and handed to the detail screens as a Parcelable.
 * The parsers write it under two naming schemes (setTitleid/setInfoId, setImageurl/setImageUrl,
 * ...); both reach the same fields. A map item keeps its coordinate in poiLocation and its map
 * type in poiType.
 */
public class InfoBean implements Parcelable {

    /**
     * May be null; it is the only field whose parcel form includes a presence byte.
     */
    private Long id;
    private String mark;
    private String resourceId;
    private String resourceName;
    private String infoId;
    private String infoTitle;
    private String titleSubText;
    private String time;
    private String source;
    /**
     * Primitive, so it is 0 whenever no setter runs, not null; the same holds for topId,
     * commentCount and isComment.
     */
    private int orderId;
    private String imageUrl;
    private String url;
    private int topId;
    /**
     * Also written by setPoilocation and read by getCoordinate.
     */
    private String poiLocation;
    /**
     * Also written by setPoitype and read by getMapType.
     */
    private String poiType;
    private String address;
    /**
     * InfoListParser copies infoContentType into this field as well, so for items it parses the
     * two hold the same value.
     */
    private String infoType;
    private String infoContentType;
    private String listType;
    private String ztId;
    private String zname;
    private int commentCount;
    /**
     * Flag kept as an int; InfoListParser stores 1 when its source gives no "iscomment".
     */
    private int isComment;
    private String audioTime;
    private String audioUrl;
    private String videoUrl;
    private String tagName;
    private String tagColor;
    private String sourceUrl;
    private String shareUrl;
    private String author;
    private String keyword;
    private String summary;

    /**
     * Sets every field in declaration order. Most parameters are Strings next to other Strings, so
     * a call with two of them swapped still compiles and silently puts values in the wrong fields.
     */
    public InfoBean(Long id, String mark, String resourceId, String resourceName, String infoId, String infoTitle, String titleSubText, String time, String source, int orderId, String imageUrl, String url, int topId, String poiLocation, String poiType, String address, String infoType, String infoContentType, String listType, String ztId, String zname, int commentCount, int isComment, String audioTime, String audioUrl, String videoUrl, String tagName, String tagColor, String sourceUrl, String shareUrl, String author, String keyword, String summary) {
        this.id = id;
        this.mark = mark;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.infoId = infoId;
        this.infoTitle = infoTitle;
        this.titleSubText = titleSubText;
        this.time = time;
        this.source = source;
        this.orderId = orderId;
        this.imageUrl = imageUrl;
        this.url = url;
        this.topId = topId;
        this.poiLocation = poiLocation;
        this.poiType = poiType;
        this.address = address;
        this.infoType = infoType;
        this.infoContentType = infoContentType;
        this.listType = listType;
        this.ztId = ztId;
        this.zname = zname;
        this.commentCount = commentCount;
        this.isComment = isComment;
        this.audioTime = audioTime;
        this.audioUrl = audioUrl;
        this.videoUrl = videoUrl;
        this.tagName = tagName;
        this.tagColor = tagColor;
        this.sourceUrl = sourceUrl;
        this.shareUrl = shareUrl;
        this.author = author;
        this.keyword = keyword;
        this.summary = summary;
    }

    /**
     * Used by the parsers, which start from this empty bean and then call setters one by one.
     */
    public InfoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a Parcel carries no field names, so one
     * step out of place shifts every later value into the wrong field or breaks the read.
     */
    protected InfoBean(Parcel in) {
        // Presence byte: 0 means id was null and no long follows; 1 means the next eight bytes are
        // the id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        mark = in.readString();
        resourceId = in.readString();
        resourceName = in.readString();
        infoId = in.readString();
        infoTitle = in.readString();
        titleSubText = in.readString();
        time = in.readString();
        source = in.readString();
        // The ints sit between strings, so each must be read with readInt at this exact point,
        // matching writeInt in writeToParcel.
        orderId = in.readInt();
        imageUrl = in.readString();
        url = in.readString();
        topId = in.readInt();
        poiLocation = in.readString();
        poiType = in.readString();
        address = in.readString();
        infoType = in.readString();
        infoContentType = in.readString();
        listType = in.readString();
        ztId = in.readString();
        zname = in.readString();
        commentCount = in.readInt();
        isComment = in.readInt();
        audioTime = in.readString();
        audioUrl = in.readString();
        videoUrl = in.readString();
        tagName = in.readString();
        tagColor = in.readString();
        sourceUrl = in.readString();
        shareUrl = in.readString();
        author = in.readString();
        keyword = in.readString();
        summary = in.readString();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMark() {
        return this.mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getInfoId() {
        return this.infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return this.infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getTitleSubText() {
        return this.titleSubText;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTopId() {
        return this.topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public String getPoiLocation() {
        return this.poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getPoiType() {
        return this.poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoContentType() {
        return this.infoContentType;
    }

    public void setInfoContentType(String infoContentType) {
        this.infoContentType = infoContentType;
    }

    public String getListType() {
        return this.listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtId() {
        return this.ztId;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public String getZname() {
        return this.zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsComment() {
        return this.isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getAudioTime() {
        return this.audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagColor() {
        return this.tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Alias for resourceId; InfoListParser stores the "colId" value here through this setter.
     */
    public void setColumnId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * This and setTitleId differ only in case and both write infoId; getTitleId reads the same
     * field.
     */
    public void setTitleid(String infoId) {
        this.infoId = infoId;
    }

    public void setTitleId(String infoId) {
        this.infoId = infoId;
    }

    public String getTitleId() {
        return this.infoId;
    }

    public String getInfotitle() {
        return this.infoTitle;
    }

    public void setInfotitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    /**
     * getTitle and getInfotitle return infoTitle too, as setTitle, setInfotitle and setTitleText
     * write it; whichever setter runs last wins, so setTitle("A") then setTitleText("B") leaves
     * "B".
     */
    public String getTitle() {
        return this.infoTitle;
    }

    public void setTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setTitleText(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    /**
     * setSubtitle and setTitleSubtext both write titleSubText, which getTitleSubtext returns.
     */
    public void setSubtitle(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public String getTitleSubtext() {
        return this.titleSubText;
    }

    public void setTitleSubtext(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public void setOrderid(int orderId) {
        this.orderId = orderId;
    }

    public String getImageurl() {
        return this.imageUrl;
    }

    public void setImageurl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the picture path as imageUrl, so getImageUrl and getImageurl return it.
     */
    public void setFirstPicPath(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTopid(int topId) {
        this.topId = topId;
    }

    public void setPoilocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getCoordinate() {
        return this.poiLocation;
    }

    public void setPoitype(String poiType) {
        this.poiType = poiType;
    }

    public String getMapType() {
        return this.poiType;
    }

    public void setInfotype(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Writes infoType, as setInfotype does.
     */
    public void setType(String infoType) {
        this.infoType = infoType;
    }

    public void setListtype(String listType) {
        this.listType = listType;
    }

    public void setZtid(String ztId) {
        this.ztId = ztId;
    }

    /**
     * setZName and setZname both write zname, which getZtName also returns.
     */
    public void setZName(String zname) {
        this.zname = zname;
    }

    public String getZtName() {
        return this.zname;
    }

    public void setCommentcount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setIscomment(int isComment) {
        this.isComment = isComment;
    }

    public void setAudiotime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudiourl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setTagname(String tagName) {
        this.tagName = tagName;
    }

    public void setTagcolor(String tagColor) {
        this.tagColor = tagColor;
    }

    /**
     * No file descriptors are written, so no flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte that the Parcel constructor checks before reading a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Must stay in step, field for field, with the reads in the Parcel constructor.
        dest.writeString(mark);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(infoId);
        dest.writeString(infoTitle);
        dest.writeString(titleSubText);
        dest.writeString(time);
        dest.writeString(source);
        dest.writeInt(orderId);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeInt(topId);
        dest.writeString(poiLocation);
        dest.writeString(poiType);
        dest.writeString(address);
        dest.writeString(infoType);
        dest.writeString(infoContentType);
        dest.writeString(listType);
        dest.writeString(ztId);
        dest.writeString(zname);
        dest.writeInt(commentCount);
        dest.writeInt(isComment);
        dest.writeString(audioTime);
        dest.writeString(audioUrl);
        dest.writeString(videoUrl);
        dest.writeString(tagName);
        dest.writeString(tagColor);
        dest.writeString(sourceUrl);
        dest.writeString(shareUrl);
        dest.writeString(author);
        dest.writeString(keyword);
        dest.writeString(summary);
    }

    /**
     * Parcel uses this to rebuild the bean through the Parcel constructor, and newArray to make
     * typed arrays of it.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };
}
