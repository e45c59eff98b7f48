/*
 * Shows a full-screen dialog for editing one channel's columns, with a four-per-row grid of the
 * user's own columns that can be dragged into a new order and a vertical list of the other
 * columns. initView installs empty adapters, and the presenter later delivers the real lists
 * through showResources and showFilteredResources, which rebuild the adapters and rewire their
 * listeners. In edit mode, a grid click moves a bean to the front of the list, and a list click
 * appends a bean to the grid. Each change is saved through the presenter with channelid and then
 * reported to the OnChangedListener. Outside edit mode, a grid click is only passed on to the
 * OnMineItemClickListener.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * {使用添加模块，弹框的
 * 可以拖拽的栏目}
 */

public class ColumnManagerDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View,OnStartDragListener{

    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.my_column_hint_tv)
    TextView columnHintTv;
    @BindView(R.id.edit_tv)
    JmRoundTextView editTv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;
    @BindView(R.id.manager_close_iv)
    ImageView closeIv;

    /**
     * The grid adapter (mode 0) and the list adapter (mode 1) are replaced each time the presenter
     * delivers a list, so no reference to an older adapter should be kept.
     */
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;
    /**
     * Read from the arguments in initData and passed to every presenter call; it stays null if no
     * arguments were set.
     */
    private String channelid;//栏目id
    /**
     * Rebuilt by initItemTouchHelper for each new grid adapter; startDrag always uses the current
     * one.
     */
    private ItemTouchHelper itemTouchHelper;

    //    定义回调，分别回调栏目点击，移动，新增和删除。
    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;
    /**
     * Key under which channelArgs stores the channel id and initData reads it back.
     */
    public static final String CHANNEL_ID="CHANNEL_ID";//传递值


    /**
     * Receives the grid position of a click made while the grid is not in edit mode.
     */
    public interface OnMineItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Positions are those of the grid adapter when the change happens; onRemoved gets the index
     * the bean had before it was removed.
     */
    public interface OnChangedListener {
        void onMoved(int fromPosition, int toPosition);

        void onAdded(ResourceBean bean);

        void onRemoved(int position);
    }

    /**
     * Builds the argument bundle that initData reads; a caller must attach it with setArguments
     * before the fragment is shown.
     */
    protected static Bundle channelArgs(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        return bundle;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mOnChangedListener = listener;
    }

    public void setOnMineItemClickListener(OnMineItemClickListener listener) {
        mOnMineItemClickListener = listener;
    }

    @Override
    protected void initView() {
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        moreRv.setItemAnimator(new DefaultItemAnimator());

        closeIv.setOnClickListener(this::onCloseClicked);
        editTv.setOnClickListener(this::onEditClicked);
//注意：这些需要初始化后才有触发的监听事件。
        showFilteredResources(new ArrayList<>());
        showResources(new ArrayList<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_manage_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        //全屏显示DialogFragment
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);//设置这个Dialog弹出样式
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width and full height; a dimAmount of 0 leaves the screen behind the
            // dialog undarkened.
            params.width= ScreenUtils.getScreenWidth();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.0f;//设置透明度，0.0f为完全透明，0.8f为默认的灰色，1.0f为完全不透明。「背景的」
            window.setAttributes((WindowManager.LayoutParams) params);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * 编辑
     *
     * @param view
     */
    private void onEditClicked(View view) {
//        编辑
        columnHintTv.setText(mineAdapter.isEditMode() ? "点击进入栏目" : "拖动排序");//默认
        editTv.setText(mineAdapter.isEditMode() ? "编辑" : "完成");
        mineAdapter.setEditMode(!mineAdapter.isEditMode());//取反;非编辑状态列表。
    }

    @Override
    //    RecyclerView 绑定ItemTouchHelper 为“我的栏目”实现拖拽功能。
    public void showResources(List<ResourceBean> list) {
        // A new adapter drops the previous items and edit state, so the drag helper and both
        // listeners must be wired again, which the following lines do.
        mineAdapter = new ColumnManagerAdapter(list, 0, this);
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
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        // The old helper is detached from mineRv first, so after a second delivery only one helper
        // handles drags on the grid.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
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
        // The whole reordered list is sent rather than the two positions, so the presenter
        // receives the full new order.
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
        if(mineAdapter.isEditMode()){
//            处于编辑状态下
            if(FastClickUtils.isFastDoubleClick(100))
            {
                return ;   //快速点击暂不响应
            }
            // At least two items must be present, so the last column can never be removed; for
            // example, with one item left only the toast is shown.
            if (mineAdapter.getItemCount()>= 2) {
                ResourceBean bean = mineAdapter.getList().get(position);
                // "0" marks the bean as no longer the user's own; onMoreItemClicked sets "1" for
                // the opposite move.
                bean.setIsMine("0");
//                更新moreRv 数据。
                if (moreAdapter == null) {
//                    为空的话，自己创建一个集合
                    List<ResourceBean> dataList=new ArrayList<>();
                    dataList.add(0,bean);
                    showFilteredResources(dataList);
                } else {
//                    添加到0位置最前面。
                    moreAdapter.addItem(0, bean);
                }
                // The bean is read and placed in the other list before it is removed, so position
                // still indexes the right item.
                mineAdapter.removeItem(position);
                // Brings the bean just inserted at index 0 of the list into view.
                moreRv.scrollToPosition(0);
                presenter.updateResource(bean, channelid);
                if (mOnChangedListener != null) {
                    mOnChangedListener.onRemoved(position);
                }

            } else {
                ToastUtils.showShort("至少保留一个栏目");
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
        // Relies on initItemTouchHelper having run, which showResources in initView guarantees.
        itemTouchHelper.startDrag(holder);//开始拖拽
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // Both lists are requested for the same channel, and the results arrive through
        // showResources and showFilteredResources.
        presenter.queryResources(channelid, "0");
        presenter.queryResources(channelid, "1");
    }

    /**
     *         点击更多栏目item，并保存到数据库
     * @param view
     * @param position
     */
    private void onMoreItemClicked(View view, int position) {
        if(FastClickUtils.isFastClick())
        {
            return ;   //快速点击暂不响应
        }
        // A negative position is ignored before the list is indexed.
        if (position < 0) {
            return;
        }
        ResourceBean bean = moreAdapter.getList().get(position);
        bean.setIsMine("1");
        // An empty grid gets orderId 0 at index 0; otherwise the bean takes the last grid item's
        // orderId plus one and is appended, so a last orderId of 5 gives 6.
        if(mineAdapter.getItemCount()==0){
            bean.setOrderId(0);
            mineAdapter.addItem(0,bean);
        }else {
            bean.setOrderId(mineAdapter.getList().get(mineAdapter.getItemCount() - 1).getOrderId() + 1);//当前已选中的最后一个；
            mineAdapter.addItem(mineAdapter.getItemCount(), bean);
        }

        moreAdapter.removeItem(position);//默认清除position位置bean
        // Saves the changed isMine flag and orderId together with the channel.
        presenter.updateResource(bean, channelid);
        if (mOnChangedListener != null) {
            mOnChangedListener.onAdded(bean);
        }
    }

}
