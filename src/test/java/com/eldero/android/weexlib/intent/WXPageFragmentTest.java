/*
 * Checks that a WXPageFragment added to a plain FragmentActivity renders the bundle URL passed to
 * newInstance into its container and keeps the error view hidden. It also checks that its
 * weexInstance answers module calls such as DHDevice.deviceType.
 */
package com.eldero.android.weexlib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.weexlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXPageFragmentTest {

    @Test
    public void tabPageRendersItsBundleAndReachesModules() {
        WeexPages.initEngine();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WXPageFragment fragment = WXPageFragment.newInstance("https://gov-app.example/weex/mine.js");
        // commitNow attaches the fragment synchronously, and idle then runs the render posted to
        // the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = fragment.getView();
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.container)).getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.expection_limit).getVisibility());
        List<Object> answers = new ArrayList<>();
        // The callback adds each answer to the list; deviceType must answer "android".
        fragment.weexInstance.callModuleMethod("DHDevice", "deviceType", null, answers::add);
        assertEquals("android", ((Map<?, ?>) answers.get(0)).get("data"));
    }
}
