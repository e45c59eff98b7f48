/*
 * Answers Weex JavaScript queries for a device identifier, model, platform name and network
 * status. Each query reports through the callback as a ResultUtils success with a short label.
 */
package com.eldero.android.weexlib.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import support.weex.common.util.ResultUtils;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 获取设备uuid，名称，网络状态等内容
 */

public class DeviceModule extends WXModule {

  @JSMethod
  @SuppressLint("HardwareIds")
  public void deviceUUID(JSCallback callback) {
    // Without an instance context, this returns without ever invoking the callback.
    if (mWXSDKInstance.getContext() == null) {
      return;
    }
    String dsDeviceId = DeviceUtils.getDeviceId();
    String value;
    //设备uuid为空时使用androidid
    if (StringUtils.isEmpty(dsDeviceId)) {
      // Falls back to ANDROID_ID, read through ContextHolder's context rather than the instance
      // context checked above.
      value = Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    } else {
      value = dsDeviceId;
    }
    success(value, "设备uuid", callback);
  }

  @JSMethod
  public void deviceModel(JSCallback callback) {
    // 设备型号
    success(Build.MODEL, "设备型号", callback);
  }

  @JSMethod
  public void deviceType(JSCallback callback) {
    success("android", "设备型号", callback);
  }

  @JSMethod
  public void networkStatus(JSCallback callback) {
    success(NetworkUtils.getNetworkStatus(), "网络状态", callback);
  }

  /**
   * A null callback drops the value silently.
   */
  private void success(Object data, String msg, JSCallback callback) {
    if (callback != null) {
      callback.invoke(ResultUtils.success(data, msg));
    }
  }

}
