/*
 * Turns a JSON string of share fields into a OnekeyShare panel shown on the page's context. It
 * reports the outcome to the JS callback as a JsResult: success on completion, and an error on
 * failure or cancel.
 */
package com.eldero.android.weexlib.share;

import android.text.TextUtils;

import common.weex.bridge.result.JsResult;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享 ("DHShare"): the share panel of the web pages (WebviewActivity), for Weex pages.
 * params: {shareTitle, shareText, shareUrl, imagePath, imageUrl}.
 */
public class ShareModule extends WXModule {

    @JSMethod
    public void share(String params, final JSCallback callback) throws JSONException {
        // Malformed params throw JSONException before any panel shows; missing keys become empty
        // strings through optString.
        JSONObject jsonObject = new JSONObject(params);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(jsonObject.optString("shareTitle"));
        oks.setTitleUrl(jsonObject.optString("shareUrl"));
        oks.setText(jsonObject.optString("shareText"));
        //优先使用本地图片路径，如果imagePath无效，使用网络路径
        String imagePath = jsonObject.optString("imagePath");
        // A non-empty imagePath wins; only when it is empty or absent is imageUrl used.
        if (!TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(jsonObject.optString("imageUrl"));
        }
        oks.setUrl(jsonObject.optString("shareUrl"));
        // All three outcomes are overridden here, so unlike ShareCallback's defaults an error or
        // cancel also reaches JS.
        oks.setCallback(new ShareCallback() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                answer(callback, JsResult.successMessage("分享成功"));
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                answer(callback, JsResult.error("分享失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                answer(callback, JsResult.error("取消分享"));
            }
        });
        oks.setSilent(false);
        oks.show(mWXSDKInstance.getContext());
    }

    /**
     * With a null callback every outcome goes unreported.
     */
    private static void answer(JSCallback callback, Object result) {
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
