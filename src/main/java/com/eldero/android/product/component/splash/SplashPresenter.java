/*
 * Drives the splash screen by fetching splash configuration from the server, storing the login
 * type and a feature switch, and deciding whether the cached splash image is still current. The
 * server's flag is compared with the flag sent in the request: a changed flag replaces the cached
 * image, and an unchanged one reuses it. Every view call is guarded by a null check because
 * responses arrive asynchronously and the view may already be gone. Other methods send a
 * collection event, fetch policy data for a dialog and save the splash image to the album.
 */
package com.eldero.android.product.component.splash;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.FileDownloader;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SettingUtils;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter keyed to activity lifecycle events; the image download is tied to the DESTROY event
 * through the lifecycle provider.
 */
class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Preserent {

    /**
     * Supplies the request parameters, the image directory and the cached splash path that every
     * branch below relies on.
     */
    private SplashModel mSplashModel = new SplashModel();
    private StatisticsModel statisticsModel = new StatisticsModel();//用于上传每个用户的age等信息
    private UserModel userModel = new UserModel();//用于获取当前登录用户的信息

    @Override
    public void requestSplashData() {
        Map<String, String> params = mSplashModel.buildRequestParams();
        // This flag is sent to the server and also names the cached file "splash<flag>.jpg", so it
        // is kept to delete that file if the server flag differs.
        String flag = params.get("flag");
        ApiClient.requestInterface("jmportalnzjk", "splash", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SplashEntity splashEntity = null;
                // A malformed body leaves splashEntity null, and the method then returns without
                // touching the view.
                try {
                    splashEntity = new Gson().fromJson(result, SplashEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (splashEntity == null) {
                    //解析出错
                    return;
                }

                if (splashEntity.getLogintype() != null){
                    ConfigUtils.getInstance().put("login_type",splashEntity.getLogintype());
                }
                if (splashEntity.getOpengjr() != null){
                    // Only the exact string "1" enables the setting and any other non-null value
                    // disables it; a null value leaves it unchanged.
                    SettingUtils.setGjrEnabled(("1".equals(splashEntity.getOpengjr()) ? true : false));
                }

                final String s = splashEntity.getFlag();

                // A null server flag counts as unchanged. On a change, the new flag is saved
                // before the download because loadSplashImage reads "splash_flag" to name the new
                // file, while the old file is deleted using the old flag. For example, local flag
                // 3 and server flag 4 remove splash3.jpg and download splash4.jpg.
                if (s != null && !s.equals(flag)) {
                    //本地存储的flag与服务端的flag不一致
                    //1.保存ｆｌａｇ
                    ConfigUtils.getInstance().put("splash_flag", splashEntity.getFlag());
                    //２.删除本地图片
                    FileUtils.deleteFile(mSplashModel.localpic + "splash" + flag + ".jpg");

                    //2.下载图片
                    if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                        // Only the first picture in the list is downloaded.
                        String url = splashEntity.getPics().get(0).getPic();
                        loadSplashImage(url);
                    } else {
                        // When the new flag comes with no pictures, the view is told there is no
                        // image by passing null.
                        if (getView() != null)
                            getView().showSplashImage(null);
                    }
                } else {
                    //只有当本地没有图片的时候，才去下载网络图片，并展示
                    String localSplashPath = mSplashModel.getLocalSplashPath();
                    // The cached file is shown even if the server lists pictures, and the download
                    // below runs only when no cached path exists; with neither, no image call is
                    // made.
                    if (localSplashPath != null && !"".equals(localSplashPath)) {
                        showCachedSplash();
                    } else {
                        if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0) {
                            loadSplashImage(splashEntity.getPics().get(0).getPic());
                        }
                    }
                }

                // The entity reaches the view only when it has at least one picture, whichever
                // image branch ran.
                if (splashEntity.getPics() != null && splashEntity.getPics().size() > 0
                        && getView() != null)
                    getView().showSplashEntity(splashEntity);

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the view receives the message, then an empty image path, then a null
                // entity.
                if (getView() != null) {
                    getView().showError(errorMsg);
                    getView().showSplashImage("");
                    getView().showSplashEntity(null);
                }
            }
        });
    }


    /**
     * Asks the model to save the splash image to the album and passes the boolean outcome to the
     * view as success or failure.
     */
    @Override
    public void checkFirstLaunch() {
        if (mSplashModel.saveSplashToAlbum()) {
            if (getView() != null) {
                getView().showSaveSuccess();
            }
        } else {
            if (getView() != null) {
                getView().showSaveFailure();
            }
        }
    }

    @Override
    public void reportCollectData(String province, String city) {
        UserInfoBean userInfoBean = userModel.getLoginUser();
        // Event type "1" is sent for this collection call, and the response is only logged.
        final String type = "1";
        ApiClient.requestInterface("jmubanjzk", "jdaascollect", statisticsModel.buildCollectParams(userInfoBean, province, city, type), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("HC", "数据埋点:" + result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.i("HC", "数据埋点:" + errorMsg);
            }
        });
    }

    /**
     * Downloads into the model's image directory under "splash" + stored flag + ".jpg", with the
     * request bound to the activity DESTROY event. On failure the view falls back to the model's
     * local splash path.
     */
    private void loadSplashImage(String picUrl) {
        String splashFlag = ConfigUtils.getInstance().getString("splash_flag","");
        FileDownloader.load(picUrl)
                .setDir(mSplashModel.localpic)
                .setFileName("splash" + splashFlag + ".jpg")
                .enqueue(getLifecycleProvider(), ActivityEvent.DESTROY, new HttpCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        if (getView() != null)
                            getView().showSplashImage(result.getPath());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null)
                            getView().showSplashImage(mSplashModel.getLocalSplashPath());
                    }
                });
    }

    public void showCachedSplash() {
        if (getView() != null) {
            getView().showSplashImage(mSplashModel.getLocalSplashPath());
        }
    }

    /**
     * Posts an empty parameter map and passes the "data" object to the policy dialog only when
     * "success" is true; a missing field reads as false, and parse errors or request failures show
     * nothing.
     */
    public void requestSecretParameter() {
        ApiClient.requestInterface("jmportalnzjk", "findSecretParameter", new HashMap<String, String>(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.optBoolean("success", false);
                    if (success) {
                        JSONObject jsonInfo = json.optJSONObject("data");
                        if (jsonInfo != null) {
                            if (getView() != null){
                                getView().showPolicyDialog(jsonInfo);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }


}
