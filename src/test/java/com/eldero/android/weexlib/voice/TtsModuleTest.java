/*
 * Checks that DHAccessibility.speak reads its text aloud through Android's TextToSpeech, watched
 * through Robolectric's shadow of the last instance created.
 */
package com.eldero.android.weexlib.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TtsModuleTest {

    @Test
    public void textIsReadAloud() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/article.js", "");

        WeexPages.call(page, "DHAccessibility", "speak", "[\"欢迎使用无障碍阅读\"]");
        // Robolectric never finishes TextToSpeech initialization by itself. The test therefore
        // calls onInit with SUCCESS, then idles the main looper so that any work posted after init
        // runs before the spoken text is read.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("欢迎使用无障碍阅读", tts.getLastSpokenText());
    }
}
