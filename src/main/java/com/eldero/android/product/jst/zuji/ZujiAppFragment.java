/*
 * Lists the apps a user opened, newest first, read from the local database through DbUtils and
 * AppReadBeanDao. A tap opens the app in AppWebviewActivity; a long press asks whether to delete
 * the record. The user id arrives in the arguments through newInstance under "USERID". initView
 * creates the adapter and initData needs it: initData runs the query, fills the adapter or shows
 * the empty state, and installs the long-press handler. delete removes the matching rows from the
 * database first, then the row from the adapter.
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
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.jining.product.AppReadBeanDao;

import java.util.List;

public class ZujiAppFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    JmStatusView statusView;
    private AppReadApapter appAdapter;
    private String userid;

    /**
     * The "USERID" key must match the one initData reads back.
     */
    public static ZujiAppFragment newInstance(String userid){
        Bundle args = new Bundle();
        args.putString("USERID",userid);
        ZujiAppFragment fragment = new ZujiAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        appAdapter = new AppReadApapter();
        mRecyclerView.setAdapter(appAdapter);

        // The base listener passes the item as an Object, so it is cast to AppReadBean; the app
        // name fills two argument slots and three slots get empty strings.
        appAdapter.setOnItemClickListener((o, integer) -> {
            AppReadBean bean = (AppReadBean) o;
            AppWebviewActivity.start(getActivity(),bean.getUrl(),bean.getAppname(),"","",bean.getAppid(),bean.getAppname(),"");
        });

    }

    @Override
    protected void initData() {
        // Falls back to an empty string when the argument is absent, so the query then matches
        // only records whose UserId is empty.
        userid = getArguments().getString("USERID","");
        // Selects records whose UserId equals userid, ordered by ReadTime descending: a record
        // read at time 200 is listed above one read at 100.
        List<AppReadBean> data = DbUtils.getInstance().appRead().queryBuilder().where(AppReadBeanDao.Properties.UserId.eq(userid)).orderDesc(AppReadBeanDao.Properties.ReadTime).build().list();
        // A null or empty result shows the empty state and leaves the adapter as it is.
        if(data != null && data.size() > 0){
            appAdapter.notifyRefresh(data);
            statusView.hideView();
        }else{
            statusView.showEmpty();
        }

        // i is the row position at press time; the dialog only calls delete when the positive
        // button is pressed.
        appAdapter.setOnItemLongClickListener(i -> {

            new AlertDialog.Builder(getActivity())
                    .setMessage("是否删除该记录")
                    .setPositiveButton("确定", (dialog, which) -> {
                        delete(i);
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();

        });
    }

    private void delete(int i){
        // The bean is read before deleteItem removes it from the list, since its app id is needed
        // for the query.
        AppReadBean bean = appAdapter.getInfos().get(i);
        // The delete matches on both Appid and UserId, so every stored row with this app id for
        // this user is removed, not just the one shown.
        DbUtils.getInstance().appRead().queryBuilder().where(AppReadBeanDao.Properties.Appid.eq(bean.getAppid()),AppReadBeanDao.Properties.UserId.eq(userid)).buildDelete().executeDeleteWithoutDetachingEntities();
        appAdapter.deleteItem(i);
        // After the last row is removed, the empty state is shown again.
        if(appAdapter.getInfos().size() == 0){
            statusView.showEmpty();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zuji_fragment;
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
