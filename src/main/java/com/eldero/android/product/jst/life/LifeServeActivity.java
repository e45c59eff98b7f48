/*
 * Shows every app section of one channel as a tab strip above a vertical list, with tab i tied to
 * list position i. intentActivity starts it with a channel id and optionally a section name.
 * initData requests the page from ServePresenter, and showHomePage keeps only type "3" beans,
 * adding one tab and one list entry per bean in the same loop so their indices match. Selecting a
 * tab scrolls the list to that index, and scrolling the list moves the tab indicator to the first
 * visible row. The optional section name triggers a one-time scroll to its tab after loading.
 */
package com.eldero.android.product.jst.life;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.eldero.android.product.jst.serve.ServeContract;
import com.eldero.android.product.jst.serve.ServePresenter;
import com.eldero.android.product.jst.serve.adapter.ServeListAdapter;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.widget.ServeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LifeServeActivity extends BaseActivity<ServePresenter> implements ServeContract.View{
    public static final String CHANNEL_ID = "channelid";
    /**
     * Intent extra naming the section to scroll to once the page has loaded; read into
     * resourceName.
     */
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
    private String channelid;
    /**
     * Section to jump to; set to null after its first match, so later refreshes keep the user's
     * position.
     */
    private String resourceName;
    private LinearLayoutManager manager;
    private ServeListAdapter listAdapter;
    /**
     * Hot-search keywords for the toolbar search button, rebuilt by setHotSearch.
     */
    private ArrayList<String> hotList = new ArrayList<>();

    /**
     * Starts the activity without a section name, so no initial scroll happens.
     */
    public static void intentActivity(Activity activity, String channelid){
        Intent intent = new Intent(activity,LifeServeActivity.class);
        intent.putExtra(CHANNEL_ID,channelid);
        activity.startActivity(intent);
    }
    public static void intentActivity(Activity activity, String channelid, String resourceName){
        Intent intent = new Intent(activity,LifeServeActivity.class);
        intent.putExtra(CHANNEL_ID,channelid);
        intent.putExtra(RESOURCENAME,resourceName);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_serve;
    }
    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this,Color.WHITE,true);
        toolbar.setOnBackClickListener(() -> finish());
        manager = new LinearLayoutManager(this);
        listAdapter = new ServeListAdapter();
        serveRv.setLayoutManager(manager);
        serveRv.setAdapter(listAdapter);
        // Two listeners keep tabs and list in step: one scrolls the list on tab selection, the
        // other moves the indicator on list scroll.
        columnTl.addOnTabSelectedListener(new ColumnTabSelectedListener());
        serveRv.addOnScrollListener(new RvScrollListener());
        listAdapter.setOnItemClickListener((resourceBean, appBean, position) -> {
            AppWebviewActivity.intentActivity(LifeServeActivity.this,appBean.getUrl(),appBean.getAppname(),"",
                    "",appBean.getAppid(),appBean.getAppname(),"",appBean);
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            presenter.requestComppage(channelid);
        });
        toolbar.setOnSearchClickListener(() -> SearchActivity.start(LifeServeActivity.this,2,hotList));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null){
            channelid = intent.getStringExtra(CHANNEL_ID);
            resourceName = intent.getStringExtra(RESOURCENAME);
        }
        // The progress bar stays visible until showHomePage or showEmptyView hides it;
        // pull-to-refresh calls the same request without showing it.
        presenter.requestComppage(channelid);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter() {
        presenter = new ServePresenter();
    }

    /** 数据为空 */
    @Override
    public void showEmptyView() {
        // Only the spinners stop; existing tabs and list entries stay as they were.
        refreshLayout.finishRefresh();// 刷新完成
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showHomePage(List<ResourceBean> resourceBeans) {
        refreshLayout.finishRefresh();// 刷新完成
        progressBar.setVisibility(View.GONE);
        // Tabs are removed and rebuilt on every load and the adapter gets a new list, so a refresh
        // replaces rather than appends.
        columnTl.removeAllTabs();
        List<String> tablist = new ArrayList<>();
        List<ResourceBean> resourcelist = new ArrayList<>();
        // Iterates resourceBeans directly, so a null list throws a NullPointerException; an empty
        // list gives no tabs and an empty adapter.
        for (ResourceBean resourceBean : resourceBeans){
            // Tab title, tab and resourcelist entry are all added in this one branch, so tab i
            // always names resourcelist entry i; other types add neither.
            if ("3".equals(resourceBean.getResourceType())){
                tablist.add(resourceBean.getResourceName());
                resourcelist.add(resourceBean);
                showcolumnTab(resourceBean);
            }else if ("1".equals(resourceBean.getResourceType())){
                //热门搜索
                if ("热门搜索".equals(resourceBean.getResourceName())){
                    setHotSearch(resourceBean);
                }
            }
        }
        // Filled after the loop, so the adapter gets the beans in the order the tabs were created.
        listAdapter.notifyRefresh(resourcelist);

        // Done last, once tabs and list entries exist for the scroll to target.
        setSelectedTab(tablist);

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /** 初始化栏目TAB */
    @SuppressLint("InflateParams")
    private void showcolumnTab(ResourceBean bean) {
        //设置栏目TAB
        @SuppressLint("InflateParams")
        TextView columnTabView = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.news_scroll_tab_textview, null);
        // The inflated view becomes the tab's custom view; it is inflated without a parent because
        // TabLayout attaches it itself.
        columnTabView.setText(bean.getResourceName());
        TabLayout.Tab tab = columnTl.newTab();
        tab.setCustomView(columnTabView);
        columnTl.addTab(tab);
    }

    /**
     * Finds the first tab whose name equals resourceName and scrolls the list there with zero
     * offset: opened from "乡村振兴" with tabs [服务推荐, 乡村振兴] gives position 1. If nothing matches,
     * resourceName is kept and tried again on the next load.
     */
    private void setSelectedTab(List<String> tablist) {
        if (resourceName != null){
            for (int i = 0; i < tablist.size(); i++) {
                if (resourceName.equals(tablist.get(i))){
                    // Only the list is scrolled; the scroll listener then moves the tab indicator
                    // to match.
                    manager.scrollToPositionWithOffset(i, 0);
                    resourceName = null;
                    return;
                }
            }
        }
    }

    @Override
    public void setUserInfo(JstUserBean jstUserBean) {

    }

    /** Tab切换 */
    private class ColumnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        /**
         * Offset 0 puts the selected section's row at the top of the list.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //tab位置
            int position = tab.getPosition();
            //recycleview移动
            manager.scrollToPositionWithOffset(position,0);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        /**
         * Reselecting the current tab scrolls back to the start of its section, which manual
         * scrolling may have moved away from.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            manager.scrollToPositionWithOffset(position,0);
        }
    }
    /** recycleview滑动监听 */
    private class RvScrollListener extends RecyclerView.OnScrollListener {

        /**
         * setScrollPosition moves the indicator without selecting the tab, so onTabSelected does
         * not fire and scroll the list back. updateSelectedText true also restyles the tab under
         * the indicator.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int firstposition = manager.findFirstVisibleItemPosition();//获取首个view的位置
            columnTl.setScrollPosition(firstposition, 0f, true);
        }
    }

    /**
     * Takes the text between the first and second ':' of spec and splits it on '/': "x:a/b" gives
     * a and b. hotList stays empty when spec is null or has no second part.
     */
    private void setHotSearch(ResourceBean bean) {
        hotList.clear();
        String spec = bean.getSpec();
        if (spec != null){
            String[] infoList = spec.split(":");
            if (infoList.length > 1){
                String[] hotKeyBeans = infoList[1].split("/");
                if (hotKeyBeans.length != 0){
                    Collections.addAll(hotList,hotKeyBeans);
                }
            }
        }
    }
}
