/*
 * Covers the "captcha" module. generateCaptchaWithSize, given a width and a height, answers a
 * four-character code and a PNG data URL. showCaptcha opens a dialog that answers once the typed
 * text matches the code it shows, and then closes.
 */
package com.eldero.android.weexlib.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptchaModuleTest {

    @Test
    public void captchaOfTheAskedSizeIsGenerated() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/register.js", "");

        Map<?, ?> result = (Map<?, ?>) WeexPages.call(page, "captcha", "generateCaptchaWithSize",
                "[{\"width\":120,\"height\":40}]").get(0);
        Map<?, ?> captcha = (Map<?, ?>) result.get("data");
        // The code's characters are not known in advance, so only its length of 4 is checked.
        assertEquals(4, String.valueOf(captcha.get("code")).length());
        assertTrue(String.valueOf(captcha.get("image")).startsWith("data:image/png;base64,"));
    }

    @Test
    public void shownCaptchaAnswersOnceTheCodeIsTyped() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/register.js", "");

        List<Object> answers = WeexPages.call(page, "captcha", "showCaptcha", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the code from the dialog's own text view and types it back, so the check passes
        // whatever code was drawn.
        String code = ((TextView) dialog.findViewById(R.id.complat_captcha_code)).getText().toString();
        ((EditText) dialog.findViewById(R.id.complat_captcha_input)).setText(code);
        dialog.findViewById(R.id.complat_captcha_confirm).performClick();

        // 验证成功 means verification succeeded; the dialog must be closed afterwards.
        assertEquals("验证成功", ((Map<?, ?>) answers.get(0)).get("msg"));
        assertFalse(dialog.isShowing());
    }
}
