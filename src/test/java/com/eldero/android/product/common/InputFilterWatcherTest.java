/*
 * Attaches an InputFilterWatcher of a numbered type to a fresh EditText seeded with "ab", appends
 * text, and checks both the text that remains and the hint toast. Type 1 refuses emoji. Type 2
 * also refuses spaces. Type 3 also refuses Chinese characters. Refused input is removed from the
 * field.
 */
package com.eldero.android.product.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.eldero.android.complat.utils.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputFilterWatcherTest {

    private EditText field(int type) {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        // The watcher is given the field itself so it can rewrite the text; the seed "ab" passes
        // every type.
        editText.addTextChangedListener(InputFilterWatcher.create(type, editText));
        editText.setText("ab");
        return editText;
    }

    @Test
    public void rejectedInputIsTakenBackWithAHint() {
        EditText emoji = field(1);
        emoji.append("c d");
        // A surrogate pair forming one emoji: type 1 removes it but keeps "c d" with its space,
        // leaving "abc d".
        emoji.append("\uD83D\uDE00");
        assertEquals("abc d", emoji.getText().toString());
        assertEquals("不能输入表情符号", toast());

        EditText space = field(2);
        space.append(" ");
        assertEquals("ab", space.getText().toString());
        assertEquals("不能输入表情符号或空格", toast());

        EditText chinese = field(3);
        chinese.append("济宁");
        assertEquals("ab", chinese.getText().toString());
        assertEquals("不能输入表情符号、空格或汉字", toast());
    }

    private static String toast() {
        // The toast is posted to the main looper, so the looper is drained before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
