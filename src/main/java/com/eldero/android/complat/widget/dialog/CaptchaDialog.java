/*
 * The constructor inflates the layout, wires taps on the code to refreshCode and taps on the
 * confirm view to verify, and draws a first code. refreshCode keeps the current code in a field
 * and clears the input. verify compares the trimmed input with that code, then either dismisses
 * and calls the listener or shows the error view and draws a new code. Instances come only from
 * Builder.create.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Shows a four-digit code and asks for it to be typed. The right code closes the dialog and
 * reports success; a wrong one shows an error and a new code. Tapping the code replaces it.
 */
public class CaptchaDialog extends Dialog {

    private final SecureRandom random = new SecureRandom();
    private final OnVerifySuccessListener listener;
    private final TextView codeTv;
    private final EditText inputEt;
    private final View errorTv;
    private String code;

    private CaptchaDialog(Context context, OnVerifySuccessListener listener) {
        super(context);
        this.listener = listener;
        // The title feature must be requested before setContentView, and the transparent window
        // background lets the layout's own background show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complat_dialog_captcha);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        codeTv = (TextView) findViewById(R.id.complat_captcha_code);
        inputEt = (EditText) findViewById(R.id.complat_captcha_input);
        errorTv = findViewById(R.id.complat_captcha_error);
        codeTv.setOnClickListener(v -> refreshCode());
        findViewById(R.id.complat_captcha_confirm).setOnClickListener(v -> verify());
        refreshCode();
    }

    private void refreshCode() {
        // nextInt(10000) gives 0 to 9999 and %04d pads to four digits, so 42 shows as 0042;
        // Locale.US keeps the digits ASCII.
        code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codeTv.setText(code);
        inputEt.setText("");
    }

    private void verify() {
        // Only surrounding spaces are forgiven: " 0042 " passes, "42" does not.
        if (code.equals(inputEt.getText().toString().trim())) {
            dismiss();
            if (listener != null) {
                listener.onVerifySuccess();
            }
        } else {
            errorTv.setVisibility(View.VISIBLE);
            refreshCode();
        }
    }

    public interface OnVerifySuccessListener {
        void onVerifySuccess();
    }

    public static class Builder {

        private final Context context;
        private OnVerifySuccessListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnVerifySuccessListener(OnVerifySuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaDialog create() {
            return new CaptchaDialog(context, listener);
        }
    }
}
