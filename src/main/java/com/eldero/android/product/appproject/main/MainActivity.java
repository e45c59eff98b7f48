/*
 * Hosts the home screen: a HomeCenterFragment in the main_fram container, plus a debug button and
 * a floating robot button. On start the presenter loads a notice, which either shows a reminder
 * dialog or starts the version update. The update reports download progress through a local
 * broadcast that ProgressReceiver turns into the UpdateVersionView text. Offline message bundles
 * from the launch intent or later intents open either the message list or a web view. The progress
 * receiver and the update dialog are released in onDestroy.
 */
package com.eldero.android.product.appproject.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppStateUtils;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;
import com.eldero.android.product.widget.AttachButton;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.product.widget.PlaceholderDialog;
import com.eldero.android.product.widget.UpdateVersionView;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    private PlaceholderDialog widget;
    private com.tbruyelle.rxpermissions2.RxPermissions helper;

    @BindView(R.id.update_version)
    UpdateVersionView updateVersionView;
    @BindView(R.id.asBtn_debug)
    AttachSideButton debugAsBtn;
    @BindView(R.id.robot_image)
    AttachButton robotImage;

    private BroadcastReceiver progressReceiver;

    /**
     * Kept so onDestroy can dismiss a reminder that is still showing.
     */
    private CommonDialog updateDialog;

    private void openJstWebView(View view) {
        String url = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/builder/index.html";
        // Opens the fixed builder page with an empty title and top type "4".
        JSTWebViewActivity.openUrlWithTopType(this,url,"","4");
    }

    @Override
    public void showReminder(String title, String content, String type) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this)
                .setTitle(title)
                .setMessage(content);
        // Type "1" makes confirming close this activity. Any other type, including empty, makes
        // confirming start the version update.
        if ("1".equals(type)) {
            builder.setPositiveButton("确定", (d, w, i) -> {
                finishOnConfirm(d, w, i);
            });
        } else {
            builder.setPositiveButton("确定", (d, w, i) -> {
                    updateOnConfirm(d, w, i);
            });
        }
        updateDialog = builder.build(false);
        updateDialog.show();
    }

    private void finishOnConfirm(int which, String text, String inputData) {
        finish();
    }

    private void updateOnConfirm(int which, String text, String inputData) {
        startVersionUpdate();
    }


    /**
     * 注册一个下载进度广播
     */
    private void registerProgressReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // A null receiver gets a new ProgressReceiver. The field holds whatever was registered, so
        // unregisterProgressReceiver can remove it.
        progressReceiver = receiver == null ? new ProgressReceiver() : receiver;
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        // INSTANCE_DOWNLOAD is added to whatever filter is passed, so a caller's filter also
        // receives the progress broadcasts.
        intentFilter.addAction("INSTANCE_DOWNLOAD");
        LocalBroadcastManager.getInstance(getApplicationContext()).
                registerReceiver(progressReceiver, intentFilter);
    }

    /**
     * 注销下载进度广播
     */
    private void unregisterProgressReceiver() {
        if (progressReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .unregisterReceiver(progressReceiver);
            // Cleared so a later call finds nothing to unregister.
            progressReceiver = null;
        }
    }

    private class ProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String progress = intent.getStringExtra("progress");
                // The extra is read under the key "finsh" and defaults to true, so a broadcast
                // without it hides the progress view. With false, the view shows the progress
                // string, which may be null.
                boolean finish = intent.getBooleanExtra("finsh", true);
                if (finish) {
                    updateVersionView.setVisibility(View.GONE);
                } else {
                    updateVersionView.setVisibility(View.VISIBLE);
                    updateVersionView.setText(progress);
                }

            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        helper = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        presenter.loadNotice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // Results for AppConfig.levelSeven rebuild the home fragment only on RESULT_OK. All other
        // results go to the current fragment if it is a HomeCenterFragment, and are otherwise
        // dropped.
        if (requestCode == AppConfig.levelSeven) {
            if (resultCode != RESULT_OK) {
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, new HomeCenterFragment()).commit();
        } else if (fragment instanceof HomeCenterFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, handling ends here.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // Back is ignored while update progress is visible.
        if (updateVersionView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Exit needs two presses: the first shows the apply_exit toast, and a press that
        // isFastClick(2000) accepts cancels the toast and finishes.
        if (FastClickUtils.isFastClick(2000)) {
            ToastUtils.cancel();
            finish();
        } else {
            ToastUtils.showMessageRes(R.string.apply_exit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterProgressReceiver();
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (widget != null) {
            throw null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a bundle flagged OFFLINEMSG opens anything. An empty URL opens MessageActivity;
        // otherwise WebviewActivity loads the URL with empty title, back and top-type extras.
        if (intent != null && intent.getBundleExtra("OFFLINEMSGBUNDLE") != null) {
            Bundle bundle = intent.getBundleExtra("OFFLINEMSGBUNDLE");
            if (null != bundle) {
                if (bundle.getBoolean("OFFLINEMSG")) {
                    String url = bundle.getString("URL", "");
                    if (StringUtils.isEmpty(url)) {
                        Intent it = new Intent(this, MessageActivity.class);
                        startActivity(it);
                    } else {
                        Intent webIntent = new Intent(this, WebviewActivity.class);
                        webIntent.putExtra("URL", url);
                        webIntent.putExtra("TITLE", "");
                        webIntent.putExtra("ISGOBACK", "");
                        webIntent.putExtra("TOP_TYOE", "");
                        startActivity(webIntent);
                    }

                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean isAppForeground = AppStateUtils.isAppForeground(this);
        boolean isHomeForeground = AppStateUtils.isHomeForeground(this);
        boolean keyguardLocked = AppStateUtils.isKeyguardLocked(this);
        // The warning toast appears only when neither this app nor the home screen is in front and
        // the screen is not locked.
        if (!isAppForeground && !isHomeForeground && !keyguardLocked) {
            ToastUtils.showMessage(getString(R.string.warning));
        }
    }

    @Override
    protected void initView() {
        Intent it = getIntent();
        Fragment fragment = new HomeCenterFragment();
        // The launch intent's offline message bundle is handed to the fragment as arguments, and
        // opened as onNewIntent opens a later one.
        if (it != null && it.getBundleExtra("OFFLINEMSGBUNDLE") != null) {
            fragment.setArguments(it.getBundleExtra("OFFLINEMSGBUNDLE"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, fragment).commit();
        onNewIntent(it);
        debugAsBtn.setOnClickListener(new DebugMenuClickListener());
        robotImage.setOnClickListener(this::openJstWebView);
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slidingmenu_frame_center;
    }


    @SuppressLint("CheckResult")
    @Override
    public void startVersionUpdate() {
        // Passing the current field reuses an existing receiver, and a new ProgressReceiver is
        // created when none is set. The receiver is registered before checkUpdate runs.
        registerProgressReceiver(progressReceiver, null);
        new VersionUpdate(this).checkUpdate();
    }
}
