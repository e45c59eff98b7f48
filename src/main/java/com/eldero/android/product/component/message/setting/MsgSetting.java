/*
 * Holds one app's message subscription setting for an account: an id, app code and name, account,
 * a "0"/"1" subscription state kept as text, and a description. It travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR rebuilds single objects and arrays from a parcel. The presenter
 * fills these objects from server JSON and stores them through the settings DAO. The activity and
 * adapter read the state string to choose the next request and the checkbox image.
 */
package com.eldero.android.product.component.message.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 单个消息订阅设置
 */
@Keep
public class MsgSetting implements Parcelable {
    /**
     * Boxed so it can be null; the parcel format marks that case with a leading byte, 0 for null,
     * or 1 followed by the long (for example id 7 writes 1 then 7).
     */
    private Long id;

    /**
     * 账号
     */
    private String account;
    /**
     * 应用程序代码
     */
    private String appcode;

    /**
     * 应用名
     */
    private String appName;

    /**
     * 订阅状态 0-取消 1-订阅
     */
    private String subscriptionState;

    /**
     * 描述
     */
    private String description;

    /**
     * Reads the fields in the exact order writeToParcel writes them: flag byte, optional long,
     * then appcode, appName, account, subscriptionState, description. This order differs from both
     * the field order and the constructor order, so any change must be made in both methods.
     */
    protected MsgSetting(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        appcode = in.readString();
        appName = in.readString();
        account = in.readString();
        subscriptionState = in.readString();
        description = in.readString();
    }

    public static final Creator<MsgSetting> CREATOR = new Creator<MsgSetting>() {
        @Override
        public MsgSetting createFromParcel(Parcel in) {
            return new MsgSetting(in);
        }

        @Override
        public MsgSetting[] newArray(int size) {
            return new MsgSetting[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppcode() {
        return appcode;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(appcode);
        dest.writeString(appName);
        dest.writeString(account);
        dest.writeString(subscriptionState);
        dest.writeString(description);
    }

    public MsgSetting() {

    }

    public MsgSetting(Long id, String appcode, String appName, String account, String subscriptionState, String description) {
        this.id = id;
        this.appcode = appcode;
        this.appName = appName;
        this.account = account;
        this.subscriptionState = subscriptionState;
        this.description = description;
    }
}
