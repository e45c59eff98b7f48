/*
 * Handles the first step of phone registration or of the reset flow: it collects a phone number
 * and asks UserPresenter to send a verification code. The "phoneStr" intent extra picks the mode.
 * A non-empty extra prefills and locks the number; otherwise the user types a number for
 * registration. showSendCodeResult then opens the next screen for that mode and closes this one.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 注册第一步输入手机号
 */
public class UserPhoneRegisterOne extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.user_register_phone)
    JmEditText phoneEdit;

    @BindView(R.id.user_sendcode_btn)
    Button sendCodeBtn;

    /**
     * Null or empty means registration mode. It is checked both in initView and in
     * showSendCodeResult, so the two checks must agree.
     */
    private String phoneStr;

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_register_writephone;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        phoneStr = getIntent().getStringExtra("phoneStr");
        if (phoneStr != null && !"".equals(phoneStr)) {
            // In prefilled mode the field is locked, its drawables are cleared and the send button
            // is enabled at once, without waiting for input validation.
            mTopToolBar.setTitle("获取");
            phoneEdit.setText(phoneStr);
            phoneEdit.setEnabled(false);
            phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            sendCodeBtn.setBackgroundResource(R.drawable.general_btn_selector);
            sendCodeBtn.setEnabled(true);
        } else {
            mTopToolBar.setTitle(R.string.user_register_title);
            // In registration mode, textChanges first emits the current empty text, so the button
            // starts disabled. It is enabled only at exactly 11 characters; for example, 12
            // characters disable it again.
            RxTextView.textChanges(phoneEdit).compose(bindToLifecycle())
                    .map(charSequence -> charSequence.length() == 11)
                    .subscribe(this::setSendCodeEnabled);
        }
        RxView.clicks(sendCodeBtn).compose(bindToLifecycle()).subscribe(this::onSendCodeClick);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }


    @Override
    protected void initEvents() {

    }


    private void setSendCodeEnabled(Boolean enabled) throws Exception {
        sendCodeBtn.setEnabled(enabled);
        sendCodeBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showMessage(msg);
    }

    // 手机号码为空或格式错误
    @Override
    public void showInputError() {
        ToastUtils.showMessage(R.string.user_phone_error);
    }

    @Override
    public String getAccount() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public String getNickName() {
        return "";
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    private void onSendCodeClick(Object o) throws Exception {
        // No local check is made before the request.
        presenter.sendPhoneCode();
    }

    @Override
    public void showSendCodeResult(String msg) {
        // A non-empty message is shown as an error and the screen stays open. Null or empty counts
        // as success.
        if (msg != null && !"".equals(msg)) {
            this.showError(msg);
        } else {
            if (phoneStr != null && !"".equals(phoneStr)) {
                // The two targets read different extra keys: "phone" for UserPhoneUpdatePass and
                // "phoneStr" for UserPhoneRegisterTwo.
                startActivity(new Intent(UserPhoneRegisterOne.this, UserPhoneUpdatePass.class).putExtra("phone", getAccount()));
            } else {
                startActivity(new Intent(UserPhoneRegisterOne.this, UserPhoneRegisterTwo.class).putExtra("phoneStr", getAccount()));
            }
            // Finishing after a successful send keeps Back from returning to this step.
            finish();
        }
    }
}
