/*
 * Shows a centered dialog with user-agreement and privacy-policy text that can't be dismissed by
 * back or an outside tap. In this text the two agreement titles are clickable links. The public
 * constructor stores optional texts. onCreate sizes the window and then calls setupText, which
 * swaps any null text for a built-in default, finds each title in the message and attaches a link
 * span. Link taps and both buttons are reported through the optional PrivacyPolicyListener, and
 * each button dismisses the dialog after notifying it.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

import java.util.Objects;

/**
 * 显示完整的 用户授权协议和隐私协议
 *
 */
public class PrivacyPolicyDialog extends Dialog {

	/**
	 * Optional; every callback checks it for null first, so the dialog works without one.
	 */
	private PrivacyPolicyListener listener;
	
	/**
	 * Any of these four left null is replaced with a default inside setupText.
	 */
	private String title = null;
	private String message = null;
	private String userAgreementText = null;
	private String privacyText = null;
	
	public interface PrivacyPolicyListener{
		/**
		 * 确认
		 */
	    void onConfirm();

	    /**
		 * 取消
		 */
	    void onCancel();

		/**
		 * 点击协议链接，1 为用户授权协议，2 为用户隐私协议
		 */
		void onLinkClick(int type);
	}
	
	/**
	 * Private, so callers go through the text-taking constructor, which always applies the
	 * BottomSheet theme.
	 */
	private PrivacyPolicyDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	public PrivacyPolicyDialog(Context context, String title, String message, String userAgreementText, String privacyText) {
		this(context, R.style.BottomSheet);
		this.title = title;
		this.message = message;
		this.userAgreementText = userAgreementText;
		this.privacyText = privacyText;
	}

	public void setListener(PrivacyPolicyListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy_dialog);
		// With both turned off, only the confirm and cancel buttons can close the dialog.
		this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
		Window window = this.getWindow();

		if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 80% of the screen, so a 1080 px wide screen gives 864 px.
            attributes.width= (int) (0.8* ScreenUtils.getScreenWidth());
            attributes.gravity= Gravity.CENTER;
            window.setAttributes(attributes);
		}

		setupText();
	}

	@SuppressLint("SetTextI18n")
	private void setupText() {
		/*======== 初始化策略Dialog的界面 Begin ==========*/
		TextView titleTv = findViewById(R.id.privacy_policy_title);
		TextView privateTv = findViewById(R.id.privacy_policy);
		TextView cancelTv = findViewById(R.id.update_cancel);
		TextView confirmTv = findViewById(R.id.update_yes);

		if(this.title != null){
			Objects.requireNonNull(titleTv);
			titleTv.setText(title);
		}

		// The default message contains both default titles word for word, so both links are found
		// when nothing is passed in.
		if(this.message == null){
			this.message = "感谢您选择爱山东济时通APP\n" +
					"我们非常重视您的个人信息和隐私保护。\n" +
					"为了更好的保障您的个人权益，在您使用我们的产品前，请务必仔细阅读《用户授权协议》及《用户隐私协议》内的所有条款，尤其是\n" +
					"1.我们对您的个人信息的手机/保存/使用对外提供/保护等规则条款，以及您的用户权利等条款。\n" +
					"2.约定我们的限制责任，免责条款。";
		}
		if(this.userAgreementText == null){
			this.userAgreementText = "《用户授权协议》";
		}
		if(this.privacyText == null){
			this.privacyText = "《用户隐私协议》";
		}
		// indexOf finds only the first occurrence; on -1 no link is added and the text stays
		// plain. If the title starts at index 40 and is 8 characters long, the span covers 40 to
		// 48.
		int firstIndex = this.message.indexOf(this.userAgreementText);
		final ClickableSpan clickableSpan1 = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if(PrivacyPolicyDialog.this.listener != null){
					PrivacyPolicyDialog.this.listener.onLinkClick(1);
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				// Both links use this same blue with no underline.
				ds.setColor(Color.parseColor("#1677FF"));    //设置文件颜色
				ds.setUnderlineText(false);      //设置下划线
			}
		};
		final SpannableString mSpannableString = new SpannableString(this.message);
		if (firstIndex != -1) {
			mSpannableString.setSpan(clickableSpan1, firstIndex, firstIndex + userAgreementText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}

		// The privacy title is looked up the same way, and the link sends type 2 instead of 1.
		int secondIndex = this.message.indexOf(this.privacyText);
		final ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if(PrivacyPolicyDialog.this.listener != null){
					PrivacyPolicyDialog.this.listener.onLinkClick(2);
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.parseColor("#1677FF"));    //设置文件颜色
				ds.setUnderlineText(false);      //设置下划线
			}
		};
		if (secondIndex != -1){
			mSpannableString.setSpan(clickableSpan2, secondIndex, secondIndex + privacyText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		if (privateTv != null) {
			// LinkMovementMethod routes taps to ClickableSpan.onClick; without it the links are
			// drawn but do nothing.
			privateTv.setMovementMethod(LinkMovementMethod.getInstance());
			privateTv.setText(mSpannableString);
		}

		titleTv.getPaint().setFakeBoldText(true);   // 加粗效果
		if (cancelTv != null) {
			cancelTv.setOnClickListener(v->onCancelClick(v));
		}

		if (confirmTv != null) {
			confirmTv.setOnClickListener(v->onConfirmClick(v));
		}

		/*======== 初始化策略Dialog的界面 End ===========*/
	}

	/**
	 * The listener hears the choice before the dialog is dismissed.
	 */
	private void onCancelClick(View v){
		if (this.listener != null) {
			this.listener.onCancel();
		}
		this.dismiss();
	}

	private void onConfirmClick(View v){
		if (this.listener != null) {
			this.listener.onConfirm();
		}
		this.dismiss();
	}
}
