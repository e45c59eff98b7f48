/*
 * Lists the QysqglEntity records for the corId passed in the starting intent, and deletes a record
 * when its row is clicked. initData asks the presenter for the list, and showQysqgl installs a new
 * adapter whose click handler sends corId with the row's uuid to deletesqgl. If the reply matches
 * the delete-success text exactly, toastMessage requests the list again, so the adapter is rebuilt
 * from fresh data; any other text only stops the spinner. A footer row opens QyaddsqActivity with
 * corId and, when the list is not empty, the first record's role.
 */
package com.eldero.android.product.jst.qiyebangding.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.qiyebangding.QiyeContract;
import com.eldero.android.product.jst.qiyebangding.QiyePresenter;
import com.eldero.android.product.jst.qiyebangding.adapter.QysqglAdapter;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QyxxEntity;
import com.eldero.android.product.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class QysqglActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.qygllist)
    SingleLayoutListView listView;
    private LinearLayout ll_footer;
    /**
     * Replaced by reference in showQysqgl. The footer click reads its first element, so it stays
     * an empty list until the first reply.
     */
    protected List<QysqglEntity> mqyglEntities = new ArrayList<QysqglEntity>();
    private QysqglAdapter qysqglAdapter;
    private String corId;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;

    @Override
    protected int getContentViewId() {
        return R.layout.qysqgllayout;
    }

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void showQygl(List<QyglEntity> entities) {

    }

    @Override
    public void showQysqgl(List<QysqglEntity> entities) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        mqyglEntities = entities;
        qysqglAdapter = new QysqglAdapter(this, entities);
        qysqglAdapter.setOnItemClickListener(new QysqglAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(QysqglEntity itemBean, int position) {
                // Sends the screen's corId, not a value from the row, together with the row's
                // uuid.
                presenter.deletesqgl(corId,itemBean.getUuid());
            }
        });
        listView.setAdapter(qysqglAdapter);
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
        // Shows the no-data text but leaves the spinner as it is.
        info_nodata_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitsuccess() {

    }

    @Override
    public void toastMessage(String message) {
        if ("删除成功".equals(message)){
            // Reloads with the same three arguments as initData; the spinner is not restarted, and
            // the list is replaced when showQysqgl answers.
            presenter.requestsqgl("3",corId,"");
            ToastUtils.showShort(message);
        }else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(message);
        }

    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        // initData sends this value, so it must be read here first; it is null if the extra is
        // absent.
        corId = getIntent().getStringExtra("corId");
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the empty-state image hides it; onResume also hides it each time the screen
        // returns.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyview.setVisibility(View.GONE);
            }
        });
        // Inflated without a parent and added as a footer, so the add row sits after the last
        // record.
        View headerview = LayoutInflater.from(this).inflate(
                R.layout.qysqgl_footer, null);
        listView.addFooterView(headerview);
        ll_footer = (LinearLayout) headerview.findViewById(R.id.ll_footer);
        ll_footer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first argument is a fixed value, and every list request in this class passes the
        // same one.
        presenter.requestsqgl("3",corId,"");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyview.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_footer:
                Intent intent = new Intent();
                // corId is always forwarded, and "roll" takes the role of the first listed entry when there is one.
                intent.putExtra("corId",corId);
                if (!mqyglEntities.isEmpty()) {
                    intent.putExtra("roll",mqyglEntities.get(0).getRole());
                }
                intent.setClass(this, QyaddsqActivity.class);
                startActivity(intent);
                break;
        }
    }
}
