/*
 * Shows a light app's web page with a favourite toggle in the top bar. The launch helpers pack the
 * page URL, title, display flags, share fields and the app id, name and known favourite flag into
 * an Intent. initWidgets reads the app fields back and either trusts a "true" flag or asks the
 * server through isCollected. Tapping the icon calls cancelCollect or addCollect depending on the
 * ImageView's selected state, which is the only record of the favourite status. Each successful
 * change flips that state and posts a "collect"-tagged RxBus event.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.jst.bean.AppReadBean;
import com.eldero.android.weexlib.intent.WXPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * APP专题webview
 */
public class AppWebviewActivity extends WebviewCountActivity {

    /**
     * Extra keys for the app fields; initWidgets reads the same strings as literals, so renaming
     * one means changing both places.
     */
    public static final String APP_ID="app_id";
    public static final String APP_NAME="app_name";
    public static final String IS_COLLECT="isCollect";

    /**
     * Top-bar favourite icon; its selected state serves as the current favourite flag that
     * onCollectClick branches on.
     */
    private ImageView collectIv;

    private FavoriteModel favoriteModel;
    private UserModel userModel;
    //app id
    private String appId;
    //app名称
    private String appName;
    //是否收藏
    private String isCollect;

    @Override
    public int getContentViewId() {
        return R.layout.lightapp_webview;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();

        Intent intent = getIntent();
        // With a null intent, appId, appName and isCollect stay null, and the later requests pass
        // a null appId to the FavoriteModel param builders.
        if(intent != null){
            appId = intent.getStringExtra("app_id");
            appName = intent.getStringExtra("app_name");
            isCollect = intent.getStringExtra("isCollect");
        }

        favoriteModel = new FavoriteModel();
        userModel = new UserModel();

        collectIv = findViewById(R.id.top_collect_iv);

        // Only the exact string "true" skips the network check; null, "false", "TRUE" or any other
        // value calls checkCollectState, which can only turn the icon on.
        if("true".equals(isCollect)){
            collectIv.setSelected(true);
        }else{
            //判断是否收藏
            checkCollectState();
        }

        //收藏按钮
        collectIv.setOnClickListener(view -> {
            onCollectClick(view);
        });
    }

