/*
 * Plain holder for one enterprise bound to the user. Every field is a string filled through
 * setters.
 */
package com.eldero.android.product.jst.qiyebangding.model;

/**
 * One enterprise bound to the user (findAppAllCorporationByTokenAndUuid.do). iid is the corId;
 * role 0 经办人, 1 法人, 2 管理员; review 1 审核中, 2 审核成功.
 */
public class QyglEntity {
    private String corname;
    private String corcodetype;
    private String creditcode;
    private String realname;
    /**
     * This is the id that other calls use as the enterprise's corId.
     */
    private String iid;
    /**
     * Role and review are strings, so their codes must be compared as "0", "1" and "2", not as
     * numbers.
     */
    private String role;
    private String review;

    public String getCorname() {
        return corname;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public void setCorcodetype(String corcodetype) {
        this.corcodetype = corcodetype;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
