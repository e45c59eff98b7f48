/*
 * Hosts MineFragment alone in a plain activity and walks one logged-in session through it against
 * the test server. The saved user's name fills the header, the subscriptions row starts the
 * subscription list with the login name, and an album result hands the fragment a small file to
 * upload as the avatar, which is then stored on the user. After logout is confirmed no user is
 * logged in, so tapping the avatar starts the login screen that "login_type" selects.
 */
package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserCommonLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.TestServer;

/**
 * The "Mine" page (nothing in the app hosts it; here it is hosted alone): the user's name, the
 * subscriptions, an avatar picked from the album uploaded, and after logout the avatar asks for the
 * login screen the settings' login_type names.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void aUserSeesTheirPageChangesTheAvatarAndLogsOut() throws Exception {
        TestServer.start();
        // Setting "login_type" to "2" makes the avatar open UserCommonLogin once the user has
        // logged out.
        ConfigUtils.getInstance().put("login_type", "2");
        UserInfoBean user = new UserInfoBean();
        user.setUuid("mine-user");
        user.setLoginname("mineuser");
        user.setName("王敏");
        new UserModel().saveUser(user);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment at once, so getView() below returns its page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View page = mine.getView();
        assertEquals("王敏", ((TextView) page.findViewById(R.id.home_right_user_name)).getText().toString());

        page.findViewById(R.id.mine_subscribe_tv).performClick();
        Intent subscribe = next();
        assertEquals(SubscribeMyListActivity.class.getName(), subscribe.getComponent().getClassName());
        // The subscription list is passed the login name, not the uuid, under "LOGID_ID".
        assertEquals("mineuser", subscribe.getStringExtra("LOGID_ID"));

        File picked = new File(host.getCacheDir(), "head.jpg");
        // Three bytes are enough to stand for a picked image; the upload is checked by its toast
        // and stored URL, not by the picture.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Request code 2 with RESULT_OK is the album result the fragment uploads from.
        mine.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // String.valueOf turns a missing toast into "null", so the comparison never throws while
        // waiting.
        TestServer.await(() -> "头像上传成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The stored head URL ends with the picked file's name.
        assertTrue(DatabaseManager.getInstance().getUserInfoDao().load("mine-user").getHeadurl().endsWith("head.jpg"));

        page.findViewById(R.id.home_right_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs the logout work queued by the confirm before the user is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new UserModel().getLoginUser());
        page.findViewById(R.id.user_avatar_linear).performClick();
        assertEquals(UserCommonLogin.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Pops the next started activity's intent; each call consumes one, so calls must follow the
     * order of the starts.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
