/*
 * Plain data holder for one row of the enterprise authorisation list. Every field is a String that
 * starts as null and is set through its setter; nothing is validated, parsed or derived here.
 */
package com.eldero.android.product.jst.qiyebangding.model;

/**
 * One user authorised on an enterprise (authorizationUserList.do). uuid identifies the authorised
 * user and is what removeBinding.do takes to end the authorisation.
 */
public class QysqglEntity {
    private String review;
    /**
     * Kept as the raw String given to the setter. Nothing here parses it or checks it against
     * authStartTime, so callers that compare or format the dates must do that themselves.
     */
    private String authEndTime;
    private String userId;
    private String authStartTime;
    private String authUserName;
    private String name;
    private String mobile;
    private String corporationId;
    /**
     * Stored exactly as given; this class does not map role values to labels or permissions.
     */
    private String role;
    private String uuid;

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getAuthEndTime() {
        return authEndTime;
    }

    public void setAuthEndTime(String authEndTime) {
        this.authEndTime = authEndTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthStartTime() {
        return authStartTime;
    }

    public void setAuthStartTime(String authStartTime) {
        this.authStartTime = authStartTime;
    }

    public String getAuthUserName() {
        return authUserName;
    }

    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * This is null until setUuid runs. Callers that pass it on to another request should check it
     * first.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