    /**
     * 收藏功能
     */
    private void onCollectClick(View view){
        // The icon's selected state decides the action, so a tap made before checkCollectState
        // answers treats the app as not yet a favourite.
        if(collectIv.isSelected()){
            //取消收藏
            cancelCollect();
        }else{
            //收藏
            addCollect();
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(){
        // Without a logged-in user that has a non-empty uuid, nothing happens here: no request and
        // no prompt, unlike addCollect, which opens the login page.
        UserInfoBean loginUser = userModel.getLoginUser();
        if(loginUser != null && !StringUtils.isEmpty(loginUser.getUuid())){
            // The same trailing "1" is passed in the cancel, collect and isCollected requests.
            Map<String, String> params = favoriteModel.buildCollectParams(loginUser.getUuid(),appId,"1");
            ApiClient.requestInterface("jmportalnzjk", "cancelCollect", params, new HttpCallback<String>() {
                @Override
                public void onFailure(int errCode, String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onSuccess(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // A missing "result" defaults to "false" and only an exact "true" counts
                        // as success; e.g. {"result":"true"} deselects the icon, while
                        // {"result":"false","message":""} shows the default failure toast.
                        String result = jsonObject.optString("result","false");
                        String message = jsonObject.optString("message","");
                        if("true".equals(result)){
                            //取消收藏成功
                            collectIv.setSelected(false);
                            // The payload is null, so listeners of the "collect" tag learn only
                            // that favourites changed, not which app.
                            RxBus.getInstance().postWithTag("collect",null);
                        }else{
                            ToastUtils.showShort(StringUtils.isEmpty(message)?"取消收藏失败":message);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON gets the same default toast and leaves the icon
                        // unchanged.
                        e.printStackTrace();
                        ToastUtils.showShort("取消收藏失败");
                    }
                }
            });
        }
    }

    /**
     * 添加收藏
     */
    private void addCollect(){

        UserInfoBean loginUser = userModel.getLoginUser();
        if(loginUser != null && !StringUtils.isEmpty(loginUser.getUuid())){
            //收藏
            Map<String, String> params = favoriteModel.buildUserCollectParams(loginUser.getUuid(),loginUser.getLoginname(),loginUser.getLoginname(),loginUser.getMobile(),appId,appName,"1");
            ApiClient.requestInterface("jmportalnzjk", "collect", params, new HttpCallback<String>() {
                @Override
                public void onFailure(int errCode, String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onSuccess(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String result = jsonObject.optString("result","false");
                        String message = jsonObject.optString("message","");
                        if("true".equals(result)){
                            //收藏成功
                            collectIv.setSelected(true);
                            // This is the same "collect" event as after cancelling, so listeners
                            // cannot tell an add from a remove.
                            RxBus.getInstance().postWithTag("collect",null);
                        }else{
                            ToastUtils.showShort(StringUtils.isEmpty(message)?"收藏失败":message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("收藏失败");
                    }
                }
            });

        }else{
            //登录
            gotoLogin();
        }
    }

    /**
     * 增加 标题 是否收藏状态 参数
     */
    public static void start(Activity activity, String url, String title,
                             String isGoBack, String topStle,String app_id,String app_name,String isCollect) {
        // The share arguments are filled with false and empty strings, so pages opened this way
        // carry no share data.
        startWithExtras(activity, url, title, isGoBack, topStle, false, "", "", "", "", "",app_id,app_name,isCollect);
    }

    /**
     * The name the tab pages and the history list call start by.
     */
    public static void intentActivity(Activity activity, String url, String title,
                                      String isGoBack, String topStle, String app_id, String app_name, String isCollect) {
        // Every parameter is forwarded unchanged to start; no history entry is written on this
        // path.
        start(activity, url, title, isGoBack, topStle, app_id, app_name, isCollect);
    }

    /**
     * Opened from an app list: the app also goes into the logged-in user's history of used apps
     * (keyed by uuid, as the history screen reads it), then the page starts.
     */
    public static void intentActivity(Activity activity, String url, String title,
                                      String isGoBack, String topStle, String app_id, String app_name, String isCollect,
                                      LightAppBean appBean) {
        // A fresh UserModel is built because this method is static; with nobody logged in, the
        // history write is skipped but the page still opens.
        UserInfoBean loginUser = new UserModel().getLoginUser();
        if (loginUser != null && !StringUtils.isEmpty(loginUser.getUuid())) {
            // The history row takes its fields from appBean, not from app_id and app_name, and is
            // stamped with the current time in milliseconds.
            AppReadBean appReadBean = new AppReadBean(appBean.getAppid(), loginUser.getUuid(), appBean.getAppname(), appBean.getUrl(),
                    appBean.getIconpath(), appBean.getIsopen(), appBean.getIsshowtopview(), appBean.getHudongtype(),
                    appBean.getLightapptype(), System.currentTimeMillis());
            DatabaseManager.getInstance().getAppReadDao().insertOrReplace(appReadBean);
        }
        start(activity, url, title, isGoBack, topStle, app_id, app_name, isCollect);
    }

    /**
     * 加入额外参数的启动方法
     */
    public static void startWithExtras(Activity activity, String url, String title,
                                       String isGoBack, String topStle, boolean hasShare, String shareTitle,
                                       String shareText, String shareUrl, String imagePath, String imageUrl,
                                       String app_id,String app_name,String isCollect) {
        // Apart from the three app keys, the extras use literal strings, so any reader must match
        // them exactly, including "TOP_TYOE".
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topStle);
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);
        intent.putExtra(APP_ID, app_id);
        intent.putExtra(APP_NAME,app_name);
        intent.putExtra(IS_COLLECT,isCollect);
        // Started from the caller's activity with no Intent flags.
        activity.startActivity(intent);
    }

    /**
     * 进行登录
     */
    private void gotoLogin(){
        // Opens the login page in a Weex screen; this activity does not retry the favourite
        // afterwards, so the user has to tap again.
        WXPageActivity.start(this, AppConfig.loginUrl,"登录");
    }

    /**
     * 查看是否收藏
     */
    private void checkCollectState(){
        UserInfoBean loginUser = userModel.getLoginUser();
        if(loginUser != null && !StringUtils.isEmpty(loginUser.getUuid())){
            // The check reuses buildDeleteParams with the same uuid, app id and "1" as the cancel
            // request.
            Map<String, String> params = favoriteModel.buildDeleteParams(loginUser.getUuid(),appId,"1");
            //是否收藏
            ApiClient.requestInterface("jmportalnzjk", "isCollected", params, new HttpCallback<String>() {
                // Failures are silent here, and the icon stays unselected.
                @Override
                public void onFailure(int errCode, String msg) {

                }

                @Override
                public void onSuccess(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String result = jsonObject.optString("result","false");
                        // Only a positive answer changes the icon, so a "false" result never
                        // deselects it.
                        if("true".equals(result)){
                            //已经收藏
                            collectIv.setSelected(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
