package com.eldero.android.product.jst;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.utils.DbUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/**
 * What the tab tests share: the app's stores and the stand-in server as at start, a tab shown in
 * a host activity, views found and clicked by their text, and the screen a click started.
 */
public final class TabsScreens {

    private TabsScreens() {
    }

    public static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        DbUtils.getInstance().init(app);
        TestServer.start();
    }

    public static FragmentActivity show(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** Waits until a view showing {@code text} is laid out under {@code root}. */
    public static TextView await(View root, String text) throws InterruptedException {
        TestServer.await(() -> find(root, text) != null);
        return find(root, text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view that takes clicks from the one showing {@code text}. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static Intent started(Activity host, Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        if (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", expected " + screen.getSimpleName());
        }
        return intent;
    }

    /** Whether one of the intent's extras (or a bundle's) holds {@code value}. */
    public static boolean carries(Bundle extras, Object value) {
        for (String key : extras.keySet()) {
            Object extra = extras.get(key);
            if (value.equals(extra) || extra instanceof Bundle && carries((Bundle) extra, value)) {
                return true;
            }
        }
        return false;
    }
}
