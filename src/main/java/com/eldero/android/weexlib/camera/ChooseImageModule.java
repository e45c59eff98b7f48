package com.eldero.android.weexlib.camera;

import common.weex.bridge.result.JsResult;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 图片 ("DHPhotos"): saves a picture of the page to the phone's album with CameraImageSaver,
 * from base64 data or from its address. The callback gets the saved file's path.
 */
public class ChooseImageModule extends WXModule {

    @JSMethod
    public void saveBase64Image(String base64Data, JSCallback callback) {
        new CameraImageSaver().saveBase64Image(base64Data, answer(callback));
    }

    @JSMethod
    public void downloadImage(String url, JSCallback callback) {
        new CameraImageSaver().downloadImage(url, answer(callback));
    }

    /**
     * Hands a CameraImageSaver result to a JS callback as a JsResult.
     */
    public static CameraImageSaver.SaveCallback answer(final JSCallback callback) {
        return new CameraImageSaver.SaveCallback() {
            @Override
            public void onSuccess(Object data, String successMsg) {
                if (callback != null) {
                    callback.invoke(JsResult.success(data, successMsg));
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (callback != null) {
                    callback.invoke(JsResult.error(errorMsg));
                }
            }
        };
    }
}
