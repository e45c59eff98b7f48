/*
 * Rejects unwanted characters typed into an EditText by rolling the field back to its last
 * accepted text. Filter type 1 blocks emoji, type 2 blocks emoji and spaces, and type 3 blocks
 * emoji, Chinese characters and spaces; with any other value every callback only logs. The three
 * TextWatcher callbacks share state: beforeTextChanged snapshots the text, onTextChanged sets the
 * flags by scanning the changed region, and afterTextChanged restores the snapshot and shows a
 * toast when a flag is set.
 */
package com.eldero.android.product.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

public class InputFilterWatcher  implements TextWatcher {

    /**
     * Chooses which checks run, and stays fixed for the watcher's lifetime.
     */
    private int filterType;
    /**
     * Set by onTextChanged and read by the next afterTextChanged and beforeTextChanged; true means
     * the pending change is rejected.
     */
    private boolean hasEmoji;
    private boolean hasSpace;
    private boolean hasChinese;
    /**
     * Text as it stood before the latest accepted change; a rejected change is rolled back to
     * this.
     */
    private String lastText;
    /**
     * The field that gets rolled back. It should be the same EditText this watcher is added to,
     * because the callbacks never pass the view in.
     */
    private EditText editText;

    private InputFilterWatcher(int filterType, EditText editText) {
        this.filterType = filterType;
        this.editText = editText;
    }

    /**
     * Only builds the watcher; the caller still has to add it to editText with
     * addTextChangedListener.
     */
    public static TextWatcher create(int filterType, EditText editText) {
        return new InputFilterWatcher(filterType, editText);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        LogUtils.print("x_log", "XWatcherUtils beforeTextChanged filterType= " + filterType);
        switch (filterType) {
            case 1:
                // The snapshot is skipped while a flag is set, so the setText rollback, which
                // fires this callback with the rejected text, does not overwrite lastText with
                // that text.
                if(!hasEmoji){
                    lastText = charSequence.toString();
                }
                break;
            case 2:
                if (!hasEmoji && !hasSpace) {
                    lastText = charSequence.toString();
                }
                break;
            case 3:
                if (!hasEmoji && !hasChinese && !hasSpace) {
                    lastText = charSequence.toString();
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        LogUtils.print("x_log","XWatcherUtils onTextChanged filterType =" + filterType);
        switch (filterType) {
            case 1:
                // Insertions and replacements are checked, except a change that restores lastText.
                // The scan runs from the change point to the end, so text after the cursor is
                // scanned too. Deletions and restores clear the flags.
                if (before == 0 || (count > 0 && !charSequence.toString().equals(lastText))) {
                    hasEmoji = StringUtils.containsEmoji(charSequence.subSequence(start, charSequence.length()).toString());
                } else {
                    hasEmoji = false;
                }
                break;
            case 2:
                // Example for type 2: with the text "ab", a space typed at index 2 gives before 0,
                // the scan of " " sets hasSpace, and afterTextChanged restores "ab".
                if (before == 0 || (count > 0 && !charSequence.toString().equals(lastText))) {
                    charSequence = charSequence.subSequence(start, charSequence.length());
                    hasEmoji = StringUtils.containsEmoji(charSequence.toString());
                    hasSpace = StringUtils.containsSpace(charSequence.toString());
                } else {
                    hasEmoji = false;
                    hasSpace = false;
                }
                break;
            case 3:
                if (before == 0 || (count > 0 && !charSequence.toString().equals(lastText))) {
                    charSequence = charSequence.subSequence(start, charSequence.length());
                    hasEmoji = StringUtils.containsEmoji(charSequence.toString());
                    hasChinese = StringUtils.containsChinese(charSequence.toString());
                    hasSpace = StringUtils.containsSpace(charSequence.toString());
                } else {
                    hasEmoji = false;
                    hasChinese = false;
                    hasSpace = false;
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtils.print("x_log","XWatcherUtils afterTextChanged filterType = " + filterType);
        switch (filterType) {
            case 1:
                if (hasEmoji) {
                    // setText calls back into this watcher. Its new text equals lastText,
                    // so the flags clear and the restore is not reverted again.
                    editText.setText(lastText);
                    // The cursor goes to the end of the restored text, not back to where the user
                    // was typing.
                    editText.setSelection(lastText.length());
                    editText.invalidate();
                    ToastUtils.show(R.string.textwatcher_input_emoji_error);
                }
                break;
            case 2:
                if (hasEmoji || hasSpace) {
                    editText.setText(lastText);
                    editText.setSelection(lastText.length());
                    editText.invalidate();
                    ToastUtils.show(R.string.textwatcher_input_emojispace_error);
                }
                break;
            case 3:
                if (hasEmoji || hasSpace || hasChinese) {
                    editText.setText(lastText);
                    editText.setSelection(lastText.length());
                    editText.invalidate();
                    ToastUtils.show(R.string.textwatcher_input_emjspcchines_error);
                }
                break;
        }
    }

}
