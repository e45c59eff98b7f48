/*
 * Opens each of the four DHNotification dialogs on one page, taps a view in the latest dialog
 * shown, and checks the JSON string the callback got. The views are found by the ids from the
 * complat dialog layouts. Each answer is read straight after the tap with no looper idling, so the
 * tap has to deliver the answer synchronously.
 */
package com.eldero.android.weexlib.notification;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationModuleTest {

    @Test
    public void dialogsAnswerTheTappedButtonOrActionAndTheTypedValue() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/form.js", "");

        List<Object> alert = WeexPages.call(page, "DHNotification", "alert", "[\"提示\",\"已提交\",\"知道了\"]");
        // Tapping the positive button is expected to answer with buttonIndex 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_positive).performClick();
        assertEquals("{\"buttonIndex\":0}", alert.get(0));

        List<Object> prompt = WeexPages.call(page, "DHNotification", "prompt", "[\"备注\",\"请输入\",[\"确定\",\"取消\"]]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.complat_dialog_input)).setText("加急");
        // The negative button gives index 1. The typed text is still expected in value, so a
        // prompt reports its input whichever button is tapped.
        dialog.findViewById(R.id.complat_dialog_negative).performClick();
        assertEquals("{\"buttonIndex\":1,\"value\":\"加急\"}", prompt.get(0));

        List<Object> confirm = WeexPages.call(page, "DHNotification", "confirm", "[\"提交\",\"确认提交？\",[\"确定\",\"取消\"]]");
        ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_positive).performClick();
        assertEquals("{\"buttonIndex\":0}", confirm.get(0));

        List<Object> sheet = WeexPages.call(page, "DHNotification", "actionSheet", "[\"上传\",\"取消\",[\"拍照\",\"从相册选择\"]]");
        // Only the two actions are expected as items. The cancel title is not among them, so
        // position 1 is the second action.
        ListView actions = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.complat_list_items);
        assertEquals(2, actions.getCount());
        actions.performItemClick(null, 1, 1);
        assertEquals("{\"buttonIndex\":1}", sheet.get(0));
    }
}
