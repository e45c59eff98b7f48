/*
 * Holds one message record and lets it travel between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must keep the same order and types: a
 * presence byte plus an optional long for id, seven strings, an int for pushType, then two more
 * strings. CREATOR is the entry point Android uses to rebuild the object through that constructor.
 * The all-fields constructor takes its arguments in the same order.
 */
package com.eldero.android.product.component.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息实体类
 */
public class Message implements Parcelable {
    /**
     * A boxed Long, so "no id" can be stored; the parcel records that case with a leading flag
     * byte.
     */
    private Long id;
    private String msgId; //消息的id
    private String msgType; //消息的类型
    private String msgTitle; //消息的标题
    private String msgContent; //消息的内容
    private String source; //消息来源
    private String time; //消息时间
    private String url; //消息的url地址

    /**
     * A primitive int, so an unset value reads back as 0 rather than null.
     */
    private int pushType; //推送类型
    private String sendTime; //消息发送时间
    private String mark; //消息的标志

    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public String getMark() {
        return this.mark;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getMsgTitle() {
        return this.msgTitle;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public int getPushType() {
        return this.pushType;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public String getSource() {
        return this.source;
    }

    public String getTime() {
        return this.time;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, and none of these fields is one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as byte 0; otherwise byte 1 is followed by the long, e.g. id 42
        // becomes 1 then 42. The reader must consume the byte first.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // Reads go field by field in this order, so a new field has to be added at the same place
        // in both methods.
        dest.writeString(this.msgId);
        dest.writeString(this.msgType);
        dest.writeString(this.msgTitle);
        dest.writeString(this.msgContent);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeInt(this.pushType);
        dest.writeString(this.sendTime);
        dest.writeString(this.mark);
    }

    /**
     * Android finds this public static field by the name CREATOR, so it must keep that name.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            // Returns an array of nulls of the requested size, used for typed message arrays.
            return new Message[size];
        }
    };

    protected Message(Parcel in) {
        // Any non-zero flag byte means a long id follows.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.msgId = in.readString();
        this.msgType = in.readString();
        this.msgTitle = in.readString();
        this.msgContent = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.pushType = in.readInt();
        this.sendTime = in.readString();
        this.mark = in.readString();
    }

    /**
     * The argument order mirrors the parcel order, and pushType is the only int.
     */
    public Message(Long id, String msgId, String msgType, String msgTitle, String msgContent, String source,
                   String time, String url, int pushType, String sendTime, String mark) {
        this.id = id;
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.source = source;
        this.time = time;
        this.url = url;
        this.pushType = pushType;
        this.sendTime = sendTime;
        this.mark = mark;
    }

}
