/*
 * Opens WXPageActivity pages through WeexPages and checks the page shell around the Weex instance.
 * The title comes from the open call, and the container holds a single rendered child. Module
 * calls are answered through callbacks. Tapping the error view, or a debug refresh broadcast,
 * renders the page again with a new WXSDKInstance. Back finishes only the page on top.
 */
package com.eldero.android.weexlib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.weexlib.R;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXPageActivityTest {

    @Before
    public void setUp() {
        // Every test needs the engine and its registered modules before any page opens.
        WeexPages.initEngine();
    }

    /** A module WeexSdkInitializer registers is reached by name and answers. */
    @Test
    public void registeredModuleAnswersThroughItsCallbackOnAnOpenedPage() {
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/home.js", "首页");

        assertEquals("首页", ((TextView) page.findViewById(R.id.weex_title)).getText().toString());
        // Exactly one rendered root view sits in the container.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.container)).getChildCount());
        List<Object> answers = WeexPages.call(page, "DHDevice", "deviceModel", null);
        assertEquals(1, answers.size());
        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        // Code 1 with Build.MODEL as its data is deviceModel's success answer.
        assertEquals(1, result.get("code"));
        assertEquals(Build.MODEL, result.get("data"));
    }

    @Test
    public void errorViewRefreshAndDebugBroadcastRenderTheSamePageAgain() {
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/home.js", "首页");
        View error = page.findViewById(R.id.expection_limit);
        WXSDKInstance first = page.weexInstance;

        // Reports a render failure on the first instance, which must make the error view visible.
        page.onException(first, "-1", "network");
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        // The re-render is posted to the main looper; idle runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        // The retry builds a new instance instead of reusing the one that failed.
        assertNotSame(first, page.weexInstance);

        WXSDKInstance second = page.weexInstance;
        // Sent through LocalBroadcastManager, so the page must be listening there for the debug
        // refresh action.
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, page.weexInstance);
        // After two re-renders the container still holds one child, so each new render must remove
        // the old view.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void backClosesOnlyThePageOnTop() {
        WXPageActivity below = WeexPages.open("https://gov-app.example/weex/list.js", "列表");
        WXPageActivity top = WeexPages.open("https://gov-app.example/weex/detail.js", "详情");

        // Back on the top page must leave the page below it open.
        top.onBackPressed();
        assertTrue(top.isFinishing());
        assertFalse(below.isFinishing());
        // The title bar's back icon must finish the page just as the back key does.
        below.findViewById(R.id.top_back_iv).performClick();
        assertTrue(below.isFinishing());
    }
}
