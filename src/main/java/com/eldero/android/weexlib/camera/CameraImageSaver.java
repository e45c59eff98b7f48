/*
 * Saves pictures to shared storage and uploads pictures or a video through ApiClient, reporting
 * each outcome through a SaveCallback. A base64 string or a download URL becomes a timestamp-named
 * JPEG under Pictures/<package name>/, then scanMediaFile asks the media scanner to index it. The
 * two upload methods build the same udid, uniquecode and tokenuuid fields from one timestamp, show
 * a loading dialog, and parse a JSON reply nested in a "data" string. After a successful image
 * upload, clearTempFiles empties AppConfig.saveDir.
 */
package com.eldero.android.weexlib.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 保存图片到本地
 */
public class CameraImageSaver {

    /**
     * Empties the top level of AppConfig.saveDir after an image upload succeeds. Only direct
     * children are handled: a subdirectory that still holds files will not be removed by delete.
     */
    private void clearTempFiles() {
        File file = new File(AppConfig.saveDir);
        File[] files = file.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, so a missing
        // directory simply ends the call.
        if (files == null || files.length == 0) {
            return;
        }

        for (File file2 : files) {
            // Each entry is first moved to its own path with the current millisecond count
            // appended, for example photo.jpg becomes photo.jpg1700000000000. It is deleted only
            // if that rename succeeds, so a file that cannot be renamed stays where it is.
            File file3 = new File(
                    file2.getAbsolutePath() + System.currentTimeMillis());
            boolean result = file2.renameTo(file3);
            if (result) {
                file3.delete();
            }
        }
    }

    /**
     * 保存base64的图片
     */
    public void saveBase64Image(String base64Data, final SaveCallback callback) {
        // Base64.decode throws IllegalArgumentException on malformed input and nothing here
        // catches it. BitmapFactory returns null for bytes it cannot decode, and that null is
        // caught by the save check below.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The file name has one-second resolution, so two saves started within the same second
        // build the same path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        final String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/"
                + ContextHolder.getContext().getPackageName() + "/" + simpleDateFormat.format(new Date()) + ".jpg";
        // save answers false for a null bitmap and for a failed write.
        if (!ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
            if (callback != null) {
                callback.onError("保存失败");
            }
            return;
        }
        // The scan runs only after a successful write, so the gallery never indexes a file that
        // was not written.
        scanMediaFile(filePath);
        if (callback != null) {
            callback.onSuccess(filePath, "保存成功！");
        }
    }

