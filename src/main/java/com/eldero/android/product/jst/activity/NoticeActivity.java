/*
 * Shows the notices of one fixed column in a vertical list. initPresenter creates a
 * ColumnPresenter2, and initData asks it to load the column. The presenter answers through the
 * ColumnView callbacks showColumn or showEmptyView. initView opens a loading dialog that either
 * callback closes, and the callbacks switch between the list and the no_data placeholder.
 */
package com.eldero.android.product.jst.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.column.presenter.ColumnPresenter2;
import com.eldero.android.product.column.view.ColumnView;
import com.eldero.android.product.jst.adapter.NoticeItemAdapter;

public class NoticeActivity extends BaseActivity<ColumnPresenter2> implements ColumnView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    NoticeItemAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter2();
    }

    @Override
    protected void initData() {
        // The column id is fixed in code; this screen reads no Intent extras.
        String colId = "b969d11171b74ee2abd884939b29fe2f";
        presenter.loadColumn(colId);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog
                .LoadingDialogBuilder(this)
                .setType(LoadingDialog.ICON_TYPE_LOADING)
                .setMessage(getString(R.string.pull_doing_end_refresh))
                .create(true);
        // showColumn or showEmptyView closes this dialog.
        loadingDialog.show();
        back.setOnClickListener(this::onBackClick);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeItemAdapter();
        list.setAdapter(adapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void showEmptyView() {
        loadingDialog.cancel();
        list.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showColumn(ColumnEntity entity) {
        // Only the info list of the first resource is shown; a null or empty resource list, or a
        // null or empty first info list, falls through to the empty view.
        if (entity.getResourceList() != null && entity.getResourceList().size() > 0 && entity.getResourceList().get(0).getInfoList() != null && entity.getResourceList().get(0).getInfoList().size() > 0) {
            loadingDialog.cancel();
            adapter.setItems(entity.getResourceList().get(0).getInfoList());
            list.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
        } else {
            // showEmptyView also cancels the loading dialog, so both branches close it.
            showEmptyView();
        }
    }
}
