/*
 * Turns a JSON message list into Message objects. Both public methods go through parse and differ
 * only in the mark written into each message. Each item is read field by field into a new Message,
 * in array order.
 */
package com.eldero.android.product.component.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析消息列表：系统消息标记为"m"，个人消息标记为"u"。回复不是JSON或没有成功时返回null
 */
public class MessageParser {

    public List<Message> parseSystemList(String json) {
        return parse(json, "m");
    }

    public List<Message> parseUserList(String json) {
        return parse(json, "u");
    }

    private List<Message> parse(String json, String mark) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing "success" key counts as false.
            if (!object.optBoolean("success", false)) {
                return null;
            }
            List<Message> messages = new ArrayList<>();
            // If "data" is missing or not an array, the result is an empty list, not null. For
            // example, {"success":true} gives an empty list.
            JSONArray data = object.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Message message = new Message();
                // optString gives an empty string for a missing key, and optInt gives 0 for
                // pushType.
                message.setMsgId(item.optString("msgId"));
                message.setMsgType(item.optString("msgType"));
                message.setMsgTitle(item.optString("msgTitle"));
                message.setMsgContent(item.optString("msgContent"));
                message.setSource(item.optString("source"));
                message.setTime(item.optString("time"));
                message.setUrl(item.optString("url"));
                message.setPushType(item.optInt("pushType"));
                message.setSendTime(item.optString("sendTime"));
                message.setMark(mark);
                messages.add(message);
            }
            return messages;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
