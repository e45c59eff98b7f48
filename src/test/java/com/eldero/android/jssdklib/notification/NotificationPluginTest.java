/*
 * Runs NotificationPlugin's dialogs, preloader and toast from a page bridge and checks both the UI
 * shown and the answer sent back. Dialogs and toasts appear only after the main looper is drained,
 * so each check drains it first. A dialog call stays pending until a button is clicked, whereas
 * the preloader and toast calls answer "OK:success" straight away.
 */
package com.eldero.android.jssdklib.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.product.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationPluginTest {

    private PageBridge bridge;

    @Before
    public void setUp() {
        bridge = PageBridge.openPage("https://portal.example/apps/sb/index.html");
    }

    /**
     * Drains the main looper so a dialog the plugin posted is showing, then returns the most
     * recently created dialog.
     */
    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogsAnswerWithTheButtonPressed() throws Exception {
        String alert = bridge.exec("NotificationPlugin", "alert", "[\"提示\",\"办理成功\",\"知道了\"]");
        Dialog dialog = shown();
        assertEquals("办理成功", ((TextView) dialog.findViewById(R.id.complat_dialog_message)).getText().toString());
        dialog.findViewById(R.id.complat_dialog_positive).performClick();
        // The answer holds the index of the clicked button, 0 for the positive one.
        assertEquals("OK:{\"buttonIndex\":0}", bridge.await(alert));

        // prompt takes title, hint and a nested array of button labels, so the dialog also carries
        // an input field.
        String prompt = bridge.exec("NotificationPlugin", "prompt", "[\"备注\",\"请输入\",[\"确定\",\"取消\"]]");
        dialog = shown();
        ((EditText) dialog.findViewById(R.id.complat_dialog_input)).setText("加急");
        dialog.findViewById(R.id.complat_dialog_negative).performClick();
        // Clicking the negative button yields index 1 together with the text typed into the input
        // field.
        assertEquals("OK:{\"buttonIndex\":1,\"value\":\"加急\"}", bridge.await(prompt));
    }

    @Test
    public void preloaderShowsUntilHiddenAndToastShowsTheText() throws Exception {
        // The answer arrives immediately while the loading dialog remains visible.
        assertEquals("OK:success", bridge.await(bridge.exec("NotificationPlugin", "showPreloader", "[\"加载中\"]")));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("OK:success", bridge.await(bridge.exec("NotificationPlugin", "hidePreloader", "[]")));
        // The dismissal happens on the main thread, so the dialog is still showing until the
        // looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        assertEquals("OK:success", bridge.await(bridge.exec("NotificationPlugin", "toast", "[\"已保存\"]")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
