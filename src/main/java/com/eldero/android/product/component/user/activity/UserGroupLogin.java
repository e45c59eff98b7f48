/*
 * Drives a login screen that offers account and password login plus WeChat, Sina Weibo and QQ
 * sign-in, and hands each request to a UserPresenter. Results come back through the
 * UserContract.View callbacks, which dismiss the progress dialog and then show a toast or finish.
 * Input validation keeps the login button enabled only while the account holds exactly 11
 * characters and the password is non-empty. One progress dialog field is shared by every login
 * path and is also dismissed on resume. The screen closes on login success or when a "login" event
 * arrives on the RxBus.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * 登录页面
 */
public class UserGroupLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.user_login_account)
    JmEditText accountEdit;

    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;

    @BindView(R.id.user_login_btn)
    Button loginBtn;
    /**
     * Every login path reassigns this field on each attempt, and it stays null until the first
     * attempt, so each dismissal checks for null first.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_group_login;
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        bindInputValidation();  // 绑定输入校验
    }

    @SuppressLint("CheckResult")
    private void bindInputValidation() {

        // 校验account输入信息
        Observable<Boolean> accountObs = RxTextView.textChanges(accountEdit)
                .map(charSequence -> charSequence.length() == 11);
        Observable<Boolean> passwordObs = RxTextView.textChanges(passwordEdit)
                .map(charSequence -> charSequence.length() > 0);

        // combineLatest emits only after both fields have emitted, and textChanges emits the
        // current text on subscribe, so the button state is set at once; for empty fields it
        // starts disabled. Example: an 11-character account with a 1-character password gives
        // true, while 10 or 12 characters give false. The length counts characters, not digits.
        Observable.combineLatest(accountObs, passwordObs, (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .compose(bindToLifecycle())
                .subscribe(this::setLoginEnabled);
    }

    private void setLoginEnabled(Boolean enabled) throws Exception {
        loginBtn.setEnabled(enabled);
        // The background changes with the enabled flag, so a disabled button also looks
        // unclickable.
        loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    @Override
    public void showSendCodeResult(String s) {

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
        if (msg != null && !"".equals(msg)) {
            ToastUtils.showMessage(msg);
        }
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
        // Returns null here, not an empty string.
        return null;
    }

    @Override
    public void onLoginSuccess() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any dialog still showing when the activity returns to the foreground is dismissed, so it
        // cannot stay over the screen.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    // 组织登陆
    public void loginClick(View view) {
        // This path always shows the dialog, whereas the social logins show it only when the
        // window has focus.
        mProgressDialog = ProgressDialog.show(UserGroupLogin.this, "", getString(R.string.please_wait));
        // Tapping outside closes only the dialog; the presenter request keeps running.
        mProgressDialog.setCanceledOnTouchOutside(true);
        presenter.login("1");
    }

    // 微信登录
    public void wechatClick(View view) {
        try {
            // getPackageInfo throws when the package is not installed, so the catch, not the null
            // branch, is the usual route to the not-installed toast.
            PackageInfo pi = getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (pi != null) {
                loginWithThirdParty(Wechat.NAME, "5");
            } else {
                ToastUtils.showMessage(R.string.userlogin_install_noapp);
            }
        } catch (Exception e) {
            ToastUtils.showMessage(R.string.userlogin_install_noapp);
        }

    }

    // 新浪微博登录
    public void sinaClick(View view) {
        loginWithThirdParty(SinaWeibo.NAME, "3");
    }

    // QQ登录
    public void qqClick(View view) {
        loginWithThirdParty(QQ.NAME, "2");
    }


    private void loginWithThirdParty(String platformName, String source) {
        // Without window focus no new dialog is created and mProgressDialog keeps its previous
        // value, but authorization still starts.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(UserGroupLogin.this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.authorizeSocialLogin(platformName, source);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvents() {
        // Any event with the "login" tag closes this screen, and the event's contents are ignored.
        RxBus.getInstance().observeTag("login")
                .compose(bindToLifecycle())
                .subscribe(this::onLoginEvent);
    }

    private void onLoginEvent(LoginEvent event) throws Exception {
        this.finish();
    }

    // 注册
    public void registerClick(View view) {
        // No "phoneStr" extra is passed, so UserPhoneRegisterOne runs in registration mode.
        startActivity(new Intent(this, UserPhoneRegisterOne.class));
    }

    // 修改密码
    public void updatepassClick(View view) {
        // An invalid account stops here with the phone error toast. A valid one opens
        // UserPhoneRegisterOne with "phoneStr", which switches that screen to its mode with the
        // number prefilled and locked.
        if (!StringUtils.isPhoneNumber(getAccount())) {
            this.showInputError();
        } else {
            startActivity(new Intent(this, UserPhoneRegisterOne.class).putExtra("phoneStr", getAccount()));
        }
    }
}
