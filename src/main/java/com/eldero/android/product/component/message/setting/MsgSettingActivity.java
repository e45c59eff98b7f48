/*
 * Shows the list of message subscription settings and lets the user flip one by tapping its row.
 * loadData starts two presenter loads, the stored rows and the server state, behind a loading
 * dialog. The presenter answers through the View methods, and each of them closes the dialog. A
 * tap sends the opposite state to the presenter, which reloads the server state on success, so the
 * list refreshes through showMsgSettings. The loginRequired flag is set when no user is logged in
 * and cleared on each loadData; while set, it keeps the empty view up against any later row
 * delivery.
 */
package com.eldero.android.product.component.message.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.config.ComplatConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.List;

/**
 * 消息订阅设置页面
 *
 */

public class MsgSettingActivity extends BaseActivity<MsgSettingPresenter> implements MsgSettingContract.View {


    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.msg_setting_rv)
    RecyclerView msgSettingRv;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;


    private MsgSettingsAdapter settingsAdapter;
    private LoadingDialog mTipDialog;
    /**
     * Set by showLoginRequired and checked in showMsgSettings, so stored rows cannot replace the
     * empty view after the login page opens.
     */
    private boolean loginRequired;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_setting_activity;
    }

    @Override
    public void createPresenter() {
        presenter = new MsgSettingPresenter();
    }

    // 切换订阅状态
    private void toggleSubscription(Object item, int position) {
        // The dialog stays open until the presenter's next View callback, since every one of them
        // dismisses it.
        mTipDialog.show();
        MsgSetting setting = (MsgSetting) item;

        // State "0" asks for "1"; any other value, including null or "1", asks for "0". Example: a
        // row with state "1" sends changeSubscription(appcode, "0").
        if ("0".equals(setting.getSubscriptionState())) {
            presenter.changeSubscription(setting.getAppcode(), "1");
        } else {
            presenter.changeSubscription(setting.getAppcode(), "0");
        }
    }

    @Override
    public void showLoginRequired() {
        loginRequired = true;
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
        WXPageActivity.start(this, ComplatConfig.loginUrl, "登录");
    }

    @Override
    public void showEmpty() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsgSettings(List<MsgSetting> settings) {
        mTipDialog.dismiss();
        // Hides the empty view when rows arrive, including rows from the local table, unless login is required.
        if (loginRequired) {
            return;
        }
        nodataExp.setVisibility(View.GONE);

        settingsAdapter.setData(settings);
    }

    @Override
    protected void loadData() {
        // Shows stored rows first and then asks the server for the current state. Either reply can
        // refresh the list, and the one that arrives later wins, unless login is required.
        loginRequired = false;
        mTipDialog.show();
        presenter.loadSettings();
        presenter.loadSubscriptionState();
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        msgSettingRv.setLayoutManager(layoutManager);
        settingsAdapter = new MsgSettingsAdapter();
        msgSettingRv.setAdapter(settingsAdapter);

        mTipDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();

        settingsAdapter.setOnItemClickListener((item, position) -> toggleSubscription(item, position));
    }

    @Override
    public void showMessage(String message) {
        mTipDialog.dismiss();
        ToastUtils.showShort(message);
    }
}
