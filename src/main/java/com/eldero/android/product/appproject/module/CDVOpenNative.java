/*
 * Handles the Cordova openNative action by reading a nested params object and, when the module
 * name is wx_xcx, launching a WeChat mini program through the WeChat OpenSDK. execute reads the
 * first argument as a JSON object, then openNative passes it as text to handleOpenParams on the UI
 * thread. Parse errors are sent to the callback as error text.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开原生功能插件
 */
public class CDVOpenNative extends BaseCordovaPlugin {
    protected CallbackContext callbackContext;

    @Override
    protected boolean executeAction(String action, JSONArray args) throws JSONException {
        return false;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        // The first argument is read before the action is checked, so any action throws
        // JSONException when argument 0 is missing or is not an object.
        final JSONObject request = args.getJSONObject(0);
        if ("openNative".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> {
                openNative(request);
            });
        }
        return true;
    }

    private void openNative(JSONObject request) {
        // The object is turned back into text here and parsed again by handleOpenParams.
        handleOpenParams(request.toString());
    }

    /**
     * 参数预处理
     *
     * @param params 参数
     */
    private void handleOpenParams(String params) {
        try {
            JSONObject paramsObj = new JSONObject(params);
            // Expects {"params": {...}}. Without it the next line throws NullPointerException,
            // which is caught below, logged and reported to the callback.
            paramsObj = paramsObj.optJSONObject("params");
            paramsObj.optString("linkType");
            String nativeModule = "";
            String flag = paramsObj.optString("flag", "");

            // nativeModule takes priority; flag is used only when StringUtils.isSpace(value) holds
            // for the nativeModule value.
            String value = paramsObj.optString("nativeModule", "");
            if (!StringUtils.isSpace(value)) {
                nativeModule = value;
            } else {
                nativeModule = flag;
            }

            // Any other module name matches nothing, and no further step runs.
            if ("wx_xcx".equals(nativeModule)) {
                //微信小程序
                launchMiniProgram("YOUR_WECHAT_APP_ID", paramsObj.optString("xcx_id"), paramsObj.optString("xcx_url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.toString());
        }

    }

    /**
     * 微信小程序
     *
     * @param appId       微信appid
     * @param miniId      小程序原始id
     * @param miniProPath 小程序页面路径
     */
    protected void launchMiniProgram(String appId, String miniId,
                                     String miniProPath) {
        // A new API object is created for each launch, using the given app id.
        IWXAPI api = WXAPIFactory.createWXAPI(cordova.getActivity(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId; // 填小程序原始id
        if (!StringUtils.isEmpty(miniProPath)) {
            req.path = miniProPath; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = 0; // 正式版
        api.sendReq(req);
    }

}
