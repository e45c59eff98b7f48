/*
 * Registration form with email, password, confirmation and nickname fields. Each field gets an
 * InputFilterWatcher, and a combined text stream enables submit only while all four fields are
 * non-empty. onSubmitClick then applies stricter checks in a fixed order and, if all pass, asks
 * the presenter to register. The View getters expose the email as the account, the password and
 * the nickname. On success the screen posts the "login" tag on RxBus and finishes, which also
 * closes a listening UserCommonLogin.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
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

public class UserCommonRegister extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_register_email)
    JmEditText emailEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_confirm_password)
    JmEditText confirmEdit;
    @BindView(R.id.user_register_nickname)
    JmEditText nicknameEdit;
    @BindView(R.id.user_register_submit)
    Button submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_register;
    }

    /**
     * 监听各输入框输入字符，判断格式和长度
     */
    private void bindTextWatchers() {
        // The email and both password fields use mode 3 and the nickname uses mode 2; the
        // confirmation shares the password's mode because it must match it.
        TextWatcher emailWatcher = InputFilterWatcher.create(3, emailEdit);
        TextWatcher nicknameWatcher = InputFilterWatcher.create(2, nicknameEdit);
        TextWatcher passwordWatcher = InputFilterWatcher.create(3, passwordEdit);
        TextWatcher confirmWatcher = InputFilterWatcher.create(3, confirmEdit);
        emailEdit.addTextChangedListener(emailWatcher);
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmEdit.addTextChangedListener(confirmWatcher);
    }

    /**
     * 更新按钮状态
     */
    private void updateSubmitButton(Boolean enabled) throws Exception {
        // Runs on each emission of the combined stream, keeping the enabled flag and the drawable
        // in step.
        submitBtn.setEnabled(enabled);
        submitBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    /**
     * 监听所有输入框，验证规则，提交按钮状态
     */
    @SuppressLint("CheckResult")
    private void observeFormState() {
        // Any empty field gives false, so with the email and both passwords filled but an empty
        // nickname the button stays disabled. This stream tests only emptiness; format checks wait
        // for the click. combineLatest emits only once every field's stream has produced its
        // initial text.
        Observable.combineLatest(RxTextView.textChanges(emailEdit), RxTextView.textChanges(passwordEdit), RxTextView.textChanges(confirmEdit), RxTextView.textChanges(nicknameEdit),
                (email, password, confirm, nickname) -> (email.length() > 0 && password.length() > 0 && confirm.length() > 0 && nickname.length() > 0))
                .compose(bindToLifecycle())
                .subscribe(this::updateSubmitButton);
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
        // The payload is null, so listeners act on the tag alone, as UserCommonLogin does by
        // finishing itself.
        RxBus.getInstance().postWithTag("login", null);
        finish();
    }

    @Override
    public String getAccount() {
        // The email field serves as the account.
        return emailEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getNickName() {
        return nicknameEdit.getText().toString();
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        this.bindTextWatchers();
        this.observeFormState();
        //返回
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        //提交注册
        submitBtn.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        String password = getPassword();
        String confirm = confirmEdit.getText().toString();
        // The checks run in order and only the first failure is shown: email format, nickname
        // blank or containing a space, password shorter than 6, password containing a space or
        // blank, then confirmation mismatch. For example, the password "abc" shows only the length
        // message even if the confirmation differs.
        if (!StringUtils.isEmail(emailEdit.getText())) {
            ToastUtils.showMessage(R.string.user_email_error);
        } else if (StringUtils.isBlank(nicknameEdit.getText().toString()) || StringUtils.containsSpace(nicknameEdit.getText().toString())) {
            ToastUtils.showMessage(R.string.user_common_register_nickname_error);
        } else if(passwordEdit.getText().length() < 6){
            ToastUtils.showMessage(R.string.user_common_register_password_error_length);
        }else if (StringUtils.containsSpace(passwordEdit.getText().toString()) || StringUtils.isBlank(passwordEdit.getText().toString())) {
            ToastUtils.showMessage(R.string.user_common_register_password_error);
        } else if (!password.equals(confirm)) {
            ToastUtils.showMessage(R.string.user_confirm_password_fail);
        } else {
            // UserCommonUpdatePass calls the same method with false instead of true.
            presenter.registerByType("0", true);
        }
    }

}
