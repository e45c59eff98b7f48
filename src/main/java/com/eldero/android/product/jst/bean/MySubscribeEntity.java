/*
 * Wraps a list response with a code, a message and a list of DataBean entries, each carrying an
 * id, a name, an icon address and an issue address. The outer class has no setters, so code and
 * data stay null unless something outside this class fills them.
 */
package com.eldero.android.product.jst.bean;

import java.util.List;

public class MySubscribeEntity {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String iid;
        private String name;
        private String iconUrl;
        private String appIssueUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIid() {
            return iid;
        }

        public String getName() {
            return name;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIid(String iid) {
            this.iid = iid;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * SubscribeUpdateActivity's names for iid, name and iconUrl.
         */
        public String getAppId() {
            return iid;
        }

        /**
         * setAppId and setIid write the same iid field, just as setAppName and setName share name
         * and setIconPath and setIconUrl share iconUrl, so whichever setter runs last decides the
         * stored value.
         */
        public void setAppId(String appId) {
            this.iid = appId;
        }

        public void setAppName(String appName) {
            this.name = appName;
        }

        public void setIconPath(String iconPath) {
            this.iconUrl = iconPath;
        }

        public String getAppIssueUrl() {
            return appIssueUrl;
        }
    }
}
