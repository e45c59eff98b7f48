/*
 * Runs the whole first start once and prints each step instead of asserting. It goes from the
 * launcher activity named in the manifest, through the splash with its privacy consent dialog and
 * the guide, to the main screen's tabs and the visible texts of the first tab. Each next screen is
 * built by launch from the intent the previous one started, read from Robolectric's record of
 * started activities. settle runs before and after, so HTTP answers still pending from other tests
 * do not land inside this run.
 */
package com.eldero.android.product.component.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.TestServer;

/**
 * The start command (README "Start"): starts the stand-in server, then the app from the launcher
 * the manifest names, as on a first install; agrees to the privacy policy, taps through the guide
 * and prints what the main screen shows. Not a test: run it with
 * mvn -B -q test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /** Earlier tests' answers land before the run starts, the run's before the next test. */
    @Before
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The package manager supplies the launch intent, so the first screen is whichever
        // activity the manifest marks as launcher, not a fixed class.
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print("started " + screen.getClass().getSimpleName());

        // The consent dialog appears only after the splash has done its own work. Polling on the
        // dialog's class keeps an unrelated earlier dialog from being taken for it.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        Dialog consent = ShadowDialog.getLatestDialog();
        print("dialog: " + text(consent.findViewById(R.id.privacy_policy_title)) + " -> "
                + text(consent.findViewById(R.id.update_yes)));
        consent.findViewById(R.id.update_yes).performClick();
        // Advancing the main looper by exactly SPLASH_DELAY_MS lets the splash's delayed hand-off
        // run, so the guide has been started by the time the next line reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DELAY_MS));

        screen = launch(shadowOf(screen).getNextStartedActivity());
        // On a first install, tapping the guide's first page is what ends the guide and starts the
        // main screen.
        print("opened " + screen.getClass().getSimpleName() + ", tapped its first page");
        ((ViewPager) screen.findViewById(R.id.guidePages)).getChildAt(0).performClick();

        Activity main = launch(shadowOf(screen).getNextStartedActivity());
        print("opened " + main.getClass().getSimpleName());
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // The tabs are built from the channel list the server returns, so they are empty until its
        // answer lands.
        TestServer.await(() -> tabs.getTabCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(text(tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)));
        }
        print("tabs: " + String.join(" | ", names));

        ViewGroup firstTab = main.findViewById(R.id.product_home_fl);
        // The run waits for any visible text in the first tab, then idles two more seconds so
        // content and dialogs that load later are there before printing.
        TestServer.await(() -> !visibleTexts(firstTab).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print("first tab (" + names.get(0) + ") shows:");
        for (String line : visibleTexts(firstTab)) {
            print("  " + line);
        }
        // A dialog is reported only when it is showing and uses the complat title layout; an
        // already dismissed dialog, such as the consent dialog, is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.complat_dialog_title) != null) {
            print("dialog over it: " + text(dialog.findViewById(R.id.complat_dialog_title)) + " / "
                    + text(dialog.findViewById(R.id.complat_dialog_message)));
        }
    }

    /**
     * The activity class is loaded by name from the intent's component, so screens the test never
     * references at compile time can be built. An intent without an explicit component fails here.
     * setup carries the activity through create, start and resume.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Walks the view tree depth first and returns the texts in tree order. isShown also checks the
     * ancestors, so a hidden subtree adds nothing. Blank texts are dropped and newlines are
     * flattened, so each text prints as one line.
     */
    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            String text = text(view).trim();
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void print(String line) {
        // The fixed prefix lets these lines be picked out of Maven's test output.
        System.out.println("[start] " + line);
    }
}
