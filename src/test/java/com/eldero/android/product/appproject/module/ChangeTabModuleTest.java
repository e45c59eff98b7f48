/*
 * Checks that the "application" module's setStatusBarStyle, called with [style, fullscreen], sets
 * the decor view's system UI flags. Each assertion masks out a single flag, so other bits in the
 * visibility value do not matter.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "application".setStatusBarStyle from a Weex page (the tab switch is tested from the main screen
 * in StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeTabModuleTest {

    @Test
    public void darkStyleGivesDarkIconsAndFullscreenLaysThePageUnderTheBar() {
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/home.js", "首页");
        View decor = page.getWindow().getDecorView();

        // "Dark" sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons, and false leaves
        // the layout-fullscreen bit clear.
        WeexPages.call(page, "application", "setStatusBarStyle", "[\"Dark\",false]");
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The second call shows that each call also clears what the last one set: "Light" removes
        // the light-status-bar bit, and true sets the layout-fullscreen bit.
        WeexPages.call(page, "application", "setStatusBarStyle", "[\"Light\",true]");
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
