package com.eldero.android.weexlib.navigator;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open Weex pages: each page registers itself (with its bundle path) when it
 * renders, and goBack closes the page on top.
 */
public class WeexNavigator {

    private static final WeexNavigator INSTANCE = new WeexNavigator();

    private final List<WeakReference<Activity>> pages = new ArrayList<>();

    private WeexNavigator() {
    }

    public static WeexNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the page on top; a page rendered again moves to the top. Going back needs no more
     * than the page, so the path is not kept.
     */
    public synchronized void registerPage(Activity activity, String path) {
        removePage(activity);
        pages.add(new WeakReference<>(activity));
    }

    /**
     * Closes the page on top of the stack; does nothing when no page is open.
     */
    public synchronized void goBack() {
        removePage(null);
        if (!pages.isEmpty()) {
            Activity activity = pages.remove(pages.size() - 1).get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Drops the given page and every page already closed.
     */
    private void removePage(Activity page) {
        for (int i = pages.size() - 1; i >= 0; i--) {
            Activity activity = pages.get(i).get();
            if (activity == null || activity == page || activity.isFinishing() || activity.isDestroyed()) {
                pages.remove(i);
            }
        }
    }
}
