/*
 * Shows a list of tasks fetched once when the screen opens, under a title taken from the launching
 * intent or a fixed default. initData asks the presenter for the tasks, and the presenter calls
 * back showTaskList, which hands the items to the list adapter. The adapter is created in
 * initView, so it exists before any result arrives.
 */
package com.eldero.android.product.jst.dothing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class DothingFastActivity extends BaseActivity<DothingPresenter> implements DothingContract.View {

    public static final String TITLE = "TITLE";

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.dothinglist)
    SingleLayoutListView mListView;

    private DothingFastAdapter adapter;

    /**
     * Without a title extra, initView falls back to the fixed default title.
     */
    public static void intentActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DothingFastActivity.class));
    }

    public static void intentActivity(Activity activity,String title) {
        Intent intent = new Intent(activity, DothingFastActivity.class);
        intent.putExtra(DothingFastActivity.TITLE,title);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);

        String title = null;

        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra leaves title null, which selects the default title below.
            title = intent.getStringExtra(TITLE);
        }

        //非空判断
        if (StringUtils.isEmpty(title)){
            mTopToolBar.setTitle("秒批秒办");
        }else {
            mTopToolBar.setTitle(title);
        }

        // The back arrow behaves like the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        adapter = new DothingFastAdapter(this);
        mListView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The arguments map by position to the presenter's token, currentpage, ouguid, dictid,
        // usertype, onlinehandle and areacode. That makes currentpage 0 and puts "10" into dictid,
        // and the remaining string filters are sent empty.
        presenter.getTaskList("",0,"","10","0","","");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dothingfast_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new DothingPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showTaskList(List<DoThing> taskList) {
        // Replaces the adapter's items with the fetched list.
        adapter.notifyRefresh(taskList);
    }
}
