/*
 * Shows the user's history as a tabbed pager under a white status bar. Callers launch it through
 * start, which puts the user id in the intent. initViews reads that id back and hands it to the
 * single history fragment, whose tab title comes from a parallel list. The adapter pairs fragments
 * and titles by position, so the two lists must keep the same length and order.
 */
package com.eldero.android.product.jst.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.adapter.TabPagerAdapter;
import com.eldero.android.product.jst.fragment.HistoryAppFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    /**
     * The extra key "uuid" must match the key initViews reads, and a null uuid is passed on
     * unchanged to the fragment.
     */
    public static void start(Context context,String uuid) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("uuid",uuid);
        context.startActivity(intent);
    }
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE,true);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        mJmTopBar.setTitle(getString(R.string.my_history));
        String uuid = getIntent().getStringExtra("uuid");
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.search_app));
        List<Fragment> whiteLists = new ArrayList<>();

        whiteLists.add(HistoryAppFragment.newInstance(uuid));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this,  whiteLists,titles);
        mViewPager.setAdapter(adapter);
        // This runs after setAdapter so the tab strip builds its tabs from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_activity;
    }

    @Override
    public void onReceiveData() {

    }
}
