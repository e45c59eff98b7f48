/*
 * Covers the start and the main screen as a user reaches them. Each activity is built from the
 * intent its predecessor started, while the shared TestServer answers requests. Some tests seed
 * ConfigUtils flags (agreePolicy, isFirst) to choose a path, and one swaps in a separate
 * StandInServer with an edited seed. The package-visible static helpers (launch, launcher,
 * waitSplash, tabNames, click, simpleName) can be reused by other tests in this package. settle
 * before and after each test keeps one test's late answers from landing in the next.
 */
package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JSTApplication;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.channel.ChannelContract;
import com.eldero.android.product.component.versionupdate.DownloadIntentService;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.PrivacyPolicyDialog;
import com.eldero.android.weexlib.intent.WXPageFragment;
import com.taobao.weex.WXSDKInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StandInServer;
import server.TestServer;

/**
 * The start as a user meets it: the launcher the manifest names, the consent, the guide and the
 * main screen with the server's channels as tabs; the reminder, the update check and the exit.
 * Screens are built from the intents the app starts them with.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Held as a name because the class is only ever loaded with Class.forName.
     */
    static final String MAIN = "com.eldero.android.product.appproject.main.MainActivity";


    /** Earlier tests' answers land before this one starts, this one's before the next. */
    @Before
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    /**
     * The class comes from the intent's component name, so the intent must name an explicit
     * component; setup runs create, start and resume before the activity is returned.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Resolves the launcher entry declared in the manifest for this app's own package.
     */
    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Advances the main looper clock by the splash delay so the splash's delayed start runs. With
     * a shorter idle, getNextStartedActivity would still return null.
     */
    static void waitSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DELAY_MS));
    }

    /**
     * Waits until at least one tab exists, then reads each tab's label from its custom view. Every
     * tab is assumed to carry a custom view that holds tab_tv.
     */
    static List<String> tabNames(Activity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        TestServer.await(() -> tabs.getTabCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        }
        return names;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstStartAsksConsentThenShowsTheGuideThenTheMainScreen() throws Exception {
        TestServer.start();
        // Clearing appName lets the wait further down detect when it is filled in after consent.
        JSTApplication.appName = "";
        Activity splash = launch(launcher());
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        click(ShadowDialog.getLatestDialog(), R.id.update_yes);
        // Agreeing stores agreePolicy at once, before any of the server work that follows.
        assertTrue(ConfigUtils.getInstance().getBoolean("agreePolicy", false));
        TestServer.await(() -> !JSTApplication.appName.isEmpty()); // push registered: its device token

        // The splash's hand-off is delayed, so the guide exists only once the looper has run past
        // that delay.
        waitSplash();
        Activity guide = launch(shadowOf(splash).getNextStartedActivity());
        assertEquals("HelpGuideActivity", guide.getClass().getSimpleName());
        ((ViewPager) guide.findViewById(R.id.guidePages)).getChildAt(0).performClick();
        // The tap on the guide clears isFirst, which is what sends later starts past the guide.
        assertFalse(ConfigUtils.getInstance().getBoolean("isFirst", true));

        Activity main = launch(shadowOf(guide).getNextStartedActivity());
        // The default seed yields four channels, in this order.
        assertEquals(Arrays.asList("首页", "服务", "资讯", "生活"), tabNames(main));
    }

    @Test
    public void refusingConsentLeavesTheApp() throws Exception {
        TestServer.start();
        Activity splash = launch(launcher());
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        // The cancel button refuses consent. After the splash delay the splash finishes without
        // starting anything, and agreePolicy is left false.
        click(ShadowDialog.getLatestDialog(), R.id.update_cancel);
        waitSplash();
        assertTrue(splash.isFinishing());
        assertFalse(ConfigUtils.getInstance().getBoolean("agreePolicy", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartsGoStraightToTheMainScreenWhoseReminderOfType1Closes() throws Exception {
        TestServer.start();
        // Seeding both flags makes the splash skip consent and the guide and go straight to the
        // main screen.
        ConfigUtils.getInstance().put("agreePolicy", true);
        ConfigUtils.getInstance().put("isFirst", false);
        Activity splash = launch(launcher());
        waitSplash();
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        assertEquals(MAIN, main.getClass().getName());
        assertEquals(4, tabNames(main).size());

        // The reminder arrives from the server after the main screen is up. With the default seed
        // it is of type "1", whose positive button closes the main screen.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) reminder.findViewById(R.id.complat_dialog_title)).getText().toString());
        click(reminder, R.id.complat_dialog_positive);
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherRemindersCheckForUpdatesAndTheDownloadProgressReachesTheView() throws Exception {
        TestServer.start();
        // A server of its own whose reminder is of type "2"
        File seed = File.createTempFile("seed", ".json");
        // Copies the default seed with the reminder type changed from "1" to "2". The plain text
        // replacement only matches if the seed writes that field with exactly this spacing.
        Files.write(seed.toPath(), new String(Files.readAllBytes(StandInServer.DEFAULT_SEED.toPath()), StandardCharsets.UTF_8)
                .replace("\"txtype\": \"1\"", "\"txtype\": \"2\"").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, and HttpClient.setRedirect points the app's
        // requests at the new server.
        StandInServer server = StandInServer.start(0, seed);
        HttpClient.setRedirect(server.getUrl());
        try {
            remindsToUpdate();
        } finally {
            // The separate server is stopped and TestServer restarted even when an assertion
            // fails, so later tests get the default server back.
            server.stop();
            TestServer.start();
        }
    }

    /**
     * A type "2" reminder's positive button starts an update check. The update dialog's positive
     * button starts DownloadIntentService, which is run here on this thread, and its progress must
     * reach the main screen's text while the update view hides.
     */
    private void remindsToUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(new Intent(app, Class.forName(MAIN)));
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog(), R.id.complat_dialog_positive);

        // The latest dialog may still be the reminder or have another layout, so the title view is
        // null-checked before its text is compared with the expected version line.
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_title) != null
                && "V2.1.3版本更新啦～".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_title)).getText().toString()));
        click(ShadowDialog.getLatestDialog(), R.id.complat_dialog_positive);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());

        TextView progress = main.findViewById(R.id.update_version_text);
        // Robolectric does not run started services by itself, so the service is built from the
        // recorded intent and its intent is handled here.
        Robolectric.buildIntentService(DownloadIntentService.class, download).create().handleIntent();
        TestServer.await(() -> "更新中100%".equals(progress.getText().toString())
                && main.findViewById(R.id.update_version).getVisibility() == View.GONE);
    }

    @Test
    public void backTwiceLeavesTheMainScreen() throws Exception {
        TestServer.start();
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(MAIN)));
        // Lets the startup work queued on the main looper run before the back presses are tested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // FastClickUtils keeps the last press of earlier tests, whose clocks ran further than this one's
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The first press only shows a toast and keeps the activity; a second press inside the
        // window finishes it.
        main.onBackPressed();
        // The toast is posted, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dragOnTheLastGuidePageOpensTheMainScreenOnlyOnTheFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, Class.forName("com.eldero.android.product.appproject.helpguide.HelpGuideActivity"));
        // The guide is launched directly; index 3 is taken as its last page.
        Activity guide = launch(intent);
        ViewPager pager = guide.findViewById(R.id.guidePages);
        pager.setCurrentItem(3);
        ((ViewPager.OnPageChangeListener) guide).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        // On a first run, settling idle on the last page starts the main screen and clears
        // isFirst.
        assertEquals(MAIN, shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ConfigUtils.getInstance().getBoolean("isFirst", true));

        // With isFirst now false, the same gesture only finishes the guide and starts nothing.
        Activity again = launch(intent);
        ((ViewPager) again.findViewById(R.id.guidePages)).setCurrentItem(3);
        ((ViewPager.OnPageChangeListener) again).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void moreThanFiveChannelsPutTheRestInTheMoreDialogAndWeexPagesCanSwitchTabs() throws Exception {
        TestServer.start();
        Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(MAIN)));
        // The returned names are ignored; the call only waits until the initial tabs exist before
        // they are replaced.
        tabNames(main);
        List<ChannelBean> channels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ChannelBean channel = new ChannelBean();
            channel.setId("c" + i);
            channel.setName("栏目" + i);
            channels.add(channel);
        }
        // The fragment in main_fram implements ChannelContract.View, so channels can be fed to it
        // directly without a server answer.
        ChannelContract.View home = (ChannelContract.View) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_fram);
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // Five channels all fit as tabs. Selecting index 4 shows its page, which is looked up
        // under tag "5".
        home.showChannels(new ArrayList<>(channels.subList(0, 5)), true);
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fifth = ((Fragment) home).getFragmentManager().findFragmentByTag("5");
        assertTrue(fifth instanceof WXPageFragment && fifth.isVisible());

        // Seven channels exceed five tabs. Four stay as tabs, and the fifth tab becomes the "more"
        // entry that holds the other three (7 - 4 = 3) in TabMoreDialog.
        home.showChannels(channels, true);
        assertEquals(Arrays.asList("栏目0", "栏目1", "栏目2", "栏目3", "更多"), tabNames(main));

        tabs.getTabAt(4).select();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("TabMoreDialog", more.getClass().getSimpleName());
        assertEquals(3, ((GridView) more.findViewById(R.id.dialog_more_gridview)).getAdapter().getCount());

        // The application module's changeTabBarIndex takes a JSON array holding one JSON string;
        // index 2 selects the third tab.
        new WXSDKInstance(main).callModuleMethod("application", "changeTabBarIndex", "[\"{\\\"index\\\":2}\"]", null);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void mainScreenButtonsAndPushIntentsOpenTheirPages() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(MAIN).asSubclass(Activity.class), new Intent(app, Class.forName(MAIN))).setup();
        Activity main = controller.get();
        // the home tab has a robot button of its own under the same id; the main screen's floats over the tabs
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.main_fram).getParent();
        // Only the direct children of the main frame's parent are searched, so the home tab's own
        // button with the same id is never clicked.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getId() == R.id.robot_image) {
                frame.getChildAt(i).performClick();
            }
        }
        assertEquals("JSTWebViewActivity", simpleName(shadowOf(main).getNextStartedActivity()));

        // The debug button opens a list dialog. Item 1 leads to an input dialog for the Weex local
        // address; the address is entered padded with spaces and must be saved trimmed, with
        // weeDebug switched on.
        main.findViewById(R.id.asBtn_debug).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items)).performItemClick(1);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.complat_dialog_input)).setText(" http://10.0.2.2:8081/ ");
        click(input, R.id.complat_dialog_positive);
        assertTrue(ConfigUtils.getInstance().getBoolean("weeDebug", false));
        assertEquals("http://10.0.2.2:8081/", ConfigUtils.getInstance().getString("weexLocalUrl", ""));
        main.findViewById(R.id.asBtn_debug).performClick();
        // Item 3 of the same list opens the site picker.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items)).performItemClick(3);
        assertEquals("SiteSelectActivity", simpleName(shadowOf(main).getNextStartedActivity()));

        Bundle push = new Bundle();
        push.putBoolean("OFFLINEMSG", true);
        push.putString("URL", "https://portal.example/notice.html");
        // newIntent delivers the push bundle as a new intent to the running screen. A non-empty
        // URL opens WebviewActivity carrying that URL.
        controller.newIntent(new Intent().putExtra("OFFLINEMSGBUNDLE", push));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("WebviewActivity", simpleName(web));
        assertEquals("https://portal.example/notice.html", web.getStringExtra("URL"));
        push.putString("URL", "");
        // With the URL emptied, the same push opens MessageActivity instead.
        controller.newIntent(new Intent().putExtra("OFFLINEMSGBUNDLE", push));
        assertEquals("MessageActivity", simpleName(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void leavingForAnotherAppWarnsButGoingHomeDoesNot() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Another package is faked as the foreground process with the top task. When the main
        // screen stops, it therefore counts as leaving for another app and shows the warning
        // toast.
        ShadowActivityManager tasks = shadowOf(app.getSystemService(ActivityManager.class));
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo("com.other.app", 1, null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ReflectionHelpers.setField(front, "processState", 2); // top
        tasks.setProcesses(Collections.singletonList(front));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        tasks.setTasks(Collections.singletonList(top));

        Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class)).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.warning), ShadowToast.getTextOfLatestToast());

        // Registering that same package as the home launcher makes the same stop count as going
        // home. The toasts are reset first so the earlier warning is not read again.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.other.app";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        ShadowToast.reset();
        Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class)).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Returns the text after the last dot; a name without a dot comes back whole, since
     * lastIndexOf gives -1 and -1 + 1 = 0.
     */
    static String simpleName(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
