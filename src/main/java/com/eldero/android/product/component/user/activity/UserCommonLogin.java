/*
 * Login screen. The account and password fields get input filters and a combined text stream that
 * enables the login button only while both are non-empty. Clicks go through onClick, which checks
 * that the account is an email before asking the presenter to log in, or opens the register or
 * update-password screens. The presenter's results come back through the UserContract.View
 * callbacks, and onLoginSuccess finishes the screen. A "login" tag on RxBus, posted by
 * UserCommonRegister and UserCommonUpdatePass after they succeed, also finishes this screen.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.InputFilterWatcher;
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonLogin extends BaseActivity<UserPresenter> implements UserContract.View, View.OnClickListener {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopBar;
    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    @BindView(R.id.user_register_btn)
    TextView registerBtn;
    @BindView(R.id.user_updatepass_txt)
    TextView updateBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_login;
    }

    /**
     * 监听各输入框输入字符，判断格式和长度
     */
    private void bindTextWatchers() {
        // Both fields use filter mode 1, and each watcher is created for its own field.
        TextWatcher accountTextWatcher = InputFilterWatcher.create(1, accountEdit);
        TextWatcher passwordWatcher = InputFilterWatcher.create(1, passwordEdit);
        accountEdit.addTextChangedListener(accountTextWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    /**
     * 更新按钮状态
     */
    private void updateLoginButton(Boolean enabled) throws Exception {
        // Runs on every combined emission, so the enabled flag and the background drawable always
        // change together.
        loginBtn.setEnabled(enabled);
        loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * 监听所有输入框，验证规则，登录按钮状态
     */
    @SuppressLint("CheckResult")
    private void observeFormState() {
        // combineLatest emits only after both RxTextView streams have emitted, and each emits the
        // current text on subscribe, so the button state is set once at startup and then on every
        // edit. For example, account "a" with an empty password gives false. bindToLifecycle ends
        // the subscription with the activity.
        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(passwordEdit), (account, password) -> (account.length() > 0 && password.length() > 0))
                .compose(bindToLifecycle())
                .subscribe(this::updateLoginButton);
    }

    @Override
    public void showSendCodeResult(String message) {
        // nothing
    }

    @Override
    public void showError(String message) {
        ToastUtils.showText(message);
    }

    @Override
    public void showInputError() {
        ToastUtils.showMessage(R.string.user_email_error);
    }

    @Override
    public void onLoginSuccess() {
        // Finishes without setting any result.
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
        // Login has no nickname field, so null is returned.
        return null;
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Listens for the "login" tag that UserCommonRegister and UserCommonUpdatePass post after
        // success. Both are opened from this screen, so this screen closes when either of them
        // completes.
        RxBus.getInstance()
                .observeTag("login")
                .compose(bindToLifecycle())
                .subscribe(this::onLoginEvent);
    }

    /**
     * The event payload is ignored; any "login" event closes the screen.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        finish();
    }

    @Override
    protected void initView() {
        this.bindTextWatchers();
        this.observeFormState();
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        mTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login_btn:
                // The button is enabled on non-empty text alone, so the email format is checked
                // here at click time, before the presenter call with its fixed "0" argument.
                if (StringUtils.isEmail(accountEdit.getText().toString())) {
                    presenter.login("0");
                }else {
                    ToastUtils.showMessage(R.string.user_common_login_email_error);
                }
                break;
            case R.id.user_register_btn:
                startActivity(new Intent(this, UserCommonRegister.class));
                break;
            case R.id.user_updatepass_txt:
                Intent updateIntent = new Intent(this, UserCommonUpdatePass.class);
                // The typed account goes out as "loginEmail" so UserCommonUpdatePass can prefill
                // its account field.
                updateIntent.putExtra("loginEmail", getAccount());
                startActivity(updateIntent);
                // Both fields are cleared after the update-password screen is started, so on
                // return the combined stream sees empty text and disables the login button.
                accountEdit.setText("");
                passwordEdit.setText("");
                break;
            default:
                break;
        }
    }
}
