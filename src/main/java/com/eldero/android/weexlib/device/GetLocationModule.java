/*
 * Reports either the current location or the distance from it to a given point, using
 * LocationHelper. Both JS methods store a mode in type and their callback in mCallback, then call
 * getLocation. getLocation releases the earlier helper and permission subscription, creates a new
 * helper that posts to handler, and starts it once coarse-location permission is granted. The
 * handler stops the helper and answers the stored callback according to type. Because mode, target
 * and callback are shared fields, a second call before the first answers overwrites them, and only
 * the latest caller receives a result.
 */
package com.eldero.android.weexlib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import support.weex.common.util.ResultUtils;

import com.eldero.android.complat.utils.LocationHelper;
import com.eldero.android.complat.utils.ToastUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取经纬度以及计算获取两点之间距离
 */

public class GetLocationModule extends WXModule {

  /**
   * Only the callback of the most recent call is kept.
   */
  private JSCallback mCallback; //通过module传入callback
  /**
   * "0" means the current location and "1" means distance; the handler reads it when a fix
   * arrives.
   */
  private String type;
  /**
   * Formats to two decimals; for example, 12.3456 becomes "12.35".
   */
  private DecimalFormat df;
  private LocationHelper getLocationUtil;
  /**
   * Target point set by distance() and compared with the fix in the handler.
   */
  private double latitude;//纬度，距离用到
  private double longitude;//经度，距离用到
  private Disposable mDisposable;

  public GetLocationModule() {
    df = new DecimalFormat("######0.00");
  }

  @JSMethod
  public void currentLoaction(JSCallback mCallback) {
    type = "0";
    this.mCallback = mCallback;
    getLocation();
  }

  @JSMethod
  //计算某经纬度与当前经纬度间的距离
  public void distance(String data, JSCallback mCallback) throws JSONException {
    type = "1";
    this.mCallback = mCallback;
    JSONObject jsonObject = new JSONObject(data);
    // optDouble returns NaN for a missing field, and that value goes into the distance calculation
    // unchanged.
    latitude = jsonObject.optDouble("latitude");
    longitude = jsonObject.optDouble("longitude");
    getLocation();
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // MSG_LOCATION carries a location fix in the bundle; missing fields default to 0 or an empty
        // string.
        case LocationHelper.MSG_LOCATION:
          if (getLocationUtil != null) {
            getLocationUtil.stop();
          }
          Bundle bundle = msg.getData();
          if ("0".equals(type)) {
            Map<String, Object> map = new HashMap<>();
            map.put("latitude", bundle.getDouble("latitude", 0d));
            map.put("longitude", bundle.getDouble("longitude", 0d));
            map.put("detailAddres", bundle.getString("addrStr", ""));
            map.put("province", bundle.getString("province", ""));
            map.put("cityName", bundle.getString("city", ""));
            map.put("region", bundle.getString("district", ""));
            if (mCallback != null) {
              mCallback.invoke(ResultUtils.success(map, "定位成功！"));
            }
          } else {
            double distance;
            double ulatitude = bundle.getDouble("latitude", 0d);
            double ulongitude = bundle.getDouble("longitude", 0d);

            // The distance is reported with "km" appended; for example, 12.3456 is sent as
            // "12.35km".
            distance = getLocationUtil.getDistance(latitude, longitude, ulatitude, ulongitude);

            if (mCallback != null) {
              mCallback.invoke(ResultUtils.success(df.format(distance) + "km", "定位成功！"));
            }
          }
          break;
        // MSG_TIMEOUT reports a timeout error to the last callback.
        case LocationHelper.MSG_TIMEOUT:
          if (getLocationUtil != null) {
            getLocationUtil.stop();
          }
          if (mCallback != null) {
            mCallback.invoke(ResultUtils.error("定位超时"));
          }

          break;
      }

    }
  };

  /**
   * A fresh helper is created on every call; the old one is destroyed first so that only one can
   * post fixes.
   */
  private void getLocation() {
    releaseLocation();
    getLocationUtil = new LocationHelper(handler);
    //申请权限
    if (mWXSDKInstance.getContext() instanceof Activity) {
      Activity activity = (Activity) mWXSDKInstance.getContext();
      mDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
              .subscribe(granted -> {
                if (granted) {
                  getLocationUtil.start();
                } else {
                  // When permission is denied, the user only sees a toast and the callback
                  // receives nothing.
                  ToastUtils.show("您已拒绝权限，无法使用定位组件");
                }
              });
    }
  }

  @Override
  public void onActivityDestroy() {
    super.onActivityDestroy();
    // Tears down the helper and subscription so neither outlives the activity.
    releaseLocation();
  }

  /** Releases the current location helper and permission request, if any. */
  private void releaseLocation() {
    // Fields are not nulled here; getLocation replaces them right after.
    if (getLocationUtil != null) {
      getLocationUtil.destroy();
    }
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }
}
