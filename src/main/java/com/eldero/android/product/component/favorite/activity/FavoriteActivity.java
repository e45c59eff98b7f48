/*
 * Shows favorite info items in a single list with refresh and paging turned off. It asks the
 * presenter for the favorites, fills an InfoListAdapter when they arrive, and opens a tapped item
 * through ListIntentMethod. When the presenter reports no data or no login, stopRefresh empties
 * the list and attaches a placeholder as the list's empty view.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.api.ApiConfig;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.infolist)
    SingleLayoutListView mListView;

    private InfoListAdapter mListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void loadData() {
        presenter.loadFavorites();
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // With all three switches off, the list is filled only through loadData and the
        // presenter's showFavoriteInfos call.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);

        mListAdapter = new InfoListAdapter(this);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @Override
    public void createPresenter() {
        presenter = new FavoritePresenter();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is shifted down by one before indexing the adapter data, so position
        // 1 opens the first bean; the cast expects the adapter to hold InfoBean items.
        InfoBean infoBean = (InfoBean) mListAdapter.getData().get(position - 1);
        ListIntentMethod.openInfoItem(this, infoBean, "");
    }

    @Override
    public void showLoginRequired() {
        // Clears the list and shows the placeholder before opening the login page in a web page
        // activity.
        stopRefresh();
        WXPageActivity.start(this, ApiConfig.loginUrl, "登录");
    }

    @Override
    public void showFavoriteInfos(List<InfoBean> infoBeans) {
        mListAdapter.setData(infoBeans);
    }

    @Override
    public void showError(String errorMsg) {}

    @Override
    public void stopRefresh() {
        // Emptying the adapter is what lets the empty view set below become visible.
        mListAdapter.setData(new ArrayList<>());
        // The placeholder is inflated against the list without attaching it, then sized
        // MATCH_PARENT (-1) and added to the list's parent, since an empty view must be in the
        // layout to be drawn.
        View nodataView = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg, mListView, false);
        //设置Empty时的界面
        nodataView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ((ViewGroup) mListView.getParent()).addView(nodataView);
        // setEmptyView makes the list hide itself and show this placeholder while the adapter has
        // no items.
        mListView.setEmptyView(nodataView);
    }
}
