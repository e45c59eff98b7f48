/*
 * Displays a paged news list for one column. start() packs a title and column id into an Intent;
 * initData reads them back, sets the title and fetches page 1. The scroll listener in initView
 * fetches the next page once the list rests at its bottom. loadNews sends the column id and the
 * current pageNo through ApiClient, and its callback parses data.infos into InfoBean items: page 1
 * replaces the adapter contents and later pages are appended. The loading and hasMore fields are
 * shared between the scroll listener and the callback, so no page request starts while one is
 * pending, and paging stops after an empty page.
 */
package com.eldero.android.product.jst.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.jst.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the news list for the column passed in through start(). The first page replaces the list;
 * later pages are appended to it.
 */
public class NewsListActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.ll_load)
    LinearLayout ll_load;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    private NewsListAdapter adapter;
    /**
     * Sent as the page number on each request. It starts at 1; scrolling to the end of the list
     * asks for the next page, until a page comes back empty.
     */
    private int pageNo = 1;
    private String colId;
    /**
     * True from the moment a request is sent until either callback runs; the scroll listener reads
     * it to skip scroll events that arrive while a request is pending.
     */
    private boolean loading = false;
    private boolean hasMore = true;

    /**
     * Opens this screen; "title" and "colId" are the extra keys that initData reads back.
     */
    public static void start(Activity activity, String title, String colId) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("colId", colId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.news_list_activty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            colId = intent.getStringExtra("colId");
            String title = intent.getStringExtra("title");
            titleTv.setText(title);
            // pageNo is still at its initial 1 here, so this result replaces whatever the adapter
            // holds.
            loadNews(colId);
        }
    }

    @Override
    protected void initView() {
        backIv.setOnClickListener(this::onBackClick);
        adapter = new NewsListAdapter();
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(adapter);
        listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    // pageNo is advanced before the request so that loadNews sends the new page
                    // number, and onFail rolls it back; for example, resting at the end while on
                    // page 2 sends pageNo 3.
                    pageNo++;
                    loadNews(colId);
                }
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadNews(String colId) {
        Map<String, String> params = new HashMap<>();
        params.put("colId", colId);
        params.put("mobileId", "YOUR_MOBILE_ID");
        params.put("siteId", "YOUR_SITE_ID");
        params.put("pageNo", pageNo + "");
        // Set before the asynchronous call so that scroll events during the request are ignored.
        loading = true;
        ApiClient.requestInterface("jmportalnzjk", "componentInfos", params, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
                loading = false;
                // Undoes the scroll listener's increment, so the next scroll to the end asks for
                // the same page again; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                ll_load.setVisibility(View.GONE);
                nodata_tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                loading = false;
                ll_load.setVisibility(View.GONE);
                nodata_tv.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.optJSONObject("data");
                    if (data == null) {
                        // A response without a data object returns here and leaves the list and
                        // hasMore unchanged.
                        return;
                    }
                    JSONArray infos = data.optJSONArray("infos");
                    List<InfoBean> infoBeans = new ArrayList<>();
                    // A missing infos array counts as an empty page, which the hasMore check below
                    // treats as the end of paging.
                    for (int i = 0; infos != null && i < infos.length(); i++) {
                        JSONObject jsonObject = infos.optJSONObject(i);
                        InfoBean item = new InfoBean();
                        item.setInfoId(jsonObject.optString("iid", ""));
                        item.setInfoTitle(jsonObject.optString("title", ""));
                        item.setSource(jsonObject.optString("source", ""));
                        item.setImageUrl(jsonObject.optString("firstPicPath", ""));
                        item.setTime(jsonObject.optString("createTime", ""));
                        item.setInfoContentType(jsonObject.optString("infoContentType", ""));
                        // Every item from this endpoint gets info type "1", whatever the response
                        // holds.
                        item.setInfoType("1");
                        item.setColumnId(jsonObject.optString("colId", ""));
                        item.setUrl(jsonObject.optString("url", ""));
                        infoBeans.add(item);
                    }
                    // An empty page sets hasMore false, so the scroll listener stops incrementing
                    // pageNo and sends no further requests.
                    hasMore = infoBeans.size() > 0;
                    if (pageNo == 1) {
                        adapter.setItems(infoBeans);
                    } else {
                        adapter.addItems(infoBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response shows the no-data text; loading was already cleared
                    // above, so a later scroll can still send a request.
                    nodata_tv.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
