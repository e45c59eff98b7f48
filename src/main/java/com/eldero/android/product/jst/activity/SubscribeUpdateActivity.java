/*
 * Lets the logged-in user edit the ordered list of subscribed apps. The top grid shows the current
 * subscriptions, and an ItemTouchHelper handles touch gestures on it; tapping an app in the lower
 * list appends it. Subscriptions and the column's apps arrive from ColumnDataPresenter through
 * showSubscribes and showResources. The changed flag or topAdapter.moved marks unsaved edits; with
 * edits, save submits the order and cancel asks first through a dialog, otherwise both just
 * finish. A successful save posts the "subscribe" RxBus tag so SubscribeActivity reloads, and the
 * screen closes one second later.
 */
package com.eldero.android.product.jst.activity;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.SubscribeUpdateTouchCallback;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.column.presenter.ColumnDataPresenter;
import com.eldero.android.product.column.view.SubscribeView;
import com.eldero.android.product.jst.adapter.SubscribeUpdateAppListAdapter;
import com.eldero.android.product.jst.adapter.SubscribeUpdateTopAdapter;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.List;

public class SubscribeUpdateActivity extends BaseActivity<ColumnDataPresenter> implements SubscribeView {


    @BindView(R.id.recycler)
    RecyclerView top;
    @BindView(R.id.save)
    TextView save;
    SubscribeUpdateTopAdapter topAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.tips)
    TextView tips;
    SubscribeUpdateAppListAdapter appListAdapter;
    @BindView(R.id.cancel)
    TextView cancel;
    private CommonDialog editDialog;
    private LoadingDialog loadingDialog;
    private UserInfoBean user;
    /**
     * Set to true on every add and on every change the top adapter reports, and only set to true
     * in this class; together with topAdapter.moved it decides whether save and cancel do more
     * than finish.
     */
    public boolean changed = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_subscribe_update;
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnDataPresenter();
    }

    @Override
    protected void initData() {
        presenter.loadLocalColumn("d9e3ae36479d443d8e4be3c64460b99c");
        presenter.syncColumn("d9e3ae36479d443d8e4be3c64460b99c");
        presenter.loadSubscribes(user.getUuid());
    }

    @Override
    protected void initView() {
        top.setLayoutManager(new GridLayoutManager(this, 4));
        list.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new SubscribeUpdateTopAdapter();
        appListAdapter = new SubscribeUpdateAppListAdapter();
        top.setAdapter(topAdapter);
        // The callback is given topAdapter, and the helper is attached to the top grid below, so
        // touch gestures there are handled against that adapter.
        ItemTouchHelper.Callback callback = new SubscribeUpdateTouchCallback(topAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);

        list.setAdapter(appListAdapter);
        helper.attachToRecyclerView(top);
        user = new UserModel().getLoginUser();
        save.setOnClickListener(this::onSaveClick);
        appListAdapter.setOnAppClickListener(this::addApp);
        topAdapter.setListener(this::onTopListChanged);
        cancel.setOnClickListener(this::onCancelClick);
        loadingDialog = new LoadingDialog
                .LoadingDialogBuilder(this)
                .setType(LoadingDialog.ICON_TYPE_LOADING)
                .setMessage(getString(R.string.pull_doing_end_refresh))
                .create(true);
        loadingDialog.show();
    }

    private void onCancelClick(View view) {
        // Unsaved edits bring up a confirmation dialog; without any, cancel closes the screen
        // directly.
        if (changed || topAdapter.moved) {
            showEditDialog();
        } else {
            finish();
        }
    }

    private void showEditDialog() {
        // Built on first use and reused for later cancels.
        if (editDialog == null) {
            editDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setMessage(getString(R.string.edit_save))
                    .setPositiveButton(getString(R.string.save), this::onSaveDialogConfirm)
                    .setNegativeButton(getString(R.string.cancel), this::onDialogCancel)
                    .create();
        }
        editDialog.show();
    }

    private void onDialogCancel(int position, String msg, String id) {
        // Declining to save discards the edits by closing the screen.
        finish();
    }

    private void onSaveDialogConfirm(int position, String msg, String id) {
        // Saving from the dialog takes the same path as the save button, through onSaveClick.
        save.performClick();
    }

    private void onTopListChanged(List<MySubscribeEntity.DataBean> items) {
        changed = true;
        // The tips text is shown only when the top list holds at least two items; for example, one
        // item hides it and two show it.
        tips.setVisibility(topAdapter.getItems().size() < 2 ? View.GONE : View.VISIBLE);
        if (items.size() == 0) {
            top.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
        // Reloads the column's apps and passes the current top items to the lower list's adapter.
        presenter.loadLocalColumn("d9e3ae36479d443d8e4be3c64460b99c");
        appListAdapter.setSubscribedItems(items);
    }

    private void addApp(LightAppBean item) {
        changed = true;
        top.setVisibility(View.VISIBLE);
        no_data.setVisibility(View.GONE);
        // A new top entry copies only the app id, name and icon path from the tapped app.
        MySubscribeEntity.DataBean dataBean = new MySubscribeEntity.DataBean();
        dataBean.setAppId(item.getAppId());
        dataBean.setAppName(item.getAppName());
        dataBean.setIconPath(item.getIconPath());
        topAdapter.addItem(dataBean);
        tips.setVisibility(topAdapter.getItems().size() < 2 ? View.GONE : View.VISIBLE);
    }

    private void onSaveClick(View v) {
        if (changed || topAdapter.moved) {
            // Ids from the fourth item on are sent comma-separated; the first three are fixed and never sent
            StringBuilder builder = new StringBuilder();
            // For example, items A,B,C,D,E send "D,E", and three items or fewer send "".
            if (topAdapter.getItems().size() > 3) {
                for (int i = 3; i < topAdapter.getItems().size(); i++) {
                    builder.append(topAdapter.getItems().get(i).getAppId());
                    if (i != topAdapter.getItems().size() - 1) {
                        builder.append(",");
                    }
                }
            } else {
                builder.append("");
            }
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // An empty string is still submitted when no item past the fixed three remains.
            presenter.submitLightOrder(user, builder.toString());
        } else {
            finish();
        }
    }

    @Override
    public void showOrderResult(int code) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // Only code 200 counts as success; any other code shows the failure toast and keeps the
        // screen open for another try.
        if (code == 200) {
            ToastUtils.show(getString(R.string.save_pic_success));
            // SubscribeActivity listens for this tag and reloads its subscriptions.
            RxBus.getInstance().postWithTag("subscribe", null);
            // The one-second delay keeps the success toast on screen before the activity closes.
            new Handler().postDelayed(this::finish, 1000);
        } else {
            ToastUtils.show(getString(R.string.save_pic_fail));
        }
    }

    @Override
    public void showSubscribes(List<MySubscribeEntity.DataBean> items) {
        // Zero items show the no_data placeholder in place of the grid; tips follows the same
        // two-item rule as onTopListChanged.
        top.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
        no_data.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        tips.setVisibility(items.size() >= 2 ? View.VISIBLE : View.GONE);
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        topAdapter.setItems(items);
        // The lower list gets the same items, so it starts in step with the top grid.
        appListAdapter.setSubscribedItems(items);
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
        // The column's resources fill the lower list of apps that can be added.
        appListAdapter.setApps(resourceBeans);
    }
}
