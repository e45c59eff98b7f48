package com.eldero.android.weexlib.navigator;

import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面跳转 ("navigator", in place of the engine's own). JS pushes {title, url, params}; the app
 * registers its own subclass under this name to route params to native screens. pop goes back through WeexNavigator.
 */
public class WXNavigatorModule extends WXModule {

    @JSMethod
    public void push(String options) throws JSONException {
        Context context = mWXSDKInstance.getContext();
        if (context != null) {
            openActivity(context, new JSONObject(options));
        }
    }

    @JSMethod
    public void pop() {
        WeexNavigator.getInstance().goBack();
    }

    /**
     * Opens url as a Weex page titled title.
     */
    public void openActivity(Context fromWhere, JSONObject object) {
        WXPageActivity.startWithParams(fromWhere, object.optString("url"), object.optString("title"), null);
    }

    /**
     * 微信小程序
     *
     * @param appId         微信appid
     * @param miniProgramId 小程序原始id
     * @param path          小程序页面路径，不填默认拉起小程序首页
     */
    protected void openMiniProgram(String appId, String miniProgramId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
