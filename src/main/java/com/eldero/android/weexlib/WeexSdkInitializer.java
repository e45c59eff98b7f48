/*
 * Starts the Weex runtime for the app and keeps the signed-in user's tokens current. The init
 * entry points first store endpoint and key settings in AppConfig. They then start the Weex engine
 * with the app's own HTTP and image adapters, register native modules and UI components under the
 * names Weex pages use, and finally start the base library and the plugin container. The token
 * refresh reads an encrypted user record from Weex storage and a plain copy from the user_info
 * config, and asks the sjis service for new tokens. It writes the new tokens back to both places,
 * or clears the stored record when the request fails.
 */
package com.eldero.android.weexlib;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import c.common.lib.base.init.BaseInitializer;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.eldero.android.complat.core.callback.RequestCallBack;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ParamUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.extend.HttpAdapter;
import com.eldero.android.extend.ImageAdapter;
import com.eldero.android.extend.WXEventModule;
import com.eldero.android.weexlib.biometrics.BiometricsModule;
import com.eldero.android.weexlib.camera.ChooseImageModule;
import com.eldero.android.weexlib.captcha.CaptchaModule;
import com.eldero.android.weexlib.certify.SweepFaceModule;
import com.eldero.android.weexlib.communication.CommunicationModule;
import com.eldero.android.weexlib.component.WXJZVideo;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.eldero.android.weexlib.device.DeviceModule;
import com.eldero.android.weexlib.device.GetLocationModule;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.eldero.android.weexlib.launcher.LauncherModule;
import com.eldero.android.weexlib.login.LoginModule;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.eldero.android.weexlib.notification.NotificationModule;
import com.eldero.android.weexlib.pay.PayModule;
import com.eldero.android.weexlib.request.RequestModule;
import com.eldero.android.weexlib.share.ShareModule;
import com.eldero.android.weexlib.slider.WXIndicator;
import com.eldero.android.weexlib.slider.WXSlider;
import com.eldero.android.weexlib.storage.MyStorageModule;
import com.eldero.android.weexlib.storage.StorageModule;
import com.eldero.android.weexlib.upload.UploadModule;
import com.eldero.android.weexlib.voice.SpeechModule;
import com.eldero.android.weexlib.voice.TtsModule;
import com.eldero.android.weexlib.voice.VoiceModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.SimpleComponentHolder;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers never need an instance.
 */
public class WeexSdkInitializer {

    /**
     * 根据 AndroidManifest.xml 中 &lt;meta-data&gt; 配置加载 WXModule。
     *
     * @param app Application 实例
     * @param name AndroidManifest 中对应的 meta-data name
     * @return 加载成功返回对应模块 Class；未配置返回 null
     */
    private static Class<? extends WXModule> loadModuleClass(Application app, String name) throws Exception {
        // GET_META_DATA is needed for metaData to be filled in; if the package cannot be found,
        // NameNotFoundException goes up to the caller.
        ApplicationInfo ai = app.getPackageManager().getApplicationInfo(
                app.getPackageName(), PackageManager.GET_META_DATA);
        // metaData is null when the manifest has no meta-data entries at all, and the null check
        // turns that case into a null result instead of an exception.
        String className = ai.metaData != null ? ai.metaData.getString(name) : null;
        if (className != null) {
            // The cast is unchecked, so it does not verify that the class extends WXModule; a name
            // that cannot be loaded throws ClassNotFoundException, which initWithOptions catches.
            return (Class<? extends WXModule>) Class.forName(className);
        }
        // Null tells the caller to fall back to its bundled module.
        return null;
    }

    /**
     * 初始化 WeexSdk 组件
     */
    public static void init(Application app, String dhBaseUrl, String dhAppKey, String dhPublicKey, String dhTestUrl) {

        // Shorthand for initWithOptions with encryption on and the sign, gateway and upload URLs,
        // secret key, mobile app id and site id all null.
        WeexSdkInitializer.initWithOptions(app, dhBaseUrl, null, null, null, true, null, dhAppKey, dhPublicKey, dhTestUrl, null, null);
    }

