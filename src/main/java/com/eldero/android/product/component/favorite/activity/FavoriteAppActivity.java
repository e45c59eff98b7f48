/*
 * Shows a user's favorite light apps as a four-column grid and opens a tapped app in
 * AppWebviewActivity. The user id arrives as an intent extra read in initView and is reused for
 * every load, so initView must run before loadData. Loads happen on start, on pull-to-refresh and
 * whenever an RxBus event tagged "collect" arrives. Each one simply calls loadFavoriteApps again,
 * and results come back through showFavoriteApps or showError.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter> implements FavoriteAppContract.View {

    /**
     * Intent extra key shared by start and initView.
     */
    public static final String USERID = "userid";
    private String userid;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.favorite_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.favorite_rv)
    RecyclerView favoriteRv;
    private LightAppAdapter lightAppAdapter;

    /**
     * Builds an explicit intent that carries the user id under USERID and starts this screen from
     * the given activity.
     */
    public static void start(Activity fromActivity, String userId) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, FavoriteAppActivity.class);
        intent.putExtra(USERID, userId);
        fromActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.favorite_app_activity;
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored; the
     * stream is composed with bindLifecycle() instead.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        presenter.loadFavoriteApps(userid);
        // Each "collect" event reloads the whole list for the same user, and the event's payload
        // is not read.
        RxBus.getInstance().observeTag("collect")
                .compose(bindLifecycle())
                .subscribe(loginEvent -> onCollectUpdated(loginEvent));
    }

    @Override
    protected void initView() {
        // Without an intent, or without the extra, userid stays null, and null is what the
        // presenter receives.
        if (getIntent() != null) {
            userid = getIntent().getStringExtra(USERID);
        }
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        favoriteRv.setRecycledViewPool(viewPool);
        // Up to 10 recycled views of type 0 are kept in the pool.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        favoriteRv.setAdapter(delegateAdapter);
        // Four columns with a 10 dp top margin; auto-expand is off, so a short last row keeps the
        // normal cell width instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setMarginTop(DensityUtils.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);
        lightAppAdapter = new LightAppAdapter(gridLayoutHelper,"2");
        delegateAdapter.addAdapter(lightAppAdapter);
        // Pull-to-refresh and item taps are routed to the private helpers below.
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefreshLoad(refreshlayout));
        lightAppAdapter.setOnItemClickListener((bean, position) -> openLightApp(bean, position));
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void createPresenter() {
        presenter = new FavoriteAppPresenter();
    }

    @Override
    public void showFavoriteApps(List<LightAppBean> briefBeans) {
        lightAppAdapter.setData(briefBeans);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    private void openLightApp(LightAppBean appBean, int position) {
        AppWebviewActivity.start(this, appBean.getUrl(), appBean.getAppname(), "",
                "", appBean.getAppid(), appBean.getAppname(), "true");
    }

    private void onCollectUpdated(LoginEvent loginEvent) throws Exception {
        presenter.loadFavoriteApps(userid);
    }

    private void onRefreshLoad(RefreshLayout refreshlayout) {
        presenter.loadFavoriteApps(userid);
    }
}
