/*
 * Runs the launch screen. Each start reads the stored agreePolicy flag, then either goes straight
 * to startSplash or asks the presenter for the policy data, which comes back through
 * showPolicyDialog. startSplash requests the splash picture, starts locating, and schedules
 * openNext on the main-thread handler. onLocation sends the collect report with whatever place is
 * known. onDestroy drops the handler's pending callbacks so openNext cannot run after the screen
 * is gone.
 */
package com.eldero.android.product.component.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.LocationHelper;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.common.PushInitializer;
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.PrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 启动页。首次启动先请用户同意隐私政策（同意后记下 agreePolicy 并初始化推送，不同意则退出）；
 * 然后显示服务端下发的启动图，上报采集数据，SPLASH_DELAY_MS 后首次进入引导页（isFirst），否则进入首页。
 * The statics hold the user's place and whether statistics may be sent; the statistics code reads them.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    /**
     * These start as empty strings so readers never see null before locating ends.
     */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    /**
     * Set once the user has agreed to the privacy policy.
     */
    public static boolean statson = false;

    /**
     * Bound to the main looper so openNext runs on the UI thread. It is kept in a field so
     * onDestroy can cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView splashImage;

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void createPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void initView() {
        splashImage = findViewById(R.id.splash_iv);
        // 长按启动图保存到相册
        splashImage.setOnLongClickListener(v -> {
            presenter.checkFirstLaunch();
            return true;
        });
    }

    @Override
    protected void initData() {
        // agreePolicy defaults to false, so a fresh install always takes the dialog route.
        if (ConfigUtils.getInstance().getBoolean("agreePolicy", false)) {
            startSplash();
        } else {
            presenter.requestSecretParameter();
        }
    }

    /**
     * The dialog keeps its own consent text; its two links open the full texts the same request
     * serves (PrivacyPolicyActivity type 1 and 2).
     */
    @Override
    public void showPolicyDialog(JSONObject data) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, null, null, null, null);
        dialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onConfirm() {
                // Stored before startSplash runs, so later launches skip the dialog.
                ConfigUtils.getInstance().put("agreePolicy", true);
                // Push setup runs on a separate thread, off the UI thread.
                new Thread(() -> PushInitializer.initUmeng(getApplicationContext())).start();
                startSplash();
            }

            @Override
            public void onCancel() {
                // Declining closes the splash without storing agreePolicy, so the dialog appears
                // again on the next launch.
                finish();
            }

            @Override
            public void onLinkClick(int type) {
                PrivacyPolicyActivity.start(SplashActivity.this, type);
            }
        });
        dialog.show();
    }

    private void startSplash() {
        // Set here, once consent is known either from storage or from the dialog.
        statson = true;
        presenter.requestSplashData();
        // The helper reports through a main-looper handler, so onLocation runs on the UI thread.
        new LocationHelper(new Handler(Looper.getMainLooper(), this::onLocation)).start();
        // The delay runs alongside the picture request and locating. openNext waits for neither of
        // them.
        handler.postDelayed(this::openNext, AppConfig.SPLASH_DELAY_MS);
    }

    /**
     * The collect report goes out once the place is known, or without it when locating fails.
     */
    private boolean onLocation(Message msg) {
        // Any other message counts as a failed locate, and the statics keep their previous values,
        // which are empty on a first run.
        if (msg.what == LocationHelper.MSG_LOCATION) {
            province = msg.getData().getString("province", "");
            city = msg.getData().getString("city", "");
            district = msg.getData().getString("district", "");
        }
        // Only province and city go into the report; district is kept for other readers of the
        // statics.
        presenter.reportCollectData(province, city);
        return true;
    }

    private void openNext() {
        // isFirst defaults to true, so without a stored value the guide opens.
        if (ConfigUtils.getInstance().getBoolean("isFirst", true)) {
            HelpGuideActivity.start(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // finish removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    public void showSplashImage(String path) {
        // A null or empty path means there is no stored picture, and the image view is left as it
        // is.
        if (!StringUtils.isEmpty(path)) {
            new LoaderUtils.Builder().load(path).into(splashImage).show();
        }
    }

    @Override
    public void showSplashEntity(SplashEntity splashEntity) {
        // The picture comes through showSplashImage; the entity's settings are stored by the
        // presenter.
    }

    @Override
    public void showSaveSuccess() {
        ToastUtils.show(R.string.splash_save_success);
    }

    @Override
    public void showSaveFailure() {
        ToastUtils.show(R.string.splash_save_failure);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending openNext so it cannot start the next screen after the splash is
        // destroyed. Anything else posted on this handler is dropped too.
        handler.removeCallbacksAndMessages(null);
    }
}
