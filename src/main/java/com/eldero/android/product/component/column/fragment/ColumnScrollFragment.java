/*
 * Shows one channel's columns as swipeable pages with tabs, plus a "more" button that opens a
 * ColumnDragDialogFragment for editing the set. initView reads the arguments, sets up the dialog
 * with callbacks, and attaches an empty pager adapter. initData asks the presenter for the columns
 * through both its query and its request call. showResources builds one page per bean through
 * FragmentFactory and replaces the pager adapter. The dialog's callbacks keep the pager adapter in
 * step with the edits and refresh the tab titles afterwards.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多栏目页面，ViewPager 左右切换。
 */

public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    /**
     * Argument keys written by newInstanceWithToolbar and read in initView.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";//本身的id
    public static final String TITLE = "TITLE";
    public static final String HAVE_MORE = "HAVE_MORE";
    public static final String SHOW_TOOLBAR = "showToolbar";
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;
    @BindView(R.id.toolbar)
    JmTopBar mTopBar;
    @BindView(R.id.column_line)
    View lineView;
    @BindView(R.id.column_more_iv)
    ImageView moreIv;

    private String title;
    private String channelid;
    private boolean havemore;
    private ColumnScrollAdapter pagerAdapter;
    /**
     * Created once in initView and reused each time the more button is pressed.
     */
    private ColumnDragDialogFragment dialogFragment;
    private boolean showToolbar;//默认显示。

    /**
     *
     *
     * @param channelId
     * @param title
     * @param showToolbar  是否显示标题栏
     * @return
     */
    public static ColumnScrollFragment newInstance(String channelId, String title,boolean showToolbar) {
        // This factory always passes haveMore as true; only newInstanceWithToolbar can turn the
        // more button off.
        return newInstanceWithToolbar(channelId, title,true, showToolbar);
    }

    public static ColumnScrollFragment newInstanceWithToolbar(String channelId, String title,boolean haveMore, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        bundle.putString(TITLE, title);
        bundle.putBoolean(HAVE_MORE, haveMore);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
            title = bundle.getString(TITLE, "");
            // Both flags default to true when the argument is missing.
            havemore = bundle.getBoolean(HAVE_MORE, true);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true);
        }
            // havemore controls both the more icon and the divider line; showToolbar controls only
            // the top bar.
            moreIv.setVisibility(havemore?View.VISIBLE:View.GONE);
            mTopBar.setVisibility(showToolbar?View.VISIBLE:View.GONE);
            lineView.setVisibility(havemore?View.VISIBLE:View.GONE);
            mTopBar.setTitle(title);
//          更多栏目底部弹框处理
        dialogFragment = ColumnDragDialogFragment.newInstance(channelid);
        dialogFragment.setOnChangedListener(new ColumnDragDialogFragment.OnChangedListener() {
            @Override
            public void onMoved(int fromPosition, int toPosition) {
                // After a move the tab texts are reloaded, and the first page is selected.
                pagerAdapter.moveFragment(fromPosition, toPosition);
                refreshTabTitles();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onAdded(ResourceBean bean) {
                // A page for the added bean is appended, and its resource name becomes the tab
                // title.
                Fragment fragment = FragmentFactory.createColumnFragment(bean);
                pagerAdapter.addFragment(fragment, bean.getResourceName());
                refreshTabTitles();
            }
            @Override
            public void onRemoved(int position) {
                // The dialog reports the index from before the removal, which matches the page
                // index here.
                pagerAdapter.removeFragment(position);
                refreshTabTitles();
                columnVp.setCurrentItem(0);
            }
        });
        dialogFragment.setOnMineItemClickListener(position->{
                // Selecting a tab also closes the dialog.
                selectTab(position);
            });
        moreIv.setOnClickListener(this::onMoreClicked);

        // An empty adapter is attached first, so the dialog callbacks and the tab layout have a
        // pagerAdapter before the presenter answers.
        pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), new ArrayList<>(), new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
    }

    @Override
    protected void initData() {
        // "1" is passed when the more button is shown, and an empty string otherwise; both calls
        // receive the same values.
        presenter.queryResources(channelid, havemore?"1":"");
        presenter.requestResources(channelid, havemore?"1":"");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    public void showFilteredResources(List<ResourceBean> list) {

    }

    @Override
    public void showResources(List<ResourceBean> list) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // One page and one title are built per bean, in list order, so tab positions match the
        // list positions.
        for (ResourceBean bean : list) {
            Fragment fragment = FragmentFactory.createColumnFragment(bean);
            titles.add(bean.getResourceName());
            fragments.add(fragment);
        }
        // getChildFragmentManager needs the fragment to be attached; if it is not, the delivered
        // list is dropped.
        if(isAdded()){
            pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            // Runs after setupWithViewPager, so it overwrites the tab texts with
            // pagerAdapter.getTabTitle for each position.
            refreshTabTitles();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    /**
     * 重新配置 tablayout title
     */
    private void refreshTabTitles() {
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = columnTl.getTabAt(i);
            // A missing tab is skipped.
            if (tab != null) {
                tab.setText(pagerAdapter.getTabTitle(i));
            }
        }
    }

    /**
     * 点击更多按钮，弹出底部栏目拖拽
     *
     * @param view
     */
    private void onMoreClicked(View view) {
        // getFragmentManager is null when the fragment is not attached; in that case the dialog is
        // not shown.
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), "managerColumn");
        }
    }

    /**
     * 选中某个tab
     *
     * @param position
     */
    private void selectTab(int position) {
        columnTl.getTabAt(position).select();
        dialogFragment.dismiss();
    }

}
