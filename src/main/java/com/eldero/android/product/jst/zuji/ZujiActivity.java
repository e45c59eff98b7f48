/*
 * Shows a user's reading history in two tabs, each page a fragment in a ViewPager tied to a
 * TabLayout. start puts the user id in the intent under "userid"; initView reads it back under the
 * same key and passes it to ZujiAppFragment and ZujiInfoFragment through their newInstance
 * methods, so both pages work with the same user. The other overrides are left empty.
 */
package com.eldero.android.product.jst.zuji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZujiActivity extends BaseActivity{
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private BaseFragmentPagerAdapter mPagerAdapter;
    private String userid;

    /**
     * The extra key must stay equal to the one read in initView; if the activity is opened without
     * this extra, userid is null when passed on to the fragments.
     */
    public static void start(Context context, String userId){
        Intent intent = new Intent(context, ZujiActivity.class);
        intent.putExtra("userid",userId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this,Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(() -> onBackPressed());
        mJmTopBar.setTitle("我的足迹");
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        // Titles and fragments are paired by index: the title at index 0 labels ZujiAppFragment
        // and the one at index 1 labels ZujiInfoFragment, so both lists must keep the same order
        // and length.
        List<String> titles = new ArrayList<>();
        titles.add("服务");
        titles.add("资讯");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZujiAppFragment.newInstance(userid));

        fragments.add(ZujiInfoFragment.newInstance(userid));
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),this,fragments,titles);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it runs after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.zuji_activity;
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }
}
