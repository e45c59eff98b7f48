/*
 * Runs the phone-number login screen. Its account and password fields are filtered by
 * InputFilterWatcher, its login button is enabled only for an 11-character account and a non-empty
 * password, and it links to registration and password reset. Clicks arrive as RxView streams
 * passed through the base class's bindToLifecycle, and login is delegated to UserPresenter. The
 * View callbacks here dismiss the shared progress dialog, then report errors or finish. A success
 * callback or an RxBus "login" event closes the screen.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.InputFilterWatcher;
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * 登录页面
 */
public class UserPhoneLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.user_login_account)
    JmEditText accountEdit;

    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;

    @BindView(R.id.user_login_btn)
    Button loginBtn;

    @BindView(R.id.user_register_txt)
    TextView registerBtn;

    @BindView(R.id.user_updatepass_txt)
    TextView updatePassBtn;

    /**
     * The watchers are kept in fields after they are added to the edit texts.
     */
    private TextWatcher accountTextWatcher;
    private TextWatcher passwordTextWatcher;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_phone_login;
    }

    @Override
    protected void initView() {
        // The filter watchers are registered before the validation streams subscribe, so on each
        // edit they run before the Rx listeners.
        initTextWatchers();
        bindInputValidation();  // 绑定输入校验
        bindClickEvents();      // 绑定点击事件
    }

    @SuppressLint("CheckResult")
    private void bindClickEvents() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // Each click handler receives the emitted click object and ignores it.
        RxView.clicks(loginBtn).compose(bindToLifecycle()).subscribe(this::onLoginClick);
        RxView.clicks(registerBtn).compose(bindToLifecycle()).subscribe(this::onRegisterClick);
        RxView.clicks(updatePassBtn).compose(bindToLifecycle()).subscribe(this::onUpdatePassClick);
    }

    @SuppressLint("CheckResult")
    private void bindInputValidation() {

        // 校验account输入信息
        Observable<Boolean> accountObs = RxTextView.textChanges(accountEdit)
                .map(charSequence -> charSequence.length() == 11);
        Observable<Boolean> passwordObs = RxTextView.textChanges(passwordEdit)
                .map(charSequence -> charSequence.length() > 0);

        // Example: "13800000000" (11 characters) with any non-empty password enables the button,
        // and deleting one character disables it again.
        Observable.combineLatest(accountObs, passwordObs, (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .compose(bindToLifecycle())
                .subscribe(this::setLoginEnabled);
    }

    private void setLoginEnabled(Boolean enabled) throws Exception {
        loginBtn.setEnabled(enabled);
        loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    @Override
    public void showSendCodeResult(String s) {

    }

    private void initTextWatchers() {
        accountTextWatcher = InputFilterWatcher.create(3, accountEdit);
        // Each field gets its own watcher instance, so one field's filtering does not depend on
        // the other's.
        passwordTextWatcher = InputFilterWatcher.create(3, passwordEdit);
        accountEdit.addTextChangedListener(accountTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
    }

    // 手机号码为空或格式错误
    @Override
    public void showInputError() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showMessage(R.string.user_phone_error);
    }

    @Override
    public void showError(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Unlike the group login screen, a null or empty message is passed straight to the toast.
        ToastUtils.showMessage(msg);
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
        // Returns an empty string, not null.
        return "";
    }

    @Override
    public void onLoginSuccess() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    private void onUpdatePassClick(Object o) throws Exception {
        // An invalid number shows the phone error toast. A valid one opens UserPhoneRegisterOne
        // with "phoneStr", which puts that screen into its prefilled, locked mode.
        if (!StringUtils.isPhoneNumber(getAccount())) {
            this.showInputError();
        } else {
            startActivity(new Intent(UserPhoneLogin.this, UserPhoneRegisterOne.class).putExtra("phoneStr", getAccount()));
        }
    }

    private void onRegisterClick(Object o) throws Exception {
        // No extra is passed, so UserPhoneRegisterOne starts in registration mode.
        startActivity(new Intent(UserPhoneLogin.this, UserPhoneRegisterOne.class));
    }

    private void onLoginClick(Object o) throws Exception {
        // The dialog is shown only while the window has focus, but the login request is sent
        // either way.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(UserPhoneLogin.this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.login("1");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvents() {
        // Any "login"-tagged event finishes this screen, whatever the event holds.
        RxBus.getInstance().observeTag("login")
                .compose(bindToLifecycle())
                .subscribe(this::onLoginEvent);
    }

    private void onLoginEvent(LoginEvent event) throws Exception {
        this.finish();
    }
}
