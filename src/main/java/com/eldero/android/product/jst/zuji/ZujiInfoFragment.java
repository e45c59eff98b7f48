/*
 * Lists one user's stored read records from the local database, newest first, and lets the user
 * open an entry or delete it. newInstance puts the user id into the arguments. initView builds the
 * adapter and the tap handler. initData loads the rows for that id and installs the long-press
 * delete dialog, so it relies on initView having run first. delete removes the record from the
 * database and from the adapter together, then shows the empty state if nothing remains.
 */
package com.eldero.android.product.jst.zuji;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.jining.product.InfoReadBeanDao;

import java.util.ArrayList;
import java.util.List;

public class ZujiInfoFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    JmStatusView statusView;

    /**
     * Created in initView; its list is what delete reads positions from.
     */
    private InfoReadApapter infoAdapter;

    /**
     * Read from the arguments in initData and reused in delete, so only this user's rows are
     * removed.
     */
    private String userid;

    /**
     * Stores the id under the key USERID, which initData reads back; a fragment built without this
     * method has no arguments to read.
     */
    public static ZujiInfoFragment newInstance(String userid) {
        Bundle args = new Bundle();
        args.putString("USERID", userid);
        ZujiInfoFragment fragment = new ZujiInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zuji_fragment;
    }


    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        infoAdapter = new InfoReadApapter();
        mRecyclerView.setAdapter(infoAdapter);
        // A tap copies type, ids, comment flag and image url from the stored record into a new
        // InfoBean, the type openInfoItem takes, and opens it with an empty third argument.
        infoAdapter.setOnItemClickListener((info, position) -> {
            InfoReadBean infoReadBean = (InfoReadBean) info;
            InfoBean infoBean = new InfoBean();
            infoBean.setInfoType(infoReadBean.getInfoType());
            infoBean.setInfoId(infoReadBean.getInfoId());
            infoBean.setResourceId(infoReadBean.getResourceId());
            infoBean.setIscomment(infoReadBean.getIscomment());
            infoBean.setImageurl(infoReadBean.getImageurl());
            ListIntentMethod.openInfoItem(getActivity(), infoBean, "");
        });
    }

    @Override
    protected void initData() {
        // Falls back to an empty id when the key is absent, so the query then matches only rows
        // whose UserId is empty.
        userid = getArguments().getString("USERID", "");
        // Filters to this user and sorts by ReadTime descending, so the most recently read item
        // sits at position 0.
        List<InfoReadBean> list = DbUtils.getInstance().infoRead().queryBuilder()
                .where(InfoReadBeanDao.Properties.UserId.eq(userid))
                .orderDesc(InfoReadBeanDao.Properties.ReadTime)
                .build().list();
        if (null != list && list.size() > 0) {
            infoAdapter.notifyRefresh(list);
            statusView.hideView();
        } else {
            // The adapter still gets an empty list, so any earlier contents are cleared before the
            // empty state shows.
            infoAdapter.notifyRefresh(new ArrayList<>());
            statusView.showEmpty();
        }
        // Only the positive button calls delete with the pressed position; either button closes
        // the dialog.
        infoAdapter.setOnItemLongClickListener(position -> new AlertDialog.Builder(getActivity())
                .setTitle("删除记录")
                .setMessage("是否删除改记录")
                .setPositiveButton("确定", (dialog, which) -> {
                    delete(position);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", ((dialog, which) -> dialog.dismiss()))
                .show());
    }

    private void delete(int position) {
        // The record is fetched before deleteItem removes it; doing these in the other order would
        // fetch the next item instead.
        InfoReadBean infoReadBean = (InfoReadBean) infoAdapter.getInfos().get(position);
        // Deletes every row with this InfoId for this user, so duplicates of the same item go too,
        // while other users' rows stay.
        DbUtils.getInstance().infoRead().queryBuilder()
                .where(
                        InfoReadBeanDao.Properties.InfoId.eq(infoReadBean.getInfoId()),
                        InfoReadBeanDao.Properties.UserId.eq(userid)
                ).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        infoAdapter.deleteItem(position);
        // The empty state appears only once the last entry is gone.
        if (infoAdapter.getInfos().size() == 0) {
            statusView.showEmpty();
        }
    }

    @Override
    public void toastMessage(String tip) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {
    }
}
