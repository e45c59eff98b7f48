/*
 * Holds one enterprise record as fourteen string fields with plain getters and setters. There are
 * no defaults and no checks, so every field is null until it is set. Implementing Serializable
 * lets an instance travel whole, for example as an Intent extra, and Java serialization then
 * writes every field listed here.
 */
package com.eldero.android.product.jst.qiyebangding.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized instances unreadable.
 */
public class QyxxEntity implements Serializable {
    /**
     * Flag-like values such as isFr, istrue and isDefault are kept as strings, not booleans, so
     * any meaning they carry comes from the data source.
     */
    private String isFr;
    private String creditCode;
    private String corCodeType;
    private String corId;
    private String corName;
    private String corType;
    private String realName;
    private String istrue;
    private String regAddress;
    /**
     * Dates and phone numbers are stored as raw strings with no parsing, so their format is
     * whatever the source supplies.
     */
    private String regTime;
    private String linkTel;
    private String pgName;
    private String corCardId;
    private String isDefault;


    /**
     * Each accessor reads or writes its field directly, with no null, empty or format handling.
     */
    public String getIsFr() {
        return isFr;
    }

    public void setIsFr(String isFr) {
        this.isFr = isFr;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCorCodeType() {
        return corCodeType;
    }

    public void setCorCodeType(String corCodeType) {
        this.corCodeType = corCodeType;
    }

    public String getCorId() {
        return corId;
    }

    public void setCorId(String corId) {
        this.corId = corId;
    }

    public String getCorName() {
        return corName;
    }

    public void setCorName(String corName) {
        this.corName = corName;
    }

    public String getCorType() {
        return corType;
    }

    public void setCorType(String corType) {
        this.corType = corType;
    }



    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIstrue() {
        return istrue;
    }

    public void setIstrue(String istrue) {
        this.istrue = istrue;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public String getCorCardId() {
        return corCardId;
    }

    public void setCorCardId(String corCardId) {
        this.corCardId = corCardId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
