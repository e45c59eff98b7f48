/*
 * Builds a sectioned list of a column's child columns. Each child becomes a title row followed by
 * its stored infos, laid out by vlayout through one DelegateAdapter. initData first asks the
 * presenter for the stored children and then for a request. Pull-to-refresh repeats only the
 * request. Each showResources callback throws away all sections and rebuilds them, reading each
 * child's infos from the local database. Subclasses change only the look of each info section
 * through decorateSection.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源列表带信息项: the child columns of a column, each as its title over its stored infos. The
 * stored columns show first; the column request then refreshes them.
 */
public class ColumnInfoListFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    /**
     * Argument keys written by buildArgs and read back in initView.
     */
    public static final String COLUMN_ID = "COLUMN_ID";
    public static final String HIDE_REFRESH = "HIDE_REFRESH";

    private SmartRefreshLayout refreshLayout;
    private EmptyExpection nodataExp;
    private DelegateAdapter delegateAdapter;
    /**
     * Stays empty when the fragment has no arguments; the queries then run with an empty id.
     */
    private String columnId = "";

    public static ColumnInfoListFragment newInstance(String columnId, boolean hideRefresh) {
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(buildArgs(columnId, hideRefresh));
        return fragment;
    }

    protected static Bundle buildArgs(String columnId, boolean hideRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(COLUMN_ID, columnId);
        bundle.putBoolean(HIDE_REFRESH, hideRefresh);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.infolist_refresh);
        nodataExp = view.findViewById(R.id.nodata_exp);
        RecyclerView infoRv = view.findViewById(R.id.infolist_rv);
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getString(COLUMN_ID, "");
            // HIDE_REFRESH true turns pull-to-refresh off; when it is missing, refresh stays
            // enabled.
            refreshLayout.setEnableRefresh(!bundle.getBoolean(HIDE_REFRESH, false));
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        // With false, vlayout does not share view types between sub-adapters, so title and info
        // holders are never mixed.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        // A pull repeats only the request; the stored query is not run again.
        refreshLayout.setOnRefreshListener(layout -> presenter.requestChildResources(columnId));
    }

    @Override
    protected void initData() {
        // Stored columns are queried before the request so they can show without waiting. Both
        // arguments are the same column id.
        presenter.queryChildResources(columnId, columnId);
        presenter.requestChildResources(columnId);
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // Ends any running refresh indicator, whichever of the two loads produced this result.
        refreshLayout.finishRefresh();
        // Two sub-adapters per column: a title, then its infos. For example, three child columns
        // give six adapters in that order.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        for (ResourceBean resource : resources) {
            adapters.add(new ColumnTitleAdapter(new SingleLayoutHelper(), resource.getResourceName()));
            LinearLayoutHelper helper = new LinearLayoutHelper();
            helper.setBgColor(Color.WHITE);
            // The hook runs after the white background is set, so a subclass can add margins and
            // padding on top of it.
            decorateSection(helper);
            InfoListNewAdapter infoAdapter = new InfoListNewAdapter(helper, getActivity());
            // Infos are read from the database at build time, so every rebuild picks up whatever
            // the request last stored.
            infoAdapter.setList(queryInfos(resource.getResourceId()));
            infoAdapter.setOnItemClickListener((info, position) -> ListIntentMethod.openInfoItem(getActivity(), info, ""));
            adapters.add(infoAdapter);
        }
        // setAdapters replaces every earlier section, so repeated callbacks never pile up
        // duplicates.
        delegateAdapter.setAdapters(adapters);
        // The empty view depends only on the column count; columns that have no infos still count.
        nodataExp.setVisibility(resources.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Left empty: this screen has no filtered view.
     */
    @Override
    public void showFilteredResources(List<ResourceBean> resources) {
    }

    /**
     * The section style of one column's infos.
     */
    protected void decorateSection(LinearLayoutHelper helper) {
    }

    /**
     * The infos the column request stored for a resource, top ones first, then by order.
     */
    private List<InfoBean> queryInfos(String resourceId) {
        // greenDAO query filtered on both resource id and mark. TopId is sorted first, so OrderId
        // only orders infos that share a TopId.
        return DatabaseManager.getInstance().getInfoDao().queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.eq(resourceId), InfoBeanDao.Properties.Mark.eq("c"))
                .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId).build().list();
    }
}
