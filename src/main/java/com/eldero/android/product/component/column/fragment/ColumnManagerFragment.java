/*
 * Embeds the same two-list column editor as a regular fragment: a four-per-row grid of the user's
 * columns that can be dragged, and a vertical list of the other columns. initData asks the
 * presenter for both lists, and showResources and showFilteredResources build the adapters and
 * wire their listeners. Edit-mode clicks move beans between the lists, and each change is saved
 * with channelid and then reported to the OnChangedListener. Unlike the dialog, this class has no
 * edit toggle or close button; it protects the leading columns by position instead of keeping a
 * minimum count, and no adapter exists until the presenter delivers a list.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * {可以拖拽的栏目}
 */

public class ColumnManagerFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View,OnStartDragListener{

    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;

    /**
     * Both adapters are null until the presenter calls showResources or showFilteredResources, so
     * the click handlers and startDrag depend on those calls having happened.
     */
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;
    /**
     * Read from the arguments in initData and passed to every presenter call.
     */
    private String channelid;//栏目id
    private ItemTouchHelper itemTouchHelper;

    //    定义回调，分别回调栏目点击，移动，新增和删除。
    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;
    /**
     * Key that initData reads the channel id from.
     */
    public static final String CHANNEL_ID="CHANNEL_ID";//传递值


    public interface OnMineItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Positions refer to the grid adapter at the time of the change; onRemoved gets the index from
     * before the removal.
     */
    public interface OnChangedListener {
        void onMoved(int fromPosition, int toPosition);

        void onAdded(ResourceBean bean);

        void onRemoved(int position);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mOnChangedListener = listener;
    }

    public void setOnMineItemClickListener(OnMineItemClickListener listener) {
        mOnMineItemClickListener = listener;
    }

    @Override
    protected void initView(View view) {
        // Four columns per row for the user's own columns; the other columns use a single vertical
        // list.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(),4, GridLayoutManager.VERTICAL,false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        moreRv.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.column_manage_fragment;
    }


    @Override
    //    RecyclerView 绑定ItemTouchHelper 为“我的栏目”实现拖拽功能。
    public void showResources(List<ResourceBean> list) {
        // Each delivery replaces the adapter, so the drag helper and listeners are wired again
        // below.
        mineAdapter= new ColumnManagerAdapter(list, 0, this);
        mineRv.setAdapter(mineAdapter);
        initItemTouchHelper();
//        设置单击事件。
        mineAdapter.setOnItemClickListener(this::onMineItemClicked);
        mineAdapter.setOnItemMoveListener(this::onMineItemMoved);
    }

    /**
     * 初始化ItemTouchHelper
     */
    private void initItemTouchHelper() {
        // A new helper is created for the current grid adapter; startDrag uses whichever helper
        // was created last.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setItemDragHelperCallback(callback);
    }

    /**
     * 我的栏目当前item拖拽调换
     *
     * @param fromPosition
     * @param toPosition
     */
    private void onMineItemMoved(int fromPosition, int toPosition) {
        // Sends the full reordered list so the presenter can store the whole new order.
        presenter.updateResourceOrder(mineAdapter.getList(), channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onMoved(fromPosition, toPosition);
        }
    }

    /**
     *点击我的栏目中的一个item
     *
     * @param view
     * @param position
     */
    private void onMineItemClicked(View view, int position) {
        // This class never changes the edit mode itself; it only reads the adapter's current mode.
        if(mineAdapter.isEditMode()){//处于编辑状态。
         // Any position below AppConfig.MODE_ONE is ignored, so the leading fixed columns cannot
         // be moved out; there is no minimum-count check here.
         if (position < AppConfig.MODE_ONE) {
             // 前面的固定栏目不可移除
         }else{
             ResourceBean bean = mineAdapter.getList().get(position);
             bean.setIsMine("0");
             // If no list adapter exists yet, one is built from a list holding only this bean.
             if (moreAdapter == null) {
                 List<ResourceBean> dataList = new ArrayList<>();
                 dataList.add(0, bean);
                 showFilteredResources(dataList);
             } else {
                 moreAdapter.addItem(0, bean);
             }
             // The bean is read and added to the other list before it is removed, so position
             // still points at it.
             mineAdapter.removeItem(position);
             moreRv.scrollToPosition(0);
             presenter.updateResource(bean, channelid);
             if (mOnChangedListener != null) {
                 // Passes the index from before the removal, so a parallel structure can drop the
                 // same slot.
                 mOnChangedListener.onRemoved(position);
             }
         }
        }else{
//            不是处于编辑状态下。
            if (mOnMineItemClickListener != null) {
                mOnMineItemClickListener.onItemClick(position);
            }
        }
    }

    @Override
    public void showFilteredResources(List<ResourceBean> list) {
//        更多栏目
        moreAdapter = new ColumnManagerAdapter(list, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(this::onMoreItemClicked);
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }
    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Needs itemTouchHelper from initItemTouchHelper, which exists only after showResources
        // has run.
        itemTouchHelper.startDrag(holder);//开始拖拽
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // Requests both lists for the same channel; the results come back through the two view
        // methods.
        presenter.queryResources(channelid, "0");
        presenter.queryResources(channelid, "1");
    }
    /**
     *         点击更多栏目item，并保存到数据库
     * @param view
     * @param position
     */
    private void onMoreItemClicked(View view, int position) {
        // A click reported as too quick is dropped, so one tap cannot add a column twice.
        if(FastClickUtils.isFastClick())
        {
            return ;   //快速点击暂不响应
        }
        if (position < 0) {
            return;
        }
        ResourceBean bean = moreAdapter.getList().get(position);
        bean.setIsMine("1");
        // Reads the last grid item, so the grid must already hold a column; a last orderId of 3
        // gives the new bean 4, and it is appended at the end.
        bean.setOrderId(mineAdapter.getList().get(mineAdapter.getItemCount() - 1).getOrderId() + 1);//当前已选中的最后一个；
        mineAdapter.addItem(mineAdapter.getItemCount(), bean);

        moreAdapter.removeItem(position);//默认清除position位置bean
        // Saves the new isMine flag and orderId for this channel.
        presenter.updateResource(bean, channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onAdded(bean);
        }
    }
}
