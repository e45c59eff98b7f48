/*
 * Builds a scrollable service page from the sections the presenter delivers, with one sub-adapter
 * per section stacked inside a single DelegateAdapter on a VirtualLayoutManager. initView wires
 * the list, pull-to-refresh, search and floating button. initData then reads the channel id and
 * asks the presenter for the page twice and for the user. Each showHomePage call discards the
 * previous adapters and rebuilds mAdapters from the section list, so whichever result arrives last
 * is what stays on screen. Hot-search words collected during a rebuild are kept in hotList and
 * handed to the search screen when it is opened.
 */
package com.eldero.android.product.jst.serve;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.jst.home.adapter.ColumnMoreAdapter;
import com.eldero.android.product.jst.serve.adapter.ServeAppAdapter;
import com.eldero.android.product.jst.user.JsbUserWebviewActivity;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.AttachButton;
import com.eldero.android.product.widget.ServeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ServeFragment extends BaseFragment<ServePresenter> implements ServeContract.View {

    /**
     * Argument key under which newInstance stores the channel id and initData reads it back.
     */
    public static final String CHANNEL_ID = "channelid";
    /**
     * Stays null if the fragment has no arguments, and is "" if the key is absent; it is passed to
     * every page request and to ServeActivity on the "more" taps.
     */
    private String channelid;

    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters of the current page in display order; this is null before the first
     * showHomePage and replaced by a new list on each rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    @BindView(R.id.toolbar) ServeToolBar toolbar;
    @BindView(R.id.home_refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv) RecyclerView homeRv;
    @BindView(R.id.robot_image)
    AttachButton robotImage;

    /**
     * Refilled by setHotSearch; the search click lambda reads this field at click time, so it
     * always passes the words from the latest rebuild.
     */
    private ArrayList<String> hotList = new ArrayList<>();

    /**
     * Creates the fragment with the channel id in its arguments, which initData reads; the channel
     * id is not set directly on the field.
     */
    public static ServeFragment newInstance(String channelid){
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID,channelid);
        ServeFragment fragment = new ServeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_serve;
    }

    @Override
    protected void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets the list keep up to 20 spare holders of view type 0 in a pool used only by this
        // RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);


        // Pull-to-refresh only asks the network; the spinner is stopped later by showHomePage,
        // showEmptyView or finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.requestComppage(channelid);
        });
        toolbar.setOnSearchClickListener(() -> SearchActivity.start(getActivity(), 2, hotList));

        robotImage.setOnClickListener(v -> {
            // The area code in the query comes from the "areaspec" preference, with a fixed
            // fallback when it was never stored.
            String snowUrl = "http://203.0.113.10:8090/jmopen/webapp/html5/builder/index.html?areacode="
                    + SPUtils.init().getString("areaspec","370800");
            JsbUserWebviewActivity.intentActivity(getActivity(),snowUrl,"","","");
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // channelid must be set before the presenter calls below, because both page requests and
        // every "more" click use it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
        }

        // Both loads end in showHomePage when they have data, and each call rebuilds the whole
        // page, so a later network result replaces an earlier one from queryChancates.
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
        presenter.queryUserInfo();

        // Re-reads the user whenever a login or logout event is posted; bindToLifecycle ends these
        // subscriptions with the fragment's lifecycle.
        RxBus.getInstace().toObservable("login").compose(this.bindToLifecycle()).subscribe(o -> {
            presenter.queryUserInfo();
        });

        RxBus.getInstace().toObservable("logout").compose(this.bindToLifecycle()).subscribe(o -> {
            presenter.queryUserInfo();
        });

    }

    @Override
    public void setPresenter() {
        presenter = new ServePresenter();
    }

    @Override
    public void setUserInfo(JstUserBean userinfo) {

    }

    @Override
    public void showEmptyView() {
        // Only stops the spinner; the sections already on screen are left in place.
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showHomePage(List<ResourceBean> resultJstbeans) {
        refreshLayout.finishRefresh();
        // The old sub-adapters are removed before mAdapters is replaced; otherwise the previous
        // page's sections would stay ahead of the new ones.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Dropping the child views and setting the same adapter again makes the list lay out from
        // scratch instead of reusing views of the old sections.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        // resourceType "2" picks an info layout by commonType ("1" list, "7"/"8" banner, "9"
        // notice), "3" means light apps, and "1" only feeds hot search; any other combination adds
        // nothing.
        for (ResourceBean resourceBean : resultJstbeans) {
            if ("2".equals(resourceBean.getResourceType())) {
                String commontype = resourceBean.getCommonType();
                if ("1".equals(commontype)) {
                    showInfoList(resourceBean, resourceBean.getInfos());
                } else if ("7".equals(commontype) || "8".equals(commontype)) {
                    showBanner(resourceBean.getInfos(), commontype);
                } else if ("9".equals(commontype)) {
                    showNotice(resourceBean, resourceBean.getInfos());
                }
            } else if("3".equals(resourceBean.getResourceType())){
                showLightApps(resourceBean,resourceBean.getApps());
            } else if ("1".equals(resourceBean.getResourceType())){
                // A type "1" resource feeds the search words only when its name equals this
                // literal exactly.
                if ("热门搜索".equals(resourceBean.getResourceName())){
                    setHotSearch(resourceBean);
                }
            }
        }
        // This runs after the loop, so its insert index is computed on the finished list of
        // sections.
        showRecommend();
        // All sections are added in one batch, after the list is complete.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    private void showInfoList(ResourceBean resourceBean, List<InfoBean> infoBeans) {
        // The column title is added even when the resource has no infos, so an empty column still
        // shows its heading.
        ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resourceBean.getResourceName());
        mAdapters.add(columnTitleAdapter);

        if (infoBeans != null && infoBeans.size() > 0) {
            //新闻数据
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(Color.WHITE);
            linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
            InfoListNewAdapter infoListAdapter = new InfoListNewAdapter(linearLayoutHelper, getActivity());
            mAdapters.add(infoListAdapter);
            infoListAdapter.notifyRefresh(infoBeans);
            infoListAdapter.setOnItemClickListener((bean, pisition) -> {
                ListIntentMethod.intentActivity(getActivity(), bean, "");
            });
        }
    }

    private void showBanner(List<InfoBean> infoBeans, String commontype) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        InfoBannerNewAdapter infoBannerNewAdapter = new InfoBannerNewAdapter(singleLayoutHelper, commontype);
        mAdapters.add(infoBannerNewAdapter);

        List<String> pics = new ArrayList<>();
        List<String> infotexts = new ArrayList<>();
        // The null check sits in the loop condition, so a null info list still adds the banner
        // adapter, which is then refreshed with two empty lists.
        for (int i = 0; infoBeans != null && i < infoBeans.size(); i++) {
            InfoBean info = infoBeans.get(i);
            String imageurl = info.getImageurl();

            // Only the first of several comma-separated images is used. For example,
            // "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg"; since parserInfos already turned
            // "_source" into "_middle", a stored "a_source.jpg" also ends up as "a_big.jpg".
            if (imageurl.contains(",")) {
                String[] split = imageurl.split(",");
                imageurl = split[0].replaceAll("_middle", "_big");
            } else {
                imageurl = info.getImageurl().replaceAll("_middle", "_big");
            }

            pics.add(imageurl);
            infotexts.add(info.getInfotitle());
        }
        infoBannerNewAdapter.notifyRefresh(pics, infotexts);

    }

    private void showNotice(ResourceBean resourceBean, List<InfoBean> infoBeans) {
        List<String> notices = new ArrayList<>();
        // The notice shows only info titles; a tap opens the whole resource in
        // WrapFragmentActivity rather than a single info.
        for (int i = 0; infoBeans != null && i < infoBeans.size(); i++) {
            InfoBean infoBean = infoBeans.get(i);
            notices.add(infoBean.getInfotitle());
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px( 10));
        InfoListNoticeAdapter infoListNoticeAdapter = new InfoListNoticeAdapter(singleLayoutHelper, notices);
        mAdapters.add(infoListNoticeAdapter);
        infoListNoticeAdapter.setOnClickListener(() -> WrapFragmentActivity.intent(getActivity(), resourceBean));
    }

    /**
     * Adds a fixed recommendation header with an "all services" link. For example, with mAdapters
     * holding [title, list], it lands at index 1, between those two; with an empty list, it lands
     * at index 0.
     */
    private void showRecommend(){
        ColumnMoreAdapter adapter = new ColumnMoreAdapter();
        adapter.setImgid(R.drawable.home_title_line2);
        adapter.setTitleColor(Color.parseColor("#f4333c"));
        adapter.setTitle("服务推荐");
        adapter.setTitleSize(17);
        adapter.setText("全部服务");
        adapter.setTextSize(15);
        // placed after the first section, or first when there is none
        mAdapters.add(Math.min(1, mAdapters.size()),adapter);

        adapter.setOnClickListener(() ->
                ServeActivity.intentActivity(getActivity(),channelid,"服务推荐"));
    }

    /**
     * The header with its "more" link is always added; the app grid follows only when the app list
     * is non-null.
     */
    private void showLightApps(ResourceBean resourceBean,List<LightAppBean> lightAppBeans){
        ColumnMoreAdapter adapter = new ColumnMoreAdapter();
        adapter.setTitle(resourceBean.getResourceName());
        adapter.setTitleSize(16);
        adapter.setTitleColor(Color.argb(255,51,51,51));
        adapter.setText("更多");
        mAdapters.add(adapter);

        adapter.setOnClickListener(() ->
                ServeActivity.intentActivity(getActivity(), channelid,resourceBean.getResourceName()));

        if(lightAppBeans == null){
            return;
        }
        // At most four apps are shown; for example, seven apps become the first four. subList is a
        // view of the resource's list, not a copy.
        if(lightAppBeans.size() > 4){
            lightAppBeans = lightAppBeans.subList(0, 4);
        }
        ServeAppAdapter appAdapter = new ServeAppAdapter();
        appAdapter.notifyRefresh(lightAppBeans);
        mAdapters.add(appAdapter);
        appAdapter.setOnItemClickListener((bean, position) -> AppWebviewActivity.intentActivity(
                getActivity(), bean.getUrl(), bean.getAppname(), "",
                "", bean.getAppid(), bean.getAppname(), "",
                bean));
    }

    /**
     * Takes the words after the first colon, split on "/". For example, "hot:a/b/c" fills hotList
     * with a, b and c, while "hot:" splits into a single element and adds nothing.
     */
    private void setHotSearch(ResourceBean resourceBean){
        // Clearing first means a null spec or a spec with no words leaves the search screen with
        // an empty list, not the previous page's words.
        hotList.clear();
        String spec = resourceBean.getSpec();
        if (spec != null){
            String[] strings = spec.split(":");
            if (strings.length > 1){
                String[] recommends = strings[1].split("/");
                if (recommends.length != 0){
                    Collections.addAll(hotList, recommends);
                }
            }
        }
    }
}
