/*
 * Shows the logged-in user's subscribed apps in a top strip, with the apps of a fixed column
 * listed below it. initData reads the login user; without one it opens login and finishes,
 * otherwise it asks ColumnDataPresenter for the user's subscriptions and the column's resources,
 * which come back through showSubscribes and showResources. Click listeners on the two adapters
 * switch the top strip between a collapsed list of at most six entries and a four-column grid of
 * all entries. SubscribeUpdateActivity posts the "subscribe" RxBus tag after a successful save,
 * and this screen reloads its subscriptions when it arrives.
 */
package com.eldero.android.product.jst.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.UserHelper;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.column.presenter.ColumnDataPresenter;
import com.eldero.android.product.column.view.SubscribeView;
import com.eldero.android.product.jst.adapter.SubscribeAppListAdapter;
import com.eldero.android.product.jst.adapter.SubscribeTopAdapter;
import com.eldero.android.product.jst.adapter.SubscribeTopListAdapter;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity<ColumnDataPresenter> implements SubscribeView {

    @BindView(R.id.top)
    RecyclerView top;
    @BindView(R.id.list)
    RecyclerView apps;
    /**
     * Backs the collapsed top strip; showSubscribes gives it at most six entries.
     */
    SubscribeTopAdapter topAdapter;
    SubscribeAppListAdapter appListAdapter;
    /**
     * Backs the expanded grid form of the top strip and receives every subscribed entry.
     */
    SubscribeTopListAdapter topListAdapter;
    @BindView(R.id.update)
    ImageView update;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Login user read in initData; its uuid keys every subscription request on this screen.
     */
    UserInfoBean user;
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnDataPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        user = new UserModel().getLoginUser();
        if (user != null) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            presenter.loadSubscribes(user.getUuid());
            // Both calls take the same column id that SubscribeUpdateActivity uses; the column's
            // resources arrive through showResources.
            presenter.loadLocalColumn("d9e3ae36479d443d8e4be3c64460b99c");
            presenter.syncColumn("d9e3ae36479d443d8e4be3c64460b99c");
        } else {
            UserHelper.openLogin(this);
            // Finishing right after opening login keeps this screen from staying open without a
            // user.
            finish();
        }
        // bindToLifecycle ends the subscription along with the activity lifecycle, so events stop
        // reaching a destroyed screen.
        RxBus.getInstance().observeTag("subscribe")
                .compose(bindToLifecycle())
                .subscribe(this::onSubscribeEvent);
    }

    /**
     * Reloads the subscriptions when the "subscribe" tag is posted; the event value itself is not
     * read.
     */
    private void onSubscribeEvent(LoginEvent e) throws Exception {
        presenter.loadSubscribes(user.getUuid());
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        top.setLayoutManager(manager);
        // Created once here and captured by the expand listener, so every expand reuses the same
        // grid manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        apps.setLayoutManager(linearLayoutManager);
        topAdapter = new SubscribeTopAdapter();
        topListAdapter = new SubscribeTopListAdapter();
        appListAdapter = new SubscribeAppListAdapter();
        top.setAdapter(topAdapter);

        apps.setAdapter(appListAdapter);
        // The two listeners swap the top RecyclerView between the collapsed list (topAdapter with
        // a linear manager) and the expanded four-column grid (topListAdapter).
        topAdapter.setOnMoreClickListener(() -> showGridTop(gridLayoutManager));
        topListAdapter.setOnAddClickListener(() -> showListTop(manager));

        loadingDialog = new LoadingDialog
                .LoadingDialogBuilder(this)
                .setType(LoadingDialog.ICON_TYPE_LOADING)
                .setMessage(getString(R.string.pull_doing_end_refresh))
                .create(true);
        loadingDialog.show();
        update.setOnClickListener(this::openUpdate);
        back.setOnClickListener(this::onBackClick);
    }

    private void showGridTop(GridLayoutManager manager) {
        top.setLayoutManager(manager);
        top.setAdapter(topListAdapter);
    }

    private void showListTop(LinearLayoutManager manager) {
        top.setLayoutManager(manager);
        top.setAdapter(topAdapter);
    }

    private void openUpdate(View v) {
        Intent intent = new Intent(this, SubscribeUpdateActivity.class);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * On this screen a save result only needs the loading dialog closed.
     */
    @Override
    public void showOrderResult(int code) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showSubscribes(List<MySubscribeEntity.DataBean> items) {
        // An empty result leaves the top strip's visibility as it was.
        if (items.size() > 0) {
            top.setVisibility(View.VISIBLE);
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // The collapsed top row shows at most six entries
        List<MySubscribeEntity.DataBean> topItems = new ArrayList<>(items.size() > 6 ? items.subList(0, 6) : items);
        topListAdapter.setItems(items, this);
        topAdapter.setItems(topItems);
    }

    @Override
    public void showError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtils.show(msg);
    }

    @Override
    public void showResources(List<ResourceBean> resourceBeans) {
        // The fixed column's resources fill the app list below the top strip.
        appListAdapter.setItems(resourceBeans);
    }
}
