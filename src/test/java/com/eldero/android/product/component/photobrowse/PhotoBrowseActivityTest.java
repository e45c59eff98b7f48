/*
 * Opens a photo-set info from a banner the way a list opens it and drives the photo browser
 * against the test server. The info is parsed from a Weex-style JSON with content type "4", and
 * ListIntentMethod.openInfoItem routes it to PhotoBrowseActivity, which is then built from the
 * intent that was sent. The index text shows the pictures loaded, the collect button turns
 * selected once the server confirms, and the save button writes the shown picture and reports its
 * path in a toast.
 */
package com.eldero.android.product.component.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.TestServer;

/**
 * A photo set info opened from a banner: its pictures from the server, collected, and the shown
 * one saved to the pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {

    @Test
    public void aPhotoSetShowsItsPicturesAndIsCollectedAndSaved() throws Exception {
        TestServer.start();
        UserInfoBean user = new UserInfoBean();
        user.setUuid("pic-user");
        // A saved user is needed for collecting to reach the server.
        new UserModel().saveUser(user);

        InfoBean photos = new InfoListParser().parse("{\"iid\":\"i_b1\",\"title\":\"图集\",\"infoContentType\":\"4\",\"colId\":\"r_banner\"}");
        ListIntentMethod.openInfoItem(Robolectric.setupActivity(Activity.class), photos, "");
        PhotoBrowseActivity page = Robolectric.buildActivity(PhotoBrowseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView index = page.findViewById(R.id.photo_index_tv);
        // "1/2" means the set loaded two pictures and the first is shown.
        TestServer.await(() -> "1/2".equals(index.getText().toString()));

        page.findViewById(R.id.photo_collect_iv).performClick();
        TestServer.await(() -> page.findViewById(R.id.photo_collect_iv).isSelected());

        page.findViewById(R.id.photo_save_tv).performClick();
        // The save runs asynchronously, so the test waits for the toast that carries the saved
        // path.
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存路径为："));
        // The path is the toast text after its prefix.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("保存路径为：".length()));
        assertTrue(saved.length() > 0);
        // The file is non-empty and sits in a folder named after the app's package.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), saved.getParentFile().getName());
    }
}
