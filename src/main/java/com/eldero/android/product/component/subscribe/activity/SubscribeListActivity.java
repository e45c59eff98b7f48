/*
 * Shows subscription categories in one list and the items of the selected category in a recycler
 * list, and lets the user subscribe or unsubscribe each item. initView builds the adapters, the
 * listeners and the loading dialog. loadData then shows that dialog and asks the presenter for
 * categories. When categories arrive, the first one is selected and its items are requested; item
 * lists are drawn through showMySubscribeInfos. Subscribe results update or roll back the item's
 * state in the adapter, and a success also posts a "subscribe" tag on RxBus.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.widget.TopToolBar;

import java.util.List;

public class SubscribeListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    @BindView(R.id.subscribe_classify_listview)
    ListView classify_listview;
    @BindView(R.id.subscribe_info_listview)
    RecyclerView info_listview;
    private SubscribeClassifyAdapter classAdapter;
    private SubscribeListAdapter listAdapter;
    /**
     * Index of the selected category in classAdapter's list; it is reset to 0 whenever a new
     * category list arrives and is set by taps on the category list.
     */
    private int choicePoi = 0;
    private LoadingDialog mTipDialog;
    /**
     * Read from the launch intent in initView and sent with every subscribe request made from an
     * item action.
     */
    private String loginId;

    private static final String LOGID_ID = "LOGID_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_infolist;
    }

    /**
     * Stores loginId under LOGID_ID, the key initView reads it back from.
     */
    public static void launch(Activity activity, String loginId) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, loginId);
        intent.setClass(activity, SubscribeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new SubscribePresenter();
    }

    /**
     * Item lists on this screen are drawn by showMySubscribeInfos, so this callback ignores its
     * list.
     */
    @Override
    public void showSubscribeInfos(List<SubscribeInfoBean> list) {
    }

    @Override
    public void showSubscribeClassifies(List<SubscribeClassifyBean> list) {
        // Each new category list selects its first entry; a null or empty list leaves the adapters
        // unchanged, and hideLoading then shows the empty view if classAdapter holds nothing.
        choicePoi = 0;
        if (list != null && list.size() > 0) {
            classAdapter.setList(list, choicePoi);

            // Both presenter calls get the class id of the selected category, which right after a
            // load is the entry at index 0.
            presenter.getInfoList(list.get(choicePoi).getClassid());
            presenter.requestInfoList(list.get(choicePoi).getClassid());
        }
        hideLoading();
    }

    @Override
    public void showMySubscribeInfos(List<SubscribeInfoBean> list) {
        // Closes the loading dialog that loadData opened before the lists were requested.
        mTipDialog.dismiss();
        listAdapter.setList(list);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribeSuccess(int resourceid, int type) {
        // The adapter applies the new state for resourceid; the RxBus post lets observers of the
        // "subscribe" tag, such as SubscribeMyListActivity, reload their lists.
        listAdapter.updateSubscribeState(resourceid,type);
        RxBus.getInstance().postWithTag("subscribe",null);
    }

    @Override
    public void onSubscribeFailure(int resourceid, int type) {
        // Reverts the item's displayed state for resourceid when the request fails.
        listAdapter.restoreSubscribeState(resourceid,type);
    }

    private void onClassifyItemClick(AdapterView<?> parent, View v, int poi, long id) {
        choicePoi = poi;
        // A tap makes one presenter call for the tapped category's items and highlights it,
        // without showing the loading dialog as the first load does.
        presenter.getInfoList(classAdapter.getList().get(choicePoi).getClassid());
        classAdapter.setSelectedPosition(choicePoi);
    }

    @Override
    protected void loadData() {
        // mTipDialog is created in initView, so initView must have run before this is called.
        mTipDialog.show();
        presenter.getClassifyList();
        presenter.requestClassifyList();
    }

    @Override
    public void hideLoading() {
        mTipDialog.dismiss();
        // The empty view follows the number of categories, not the number of items in the recycler
        // list.
        if (classAdapter.getList().size() > 0) {
            nodataExp.setVisibility(View.GONE);
        } else {
            nodataExp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);
        classAdapter = new SubscribeClassifyAdapter(this);
        classify_listview.setAdapter(classAdapter);
        info_listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        info_listview.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new SubscribeListAdapter();
        info_listview.setAdapter(listAdapter);
        classify_listview.setOnItemClickListener((parent, view, position, id) -> {
            onClassifyItemClick(parent, view, position, id);
        });
        listAdapter.setListItemListener(new SubscribeListAdapter.ListItemListener() {
            @Override
            public void onItemAction(String resourceid, int type, int poi) {
                // Forwards each item action to the presenter with the loginId from the intent and
                // the item's adapter position.
                presenter.subscribe(resourceid, loginId, type, poi);
            }

            @Override
            public void onItemSelected(View view, int position) {

            }
        });
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());

        mTipDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
    }

}
