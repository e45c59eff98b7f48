/*
 * Drives the "DHPhotos" module's two ways of putting a picture in the album: decoding a base64 PNG
 * and downloading one from the test server. Each answer carries the saved file's path in "data".
 * That path must lie under /Pictures/<package name>/ and point to a non-empty file. Each save must
 * also be followed by a media scanner broadcast for that same file.
 */
package com.eldero.android.weexlib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChooseImageModuleTest {

    @Test
    public void base64PictureIsSavedToTheAlbumAndScanned() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/card.js", "");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed as PNG gives real image bytes to encode.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        List<Object> answers = WeexPages.call(page, "DHPhotos", "saveBase64Image",
                "[\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"]");

        // saveBase64Image answers straight away, so the first answer is read without waiting.
        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        String path = (String) result.get("data");
        assertTrue(path, path.contains("/Pictures/" + page.getPackageName() + "/") && new File(path).length() > 0);
        // The first broadcast the application sent must be the scan request for the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(path, scan.getData().getPath());
    }

    @Test
    public void pictureAtAnAddressIsDownloadedToTheAlbumAndScanned() throws Exception {
        WeexPages.initEngine();
        // The picture address is served by TestServer, which must be running before the call.
        TestServer.start();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/card.js", "");

        List<Object> answers = WeexPages.call(page, "DHPhotos", "downloadImage", "[\"https://portal.example/files/pic.png\"]");
        // The download finishes asynchronously, so this waits for the answer to arrive.
        TestServer.await(() -> !answers.isEmpty());

        String path = (String) ((Map<?, ?>) answers.get(0)).get("data");
        assertTrue(path, path.contains("/Pictures/" + page.getPackageName() + "/") && new File(path).length() > 0);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(path, scan.getData().getPath());
    }
}
