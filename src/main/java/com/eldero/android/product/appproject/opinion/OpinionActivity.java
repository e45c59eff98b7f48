/*
 * Sends the user's feedback text and optional contact through ApiClient and shows the server's
 * reply. initView wires the top bar's back action and the submit button. submit validates the
 * text, disables the button while the request runs, and re-enables it in both callbacks.
 */
package com.eldero.android.product.appproject.opinion;

import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉建议：填写内容（必填）和联系方式后提交，提交成功后关闭。
 */
public class OpinionActivity extends BaseActivity {

    private EditText contentEt;
    private EditText contactEt;
    private TextView submitTv;

    @Override
    protected int getLayoutId() {
        return R.layout.opinion_activity;
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setOnLeftClickListener(this::onBackPressed);
        contentEt = findViewById(R.id.opinion_content_et);
        contactEt = findViewById(R.id.opinion_contact_et);
        submitTv = findViewById(R.id.opinion_submit_tv);
        submitTv.setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty and is rejected with a
        // toast before any request is made.
        String content = contentEt.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(R.string.opinion_content_empty);
            return;
        }
        // The button stays disabled until a callback fires, so repeated taps cannot send duplicate
        // feedback.
        submitTv.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        // Fully qualified because the imported AppConfig is this module's class; the site id comes
        // from the platform's AppConfig.
        params.put("siteid", com.eldero.android.complat.api.AppConfig.siteId);
        params.put("uuid", AppConfig.getAndroidId());
        params.put("content", content);
        // Contact is optional and is sent as an empty string when left blank.
        params.put("contact", contactEt.getText().toString().trim());
        ApiClient.requestInterface("jmportalnzjk", "addopinion", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                submitTv.setEnabled(true);
                try {
                    JSONObject json = new JSONObject(result);
                    // The server's message is shown whatever the outcome. Only success true closes
                    // the screen, and a missing success field counts as false. A reply that is not
                    // valid JSON is only logged.
                    ToastUtils.show(json.optString("message"));
                    if (json.optBoolean("success", false)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                submitTv.setEnabled(true);
                ToastUtils.show(msg);
            }
        });
    }
}