    /**
     * 使用完整配置初始化 WeexSdk 组件
     */
    public static void initWithOptions(Application app, String dhBaseUrl, String signUrl, String defaultGw, String fileuploadUrl, boolean dhEncryptEnabled, String dhSecretKey, String dhAppKey, String dhPublicKey, String dhTestUrl, String mobileappid, String dhSiteid) {

        // All settings go into AppConfig in one call before the engine starts; refreshUserInfo
        // later reads AppConfig.appKey.
        AppConfig.configure(dhBaseUrl, signUrl, defaultGw, fileuploadUrl, dhEncryptEnabled, dhSecretKey, dhAppKey, dhPublicKey, dhTestUrl, mobileappid, dhSiteid);

        // Added before initialize so the values are already set when the engine starts.
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        // Network requests and image loads made by Weex pages go through the app's HttpAdapter and
        // ImageAdapter instead of the engine defaults.
        WXSDKEngine.initialize(app,
                new InitConfig.Builder()
                        .setHttpAdapter(new HttpAdapter())
                        .setImgAdapter(new ImageAdapter())
                        .build()
        );
        // Every registration below shares one try block, so the first exception skips all later
        // registrations, including BindingX; BaseInitializer and the plugin container still run
        // after the catch.
        try {
            // Each first argument is the name a Weex page uses to look up the module, so renaming
            // one breaks the pages that call it.
            WXSDKEngine.registerModule("event", WXEventModule.class);

            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHUser", LoginModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);

            WXSDKEngine.registerComponent("video", WXJZVideo.class, false);
            WXSDKEngine.registerComponent("indicator", WXIndicator.class, true);

            // The holder builds sliders with WXSlider's own Creator, and the one implementation
            // answers to both the slider and cycleslider tag names.
            WXSDKEngine.registerComponent(
                    new SimpleComponentHolder(
                            WXSlider.class, new WXSlider.Creator()
                    ),
                    true, "slider", "cycleslider"
            );

            // 优先使用 meta-data 中配置的模块，未配置时使用默认实现
            Class<? extends WXModule> authClazz = loadModuleClass(app, "");
            // A null result means no class is configured, so the bundled face module is used; a
            // class named in the manifest replaces it under the same auth name.
            WXSDKEngine.registerModule("auth", authClazz != null ? authClazz : SweepFaceModule.class);

            Class<? extends WXModule> jisLoginClazz = loadModuleClass(app, "");
            // Same override rule: a configured class wins, otherwise the bundled login module is
            // registered.
            WXSDKEngine.registerModule("jislogin", jisLoginClazz != null ? jisLoginClazz : JisLoginModule.class);

            Class<? extends WXModule> navigttorClazz = loadModuleClass(app, "");
            // Same override rule for navigator, falling back to WXNavigatorModule.
            WXSDKEngine.registerModule("navigator", navigttorClazz != null ? navigttorClazz : WXNavigatorModule.class);

            /** 注册 bindingx 扩展 */
            BindingX.register();

        } catch (Exception e) {
            // Failures are only printed, so startup goes on with whatever was registered before
            // the exception.
            e.printStackTrace();
        }
        // These two calls sit outside the try block and run even when registration failed; the
        // plugin container loads last, once the engine and built-in modules are set up.
        BaseInitializer.init(app);
        /** 初始化插件框架 */
        WeexPluginContainer.loadAll(app);
    }

    /**
     * 用来刷新用户信息的函数，使用refreshToken及sjis的接口地址进行刷新，若刷新成功则将token信息保存至userInfo中
     *
     * @param initListener 刷新结果回调函数，刷新请求成功或失败时进行回调
     */
    public static void refreshUserInfo(final RequestCallBack<String> initListener) {
        // The encrypted record is read through the engine's storage adapter, and the whole refresh
        // runs inside the listener, not before this method returns.
        IWXStorageAdapter storage = WXSDKEngine.getIWXStorageAdapter();
        storage.getItem("userInfo", res -> {
            // Two copies of the user record exist: a plain JSON string in the user_info config and
            // an encrypted copy in Weex storage, and a refresh needs both.
            String userInfo = ConfigUtils.getInstance("user_info").getString("userinfo", "");
            // requireNonNull throws inside the listener if the result has no data entry; the
            // literal undefined counts as no stored value.
            String data = Objects.requireNonNull(res.get("data")).toString();
            // If either record is missing, nothing happens and initListener is never called.
            if (!StringUtils.isEmpty(userInfo) && !"undefined".equals(data)) {
                try {
                    JSONObject object = new JSONObject(userInfo);
                    // The stored item is decrypted with the configured app key into a second JSON
                    // object, which gets the same token updates as the plain one.
                    String token = EncryptUtils.decrypt(data, AppConfig.appKey, "");
                    JSONObject objectNew = new JSONObject(token);

                    // The plain user record is sent as the parameters of getTokenbyRefreshtoken to
                    // the sjis service.
                    ApiClient.request("",
                            "sjis",
                            ParamUtils.buildParams("getTokenbyRefreshtoken", userInfo, false), false, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        // The payload arrives as a JSON string under data, so it
                                        // is parsed twice; a missing token or refreshtoken key
                                        // throws into the catch below.
                                        JSONObject jsonObject = new JSONObject(result);
                                        String data = jsonObject.getString("data");
                                        JSONObject dataJson = new JSONObject(data);
                                        object.put("token", dataJson.getString("token"));
                                        object.put("refreshtoken", dataJson.getString("refreshtoken"));

                                        objectNew.put("token", dataJson.getString("token"));
                                        objectNew.put("refreshtoken", dataJson.getString("refreshtoken"));
                                        // New tokens are written to both copies, plain into the
                                        // config and re-encrypted into storage, so the two stay in
                                        // step.
                                        ConfigUtils.getInstance("user_info").put("userinfo",object.toString());
                                        String newToken = EncryptUtils.encrypt(objectNew.toString(), AppConfig.appKey, "");
                                        storage.setItem("userInfo", newToken, null);

                                        // The caller gets the raw response string, not the parsed
                                        // tokens.
                                        if (initListener != null){
                                            initListener.onSuccess(result);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A response that cannot be parsed is treated like a
                                        // failed request: the encrypted record is removed and the
                                        // caller gets code -1.
                                        storage.removeItem("userInfo", null);
                                        if (initListener != null){
                                            initListener.onFail(-1, "");
                                        }
                                    }
                                }
                                @Override
                                public void onFail(int code, String msg) {
                                    // The server's code and message are not passed on; the caller
                                    // always sees -1.
                                    storage.removeItem("userInfo", null);
                                    if (initListener != null){
                                        initListener.onFail(-1, "");
                                    }
                                }
                            });
                } catch (JSONException e) {
                    // A parse error in either stored record is only printed, and the caller is not
                    // called back.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers one module and catches WXException, so one bad registration does not stop the
     * caller, unlike the shared try block in initWithOptions.
     */
    public static void registerModuleSafely(String name, Class<? extends WXModule> clazz) {
        try {
            WXSDKEngine.registerModule(name, clazz);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}
