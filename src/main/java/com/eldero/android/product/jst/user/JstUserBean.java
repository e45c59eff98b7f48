/*
 * Plain holder of eight String fields with an all-field constructor and an empty one. Gson can
 * build it through the no-argument constructor and fill the fields by name. No accessor here
 * validates or converts its value.
 */
package com.eldero.android.product.jst.user;

/**
 * 济时通用户: the logged-in JST user, keyed by uuid. Parsed by Gson from the "member" object of
 * the user responses, so the field names are the JSON names; stored by greenDAO (JstUserBeanDao).
 */
public class JstUserBean {

    /**
     * This is the identity of the stored row. JstUserModel.saveUserInfo clears the table before
     * inserting, so at most one uuid is stored at a time.
     */
    private String uuid;
    private String userid;
    private String loginname;
    private String realname;
    private String mobile;
    private String cardid;
    private String authlevel;
    /**
     * This session token is handed to the JS SDK at login. Nothing here checks it, so it stays
     * null if the response carried none.
     */
    private String token;

    /**
     * The argument order must match the field order above. Swapping two of these Strings still
     * compiles and silently stores values in the wrong fields.
     */
    public JstUserBean(String uuid, String userid, String loginname, String realname, String mobile, String cardid, String authlevel, String token) {
        this.uuid = uuid;
        this.userid = userid;
        this.loginname = loginname;
        this.realname = realname;
        this.mobile = mobile;
        this.cardid = cardid;
        this.authlevel = authlevel;
        this.token = token;
    }

    /**
     * Needed for reflective creation. Without it, only the eight-argument constructor would
     * remain.
     */
    public JstUserBean() {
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

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardid() {
        return this.cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getAuthlevel() {
        return this.authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
