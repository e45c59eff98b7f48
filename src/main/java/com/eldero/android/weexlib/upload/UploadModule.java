package com.eldero.android.weexlib.upload;

import com.eldero.android.weexlib.camera.CameraImageSaver;
import com.eldero.android.weexlib.camera.ChooseImageModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传 ("DHUpload"): uploads local pictures or a video with CameraImageSaver. The callback gets
 * {"picPath": the pictures' addresses} or {"videoPath": the video's address}.
 */
public class UploadModule extends WXModule {

    @JSMethod
    public void uploadImages(List<String> paths, JSCallback callback) {
        ArrayList<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(new File(path));
            }
        }
        new CameraImageSaver().uploadImages(mWXSDKInstance.getContext(), files, ChooseImageModule.answer(callback));
    }

    @JSMethod
    public void uploadVideo(String path, JSCallback callback) {
        new CameraImageSaver().uploadVideo(mWXSDKInstance.getContext(), new File(path), ChooseImageModule.answer(callback));
    }
}
