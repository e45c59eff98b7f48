/*
 * Shows a list of QyglEntity records fetched through QiyePresenter and, on an item click, asks the
 * presenter to delete that record's binding by its iid. initData starts the request and the
 * spinner. The presenter answers through showQygl, which builds a fresh adapter, or through
 * toastMessage, which either requests the list again after the unbind-success text or empties it.
 * Both paths replace the adapter rather than updating it. A footer row opens QybdActivity. Of the
 * view callbacks, only these and showMoreError act; the others are empty.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.qiyebangding.QiyeContract;
import com.eldero.android.product.jst.qiyebangding.QiyePresenter;
import com.eldero.android.product.jst.qiyebangding.adapter.QyglAdapter;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QyxxEntity;
import com.eldero.android.product.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class QyglActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.qygllist)
    SingleLayoutListView listView;
    private LinearLayout ll_footer;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * Holds whichever list showQygl last received, by reference. It starts as an empty list so
     * toastMessage can clear it before any data arrives.
     */
    protected List<QyglEntity> mqyglEntities = new ArrayList<QyglEntity>();
    private QyglAdapter qyglAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.qygllayout;
    }

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void toastMessage(String message) {
        // An exact match of the unbind-success text triggers a fresh list request; the spinner is
        // left as it is, and the list is replaced when showQygl answers.
        if ("解绑成功".equals(message)){
            presenter.requestqygl("");
            ToastUtils.showShort(message);
        }else {
            // Any other message empties the shown list. Because mqyglEntities may be the very list
            // showQygl was given, clear() empties that caller's list too.
            mqyglEntities.clear();
            qyglAdapter = new QyglAdapter(this, mqyglEntities);
            qyglAdapter.setOnItemClickListener(new QyglAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(QyglEntity itemBean, int position) {
                    // Passes the row's iid and an empty second argument; the outcome comes back
                    // through toastMessage.
                    presenter.deletebangding(itemBean.getIid(),"");
                }
            });
            listView.setAdapter(qyglAdapter);
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(message);
        }

    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(()->{
            onBackPressed();
        });
        // Inflated with no parent and added as a footer, so the add row sits after the last
        // record.
        View headerview = LayoutInflater.from(this).inflate(
                R.layout.qygl_footer, null);
        listView.addFooterView(headerview);
        ll_footer = (LinearLayout) headerview.findViewById(R.id.ll_footer);
        ll_footer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The spinner started here is stopped by showQygl, showMoreError or a toastMessage that
        // does not match the success text.
        presenter.requestqygl("");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_footer:
                Intent intent = new Intent();
                intent.setClass(this, QybdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showQygl(List<QyglEntity> entities) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        // Keeps the incoming list by reference, so a later clear() in toastMessage acts on that
        // same list.
        mqyglEntities = entities;
        qyglAdapter = new QyglAdapter(this, entities);
        qyglAdapter.setOnItemClickListener(new QyglAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(QyglEntity itemBean, int position) {
                presenter.deletebangding(itemBean.getIid(),"");
            }
        });
        listView.setAdapter(qyglAdapter);
    }

    @Override
    public void showQysqgl(List<QysqglEntity> entities) {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showQyxx(QyxxEntity entity) {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void submitsuccess() {

    }
}
