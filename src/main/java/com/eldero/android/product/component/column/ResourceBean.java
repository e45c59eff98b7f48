/*
 * Holds one resource record as plain fields with accessors and turns it into and out of a Parcel.
 * writeToParcel and the Parcel constructor walk the same thirty-four fields in the same order: an
 * id presence byte first, then the Strings, with the ints at fixed places. Changing either side
 * alone misreads every later field. The lists infos and apps are in neither the Parcel nor the
 * long constructor, so a parcelled copy has them null. Several accessor names share one backing
 * field, so a write through one name changes what the others return.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

/**
 * 栏目/资源实体: one resource (column, info list, light-app list or web page) of a channel or a
 * category. Stored by greenDAO (ResourceBeanDao) and handed between screens as a Parcelable; the
 * infos and apps lists are filled by the parsers and are not stored. Older callers use the
 * camel-case names (getResourceId, setCommonType, ...), which read and write the same fields.
 */
public class ResourceBean implements Parcelable {

    /**
     * Boxed so that null can mean no row id. The parcel encodes that null with a presence byte
     * instead of a long.
     */
    private Long id;
    private String resourceid;
    private String resourcename;
    private String resourcetype;
    private String commontype;
    private String inventtype;
    private String hudongtype;
    private String hudongurl;
    private String parid;
    private String channelid;
    private String cateid;
    private String spec;
    private String lightapptype;
    private String lightappurl;
    private String cateimgurl;
    private String islogin;
    private String bannerid;
    /**
     * orderid, iscomment, issearch and fromTopMenu are ints. An object built by the no-argument
     * constructor reports 0 for them, not null, and the parcel writes them with writeInt.
     */
    private int orderid;
    private String weibotype;
    private int iscomment;
    private int issearch;
    private String time;
    private String isshowtopview;
    private String showtype;
    private String isShow;
    private String applayout;
    private String hasChild;
    private String topTitle;
    private String ztId;
    private int fromTopMenu;
    private String componentType;
    private String componentStyleType;
    private String iconPath;
    private String jumpUrl;
    /**
     * Filled only through the setters. They are neither constructor arguments nor parcel fields,
     * so they start null and are null again in any copy read from a Parcel.
     */
    private List<InfoBean> infos;
    private List<LightAppBean> apps;

    /**
     * Takes all thirty-four fields in declaration order and leaves infos and apps null. With this
     * many String parameters in a row, swapped arguments still compile, so callers must follow
     * this exact order.
     */
    public ResourceBean(Long id, String resourceid, String resourcename, String resourcetype, String commontype, String inventtype, String hudongtype, String hudongurl, String parid, String channelid, String cateid, String spec, String lightapptype, String lightappurl, String cateimgurl, String islogin, String bannerid, int orderid, String weibotype, int iscomment, int issearch, String time, String isshowtopview, String showtype, String isShow, String applayout, String hasChild, String topTitle, String ztId, int fromTopMenu, String componentType, String componentStyleType, String iconPath, String jumpUrl) {
        this.id = id;
        this.resourceid = resourceid;
        this.resourcename = resourcename;
        this.resourcetype = resourcetype;
        this.commontype = commontype;
        this.inventtype = inventtype;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.spec = spec;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.cateimgurl = cateimgurl;
        this.islogin = islogin;
        this.bannerid = bannerid;
        this.orderid = orderid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.time = time;
        this.isshowtopview = isshowtopview;
        this.showtype = showtype;
        this.isShow = isShow;
        this.applayout = applayout;
        this.hasChild = hasChild;
        this.topTitle = topTitle;
        this.ztId = ztId;
        this.fromTopMenu = fromTopMenu;
        this.componentType = componentType;
        this.componentStyleType = componentStyleType;
        this.iconPath = iconPath;
        this.jumpUrl = jumpUrl;
    }

    /**
     * Leaves the id and every String null and every int 0; fields are then filled through the
     * setters.
     */
    public ResourceBean() {
    }

    /**
     * Sets only resourceid and resourcename. The row id and other Strings stay null, and the ints
     * stay 0.
     */
    public ResourceBean(String resourceid, String resourcename) {
        this.resourceid = resourceid;
        this.resourcename = resourcename;
    }

