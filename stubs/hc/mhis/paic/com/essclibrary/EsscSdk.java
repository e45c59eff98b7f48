package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hc.mhis.paic.com.essclibrary.activity.EsscWebActivity;

/**
 * Stand-in for the entry of the ESSC (electronic social security card) SDK, whose other parts
 * are vendored in this package. init keeps the application context; startSdk opens the SDK's web
 * page on the given URL, and what the page reports through its JsBridge goes to the callback;
 * getThemeConfig gives the colours of the SDK's screens (none set: the layouts' own colours stay).
 */
public class EsscSdk {
    private static final EsscSdk instance = new EsscSdk();
    private static final ThemeConfig themeConfig = new ThemeConfig();
    private static Context appContext;
    private static String type;

    private SdkCallback callback;

    public interface SdkCallback {
        void onResult(String result);
    }

    public static class ThemeConfig {
        private String titleBarColor;
        private String titleTextColor;
        private String iconColor;
        private boolean statusBarDark;

        public String getTitleBarColor() {
            return titleBarColor;
        }

        public String getTitleTextColor() {
            return titleTextColor;
        }

        public String getIconColor() {
            return iconColor;
        }

        public boolean isStatusBarDark() {
            return statusBarDark;
        }
    }

    public static void init(Context context, String type) {
        appContext = context.getApplicationContext();
        EsscSdk.type = type;
    }

    public static EsscSdk getInstance() {
        return instance;
    }

    public static ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public void startSdk(Context context, String url, SdkCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(context, EsscWebActivity.class);
        intent.putExtra(EsscWebActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * What the SDK page reports, handed on to the caller of startSdk.
     */
    public void onPageResult(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
