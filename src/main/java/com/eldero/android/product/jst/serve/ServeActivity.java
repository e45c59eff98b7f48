/*
 * Shows one channel's service page. The channel id, and optionally a resource name to jump to,
 * arrive as intent extras; the presenter loads the page, and showHomePage splits the resources
 * into tabs, matching list sections and a hot-search word list. The TabLayout and RecyclerView
 * track each other both ways: selecting a tab scrolls the list to the same index, and scrolling
 * moves the tab indicator to the first visible row. Pull to refresh reloads the same channel, and
 * login or logout events on RxBus query the user info again.
 */
package com.eldero.android.product.jst.serve;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.jst.serve.adapter.ServeListAdapter;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.ServeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServeActivity extends BaseActivity<ServePresenter> implements ServeContract.View {

    /**
     * Intent extra keys read back in initData: CHANNEL_ID picks the page to load, RESOURCENAME
     * names a tab to jump to once.
     */
    public static final String CHANNEL_ID = "channelid";
    public static final String RESOURCENAME = "resourceName";

    @BindView(R.id.toolbar)
    ServeToolBar toolbar;
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView serveRv;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private LinearLayoutManager manager;
    private ServeListAdapter listAdapter;
    private String channelid;
    private String resourceName;
    /**
     * Hot-search words from the page; the search click lambda reads this list only when tapped, so
     * it sees the latest fill.
     */
    private ArrayList<String> hotList = new ArrayList<>();

    public static void intentActivity(Activity activity, String channelid) {
        Intent intent = new Intent(activity, ServeActivity.class);
        intent.putExtra(CHANNEL_ID, channelid);
        activity.startActivity(intent);
    }

    public static void intentActivity(Activity activity, String channelid, String resourceName) {
        Intent intent = new Intent(activity, ServeActivity.class);
        intent.putExtra(CHANNEL_ID, channelid);
        intent.putExtra(RESOURCENAME, resourceName);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // -1 is opaque white
        BarUtils.setStatusBarColor(this, -1, true);
        toolbar.setOnBackClickListener(this::finish);
        manager = new LinearLayoutManager(this);
        listAdapter = new ServeListAdapter();
        serveRv.setLayoutManager(manager);
        serveRv.setAdapter(listAdapter);
        columnTl.addOnTabSelectedListener(new ColumnTabSelectedListener());
        serveRv.addOnScrollListener(new RvScrollListener());
        // Each list item opens its light app in the web view with its url, name and id; the
        // remaining parameters are passed as empty strings.
        listAdapter.setOnItemClickListener((view, lightAppBean, position) -> {
            AppWebviewActivity.intentActivity(this, lightAppBean.getUrl(), lightAppBean.getAppname(), "", "", lightAppBean.getAppid(),
                    lightAppBean.getAppname(), "", lightAppBean);
        });
        // Pull to refresh reloads the channelid captured in initData.
        refreshLayout.setOnRefreshListener(layout -> presenter.requestComppage(channelid));
        toolbar.setOnSearchClickListener(() -> SearchActivity.start(this, 2, hotList));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent the extras stay null and the request is still sent with a null channelid.
        if (intent != null) {
            channelid = intent.getStringExtra(CHANNEL_ID);
            resourceName = intent.getStringExtra(RESOURCENAME);
        }
        presenter.requestComppage(channelid);
        // Shown after the request starts; showHomePage and showEmptyView hide it again.
        progressBar.setVisibility(View.VISIBLE);
        presenter.queryUserInfo();
        // bindToLifecycle ends both subscriptions with the activity; each event just queries the
        // user info again.
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle()).subscribe((obj) -> presenter.queryUserInfo());
        RxBus.getInstace().toObservable("logout").compose(bindToLifecycle()).subscribe((obj) -> presenter.queryUserInfo());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_serve;
    }

    @Override
    public void setPresenter() {
        presenter = new ServePresenter();
    }

    /**
     * Does nothing, so the user-info queries in initData have no visible effect on this screen.
     */
    @Override
    public void setUserInfo(JstUserBean bean) {

    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showHomePage(List<ResourceBean> resourceBeans) {
        refreshLayout.finishRefresh();
        progressBar.setVisibility(View.GONE);
        // Tabs are rebuilt from scratch on each load, so a refresh does not append duplicates.
        columnTl.removeAllTabs();
        List<String> tabNmaesList = new ArrayList<>();
        List<ResourceBean> serveList = new ArrayList<>();
        // Tab i and list row i are the same resource because both are appended only for type "3",
        // in order; e.g. [type 1 "热门搜索", type 3 A, type 3 B] gives tabs A, B and rows A, B, and
        // fills hotList from the first.
        for (ResourceBean resourceBean : resourceBeans) {
            if ("3".equals(resourceBean.getResourceType())) {
                tabNmaesList.add(resourceBean.getResourceName());
                serveList.add(resourceBean);
                showcolumnTab(resourceBean);
            } else if ("1".equals(resourceBean.getResourceType())) {
                if ("热门搜索".equals(resourceBean.getResourceName())) {
                    setHotSearch(resourceBean);
                }
            }
        }
        // The list is refreshed before setSelectedTab so the row it scrolls to already exists.
        listAdapter.notifyRefresh(serveList);
        setSelectedTab(tabNmaesList);
    }

    @SuppressLint("InflateParams")
    private void showcolumnTab(ResourceBean columnResourceBean) {
        // Null root because TabLayout attaches the custom view itself.
        TextView tagTV = (TextView) LayoutInflater.from(this).inflate(R.layout.news_scroll_tab_textview, null);
        tagTV.setText(columnResourceBean.getResourceName());
        columnTl.addTab(columnTl.newTab().setCustomView(tagTV));
    }

    private void setSelectedTab(List<String> tabNmaesList) {
        // resourceName is cleared on the first match, so only the first load jumps; if no tab
        // matches it stays set and the next refresh tries again.
        if (resourceName != null) {
            for (int i = 0; i < tabNmaesList.size(); i++) {
                if (resourceName.equals(tabNmaesList.get(i))) {
                    manager.scrollToPositionWithOffset(i, 0);
                    resourceName = null;
                    break;
                }
            }
        }
    }

    private class ColumnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab index equals list row index, so selecting tab i brings row i to the top.
            manager.scrollToPositionWithOffset(tab.getPosition(), 0);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting scrolls back to the top of that row after the user has scrolled within
            // it.
            manager.scrollToPositionWithOffset(tab.getPosition(), 0);
        }
    }

    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The first visible row picks where the tab indicator moves, keeping the strip in step
            // with scrolling.
            int position = manager.findFirstVisibleItemPosition();
            columnTl.setScrollPosition(position, 0, true);
        }
    }

    private void setHotSearch(ResourceBean bean) {
        // Cleared first so old words are dropped even when the new spec is null or has no colon.
        hotList.clear();
        String spec = bean.getSpec();
        if (spec != null) {
            // Only the part after the first colon is used, split on slashes: "hot:a/b/c" gives a,
            // b, c; "x:a/b:c" gives a, b; "x:" splits to one piece, so nothing is added.
            String[] split = spec.split(":");
            if (split.length > 1) {
                String hotspec = split[1];
                String[] split1 = hotspec.split("/");
                // String.split drops trailing empty strings, so "x:/" yields zero pieces and is
                // skipped.
                if (split1.length != 0) {
                    Collections.addAll(hotList, split1);
                }
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Only ends the refresh animation; the progress bar is left as it is.
        refreshLayout.finishRefresh();
    }
}
