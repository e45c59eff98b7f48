package com.eldero.android.product.component.infolist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads infos in the component format (iid, title, firstPicPath, url, infoContentType, ...), the
 * format of the column info lists and of the info a Weex page hands to the navigator.
 */
public class InfoListParser {

    /**
     * One info object. Missing fields become "", so an info without a content type opens as an
     * article. Unreadable text gives an empty InfoBean with that same empty type.
     */
    public InfoBean parse(String data) {
        try {
            return parseInfo(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
            return parseInfo(new JSONObject());
        }
    }

    /**
     * The "data.infos" page of a column info list answer; empty when there is none.
     */
    public List<InfoBean> parseList(String response) {
        List<InfoBean> infos = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            JSONArray array = data == null ? null : data.optJSONArray("infos");
            for (int i = 0; array != null && i < array.length(); i++) {
                infos.add(parseInfo(array.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }

    private InfoBean parseInfo(JSONObject object) {
        InfoBean infoBean = new InfoBean();
        infoBean.setInfoId(object.optString("iid", ""));
        infoBean.setInfoTitle(object.optString("title", ""));
        infoBean.setTitleSubText(object.optString("subTitle", ""));
        infoBean.setSource(object.optString("source", ""));
        infoBean.setTime(object.optString("createTime", object.optString("time", "")));
        infoBean.setFirstPicPath(object.optString("firstPicPath", ""));
        infoBean.setUrl(object.optString("url", ""));
        infoBean.setColumnId(object.optString("colId", ""));
        // The content type is what ListIntentMethod opens the info by.
        infoBean.setInfoContentType(object.optString("infoContentType", ""));
        infoBean.setInfoType(infoBean.getInfoContentType());
        infoBean.setIsComment(object.optInt("iscomment", 1));
        return infoBean;
    }
}
