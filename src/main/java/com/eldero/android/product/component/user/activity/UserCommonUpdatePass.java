/*
 * Password reset screen: the user enters an account email, requests a code, then sets a new
 * password and its confirmation. The account can arrive prefilled from the "loginEmail" extra that
 * UserCommonLogin sends. A combined text stream enables submit only while the code has exactly six
 * characters and the other fields are non-empty. The send-code button is disabled on click and
 * then follows showSendCodeResult, which either starts the 60-second MyCount countdown or resets
 * the button when an error message arrives. A successful update posts the "login" tag on RxBus and
 * finishes, so the login screen closes as well.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.InputFilterWatcher;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonUpdatePass extends BaseActivity<UserPresenter> implements UserContract.View{

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_loginname)
    JmEditText accountEdit;
    @BindView(R.id.user_register_code)
    JmEditText codeEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_common_confirm_password)
    JmEditText passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.user_register_submit)
    Button submitBtn;

    /**
     * Created in initData and used by showSendCodeResult and onDestroy, so both depend on initData
     * having run.
     */
    private MyCount myCount;

    private TextWatcher accountTextWatcher;
    private TextWatcher codeTextWatcher;
    private TextWatcher passwordTextWatcher;
    private TextWatcher passwordConfirmTextWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_update_pass;
    }

    @Override
    protected void initData() {
        // 60000 ms in total with a 1000 ms tick gives a 60-second countdown that updates the
        // button label once a second.
        myCount = new MyCount(60000, 1000);
    }

    @SuppressLint("CheckResult")
    private void observeFormState() {
        // The code must be exactly six characters, so five or seven keeps the button disabled.
        // Because textChanges emits the current text on subscribe, the account prefilled in
        // initView counts in the first emission.
        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(codeEdit), RxTextView.textChanges(passwordEdit), RxTextView.textChanges(passwordConfirmEdit),
                (account, code, password, confirm) -> (account.length() > 0 && code.length() == 6 && password.length() > 0 && confirm.length() > 0))
                .compose(bindToLifecycle())
                .subscribe(this::updateSubmitButton);
    }

    private void bindTextWatchers() {
        accountTextWatcher = InputFilterWatcher.create(1, accountEdit);
        // The code field uses mode 3 like the passwords, while the account uses mode 1 as on the
        // login screen.
        codeTextWatcher = InputFilterWatcher.create(3, codeEdit);
        passwordTextWatcher = InputFilterWatcher.create(3, passwordEdit);
        passwordConfirmTextWatcher = InputFilterWatcher.create(3, passwordConfirmEdit);
        accountEdit.addTextChangedListener(accountTextWatcher);
        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
    }

    @Override
    protected void initView() {
        // The extra is null when the screen is opened without it. setText then shows an empty
        // field, and the isNotEmpty guard keeps setSelection from reading the length of null.
        String loginEmail = getIntent().getStringExtra("loginEmail");
        accountEdit.setText(loginEmail);
        if (StringUtils.isNotEmpty(loginEmail)) {
            // Places the cursor after the prefilled email.
            accountEdit.setSelection(loginEmail.length());
        }
        // The stream subscribes after the prefill, so its first emission already sees the account
        // text.
        this.observeFormState();
        this.bindTextWatchers();
        //返回
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        //验证码
        sendCodeBtn.setOnClickListener(this::onSendCodeClick);
        //提交
        submitBtn.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        // The checks run in order with one message each: blank or containing a space, shorter than
        // 6, then a mismatch with the confirmation. For example, "12 345" fails the first check
        // even though it is six characters long.
        if (StringUtils.containsSpace(getPassword()) || StringUtils.isBlank(getPassword())) {
            ToastUtils.showMessage(R.string.user_common_updatepass_error);
        }else if(getPassword().length() < 6){
            ToastUtils.showMessage(R.string.user_common_updatepass_error_length);
        } else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
            ToastUtils.showMessage(R.string.user_confirm_password_fail);
        } else {
            // The same presenter call as registration, but with false as the second argument.
            presenter.registerByType("0", false);
        }
    }

    private void onSendCodeClick(View view) {
        // The button is disabled before the request is sent so it cannot be pressed again while
        // waiting; showSendCodeResult then either re-enables it or starts the countdown.
        if (StringUtils.isEmail(accountEdit.getText())) {
            sendCodeBtn.setEnabled(false);
            presenter.sendLoginCode();
        } else {
            ToastUtils.showMessage(R.string.user_email_error);
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateSubmitButton(Boolean enabled) throws Exception {
        // Keeps the enabled flag and the background drawable in step on each combined emission.
        submitBtn.setEnabled(enabled);
        submitBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * Countdown timer that writes the remaining seconds onto the send-code button on each tick and
     * restores the button when it finishes. As an inner class, it reaches the activity's button
     * directly.
     */
    private class MyCount extends CountDownTimer {
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59.
            sendCodeBtn.setText(millisUntilFinished / 1000 + " 秒后重发 ");
        }

        @Override
        public void onFinish() {
            resetSendCodeButton();
        }
    }

    private void resetSendCodeButton() {
        // The colours pair by index with states: the first colour applies while pressed and the
        // theme colour otherwise. The empty state set matches every state, so it must stay last.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};

        ColorStateList colorList = new ColorStateList(states, colors);
        sendCodeBtn.setTextColor(colorList);
        // Restores the label, enabled flag and background that were changed for the countdown.
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

    @Override
    public void showSendCodeResult(String message) {

        // A non-empty message is treated as an error: the button is reset and the message shown.
        // Null or "" starts the countdown.
        if (message != null && !"".equals(message)) {
            resetSendCodeButton();
            showError(message);

        } else {
            // From here the countdown owns the label until onFinish calls resetSendCodeButton.
            myCount.start();
            // The text colour, enabled flag and background are set together to show the waiting
            // state.
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showText(message);
    }

    @Override
    public void showInputError() {
    }

    @Override
    public void onLoginSuccess() {
        RxBus.getInstance()
                .postWithTag("login", null);
        finish();
    }

    @Override
    public String getAccount() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getNickName() {
        // Returns an empty string because this screen collects no nickname.
        return "";
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback from touching the button after
        // the activity is gone.
        myCount.cancel();
    }
}
