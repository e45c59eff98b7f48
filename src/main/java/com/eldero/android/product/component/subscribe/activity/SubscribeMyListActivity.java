/*
 * Lists the user's own subscriptions and lets them open an entry, pin or unpin it, or remove it
 * through a long-press dialog; it also links to SubscribeListActivity to add more. loadData asks
 * the presenter for the saved list and the info list, and listens on RxBus for the "subscribe"
 * tag, so a subscription change made on the other screen triggers a reload. A non-empty
 * showMySubscribeInfos leads to requestMyInfoList, and the adapter is filled from
 * showSubscribeInfos. The long-pressed index is kept in poi, which onSubscribeSuccess later uses
 * to drop that row.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeMyListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.nodata_layout)
    LinearLayout nodatalayout;
    @BindView(R.id.my_subscribe_info_list)
    SingleLayoutListView listview;
    @BindView(R.id.my_subscribe_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.my_subscribe_add)
    TextView addTv;
    private SubscribeMyListAdapter mAdapter;
    /**
     * Adapter index of the last long-pressed row; unsubscribe sends it to the presenter and
     * onSubscribeSuccess removes the entry at it.
     */
    private int poi;
    /**
     * Rebuilt on every long press; the subscribe callbacks dismiss whichever dialog was built
     * last.
     */
    private AlertDialog mAlertDialog;
    private String loginId;

    private static final String LOGID_ID = "LOGID_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_my_infolist;
    }

    public static void launch(Activity activity, String loginID) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, loginID);
        intent.setClass(activity, SubscribeMyListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void createPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showSubscribeClassifies(List<SubscribeClassifyBean> list) {
    }

    @Override
    public void showMySubscribeInfos(List<SubscribeInfoBean> list) {
        // A non-empty saved list triggers a request that carries loginId; a null or empty list
        // only ends the loading state, showing the empty layout if the adapter holds nothing.
        if(list!= null && list.size()>0){
            presenter.requestMyInfoList(loginId);
        }else{
            hideLoading();
        }
    }

    @Override
    public void showSubscribeInfos(List<SubscribeInfoBean> list) {
        // After the adapter takes the new list, hideLoading sets the empty layout from that list.
        mAdapter.setList(list);
        hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void onSubscribeSuccess(int resourceid, int type) {
        // Success here follows a removal from the dialog, so the row at poi is removed in place;
        // long-pressing list position 3 sets poi to 2 and removes index 2.
        mAlertDialog.dismiss();
        mAdapter.getList().remove(poi);
        mAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void onSubscribeFailure(int resourceid, int type) {
        // On failure the dialog closes and the list is left unchanged.
        mAlertDialog.dismiss();
    }


    /**
     * 删除
     */
    private void unsubscribe(final ProgressBar progressbar, final SubscribeInfoBean bean, View v) {
        // Blocks dismissal by outside touch and shows the dialog's spinner while the request runs;
        // the dialog closes in onSubscribeSuccess or onSubscribeFailure. Type 2 is sent with the
        // stored poi.
        mAlertDialog.setCanceledOnTouchOutside(false);
        progressbar.setVisibility(View.VISIBLE);
        presenter.subscribe(bean.getResourceid(), loginId, 2, poi);
    }
    /**
     * 置顶
     */
    private void toggleTop(final SubscribeInfoBean bean, View v) {
        // A non-zero topid marks the entry as pinned, so the call unpins it, and otherwise pins
        // it; the list is then requested again and the dialog closed without waiting for a result.
        if (bean.getTopid() != 0) {
            presenter.setTop(bean.getResourceid(), false);
        } else {
            presenter.setTop(bean.getResourceid(), true);
        }
        presenter.getMyInfoList();

        mAlertDialog.dismiss();
    }
    /**
     * 显示定制功能
     *
     * @param bean
     */
    private void showItemDialog(final SubscribeInfoBean bean) {
        // A fresh dialog for each long press; outside touches can cancel it until a removal
        // starts.
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        Window window = mAlertDialog.getWindow();
        mAlertDialog.show();

        // Without a window the dialog stays shown with its default content and no buttons are
        // wired.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.subscribe_dialog);
        window.setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the custom content interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics outMatrics = new DisplayMetrics();
        d.getMetrics(outMatrics);
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is 85% of the screen width, so a 1080 px wide screen gives 918 px.
        p.width = (int) (outMatrics.widthPixels * 0.85);
        window.setAttributes(p);
        TextView title = window.findViewById(R.id.dialog_title);
        TextView stick = window.findViewById(R.id.dialog_stick);
        TextView cancle = window.findViewById(R.id.dialog_cancle);
        ProgressBar progressbar = window.findViewById(R.id.dialog_progressbar);
        title.setText(bean.getResourcename());
        // The label uses the same topid check as toggleTop, so it names the action a tap will
        // take.
        if (bean.getTopid() != 0) {
            stick.setText(R.string.subscribe_top_cancle);
        } else {
            stick.setText(R.string.subscribe_top);
        }
        stick.setOnClickListener(v -> {
            toggleTop(bean, v);
        });
        cancle.setOnClickListener(v -> {
            unsubscribe(progressbar, bean, v);
        });
    }
    /**
     * 更新定制列表
     */
    private void reloadList(LoginEvent event) throws Exception {
        // The event value is ignored; any "subscribe" post reloads the saved list.
        presenter.getMyInfoList();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        presenter.getMyInfoList();
        presenter.requestInfoList("");
        // bindToLifecycle ties the RxBus subscription to this activity's lifecycle, so tags stop
        // arriving once that lifecycle ends.
        RxBus.getInstance().observeTag("subscribe").compose(bindToLifecycle()).subscribe(this::reloadList);

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        // The empty layout follows the adapter's current list, so it appears after the last row is
        // removed.
        if (mAdapter.getList().size() > 0) {
            nodatalayout.setVisibility(View.GONE);
        } else {
            nodatalayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);

        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        mTopToolBar.setOnRightClickListener(() -> openSubscribeList());

        // The spinner stays visible until hideLoading hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Paging and pull-to-refresh are turned off, so the list changes only through presenter
        // reloads.
        listview.setCanLoadMore(false);
        listview.setAutoLoadMore(false);
        listview.setCanRefresh(false);
        mAdapter = new SubscribeMyListAdapter(this);
        listview.setAdapter(mAdapter);
        listview.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(parent, view, position, id));
        listview.setOnItemClickListener((parent, view, position, id) -> openResource(parent, view, position, id));
        // The add link and the toolbar's right button both open SubscribeListActivity with the
        // same loginId.
        addTv.setOnClickListener(view -> onAddClick(view));

    }
    /**
     * 增加定制
     */
    private void onAddClick(View v) {
        SubscribeListActivity.launch(SubscribeMyListActivity.this, loginId);
    }

    /**
     * 打开内页
     */
    private void openResource(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter indexes, so position 1 reads index 0;
        // getIssearch must hold a decimal integer string, or parseInt throws
        // NumberFormatException.
        SubscribeInfoBean bean = mAdapter.getList().get(position - 1);
        ResourceBean rbean = new ResourceBean();
        rbean.setResourceid(bean.getResourceid());
        rbean.setResourcename(bean.getResourcename());
        rbean.setResourcetype(bean.getResourcetype());
        rbean.setCommontype(bean.getCommontype());
        rbean.setHudongtype(bean.getHudongtype());
        rbean.setHudongurl(bean.getHudongurl());
        rbean.setIslogin(bean.getIslogin());
        rbean.setBannerid(bean.getBannerid());
        rbean.setWeibotype(bean.getWeibotype());
        rbean.setIssearch(Integer.parseInt(bean.getIssearch()));
        // The copied fields form the ResourceBean passed to the column page.
        WrapFragmentActivity.startColumnPage(this,rbean);
    }

    /**
     * 长按删除
     */
    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same one-position offset as openResource; returning true consumes the long
        // press, so no item click follows it.
        poi = position - 1;
        showItemDialog(mAdapter.getList().get(poi));
        return true;
    }

    /**
     * 跳转列表
     */
    private void openSubscribeList() {
        SubscribeListActivity.launch(SubscribeMyListActivity.this, loginId);
    }
}