    protected ResourceBean(Parcel in) {
        // Reads the presence byte written by writeToParcel: 0 means the id was null, and anything
        // else means a long follows. For id 42 the parcel holds byte 1 then long 42; for a null id
        // it holds only byte 0.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Each read below must stay in the same order, and use the same type, as the matching
        // write in writeToParcel. Reading an int where a String was written shifts every later
        // field.
        resourceid = in.readString();
        resourcename = in.readString();
        resourcetype = in.readString();
        commontype = in.readString();
        inventtype = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        spec = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        cateimgurl = in.readString();
        islogin = in.readString();
        bannerid = in.readString();
        // orderid is the first int in the sequence, sitting between bannerid and weibotype exactly
        // as in writeToParcel.
        orderid = in.readInt();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        time = in.readString();
        isshowtopview = in.readString();
        showtype = in.readString();
        isShow = in.readString();
        applayout = in.readString();
        hasChild = in.readString();
        topTitle = in.readString();
        ztId = in.readString();
        // fromTopMenu is the last int read, between ztId and componentType.
        fromTopMenu = in.readInt();
        componentType = in.readString();
        componentStyleType = in.readString();
        iconPath = in.readString();
        jumpUrl = in.readString();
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

    public String getInventtype() {
        return this.inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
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

    public String getParid() {
        return this.parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getChannelid() {
        return this.channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getCateid() {
        return this.cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getSpec() {
        return this.spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getLightapptype() {
        return this.lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return this.lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getCateimgurl() {
        return this.cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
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

    public int getOrderid() {
        return this.orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getWeibotype() {
        return this.weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public int getIscomment() {
        return this.iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIssearch() {
        return this.issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsshowtopview() {
        return this.isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getShowtype() {
        return this.showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getIsShow() {
        return this.isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getApplayout() {
        return this.applayout;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public String getHasChild() {
        return this.hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getTopTitle() {
        return this.topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getZtId() {
        return this.ztId;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public int getFromTopMenu() {
        return this.fromTopMenu;
    }

    public void setFromTopMenu(int fromTopMenu) {
        this.fromTopMenu = fromTopMenu;
    }

    public String getComponentType() {
        return this.componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getComponentStyleType() {
        return this.componentStyleType;
    }

    public void setComponentStyleType(String componentStyleType) {
        this.componentStyleType = componentStyleType;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * setResourceId and setResourceid write the same field, so the last call wins.
     */
    public String getResourceId() {
        return this.resourceid;
    }

    public void setResourceId(String resourceid) {
        this.resourceid = resourceid;
    }

    /**
     * Also returns resourceid, the same value as getResourceid and getResourceId.
     */
    public String getColumnId() {
        return this.resourceid;
    }

    public String getResourceName() {
        return this.resourcename;
    }

    public void setResourceName(String resourcename) {
        this.resourcename = resourcename;
    }

    /**
     * The title is resourcename, so renaming the resource changes the title.
     */
    public String getTitle() {
        return this.resourcename;
    }

    public String getResourceType() {
        return this.resourcetype;
    }

    public void setResourceType(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getCommonType() {
        return this.commontype;
    }

    public void setCommonType(String commontype) {
        this.commontype = commontype;
    }

    /**
     * setHudongType and setHudongUrl write hudongtype and hudongurl, the fields that getHudongtype
     * and getHudongurl read.
     */
    public void setHudongType(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setHudongUrl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getCateimgUrl() {
        return this.cateimgurl;
    }

    public void setCateimgUrl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public void setBannerId(String bannerid) {
        this.bannerid = bannerid;
    }

    /**
     * Reads orderid, so getOrderId and getOrderid always agree.
     */
    public int getOrderId() {
        return this.orderid;
    }

    public void setOrderId(int orderid) {
        this.orderid = orderid;
    }

    public void setIsSearch(int issearch) {
        this.issearch = issearch;
    }

    /**
     * Stores into isShow, so after setIsMine(x), getIsShow() returns x; there is no separate field
     * behind this name.
     */
    public void setIsMine(String isShow) {
        this.isShow = isShow;
    }

    /**
     * getChannelShowType and getContentType both return showtype, so the two can never differ.
     */
    public String getChannelShowType() {
        return this.showtype;
    }

    public String getContentType() {
        return this.showtype;
    }

    /**
     * The image is iconPath, not cateimgurl.
     */
    public String getImage() {
        return this.iconPath;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    /**
     * getInfoList, setInfoList and setInfoBeans all use the same infos field as getInfos and
     * setInfos. The setters keep the list reference they are given.
     */
    public List<InfoBean> getInfoList() {
        return infos;
    }

    public void setInfoList(List<InfoBean> infos) {
        this.infos = infos;
    }

    public void setInfoBeans(List<InfoBean> infos) {
        this.infos = infos;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    /**
     * getAppList and setAppList share the apps field with getApps and setApps.
     */
    public List<LightAppBean> getAppList() {
        return apps;
    }

    public void setAppList(List<LightAppBean> apps) {
        this.apps = apps;
    }

    /**
     * Despite its name this returns apps, the light-app list, not a list of ResourceBean.
     * ColumnEntity's getResourceList is a different method.
     */
    public List<LightAppBean> getResourceList() {
        return apps;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte lets a null id survive the round trip. writeLong alone could not
        // encode null and would fail when unboxing it.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // The thirty-three remaining fields follow in declaration order, with the ints written by
        // writeInt at their own places. The Parcel constructor reads them back in this same order.
        dest.writeString(resourceid);
        dest.writeString(resourcename);
        dest.writeString(resourcetype);
        dest.writeString(commontype);
        dest.writeString(inventtype);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(spec);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(cateimgurl);
        dest.writeString(islogin);
        dest.writeString(bannerid);
        // Ints are written here, at iscomment and issearch, and at fromTopMenu. Changing one of
        // these fields to a String needs both this side and the Parcel constructor changed
        // together.
        dest.writeInt(orderid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(time);
        dest.writeString(isshowtopview);
        dest.writeString(showtype);
        dest.writeString(isShow);
        dest.writeString(applayout);
        dest.writeString(hasChild);
        dest.writeString(topTitle);
        dest.writeString(ztId);
        dest.writeInt(fromTopMenu);
        dest.writeString(componentType);
        dest.writeString(componentStyleType);
        dest.writeString(iconPath);
        dest.writeString(jumpUrl);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a ResourceBean from a
     * Parcel, for example from Intent extras, so it must keep this name.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects; the
            // caller fills in the elements.
            return new ResourceBean[size];
        }
    };
}
