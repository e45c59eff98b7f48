/*
 * Checks that a CommonDialog button closes the dialog and passes its listener the button index,
 * its label and the input text. The first dialog has an input field prefilled by setInputText. The
 * second, made with build(false) and no input set, hands its listener an empty input.
 */
package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogTest {

    @Test
    public void buttonClosesTheDialogAndDeliversWhichTextAndInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> delivered = new ArrayList<>();
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(activity)
                .setMessage("请输入weex的根路径")
                .setInputText("http://")
                .setNegativeButton("取消", (which, text, input) -> delivered.add(which + "|" + text + "|" + input))
                .setPositiveButton("确定", (which, text, input) -> delivered.add(which + "|" + text + "|" + input))
                .create();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.complat_dialog_input)).setText("http://10.0.2.2 ");
        dialog.findViewById(R.id.complat_dialog_positive).performClick();
        // The positive button gives which 0, and the input arrives exactly as typed, trailing
        // space included, not trimmed.
        assertEquals("0|确定|http://10.0.2.2 ", delivered.get(0));
        assertFalse(dialog.isShowing());

        // The buttons are set in the other order here, so the index follows the button and not the
        // order of the calls.
        CommonDialog confirm = new CommonDialog.CommonDialogBuilder(activity)
                .setPositiveButton("确定", (which, text, input) -> delivered.add(which + "|" + text + "|" + input))
                .setNegativeButton("取消", (which, text, input) -> delivered.add(which + "|" + text + "|" + input))
                .build(false);
        confirm.show();
        confirm.findViewById(R.id.complat_dialog_negative).performClick();
        assertEquals("1|取消|", delivered.get(1));
        // Exactly two entries: each click was delivered once, and showing or building a dialog
        // delivered nothing.
        assertEquals(2, delivered.size());
    }
}
