/*
 * Carries one article's detail fields, all kept as strings exactly as the parser read them, and
 * moves them between components through a Parcel. ArticleParser fills a fresh instance through the
 * setters, and the Parcel constructor rebuilds one through CREATOR. writeToParcel and the Parcel
 * constructor share a fixed field order that differs from the declaration order, so both must be
 * changed together.
 */
package com.eldero.android.product.component.article;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArticleEntity implements Parcelable {

    private String message;
    private String titleId;
    private String title;
    private String subtitle;
    private String time;
    private String source;
    private String titleSubText;
    private String content;
    private String url;
    private String downUrl;
    /**
     * Counts stay strings as received; the parser defaults visitcount to "0" and the others to "".
     */
    private String commentnum;
    private String readnum;
    private String visitcount;
    private String poitype;
    private String poiLocation;
    private String address;
    private ArrayList<ArticlePicsEntity> picsList;

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public String getVisitCount() {
        return visitcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitCount(String visitcount) {
        this.visitcount = visitcount;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCommentNum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setReadNum(String readnum) {
        this.readnum = readnum;
    }

    public void setPoiType(String poitype) {
        this.poitype = poitype;
    }

    public void setPoiLocation(String poilocation) {
        this.poiLocation = poilocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Leaves every field null; ArticleParser then sets fields through the setters, and only
     * message is set when the response carries modecode.
     */
    public ArticleEntity() {

    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sixteen strings in this order, with titleSubText before time and subtitle after
        // downUrl. The constructor below must read them back in exactly this sequence, or values
        // land in the wrong fields.
        dest.writeString(this.message);
        dest.writeString(this.titleId);
        dest.writeString(this.title);
        dest.writeString(this.titleSubText);
        dest.writeString(this.time);
        dest.writeString(this.source);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.downUrl);
        dest.writeString(this.subtitle);
        dest.writeString(this.commentnum);
        dest.writeString(this.readnum);
        dest.writeString(this.visitcount);
        dest.writeString(this.poitype);
        dest.writeString(this.poiLocation);
        dest.writeString(this.address);
    }

    /**
     * Mirrors writeToParcel read for read; a Parcel carries no field names, so position alone
     * decides which field each string fills.
     */
    protected ArticleEntity(Parcel in) {
        this.message = in.readString();
        this.titleId = in.readString();
        this.title = in.readString();
        this.titleSubText = in.readString();
        this.time = in.readString();
        this.source = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.downUrl = in.readString();
        this.subtitle = in.readString();
        this.commentnum = in.readString();
        this.readnum = in.readString();
        this.visitcount = in.readString();
        this.poitype = in.readString();
        this.poiLocation = in.readString();
        this.address = in.readString();
    }
}