    /**
     * 下载图片
     *
     * @param filePath 下载地址
     */
    public void downloadImage(String filePath, final SaveCallback callback) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        final String fileName = simpleDateFormat.format(new Date()) + ".jpg";
        // The download directory and fileName below are built from the same parts as this path.
        // The path sent to the callback is therefore rebuilt here and is not taken from the File
        // the downloader returns.
        final String loadFilePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/"
                + ContextHolder.getContext().getPackageName() + "/" + fileName;
        HttpUtils.download(filePath)
                .setSavePath(Environment.getExternalStorageDirectory().getPath() + "/Pictures/"
                        + ContextHolder.getContext().getPackageName() + "/")
                .setFileName(fileName)
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callback != null) {
                            callback.onError("保存失败");
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        scanMediaFile(loadFilePath);
                        if (callback != null) {
                            callback.onSuccess(loadFilePath, "保存成功！");
                        }
                    }
                });
    }

    /**
     * 刷新相册目录
     */
    @SuppressLint("ObsoleteSdkInt")
    public void scanMediaFile(String filePath) {
        try {
            // API 19 and above get a per-file scan request for just this path. Older versions get
            // a media-mounted broadcast for the whole external storage root, which makes the
            // system rescan all of it.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                ContextHolder.getContext().sendBroadcast(intent);// 发送广播通知更新
            } else {
                ContextHolder.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param file     图片文件
     * @param callback 请求响应监听
     */
    public void uploadImages(Context context, ArrayList<File> file, SaveCallback callback) {
        // Offline is detected by the network type string "none". In that case only a toast is
        // shown, and the callback is never invoked.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        String appId = "YOUR_APP_ID";
        String apiId = "mtwjsc";
        String deviceId = AppConfig.deviceId;
        long timeStamp = System.currentTimeMillis();
        // One timestamp feeds both the token input and the uniquecode field, so those two values
        // always belong to the same request.
        String keyString = timeStamp + "YOUR_TOKEN_SALT" + AppConfig.deviceId;
        String tokenUUID = EncryptUtils.encrypt(keyString);
        Map<String, File> fileParams = new HashMap();
        // The first file is sent as "picfile" and later ones as "picfile" plus their index. A list
        // of three gives picfile, picfile1 and picfile2. A null or empty list leaves the map
        // empty, and the upload still runs.
        for (int i = 0; file != null && i < file.size(); i++) {
            if (i == 0) {
                fileParams.put("picfile", file.get(i));
            } else {
                fileParams.put("picfile" + i, file.get(i));
            }
        }
        // The dialog stays open until onFail or onSuccess dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("正在上传图片...").create();
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("udid", deviceId);
        params.put("uniquecode", String.valueOf(timeStamp));
        params.put("tokenuuid", tokenUUID);
        ApiClient.upload(appId, apiId, params, null, null, fileParams, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                loadingDialog.dismiss();
                if (callback != null) {
                    callback.onError("图片保存到云端失败！" + msg);
                }
            }

            @Override
            public void onSuccess(String string) {
                loadingDialog.dismiss();
                String[] picJson = null;
                try {
                    JSONObject requestBeanObj = new JSONObject(string);
                    String reCode = requestBeanObj.optString("code", "0");
                    // Success needs three things: code "200", a non-empty "data" string that
                    // itself parses as a JSON object, and result "true" inside it. Anything else,
                    // including a JSONException, leaves picJson null.
                    if (reCode.equals("200")) {
                        String dataObjStr = requestBeanObj.optString("data", "");
                        if (!StringUtils.isEmpty(dataObjStr)) {
                            JSONObject dataObj = new JSONObject(dataObjStr);
                            String reStr = dataObj.optString("result", "false");
                            String jsonArrayStr = dataObj.optString("picjsonArray", "");
                            if ("true".equals(reStr)) {
                                // The comma-separated list becomes the array returned under
                                // "picPath". For example, "a.jpg,b.jpg" gives two elements. An
                                // empty picjsonArray still gives a one-element array holding "",
                                // which counts as success.
                                picJson = jsonArrayStr.split(",");
                                clearTempFiles();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With no callback, a failed reply ends here silently. The temp files have already
                // been cleared on success either way.
                if (picJson == null || callback == null) {
                    if (callback != null) {
                        callback.onError("图片保存到云端失败！");
                    }
                    return;
                }
                Map result = new HashMap<>();
                result.put("picPath", picJson);
                callback.onSuccess(result, "图片保存到云端成功！");
            }
        });
    }

    /**
     * @param file     视频文件
     * @param callback 请求响应监听
     */
    public void uploadVideo(Context context, File file, SaveCallback callback) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        String appId = "YOUR_APP_ID";
        String apiId = "mtwjsc";
        String deviceId = AppConfig.deviceId;
        long timeStamp = System.currentTimeMillis();
        String keyString = timeStamp + "YOUR_TOKEN_SALT" + AppConfig.deviceId;
        String tokenUUID = EncryptUtils.encrypt(keyString);
        if (file == null || !file.exists()) {
            return;
        }
        //60m
        double maxSize = 60D;
        double fileSize = FileUtils.getFileLength(file);
        //b 转换为mb
        double videoSize = fileSize / 1024 / 1024;
        // The size is compared in megabytes against 60. Exactly 62,914,560 bytes is 60.0 and
        // passes, while one more byte exceeds the limit. An oversized file only shows a toast, and
        // the callback is not invoked.
        if (videoSize > maxSize) {
            ToastUtils.showShort("文件大于60M,不能进行上传");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("正在上传视频...").create();
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("udid", deviceId);
        params.put("uniquecode", String.valueOf(timeStamp));
        params.put("tokenuuid", tokenUUID);
        // The video goes out as the single "videofile" part, with no multi-file map.
        ApiClient.upload(appId, apiId, params, "videofile", file, null, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                loadingDialog.dismiss();
                if (callback != null) {
                    callback.onError("视频保存到云端失败！" + msg);
                }
            }

            @Override
            public void onSuccess(String string) {
                loadingDialog.dismiss();
                String videoJson = null;
                try {
                    JSONObject requestBeanObj = new JSONObject(string);
                    String reCode = requestBeanObj.optString("code", "0");
                    if (reCode.equals("200")) {
                        String dataObjStr = requestBeanObj.optString("data", "");
                        if (!StringUtils.isEmpty(dataObjStr)) {
                            JSONObject dataObj = new JSONObject(dataObjStr);
                            String reStr = dataObj.optString("result", "false");
                            if ("true".equals(reStr)) {
                                // A missing "videojson" yields "" rather than null, so such a
                                // reply is still reported as success with an empty "videoPath".
                                videoJson = dataObj.optString("videojson", "");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (videoJson == null || callback == null) {
                    if (callback != null) {
                        callback.onError("视频保存到云端失败！");
                    }
                    return;
                }
                Map result = new HashMap<>();
                result.put("videoPath", videoJson);
                callback.onSuccess(result, "视频保存到云端成功！");
            }
        });
    }

    /**
     * Local saves pass the saved file path as data. Image uploads pass a Map whose "picPath" is a
     * String array, and video uploads pass a Map whose "videoPath" is a String.
     */
    public interface SaveCallback {
        void onSuccess(Object data, String successMsg);

        void onError(String errorMsg);
    }
}
