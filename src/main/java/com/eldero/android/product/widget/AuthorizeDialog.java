/*
 * Shows a fixed-size consent dialog for a Cordova call. The message holds two tappable links that
 * open PrivacyPolicyActivity, and a toggle copies its checked state into agreed. The agree label
 * checks that field, then dismisses, saves a true flag through ConfigUtils and passes
 * successMessage to the callback. Back and outside taps cannot close the dialog, so the only ways
 * out are agreeing or the cancel label, which finishes the host activity. Views and listeners are
 * wired in onCreate, so they exist only once the dialog is shown.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppTextHolder;
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity;

import java.util.Objects;

import org.apache.cordova.CallbackContext;

public class AuthorizeDialog extends AlertDialog {

    private CallbackContext callback;
    private Activity activity;
    private String successMessage;
    /**
     * Starts true to match protocolButton.setChecked(true) in onCreate, which runs before the
     * listener is attached and so never reports that first check.
     */
    private boolean agreed = true;

    public AuthorizeDialog(Activity context, CallbackContext callback, String successMessage) {
        super(context);
        this.activity = context;
        this.callback = callback;
        this.successMessage = successMessage;
    }

    private void onProtocolChecked(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    private void onAgreeClick(View view) {
        // With the toggle unchecked it shows a toast and leaves the dialog open, without touching
        // the callback.
        if (!agreed) {
            ToastUtils.show("勾选同意方可授权");
            return;
        }
        // Dismisses first, then stores the flag and reports success; a null callback still gets
        // the flag stored.
        dismiss();
        ConfigUtils.getInstance().putBoolean(ConfigUtils.getInstance().getString(AppTextHolder.EMPTY_TEXT), true);
        if (callback != null) {
            callback.success(successMessage);
        }
    }

    /**
     * Ends the whole host activity rather than just the dialog, and never calls the callback.
     */
    private void onCancelClick(View view) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authorize);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_authorize));
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        // Width is 75% of the screen width and height is 66% of that width; a 1080 px wide screen
        // gives 810 × 534 px (810 × 0.66 = 534.6, truncated by the cast).
        float dialogWidth = deviceWidth * 0.75f;
        params.width = (int) dialogWidth;
        params.height = (int) (dialogWidth * 0.66f);
        getWindow().setAttributes(params);
        // Together these block both back-key and outside-tap dismissal, leaving only the two
        // labels.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView titleText = findViewById(R.id.tv_title);
        ToggleButton protocolButton = findViewById(R.id.tb_protocol);
        TextView agreeText = findViewById(R.id.tv_agree);
        TextView cancelText = findViewById(R.id.tv_cancel);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        TextView messageText = findViewById(R.id.tv_message);
        // Without LinkMovementMethod the ClickableSpans below are drawn but never receive taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        String message = "我已阅读并同意《用户授权协议》及《用户隐私政策》";
        SpannableString spannableString = new SpannableString(message);
        // Offsets 7 to 15 cover the first bracketed title: the seven characters before it use
        // indices 0–6, and the eight-character title with its brackets uses 7–14.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        PrivacyPolicyActivity.start(getContext(), 1);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // super applies the default link styling first, then the
                                        // color is replaced and the underline removed.
                                        ds.setColor(activity.getResources().getColor(R.color.blue_15A9F3));
                                        ds.setUnderlineText(false);
                                    }
                                }
                , 7, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Offsets 16 to 24 skip the single joining character at 15 and cover the second
        // eight-character title up to the end of the 24-character message.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        PrivacyPolicyActivity.start(getContext(), 2);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(activity.getResources().getColor(R.color.blue_15A9F3));
                                        ds.setUnderlineText(false);
                                    }
                                }
                , 16, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        messageText.setText(spannableString);
        protocolButton.setChecked(true);
        protocolButton.setOnCheckedChangeListener(this::onProtocolChecked);
        agreeText.setOnClickListener(this::onAgreeClick);
        cancelText.setOnClickListener(this::onCancelClick);
    }

}
