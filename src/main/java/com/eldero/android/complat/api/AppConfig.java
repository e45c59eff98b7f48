package com.eldero.android.complat.api;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.PathUtils;

/**
 * The framework's configuration, filled by {@link #configure} at application start. The other
 * config classes (ApiConfig, config.AppConfig, BaseConfig, the two ComplatConfig and CoreConfig)
 * read their values from here. The upper-case names are the ones the Weex pages get; they always
 * hold the same values as their lower-case twins.
 */
public class AppConfig {

    /** Request code of the site selection page, checked again in onActivityResult. */
    public static int levelSeven = 7;

    /** The login page (one value for every login-url name of the framework). */
    public static String loginUrl = "";
    public static String personalCenterUrl = "";
    public static String confirmLoginUrl = "";
    public static String testBaseUrl = "";

    public static String baseUrl = "";
    public static String jisGateway = "";
    public static String appId = "";
    public static String appKey = "";
    public static String publicKey = "";
    public static String proxyApp = "";
    public static String mobileId = "";
    public static String siteId = "";
    public static String siteName = "";
    public static String clientId = "";
    public static String clientSecret = "";
    public static String deviceId = "";
    public static String saveDir = "";
    public static boolean encryptEnabled = false;

    /** Feature switches of the device, page-control and user components of the JS bridges. */
    public static boolean deviceEnabled = true;
    public static boolean pageControlEnabled = true;
    public static boolean userModuleEnabled = true;

    public static String MOBILE_ID = mobileId;
    public static String SITE_ID = siteId;
    public static String SITE_NAME = siteName;
    public static String JIS_APPMARK = appId;
    public static String JIS_APPWORD = appKey;
    public static String GATEWAY = baseUrl;
    public static String JIS_DECRYPT_SECRET = publicKey;
    public static boolean JIS_IS_DECRYPT_OUT = encryptEnabled;
    public static String JMUBA_CHANNELID_ANDROID = clientId;
    public static String JAPPLY_SITE_ID = clientSecret;

    private static final String KEY_SITE_ID = "SITEID";
    private static final String KEY_SITE_SORT_ID = "SITESORTID";
    private static final String KEY_SITE_NAME = "SITENAME";
    private static final String KEY_WEEX_BUNDLE_URL = "weexBundleUrl";

    protected AppConfig() {
    }

    /**
     * A null argument keeps the value the field already has. With no site given, the site chosen
     * on the site selection page (saved by saveSiteInfo) is used.
     */
    public static void configure(String dhBaseUrl, String signUrl, String defaultGw, String fileuploadUrl,
                                 boolean dhEncryptEnabled, String dhSecretKey, String dhAppKey, String dhPublicKey,
                                 String dhTestUrl, String mobileappid, String dhSiteid) {
        baseUrl = valueOr(dhBaseUrl, baseUrl);
        loginUrl = valueOr(signUrl, loginUrl);
        jisGateway = valueOr(defaultGw, jisGateway);
        encryptEnabled = dhEncryptEnabled;
        clientSecret = valueOr(dhSecretKey, clientSecret);
        appKey = valueOr(dhAppKey, appKey);
        publicKey = valueOr(dhPublicKey, publicKey);
        testBaseUrl = valueOr(dhTestUrl, testBaseUrl);
        mobileId = valueOr(mobileappid, mobileId);
        siteId = valueOr(dhSiteid, siteId);
        if (ContextHolder.getContext() != null) {
            if (dhSiteid == null || dhSiteid.isEmpty()) {
                siteId = ConfigUtils.getInstance().getString(KEY_SITE_ID, siteId);
                siteName = ConfigUtils.getInstance().getString(KEY_SITE_NAME, siteName);
            }
            deviceId = DeviceUtils.getDeviceId();
            saveDir = PathUtils.getDirectory("temp");
        }
        syncAliases();
    }

    /**
     * Stores the site picked on the site selection page; the site id and sort id are read back
     * under "SITEID" and "SITESORTID".
     */
    public static void saveSiteInfo(String sortId, String siteId, String siteName) {
        ConfigUtils prefs = ConfigUtils.getInstance();
        prefs.putString(KEY_SITE_SORT_ID, sortId);
        prefs.putString(KEY_SITE_ID, siteId);
        prefs.putString(KEY_SITE_NAME, siteName);
        AppConfig.siteId = siteId;
        AppConfig.siteName = siteName;
        syncAliases();
    }

    /**
     * Records the base address of the offline Weex pages; the Weex pages get it as "offlineUrl",
     * read from "weexBundleUrl".
     */
    public static void setWeexOfflineUrl(String url) {
        ConfigUtils.getInstance().putString(KEY_WEEX_BUNDLE_URL, url);
    }

    private static String valueOr(String value, String current) {
        return value != null ? value : current;
    }

    private static void syncAliases() {
        MOBILE_ID = mobileId;
        SITE_ID = siteId;
        SITE_NAME = siteName;
        JIS_APPMARK = appId;
        JIS_APPWORD = appKey;
        GATEWAY = baseUrl;
        JIS_DECRYPT_SECRET = publicKey;
        JIS_IS_DECRYPT_OUT = encryptEnabled;
        JMUBA_CHANNELID_ANDROID = clientId;
        JAPPLY_SITE_ID = clientSecret;
    }
}
