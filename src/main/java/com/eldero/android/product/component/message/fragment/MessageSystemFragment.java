/*
 * Shows system messages in a swipeable, pull-to-refresh list and acts as the view side of a
 * MessagePresenter. initView builds the RecyclerView, adapter, divider and loading dialog.
 * loadData then shows the dialog and asks the presenter to load and refresh, while pull gestures
 * go to refresh or loadMore. The presenter answers through the MessageContract.View callbacks
 * below, which close the dialog, end the refresh or load-more animation, and replace, extend or
 * empty the adapter's list. Paging uses the send time of the last shown message as its cursor, and
 * deleting a row only changes the local list.
 */
package com.eldero.android.product.component.message.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.MessageContract;
import com.eldero.android.product.component.message.MessageListAdapter;
import com.eldero.android.product.component.message.MessagePresenter;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Objects;

/**
 * 系统消息列表
 */

public class MessageSystemFragment extends BaseFragment<MessagePresenter> implements MessageContract.View
{

    /**
     * Empty-state view, shown by showEmpty2 and hidden again whenever showMessages supplies a
     * list.
     */
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    /**
     * Created in initView, so it cannot be used before initView has run; most callbacks below
     * dismiss it.
     */
    private LoadingDialog mTipDialog;

    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.message_rv)
    RecyclerView messageRv;

    /**
     * Holds the shown messages; its list is read for paging and emptiness checks and is replaced
     * or extended by the callbacks.
     */
    private MessageListAdapter listAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.message_fragment;
    }

    @Override
    public void initPresenter()
    {
        presenter = new MessagePresenter();
    }

    @Override
    protected void loadData()
    {
        // mTipDialog is built in initView, so this relies on initView having run before loadData.
        mTipDialog.show();
        presenter.loadSystemMessages();
        presenter.refreshSystemMessages();
    }

    @Override
    protected void initView(View view)
    {
        messageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider between rows; requireNonNull makes a fragment without a context fail here at
        // once rather than inside the decoration.
        DividerItemDecoration divider = new DividerItemDecoration(Objects.requireNonNull(getContext()), (LinearLayoutManager
                .VERTICAL));
        Drawable drawableVertical = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        if (drawableVertical != null)
        {
            divider.setDrawable(drawableVertical);
        }
        messageRv.addItemDecoration(divider);

        listAdapter = new MessageListAdapter(1);
        // Single mode lets only one row be swiped open at a time.
        listAdapter.setMode(Attributes.Mode.Single);
        messageRv.setAdapter(listAdapter);
        mTipDialog = new LoadingDialog.LoadingDialogBuilder(getContext())
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();

        listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(Message bean, int positon)
            {
                // A null or empty link only shows a toast; otherwise the link opens in the web
                // view with the remaining arguments left empty.
                if (StringUtils.isEmpty(bean.getUrl()))
                {
                    ToastUtils.showShort("未提供相应服务链接，请稍后再试");
                }
                else
                {
                    WebviewActivity.start(getActivity(),bean.getUrl(),"","","");
                }


            }

            @Override
            public void onDeleteClick(Message bean, int positon)
            {
                // 仅从本地列表移除
                List<Message> messages = listAdapter.getInfos();
                // Removes the row by position from the adapter's list and sets the list back; the
                // removal is not reported to the presenter.
                messages.remove(positon);
                listAdapter.setInfos(messages);
            }
        });

        refreshLayout.setOnRefreshListener(refreshlayout -> refresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore(refreshlayout));

    }

    private void refresh(RefreshLayout refreshLayout)
    {
        presenter.refreshSystemMessages();
    }

    private void loadMore(RefreshLayout refreshLayout)
    {
        // With no rows there is no cursor to page from, so the load-more animation is just
        // stopped.
        if (listAdapter.getInfos().size() == 0)
        {
            refreshLayout.finishLoadMore(); //加载完成;

            return;
        }
        // The cursor is the send time of the last row; with 20 rows, for example, the 20th row's
        // send time is passed to the presenter.
        Message sample = listAdapter.getInfos().get(listAdapter.getItemCount() - 1);
        presenter.loadMoreSystemMessages(sample.getSendTime());
    }

    // Mvp-View部分

    @Override
    public void showLoading()
    {
        // Stops every pending indicator, shows the empty view if no rows are listed, then opens
        // the login page at AppConfig.loginUrl.
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(); //加载完成;
        if (listAdapter.getInfos().size() == 0)
        {
            showEmpty2();
        }
        WXPageActivity.start(getActivity(), AppConfig.loginUrl,"登录");
    }

    @Override
    public void showEmpty()
    {
        // Unlike showLoading, load-more is not finished here; the empty view appears only when the
        // list holds no rows, so rows already shown stay visible.
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        if (listAdapter.getInfos().size() == 0)
        {
            showEmpty2();
        }
    }

    @Override
    public void hideLoading()
    {
        // appendMessages and showMessages call setEnableLoadMore(true) again, so this holds only
        // until the next page is appended or the list is refreshed.
        refreshLayout.setEnableLoadMore(false);//是否开启上拉加载功能
        refreshLayout.finishLoadMore(); //加载完成;
    }

    @Override
    public void showEmpty2()
    {
        // Only shows the empty view; it neither clears the list nor stops the refresh animations.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessages(List<Message> datas)
    {
        // Replaces the whole list, hides the empty view and turns paging back on.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(true);//是否开启上拉加载功能
        listAdapter.setInfos(datas);
    }

    @Override
    public void appendMessages(List<Message> messages)
    {
        // Adds a page below the current rows and keeps paging enabled.
        refreshLayout.setEnableLoadMore(true);//是否开启上拉加载功能
        refreshLayout.finishLoadMore(); //加载完成;
        listAdapter.addInfos(messages);
    }

    @Override
    public void showMessage(String msg)
    {
        // Closes the dialog, then shows the presenter's text as a short toast.
        mTipDialog.dismiss();
        ToastUtils.showShort(msg);
    }


}
