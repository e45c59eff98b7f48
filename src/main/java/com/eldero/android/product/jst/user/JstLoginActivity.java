/*
 * initView wires the back arrow, the two inputs and the button. The button runs login(), which
 * checks the inputs locally, then sends one request tied to the activity's lifetime. On a positive
 * answer it parses the user and runs the sign-in steps in a fixed order before closing. Any
 * failure, whether from empty input, a negative answer, bad JSON or a network error, keeps the
 * screen open and shows a toast.
 */
package com.eldero.android.product.jst.user;

import android.text.TextUtils;
import android.widget.EditText;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 济时通登录: signs in with account and password, keeps the user (JstUserModel.saveUserInfo),
 * hands its token to the JS SDK, posts "login" and closes with RESULT_OK (CDVHumanFace waits for
 * it).
 */
public class JstLoginActivity extends BaseActivity {

    private EditText accountEt;
    private EditText passwordEt;
    private JstUserModel mUserModel = new JstUserModel();

    @Override
    protected int getContentViewId() {
        return R.layout.jst_login_activity;
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.topbar);
        topBar.setOnLeftClickListener(this::finish);
        accountEt = findViewById(R.id.jst_login_account);
        passwordEt = findViewById(R.id.jst_login_password);
        findViewById(R.id.jst_login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the account is trimmed. The password is sent exactly as typed, spaces included.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Blank input never reaches the network, and an account made only of spaces counts as
        // empty after trimming.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.jst_login_empty);
            return;
        }
        // Passing ActivityEvent.DESTROY ties the request to this activity's lifetime, ending with
        // its DESTROY event.
        mUserModel.requestLogin(account, password).execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The flag is compared as text, so only a result whose optString is exactly
                    // "true" passes, whether it is a JSON string or a boolean. A missing result
                    // fails too, and the toast then shows the message, which may be empty.
                    if (!"true".equals(json.optString("result"))) {
                        ToastUtils.showShort(json.optString("message"));
                        return;
                    }
                    // getJSONObject throws JSONException when "member" is missing. That lands in
                    // the catch block and shows the generic failure toast.
                    JstUserBean userBean = new Gson().fromJson(json.getJSONObject("member").toString(), JstUserBean.class);
                    // The user is stored before the token goes to the JS SDK and before the
                    // "login" event is posted. This lets listeners of that event already read the
                    // user through getUserInfo.
                    mUserModel.saveUserInfo(userBean);
                    ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"" + userBean.getToken() + "\"}", 1);
                    RxBus.getInstance().postWithTag("login", null);
                    // The result has to be set before finish() so the caller's onActivityResult
                    // receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } catch (JSONException e) {
                    ToastUtils.showShort(R.string.jst_login_fail);
                }
            }

            @Override
            public void onFail(int code, String errorData) {
                // Transport and server errors show errorData as given, and the screen stays open
                // for another try.
                ToastUtils.showShort(errorData);
            }
        });
    }
}
