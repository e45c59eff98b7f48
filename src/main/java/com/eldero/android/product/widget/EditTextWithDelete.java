/*
 * The clear icon sits in the right compound-drawable slot, and a TextWatcher keeps it there only
 * while the text is non-empty. A finger-up inside the icon's strip at the right edge clears the
 * text, which hides the icon through the watcher, and then calls the listener. Every other touch
 * goes to normal editing.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldero.android.product.R;

/**
 * Edit box with a clear button at its right end while it holds text; tapping the button empties
 * the box and tells the delete listener.
 */
public class EditTextWithDelete extends AppCompatEditText {

    private final Drawable deleteDrawable;
    private OnDeleteListener deleteListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bounds must be set because setCompoundDrawables draws each drawable with its own
        // bounds and does not apply intrinsic bounds for you.
        deleteDrawable = ContextCompat.getDrawable(context, R.drawable.abc_ic_clear_material);
        if (deleteDrawable != null) {
            deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDeleteButton(s.length() > 0);
            }
        });
        // Sets the initial state for any text given during super(), which the watcher, added only
        // afterwards, never saw.
        showDeleteButton(length() > 0);
    }

    private void showDeleteButton(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables from the layout and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reading the slot rather than deleteDrawable means no tap is caught while the icon is
        // hidden.
        Drawable right = getCompoundDrawables()[2];
        // The hit zone is the icon's width plus the right padding, measured from the right edge.
        // For example, with width 300, padding 16 and an icon 24 wide, any x of 260 or more clears
        // the text. Only UP is checked, so DOWN and MOVE still reach super.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
            // Consumes the UP so the same tap does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
