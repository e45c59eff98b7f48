/*
 * Third-party login screen: each platform handler passes a platform name and a login-type string
 * to UserPresenter.authorizeSocialLogin, showing a progress dialog while the presenter works. The
 * flow ends in one of two ways. showError closes the dialog and toasts any non-empty message.
 * onLoginSuccess closes the dialog, opens the activity named by the "tragetName" extra if one is
 * given, passing on "tragetBundle", and finishes. The account, password and nickname getters
 * return null, since no field on this screen holds them.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;

/**
 * 第三方登陆页面
 *
 */
public class UserSocialLogin extends BaseActivity<UserPresenter> implements UserContract.View{

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    /**
     * Created only when the window has focus, which is why every use checks it for null first.
     */
    private ProgressDialog mProgressDialog;
    // 回调到Activity的类名
    private String tragetName;
    // 回调到Activity的传递数据的bundle
    private Bundle tragetBundle;

    @Override
    protected int getLayoutId() {
        return R.layout.user_social_login;
    }

    @Override
    protected void initData() {
        // Read once; both values are null when the caller passes no target.
        tragetName = getIntent().getStringExtra("tragetName");
        tragetBundle = getIntent().getBundleExtra("tragetBundle");
    }

    @Override
    protected void initView() {
        //点击导航栏左侧返回按钮
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * The View parameter gives these handlers the signature of a click listener, and each one
     * passes its own fixed login-type string with the platform name.
     */
    public void qqClick(View view)  {
        loginWithPlatform(QQ.NAME, "2");
    }

    @Override
    public void showError(String error) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Null or empty errors only close the dialog, with no toast.
        if (error != null && !"".equals(error)) {
            ToastUtils.showText(error);
        }
    }

    @Override
    public void showInputError() {

    }

    public void sinaClick(View view) {
        loginWithPlatform(SinaWeibo.NAME, "3");
    }

    public void wechatClick(View view) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into the same not-installed message as a null result.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (packageInfo == null) {
                ToastUtils.showMessage(R.string.userlogin_install_noapp);
            } else {
                loginWithPlatform(Wechat.NAME, "5");
            }
        } catch (Exception e) {
            ToastUtils.showMessage(R.string.userlogin_install_noapp);
        }

    }
    /** 使用第三方的账号登录APP */
    private void loginWithPlatform(String platName, final String loginType) {
        // ProgressDialog.show needs a window to attach to; without focus, the dialog is skipped
        // and authorization still starts.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(UserSocialLogin.this, "",
                    getString(R.string.please_wait));
            // Touching outside dismisses only the dialog; the authorization request keeps running.
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.authorizeSocialLogin(platName, loginType);
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void onLoginSuccess() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // An empty or missing name means there is no follow-up screen. Otherwise the class name is
        // resolved inside this app's package and the bundle is forwarded under the same
        // "tragetBundle" key.
        if (tragetName != null && !"".equals(tragetName)) {
            Intent targetIntent = new Intent();
            targetIntent.setComponent(new ComponentName(getPackageName(), tragetName));
            targetIntent.putExtra("tragetBundle", tragetBundle);
            startActivity(targetIntent);
        }
        // Runs in both cases, so this screen closes after every successful login.
        finish();
    }

    @Override
    public String getNickName() {
        return null;
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void showSendCodeResult(String result) {

    }

}
