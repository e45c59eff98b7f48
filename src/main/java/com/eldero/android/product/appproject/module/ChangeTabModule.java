/*
 * Weex module with two JavaScript methods that act on the hosting activity. changeTabBarIndex
 * parses {"index": n} and switches the tab of the HomeCenterFragment in the main_fram container.
 * setStatusBarStyle sets dark or light status bar mode, with a separate fullscreen variant. Both
 * methods return at once when the Weex instance has no context.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTabModule extends WXModule {
    @JSMethod
    public void changeTabBarIndex(String obj) throws JSONException {
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        JSONObject json = new JSONObject(obj);
        // optInt gives 0 when index is missing or is not a number, so {} selects tab index 0.
        int mTabIndex = json.optInt("index");
        // The context is cast to AppCompatActivity to reach its fragment manager.
        Fragment mainFram = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // If main_fram holds any other fragment, or none, the tab is left unchanged.
        if (mainFram instanceof HomeCenterFragment) {
            ((HomeCenterFragment) mainFram).setCurrentTab(mTabIndex);
        }
    }

    @JSMethod
    public void setStatusBarStyle(String style, boolean fullscreen) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (fullscreen) {
            // Only the exact string "Dark" turns dark mode on; "dark" or any other value passes
            // false.
            StatusBarUtils.setStatusBarDarkModeFullscreen(activity, "Dark".equals(style));
        } else {
            StatusBarUtils.setStatusBarDarkMode(activity, "Dark".equals(style));
        }

    }
}
