/*
 * Lets the user switch site in two steps: first pick a sort, then pick a site within it. loadData
 * shows the loading dialog and asks the presenter for the sorts. showSorts chooses the sort to
 * highlight and has the presenter mark the saved site, and that list comes back through showSites.
 * Choosing a site saves it through ComplatConfig, sets RESULT_OK and closes the screen. mSiteSort
 * holds the current sort and is shared by the sort and site handlers.
 */
package com.eldero.android.product.component.site;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.core.ComplatConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.site.adapter.SiteListAdapter;
import com.eldero.android.product.component.site.adapter.SiteSortListAdapter;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换站点控制器.
 */

public class SiteSelectActivity extends BaseActivity<SiteSelectPresenter> implements SiteSelectContract.View {
    @BindView(R.id.top_toolbar)
    JmTopBar topBar;

    @BindView(R.id.siteSort_rl)
    RecyclerView siteSortRl;

    @BindView(R.id.site_rl)
    RecyclerView sitRl;

    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;

    private SiteSortListAdapter siteSortListAdapter;

    private SiteListAdapter siteListAdapter;

    private LoadingDialog mTipDialog;

    /**
     * The current sort; its id is saved along with the chosen site, or an empty id is saved if no
     * sort was ever set.
     */
    private SiteSort mSiteSort;

    @Override
    public void createPresenter() {
        presenter = new SiteSelectPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_select;
    }

    @Override
    protected void initView() {
        topBar.setOnLeftClickListener(() -> onBackPressed());
        siteSortRl.setLayoutManager(new LinearLayoutManager(this));
        sitRl.setLayoutManager(new LinearLayoutManager(this));

        siteSortListAdapter = new SiteSortListAdapter();
        siteSortRl.setAdapter(siteSortListAdapter);

        siteListAdapter = new SiteListAdapter();
        sitRl.setAdapter(siteListAdapter);

        mTipDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setStyle(1)
                .setMessage("加载中")
                .build();

        // The adapters hand back the clicked item as Object, so the handlers cast it to SiteSort
        // or Site.
        siteSortListAdapter.setOnItemClickListener((object, position) -> onSortSelected(object, position));
        siteListAdapter.setOnItemClickListener((object, position) -> onSiteSelected(object, position));
    }

    @Override
    protected void loadData() {
        mTipDialog.show();
        presenter.loadSortList();
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SiteSelectActivity.class);
        // The caller receives the result under request code levelSeven; RESULT_OK means a new site
        // was saved.
        activity.startActivityForResult(intent, ComplatConfig.levelSeven);
    }


    private void onSortSelected(Object object, int position) {
        mSiteSort = (SiteSort) object;
        List<Site> siteList = mSiteSort.getSiteList();
        // A null site list becomes an empty one, so the site adapter is cleared rather than
        // keeping the previous sort's sites.
        siteList = siteList == null ? new ArrayList<>() : siteList;
        siteListAdapter.setList(siteList);
    }

    private void onSiteSelected(Object object, int position) {
        Site site = (Site) object;
        String sortId = mSiteSort != null ? mSiteSort.getId() : "";

        ComplatConfig.saveSiteInfo(sortId, site.getId(), site.getName());

        // The result is set before onBackPressed closes the activity, so the caller sees
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        // 切换站点成功，直接关闭当前页面
        onBackPressed();
    }

    @Override
    public void showSorts(List<SiteSort> siteSortList, SiteSort selectedSort) {
        mSiteSort = selectedSort;
        mTipDialog.dismiss();
        if (siteSortList.size() == 0) {
            //无分类展示空页面跟刷新提示
            siteSortRl.setVisibility(View.GONE);
            nodataExp.setVisibility(View.VISIBLE);
        } else {
            siteSortRl.setVisibility(View.VISIBLE);
            nodataExp.setVisibility(View.GONE);
        }
        // With no saved sort, the first one is highlighted; an empty list leaves mSiteSort null,
        // and no sites are shown.
        if (mSiteSort == null && siteSortList.size() > 0) {
            mSiteSort = siteSortList.get(0);
        }
        if (mSiteSort != null) {
            mSiteSort.setSelected(true);
            // Calls showSites before the sort list itself is handed to its adapter.
            presenter.markSelectedSites(mSiteSort);
        }
        siteSortListAdapter.setList(siteSortList);
    }

    @Override
    public void showSites(List<Site> siteList) {
        siteListAdapter.setList(siteList);
    }

    @Override
    public void showError(String message) {
        mTipDialog.dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void showEmpty() {
        //栏目数据空
        siteSortRl.setVisibility(View.GONE);
        nodataExp.setVisibility(View.VISIBLE);
        // Also reached after a failed request or unreadable JSON.
        mTipDialog.dismiss();
    }
}
