/*
 * Shows the user's own messages in a swipeable, pull-to-refresh list and acts as the view side of
 * a MessagePresenter. initView sets up the list, adapter and loading dialog. loadData shows the
 * dialog, asks for the user messages and subscribes to the RxBus "login" tag, so each login
 * triggers another refresh. Paging is by page number: pageNo is reset on pull-to-refresh and
 * advanced on each load-more. Deletes are passed to the presenter by message id, and results come
 * back through the MessageContract.View callbacks, which dismiss the dialog and update the list,
 * empty view and refresh state.
 */
package com.eldero.android.product.component.message.fragment;

import android.annotation.SuppressLint;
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
import com.eldero.android.product.common.LoginEvent;
import com.eldero.android.product.common.RxBus;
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
 * 个人消息列表
 */

public class MessageUserFragment extends BaseFragment<MessagePresenter> implements MessageContract.View
{

    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    private LoadingDialog mTipDialog;

    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.message_rv)
    RecyclerView messageRv;

    private MessageListAdapter listAdapter;

    /**
     * Last page requested; 1 stands for the first page, and loadNextPage increments it before each
     * request.
     */
    private int pageNo = 1;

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

    @SuppressLint("CheckResult")
    @Override
    protected void loadData()
    {

        // mTipDialog is built in initView, which must therefore have run already.
        mTipDialog.show();
        presenter.loadUserMessages();
        presenter.refreshUserMessages();

        // compose(bindToLifecycle()) ties the subscription to the fragment's lifecycle, so events
        // stop arriving once that lifecycle ends; each event calls onLoginEvent.
        RxBus.getInstance().observeTag("login")
                .compose(bindToLifecycle())
                .subscribe(loginEvent -> onLoginEvent(loginEvent));

    }

    // 登录后刷新个人消息
    private void onLoginEvent(LoginEvent loginEvent) throws Exception
    {

        // Refreshes the list but does not reset pageNo, unlike refreshFromStart.
        presenter.refreshUserMessages();
    }

    @Override
    protected void initView(View view)
    {
        messageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(Objects.requireNonNull(getContext()), (LinearLayoutManager
                .VERTICAL));
        Drawable drawableVertical = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
        if (drawableVertical != null)
        {
            divider.setDrawable(drawableVertical);
        }
        messageRv.addItemDecoration(divider);

        listAdapter = new MessageListAdapter(0);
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
                // view with the other arguments empty.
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

                // Shows the dialog and sends only the message id; this method leaves the row in
                // the list.
                mTipDialog.show();
                presenter.removeMessage(bean.getMsgId());
            }
        });

        refreshLayout.setOnRefreshListener(refreshlayout -> refreshFromStart(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadNextPage(refreshlayout));

    }

    private void refreshFromStart(RefreshLayout refreshLayout)
    {
        // Re-enables paging, which hideLoading may have turned off, then restarts at page 1, so
        // the next load-more asks for page 2.
        refreshLayout.setEnableLoadMore(true);//是否开启上拉加载功能
        presenter.refreshUserMessages();
        pageNo = 1;
    }

    private void loadNextPage(RefreshLayout refreshLayout)
    {
        // With no rows there is nothing to page from, so the load-more animation is just stopped.
        if (listAdapter.getInfos().size() == 0)
        {
            refreshLayout.finishLoadMore(); //加载完成;
            return;
        }
        // Pre-increment: after a refresh pageNo is 1, so the first load-more requests page 2 and
        // the next requests page 3; the counter moves before the request is made.
        presenter.loadMoreUserMessages(++pageNo);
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
        // Unlike showLoading, load-more is not finished here; the empty view appears only when no
        // rows are listed.
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        if (listAdapter.getInfos().size() == 0){
            showEmpty2();
        }

    }

    @Override
    public void hideLoading()
    {
        // appendMessages and refreshFromStart call setEnableLoadMore(true) again, so this holds
        // only until the next page is appended or the list is refreshed.
        refreshLayout.setEnableLoadMore(false);//是否开启上拉加载功能
        refreshLayout.finishLoadMore(); //加载完成;
    }

    @Override
    public void showEmpty2()
    {
        // Only shows the empty view; the list and the refresh state are left as they are.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessages(List<Message> datas)
    {
        // Replaces the whole list and hides the empty view; unlike the system list, paging is
        // re-enabled in refreshFromStart, not here.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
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
