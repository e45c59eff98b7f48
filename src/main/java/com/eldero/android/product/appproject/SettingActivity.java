/*
 * Settings screen that binds rows of its layout to actions such as font size, push messages, cache
 * clearing, update checks, feedback, sharing and the about and policy pages. initView reads the
 * stored push flag and font position, sets click handlers and makes sure a share image exists;
 * initData then registers a local download-progress receiver, computes the cache size and asks the
 * server whether a newer version exists. Push toggling and font changes both end in a
 * SettingHandler message whose what code (1 to 4) chooses the UI update. The static loading dialog
 * is shown before a push call and dismissed by that handler or in onDestroy.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.PathUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.ListDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.CacheCallback;
import com.eldero.android.product.appproject.navigation.CacheManager;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.component.versionupdate.VersionUpdateModel;
import com.eldero.android.product.widget.UpdateVersionView;
import com.eldero.android.weexlib.share.ShareCallback;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * · 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.fontsize_l1)
    LinearLayout fontsizeL1;//字号
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.push_ll)
    LinearLayout pushLl;  /**信息推送 */
    @BindView(R.id.push_chooseimg)
    ImageView push_bg;
    @BindView(R.id.clear_cache_l1)
    LinearLayout clearCacheL1;//清理缓存
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.check_update_ll)
    LinearLayout checkUpdateLl;  //检查新版本
    @BindView(R.id.check_update_new)
    TextView checkUpdateNew;
    @BindView(R.id.check_version_tv)
    TextView checkVersionTv;
    @BindView(R.id.feedback_l1)
    LinearLayout feedbackL1;
    @BindView(R.id.shareapp_l1)
    LinearLayout shareappLl;
    @BindView(R.id.ahoutus_l1)
    LinearLayout ahoutusL1;
    @BindView(R.id.update_version)
    UpdateVersionView updateVersionView;

    @BindView(R.id.policy)
    LinearLayout policy;
    @BindView(R.id.privacy)
    LinearLayout privacy;

    /**
     * Holds only a weak reference to this activity; push and font-size label updates all go
     * through it.
     */
    private SettingHandler handler;
    private CacheManager cacheManager;
    /**
     * Static so that the static SettingHandler can dismiss it; a new one replaces it on every push
     * toggle made while the window has focus, and onDestroy clears it.
     */
    private static LoadingDialog progressDialog;
    private VersionUpdateModel versionModel;
    private UserModel userModel;

    /**
     * Mirrors the stored issetting_pushopen flag; togglePush branches on it, and the push
     * callbacks change it together with the stored value.
     */
    private Boolean pushEnabled;  //字段保存信息推送存储状态
    /**
     * Set by registerDownloadReceiver and set back to null by unregisterDownloadReceiver, so a
     * second unregister does nothing.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Folder path ending in a slash, set by saveDefaultShareImage; the share action appends
     * default.png to it.
     */
    private String sharePath;


    @Override
    protected int getLayoutId() {
        return R.layout.product_setting;//布局
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        userModel = new UserModel();//提供数据的业务处理
        cacheManager = new CacheManager();//缓存管理器
        versionModel = new VersionUpdateModel();//版本更新
        handler = new SettingHandler(this);
        // False when the flag was never stored, so push starts out shown as off.
        pushEnabled = ConfigUtils.getInstance().getBoolean("issetting_pushopen", false);//信息推送(布尔标记)
        push_bg.setImageResource(pushEnabled ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);//开关
        checkVersionTv.setText("当前版本v2.1.2");//版本
        //顶部标题栏
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        //点击事件
        fontsizeL1.setOnClickListener(this);
        pushLl.setOnClickListener(this);
        clearCacheL1.setOnClickListener(this);
        checkUpdateLl.setOnClickListener(this);
        feedbackL1.setOnClickListener(this);
        shareappLl.setOnClickListener(this);
        ahoutusL1.setOnClickListener(this);
        policy.setOnClickListener(this);
        privacy.setOnClickListener(this);
        // Has to run after handler is created above, because the font label is set through the
        // handler.
        initFontSize();//字体大小
        saveDefaultShareImage();//分享图片
    }

    @Override
    public void onInitFinished() {

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // Passing null for both arguments installs a DefaultBroadcastReceiver that listens for
        // INSTANCE_DOWNLOAD.
        registerDownloadReceiver(downloadReceiver, null);//注册下载监听
        refreshCacheSize();//缓存大小
        loadUpdateState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fontsize_l1://字号
                // The clicked index is saved as font_pos by applyFontSize; these four entries give
                // indices 0 to 3, which the handler turns back into the same labels.
                new ListDialog.ListDialogBuilder(this).addItems(new String[]{"小号", "标准", "中号", "大号"})
                        .setOnItemClickListener((tag, which) -> applyFontSize(tag, which)).create().show();
                break;
            case R.id.push_ll://信息推送开关
                togglePush();
                break;
            case R.id.clear_cache_l1://清理缓存
                //判断是否存在缓存
                if (StringUtils.isEmpty(cacheSizeTv.getText().toString())) {
                    ToastUtils.show(R.string.no_clear);
                    return;
                }
                // Only the positive button clears anything; the negative button just closes the
                // dialog.
                new CommonDialog.CommonDialogBuilder(this).setMessage("是否需要清空所有缓存")
                        .setPositiveButton("清空", (i, s, s1) -> confirmClear(i, s, s1))
                        .setNegativeButton("取消", (i, s, s1) -> {
                        }).create().show();
                break;
            case R.id.check_update_ll:  //检查新版本
                VersionUpdate vu = new VersionUpdate(this);
                vu.checkUpdateFrom("about");   //about参数
                break;
            case R.id.feedback_l1://投诉建议
                Intent intent = new Intent(this, OpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.shareapp_l1://分享给好友
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(getString(R.string.sahreapp_title));//标题
                oks.setTitleUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/operation_files/rule/shareApp.html");//链接
                oks.setText(getString(R.string.sahreapp_text));//内容
                // sharePath already ends in a slash, so this names the launcher-icon copy written
                // by saveDefaultShareImage.
                oks.setImagePath(sharePath + "default.png");//图片
                oks.setUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/operation_files/rule/shareApp.html");
                // Only onComplete is overridden, so only a completed share calls exchangeCredits.
                oks.setCallback(new ShareCallback() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {//分享完成后(积分)
                        //运营统计-积分兑换
                        exchangeCredits();
                    }
                });
                oks.setSilent(false);
                oks.show(this);
                break;
            case R.id.ahoutus_l1:
                AboutUsActivity.start(this);//关于我们
                break;
            case R.id.policy:
                // The second argument selects which page PrivacyPolicyActivity opens: 1 for this
                // row, 2 for the privacy row.
                PrivacyPolicyActivity.start(this, 1);
                break;
            case R.id.privacy:
                PrivacyPolicyActivity.start(this, 2);
                break;
        }
    }


    /**
     * 初始化字号大小
     */
    private void initFontSize() {
        // Sends the same what=4 message as applyFontSize, with position 1 (the standard label)
        // when nothing is stored. handleMessage is called directly, so the label changes at once
        // on this thread instead of being queued.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = ConfigUtils.getInstance().getInt("font_pos", 1);//字号大小
        handler.handleMessage(msg);
    }

    /**
     * 保存默认分享图片
     */
    private void saveDefaultShareImage() {
        try {
            // The launcher icon is decoded and written only when default.png is missing, so later
            // launches reuse the existing file.
            sharePath = PathUtils.getExternalPublicPath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(sharePath + "default.png")) {
                ImageUtils.save(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher),
                        sharePath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the rest of initView still runs.
            e.printStackTrace();
        }
    }

    /**
     * Fits the dialog's three-argument button callback; all the arguments are ignored.
     */
    private void confirmClear(int which, String tag, String content) {
        clearCache();//清理缓存
    }

    private void applyFontSize(String tag, int which) {
        // Persisting before updating the label lets initFontSize show the same choice the next
        // time the screen opens.
        ConfigUtils.getInstance().put("font_pos", which);
        Message msg = new Message();
        msg.what = 4;
        msg.obj = which;
        handler.handleMessage(msg);
    }

    /**
     * Shows the loading dialog only while the window has focus, then asks the push agent to
     * disable or enable itself depending on pushEnabled. On success the flag and stored value flip
     * and message 2 (off) or 1 (on) updates the icon; on failure message 3 only dismisses the
     * dialog and the state stays as it was.
     */
    public void togglePush() {//信息推送切换状态(取消、开启)
        if (pushEnabled) {
            if (this.hasWindowFocus()) {
                progressDialog = new LoadingDialog.LoadingDialogBuilder(this).setIconType(LoadingDialog.ICON_TYPE_LOADING).setMessage(getString(R.string.please_wait)).create();
                progressDialog.show();
            }
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    //handler统一处理UI，运行在UI线程中
                    pushEnabled = false;
                    ConfigUtils.getInstance().put("issetting_pushopen", false);
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(String s, String s1) {
                    handler.sendEmptyMessage(3);
                    ToastUtils.show(R.string.setting_pushinfo_close_error);
                }
            });
        } else {
            if (this.hasWindowFocus()) {
                progressDialog = new LoadingDialog.LoadingDialogBuilder(this).setIconType(LoadingDialog.ICON_TYPE_LOADING).setMessage(getString(R.string.please_wait)).create();
                progressDialog.show();
            }
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    pushEnabled = true;
                    ConfigUtils.getInstance().put("issetting_pushopen", true);
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(String s, String s1) {
                    handler.sendEmptyMessage(3);
                    ToastUtils.show(R.string.setting_pushinfo_open_fail);
                }
            });
        }
    }

    /**
     * A null receiver falls back to DefaultBroadcastReceiver and a null filter to a new empty one;
     * INSTANCE_DOWNLOAD is added in both cases. The local broadcast manager delivers only
     * broadcasts sent within this app process.
     */
    public void registerDownloadReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        downloadReceiver = receiver == null ? new DefaultBroadcastReceiver() : receiver;
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        intentFilter.addAction("INSTANCE_DOWNLOAD");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Called from onDestroy; the null check makes a repeated call a no-op.
     */
    public void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * 广播接收器，接收下载进度
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing finsh extra counts as finished and hides the progress view. With
            // finsh=false and progress "45%", the view becomes visible and shows 45%.
            if (intent != null) {
                String progress = intent.getStringExtra("progress");
                boolean isFinished = intent.getBooleanExtra("finsh", true);
                if (isFinished) {
                    updateVersionView.setVisibility(View.GONE);
                } else {
                    updateVersionView.setVisibility(View.VISIBLE);
                    updateVersionView.setText(progress);
                }
            }
        }
    }

    private void loadUpdateState() {//版本更新
        // The response is parsed as JSON: hasnew of "1" or "2" shows the new-version marker, and
        // any other value or a missing key hides it. A parse error is only logged and leaves the
        // marker as it was; a failed request changes nothing.
        ApiClient.request("jmportalnzjk", "versionupdate", versionModel.buildParams(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String hasnew = json.optString("hasnew", "");//是否需要更新
                    if ("1".equals(hasnew) || "2".equals(hasnew)) {
                        checkUpdateNew.setVisibility(View.VISIBLE);
                        return;
                    }
                    checkUpdateNew.setVisibility(View.GONE);//红点
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void clearCache() {//缓存清理
        // Only onCleared matters here; it recomputes the size so the label, which the clear-cache
        // click tests for emptiness, matches the cleared cache.
        cacheManager.clearCache(new CacheCallback() {
            @Override
            public void onSizeComputed(String text) {
            }

            @Override
            public void onCleared() {//清理完成，再次获取缓存大小
                refreshCacheSize();
                ToastUtils.show(R.string.no_clear);//toast提示
            }
        });
    }

    private void refreshCacheSize() {
        // Only onSizeComputed matters here; its text goes straight into the label.
        cacheManager.computeCacheSize(new CacheCallback() {
            @Override
            public void onCleared() {
            }

            @Override
            public void onSizeComputed(String catheSize) {//缓存大小
                cacheSizeTv.setText(catheSize);
            }
        });
    }
    /**
     * 运营统计-积分兑换-----------------------------
     */

    private void exchangeCredits() {
        // Without stored user info, no request is sent.
        UserInfoBean info = userModel.getUserInfo();
        if (info == null) return;
        // One millisecond timestamp fills both uniquecode and appid, so shares made in different
        // milliseconds send different values.
        Date d = new Date();
        Map<String, String> params = new HashMap<>();
        params.put("account", info.getLoginname());// 用户名
        params.put("mobile", info.getMobile());//用户电话
        params.put("name", info.getName());//用户昵称
        params.put("pointtype", "推荐APP");//兑换类型
        params.put("uniquecode", d.getTime() + "");//唯一数
        params.put("appid", d.getTime() + "");
        // A toast shows only when success is true, using the message field; if that field is
        // missing, getString throws JSONException, which is only logged. A failed request shows
        // its error text.
        ApiClient.request("operationnzjk", "creditsexchange", params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {//判断是否成功兑换
                try {
                    JSONObject json = new JSONObject(response);
                    boolean success = json.optBoolean("success", false);
                    if (success) {
                        ToastUtils.showMessage(json.getString("message"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showMessage(msg);
            }
        });
    }

    /**
     * Static with a weak reference, so a queued message does not keep the activity alive. The what
     * codes are 1 for push on, 2 for push off, 3 for a failed toggle (dismiss only) and 4 for
     * setting the font label from msg.obj.
     */
    private static class SettingHandler extends Handler {
        private WeakReference<SettingActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The dialog is dismissed only when one was shown (it is not while the window has
                // no focus); the icon and the toast follow the new state in either case.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                activityRef.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                ToastUtils.show(R.string.setting_pushinfo_open);
            } else if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                activityRef.get().push_bg.setImageResource(R.drawable.checkbox_setting_off);
                ToastUtils.show(R.string.setting_pushinfo_close);
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else if (msg.what == 4) {//显示字体大小
                // msg.obj is turned into a string before parsing, so the stored Integer and the
                // int dialog index are handled the same way; a value that doesn't parse falls back
                // to 1.
                int which;
                try {
                    which = Integer.parseInt(msg.obj + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    which = 1;
                }
                // Positions 4 and 5 have labels here although the dialog offers only 0 to 3; any
                // other value leaves the label unchanged.
                switch (which) {
                    case 0:
                        activityRef.get().zhong.setText("小号");
                        break;
                    case 1:
                        activityRef.get().zhong.setText("标准");
                        break;
                    case 2:
                        activityRef.get().zhong.setText("中号");
                        break;
                    case 3:
                        activityRef.get().zhong.setText("大号");
                        break;
                    case 4:
                        activityRef.get().zhong.setText("超大");
                        break;
                    case 5:
                        activityRef.get().zhong.setText("巨无霸");
                        break;
                }
            }
        }

        private SettingHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and dismisses and clears the static dialog, so neither outlives
        // this screen.
        super.onDestroy();
        unregisterDownloadReceiver();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
