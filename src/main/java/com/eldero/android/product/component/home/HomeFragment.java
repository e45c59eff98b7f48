/*
 * Renders one channel's home page as a stack of vlayout sections inside a pull-to-refresh list.
 * initData reads the channel id from the arguments, then asks the presenter for the cached
 * sections and for a fresh copy from the server. Pull-to-refresh repeats only the server fetch.
 * Each delivery reaches showResources, which discards the current section adapters and rebuilds
 * them in the order received, mapping each resource's type codes to a banner, news list, notice
 * block or light-app grid. Item taps open an article, a light app in a web view, or the resource's
 * column page.
 */
package com.eldero.android.product.component.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    /**
     * Argument key under which the caller passes the channel id that initData reads.
     */
    public static final String CHANNEL_ID ="channelid";
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;

    private String channelid;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters built by the add…Section helpers during one showResources call, then
     * attached to delegateAdapter together.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView(View view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled views of view type 0 for this list.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, channelid stays null and is still passed to both presenter calls.
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        // The cache load and the network fetch run independently. Whichever result reaches
        // showResources last replaces the other, because each call rebuilds every section.
        presenter.loadHomeResources(channelid);
        presenter.fetchHomePage(channelid);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Only the server copy is reloaded. The presenter ends the indicator on error, on an empty
        // reply, on bad JSON, or through showResources.
        presenter.fetchHomePage(channelid);
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // Ends the refresh indicator even when the call comes from the cache load, where no
        // refresh was running.
        refreshLayout.finishRefresh();
        // The old adapters are removed before the new list starts, so sections from the previous
        // call never sit next to the new ones.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // resourcetype "2" with commontype "1" becomes a titled news list, "7" or "8" a banner,
        // and "9" a notice block. resourcetype "3" becomes a light-app grid. Any other combination
        // adds nothing, so that resource is left out of the page.
        for (ResourceBean resource : resources) {
            String layoutType = resource.getResourcetype();
            if ("2".equals(layoutType)) {
                String resourceType = resource.getCommontype();
                if ("1".equals(resourceType)) {//新闻列表
                    addInfoListSection(resource, resource.getInfoList());
                } else if ("7".equals(resourceType) || "8".equals(resourceType)) {//轮播图
                    addBannerSection(resource.getInfoList(), resourceType);
                } else if ("9".equals(resourceType)) {//公告通知,作为一个独立的整体的模块额展示
                    addNoticeSection(resource, resource.getInfoList());
                }
            } else if ("3".equals(layoutType)) {//轻应用列表
                addLightAppSection(resource, resource.getAppList(), resource.getApplayout());
            }
        }
        // All sections are attached in one call, in the order of resources as the presenter
        // supplied them.
        delegateAdapter.addAdapters(mAdapters);
    }

    /**
     * 打开文章详情
     */
    private void openInfoAt(List infos, int position) {
        // position indexes infos directly because the banner was built with one image and one
        // title per info, in the same order. For example, tapping the third slide opens
        // infos.get(2).
        ListIntentMethod.openInfoItem(getActivity(), (InfoBean) infos.get(position), "");
    }

    /**
     * 打开文章详情
     */
    private void openInfo(InfoBean info, int position) {
        ListIntentMethod.openInfoItem(getActivity(), info, "");
    }

    /**
     * 打开轻应用
     */
    private void openLightApp(LightAppBean app, int position) {
        WebviewCountActivity.start(getActivity(), app.getUrl(), app.getAppname(), "", "");
    }

    /**
     * 打开频道或栏目
     */
    private void openResource(ResourceBean resource) {
        WrapFragmentActivity.startColumnPage(getActivity(), resource);
    }

    /**
     * 轮播图
     */
    private void addBannerSection(List<InfoBean> infos, String mark) {
        // With no items there is no banner section at all, unlike the news list, which keeps its
        // title row.
        if (infos == null || infos.size() == 0) {
            return;
        }
        ColumnLayoutHelper bannerHelper = new SingleLayoutHelper();
        bannerHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        InfoBannerNewAdapter bannerAdapter = new InfoBannerNewAdapter(bannerHelper, mark);
        mAdapters.add(bannerAdapter);
        List<String> imgList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoBean infoBean : infos) {
            String imgUrl = infoBean.getImageUrl();
            // Only the first of several comma-separated image URLs is used, and _middle becomes
            // _big. For example, "a_middle.jpg,b_middle.jpg" gives "a_big.jpg". HomePresenter's
            // parseInfo stores URLs with _middle in place of _source.
            if (imgUrl.contains(",")) {
                String[] imgArray = imgUrl.split(",");
                imgList.add(imgArray[0].replaceAll("_middle", "_big"));
            } else {
                imgList.add(imgUrl.replaceAll("_middle", "_big"));
            }
            titles.add(infoBean.getInfoTitle());
        }
        bannerAdapter.setData(imgList, titles);
        bannerAdapter.setOnItemClickListener(pos -> openInfoAt(infos, pos));
    }

    /**
     * 信息列表
     */
    private void addInfoListSection(ResourceBean resource, List<InfoBean> infos) {
        // The title row is added even when infos is empty, so a resource with no articles still
        // shows its heading.
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resource.getResourcename());
        mAdapters.add(titleAdapter);
        // The white list section with its 10dp bottom margin is added only when there are
        // articles.
        if (infos != null && infos.size() > 0) {
            LinearLayoutHelper listHelper = new LinearLayoutHelper();
            listHelper.setBgColor(Color.WHITE);
            listHelper.setMarginBottom(DensityUtils.dp2px(10.0f));
            InfoListNewAdapter infoAdapter = new InfoListNewAdapter(listHelper, getActivity());
            mAdapters.add(infoAdapter);
            infoAdapter.setList(infos);
            infoAdapter.setOnItemClickListener(this::openInfo);
        }
    }

    /**
     * 轻应用列表
     */
    private void addLightAppSection(ResourceBean resource, List<LightAppBean> apps, String layoutType) {
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resource.getResourcename());
        mAdapters.add(titleAdapter);
        GridLayoutHelper gridHelper;
        // applayout "1" gives a two-column grid. Any other value, including empty or null, gives
        // four columns.
        if ("1".equals(layoutType)) {//两列
            gridHelper = new GridLayoutHelper(2);
        } else { //四列
            gridHelper = new GridLayoutHelper(4);
        }
        gridHelper.setMarginBottom(DensityUtils.dp2px(10.0f));
        // With auto-expand off, a short last row keeps normal cell widths instead of stretching
        // across the row.
        gridHelper.setAutoExpand(false);
        gridHelper.setBgColor(Color.WHITE);
        LightAppAdapter lightAppAdapter = new LightAppAdapter(gridHelper, layoutType);
        mAdapters.add(lightAppAdapter);
        // The title and the grid sections are added whatever apps holds, with no empty check here.
        lightAppAdapter.setList(apps);
        lightAppAdapter.setOnItemClickListener(this::openLightApp);
    }

    /**
     * 通知公告,标识占一个item
     */
    private void addNoticeSection(ResourceBean resource, List<InfoBean> infos) {
        List<String> titles = new ArrayList<>();
        // A null infos list gives an empty titles list, but the notice section is still added.
        for (int i = 0; infos != null && i < infos.size(); i++) {
            InfoBean info = infos.get(i);
            titles.add(info.getInfoTitle());
        }
        ColumnLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dp2px(10.0f));
        InfoListNoticeAdapter noticeAdapter = new InfoListNoticeAdapter(helper, titles);
        mAdapters.add(noticeAdapter);
        // Tapping the notice block opens the whole resource as a column page rather than a single
        // notice.
        noticeAdapter.setOnNoticeClickListener(() -> openResource(resource));
    }

    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void createPresenter() {
        presenter = new HomePresenter();
    }
}
