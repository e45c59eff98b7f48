/*
 * Shows a column's infos page by page in a RecyclerView laid out by vlayout. initView reads the
 * column id and refresh switch from the arguments. It builds a DelegateAdapter from the header
 * sections followed by the list section, and wires pull-to-refresh and scrolling to the end to
 * loadPage. loadPage asks InfoListModel for a page, parses it with InfoListParser, and replaces
 * the list for page 1 or appends otherwise. addHeaderAdapters and createListAdapter run during
 * initView, onFirstPage runs after page 1 arrives, and openInfo runs on a tap. The loading, pageNo
 * and hasMore fields keep requests one at a time and stop paging at the end.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通信息列表: the infos of a column (or of a topic), page by page. Pull down reloads the first
 * page; scrolling to the end loads the next one. A tap opens the info by its type.
 */
public class InfoListNewFragment extends BaseFragment {

    /**
     * Keys under which buildArgs stores the arguments.
     */
    public static final String COLUMN_ID = "COLUMN_ID";
    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    public static final String FROM_TOP_MENU = "FROM_TOP_MENU";
    public static final String HIDE_REFRESH = "HIDE_REFRESH";
    public static final String TITLE = "TITLE";

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView infoRv;
    protected EmptyExpection nodataExp;

    /**
     * Sent as the column to request. For a topic instance it holds the topic id, and it stays
     * empty if there are no arguments.
     */
    protected String columnId = "";
    protected InfoListNewAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    private InfoListModel infoListModel = new InfoListModel();
    /**
     * The last page that loaded successfully; a scroll to the end asks for pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * True while a request is out; loadPage returns at once while it is set.
     */
    private boolean loading;
    /**
     * Turns false once a page comes back empty. This stops pages above 1 until a page 1 brings
     * infos again.
     */
    private boolean hasMore = true;

    public static InfoListNewFragment newInstance(String columnId, String contentType, int fromTopMenu, boolean hideRefresh) {
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(buildArgs(columnId, contentType, "", fromTopMenu, hideRefresh));
        return fragment;
    }

    /**
     * 专题信息列表: the infos of topic ztId.
     */
    public static InfoListNewFragment newTopicInstance(String ztId, String title, int fromTopMenu) {
        InfoListNewFragment fragment = new InfoListNewFragment();
        // The topic id goes in as the column id, with an empty content type and refresh left
        // enabled.
        fragment.setArguments(buildArgs(ztId, "", title, fromTopMenu, false));
        return fragment;
    }

    protected static Bundle buildArgs(String columnId, String contentType, String title, int fromTopMenu, boolean hideRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(COLUMN_ID, columnId);
        bundle.putString(CONTENT_TYPE, contentType);
        bundle.putString(TITLE, title);
        bundle.putInt(FROM_TOP_MENU, fromTopMenu);
        bundle.putBoolean(HIDE_REFRESH, hideRefresh);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.infolist_refresh);
        infoRv = view.findViewById(R.id.infolist_rv);
        nodataExp = view.findViewById(R.id.nodata_exp);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The refresh switch is only changed when arguments exist; otherwise the layout's own
            // setting stays.
            columnId = bundle.getString(COLUMN_ID, "");
            refreshLayout.setEnableRefresh(!bundle.getBoolean(HIDE_REFRESH, false));
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        // Sections are added in screen order, so headers go before the list and appear above it.
        addHeaderAdapters(adapters);
        listAdapter = createListAdapter();
        // The listener is attached to whatever createListAdapter returned, so a subclass's adapter
        // gets it too.
        listAdapter.setOnItemClickListener((info, position) -> openInfo(info));
        adapters.add(listAdapter);
        delegateAdapter.setAdapters(adapters);
        infoRv.setAdapter(delegateAdapter);

        // Pull-down always asks for page 1; if a request is already out, loadPage drops the call.
        refreshLayout.setOnRefreshListener(layout -> loadPage(1));
        infoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means scrolling down, and canScrollVertically(1) false means the bottom
                // is reached. This can fire many times at the bottom, and the loading flag keeps
                // it to one request.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadPage(pageNo + 1);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadPage(1);
    }

    /**
     * Sections shown above the list.
     */
    protected void addHeaderAdapters(List<DelegateAdapter.Adapter> adapters) {
    }

    /**
     * A white linear list by default; subclasses return another helper or row layout.
     */
    protected InfoListNewAdapter createListAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        return new InfoListNewAdapter(helper, getActivity());
    }

    /**
     * The first page has arrived (it may be empty).
     */
    protected void onFirstPage(List<InfoBean> infos) {
    }

    protected void openInfo(InfoBean info) {
        ListIntentMethod.openInfoItem(getActivity(), info, "");
    }

    /**
     * A further page is asked for only after the last one brought infos, and one at a time.
     */
    private void loadPage(int page) {
        // Example: if pageNo is 3 and page 3 came back empty, hasMore is false, so loadPage(4)
        // from a scroll returns at once. Page 1 only waits for a request already out.
        if (loading || (page > 1 && !hasMore)) {
            return;
        }
        loading = true;
        infoListModel.requestInfoList(columnId, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // Cleared before the isAdded check so the flag is reset even when the rest is
                // skipped.
                loading = false;
                // The fragment has left its activity, so its views are not touched.
                if (!isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                List<InfoBean> infos = new InfoListParser().parseList(response);
                // pageNo moves only on success, so after a failure the same page is asked for
                // again on the next scroll.
                pageNo = page;
                // An empty page is taken as the end of the list.
                hasMore = infos.size() > 0;
                if (page == 1) {
                    // The list is set before onFirstPage, so a subclass hook runs with the list
                    // already showing these infos.
                    listAdapter.setList(infos);
                    onFirstPage(infos);
                    nodataExp.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    listAdapter.addList(infos);
                }
            }

            @Override
            public void onFail(int code, String message) {
                loading = false;
                if (!isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // A failed refresh keeps any rows already shown; the empty view appears only when
                // nothing is listed.
                if (page == 1 && listAdapter.getItemCount() == 0) {
                    nodataExp.setVisibility(View.VISIBLE);
                }
                // The message is shown for every failure, on any page.
                ToastUtils.showShort(message);
            }
        });
    }
}
