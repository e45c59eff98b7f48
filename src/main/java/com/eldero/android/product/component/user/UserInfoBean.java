/*
 * Plain record of the logged-in user's profile, every field a string. It has a full constructor,
 * an empty constructor, and a getter and setter for each field.
 */
package com.eldero.android.product.component.user;

/**
 * 登录用户信息: the logged-in user, keyed by uuid, stored by greenDAO (UserInfoBeanDao).
 */
public class UserInfoBean {

    /**
     * Primary key of the row. UserModel loads the row by this value and compares it with the uuid
     * of the remembered reply record.
     */
    private String uuid;
    /**
     * When UserModel.toBean fills the fields, any key missing from the record becomes "" rather
     * than null, because optString is used.
     */
    private String userid;
    private String loginname;
    private String name;
    private String mobile;
    /**
     * Comes from the caller of toBean rather than from the record. saveUser stores "2" as
     * preference type 2 and any other value as 1.
     */
    private String usertype;
    /**
     * Copied from the record's own "type" key. It is separate from usertype.
     */
    private String type;
    private String authlevel;
    private String papersnumber;
    private String cardid;
    private String headurl;

    /**
     * Arguments follow the field order one to one. All eleven are strings, so a swapped pair would
     * still compile.
     */
    public UserInfoBean(String uuid, String userid, String loginname, String name, String mobile, String usertype, String type, String authlevel, String papersnumber, String cardid, String headurl) {
        this.uuid = uuid;
        this.userid = userid;
        this.loginname = loginname;
        this.name = name;
        this.mobile = mobile;
        this.usertype = usertype;
        this.type = type;
        this.authlevel = authlevel;
        this.papersnumber = papersnumber;
        this.cardid = cardid;
        this.headurl = headurl;
    }

    /**
     * UserModel.toBean uses this constructor and then fills each field through the setters.
     */
    public UserInfoBean() {
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLoginname() {
        return this.loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsertype() {
        return this.usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthlevel() {
        return this.authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getPapersnumber() {
        return this.papersnumber;
    }

    public void setPapersnumber(String papersnumber) {
        this.papersnumber = papersnumber;
    }

    public String getCardid() {
        return this.cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getHeadurl() {
        return this.headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
