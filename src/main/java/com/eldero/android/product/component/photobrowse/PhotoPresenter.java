/*
 * Backs the photo browser screen: it saves a photo into the app's folder under external Pictures
 * and asks the media scanner to index it, reads, adds and removes the signed-in user's favorite
 * for the resource, loads the photo list and comment count, and pre-downloads a share image. Each
 * public method fires one asynchronous request through ApiClient or HttpUtils and finishes its
 * work in the callback, re-checking getView() because the view may be gone by then. The three
 * favorite methods read the user from UserModel first and stop without a uuid. The model fields
 * only build request parameter maps.
 */
package com.eldero.android.product.component.photobrowse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.google.gson.Gson;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {
    /**
     * Created once per presenter; here they only build parameter maps, so sharing them across
     * calls keeps no per-request state.
     */
    private PhotoModel mPhotoModel = new PhotoModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();
    private UserModel userModel = new UserModel();

    public void savePhoto(String url) {
        // Names are second-resolution timestamps with a .jpg suffix, so two saves within the same
        // second get the same file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        final String fileName = sdf.format(new Date()) + ".jpg";
        // Must name the same file as saveDir plus saveName below, because the success callback
        // scans and reports this path rather than the File it receives.
        final String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/"
                + ContextHolder.getContext().getPackageName() + "/" + fileName;
        HttpUtils.download(url)
                .saveDir(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + ContextHolder.getContext().getPackageName() + "/")
                .saveName(fileName)
                .execute(new RequestCallBack<File>() {

                    // A failed download only toasts a fixed failure message, and only while the
                    // view is attached.
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().toastMessage("保存失败");
                        }
                    }

                    @SuppressLint("ObsoleteSdkInt")
                    @Override
                    public void onSuccess(File file) {
                        // 通知媒体库刷新
                        try {
                            // From API 19 only the single saved file is scanned; older versions
                            // broadcast MEDIA_MOUNTED for the whole external storage root instead.
                            if (Build.VERSION.SDK_INT >= 19) {
                                Intent openCameraIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(new File(filePath));
                                openCameraIntent.setData(uri);
                                ContextHolder.getContext().sendBroadcast(openCameraIntent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                                ContextHolder.getContext().sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getView() != null) {
                            getView().toastMessage("保存路径为：" + filePath);
                        }
                    }
                });
    }

    /**
     * When no user is signed in this returns without a request, and the view keeps whatever
     * favorite state it already shows.
     */
    public void checkCollected(String resourceId) {
        final UserInfoBean userBean = userModel.getUserInfo();
        if (userBean == null || StringUtils.isEmpty(userBean.getUuid())) {
            return;
        }
        // The "2" argument is the resource kind also passed by collect and cancelCollect, so all
        // three calls refer to the same kind of favorite.
        ApiClient.requestInterface("YOUR_APP_ID",
                "isCollected", mFavoriteModel.buildDeleteParams(userBean.getUuid(), resourceId, "2"), new RequestCallBack<String>() {
                    // A failed check is ignored, leaving the current favorite state on screen.
                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject detailJson = new JSONObject(response);
                            // optString turns a JSON boolean into text, so {"result":true} and
                            // {"result":"true"} both give "true"; a missing key gives "false" and
                            // marks the item not collected.
                            String isCollected = detailJson.optString("result", "false");
                            if ("true".equals(isCollected)) {
                                if (getView() != null) {
                                    getView().setCollected(true);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().setCollected(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Unlike collect, a signed-out user gets no login prompt here; the call simply does nothing.
     */
    public void cancelCollect(String resourceId) {
        UserInfoBean userBean = userModel.getUserInfo();
        if (userBean == null || StringUtils.isEmpty(userBean.getUuid())) {
            return;
        }
        ApiClient.requestInterface("YOUR_APP_ID",
                "cancelCollect", mFavoriteModel.buildCollectParams(userBean.getUuid(), resourceId, "2"), new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        // The server or transport message is shown as-is, with no view check,
                        // since ToastUtils does not need the view.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject detailJson = new JSONObject(response);
                            String isSuccess = detailJson.optString("result", "false");
                            String msg = detailJson.optString("message", "");
                            if ("true".equals(isSuccess)) {
                                ToastUtils.showShortRes(R.string.favorite_cancle);
                                if (getView() != null) {
                                    getView().setCollected(false);
                                }
                            } else {
                                // A refusal shows the server's message, or a fixed fallback when
                                // the server sent none.
                                ToastUtils.showShort(StringUtils.isEmpty(msg) ? "取消收藏失败" : msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("取消收藏失败");
                        }
                    }
                });

    }

    /**
     * A signed-out user is sent to login instead of making the request.
     */
    public void collect(InfoBean infoBean) {
        final UserInfoBean userBean = userModel.getUserInfo();
        if (userBean == null || StringUtils.isEmpty(userBean.getUuid())) {
            if (getView() != null) {
                getView().toLogin();
            }
            return;
        }
        // The login name fills two parameters of buildUserCollectParams, and the item's id and
        // title identify what is saved.
        ApiClient.requestInterface("YOUR_APP_ID",
                "collect", mFavoriteModel.buildUserCollectParams(userBean.getUuid(), userBean.getLoginname(), userBean.getLoginname(), userBean.
                        getMobile(), infoBean.getInfoId(), infoBean.getInfoTitle(), "2"), new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject detailJson = new JSONObject(response);
                            String isSuccess = detailJson.optString("result", "false");
                            String msg = detailJson.optString("message", "");
                            if ("true".equals(isSuccess)) {
                                // The server's success message is shown with one fixed word
                                // swapped for another, so the toast reads as a favorite action.
                                ToastUtils.showShort(msg.replace("添加", "收藏"));
                                if (getView() != null) {
                                    getView().setCollected(true);
                                }
                            } else {
                                ToastUtils.showShort(StringUtils.isEmpty(msg) ? "收藏失败" : msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("收藏失败");
                        }
                    }
                });

    }

    /**
     * On failure the view shows its empty state and the message; on success every picture URL is
     * copied, in order, into a list passed alongside the parsed entity.
     */
    public void loadPhotos(String titleId, String resourceId) {
        ApiClient.requestInterface("YOUR_APP_ID",
                "pic", mPhotoModel.buildPhotoParams(titleId, resourceId), new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        PhotoEntity photoEntity = new Gson().fromJson(response, PhotoEntity.class);
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (PhotoEntity.PicsBean img : photoEntity.getPics()) {
                            imgUrls.add(img.getPicUrl());
                        }
                        if (getView() != null) {
                            getView().showPhotos(photoEntity, imgUrls);
                        }
                    }
                });
    }

    /**
     * tabLayout is sent as the text type parameter, so a value of 2 is sent as "2".
     */
    public void loadCommentCount(String titleId, String resourceId, int tabLayout) {
        ApiClient.requestInterface("YOUR_APP_ID",
                "infocount", mPariseModel.buildPraiseParams(titleId, resourceId, String.valueOf(tabLayout)), new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        //无需处理
                    }

                    @Override
                    public void onSuccess(String response) {
                        PariseNumBean pariseNumBean = new Gson().fromJson(response, PariseNumBean.class);
                        String count = pariseNumBean.getCommentnum();
                        // A count that is empty or "0" is not shown, so the view keeps whatever it
                        // displayed before.
                        if (!StringUtils.isEmpty(count) && !"0".equals(count) && getView() != null) {
                            getView().showCommentNum(count);
                        }
                    }
                });
    }

    /**
     * If the file already exists, the earlier download is reused and no request is made; otherwise
     * the image is saved as fileName plus ".png" under the public Pictures share folder.
     */
    public void downloadShareImage(String fileName, String imgUrl) {
        String shareDir = StorageUtils.getPublicDir(Environment.DIRECTORY_PICTURES) + "/share/";
        String shareImgUrl = shareDir + fileName + ".png";
        File shareImgFile = FileUtils.newFile(shareImgUrl);
        if (FileUtils.exists(shareImgFile)) {
            //已存在
            return;
        }
        HttpUtils.download(imgUrl)
                .saveDir(shareDir)
                .saveName(fileName + ".png")
                .execute(new RequestCallBack<File>() {
                    // Both outcomes are ignored; a failed download leaves no file, so a later call
                    // with the same name retries.
                    @Override
                    public void onFail(int code, String message) {
                        //无需处理
                    }

                    @Override
                    public void onSuccess(File file) {
                        //无需处理
                    }
                });
    }
}
