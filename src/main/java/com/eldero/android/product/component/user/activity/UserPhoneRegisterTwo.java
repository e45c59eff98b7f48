/*
 * Second step of phone registration: the activity takes the phone number passed in the intent,
 * runs a send-code countdown, and enables submit only when the code, password and confirmation
 * fields allow it, before asking UserPresenter to register. Text changes of the three fields flow
 * through combineLatest into updateSubmitButton, while throttled click streams on the send-code
 * and submit buttons end in requestCode and submitRegister. Results come back through the
 * UserContract.View methods: showSendCodeResult restarts or resets the countdown, and
 * onLoginSuccess posts a "login" event on RxBus and closes. countdownDisposable is the shared
 * state that lets a new countdown replace a running one.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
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
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 手机号注册输入密码页面
 *
 */
public class UserPhoneRegisterTwo extends BaseActivity<UserPresenter> implements UserContract.View {


    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_register_code)
    JmEditText codeEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_confirm_password)
    JmEditText confirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendcodeBtn;
    @BindView(R.id.user_register_submit)
    Button submitBtn;

    /**
     * Read from the "phoneStr" extra in initView and returned by getAccount, so it is null when
     * the intent lacks that extra.
     */
    private String phoneStr;//手机号

    private TextWatcher passwordTextWatcher;//密码输入框的监听
    private TextWatcher confirmPasswordTextWatcher;//确认密码输入框的监听
    /**
     * Set in the observer's onSubscribe so startCountdown can dispose a running countdown before
     * starting another; otherwise two countdowns would write over each other on the button text.
     */
    private Disposable countdownDisposable;//当前验证码倒计时

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_register_writepass;
    }

    @Override
    protected void initView() {
        phoneStr = getIntent().getStringExtra("phoneStr");
        // The watchers must be created before they are attached on the next two lines, because
        // until then both fields are null.
        initTextWatchers();
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        confirmEdit.addTextChangedListener(confirmPasswordTextWatcher);
        //-------监听验证码密码等输入框的输入情况-------------
        observeInputValidity();
        //-------各点击事件-------------
        bindClicks();
    }

    @Override
    protected void initData() {
        // The countdown starts as soon as data is set up, without waiting for a send-code click.
        startCountdown();
    }

    @Override
    public String getAccount() {
        return phoneStr;
    }

    @Override
    public String getNickName() {
        // This screen sends an empty nickname rather than null.
        return "";
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showText(error);
    }

    /***
     * 输入内容有误时，需要展示错误内容，这里没有
     * */
    @Override
    public void showInputError() {

    }

    @Override
    public void showSendCodeResult(String result) {
        // A null or empty result means the send succeeded, so the button keeps a muted, disabled
        // style until the countdown's onComplete calls resetSendCodeButton. Any other text is an
        // error message, which is shown and followed by an immediate reset so the user can try
        // again.
        if (null == result || "".equals(result)) {
            //发送成功
            sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendcodeBtn.setEnabled(false);
            sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            startCountdown();
        } else {
            //发送失败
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
        // The payload is null, so subscribers tagged "login" receive only the signal.
        RxBus.getInstance().postWithTag("login", null);
        finish();
    }


    /**
     * 创建密码、确认密码输入框的监听
     */
    private void initTextWatchers() {
        // Both password fields get an InputFilterWatcher with the same first argument, 3; the code
        // field gets none on this screen.
        passwordTextWatcher = InputFilterWatcher.create(3, passwordEdit);
        confirmPasswordTextWatcher = InputFilterWatcher.create(3, confirmEdit);
    }

    @SuppressLint("CheckResult")
    private void observeInputValidity() {
        // combineLatest waits until all three fields have emitted, and RxTextView.textChanges
        // emits the current text on subscribe, so the button state is set at once and again on
        // every keystroke. Example: code "123456" with password "a" and confirmation "a" gives
        // true, while a five-digit code gives false whatever the passwords are. Only the
        // confirmation is checked for invalid characters here, and equality is left to submit.
        Observable.combineLatest(RxTextView.textChanges(codeEdit), RxTextView.textChanges(passwordEdit), RxTextView.textChanges(confirmEdit),
                (code, password, conPassword) ->
                        code.length() == 6
                                && (password.length() > 0)
                                && (conPassword.length() > 0)
                                && (!StringUtils.hasInvalidChars(conPassword.toString()))
        )
                .compose(bindToLifecycle())
                .subscribe(this::updateSubmitButton);
    }

    /**
     * 点击事件的绑定
     */
    @SuppressLint("CheckResult")
    private void bindClicks() {
        //点击发送验证码监听
        RxView.clicks(sendcodeBtn)
                .compose(bindToLifecycle())
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::requestCode);
        //点击提交，提交注册的信息
        RxView.clicks(submitBtn)
                .compose(bindToLifecycle())
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .map(o -> isPasswordConfirmed(o))
                .subscribe(this::submitRegister);
        //点击导航栏左侧返回按钮
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * 发送短信验证码
     */
    private void requestCode(Object o) throws Exception {
        // Runs on each click that passes the throttle; the button itself is disabled only later,
        // in showSendCodeResult.
        presenter.sendPhoneCode();
    }

    /**
     * 提交时，对密码和确认密码的输入做验证
     */
    private Boolean isPasswordConfirmed(Object o) throws Exception {
        // Reads the fields at click time and requires three things: equal text, a non-empty
        // password, and no invalid characters. Length is not part of this test; submitRegister
        // looks at length only when this returns false.
        return getPassword().equals(confirmEdit.getText().toString()) && !StringUtils.isEmpty(getPassword()) && !StringUtils.hasInvalidChars(getPassword());
    }

    /**
     * 提交注册请求
     *
     * @param b
     * @throws Exception
     */
    private void submitRegister(Boolean b) throws Exception {
        if (b) {
            // The fixed arguments "1" and true are what this screen passes for registration.
            presenter.registerByType("1", true);
        } else {
            // The first matching case picks the message: empty or invalid first, then length under
            // 6, then mismatch. Example: password "abc12" with confirmation "abc13" shows the
            // length message, not the mismatch one.
            if (StringUtils.isEmpty(getPassword()) || StringUtils.hasInvalidChars(getPassword())) {
                ToastUtils.showMessage(R.string.user_phone_register_password_error);
            } else if (getPassword().length() < 6) {
                ToastUtils.showMessage(R.string.user_phone_register_password_error_length);
            } else {
                ToastUtils.showMessage(R.string.user_confirm_password_fail);
            }
        }
    }

    /**
     * 更新提交按钮的状态
     *
     * @param enable
     * @throws Exception
     */
    private void updateSubmitButton(Boolean enable) throws Exception {
        // The enabled state and the background switch together, so a disabled button also looks
        // unclickable.
        submitBtn.setEnabled(enable);
        submitBtn.setBackgroundResource(enable ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * 开始验证码60秒倒计时
     */
    private void startCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // doOnSubscribe writes the starting value 60 at once, before the helper emits anything.
        // onNext then replaces it with each emitted number, and onComplete restores the send
        // button.
        CountdownHelper.countdown(60).compose(bindToLifecycle())
                .doOnSubscribe(this::showCountdown).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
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
        sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
    }

    /**
     * 重置发送验证码按钮状态
     *
     */
    private void resetSendCodeButton() {
        // ColorStateList picks the first state set that matches. The pressed entry must therefore
        // come before the empty set, which matches every state: pressed text uses the first colour
        // and all other states use the theme colour.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        sendcodeBtn.setTextColor(colorList);
        sendcodeBtn.setText(R.string.user_phone_register_regain_code);
        sendcodeBtn.setEnabled(true);
        sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
}
