/*
 * Exposes two Weex JS methods that check for, and start, other installed apps by package name,
 * reporting through JsResult callbacks.
 */
package com.eldero.android.weexlib.launcher;

import common.weex.bridge.result.JsResult;

import com.eldero.android.complat.utils.AppUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;

public class LauncherModule extends WXModule {
    @JSMethod
    public void launchApp(String pkgname, JSCallback jsCallback){
        // The launch happens only when the package is installed; with a null callback the app is
        // still launched but nothing is reported.
        if(AppUtils.isAppInstalled(pkgname)){
            AppUtils.launchApp(pkgname);
            if(jsCallback != null)
                jsCallback.invoke(JsResult.successMessage("已安装"));
        }else if(jsCallback != null){
            jsCallback.invoke(JsResult.error("未安装"));
        }
    }
    @JSMethod
    public void checkInstalledApps(JSONArray jsonArray, JSCallback jsCallback){
        List<String> list = new ArrayList<>();
        // Reports the installed subset of the given package names in input order; a name repeated
        // in the array is repeated in the result.
        for(int i = 0 ;i < jsonArray.size() ; i ++){
            if(AppUtils.isAppInstalled(jsonArray.getString(i))){
                list.add(jsonArray.getString(i));
            }
        }
        if(jsCallback != null)
            jsCallback.invoke(JsResult.success(list,"已安装应用"));
    }
}
