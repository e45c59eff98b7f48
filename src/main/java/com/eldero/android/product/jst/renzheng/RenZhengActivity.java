/*
 * Shows the signed-in user's verification level and lets them start the next verification step.
 * initData asks the presenter for user info, and setUserInfo, called back with the result, stores
 * the bean that both row click handlers rely on and sets labels and arrows by authlevel. The
 * renlian row asks the presenter for a face-scan URL, which comes back through startFaceUnique to
 * launch the scan service; the chuji row opens a bottom sheet that routes to one of the identity
 * forms. Success paths show the progress wheel before calling the presenter, and setUserInfo or
 * toastMessage hides it again.
 */
package com.eldero.android.product.jst.renzheng;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.sdk.app.AuthTask;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.alipaylogin.AuthResult;
import com.eldero.android.product.jst.user.alipaylogin.OrderInfoUtil2_0;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.ProgressWheel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * Implements RenZhengContract.View so the presenter can push user data, scan parameters and errors
 * back into this screen.
 */
public class RenZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.tv_dengji)
    TextView tv_dengji;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_tab11)
    TextView tv_tab11;
    @BindView(R.id.rl_renlian)
    RelativeLayout rl_renlian;
    @BindView(R.id.tv_renlian)
    TextView tv_renlian;
    @BindView(R.id.im_renlian_ar)
    ImageView im_renlian_ar;

    @BindView(R.id.tv_tab33)
    TextView tv_tab33;
    @BindView(R.id.rl_chuji)
    RelativeLayout rl_chuji;
    @BindView(R.id.tv_chuji)
    TextView tv_chuji;
    @BindView(R.id.im_chuji_ar)
    ImageView im_chuji_ar;

    @BindView(R.id.progressbar)
    ProgressWheel progressbar;

    /**
     * Null until the first setUserInfo call; the click handlers, the face-scan callback and the
     * message 37 branch all read it.
     */
    private JstUserBean userInfoBean;
    /**
     * Created in initView with the no-argument constructor, so it is tied to the looper of the
     * thread running initView; startzhifubao's worker thread posts its result here so the views
     * are touched on that thread.
     */
    private Handler handler;
    /**
     * Copy of the authlevel from the last setUserInfo call.
     */
    private String level;

    @Override
    protected int getContentViewId() {
        return R.layout.jst_renzheng_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        // Only message 37 is handled: the map from startzhifubao is wrapped in AuthResult, and
        // only when the status is "9000" and the code is "200" does it spin the wheel and send the
        // auth code with the user's uuid to requestLoginquick; any other result is dropped without
        // a message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 支付宝授权结果
                    case 37:
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            ToastUtils.showShort("正在更新用户等级");
                            progressbar.setVisibility(View.VISIBLE);
                            progressbar.spin();
                            presenter.requestLoginquick(authResult.getAuthCode(), userInfoBean.getUuid());
                        } else {
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // Both click handlers use userInfoBean, so they do nothing until setUserInfo has run. Only
        // levels "1" and "2" may start the renlian step.
        rl_renlian.setOnClickListener(view -> {
            if (userInfoBean == null) {
                return;
            }
            switch (userInfoBean.getAuthlevel()) {
                case "0":
                    ToastUtils.showShort("请先进行初级认证");
                    break;
                case "1":
                case "2":
                    startrenlian();
                    break;
                case "3":
                case "4":
                case "5":
                case "6":
                    ToastUtils.showShort("已完成高级认证");
                    break;
                default:
                    ToastUtils.showShort("请先进行初级认证");
                    break;
            }
        });
        rl_chuji.setOnClickListener(view -> {
            if (userInfoBean == null) {
                return;
            }
            // Only level "0" opens the chuji picker; levels 1 to 6 have already passed that step,
            // and any other value gets the same prompt as the renlian row's default.
            switch (userInfoBean.getAuthlevel()) {
                case "0":
                    startchuji();
                    break;
                case "1":
                case "2":
                    ToastUtils.showShort("已完成初级认证");
                    break;
                case "3":
                case "4":
                case "5":
                case "6":
                    ToastUtils.showShort("已完成初级认证");
                    break;
                default:
                    ToastUtils.showShort("请先进行初级认证");
                    break;
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Fetch once on start, then again each time an "auth_success" event arrives on RxBus;
        // bindUntilEvent ends that subscription at DESTROY, so no refresh reaches a destroyed
        // screen.
        presenter.queryUserInfo();
        RxBus.getInstace().toObservable("auth_success").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
            presenter.queryUserInfo();
        });

    }

    @Override
    public void setUserInfo(JstUserBean bean) {
        userInfoBean = bean;
        // Name display: a null or empty real name falls back to loginname, the anonymous marker
        // gets a fixed label, and anything else is masked by changeName.
        if(userInfoBean.getRealname() == null || "".equals(userInfoBean.getRealname())){
            tv_name.setText(userInfoBean.getLoginname());
        }else{
            if("匿名用户".equals(userInfoBean.getRealname())){
                tv_name.setText("非实名用户");
            }else{
                tv_name.setText(changeName(userInfoBean.getRealname()));
            }

        }

        // A null or empty mobile clears the field instead of calling changePhone, which needs at
        // least seven characters.
        if(userInfoBean.getMobile() == null || "".equals(userInfoBean.getMobile())){
            tv_phone.setText("");
        }else{
            tv_phone.setText(changePhone(userInfoBean.getMobile()));
        }

        //设置等级显示
        level = userInfoBean.getAuthlevel();
        // Levels fall into three display groups: "0" or an unknown value shows both rows with
        // arrows, "1" and "2" mark the chuji step done and hide its arrow, and "3" to "6" mark
        // both steps done and hide every arrow.
        switch (userInfoBean.getAuthlevel()) {
            case "0":
                tv_dengji.setText("非实名用户");
                tv_tab11.setText("");
                tv_tab33.setText("");
                tv_renlian.setVisibility(View.VISIBLE);
                tv_chuji.setVisibility(View.VISIBLE);
                im_renlian_ar.setVisibility(View.VISIBLE);
                im_chuji_ar.setVisibility(View.VISIBLE);
                break;
            case "1":
            case "2":
                tv_dengji.setText("初级实名");
                tv_tab11.setText("");
                tv_tab33.setText("已认证");
                tv_renlian.setVisibility(View.VISIBLE);
                tv_chuji.setVisibility(View.GONE);
                im_renlian_ar.setVisibility(View.VISIBLE);
                im_chuji_ar.setVisibility(View.GONE);
                break;
            case "3":
            case "4":
            case "5":
            case "6":
                tv_dengji.setText("高级实名");
                tv_tab11.setText("已认证");
                tv_tab33.setText("已认证");
                tv_renlian.setVisibility(View.GONE);
                tv_chuji.setVisibility(View.GONE);
                im_renlian_ar.setVisibility(View.GONE);
                im_chuji_ar.setVisibility(View.GONE);
                break;
            default:
                tv_dengji.setText("非实名用户");
                tv_tab11.setText("");
                tv_tab33.setText("");
                tv_renlian.setVisibility(View.VISIBLE);
                tv_chuji.setVisibility(View.VISIBLE);
                im_renlian_ar.setVisibility(View.VISIBLE);
                im_chuji_ar.setVisibility(View.VISIBLE);
                break;
        }
        // setUserInfo and toastMessage are the only places in this class that hide the wheel after
        // a presenter request has started it.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort(msg);
    }

    @Override
    public void startFaceUnique(String certifyUrl, String certifyId) {

        JSONObject params = new JSONObject();
        params.put("url", certifyUrl);
        params.put("certifyId", certifyId);
        ICallback icallback = new ICallback() {
            @Override
            public void onResponse(Map<String, String> response) {
                switch (response.get("resultStatus")) {
                    case "6001":
                        // 6001表示用户取消
                        ToastUtils.showShort("您已取消扫脸");
                        break;
                    case "4000":
                        //4000表示系统异常
                        ToastUtils.showShort("系统异常");
                        break;
                    case "6002":
                        //6002表示网络异常
                        ToastUtils.showShort("网络异常");
                        break;
                    case "9000":
                        //9000表示扫脸成功
                        ToastUtils.showShort("正在更新用户等级");
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.spin();
                        presenter.changeLevel(userInfoBean, certifyId);
                        break;

                    default:
                        break;
                }

            }
        };
        ServiceFactory serviceFactory = ServiceFactory.build();
        serviceFactory.startService(RenZhengActivity.this, params, icallback);
    }

    @Override
    public void authSuccess() {
        presenter.queryUserInfo();
        RxBus.getInstace().post("login",null);
    }

    @Override
    public void otherAuthSuccess() {

    }


    /**
     * Index 0 opens ChujiRenZhengActivity; the other three choices share OtherRenZhengActivity and
     * differ only in the type string: "2" for index 1, "1" for index 2, empty for index 3.
     */
    private void startchuji() {
        String[] titles = new String[]{
                "大陆公民", "港澳同胞", "台湾同胞","外籍人士"
        };
        new JmBottomSheetDialog.Builder(this)
                .addItems(titles)
                .setItemClickListener((item, i) -> {
                    switch (i) {
                        case 0:
                            startActivity(new Intent(this, ChujiRenZhengActivity.class));
                            break;
                        case 1:
                            OtherRenZhengActivity.start(this, "2");
                            break;
                        case 2:
                            OtherRenZhengActivity.start(this, "1");
                            break;
                        case 3:
                            //外籍人士
                            OtherRenZhengActivity.start(this, "");
                            break;
                        default:

                            break;
                    }
                })
                .create()
                .show();
    }


    /**
     * Replaces only the first character with a full-width asterisk, so a three-character name
     * becomes ＊ followed by its last two characters; a name that already starts with ＊ is returned
     * as is, so masking twice gives the same text. Needs a non-empty string, which setUserInfo
     * ensures before calling.
     */
    public String changeName(String name) {
        String pre = name.substring(0, 1);
        if ("＊".equals(pre)) {
            return name;
        }
        return "＊" + name.substring(1);

    }

    /**
     * Keeps the first three characters and everything from index 7 on, so "12345678901" becomes
     * "123****8901".
     */
    public String changePhone(String number) {
        // 隐藏第4到第7位
        return number.substring(0, 3) + "****" + number.substring(7);

    }

    /**
     * Only asks the presenter for a scan URL using the stored real name and card id; the scan
     * starts later, when startFaceUnique is called.
     */
    public void startrenlian() {
        presenter.requestSaoLianUrl(userInfoBean.getRealname(), userInfoBean.getCardid());
    }

    /**
     * Joins the order string and its signature with "&", then runs the blocking AuthTask.authV2
     * call on a new thread; the result map goes to the handler as message 37, where it is read on
     * the handler's thread.
     */
    public void startzhifubao() {
        Map<String, String> params = OrderInfoUtil2_0.buildAuthInfoMap("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID", "kkkkk091125");
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = "YOUR_RSA_PRIVATE_KEY";
        String sign = OrderInfoUtil2_0.getSign(params, privateKey);
        final String authInfo = orderParam + "&" + sign;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(RenZhengActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = 37;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
    }
}
