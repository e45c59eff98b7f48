/*
 * Password reset screen reached with a phone number in the "phone" extra. It starts a send-code
 * countdown and enables submit only when the code has six characters and both passwords are
 * filled. On submit it checks the password in a fixed order before calling registerByType("1",
 * false) on UserPresenter. Clicks use plain listeners: onSendCodeClick disables the button, and
 * showSendCodeResult then either restarts the countdown or re-enables the button. getAccount and
 * getPassword expose the phone number and password through UserContract.View, and onLoginSuccess
 * posts a "login" RxBus event and closes.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.CountdownHelper;
import com.eldero.android.product.common.InputFilterWatcher;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 忘记密码页面
 */

public class UserPhoneUpdatePass extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.user_register_code)
    JmEditText codeEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_updatepass_confirm)
    JmEditText passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.user_register_submit)
    Button submitBtn;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    //手机号
    private String phoneStr = "";

    private TextWatcher codeTextWatcher;//验证码输入框监听
    private TextWatcher passwordTextWatcher;//密码输入框监听
    private TextWatcher passwordConfirmTextWatcher;//密码确认输入框监听

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_update_pass;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // This overwrites the "" default, and getStringExtra yields null when the "phone" extra is
        // absent, so getAccount can still return null.
        phoneStr = intent.getStringExtra("phone");
        initTextWatchers();
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
        //-------监听验证码密码等输入框的输入情况-------------
        observeInputValidity();
        //-------各点击事件-------------
        sendCodeBtn.setOnClickListener(this::onSendCodeClick);
        submitBtn.setOnClickListener(this::onSubmitClick);
        //点击导航栏左侧返回按钮
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        // The countdown starts as soon as data is set up, before any send-code click.
        startCountdown();
    }

    @Override
    public String getAccount() {
        return phoneStr;
    }

    @Override
    public String getNickName() {
        // Unlike the registration screen, this returns null rather than an empty string.
        return null;
    }

    /**
     * 获取密码
     *
     */
    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }


    /***
     * 输入内容有误时，需要展示错误内容，这里没有
     * */
    @Override
    public void showInputError() {

    }

    /***
     * 提示错误的内容
     * */
    @Override
    public void showError(String error) {
        ToastUtils.showText(error);
    }

    @Override
    public void showSendCodeResult(String result) {
        if (null == result || "".equals(result)) {//没有错误提示，说明发送短信验证码成功
            // The disabled look stays until the countdown's onComplete calls resetSendCodeButton.
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            startCountdown();
        } else {
            // A failure shows the message and re-enables the button that onSendCodeClick disabled.
            showError(result);
            resetSendCodeButton();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance().postWithTag("login", null);
        finish();
    }

    /**
     * 初始化验证码、密码、确认密码输入框的监听
     */
    private void initTextWatchers() {
        // The code field also gets an InputFilterWatcher, with the same argument 3 as the password
        // fields.
        codeTextWatcher = InputFilterWatcher.create(3, codeEdit);
        passwordTextWatcher = InputFilterWatcher.create(3, passwordEdit);
        passwordConfirmTextWatcher = InputFilterWatcher.create(3, passwordConfirmEdit);
        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);

    }

    @SuppressLint("CheckResult")
    private void observeInputValidity() {//----验证提交是否可点击
        // combineLatest emits once all three fields have emitted, and textChanges emits the
        // current text on subscribe, so the button is set immediately. Example: code "12345" gives
        // false, while code "123456" with both passwords non-empty and a confirmation free of
        // invalid characters gives true.
        Observable.combineLatest(RxTextView.textChanges(codeEdit), RxTextView.textChanges(passwordEdit), RxTextView.textChanges(passwordConfirmEdit),
                (code, password, confirm) -> code.length() == 6 && password.length() > 0 && (confirm.length() > 0) && !StringUtils.hasInvalidChars(confirm.toString()))
                .compose(bindToLifecycle())
                .subscribe(this::updateSubmitButton);//更新提交按钮的状态;
    }

    /**
     * 开始验证码60秒倒计时
     */
    private void startCountdown() {
        // doOnSubscribe shows 60 at once, onNext shows each number the helper emits, and
        // onComplete restores the send button for another request.
        CountdownHelper.countdown(60).compose(bindToLifecycle())
                .doOnSubscribe(this::showCountdown).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {

            }
    
            @Override
            public void onNext(Integer integer) {
                sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
            }

            @Override
            public void onComplete() {
                resetSendCodeButton();
            }
        });
    }

    /**
     * 显示验证码时间
     */
    private void showCountdown(Disposable disposable) throws Exception {
        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
    }

    /**
     * 重置发送验证码按钮状态
     *
     */
    private void resetSendCodeButton() {
        // ColorStateList takes the first matching state set. The pressed entry must come before
        // the empty set, which matches any state, so that pressed text gets the first colour and
        // every other state gets the theme colour.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        sendCodeBtn.setTextColor(colorList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

    /**
     * 更新提交按钮的状态
     */
    private void updateSubmitButton(Boolean enable) throws Exception {
        submitBtn.setEnabled(enable);
        submitBtn.setBackgroundResource(enable ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * 点击发送验证码，发送验证码
     */
    private void onSendCodeClick(View v) {
        // Disabling before the request blocks repeat taps while it is pending; showSendCodeResult
        // decides whether the button stays disabled.
        sendCodeBtn.setEnabled(false);
        presenter.sendPhoneCode();
    }

    /**
     * 点击提交，验证密码是否通过，通过了可以提交重置请求
     */
    private void onSubmitClick(View v) {
        // The checks run in order and the first failure wins: empty or invalid characters, then
        // length under 6, then mismatch with the confirmation. Example: "abc12" shows the length
        // message, "abcdef" against "abcdeg" shows the mismatch message, and "abcdef" in both
        // fields reaches the presenter.
        if (StringUtils.isEmpty(getPassword()) || StringUtils.hasInvalidChars(getPassword())) {
            ToastUtils.showMessage(R.string.user_phone_updatepass_error);
        } else if (getPassword().length() < 6) {
            ToastUtils.showMessage(R.string.user_phone_updatepass_error_length);
        } else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
            ToastUtils.showMessage(R.string.user_confirm_password_fail);
        } else {
            // The false second argument is what sets this call apart from the registration
            // screen's registerByType("1", true).
            presenter.registerByType("1",false);
        }

    }
}
