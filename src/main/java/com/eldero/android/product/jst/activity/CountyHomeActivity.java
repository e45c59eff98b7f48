/*
 * Renders a county home page as a vertical stack of sections chosen by the server: banners, a
 * notice strip and an app grid, with a map section always at the bottom. initData reads the
 * category id and name, fills a fixed list of districts, and asks the presenter to load
 * components. The page is built in showResources, the ResourceListView method implemented here.
 * Each time it runs, it removes the old section adapters and makes a new adapter for each
 * recognized component type and style. Pull-to-refresh reloads the current category, and picking a
 * region on the map switches the category by name lookup in the district list before reloading.
 */
package com.eldero.android.product.jst.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.jst.adapter.CountyHomeAppAdapter;
import com.eldero.android.product.jst.adapter.CountyMapAdater;
import com.eldero.android.product.jst.adapter.CountyNoticeAdapter;
import com.eldero.android.product.jst.adapter.JstInfoBannerNewAdapter;
import com.eldero.android.product.column.presenter.ComponentListPresenter;
import com.eldero.android.product.column.presenter.ResourceListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CountyHomeActivity extends BaseActivity<ComponentListPresenter> implements ResourceListView {

    @BindView(R.id.back_rl)
    RelativeLayout back_rl;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.home_list_rv)
    RecyclerView homeRv;

    @BindView(R.id.home_nodata)
    TextView home_nodata;

    @BindView(R.id.ll_load)
    LinearLayout ll_load;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters for the current page, in display order. showResources replaces this list
     * each time it runs, and the add*Section helpers append to the list that is current.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private CountyMapAdater mapAdapter;
    /**
     * District id/name pairs filled by initCities. onMapRegionSelected matches map names against
     * them.
     */
    private List<ResourceBean> cities = new ArrayList<>();
    /**
     * Starts as the launching extra and is overwritten when a map region is selected. Later
     * refreshes reload whichever id is current.
     */
    private String cateId = "";
    private String cateName = "";

    @Override
    public void initPresenter() {
        presenter = new ComponentListPresenter();
    }

    public static void start(Context context, String cateId,String cateName) {
        Intent intent = new Intent(context, CountyHomeActivity.class);
        intent.putExtra("CATEID", cateId);
        intent.putExtra("CATENAME", cateName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.county_home_activty;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            cateId = intent.getStringExtra("CATEID");
            cateName = intent.getStringExtra("CATENAME");
        }
        initCities();
        // A missing or empty category shows only the no-data text, hides the refresh layout and
        // sends no request.
        if (StringUtils.isEmpty(cateId)){
            home_nodata.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            ll_load.setVisibility(View.VISIBLE);
            // Show only the part of the name before the first "-"
            if (!cateName.isEmpty()&&cateName.contains("-")){
                // For example, "abc-def-g" becomes "abc". A name that starts with "-" becomes "",
                // because split puts an empty string at index 0.
                cateName = cateName.split("-")[0];
            }
            title_tv.setText(cateName);
            // The result is expected to be rendered by showResources below, which also hides
            // ll_load again.
            presenter.loadComponents(cateId);
        }
    }

    @Override
    protected void initView() {
        back_rl.setOnClickListener(v -> onBackClick(v));
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Up to 20 recycled views of view type 0 are kept for reuse.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);

        // With false, DelegateAdapter keeps view types from different section adapters separate
        // instead of assuming they share one set.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refresh) {
        // Reloads cateId as it stands now. After a map selection this is the selected district,
        // not the id the screen was opened with.
        presenter.loadComponents(cateId);
    }

    /**
     * Appends to cities without clearing it, so it relies on initData running once per screen.
     */
    protected void initCities() {
        cities.add(new ResourceBean("86fd085c12a949f49865423229b8d328", getString(R.string.city_renchengqu)));
        cities.add(new ResourceBean("c2cd6f6889e64fd4a3e783b162d8a89a", getString(R.string.city_yanzhouqu)));
        cities.add(new ResourceBean("5cb547bdc6524d5abbe4c8c54df7fb7c", getString(R.string.city_qufushi)));
        cities.add(new ResourceBean("65201d2c653e464ead1ab8fef784774b", getString(R.string.city_sishuixian)));
        cities.add(new ResourceBean("59c34b6e9c3d46c7b8d2d62b3bc8135b", getString(R.string.city_zouchengshi)));
        cities.add(new ResourceBean("80e992478e1f476984de935c9a778a02", getString(R.string.city_weishanxian)));
        cities.add(new ResourceBean("f57bc7bbde9e4fce9cacf0be3b641928", getString(R.string.city_yutaixian)));
        cities.add(new ResourceBean("953b625c1e1349c19ffc9ac00e9aade0", getString(R.string.city_jinxiangxian)));
        cities.add(new ResourceBean("972dde5024ce4b77aa93232a3a59bf44", getString(R.string.city_jiaxiangxian)));
        cities.add(new ResourceBean("32833a0d9ad74c3ebba68e5223cd9a7e", getString(R.string.city_wenshangxian)));
        cities.add(new ResourceBean("53135d0ea2a741cfb71ca8f0b8911246", getString(R.string.city_liangshanxian)));
        cities.add(new ResourceBean("51cd1cde1c1b431592ce39278e71f45f", getString(R.string.city_gaoxinqu)));
        cities.add(new ResourceBean("ed1915ed8d4d4f259a1f550a53580300", getString(R.string.city_taibaihu)));
        cities.add(new ResourceBean("c813c92a75484f4fb4bb3e253d65cbbc", getString(R.string.city_jinkaiqu)));
    }

    private void onAppClick(ResourceBean componentBean, int contentIndex) {
        // Opens the light app list titled with the component's name, keyed by its column id rather
        // than its resource id. contentIndex is not used.
        AppLightListActivity.start(this,componentBean.getResourceName(), componentBean.getColumnId());
    }

    private void onMapRegionSelected(String regionName) {
        if (cities != null && cities.size() > 0) {
            // 枚举区域数据，找到对应节点 id
            for (int i = 0; i < cities.size(); i++) {
                ResourceBean city = cities.get(i);
                // Exact, case-sensitive name match. There is no break, so each matching entry
                // triggers its own load. A name with no match does nothing.
                if (city.getResourceName().equals(regionName)) {
                    ll_load.setVisibility(View.VISIBLE);
                    cateName = city.getResourceName();
                    cateId = city.getResourceId();
                    presenter.loadComponents(cateId);
                }
            }
        }
    }

    private void addAppSection(List<ResourceBean> apps) {
        // Four apps per row. The negative top margin of 20 dp pulls the grid up over the previous
        // section. With auto-expand off, a short last row keeps normal column widths.
        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        gridHelper.setPadding(0, DensityUtils.dp2px(8.0F), 0,0);
        gridHelper.setMarginTop(DensityUtils.dp2px(-20.0F));
        gridHelper.setBgColor(Color.WHITE);
        gridHelper.setAutoExpand(false);
        CountyHomeAppAdapter appsAdapter = new CountyHomeAppAdapter(gridHelper);
        appsAdapter.setResources(apps);
        appsAdapter.setItemClickListener((app, contentIndex) -> onAppClick(app, contentIndex));
        adapters.add(appsAdapter);
    }

    private void addMapSection() {
        // A new map adapter is made on every rebuild and replaces the field, so mapAdapter always
        // refers to the map on the current page.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        mapAdapter = new CountyMapAdater(layoutHelper,this);
        mapAdapter.setCityClickListener(mapRegionId -> onMapRegionSelected(mapRegionId));
        adapters.add(mapAdapter);
    }
    /**
     * Image URLs and titles go into two parallel lists at the same index, so a banner click index
     * maps straight back into infos. A null or empty list adds no section.
     */
    private void addBannerSection(List<InfoBean> infos) {
        if (infos != null && infos.size() > 0) {
            List<String> bannerObjList = new ArrayList<>();
            List<String> bannerLinkList= new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                InfoBean info = infos.get(i);
                bannerObjList.add(info.getImageUrl());
                bannerLinkList.add(info.getTitle());
            }
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setPadding(DensityUtils.dp2px(8.0F),DensityUtils.dp2px(10.0F),DensityUtils.dp2px(8.0F),DensityUtils.dp2px(10.0F));
            layoutHelper.setMarginBottom(DensityUtils.dp2px(8.0F));
            layoutHelper.setBgColor(Color.WHITE);
            // The "7" is passed through to the adapter as given.
            JstInfoBannerNewAdapter bannerAdapter = new JstInfoBannerNewAdapter(layoutHelper,"7");
            bannerAdapter.setOnBannerClickListener((index) -> openBannerItem(infos, index));
            bannerAdapter.setBannerData(bannerObjList,bannerLinkList);
            adapters.add(bannerAdapter);
        }
    }

    private void addNoticeSection(ResourceBean component) {
        // A SingleLayoutHelper is held through its ColumnLayoutHelper supertype. The notice
        // section is added even when the component has no info items, and it then carries no
        // notices.
        ColumnLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
        CountyNoticeAdapter noticeAdapter = new CountyNoticeAdapter(layoutHelper);
        if (component.getInfoList() != null && component.getInfoList().size() > 0) {
            List<String> notices = new ArrayList<>();
            for (InfoBean info : component.getInfoList()) {
                notices.add(info.getTitle());
            }
            noticeAdapter.setNotices(notices);
        }
        // A tap opens the full news list for this component, named and keyed by its resource name
        // and id.
        noticeAdapter.setNoticeClickListener(() -> openNewsList(component));
        adapters.add(noticeAdapter);
    }

    /**
     * Builds the same parallel URL and title lists as addBannerSection, but with
     * InfoBannerNewAdapter and no padding or bottom margin.
     */
    private void addInfoBannerSection(List<InfoBean> infos) {
        if (infos != null && infos.size() > 0) {
            List<String> bannerObjList = new ArrayList<>();
            List<String> bannerLinkList= new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                InfoBean info = infos.get(i);
                bannerObjList.add(info.getImageUrl());
                bannerLinkList.add(info.getTitle());
            }
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(Color.WHITE);
            InfoBannerNewAdapter bannerAdapter = new InfoBannerNewAdapter(layoutHelper,"7");
            bannerAdapter.setOnBannerClickListener((index) -> openInfoBannerItem(infos, index));
            bannerAdapter.setBannerData(bannerObjList,bannerLinkList);
            adapters.add(bannerAdapter);
        }
    }

    private void openBannerItem(List<InfoBean> infos, int index) {
        // index is the banner position. It matches infos because the banner lists were built in
        // the same order.
        InfoBean info = infos.get(index);
        ListIntentMethod.openInfoItem(this, info, "");
    }

    private void openNewsList(ResourceBean component) {
        NewsListActivity.start(this,component.getResourceName(),component.getResourceId());
    }

    private void openInfoBannerItem(List<InfoBean> infos, int index) {
        InfoBean info = infos.get(index);
        ListIntentMethod.openInfoItem(this, info, "");
    }

    @Override
    public void showResources(List<ResourceBean> resources, List<ResourceBean> apps) {
        // Updates the title, because a map selection may have changed cateName.
        title_tv.setText(cateName);
        ll_load.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        // Drop the previous sections and rebuild them from the new data
        delegateAdapter.removeAdapters(adapters);
        // A fresh LinkedList, so the add*Section helpers below append to this build only.
        adapters = new LinkedList<>();
        // Clearing the child views and setting the adapter again drops views left over from the
        // previous sections before the new ones are added.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        // Sections appear in the order the components arrive. Type/style pairs not handled here
        // add nothing. For example, type "4" with style "2" is skipped. Each type 4 / style 3
        // component adds a grid of the same apps list.
        for (ResourceBean component : resources) {
            String componentName = component.getResourceName();
            String componentId = component.getResourceId();
            String componentType = component.getComponentType();
            String componentStyleType = component.getComponentStyleType();

            if ("3".equals(componentType)) {
                if ("1003".equals(componentStyleType)) {
                    addInfoBannerSection(component.getInfoList());
                } else if ("1".equals(componentStyleType)) {
                    addBannerSection(component.getInfoList());
                }
            } else if ("5".equals(componentType)) {
                if ("9".equals(componentStyleType)) {
                    addNoticeSection(component);
                }
            } else if ("4".equals(componentType)) {
                if ("3".equals(componentStyleType)) {
                    addAppSection(apps);
                }
            }
        }
        // The map is added after the loop, so it is always the last section, even when no
        // component matched.
        addMapSection();
        delegateAdapter.addAdapters(adapters);
    }
}
