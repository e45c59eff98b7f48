/*
 * Lists the child columns of one category in a vertical list, and opens either a deeper level or
 * the column's own page when an entry is tapped. The factories store cateId, parId and needRequest
 * as arguments, and initView reads them back and builds the adapter and the loading dialog.
 * initData shows the dialog and asks the presenter for data. showResources fills the adapter,
 * hides the dialog, switches the empty-data view and binds the click handler to the list it
 * received.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;

import java.util.List;

/**
 * 栏目列表，可进入下级栏目
 */

public class ColumnMultiFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    @BindView(R.id.column_rv)
    RecyclerView columnRv;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;

    private ColumnMultiAdapter mAdapter;
    public static final String PARID = "PARID";
    public static final String CATE_ID = "CATE_ID";
    public static final String NEED_REQUEST = "NEED_REQUEST";

    /**
     * These defaults apply when no arguments were set.
     */
    private String cateId = "";
    private String parId = "";//从上级页面获取
    /**
     * When true, initData both queries with cateId and makes a request through
     * requestChildResources; when false, it only queries with parId.
     */
    private boolean needRequest = true;//是否需要从服务器获取数据
    private LoadingDialog mTipDialog;
    /**
     * 上级页面调用
     * @param cateId
     * @return
     */
    public static ColumnMultiFragment newInstance(String cateId) {
        // Top-level use: there is no parent id, and the server is asked for data.
        return create(cateId, "", true);
    }
    public static ColumnMultiFragment newInstanceNoRequest(String cateId, String parId) {
        // Child level: the parent id is supplied, and only the query is made.
        return create(cateId, parId, false);
    }

    /**
     * The bundle written here is the one initView reads back, with the same keys and defaults.
     */
    public static ColumnMultiFragment create(String cateId, String parId, boolean needRequest) {
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putString(PARID, parId);
        bundle.putBoolean(NEED_REQUEST, needRequest);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateId = bundle.getString(CATE_ID, "");
            parId = bundle.getString(PARID, "");
            needRequest = bundle.getBoolean(NEED_REQUEST, true);
        }
        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(mAdapter);

       // The dialog is created here and shown in initData, so initView must run before initData.
       mTipDialog = new LoadingDialog.LoadingDialogBuilder(getContext())
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initData() {
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        if(needRequest){
            // cateId is passed as both arguments; the presenter is asked twice on this path.
            presenter.queryChildResources(cateId, cateId);
            presenter.requestChildResources(cateId);
        }else{
            presenter.queryChildResources(cateId, parId);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showFilteredResources(List<ResourceBean> list) {
    }

    @Override
    public void showResources(List<ResourceBean> list) {
        mAdapter.setList(list);
        // The loading dialog is dismissed on every delivery, including an empty one.
        mTipDialog.dismiss();
        // Uses the adapter's data count after setList to choose between the list and the
        // empty-data view.
        if(mAdapter.getDataCount()>0){
            nodataExp.setVisibility(View.GONE);//有数据，隐藏空数据提示
        }else{
            nodataExp.setVisibility(View.VISIBLE);//无数据，显示空数据提示
        }

        // The listener captures the list from this call, so clicks index into the most recently
        // delivered list; rebinding on each delivery keeps the two in step.
        mAdapter.setOnItemClickListener((view, position) -> onItemClick(list, view, position));

    }

    private void onItemClick(List list, View view, int position) {
        // Only when both resourceType and hasChild are "1" does it open another multi-level
        // screen, passing cateId and the item's id and name; any other item opens the column page
        // for that bean.
        if("1".equals(((ResourceBean) list.get(position)).getResourceType())
                &&"1".equals(((ResourceBean) list.get(position)).getHasChild())){
            ColumnMultiActivity.start(getActivity(), cateId, ((ResourceBean) list.get(position)).getResourceId(),((ResourceBean) list.get(position)).getResourceName());//保存的父节点
        }else{
            WrapFragmentActivity.startColumnPage(getActivity(),(ResourceBean)list.get(position));
        }
    }
}
