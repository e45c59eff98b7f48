/*
 * Answers getLocation with the current position and address fields, and getDistance with the
 * distance from the current fix to a given point. execute stores the callback, replaces the
 * LocationHelper and posts a permission request to the UI thread. On a grant with a provider
 * enabled, the helper is started. It reports back through locationHandler, which stops it and
 * sends one reply chosen by the stored action. callbackContext, action, targetLocation and
 * locationHelper are shared between execute and the handler, so each call overwrites the state of
 * the previous one.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.LocationHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationPlugin extends CordovaPlugin {

    /**
     * Callback of the latest execute call; the handler replies on it, so a newer call takes over
     * any reply still pending.
     */
    protected CallbackContext callbackContext;
    /**
     * action is "0" for getLocation and "1" for getDistance and tells the handler which reply to
     * build; targetLocation holds the "latitude,longitude" text for getDistance and is empty
     * otherwise.
     */
    private String action, targetLocation;
    /**
     * Keeps at least one integer digit and exactly two decimals, e.g. 12.3456 becomes "12.35" and
     * 0.5 becomes "0.50".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("######0.00");
    private LocationHelper locationHelper;
    private Disposable permissionDisposable;

    /**
     * 请求获取定位信息动态权限
     */
    private void requestLocationPermission() {
        // The subscription is kept so onDestroy can dispose it if the plugin goes away before the
        // user answers.
        permissionDisposable = new RxPermissions(this.cordova.getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    handlePermissionResult(granted);
                });
    }

    /**
     * Location starts only when permission is granted and the GPS or network provider is on; in
     * both other cases a toast is shown and the callback is never answered.
     */
    private void handlePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            if (isLocationEnabled(this.cordova.getActivity())) {
                locationHelper.start();
            } else {
                ToastUtils.show("您还未开启定位开关，无法进行定位");
            }
        } else {
            ToastUtils.show("您已拒绝权限，无法使用定位组件");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 定位完成
                case LocationHelper.MSG_LOCATION:
                    // The helper is stopped before replying, so one fix yields one reply.
                    locationHelper.stop();
                    Bundle bundle = msg.getData();
                    try {
                        if ("0".equals(action)) {
                            JSONObject mJsonObject = new JSONObject();
                            mJsonObject.put("latitude", bundle.getDouble("latitude", 0.0));
                            mJsonObject.put("longitude", bundle.getDouble("longitude", 0.0));
                            mJsonObject.put("detailAddress", bundle.getString("addrStr", ""));
                            mJsonObject.put("province", bundle.getString("province", ""));
                            mJsonObject.put("cityName", bundle.getString("city", ""));
                            mJsonObject.put("region", bundle.getString("district", ""));
                            PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, mJsonObject);
                            callbackContext.sendPluginResult(mPlugin);
                        } else {
                            double latitude = bundle.getDouble("latitude", 0.0);
                            double longitude = bundle.getDouble("longitude", 0.0);
                            // Expects "latitude,longitude"; e.g. "39.9,116.4" gives target 39.9
                            // and 116.4, and the distance to the current fix is sent as text like
                            // "12.35km".
                            if (targetLocation.contains(",")) {
                                String[] split = targetLocation.split(",");
                                double tag_latitude = Double.parseDouble(split[0]);
                                double tag_longitude = Double.parseDouble(split[1]);
                                double distance = locationHelper.calculateDistance(tag_latitude, tag_longitude, latitude, longitude);
                                callbackContext.success(distanceFormat.format(distance) + "km");
                            } else {
                                callbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        // split drops trailing empty parts, so "39.9," yields one element and
                        // reading split[1] throws; parseDouble throws on text such as "abc,1";
                        // both are answered with the same error.
                        callbackContext.error("目标经纬度有误");
                    }
                    break;
                // 定位超时
                case LocationHelper.MSG_TIMEOUT:
                    locationHelper.stop();
                    callbackContext.error("定位超时");
                    break;
            }
        }
    };

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        if(!AppConfig.deviceEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        // A new helper is created for every call, and the previous one is released first.
        if (locationHelper != null) {
            // The old helper is released before a new one is made, since both would post to the
            // same locationHandler.
            locationHelper.release();
        }
        locationHelper = new LocationHelper(locationHandler);
        if ("getLocation".equals(action)) {
            this.action = "0";
            targetLocation = "";
            // Cordova runs execute off the UI thread, so the permission request is posted to it.
            cordova.getActivity().runOnUiThread(this::requestLocationPermission);
        } else if ("getDistance".equals(action)) {
            this.action = "1";
            targetLocation = args.getString(0);
            cordova.getActivity().runOnUiThread(this::requestLocationPermission);
        }
        // true is returned for every action; other names still get a fresh helper but no
        // permission request and no reply.
        return true;
    }

    /**
     * True when either the GPS or the network provider is enabled, so network-only positioning is
     * accepted.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper and disposes the pending permission request so neither outlives the
        // plugin.
        if (locationHelper != null) {
            locationHelper.release();
        }
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }
}
