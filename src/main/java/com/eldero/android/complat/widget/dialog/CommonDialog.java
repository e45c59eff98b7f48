/*
 * The builder records the title, the message, the input settings and up to two button texts and
 * listeners, and create builds the dialog. The constructor reads those fields once to fill the
 * views, so builder changes made after create do not reach that dialog. Each shown button goes
 * through onButtonClick, which takes the input text, dismisses the dialog and then calls that
 * button's listener with its index and text.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Message dialog with an optional title, an optional input field and up to two buttons. A button
 * closes the dialog and reports which button it was, its text and the input text.
 */
public class CommonDialog extends Dialog {

    /**
     * Index reported for the positive button; it is the first of the two buttons.
     */
    public static final int BUTTON_POSITIVE = 0;
    /**
     * Index reported for the negative button.
     */
    public static final int BUTTON_NEGATIVE = 1;

    private final EditText inputEt;

    private CommonDialog(Context context, CommonDialogBuilder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complat_dialog_common);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView titleTv = (TextView) findViewById(R.id.complat_dialog_title);
        titleTv.setText(builder.title);
        // Title and message are hidden when null or empty, so a dialog can show only a message or
        // only a title.
        titleTv.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        TextView messageTv = (TextView) findViewById(R.id.complat_dialog_message);
        messageTv.setText(builder.message);
        messageTv.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        inputEt = (EditText) findViewById(R.id.complat_dialog_input);
        // Without showInput, the field keeps the visibility the layout gives it and no text is
        // set.
        if (builder.showInput) {
            inputEt.setVisibility(View.VISIBLE);
            inputEt.setText(builder.inputText);
        }
        setUpButton(R.id.complat_dialog_positive, BUTTON_POSITIVE, builder.positiveText, builder.positiveListener);
        setUpButton(R.id.complat_dialog_negative, BUTTON_NEGATIVE, builder.negativeText, builder.negativeListener);
    }

    private void setUpButton(int id, int which, String text, OnButtonClickListener listener) {
        TextView button = (TextView) findViewById(id);
        // A button with neither text nor listener is left as the layout has it; either one alone
        // is enough to show it, and a null text shows it blank.
        if (text == null && listener == null) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // The lambda captures which, text and listener as passed now, so each button reports its
        // own values.
        button.setOnClickListener(v -> onButtonClick(which, text, listener));
    }

    private void onButtonClick(int which, String text, OnButtonClickListener listener) {
        // The input is read before dismiss, so the reported text is what was typed when the button
        // was tapped.
        String input = inputEt.getText().toString();
        dismiss();
        // The dialog closes even when the button has no listener.
        if (listener != null) {
            listener.onClick(which, text, input);
        }
    }

    public interface OnButtonClickListener {
        /**
         * @param which BUTTON_POSITIVE or BUTTON_NEGATIVE
         * @param text  the button's text
         * @param input the text in the input field, "" when it is not shown
         */
        void onClick(int which, String text, String input);
    }

    public static class CommonDialogBuilder {

        private final Context context;
        private String title;
        private String message;
        private boolean showInput;
        private String inputText;
        private String positiveText;
        private OnButtonClickListener positiveListener;
        private String negativeText;
        private OnButtonClickListener negativeListener;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder showInput() {
            this.showInput = true;
            return this;
        }

        /**
         * Shows the input field filled with text.
         */
        public CommonDialogBuilder setInputText(String text) {
            this.inputText = text;
            // Setting text also turns the field on, so a separate showInput call is not needed.
            return showInput();
        }

        public CommonDialogBuilder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            // Dialogs are cancelable unless create(false) or build(false) is used.
            return create(true);
        }

        public CommonDialog create(boolean cancelable) {
            CommonDialog dialog = new CommonDialog(context, this);
            // A cancelable dialog can be closed with the back key without any button listener
            // being called.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public CommonDialog build(boolean cancelable) {
            return create(cancelable);
        }
    }
}
