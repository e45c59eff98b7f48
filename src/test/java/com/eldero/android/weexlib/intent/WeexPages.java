package com.eldero.android.weexlib.intent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.weexlib.WeexSdkInitializer;
import com.taobao.weex.WXSDKInstance;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the Weex engine as the application does, opens pages the way their callers
 * do, and plays the JS side of a module call.
 */
public final class WeexPages {

    private WeexPages() {
    }

    public static Application initEngine() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        WeexSdkInitializer.init(app, "", "", "", "");
        return app;
    }

    /**
     * WXPageActivity.start from an activity, then the started page, rendered.
     */
    public static WXPageActivity open(String url, String title) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WXPageActivity.start(from, url, title);
        return launch(shadowOf(from).getNextStartedActivity());
    }

    public static WXPageActivity launch(Intent intent) {
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * weex.requireModule(module)[method](...args, callback) on the page; returns what the callback
     * got so far.
     */
    public static List<Object> call(AbsWeexActivity page, String module, String method, String args) {
        List<Object> answers = new ArrayList<>();
        page.weexInstance.callModuleMethod(module, method, args, answers::add);
        return answers;
    }

    /** The page's instance, for calls JS makes without a callback. */
    public static WXSDKInstance instance(AbsWeexActivity page) {
        return page.weexInstance;
    }

    public static WXSDKInstance instance(AbsWeexFragment page) {
        return page.weexInstance;
    }
}
