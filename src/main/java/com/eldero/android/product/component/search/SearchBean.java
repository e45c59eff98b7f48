/*
 * Holds a parsed search response: a list of Matter entries and a list of Resource sections. Each
 * Resource carries AppList entries and Resourcetitle entries. SearchAppListAdapter reads name,
 * iconurl and url from AppList, and SearchInfoListAdapter reads the Resourcetitle getters to fill
 * rows and build an InfoBean. Every getter returns the stored reference as it is, so a field that
 * was never set comes back null.
 */
package com.eldero.android.product.component.search;

import java.util.List;

/**
 * 搜索结果返回
 */
public class SearchBean {

    private String flag;

    private List<Matter> matters;

    /**
     * Declared with the qualified name SearchBean.Resource; it is the same nested type that the
     * accessors below call Resource.
     */
    private List<SearchBean.Resource> resource;


    public List<Matter> getMatters() {
        return matters;
    }

    public List<Resource> getResource() {
        return resource;
    }

    public void setMatters(List<Matter> matters) {
        this.matters = matters;
    }

    public void setResource(List<Resource> resource) {
        this.resource = resource;
    }

    /**
     * One matter entry; only ouname, taskguid and taskname have accessors in this class, and the
     * remaining fields have none.
     */
    public static class Matter {

        private String ouname;

        private String taskguid;

        private String taskname;

        private String supervisetel;

        private String truntype;
        private String linktel;
        private String addressandtime;
        private String applyertype;
        private String itemid;
        private String appointment;
        private String community;
        private String promiseday;
        private String taskid;
        private String turnzj;
        private String haswzdsrowguid;
        private String is_youjicailiao;
        private String wzdsrowguid;
        /**
         * webapptype, childtaskcount and onlinehandle are primitive ints, so they read as 0 rather
         * than null when not set.
         */
        private int webapptype;
        private String projectform;
        private String daoxcnum;
        private String anticipateday;
        private String depth;
        private String town;
        private int childtaskcount;
        private String type;
        private int onlinehandle;
        private String qlkind;
        private String exerciseclass;
        private String managementobj;

        /**
         * Typed as List<Object>, so its elements carry no declared structure.
         */
        private List<Object> childtasklist;

        public String getOuname() {
            return ouname;
        }

        public void setOuname(String ouname) {
            this.ouname = ouname;
        }

        public String getTaskguid() {
            return taskguid;
        }

        public void setTaskguid(String taskguid) {
            this.taskguid = taskguid;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }
    }

    /**
     * One app entry in a result section; SearchAppListAdapter reads only name and iconurl to draw
     * a row and url to open it.
     */
    public static class AppList {

        private String defaultType;
        private String lightTypeName;
        private String serviceIntroduction;
        private String iconNewName;
        private String applicableRegion;
        private String creatorId;
        private String serviceDepartment;
        private String updateDescription;
        private String iconurl;
        private String ename;
        /**
         * Primitive fields such as lightType, isOpen, createTime and deleted default to 0 or false
         * when unset, unlike the String fields, which default to null.
         */
        private int lightType;
        private String name;
        private long createTime;
        private String keyValue;
        private String groupName;
        private long updateTime;
        private String cardsource;
        private String alipayAppId;
        private String qrCodeAddress;
        private String usernum;
        private String jmopenappid;
        private String isShowTopView;
        private String iid;
        private String iconOldName;
        private String issyn;
        private String cardservice;
        private long ctime;
        private int appType;
        private String colId;
        private int isOpen;
        private int isHot;
        private int ordernum;
        private String updateUserId;
        private int languageType;
        private String isDefault;
        private String appId;
        private boolean overrideDefaulTime;
        private String delFlag;
        private int isNew;
        private long utime;
        private String isNeedUserInfo;
        private String url;
        private boolean deleted;
        private String version;
        private String siteId;

        public String getName() {
            return name;
        }

        public String getIconurl() {
            return iconurl;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One information entry. Every field is a String, including those that SearchInfoListAdapter
     * converts to numbers: time goes through Long.parseLong, and topid and orderid go through
     * Integer.parseInt, so those three must hold decimal digits.
     */
    public static class Resourcetitle {

        private String subtitle;
        private String iscomment;
        private String summary;
        private String topid;
        private String poilocation;
        private String imageurl;
        private String resourceid;
        private String commentcount;
        private String poitype;
        private String address;
        private String url;
        private String zname;
        private String ztid;
        private String virtRead;
        private String time;
        private String orderid;
        private String listtype;
        private String sendtime;
        private String source;
        private String titleid;
        private String titlesubtext;
        private String audiourl;
        private String audiotime;
        private String infotype;
        private String uvcount;
        private String visitcount;
        private String createtime;
        private String resname;
        private String titletext;

        public String getAddress() {
            return address;
        }

        public String getAudiotime() {
            return audiotime;
        }

        public String getAudiourl() {
            return audiourl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getInfotype() {
            return infotype;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPoilocation() {
            return poilocation;
        }

        public String getPoitype() {
            return poitype;
        }

        public String getResname() {
            return resname;
        }

        public String getResourceid() {
            return resourceid;
        }

        /**
         * Parsed with Long.parseLong when a row is bound in SearchInfoListAdapter, so a null or
         * non-numeric value throws NumberFormatException at bind time.
         */
        public String getTime() {
            return time;
        }

        public String getTitleid() {
            return titleid;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }

        public String getTitletext() {
            return titletext;
        }

        /**
         * Parsed with Integer.parseInt in SearchInfoListAdapter.openDetail; a null or non-numeric
         * value throws NumberFormatException there.
         */
        public String getTopid() {
            return topid;
        }

        public String getUrl() {
            return url;
        }

        public String getZname() {
            return zname;
        }

        public String getZtid() {
            return ztid;
        }
    }

    /**
     * One result section that pairs app entries with information entries; columnstatus, infonum
     * and lightappnum have no accessors in this class.
     */
    public static class Resource {
        private List<AppList> applist;

        private List<Resourcetitle> resourcetitle;

        private String columnstatus;

        private int infonum;

        private int lightappnum;

        /**
         * Returns the stored reference, which is null if applist was never set.
         */
        public List<AppList> getApplist() {
            return applist;
        }

        public List<Resourcetitle> getResourcetitle() {
            return resourcetitle;
        }

        public void setApplist(List<AppList> applist) {
            this.applist = applist;
        }

        public void setResourcetitle(List<Resourcetitle> resourcetitle) {
            this.resourcetitle = resourcetitle;
        }
    }
}
