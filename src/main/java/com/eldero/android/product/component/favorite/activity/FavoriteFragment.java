/*
 * Shows one user's favorites as either light apps (type "1") or info items (type "2"), and lets
 * the user open them or remove them from the favorites. newInstance stores the user id and type as
 * arguments. initData reads them back, installs the matching adapter and asks the presenter for
 * the list, and onResume asks again. The presenter answers through showAppList, showInfoList or
 * showEmptyView. A confirmed long press asks it to cancel one favorite, and cancleSuccess then
 * removes that row. Only the adapter that matches type is created; the other field stays null.
 */
package com.eldero.android.product.component.favorite.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.FavoriteAppApapter;
import com.eldero.android.product.component.favorite.FavoriteInfoApapter;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class FavoriteFragment extends BaseFragment<FavoritePresenter> implements FavoriteContract.View{
    private String userid;
    private String type;
    private FavoriteAppApapter mAppApapter;
    private FavoriteInfoApapter mInfoApapter;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.status_view) JmStatusView statusView;

    /**
     * The keys USERID and TYPE must match the ones initData reads.
     */
    public static FavoriteFragment newInstance(String userid,String type) {
        Bundle args = new Bundle();
        args.putString("USERID",userid);
        args.putString("TYPE",type);
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.zuji_fragment;
    }

    @Override
    protected void initView() {
        // The loading state stays visible until a list or the empty state replaces it.
        statusView.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments no adapter is installed, and userid and type stay null.
        if(bundle == null)return;
        userid = bundle.getString("USERID","");
        type = bundle.getString("TYPE","");

        // Any other type leaves the RecyclerView without an adapter.
        if("1".equals(type)){
            initAppAdapter();
        }else if("2".equals(type)){
            initInfoAdapter();
        }

        presenter.requestCollectionList(userid,type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on each resume, using the userid and type that initData stored.
        presenter.requestCollectionList(userid,type);
    }
    //初始化轻应用列表
    private void initAppAdapter() {
        mAppApapter = new FavoriteAppApapter();
        mRecyclerView.setAdapter(mAppApapter);
        // The item arrives without its bean type, so it is cast back to LightAppBean before the
        // web view opens.
        mAppApapter.setOnItemClickListener((item,layoutposition)->{
            LightAppBean bean = (LightAppBean) item;
            AppWebviewActivity.intentActivity(getActivity(), bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "true",bean);
        });

        // A long press only opens a confirmation dialog; nothing is removed until the positive
        // button is pressed.
        mAppApapter.setOnItemLongClickListener(positon->{
            new AlertDialog.Builder(getActivity())
                    .setMessage("是否取消收藏该服务")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // The row position travels with the app id; cancleSuccess deletes by the
                        // position it receives, so confirming on row 2 should end in
                        // deleteItem(2).
                        presenter.cancleCollection(userid,mAppApapter.getItem(positon).getAppid(),type,positon);
                        dialog.dismiss();
                    }).setNegativeButton("取消", ((dialog, which) -> {
                dialog.dismiss();
            }))
                    .show();
        });

    }
    private void initInfoAdapter() {
        mInfoApapter = new FavoriteInfoApapter();
        mRecyclerView.setAdapter(mInfoApapter);
        mInfoApapter.setOnItemClickListener((item,layoutposition)->{
            InfoBean bean = (InfoBean) item;
            ListIntentMethod.intentActivity(getActivity(), bean, "");
        });

        // Same confirm-then-cancel flow as the app list, keyed by the info id.
        mInfoApapter.setOnItemLongClickListener(postion -> {
            new AlertDialog.Builder(getActivity())
                    .setMessage("是否取消收藏该资讯")
                    .setPositiveButton("确定", (dialog, which) -> {
                        presenter.cancleCollection(userid,mInfoApapter.getItem(postion).getInfoId(),type,postion);
                        dialog.dismiss();
                    }).setNegativeButton("取消", ((dialog, which) -> {
                dialog.dismiss();
            }))
                    .show();
        });
    }






    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }


    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {
        statusView.showEmpty();
    }

    @Override
    public void showAppList(List<LightAppBean> list) {
        // Hides the loading or empty state before the rows are replaced; mAppApapter exists only
        // when type is "1".
        statusView.hideView();
        mAppApapter.notifyRefresh(list);
    }

    @Override
    public void showInfoList(List<InfoBean> list) {
        statusView.hideView();
        mInfoApapter.notifyRefresh(list);
    }

    @Override
    public void cancleSuccess(int position) {
        // Both the adapter and type are checked, because only the adapter that matches type
        // exists. Example: with three rows, cancelling row 0 leaves two, and cancelling the last
        // remaining row shows the empty state.
        if(mAppApapter != null&& "1".equals(type)){
            mAppApapter.deleteItem(position);
            if(mAppApapter.getInfos().size() == 0){
                statusView.showEmpty();
            }
        }

        if(mInfoApapter != null&& "2".equals(type)){
            mInfoApapter.deleteItem(position);
            if(mInfoApapter.getInfos().size() == 0){
                statusView.showEmpty();
            }
        }

    }
}
