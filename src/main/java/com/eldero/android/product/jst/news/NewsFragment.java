/*
 * Builds the news screen for one channel: a toolbar with a search button, and a tab strip over a
 * pager with one page per column. initView reads the channel id from the arguments and sets up an
 * empty pager. initData then asks the presenter to load the stored columns and to refresh them
 * from the server. The presenter calls back in two ways: showColumnList rebuilds the pager, and
 * showHotSearch fills hotList, which the search button hands to the search screen.
 */
package com.eldero.android.product.jst.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.widget.ServeToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsContract.View {

    @BindView(R.id.toolbar)
    ServeToolBar toolbar;
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;

    private NewsScrollAdapter pagerAdapter;
    public static final String CHANNEL_ID="CHANNEL_ID";
    private String channelid;
    /**
     * Read by the search button's lambda at click time, so it holds whatever the last setHotSearch
     * call left in it.
     */
    private ArrayList<String> hotList=new ArrayList<>();

    public static NewsFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID,channelid);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void setPresenter() {
        presenter= new NewsPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            // Without arguments, channelid stays null; with arguments but no key, it becomes an
            // empty string.
            channelid=bundle.getString(CHANNEL_ID,"");
        }
        // An empty adapter lets the tabs and pager bind before any column data arrives.
        pagerAdapter=new NewsScrollAdapter(getChildFragmentManager(),getActivity(),new ArrayList<>(),new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);

        toolbar.setOnSearchClickListener(() -> SearchActivity.start(getContext(),3,hotList));
    }

    @Override
    protected void initData() {
        // Stored columns are shown first; requestAllcolUrl then checks the server and calls
        // getAllcolInfo again if the columns changed.
        presenter.getAllcolInfo(channelid,"");
        presenter.requestAllcolUrl(channelid,"");
    }

    /**
     * 设置加载筛选后的 栏目tab
     */
    private void setCustomView(){
        // Runs after setupWithViewPager, so each tab built from the adapter gets the custom title
        // view for the same index.
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab=columnTl.getTabAt(i);
            if (tab!=null){
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void showHotSearch(List<ResourceBean> resourceBeans) {
        for (ResourceBean resourceBean:resourceBeans){
            // Only entries of type "1" named 热门搜索 (hot search) carry search words; if several
            // match, the last one wins, because each call clears hotList first.
            if ("1".equals(resourceBean.getResourceType())&&"热门搜索".equals(resourceBean.getResourceName())){
                setHotSearch(resourceBean);
            }
        }
    }

    /**
     * 获取热门搜索内容
     */
    private void setHotSearch(ResourceBean resourceBean) {
        hotList.clear();
        String spec = resourceBean.getSpec();
        if (spec!=null){
            // spec is read as label:word1/word2, so "hot:a/b/c" yields [a, b, c]. Text after a
            // second colon is dropped, and a spec without a colon leaves hotList empty.
            String[] split1 = spec.split(":");
            if (split1.length>1){
                String[] split = split1[1].split("/");
                if (split.length!=0){
                    Collections.addAll(hotList, split);
                }
            }
        }
    }

    @Override
    public void showColumnList(List<ResourceBean> resourceBeans) {
        List<Fragment> fragmentList=new ArrayList<>();
        List<String> titles=new ArrayList<>();
        for (ResourceBean resourceBean:resourceBeans){
            // Only type "2" entries become pages. FragmentFactory picks each page's fragment and
            // its name becomes the tab title, so fragments and titles stay at the same indices.
            if ("2".equals(resourceBean.getResourceType())){
                Fragment fragment=FragmentFactory.getfromClassify(resourceBean);
                titles.add(resourceBean.getResourceName());
                fragmentList.add(fragment);
            }
        }

        // Skipped once the fragment is no longer added, since the rebuild needs the child fragment
        // manager and the activity.
        if (isAdded()){
            // A fresh adapter replaces the old one, and the tabs are set up again so they match
            // the new pages.
            pagerAdapter=new NewsScrollAdapter(getChildFragmentManager(),getActivity(),fragmentList,titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            setCustomView();
        }
    }

    @Override
    public void noShowColumnList(List<ResourceBean> resourceBeans) {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }
}
