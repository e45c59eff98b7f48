/*
 * Holds one channel entry as 23 string fields. ChannelPresenter fills it from JSON with Gson, the
 * channel DAO stores it, and it travels between components as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and the all-arguments
 * constructor takes them in that same order, so adding a field means changing all three together.
 * Every field is a plain String, flag-like ones included, and any of them may be null.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * Keeps the class from being removed or renamed by code shrinking. Gson maps JSON keys to these
 * field names by reflection.
 */
@Keep
public class ChannelBean implements Parcelable {

    /**
     * Field names double as JSON keys for Gson, so renaming one changes which key it is filled
     * from.
     */
    private String bannerid;
    private String cateimgurl;
    private String channeltype;
    private String name;
    private String type;
    private String issearch;
    private String compoundPic;
    private String havenew;
    private String commontype;
    private String orderid;
    private String coltype;
    private String hudongurl;
    private String firstpic;
    private String islogin;
    private String weibotype;
    private String remark;
    private String id;
    private String inventtype;
    private String hudongtype;
    private String hudongname;
    private String lightappurl;
    /**
     * ChannelPresenter compares this value on the first stored channel with the one on the
     * server's first channel. The result decides whether the stored list is replaced.
     */
    private String weexOffline;
    private String weexurl;

    /**
     * Reads the fields in writeToParcel order. If the two orders diverge, values shift into the
     * wrong fields rather than failing.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        havenew = in.readString();
        channeltype = in.readString();
        firstpic = in.readString();
        compoundPic = in.readString();
        name = in.readString();
        orderid = in.readString();
        coltype = in.readString();
        type = in.readString();
        islogin = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        inventtype = in.readString();
        hudongname = in.readString();
        remark = in.readString();
        cateimgurl = in.readString();
        lightappurl = in.readString();
        issearch = in.readString();
        bannerid = in.readString();
        weibotype = in.readString();
        commontype = in.readString();
        weexOffline = in.readString();
        weexurl = in.readString();
    }

    /**
     * Required by Parcelable. Android uses it to rebuild single instances and typed arrays from a
     * parcel.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getCompoundPic() {
        return compoundPic;
    }

    public void setCompoundPic(String compoundPic) {
        this.compoundPic = compoundPic;
    }

    public String getHavenew() {
        return havenew;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongname() {
        return hudongname;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    /**
     * Read by ChannelPresenter when it compares stored and remote channel lists.
     */
    public String getWeexOffline() {
        return weexOffline;
    }

    public void setWeexOffline(String weexOffline) {
        this.weexOffline = weexOffline;
    }

    public String getWeexurl() {
        return weexurl;
    }

    public void setWeexurl(String weexurl) {
        this.weexurl = weexurl;
    }

    /**
     * Returns 0 because only strings are written; the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the format shared with the parcel constructor: id first, weexurl last.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(havenew);
        dest.writeString(channeltype);
        dest.writeString(firstpic);
        dest.writeString(compoundPic);
        dest.writeString(name);
        dest.writeString(orderid);
        dest.writeString(coltype);
        dest.writeString(type);
        dest.writeString(islogin);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(inventtype);
        dest.writeString(hudongname);
        dest.writeString(remark);
        dest.writeString(cateimgurl);
        dest.writeString(lightappurl);
        dest.writeString(issearch);
        dest.writeString(bannerid);
        dest.writeString(weibotype);
        dest.writeString(commontype);
        dest.writeString(weexOffline);
        dest.writeString(weexurl);
    }

    /**
     * Parameters follow the parcel order, not the field declaration order, so positional calls
     * must match that sequence.
     */
    public ChannelBean(String id, String havenew, String channeltype, String firstpic, String compoundPic, String name, String orderid, String coltype, String type, String islogin, String hudongtype, String hudongurl, String inventtype, String hudongname, String remark, String cateimgurl, String lightappurl, String issearch, String bannerid, String weibotype, String commontype, String weexOffline, String weexurl) {
        this.id = id;
        this.havenew = havenew;
        this.channeltype = channeltype;
        this.firstpic = firstpic;
        this.compoundPic = compoundPic;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.islogin = islogin;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.commontype = commontype;
        this.weexOffline = weexOffline;
        this.weexurl = weexurl;
    }

    /**
     * No-argument constructor that leaves every field null. Gson uses it when building instances
     * from JSON.
     */
    public ChannelBean() {
    }


}
