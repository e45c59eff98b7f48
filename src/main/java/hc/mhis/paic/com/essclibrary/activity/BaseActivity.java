/*
 * Base screen for the library's activities: it pins text to a font scale of 1.0, applies the SDK
 * theme colors, and fixes the setup order for subclasses. onCreate first inflates the subclass
 * layout. It then reads the title bar, title text and icon colors from EsscSdk.getThemeConfig()
 * into protected fields and tints the status bar, and only after that calls onInit, so subclass
 * setup can rely on both the views and the colors. The color helpers parse the stored strings on
 * every call, so subclasses should call them only for colors that are set.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import sdk.core.android.lib.common.log.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSdk;
import hc.mhis.paic.com.essclibrary.util.StatusBarUtils;

/**
 * 禁止修改字体大小
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Color strings taken from the theme config and parsed with Color.parseColor only when used.
     * They stay null when there is no theme config, and titleBarColor is reset to null if it fails
     * to parse.
     */
    protected String titleBarColor;
    protected String titleTextColor;
    protected String iconColor;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        try {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Any font scale other than 1.0 is reset. For example, a system setting of 1.3 becomes
            // 1.0, so scaledDensity equals density and sp sizes render like dp sizes.
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // From API 17 the resources come from a context built with the adjusted
                    // configuration; older versions update the existing resources in place
                    // instead.
                    Context context = createConfigurationContext(configuration);
                    resources = context.getResources();
                    metrics.scaledDensity = metrics.density * configuration.fontScale;
                } else {
                    resources.updateConfiguration(configuration, metrics);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and the unadjusted resources are returned.
            LogUtils.log("fontsize", e.toString() + "");
        }
        return resources;
    }

    /**
     * 各个初始化控件操作去子类的onInit()中执行。
     */
    protected abstract void onInit(Bundle savedInstanceState);

    /**
     * 返回布局id
     */
    protected abstract int getLayoutId();

    protected void tintIcon(ImageView button, int resId) {
        // iconColor must be a parseable color string or parseColor throws; wrapping with
        // DrawableCompat lets the tint apply on older platform versions too.
        Drawable icon = getResources().getDrawable(resId);
        icon = DrawableCompat.wrap(icon);
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(Color.parseColor(iconColor)));
        button.setImageDrawable(icon);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 or less skips setContentView, leaving the subclass to set its own
        // content in onInit.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        // The theme is read before onInit so that subclass color code finds the fields already
        // filled.
        loadThemeConfig();

        onInit(savedInstanceState);
    }


    private void loadThemeConfig() {
        try {
            if (EsscSdk.getThemeConfig() != null) {
                LogUtils.print("正常----");
                titleBarColor = EsscSdk.getThemeConfig().getTitleBarColor();
                titleTextColor = EsscSdk.getThemeConfig().getTitleTextColor();
                iconColor = EsscSdk.getThemeConfig().getIconColor();
                setStatusBarDark();
            }
            // This also runs when there is no theme config, but the field is then still null, so
            // the status bar color is left untouched.
            if (titleBarColor != null) {
                LogUtils.print("titleColor不空----");

                int barColor;
                try {
                    barColor = Color.parseColor(titleBarColor);
                } catch (RuntimeException e) {
                    // Clearing the field before rethrowing keeps later isEmpty checks from passing
                    // an unparseable color to setTitleBarColor; the outer catch only logs the
                    // error.
                    titleBarColor = null;
                    throw e;
                }
                StatusBarUtils.setStatusBarColor(this, barColor);
            }
        } catch (Exception e) {
            LogUtils.log("titleError", e.toString());
        }
    }

    //    设置状态栏图标为浅色或深色
    private void setStatusBarDark() {
        // Light status bar icons exist only from API 23. If isStatusBarDark is true, all system UI
        // flags are cleared. If false, the light status bar flag is set, which draws dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EsscSdk.getThemeConfig().isStatusBarDark())
                this.getWindow().getDecorView().setSystemUiVisibility(0);
            else
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the screen; repeated events from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each view parses titleTextColor again, and a null or invalid value throws, so callers check
     * it first.
     */
    protected void setTitleTextColor(TextView... textViews) {
        for (TextView t : textViews) {
            t.setTextColor(Color.parseColor(titleTextColor));
        }
    }


    protected void setTitleBarColor(View view) {
        view.setBackgroundColor(Color.parseColor(titleBarColor));
    }

    protected void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
