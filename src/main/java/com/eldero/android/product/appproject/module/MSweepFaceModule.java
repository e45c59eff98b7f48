/*
 * Runs a face liveness check for a stored name and ID number and reports the outcome back to the
 * script side. onSweepFace keeps the name and ID, asks for camera and storage permission, then
 * takes one of two paths. startFace hands the check to FaceVerifier and maps its status string to
 * a result or an error. startGaFace launches SilentLivenessActivity; onActivityResult takes the
 * captured bitmap and passes it to verification, which sends it to a server interface and answers
 * the inherited callback with a JSON string carrying facestate. Both paths share one loading
 * dialog, and every outcome reached after it is shown cancels it.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.eldero.android.complat.net.callback.ResultCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.common.FaceVerifier;
import com.eldero.android.weexlib.certify.SweepFaceModule;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.util.SimpleImageStore;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MSweepFaceModule extends SweepFaceModule {


    /**
     * Kept so onActivityDestroy can dispose the permission subscription; a second onSweepFace call
     * replaces it, so only the latest request is disposed.
     */
    private Disposable mDisposable;
    /**
     * Built lazily by whichever of startFace or startGaFace runs first and reused after that; back
     * press and outside touch cannot close it, so it stays until an outcome cancels it.
     */
    private LoadingDialog mTipDialog;

    /**
     * name and idcard are fields because both flows read them later, inside the permission
     * callback or after the liveness activity returns.
     */
    private String name;
    private String idcard;

    /**
     * isOnlyFace picks the flow: true runs startFace through FaceVerifier, false runs startGaFace
     * through the liveness activity and the server check.
     */
    @Override
    protected void onSweepFace(String name,String idcard,boolean isOnlyFace) {
        this.name = name;
        this.idcard = idcard;
        // RxPermissions is built on the inherited activity, and request emits one combined boolean
        // for both permissions.
        com.tbruyelle.rxpermissions2.RxPermissions request = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        mDisposable = request.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // Only a true result starts a flow; false shows a toast and answers the
                    // callback with an error.
                    if (aBoolean) {
                        if(isOnlyFace){
                            startFace();
                        }else{
                            startGaFace();
                        }
                    } else {
                        // The toast and the error callback carry the same text.
                        ToastUtils.show("您已拒绝权限，无法使用活体检测功能");
                        onSweepFaceError("您已拒绝权限，无法使用活体检测功能");
                    }
                });
    }

    /**
     * The dialog is shown before verifyFace, and both of its callbacks cancel it before answering.
     */
    private void startFace() {
        //提示框
        if (mTipDialog == null) {
            mTipDialog = new LoadingDialog.LoadingDialogBuilder(mWXSDKInstance.getContext()).setIconType(LoadingDialog.ICON_TYPE_LOADING).setTipWord(mWXSDKInstance.getContext().getString(R.string.pull_doing_end_refresh)).create(true);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
        }
        mTipDialog.show();
        FaceVerifier mFaceVerifier = new FaceVerifier(mWXSDKInstance.getContext());
        mFaceVerifier.verifyFace(name, idcard,
                map -> {
                    if (mTipDialog != null) {
                        mTipDialog.cancel();
                    }
                    // The status string picks the answer: for example "9000" passes certifyId to
                    // onSweepFaceResult, while any status not listed falls to the default generic
                    // error.
                    switch (map.get("resultStatus")) {
                        case "9000":
                            onSweepFaceResult(map.get("certifyId"));
                            break;
                        case "4000":
                            onSweepFaceError("系统异常");
                            break;
                        case "6001":
                            onSweepFaceError("您已取消扫脸");
                            break;
                        case "6002":
                            onSweepFaceError("网络异常");
                            break;
                        default:
                            onSweepFaceError("扫脸异常");
                            break;
                    }

                }, (code, message) -> {
                    // The failure callback forwards the message unchanged; the code is not used.
                    if (mTipDialog != null) {
                        mTipDialog.cancel();
                    }
                    onSweepFaceError(message);
                });
    }

    /**
     * Shows the dialog and starts the liveness screen; the dialog stays up until onActivityResult
     * or verification's callbacks cancel it.
     */
    private void startGaFace() {
        if (mTipDialog == null) {
            mTipDialog = new LoadingDialog.LoadingDialogBuilder(activity).setIconType(LoadingDialog.ICON_TYPE_LOADING).setTipWord(activity.getString(R.string.pull_doing_end_refresh)).create(true);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
        }
        mTipDialog.show();
        Intent intent = new Intent(activity, SilentLivenessActivity.class);
        // Request code 200 is the only one onActivityResult handles; results with other codes are
        // left to the superclass.
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Disposing stops a pending permission result from starting a flow after the activity is gone.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String errorType = "result_deal_error_inner";
                    // A true value of this extra skips the image lookup, so the result falls
                    // through to the failure branches below.
                    boolean isDealError = data.getBooleanExtra(errorType, false);
                    if (!isDealError) {
                        String imageKey = data.getStringExtra("result_image_key");
                        // The image travels by key through SimpleImageStore, not inside the
                        // Intent; a missing key or entry gives a null bitmap.
                        Bitmap bitmap = SimpleImageStore.getInstance().get(imageKey);

                        if (bitmap != null) {
                            verification(bitmap);
                            // Returning leaves the dialog showing; verification's callbacks cancel
                            // it.
                            return;
                        }
                    }
                }
            }
            // A RESULT_OK without an image gets the failure answer of the last branch.
            if (resultCode == Activity.RESULT_CANCELED || resultCode == 257) {
                // RESULT_CANCELED and 257 are both answered as a cancel with "已取消"; every other
                // code gets "活体检测失败".
                if (mTipDialog != null) {
                    mTipDialog.cancel();
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("facestate", false);
                    json.put("message", "已取消");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.invoke(json.toString());
                }
            } else {
                if (mTipDialog != null) {
                    mTipDialog.cancel();
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("facestate", false);
                    json.put("message", "活体检测失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.invoke(json.toString());
                }
            }
        }

    }

    /**
     * The JPEG is encoded at quality 100 and Base64 with NO_WRAP, giving one line of text with no
     * line breaks.
     */
    private void verification(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String base64string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

        // Keys are the server's parameter names and must stay as they are.
        Map<String, String> datamap = new HashMap<>();
        datamap.put("xm", name);
        datamap.put("sfzhm", idcard);
        datamap.put("picture", base64string);

        ApiClient.requestInterface("khddzjkrawxb","gahtjc",datamap,new ResultCallback<String>(){

            @Override
            public void onFail(int code, String msg) {
                if (mTipDialog != null) {
                    mTipDialog.cancel();
                }
                // A failed request answers with facestate false and the server's message.
                JSONObject json = new JSONObject();
                try {
                    json.put("facestate", false);
                    json.put("message", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.invoke(json.toString());
                }
            }

            @Override
            public void onSuccess(String info) {
                if (mTipDialog != null) {
                    mTipDialog.cancel();
                }
                try {
                    // The server's own response is extended and sent back: facestate is true only
                    // when data.bizPackage.authResult equals the fixed string, and faceimg returns
                    // the sent image. Without data, facestate is false and faceimg empty. A
                    // missing bizPackage or a non-JSON reply throws into the catch below.
                    JSONObject json = new JSONObject(info);
                    JSONObject data = json.optJSONObject("data");
                    if(data!=null){
                        JSONObject result = data.optJSONObject("bizPackage");
                        json.put("facestate","00XX".equals(result.optString("authResult")));
                        json.put("faceimg",base64string);
                    }else{
                        json.put("facestate", false);
                        json.put("faceimg","");
                    }
                    if (callback != null) {
                        callback.invoke(json.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch builds a fresh object, so the server's response is dropped and
                    // only the generic failure is reported.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("facestate", false);
                        json.put("message", "活体检测失败");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    if (callback != null) {
                        callback.invoke(json.toString());
                    }
                }
            }
        });
    }
}
