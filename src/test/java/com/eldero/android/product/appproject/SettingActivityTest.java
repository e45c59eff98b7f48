/*
 * Checks the settings activity's font size, push switch, cache size, update check, app sharing and
 * links to other pages. Each test opens the activity after starting the local TestServer, and
 * answers from that server arrive asynchronously, so server-driven results are awaited through
 * TestServer.await conditions. Values the page stores are read back from ConfigUtils, and dialogs,
 * toasts and started intents are read from Robolectric shadows.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.user.UserModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.TestServer;

/**
 * The settings page, opened as the navigator module and the mine page open it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The activity is named by string and loaded by reflection in open().
     */
    static final String SETTING = "com.eldero.android.product.appproject.SettingActivity";


    /** Earlier tests' answers land before this one starts, this one's before the next. */
    @Before
    @After
    public void settle() throws InterruptedException {
        TestServer.settle();
    }

    /**
     * asSubclass throws if the named class does not extend Activity; the server is started first
     * so the page's requests on open have somewhere to go.
     */
    static Activity open() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> type = Class.forName(SETTING).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    /**
     * Reads a TextView's current text; the id must belong to a TextView or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fontSizeIsKeptForTheArticlePage() throws Exception {
        Activity setting = open();
        // The label shown before any choice corresponds to the stored default position of 1 read
        // below.
        assertEquals("标准", text(setting, R.id.zhong));
        setting.findViewById(R.id.fontsize_l1).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items);
        shadowOf(items).performItemClick(3);
        // Picking list item 3 stores position 3 under "font_pos" and changes the label at the same
        // time.
        assertEquals(3, ConfigUtils.getInstance().getInt("font_pos", 1));
        assertEquals("大号", text(setting, R.id.zhong));
    }

    @Test
    public void pushSwitchTurnsPushOnAndOff() throws Exception {
        Activity setting = open();
        setting.findViewById(R.id.push_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click flips the stored flag; the opposite defaults in the two reads make sure the
        // stored value, not the default, is being checked.
        assertTrue(ConfigUtils.getInstance().getBoolean("issetting_pushopen", false));
        assertEquals("消息推送已开启", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.push_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigUtils.getInstance().getBoolean("issetting_pushopen", true));
        assertEquals("消息推送已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheSizeIsShownAndClearedAfterConfirming() throws Exception {
        Glide.tearDown(); // an earlier test's Glide would clear that test's cache folder
        // A 2048-byte file placed in the image disk cache folder gives the page a known size to
        // report.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        File image = new File(images, "a.0");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[2048]);
        }
        Activity setting = open();
        // 2048 bytes divided by 1024 is shown as "2.00KB"; the size is computed after the page
        // opens, hence the await.
        TestServer.await(() -> "2.00KB".equals(text(setting, R.id.cache_size_tv)));
        setting.findViewById(R.id.clear_cache_l1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_positive).performClick();
        // After confirming, the label is emptied and the file deleted.
        TestServer.await(() -> "".equals(text(setting, R.id.cache_size_tv)));
        assertFalse(image.exists());
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVersionShowsTheRedDotAndCheckingOffersTheUpdate() throws Exception {
        Activity setting = open();
        // The current version text is shown immediately, while the red dot depends on the server
        // offering a newer version.
        assertEquals("当前版本v2.1.2", text(setting, R.id.check_version_tv));
        TestServer.await(() -> setting.findViewById(R.id.check_update_new).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.check_update_ll).performClick();
        // The dialog may not exist yet, so null dialogs and titles are tolerated until the update
        // title appears.
        TestServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog == null ? null : dialog.findViewById(R.id.complat_dialog_title);
            return title != null && "V2.1.3版本更新啦～".equals(title.getText().toString());
        });
    }

    @Test
    public void sharingTheAppEarnsTheSignedInUserCredits() throws Exception {
        UserModel users = new UserModel();
        // A signed-in user is saved first so that sharing is credited; the server replies with the
        // points earned and the new total.
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"user-sharer\",\"loginname\":\"sharer\","
                + "\"name\":\"分享者\",\"mobile\":\"13900000013\"}"), "1"));
        Activity setting = open();
        setting.findViewById(R.id.shareapp_l1).performClick();
        // Sharing starts a chooser, and the credit toast follows once the server answers.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
        TestServer.await(() -> "积分+5，当前积分5".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowsOpenFeedbackAboutAndPolicyPages() throws Exception {
        Activity setting = open();
        setting.findViewById(R.id.feedback_l1).performClick();
        // The about page is built from the started intent to check the version it shows.
        assertEquals(OpinionActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.ahoutus_l1).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("当前版本：v2.1.2", text(aboutUs, R.id.aboutvison));
        setting.findViewById(R.id.policy).performClick();
        // Policy and privacy rows start the same kind of page and differ only in the "type" extra,
        // 1 or 2.
        assertEquals(1, shadowOf(setting).getNextStartedActivity().getIntExtra("type", -1));
        setting.findViewById(R.id.privacy).performClick();
        assertEquals(2, shadowOf(setting).getNextStartedActivity().getIntExtra("type", -1));
    }
}
