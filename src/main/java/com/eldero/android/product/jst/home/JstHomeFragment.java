/*
 * Builds the home screen as a stack of vlayout section adapters inside one RecyclerView, rebuilt
 * from the resource list passed to showHomePage. Each resource picks its section by resource type,
 * common type or name. The 我要办事 section also asks for a city list, and showCities picks the saved
 * or first city, stores it in shared preferences and asks for that city's departments, which
 * showDepartment lays into a grid. The fields mMoreAdapter and dtGridAdapter carry that chain
 * across the callbacks, and the stored area values feed the web pages opened from the robot button
 * and department cells. Login and logout events reload userBean, which decides whether a
 * department tap opens a page or the login screen.
 */
package com.eldero.android.product.jst.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.jst.dept.DepartmentActivity;
import com.eldero.android.product.jst.home.adapter.ColumnMoreAdapter;
import com.eldero.android.product.jst.home.adapter.HomeAppAdapter;
import com.eldero.android.product.jst.home.adapter.HomeDothingAdapter;
import com.eldero.android.product.jst.home.adapter.HomeDtGridAdapter;
import com.eldero.android.product.jst.home.adapter.HomeNoticeAdapter;
import com.eldero.android.product.jst.location.CitiesDialogFragment;
import com.eldero.android.product.jst.user.JsbUserWebviewActivity;
import com.eldero.android.product.jst.user.JstLoginActivity;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.utils.OnRvScrollListener;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.AttachButton;
import com.eldero.android.product.widget.JstHomeToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class JstHomeFragment extends BaseFragment<JstHomePresenter> implements JstHomeContract.View{
    /**
     * Bundle key under which newInstance stores the channel id that initData reads back.
     */
    public static final String CHANNEL_ID="channelid";
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    JstHomeToolBar toolBar;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.robot_image)
    AttachButton robotImage;

    /**
     * Resource id of the selected city; showCities replaces the initial value with the saved or
     * first city before any department request uses it.
     */
    private String areacode="20";
    private String channelid;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters of the current page in display order; showHomePage replaces the whole list
     * on every call.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Header of the 我要办事 section that shows the chosen city; created in showHomeDothing and
     * relabelled by showCities and the city dialog.
     */
    private ColumnMoreAdapter mMoreAdapter;
    /**
     * Department grid of the same section, created in showHomeDothing and filled by
     * showDepartment.
     */
    private HomeDtGridAdapter dtGridAdapter;

    /**
     * Hot search words filled by setHotSearch; the search button passes this same list, so it sees
     * whatever the latest page load put in it.
     */
    private ArrayList<String> hotList = new ArrayList<>();
    /**
     * Current user, or null when none is set; a null value sends department taps to the login
     * screen.
     */
    private JstUserBean userBean;

    public static JstHomeFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        JstHomeFragment fragment = new JstHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 rather than the pool's default of 5, so
        // more cells of that type can be reused while scrolling.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        // The toolbar starts white but fully transparent; the scroll listener then sets the
        // background alpha, where 0 is invisible and 255 opaque.
        toolBar.setBackgroundColor(0xFFFFFFFF);
        toolBar.getBackground().setAlpha(0);
        homeRv.addOnScrollListener(new OnRvScrollListener() {
            @Override
            public void setAlpha(int alpha) {
                toolBar.getBackground().setAlpha(alpha);
            }
        });
        toolBar.setOnSearchClickListener(() -> SearchActivity.start(getActivity(), 1, hotList));
        // Pull-to-refresh only re-requests the page; the spinner is stopped by showHomePage,
        // finishRefresh or showEmptyView.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestComppage(channelid));
        robotImage.setOnClickListener(v -> {
            // The robot page gets the areaspec saved by saveSelectedCity, or a fixed default
            // before any city has been saved.
            String url = "http://203.0.113.10:8090/jmopen/webapp/html5/builder/index.html?areacode="+ SPUtils.init().getString("areaspec", "370800");
            JsbUserWebviewActivity.intentActivity(getActivity(), url, "", "", "");
        });
    }



    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // channelid stays null when the fragment was created without arguments instead of through
        // newInstance.
        Bundle data = getArguments();
        if (data != null) {
            channelid = data.getString(CHANNEL_ID,"");
        }
        // The channel id must be read before these calls, because the page query and the page
        // request both take it.
        presenter.queryUserInfo();
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
        // Login and logout both reload the user so userBean follows the session; bindToLifecycle
        // ends both subscriptions with the fragment's lifecycle.
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle()).subscribe(s -> presenter.queryUserInfo());
        RxBus.getInstace().toObservable("logout").compose(bindToLifecycle()).subscribe(s -> presenter.queryUserInfo());
    }

    @Override
    public void setPresenter() {
        presenter = new JstHomePresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_jsthome;
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> resources) {
        refreshLayout.finishRefresh();
        // Detaches the previous page's sections, then clears the RecyclerView's child views and
        // sets the adapter again before the new sections are built.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // Sections are appended in resource order, so the page follows the list order, and a
        // resource matching no branch adds nothing. For example, type "2" with common type "8"
        // becomes a banner, while type "2" with common type "5" is skipped.
        for (ResourceBean rb : resources) {
            if ("2".equals(rb.getResourceType())) {
                String commonType = rb.getCommonType();
                if ("1".equals(commonType)) {
                    showInfoList(rb, rb.getInfos());
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    showBanner(rb.getInfos(), commonType);
                }else if("9".equals(commonType)){
                    showNotice(rb,rb.getInfos());
                }
            } else if ("3".equals(rb.getResourceType())) {
                showLightApps(rb, rb.getApps());
            } else if ("1".equals(rb.getResourceType())) {
                String resourceName = rb.getResourceName();
                if ("我要办事".equals(resourceName)){
                    showHomeDothing(rb);
                }else if("热门搜索".equals(resourceName)){
                    setHotSearch(rb);
                }
            }
        }
        // All new sections are attached in one call after the loop.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * The white single-cell banner is added even when there are no infos, so its slot exists but
     * gets no images or titles.
     */
    private void showBanner(List<InfoBean> info, String commonType) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(0xFFFFFFFF);
        InfoBannerNewAdapter bannerAdapter = new InfoBannerNewAdapter(helper, commonType);
        mAdapters.add(bannerAdapter);
        if (info == null || info.size() == 0) return;
        List<String> imgurl = new ArrayList<>();
        List<String> text = new ArrayList<>();
        // Each info gives one image and one title at the same index. An imageurl like
        // a_middle.jpg,b_middle.jpg keeps only its first entry and becomes a_big.jpg; a single URL
        // gets the same _middle to _big swap.
        for (InfoBean ib : info) {
            String imgs = ib.getImageurl();
            if (imgs.contains(",")) {
                imgs = imgs.split(",")[0];
                imgs = imgs.replaceAll("_middle", "_big");
            } else {
                imgs = imgs.replaceAll("_middle", "_big");
            }
            imgurl.add(imgs);
            text.add(ib.getInfotitle());
        }
        bannerAdapter.notifyRefresh(imgurl, text);
    }
    
    /**
     * Only the first info's title and subtext are shown; with no infos no section is added. The
     * bean's infos are cleared before a tap hands the bean to WrapFragmentActivity.
     */
    private void showNotice(ResourceBean resourceBean,List<InfoBean> info){
        if (info == null || info.size() == 0) return;
        List<String> text = new ArrayList<>();
        text.add(info.get(0).getInfotitle());
        text.add(info.get(0).getTitleSubtext());
        HomeNoticeAdapter noticeAdapter = new HomeNoticeAdapter(text);
        mAdapters.add(noticeAdapter);
        resourceBean.setInfos(null);
        noticeAdapter.setOnClickListener(() -> {
            WrapFragmentActivity.intent(getActivity(), resourceBean);
        });
    }

    @SuppressLint("CheckResult")
    private void showLightApps(ResourceBean rb, List<LightAppBean> apps) {
        HomeAppAdapter appAdapter = new HomeAppAdapter();
        appAdapter.notifyRefresh(apps);
        mAdapters.add(appAdapter);
        appAdapter.setOnItemClickListener((data, position) -> {
            // The hotline app dials the number instead of opening a web page
            if("12345在线".equals(data.getAppname())){
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:12345"));
                startActivity(intent);
            }else{
                AppWebviewActivity.intentActivity(getActivity(), data.getUrl(), data.getAppname(), "", "", data.getAppid(), data.getAppname(), "", data);
            }
        });
    }

    /**
     * A title cell is always added; the white list with a 10 dp bottom margin follows only when
     * there are infos, and a tap passes the tapped info to ListIntentMethod.
     */
    private void showInfoList(ResourceBean resourceBean, List<InfoBean> info) {
        ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resourceBean.getResourceName());
        mAdapters.add(columnTitleAdapter);
        if (info != null && info.size() > 0) {
            LinearLayoutHelper linearHelper = new LinearLayoutHelper();
            linearHelper.setBgColor(0xFFFFFFFF);
            linearHelper.setMarginBottom(DensityUtils.dp2px(10));
            InfoListNewAdapter infolistAdapter = new InfoListNewAdapter(linearHelper, getActivity());
            infolistAdapter.notifyRefresh(info);
            mAdapters.add(infolistAdapter);
            infolistAdapter.setOnItemClickListener((data, position) -> {
                ListIntentMethod.intentActivity(getActivity(), data, "");
            });
        }
    }

    /**
     * Lays out the section as action card, city header, then department grid. showCities and
     * showDepartment work on mMoreAdapter and dtGridAdapter, so both are assigned here.
     */
    private void showHomeDothing(ResourceBean resourceBean) {
        HomeDothingAdapter dothingAdapter = new HomeDothingAdapter();
        mAdapters.add(dothingAdapter);
        dothingAdapter.setOnClickListener(() -> {
            String obj = "http://203.0.113.10:8090/jmopen/webapp/html5/mpmb/index.html";
            WebviewActivity.intentActivity(getActivity(), obj, "秒批秒办", "", "");

        });
        SingleLayoutHelper handleHelper = new SingleLayoutHelper();
        handleHelper.setMarginBottom(DensityUtils.dp2px(1));
        handleHelper.setBgColor(0xFFFFFFFF);
        mMoreAdapter = new ColumnMoreAdapter(handleHelper);
        mMoreAdapter.setImgid(R.drawable.home_title_line);
        mMoreAdapter.setTitle("我要办事");
        mMoreAdapter.setTextColor(Color.parseColor("#333333"));
        mMoreAdapter.setImageId(R.drawable.column_more_icon);
        mAdapters.add(mMoreAdapter);
        // Cities are requested under this resource's id; the reply goes to showCities, which
        // relabels mMoreAdapter.
        presenter.requestCities(resourceBean.getResourceId());
        dtGridAdapter = new HomeDtGridAdapter();
        mAdapters.add(dtGridAdapter);
    }

    /**
     * Clears the list first so a refresh does not add duplicates, then takes the words between the
     * first and second colon of spec, split on slashes. For example, "k:a/b" gives [a, b] and
     * "k:a/b:c" also gives [a, b]. A spec that is null, has no colon or is "k:" leaves the list
     * empty, because split drops the trailing empty part.
     */
    private void setHotSearch(ResourceBean rb){
        hotList.clear();
        String spec = rb.getSpec();
        if (spec != null) {
            String[] split = spec.split(":");
            if (split.length > 1) {
                String[] split1 = split[1].split("/");
                if (split1.length != 0) {
                    Collections.addAll(hotList, split1);
                }
            }
        }
    }

    @Override
    public void showCities(ArrayList<ResourceBean> resources) {
        // A saved areacode that equals a resource id keeps that city; an empty or unmatched one
        // falls back to the first entry, so the list needs at least one item then. With ids [A,
        // B], a saved B picks B and a saved X picks A.
        areacode = SPUtils.init().getString("areacode","");
        boolean found = false;
        if(!StringUtils.isEmpty(areacode)){
            for (ResourceBean bean : resources) {
                if(areacode.equals(bean.getResourceId())){
                    mMoreAdapter.setText(bean.getResourceName());
                    mMoreAdapter.notifyDataSetChanged();
                    saveSelectedCity(bean);
                    found = true;
                    break;
                }
            }
        }
        if(!found){
            ResourceBean bean = resources.get(0);
            areacode = bean.getResourceId();
            mMoreAdapter.setText(bean.getResourceName());
            mMoreAdapter.notifyDataSetChanged();
            saveSelectedCity(bean);
        }
        // Picking a city in the dialog stores it, relabels the header and reloads the departments
        // for that city.
        CitiesDialogFragment dialogFragment = CitiesDialogFragment.newInstance(resources);
        dialogFragment.setOnCityChangedListener(bean -> {
            areacode = bean.getResourceId();
            presenter.requestDepartment(areacode);
            mMoreAdapter.setText(bean.getResourceName());
            mMoreAdapter.notifyDataSetChanged();
            saveSelectedCity(bean);
        });
        mMoreAdapter.setOnClickListener(() -> {
            // getFragmentManager returns null once the fragment is detached, so the dialog is only
            // shown while attached.
            if(getFragmentManager()!=null)dialogFragment.show(getFragmentManager(), "cities");
        });
        // Departments load for whichever city was chosen above.
        presenter.requestDepartment(areacode);
    }
    /**
     * Stores the city's id, spec and name; areacode is matched on the next showCities, and
     * areaspec goes into the robot and department URLs.
     */
    private void saveSelectedCity(ResourceBean bean){
        SPUtils.init().putString("areacode",bean.getResourceId());
        SPUtils.init().putString("areaspec",bean.getSpec());
        SPUtils.init().putString("cityname",bean.getResourceName());
    }

    @Override
    public void showDepartment(ArrayList<ResourceBean> resources) {
        // Up to 12 departments fill the grid as they are. Beyond that, the first 11 are shown and
        // a 12th placeholder named 更多部门 is added: 20 departments show 11 plus the placeholder,
        // while exactly 12 show all 12.
        if(resources.size()<=12){
            dtGridAdapter.notifyRefresh(resources);
        }else{
            List<ResourceBean> dpet = new ArrayList<>();
            for(int i = 0;i<11;i++){
                dpet.add(resources.get(i));
            }
            ResourceBean resourceBean = new ResourceBean();
            resourceBean.setResourceName("更多部门");
            dpet.add(resourceBean);
            dtGridAdapter.notifyRefresh(dpet);
        }

        // Tapping the placeholder opens DepartmentActivity with the full list, not the trimmed
        // one. Any other cell needs a user: with none the login screen opens, otherwise the page
        // loads with the user's uuid, the saved areaspec and the department's spec.
        dtGridAdapter.setOnItemClickClistener((data, position) -> {
            if("更多部门".equals(data.getResourceName())){
                DepartmentActivity.intentActivity(getActivity(),resources);
            }else{
                if(userBean==null){
                    intentLogin();
                }else{
                    String area = SPUtils.init().getString("areaspec","370800");
                    String url = "https://203.0.113.10:8090/jmopen/webapp/html5/banshi/index.html?uuid="+userBean.getUuid()+"&areacode="+area+"&usertype=20&ouguid="+data.getSpec();
                    String name = data.getResourceName();
                    WebviewActivity.intentActivity(getActivity(), url, name, "", "");
                }
            }
        });
    }

    @Override
    public void setUserInfo(JstUserBean userBean) {
        // userBean is only read when a department cell is tapped, so a later login takes effect
        // without rebuilding the grid.
        this.userBean = userBean;
    }

    private void intentLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), JstLoginActivity.class);
        startActivity(intent);
    }


}
