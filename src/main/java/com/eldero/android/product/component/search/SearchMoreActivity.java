/*
 * One screen serves three result kinds, chosen by the "type" extra. Types 0 (apps) and 1 (info)
 * load through presenter.searchInfo; type 2 lists matters from searchMatters. Only the adapter for
 * the chosen type is created, and each result callback appends to that adapter, so type is set
 * once in initView and never changed. Paging starts at page 1, each load-more raises page before
 * its request, and finishPage turns load-more off once a page comes back short.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的更多页：extras title, keyword, type（0 应用, 1 资讯, 2 事项），上拉加载下一页
 */
public class SearchMoreActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    /**
     * Sent as pageSize and also used as the threshold in finishPage.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private SearchAppListAdapter appListAdapter;
    private SearchInfoListAdapter infoListAdapter;
    private SearchMatterAdapter.MatterListAdapter matterListAdapter;
    private String keyword;
    private int type;
    /**
     * 1-based page number. loadData asks for page 1, and each load-more raises it first.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.search_more_activity;
    }

    @Override
    public void createPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra("keyword");
        // Defaults to 0, the app list, when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.setOnLeftClickListener(this::onBackPressed);
        RecyclerView list = findViewById(R.id.search_more_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        if (type == 0) {
            appListAdapter = new SearchAppListAdapter();
            list.setAdapter(appListAdapter);
        } else if (type == 1) {
            infoListAdapter = new SearchInfoListAdapter();
            list.setAdapter(infoListAdapter);
        } else {
            matterListAdapter = new SearchMatterAdapter.MatterListAdapter();
            list.setAdapter(matterListAdapter);
        }
        refreshLayout = findViewById(R.id.search_more_refresh_layout);
        // Pull-to-refresh is off, so only load-more changes the page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // A failed request reaches this screen as an empty result, so finishPage then turns
            // load-more off.
            page++;
            loadPage();
        });
    }

    @Override
    protected void loadData() {
        loadPage();
    }

    private void loadPage() {
        if (type == 2) {
            presenter.searchMatters(keyword, page, PAGE_SIZE);
        } else {
            presenter.searchInfo(keyword, page, PAGE_SIZE);
        }
    }

    @Override
    public void showResourceResult(SearchBean search) {
        List<SearchBean.AppList> apps = new ArrayList<>();
        List<SearchBean.Resourcetitle> infos = new ArrayList<>();
        // Only the first resource entry is read. A missing or empty list leaves both lists empty,
        // and a page of zero items ends paging.
        if (search.getResource() != null && !search.getResource().isEmpty()) {
            SearchBean.Resource resource = search.getResource().get(0);
            if (resource.getApplist() != null) {
                apps = resource.getApplist();
            }
            if (resource.getResourcetitle() != null) {
                infos = resource.getResourcetitle();
            }
        }
        // The same response carries both apps and info; only the part this screen's type shows is
        // kept and counted.
        if (type == 0) {
            appListAdapter.appendApps(apps);
            finishPage(apps.size());
        } else {
            infoListAdapter.appendItems(infos);
            finishPage(infos.size());
        }
    }

    @Override
    public void showMatterResult(SearchBean search) {
        // A null matters field counts as an empty page.
        List<SearchBean.Matter> matters = search.getMatters() == null ? new ArrayList<>() : search.getMatters();
        matterListAdapter.appendMatters(matters);
        finishPage(matters.size());
    }

    /**
     * A page shorter than the page size is the last one.
     */
    private void finishPage(int count) {
        refreshLayout.finishLoadMore();
        // With PAGE_SIZE 10, a page of 10 keeps load-more on and a page of 7 turns it off.
        // finishLoadMore first ends the footer's loading state.
        refreshLayout.setEnableLoadMore(count >= PAGE_SIZE);
    }

    /**
     * These history and hot-word callbacks are left empty because this screen makes none of those
     * requests.
     */
    @Override
    public void showAddHistory(SearchHistoryBean bean) {
    }

    @Override
    public void showHistory(List<SearchHistoryBean> history) {
    }

    @Override
    public void showHotWords(List<String> words) {
    }
}
