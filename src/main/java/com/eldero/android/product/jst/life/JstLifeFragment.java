/*
 * Builds a single-channel page of stacked sections from the ResourceBean list that ServePresenter
 * returns through the ServeContract.View callbacks. initData reads the channel id from the
 * arguments and asks the presenter for the page. showHomePage then drops the previous section
 * adapters and rebuilds them in the order the beans arrive, choosing a banner, recommended apps,
 * an app grid or a prosper list by resource type and name. The private show* helpers append to the
 * shared mAdapters list, so they only work between its reset and the final addAdapters call.
 * Hot-search keywords land in hotList for the toolbar search button.
 */
package com.eldero.android.product.jst.life;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.jst.home.adapter.ColumnMoreAdapter;
import com.eldero.android.product.jst.home.adapter.HomeAppAdapter;
import com.eldero.android.product.jst.life.adapter.LifeProsperAdapter;
import com.eldero.android.product.jst.serve.ServeContract;
import com.eldero.android.product.jst.serve.ServePresenter;
import com.eldero.android.product.jst.serve.adapter.ServeAppAdapter;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.utils.OnRvScrollListener;
import com.eldero.android.product.widget.JstLifeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class JstLifeFragment extends BaseFragment<ServePresenter> implements ServeContract.View {

    /**
     * Bundle key under which newInstance stores the channel id and initData reads it back.
     */
    public static final String CHANNEL_ID = "channelid";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    JstLifeToolBar toolBar;
    @BindView(R.id.life_rv)
    RecyclerView lifeRv;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    /**
     * Channel id passed to every presenter request; stays null if the fragment has no arguments,
     * and is "" when the arguments lack the key.
     */
    private String channelid;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters of the current page, in display order; replaced by a new list on each
     * showHomePage so the helpers can append to it.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Hot-search keywords handed to SearchActivity; the search lambda reads the field at click
     * time, so it sees whatever setHotSearch last stored.
     */
    private ArrayList<String> hotList = new ArrayList<>();

    /**
     * Carries the channel id in the arguments bundle, so initData reads it rather than a
     * constructor.
     */
    public static JstLifeFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID,channelid);
        JstLifeFragment fragment = new JstLifeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_jstlife;
    }

    @Override
    protected void initView() {
        // One VirtualLayoutManager drives a single DelegateAdapter, which stacks the per-section
        // adapters vertically, each placed by its own LayoutHelper.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        lifeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A dedicated pool that keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        lifeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        lifeRv.setAdapter(delegateAdapter);
        // The toolbar starts white but fully transparent (alpha 0 on the drawable's 0 to 255
        // scale); the scroll listener then passes its dy value straight to the background alpha as
        // the list moves.
        toolBar.setBackgroundColor(Color.WHITE);
        toolBar.getBackground().setAlpha(0);
        lifeRv.addOnScrollListener(new OnRvScrollListener(){
            @Override
            public void setAlpha(int dy) {
                toolBar.getBackground().setAlpha(dy);
            }
        });

        toolBar.setOnSearchClickListener(() -> SearchActivity.start(getActivity(), 2,hotList));

        // Pull-to-refresh only repeats requestComppage; the spinner is stopped in showHomePage,
        // showEmptyView or finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            presenter.requestComppage(channelid);
        });

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            channelid = bundle.getString(CHANNEL_ID,"");
        }
        // Both calls take the same channel id, queryComppage first, whereas a pull-to-refresh
        // repeats only requestComppage.
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new ServePresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();// 刷新完成
        // Passing null reuses the empty branch of showHomePage, which clears the old sections and
        // shows the no-data text.
        showHomePage(null);

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showHomePage(List <ResourceBean> resourceBeans) {
        refreshLayout.finishRefresh();// 刷新完成


        // Old adapters are detached and a fresh list started before any helper runs, because the
        // helpers append to mAdapters and reusing the old list would duplicate sections. Setting
        // the adapter again after removeAllViews makes the list bind from an empty state.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList <>();
        lifeRv.removeAllViews();
        lifeRv.setAdapter(delegateAdapter);
        // A null or empty list leaves the DelegateAdapter with no sections and only the no-data
        // text visible; hotList keeps its previous keywords.
        if (resourceBeans == null || resourceBeans.size() == 0){
            nodataTv.setVisibility(View.VISIBLE);
            return;
        }
        nodataTv.setVisibility(View.GONE);
        // Sections are appended in the order of resourceBeans, which becomes the on-screen order:
        // type "3" beans named "服务推荐" then "乡村振兴" give a recommend title and grid followed by a
        // prosper title and list. Type "2" beans with another commonType, type "1" beans other
        // than "热门搜索", and other types add nothing.
        for (ResourceBean resourceBean : resourceBeans){
            if ("2".equals(resourceBean.getResourceType())){
                String commonType = resourceBean.getCommonType();
                if ("7".equals(commonType) || "8".equals(commonType)){
                    showBanner(resourceBean.getInfos(),commonType);
                }
            }else if ("3".equals(resourceBean.getResourceType())){
                if ("服务推荐".equals(resourceBean.getResourceName())){
                    showRecommend(resourceBean,resourceBean.getApps());
                }else if ("乡村振兴".equals(resourceBean.getResourceName())){
                    showProsper(resourceBean,"1",resourceBean.getApps());
                }else{
                    showConvenient(resourceBean,resourceBean.getApps());
                }
            }else if ("1".equals(resourceBean.getResourceType())){
                //热门搜索
                if ("热门搜索".equals(resourceBean.getResourceName())){
                    setHotSearch(resourceBean);
                }
            }
        }


        // All collected adapters are attached in one call after the loop.
        delegateAdapter.addAdapters(mAdapters);
    }


    @Override
    public void setUserInfo(JstUserBean jstUserBean) {

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
    /*
     * 轮播banner
     * */
    private void showBanner(List <InfoBean> lists, String commonType){
        // The banner adapter is added even when the info list is empty, so the section exists but
        // receives no images.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        InfoBannerNewAdapter infoNewAdapter = new InfoBannerNewAdapter(layoutHelper,commonType);
        mAdapters.add(infoNewAdapter);
        if (lists == null || lists.size() == 0){
            return;
        }

        List <String> imglist = new ArrayList <>();
        List <String> titleist = new ArrayList <>();
        for (int i = 0; i < lists.size(); i++) {
            InfoBean infoBean = lists.get(i);
            String imageurl = infoBean.getImageurl();
            // Only the first URL of a comma-separated value is kept, with "_middle" swapped for
            // "_big": "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg". Titles are added in the
            // same iteration, so both lists stay index-aligned.
            if (imageurl.contains(",")){
                imglist.add(imageurl.split(",")[0].replaceAll("_middle","_big"));
            }else{
                imglist.add(imageurl.replaceAll("_middle","_big"));
            }
            titleist.add(infoBean.getInfotitle());
        }

        infoNewAdapter.notifyRefresh(imglist,titleist);

    }
    /*
     * 推荐服务
     * */
    private void showRecommend(ResourceBean resourceBean, List <LightAppBean> appBeans){
        // Header row with the section name and no "更多" link, unlike the other two app sections.
        ColumnMoreAdapter titleAdapter = new ColumnMoreAdapter();
        titleAdapter.setImgid(R.drawable.home_title_line);
        titleAdapter.setTitle(resourceBean.getResourceName());
        titleAdapter.setTitleSize(17);
        mAdapters.add(titleAdapter);
        HomeAppAdapter homeAppAdapter = new HomeAppAdapter();
        // Up to 8 apps are shown as given; above 8 only the first 7 are kept and a placeholder
        // named "全部服务" becomes the eighth, so 12 apps show items 0 to 6 plus the placeholder. The
        // placeholder carries only a name, no url or id.
        if (appBeans.size() <= 8){
            homeAppAdapter.notifyRefresh(appBeans);
        }else{
            List <LightAppBean> appList = new ArrayList <>();
            for (int i = 0; i < 7; i++) {
                appList.add(appBeans.get(i));
            }
            LightAppBean appBean = new LightAppBean();
            appBean.setAppname("全部服务");
            appList.add(appBean);
            homeAppAdapter.notifyRefresh(appList);
        }
        mAdapters.add(homeAppAdapter);
        homeAppAdapter.setOnItemClickListener((appBean, position) -> {
            // Clicks are routed by app name: "全部服务" opens LifeServeActivity with the section name
            // "推荐服务", which that activity scrolls to if a tab has that name; any other item opens
            // its url in AppWebviewActivity.
            if ("全部服务".equals(appBean.getAppname())){
                LifeServeActivity.intentActivity(getActivity(),channelid,"推荐服务");
            }else{
                AppWebviewActivity.intentActivity(getActivity(),appBean.getUrl(),appBean.getAppname(),"",
                        "",appBean.getAppid(),appBean.getAppname(),"",appBean);
            }
        });
    }
    /*
     * 便民服务
     * */
    private void showConvenient(ResourceBean resourceBean, List <LightAppBean> appBeans){
        ColumnMoreAdapter titleAdapter = new ColumnMoreAdapter();
        titleAdapter.setImgid(R.drawable.home_title_line);
        titleAdapter.setTitle(resourceBean.getResourceName());
        titleAdapter.setTitleSize(17);
        titleAdapter.setText("更多");
        mAdapters.add(titleAdapter);
        // "更多" opens LifeServeActivity for this channel with this section's name, so it starts
        // scrolled to the matching tab.
        titleAdapter.setOnClickListener(() -> LifeServeActivity.intentActivity(getActivity(),channelid,resourceBean.getResourceName()));

        // Unlike showRecommend, the whole app list is handed over without truncation.
        ServeAppAdapter serveAdapter = new ServeAppAdapter();
        serveAdapter.notifyRefresh(appBeans);
        mAdapters.add(serveAdapter);

        serveAdapter.setOnItemClickListener((appBean, position) -> AppWebviewActivity.intentActivity(getActivity(),appBean.getUrl(),appBean.getAppname(),"",
                "",appBean.getAppid(),appBean.getAppname(),"",appBean));
    }
    /*
     * 乡村振兴
     * */
    private void showProsper(ResourceBean resourceBean, String commonType, List <LightAppBean> appBeans) {

        ColumnMoreAdapter titleAdapter = new ColumnMoreAdapter();
        titleAdapter.setImgid(R.drawable.home_title_line);
        titleAdapter.setTitle(resourceBean.getResourceName());
        titleAdapter.setTitleSize(17);
        titleAdapter.setText("更多");
        mAdapters.add(titleAdapter);
        titleAdapter.setOnClickListener(() -> LifeServeActivity.intentActivity(getActivity(),channelid,resourceBean.getResourceName()));

        // The only caller passes "1" here rather than the bean's own commonType.
        LifeProsperAdapter prosperAdapter = new LifeProsperAdapter(commonType);
        prosperAdapter.notifyRefresh(appBeans);
        mAdapters.add(prosperAdapter);
        prosperAdapter.setOnItemClickListener((appBean, position) -> AppWebviewActivity.intentActivity(getActivity(),appBean.getUrl(),appBean.getAppname(),"",
                "",appBean.getAppid(),appBean.getAppname(),"",appBean));
    }

    /**
     * Rebuilds hotList from the bean's spec, taking the text between the first and second ':' and
     * splitting it on '/': "x:a/b/c" yields a, b and c. A null spec or one with no second part
     * leaves hotList empty.
     */
    private void setHotSearch(ResourceBean bean) {
        // Cleared first so keywords from an earlier load never mix with the new ones.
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
