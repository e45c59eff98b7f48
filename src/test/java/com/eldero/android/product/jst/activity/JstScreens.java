package com.eldero.android.product.jst.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.robolectric.Robolectric;

/**
 * What the JST screen tests share: a signed-in user of their own, the Weex navigator a page calls
 * to reach the screens, and the screen an intent starts.
 */
final class JstScreens {

    private JstScreens() {
    }

    /** Keeps a user as the app does after a login; each test class signs in its own uuid. */
    static UserInfoBean signIn(String uuid) {
        UserInfoBean user = new UserInfoBean(uuid, "30001", uuid, "测试用户", "13900000009", "1", "1", "1", "", "", "");
        new UserModel().saveUser(user);
        return user;
    }

    /** navigator.push(options) from a Weex page; the intent the navigator started. */
    static Intent navigate(String options) {
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/mine.js", "");
        WeexPages.call(page, "navigator", "push", "[" + options + "]");
        return shadowOf(page).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The screen {@code from} started last, built from its intent. */
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return launch(shadowOf(from).getNextStartedActivity());
    }
}
