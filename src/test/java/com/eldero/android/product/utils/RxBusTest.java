/*
 * Checks that utils.RxBus and common.RxBus act as one bus: a post made under either name reaches a
 * subscriber on the other, but only when its tag matches.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.common.LoginEvent;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The jst screens listen and post on utils.RxBus, the login screens and modules on common.RxBus:
 * both are one bus.
 */
public class RxBusTest {

    @Test
    public void eventsCrossBetweenTheTwoNamesOfTheBusByTag() {
        List<String> homeTab = new ArrayList<>();
        List<String> loginScreens = new ArrayList<>();
        // Subscriber a listens for the "login" tag only, so the "logout" post below must not reach
        // it and its count stays at 1.
        Disposable a = RxBus.getInstace().toObservable("login").subscribe(e -> homeTab.add(e.tag));
        Disposable b = com.eldero.android.product.common.RxBus.getInstance().observeTag("auth_success")
                .subscribe((LoginEvent e) -> loginScreens.add(e.tag));

        com.eldero.android.product.common.RxBus.getInstance().postWithTag("login", null);
        com.eldero.android.product.common.RxBus.getInstance().postWithTag("logout", null);
        RxBus.getInstace().post("auth_success", null);

        assertEquals(1, homeTab.size());
        assertEquals(1, loginScreens.size());
        // Disposing both subscriptions keeps them off the shared singleton bus, so later tests do
        // not see them.
        a.dispose();
        b.dispose();
    }
}
