/*
 * Shows the comments on one info and lets the user like them or post a new one, with the presenter
 * doing the requests and reporting back through the CommentContract.View methods. Three things
 * replace the whole list with the newest page: the first load, a pull-down, and a submit that
 * comes back auto-audited. Scrolling down to the end of the list asks for the page after the last
 * comment shown, and loadingMore blocks a second request until a result or an error returns. The
 * adapter's comments list is the shared state that loadMore, the empty label, the like callback
 * and the rows all read.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论: the comments on an info, newest first; pull down for the newest page, scroll to the end
 * for older ones. A comment can be liked, and a new one written below.
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    /**
     * Keys of the extras that start() writes; initView() reads back INFO_ID and RESOURCE_ID.
     */
    private static final String INFO_ID = "INFO_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String TYPE = "TYPE";
    /**
     * Site id sent with every refresh, load-more and like request from this screen.
     */
    private static final String SITE_ID = "YOUR_SITE_ID";

    private SmartRefreshLayout refreshLayout;
    private TextView emptyTv;
    private EditText commentEt;
    private CommentAdapter adapter = new CommentAdapter();
    private String infoId;
    private String resourceId;
    /**
     * Set when an older page is requested and cleared by showComments, showMoreComments and
     * showError; scroll events keep firing at the bottom, so without it one swipe could send
     * several identical requests.
     */
    private boolean loadingMore;

    public static void start(Activity activity, String infoId, String resourceId, String type) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(INFO_ID, infoId);
        intent.putExtra(RESOURCE_ID, resourceId);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    protected void initView() {
        // Read before any listener is set, because the refresh, load-more and submit calls all
        // send these values.
        infoId = getIntent().getStringExtra(INFO_ID);
        resourceId = getIntent().getStringExtra(RESOURCE_ID);
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle("评论");
        topBar.setOnLeftClickListener(this::onBackPressed);
        refreshLayout = findViewById(R.id.comment_refresh);
        emptyTv = findViewById(R.id.comment_empty_tv);
        commentEt = findViewById(R.id.comment_et);
        RecyclerView commentRv = findViewById(R.id.comment_rv);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(adapter);
        commentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 keeps upward scrolls out; canScrollVertically(1) is false once the last
                // row is fully shown, so this fires again on each further downward event there,
                // and loadMore() filters the repeats.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Same request as loadData(), so a pull-down drops the appended older pages and shows only
        // the newest one again.
        refreshLayout.setOnRefreshListener(layout -> presenter.refreshComments(SITE_ID, infoId, ""));
        findViewById(R.id.comment_send_tv).setOnClickListener(v -> submit());
    }

    @Override
    protected void loadData() {
        presenter.refreshComments(SITE_ID, infoId, "");
    }

    private void loadMore() {
        // With nothing listed there is no last comment to page from, so the first page must come
        // from a refresh.
        if (loadingMore || adapter.comments.isEmpty()) {
            return;
        }
        loadingMore = true;
        // The list is newest first, so the last row is the oldest shown; with rows A, B, C shown,
        // C's hashcode and timestamp ask for what comes after C.
        CommentBean last = adapter.comments.get(adapter.comments.size() - 1);
        presenter.loadMoreComments(SITE_ID, infoId, last.getHashcode(), last.getTimestamp());
    }

    private void submit() {
        // Trimmed so input of only spaces counts as empty and gets the toast instead of a request.
        String content = commentEt.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        // The input is not cleared here; showSubmitResult clears it, so on an error the typed text
        // stays for another try.
        presenter.submitComment(infoId, resourceId, content, "", "");
    }

    @Override
    public void showComments(List<CommentBean> comments) {
        refreshLayout.finishRefresh();
        loadingMore = false;
        // The page is copied into a fresh list the adapter owns, so the later addAll appends to
        // that copy and not to the list the presenter passed in.
        adapter.comments = new ArrayList<>(comments);
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(View.GONE);
    }

    @Override
    public void showMoreComments(List<CommentBean> comments) {
        loadingMore = false;
        // Appended after the current rows, which keeps the list in newest-first order; the cursor
        // for the next request is then the last of these.
        adapter.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    /**
     * No older page: further scrolling asks no more.
     */
    @Override
    public void showEmptyComments() {
        // The label only shows when nothing at all is listed; at the end of paging with rows shown
        // it stays hidden.
        emptyTv.setVisibility(adapter.comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLikeSuccess(int position) {
        // position is the adapter index captured when the like was tapped; the count is raised
        // here by one (4 becomes "赞 5") and only that row is redrawn, with no reload.
        CommentBean comment = adapter.comments.get(position);
        comment.setGoodnum(comment.getGoodnum() + 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showSubmitResult(String message, boolean autoAudit) {
        ToastUtils.showShort(message);
        commentEt.setText("");
        // An audited comment is shown at once; one waiting for review is not listed yet.
        if (autoAudit) {
            presenter.refreshComments(SITE_ID, infoId, "");
        }
    }

    @Override
    public void showError(String message) {
        // Cleared so the next scroll to the bottom can try the older page again.
        loadingMore = false;
        ToastUtils.showShort(message);
    }

    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
        // Same empty-label rule as showEmptyComments, applied when a refresh ends without a new
        // list.
        emptyTv.setVisibility(adapter.comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Inner class, so the activity reads and replaces its private comments field directly; that
     * field must stay a mutable list because showMoreComments appends to it.
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CommentBean> comments = new ArrayList<>();

        @Override
        public int getItemCount() {
            return comments.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the row's views are
            // looked up by id on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.comment_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommentBean comment = comments.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.comment_user_tv)).setText(comment.getUsername());
            ((TextView) item.findViewById(R.id.comment_content_tv)).setText(comment.getContent());
            ((TextView) item.findViewById(R.id.comment_time_tv)).setText(comment.getTime());
            TextView likeTv = item.findViewById(R.id.comment_like_tv);
            likeTv.setText("赞 " + comment.getGoodnum());
            // The listener is set again on each bind so it captures this row's comment;
            // getAdapterPosition() is read at tap time, so the index sent with the like is the
            // row's current one.
            likeTv.setOnClickListener(v -> presenter.likeComment(SITE_ID, comment.getCommentid(),
                    comment.getGoodnum(), holder.getAdapterPosition()));
        }
    }
}
