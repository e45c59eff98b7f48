/*
 * Application startup. attachBaseContext installs multidex before anything else runs. onCreate
 * then sets up fonts, config, the HTTP base URL, two database helpers, the JS SDK, Weex and its
 * named modules, another SDK and push pre-initialization. The full Umeng push setup runs on a
 * background thread, and only once the user has agreed to the policy and this is the main process.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.jssdklib.JsSdkManager;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.module.ChangeTabModule;
import com.eldero.android.product.appproject.module.GotoCenterModule;
import com.eldero.android.product.appproject.module.MJisLoginModule;
import com.eldero.android.product.appproject.module.MSweepFaceModule;
import com.eldero.android.product.appproject.module.NavigatorModule;
import com.eldero.android.product.appproject.module.QRCodeModule;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.common.PushInitializer;
import com.eldero.android.product.component.statistics.StatisticsModule;
import com.eldero.android.weexlib.WeexSdkInitializer;
import com.umeng.commonsdk.utils.UMUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class JSTApplication extends BaseApplication {
    private final String applicationName = "JmportalApplication";
    public static String appName = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must happen here, before onCreate, so classes in secondary dex files can be loaded on
        // Android versions without native multidex.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // setFontAttrId lets individual views pick a font through the fontPath attribute in
        // layouts.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("").setFontAttrId(R.attr.fontPath)
                .build());
        new ConfigUtils.Builder().init("");
        HttpClient.getInstance().setBaseUrl("https://gateway.example/api-gateway/jpaas-jags-server/interface/");
        // Done in Application.onCreate so the databases are set up before any activity of this
        // process starts.
        DatabaseManager.getInstance().init(this);
        com.eldero.android.product.utils.DbUtils.getInstance().init(this); // same jmportal.db, opened after DatabaseManager
        JsSdkManager.init(this);
        WeexSdkInitializer.init(this, "",
                "", "",
                "");
        // Each string is the module name Weex pages use to reach the class; registration follows
        // WeexSdkInitializer.init.
        WeexSdkInitializer.registerModuleSafely("application", ChangeTabModule.class); //自定义模块
        WeexSdkInitializer.registerModuleSafely("DHAnalytics", StatisticsModule.class);
        WeexSdkInitializer.registerModuleSafely("DHCenterModule", GotoCenterModule.class);
        WeexSdkInitializer.registerModuleSafely("", QRCodeModule.class); // 二维码模块
        WeexSdkInitializer.registerModuleSafely("auth", MSweepFaceModule.class);
        WeexSdkInitializer.registerModuleSafely("jislogin", MJisLoginModule.class);
        WeexSdkInitializer.registerModuleSafely("navigator", NavigatorModule.class);
        // sdk初始化
        hc.mhis.paic.com.essclibrary.EsscSdk.init(this, "");
        // Runs in every process and regardless of consent, unlike the full Umeng setup below.
        PushInitializer.preInitAccs(this);

        // The preference defaults to false, so a first launch before consent skips push setup;
        // onCreate runs once per process, hence the main-process check.
        if(PreferenceUtils.getInstance().getBoolean("agreePolicy", false) && UMUtils.isMainProgress(this)){ //在主进程执行该方法,并且点击同意隐私政策
            // A plain thread keeps startup off the main thread, but nothing waits for it, so push
            // may not be ready when the first screen appears.
            new Thread(this::initSdk).start();
        }
    }

    /**
     * Runs on the worker thread started in onCreate and uses the application context.
     */
    private void initSdk() {
        //初始化push sdk
        PushInitializer.initUmeng(getApplicationContext());
    }
}
