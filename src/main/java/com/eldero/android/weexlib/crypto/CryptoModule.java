/*
 * Exposes symmetric and RSA encryption and decryption to Weex JavaScript. Each method parses a
 * JSON string with "key" and "data" fields, runs the matching routine and reports the result
 * through ResultUtils on the callback. Invalid JSON throws JSONException before any callback. Only
 * the RSA methods catch routine failures and report them as errors.
 */
package com.eldero.android.weexlib.crypto;

import support.weex.common.util.RSAUtils;
import support.weex.common.util.ResultUtils;

import com.eldero.android.complat.utils.CryptoUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供公钥私钥加解密
 */

public class CryptoModule extends WXModule {

  @JSMethod
  public void decrypt(String data, JSCallback callback) throws JSONException {
    JSONObject jsonObject = new JSONObject(data);
    // optString yields an empty string when "key" or "data" is absent, so missing fields are not
    // rejected here.
    String key = jsonObject.optString("key");
    String value = CryptoUtils.decrypt(jsonObject.optString("data"), key, "");
    success(value, callback);
  }


  @JSMethod
  public void decryptRSA(String data, JSCallback callback) throws JSONException {
    JSONObject jsonObject = new JSONObject(data);
    String key = jsonObject.optString("key");
    String value = jsonObject.optString("data");
    try {
      // RSAUtils.decrypt takes the data, then the key, then the charset; encryptRSA passes the
      // charset before the key.
      success(RSAUtils.decrypt(value, key, "utf-8"), callback);
    } catch (Exception e) {
      e.printStackTrace();
      // String.valueOf turns a null exception message into the text "null".
      error(String.valueOf(e.getMessage()), callback);
    }
  }

  @JSMethod
  public void encrypt(String data, JSCallback callback) throws JSONException {
    JSONObject jsonObject = new JSONObject(data);
    String key = jsonObject.optString("key");
    String value = CryptoUtils.encrypt(jsonObject.optString("data"), key, "");
    success(value, callback);
  }

  @JSMethod
  public void encryptRSA(String data, JSCallback callback) throws JSONException {
    JSONObject jsonObject = new JSONObject(data);
    String key = jsonObject.optString("key");
    String value = jsonObject.optString("data");
    try {
      success(RSAUtils.encrypt(value, "utf-8", key), callback);
    } catch (Exception e) {
      e.printStackTrace();
      error(String.valueOf(e.getMessage()), callback);
    }
  }

  /**
   * With no callback, the result is dropped.
   */
  private void success(Object data, JSCallback callback) {
    if (callback != null) {
      callback.invoke(ResultUtils.success(data, ""));
    }
  }

  private void error(String msg, JSCallback callback) {
    if (callback != null) {
      callback.invoke(ResultUtils.error(msg));
    }
  }
}
