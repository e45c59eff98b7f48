/*
 * Shows one user's app read history as a vertical list and lets the user open or delete entries.
 * newInstance stores the user id in the arguments under "uuid". initData reads it back, loads that
 * user's AppReadBean rows with the newest readTime first into the adapter created in initView, and
 * switches between the list and the no_data view. A tap opens the record's url in
 * JSTWebViewActivity; a long press asks for confirmation before deleteItem removes the record from
 * both the database and the adapter. initData and deleteItem both use adapter, so initView must
 * run before them.
 */
package com.eldero.android.product.jst.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.product.AppReadBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;
import com.eldero.android.product.jst.adapter.AppReadAdapter;
import com.eldero.android.product.jst.bean.AppReadBean;

import java.util.List;
import java.util.Objects;

public class HistoryAppFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;

    private AppReadAdapter adapter;
    private String userId;

    public static HistoryAppFragment newInstance(String userId) {
        HistoryAppFragment fragment = new HistoryAppFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.history_fragment;
    }

    @Override
    protected void initData() {
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        userId = getArguments().getString("uuid", "");
        List<AppReadBean> channelBeans = DatabaseManager.getInstance().getAppReadDao().queryBuilder().where(AppReadBeanDao.Properties.UserId.eq(userId))
                .orderDesc(AppReadBeanDao.Properties.ReadTime).build().list();
        if (channelBeans != null && channelBeans.size() > 0) {

            adapter.setData(channelBeans);
            no_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        adapter.setItemLongClickListener(this::showDeleteDialog);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AppReadAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this::openReadInfo);
    }

    private void showDeleteDialog(int position) {
        // requireNonNull throws if the fragment is no longer attached to an activity; the position
        // captured at the long press is what deleteItem receives when the positive button is
        // tapped.
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(Objects.requireNonNull(getActivity()))
                .setMessage(getString(R.string.is_delete))
                .setPositiveButton(getString(R.string.sure), (which, arg0, arg1) -> deleteItem(position))
                .setNegativeButton(getString(R.string.cancel), (which, arg0, arg1) -> {
                }).create();
        dialog.show();
    }

    /**
     * 打开详情
     */
    private void openReadInfo(Object o, int position) {
        AppReadBean itemData = (AppReadBean) o;
        JSTWebViewActivity.openUrl(getActivity(), itemData.getUrl(), itemData.getAppname());
    }


    private void deleteItem(int position) {
        AppReadBean infoReadBean = adapter.getData().get(position);
        // The database row is deleted before the list item; the match is on appid and the stored
        // userId, so every row for that app and user is removed from the database, not only the
        // one shown at this position.
        DatabaseManager.getInstance().getAppReadDao().queryBuilder()
                .where(AppReadBeanDao.Properties.Appid.eq(infoReadBean.getAppid()), AppReadBeanDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        adapter.removeItem(position);
        // Once the last item is removed, the empty view replaces the list, matching what initData
        // shows for a user with no records.
        if (adapter.getData().size() == 0) {
            no_data.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


}
