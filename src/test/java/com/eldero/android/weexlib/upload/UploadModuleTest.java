/*
 * Writes small files into the page's cache directory and uploads them through DHUpload to
 * TestServer. The answers are expected to carry addresses that end with the file names. Images are
 * sent as a list of paths and come back as a String array under data.picPath. A video is sent as
 * one path and comes back as a String under data.videoPath.
 */
package com.eldero.android.weexlib.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadModuleTest {

    @Test
    public void uploadedPicturesAndVideoAnswerWithTheirAddresses() throws Exception {
        WeexPages.initEngine();
        TestServer.start();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/feedback.js", "");
        // Three bytes are enough, since only the returned address is checked and not the content
        // that was sent.
        File photo = new File(page.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }

        // The args are an array holding one array of file paths.
        List<Object> answers = WeexPages.call(page, "DHUpload", "uploadImages", "[[\"" + photo.getPath() + "\"]]");
        TestServer.await(() -> !answers.isEmpty());

        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        // code 1 means success. If the check fails, the whole answer map is printed as the
        // message.
        assertEquals(result.toString(), 1, result.get("code"));
        // picPath is cast to a Java String array, not a List. One path in is expected to give
        // exactly one address out.
        String[] addresses = (String[]) ((Map<?, ?>) result.get("data")).get("picPath");
        assertEquals(1, addresses.length);
        assertTrue(addresses[0], addresses[0].endsWith("photo.jpg"));

        File video = new File(page.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{4, 5, 6});
        }
        List<Object> videoAnswers = WeexPages.call(page, "DHUpload", "uploadVideo", "[\"" + video.getPath() + "\"]");
        TestServer.await(() -> !videoAnswers.isEmpty());

        String address = (String) ((Map<?, ?>) ((Map<?, ?>) videoAnswers.get(0)).get("data")).get("videoPath");
        assertTrue(address, address.endsWith("clip.mp4"));
    }
}
