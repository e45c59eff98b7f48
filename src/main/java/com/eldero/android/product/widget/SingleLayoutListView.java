/*
 * Extends ListView with a pull-down header that starts a refresh and an optional footer that loads
 * more rows, each run by its own small state machine in refreshState and footerState. onTouchEvent
 * measures how far a drag from the top row has travelled and moves the header through pull,
 * release and refreshing states. onScroll and onScrollStateChanged detect when the footer row
 * comes into view and start a load. Work goes to RefreshListener and LoadMoreListener, and the
 * host must call onRefreshSuccess or resetFooter when that work ends, because until then the view
 * stays busy and ignores new pulls or loads.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//可下拉刷新List
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both state fields share these constants. For the header, DONE hides it, PULL_To_REFRESH
     * follows a short drag, RELEASE_To_REFRESH means the drag passed the threshold and REFRESHING
     * shows progress. For the footer, PULL_To_REFRESH means a load is running, REFRESHING shows
     * click-to-load text, DONE is the idle auto-load state with hidden text, and LOADING shows
     * failure text.
     */
    private final static int RELEASE_To_REFRESH = 0;
    private final static int PULL_To_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
    private final static int LOADING = 4;

    private int firstVisibleItem;//第一个可见条目的索引号
    /**
     * Holds totalItemCount - 2 and is compared with lastVisibleItem in onScrollStateChanged to
     * detect the end of the list.
     */
    private int bottomLimit;
    private int lastVisibleItem;//最后一个可见条目的position

    private LinearLayout headerView;
    private View footerView;
    private TextView tipsText;
    private TextView lastUpdatedText;
    private TextView loadMoreText;
    private ImageView arrowImage;
    private ProgressBar headProgress;
    private ProgressBar footerProgress;

    private String label;
    private int headerWidth;
    /**
     * The header's measured natural height. A top padding of minus this value hides the header,
     * and the drag threshold is compared against it.
     */
    private int headerHeight;
    private int startY;//指针Y坐标
    /**
     * True while the current gesture is tracking a pull that began with the first row visible;
     * ACTION_UP and startRefresh clear it.
     */
    private boolean isPulling;
    private int refreshState;
    private int footerState;
    private boolean canRefresh = false;
    private boolean doRefreshOnUIChanged = false;//是否在动态变化时刷新
    private boolean canLoadMore = false;//是否加载更多
    private boolean autoLoadMore = false;//自动加载更多数据
    private boolean loadFailed = false;//是否加载失败
    /**
     * Set when the arrow flips up on reaching RELEASE_To_REFRESH, so only a later drop back to
     * PULL_To_REFRESH plays the flip-down animation.
     */
    private boolean needsArrowReset;
    private boolean canScrollDown;
    private boolean moveToFirstAfterRefresh = false;//刷新后是否回到顶部
    private LayoutInflater inflater;
    private RotateAnimation rotateUpAnim;
    private RotateAnimation rotateDownAnim;
    private RefreshListener refreshListener;
    private LoadMoreListener loadListener;

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("InflateParams")
    private void initFooter() {
        footerView = inflater.inflate(R.layout.pull_refresh_footer, null);
        footerView.setVisibility(VISIBLE);
        footerProgress = footerView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = footerView.findViewById(R.id.load_more);
        footerView.setOnClickListener(this::onFooterClick);
        addFooterView(footerView);
        // Picks the starting footer state by the same rule as resetFooter, but does not call
        // updateFooterState, so the footer views keep their layout values until the next update.
        if (autoLoadMore) {
            if (loadFailed) {
                footerState = LOADING;
            } else {
                footerState = DONE;
            }
        } else {
            footerState = REFRESHING;
        }
    }

    @SuppressLint("InflateParams")
    private void initHeader() {
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_refresh_header_one, null);
        arrowImage = headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        headProgress = headerView.findViewById(R.id.head_progressBar);
        tipsText = headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = headerView.findViewById(R.id.head_lastUpdatedTextView);
        // The header is measured before it is attached so its height is known at once; the
        // negative top padding then slides it fully out of view, for example -150 for a 150 px
        // header.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added as non-selectable, so it counts as position 0 in scroll callbacks but cannot be
        // clicked as a row.
        addHeaderView(headerView, null, false);
        refreshState = DONE;
        // Runs in DONE, which uses no animations; this matters because init creates the rotate
        // animations only after initHeader returns.
        updateHeaderState();
    }

    //更新foot状态
    private void updateFooterState() {
        // Does nothing while load-more is off, so the footer views keep whatever they last showed.
        if (canLoadMore) {
            switch (footerState) {
                case PULL_To_REFRESH:
                    String loadingStr = getResources().getString(R.string.pull_doing_end_refresh);
                    // The text comparison skips redoing views that triggerLoadMore has just set.
                    if (!loadMoreText.getText().equals(loadingStr)) {
                        loadMoreText.setText(R.string.pull_doing_end_refresh);
                        loadMoreText.setVisibility(View.VISIBLE);
                        footerProgress.setVisibility(VISIBLE);
                        footerView.setPadding(0, 20, 0, 20);
                    }
                    break;
                case REFRESHING:
                    loadMoreText.setText(R.string.pull_end_click_load_more);
                    loadMoreText.setVisibility(VISIBLE);
                    footerProgress.setVisibility(GONE);
                    footerView.setVisibility(VISIBLE);
                    break;
                case DONE:
                    loadMoreText.setText(R.string.pull_end_load_more);
                    loadMoreText.setVisibility(INVISIBLE);
                    footerProgress.setVisibility(GONE);
                    footerView.setVisibility(VISIBLE);
                    footerView.setPadding(0, 20, 0, 20);
                    break;
                case LOADING:
                    loadMoreText.setText(R.string.pull_load_failed);
                    loadMoreText.setVisibility(VISIBLE);
                    footerProgress.setVisibility(GONE);
                    footerView.setVisibility(VISIBLE);
                    footerView.setPadding(0, -10, 0, -10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows refreshState in the header views. Callers set the state first and then call this.
     * RELEASE_To_REFRESH restarts the flip-up animation on each call, so onTouchEvent calls it
     * only on state changes.
     */
    private void updateHeaderState() {
        switch (refreshState) {
            case RELEASE_To_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                headProgress.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUpAnim);
                tipsText.setText(R.string.pull_release_refresh);
                break;
            case PULL_To_REFRESH:
                headProgress.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                if (needsArrowReset) {
                    needsArrowReset = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDownAnim);
                }
                tipsText.setText(R.string.pull_down_refresh);
                break;
            case REFRESHING:
                showHeaderLoading();
                break;
            case DONE:
                // Resetting the top padding here hides the header again after a pull or a refresh.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                headProgress.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.pull_refresh_arrow);
                tipsText.setText(R.string.pull_down_refresh);
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void showHeaderLoading() {
        // Zero top padding shows the header at its full natural height for the whole refresh.
        headerView.setPadding(0, 0, 0, 0);
        headProgress.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        tipsText.setText(R.string.pull_doing_head_refresh);
        lastUpdatedText.setVisibility(View.VISIBLE);
    }

    /**
     * The inflater must exist before initHeader runs. This view registers itself as its own scroll
     * listener, so a later setOnScrollListener call from a host would replace it and stop
     * load-more detection.
     */
    private void init(Context context) {
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        setOnLongClickListener(null);
        inflater = LayoutInflater.from(context);
        initHeader();
        setOnScrollListener(this);
        // Passing 0 selects the 250 ms fallback inside initAnimations, which also applies to any
        // negative value.
        initAnimations(0);
    }

    private void initAnimations(int animMills) {
        if (animMills <= 0) {
            animMills = 250;
        }
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Turns the arrow half a turn about its own center, and fillAfter keeps it pointing the
        // new way once the animation ends.
        rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setInterpolator(linearInterpolator);
        rotateUpAnim.setDuration(animMills);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setInterpolator(linearInterpolator);
        rotateDownAnim.setDuration(animMills);
        rotateDownAnim.setFillAfter(true);
    }

    /**
     * A footer tap starts a load unless one is already running, and, when pull-to-refresh is on,
     * also not while the header is refreshing, so the two never run together.
     */
    private void onFooterClick(View v) {
        if (canLoadMore) {
            if (canRefresh) {
                if (footerState != PULL_To_REFRESH && refreshState != REFRESHING) {
                    footerState = PULL_To_REFRESH;
                    triggerLoadMore();
                    updateFooterState();
                }
            } else {
                if (footerState != PULL_To_REFRESH) {
                    footerState = PULL_To_REFRESH;
                    triggerLoadMore();
                    updateFooterState();
                }
            }
        }
    }

    //计算组件高度
    private void measureView(View child) {
        // Measures a view that has not been laid out yet; with no layout params it assumes
        // match-parent width and wrap-content height.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int childHeightSpec;
        int lpHeight = p.height;
        // A positive fixed height is measured exactly. wrap_content and match_parent are negative
        // constants, so they are measured unspecified and the view reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Shows the loading text and spinner, then calls the listener; without a listener nothing
     * happens here.
     */
    private void triggerLoadMore() {
        if (loadListener != null) {
            loadMoreText.setText(R.string.pull_doing_end_refresh);
            loadMoreText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(VISIBLE);
            loadListener.onLoadMore();
        }
    }

    private void triggerRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public String getLabel() {
        return label;
    }

    //重置FooterView状态
    public void resetFooter() {
        // The host calls this after a load finishes, having set loadFailed first if the load
        // failed. It leaves the busy state, so reaching the end or tapping the footer can load
        // again.
        if (autoLoadMore) {
            if (loadFailed) {
                footerState = LOADING;
            } else {
                footerState = DONE;
            }
        } else {
            footerState = REFRESHING;
        }
        updateFooterState();
    }

    //刷新完成，更新刷新时间
    @SuppressLint("SetTextI18n")
    public void onRefreshSuccess() {
        // Until the host calls this, refreshState stays REFRESHING and onTouchEvent ignores new
        // pulls; the timestamp uses the pattern yyyy-MM-dd HH:mm.
        refreshState = DONE;
        lastUpdatedText.setText(getResources().getString(R.string.pull_recently_modified) +
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        updateHeaderState();
        if (moveToFirstAfterRefresh) {
            //刷新完成后回到第一个位置
            this.firstVisibleItem = 0;
            // Setting firstVisibleItem directly lets a new pull start at once, before the next
            // onScroll reports the new position.
            setSelection(0);
        }
    }

    public void startRefresh() {
        // Starts a refresh without a gesture: it shows the header fully, calls the listener and
        // drops any pull that was half tracked.
        refreshState = REFRESHING;
        updateHeaderState();
        triggerRefresh();
        isPulling = false;
        needsArrowReset = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstIndex, int visibleItemCount, int totalItemCount) {
        // Both derived values subtract 2, so they are equal exactly when firstIndex +
        // visibleItemCount == totalItemCount, which means the last row (the footer, when present)
        // is on screen. Example: a header, 20 rows and a footer make 22 items; with first 12 and
        // visible 10, both values come to 20.
        this.firstVisibleItem = firstIndex;
        //滚动获得最后一个可见条目的position
        lastVisibleItem = firstIndex + visibleItemCount - 2;
        //最后一个条目的position
        bottomLimit = totalItemCount - 2;
        this.canScrollDown = totalItemCount > visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 首先一个条件是必须建立在canLoadMore为true上的
        if (canLoadMore) {
            //是否应该加载更多数据
            boolean shouldLoadMore = (lastVisibleItem == bottomLimit) && scrollState == OnScrollListener.SCROLL_STATE_IDLE && footerState != PULL_To_REFRESH;
            // Runs only when the list has stopped at its end and no load is running. In auto mode
            // with no failure it loads at once, unless pull-to-refresh is on and the header is
            // refreshing. Otherwise it shows the click-to-load or failure text and waits for a
            // footer tap.
            if (shouldLoadMore) {//进行加载更多数据
                if (autoLoadMore && !loadFailed) {
                    if (canRefresh) {
                        if (refreshState != REFRESHING) {
                            footerState = PULL_To_REFRESH;
                            triggerLoadMore();
                            updateFooterState();
                        }
                    } else {
                        footerState = PULL_To_REFRESH;
                        triggerLoadMore();
                        updateFooterState();
                    }
                } else {
                    if (loadFailed) {
                        footerState = LOADING;
                    } else {
                        footerState = REFRESHING;
                    }
                    updateFooterState();
                }
            }
        } else {
            //当不允许加载更多时候，移除FooterView
            if (footerView != null && footerView.getVisibility() == VISIBLE) {
                // The footer is removed on the next scroll state change after load-more is turned
                // off, and the visibility check stops this from running twice. Turning load-more
                // back on adds a new footer through setCanLoadMore, because the count is then
                // zero.
                footerView.setVisibility(GONE);
                removeFooterView(footerView);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 首先一个条件是必须建立在canRefresh为true上的
        if (canRefresh) {
            // While a load-more is running, the pull logic is skipped and the event goes straight
            // to ListView.
            if (canLoadMore) {
                if (footerState == PULL_To_REFRESH) {
                    return super.onTouchEvent(event);
                }
            }
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //第一条可见的item为0时，记录起始位置，可能需要刷新
                    if (this.firstVisibleItem == 0 && !isPulling) {
                        isPulling = true;
                        startY = (int) event.getY();
                    } else if (this.firstVisibleItem == 0) {
                        startY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    // A pull is tracked only once a move happens with the first row visible;
                    // startY then becomes the origin of the drag.
                    if (!isPulling && this.firstVisibleItem == 0) {
                        isPulling = true;
                        this.startY = tempY;
                    }
                    if (refreshState != REFRESHING && isPulling) {//当刷新的时候不能再次进行刷新
                        if (refreshState == RELEASE_To_REFRESH) {//当刷新显示为松开刷新的时候
                            setSelection(0);//滚动到可见范围的第一个一条
                            if (((tempY - startY) / 3 < headerHeight) && (tempY - startY) > 0) {//开始下拉刷新
                                refreshState = PULL_To_REFRESH;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) {//没有下拉距离，恢复初始状态
                                refreshState = DONE;
                                updateHeaderState();
                            }
                        }
                        if (refreshState == PULL_To_REFRESH) {//当下拉到一定距离后显示松开刷新
                            setSelection(0);
                            // The drag is divided by 3, so the header moves at a third of finger
                            // speed. Example with a 150 px header: a 300 px drag gives 100 and
                            // stays PULL_To_REFRESH, while a 450 px drag gives 150 and reaches
                            // RELEASE_To_REFRESH.
                            if (((tempY - startY) / 3) >= headerHeight) {
                                refreshState = RELEASE_To_REFRESH;
                                needsArrowReset = true;
                                updateHeaderState();
                            } else if (tempY - startY <= 0) {//没有下拉距离，恢复初始状态
                                refreshState = DONE;
                                updateHeaderState();
                            }
                        }
                        // A drag that starts from DONE becomes PULL_To_REFRESH on its first
                        // downward move, and the padding lines below then apply in the same event.
                        if (refreshState == DONE && tempY - startY > 0) {//数据初始状况
                            refreshState = PULL_To_REFRESH;
                            updateHeaderState();
                        }
                        if (refreshState == PULL_To_REFRESH) {
                            // Top padding grows from -headerHeight by a third of the drag.
                            // Example: a 150 px header and a 300 px drag give -150 + 100 = -50, so
                            // 100 px of the header show.
                            headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);//随下拉距离调整header的padding
                        }
                        if (refreshState == RELEASE_To_REFRESH) {
                            // Past the threshold the same formula gives positive padding, which
                            // leaves a gap above the header.
                            headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing below the threshold hides the header. Releasing past it starts the
                    // refresh, which lasts until onRefreshSuccess.
                    if (refreshState != REFRESHING) {
                        if (refreshState == PULL_To_REFRESH) { //刚下拉就释放了
                            refreshState = DONE;
                            updateHeaderState();
                        }
                        if (refreshState == RELEASE_To_REFRESH) {//松开后开始刷新
                            refreshState = REFRESHING;
                            updateHeaderState();
                            triggerRefresh();//执行触发刷新
                        }
                    }
                    isPulling = false;
                    needsArrowReset = false;
                    break;
                default:
                    break;
            }
        }
        // The event is passed on in every path, so normal list scrolling keeps working alongside
        // the pull handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Refreshes each time the window regains focus while the flag is set.
        if (doRefreshOnUIChanged && hasWindowFocus) {
            startRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setAdapter(BaseAdapter adapter) {
        lastUpdatedText.setText(getResources().getString(R.string.pull_recently_modified) +
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        super.setAdapter(adapter);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    //设置是否可加载更多，需要时添加FooterView
    public void setCanLoadMore(boolean canLoadMore) {
        // Adds the footer only when none exists. Setting false does not remove the footer here;
        // onScrollStateChanged does that on the next scroll.
        this.canLoadMore = canLoadMore;
        if (this.canLoadMore && getFooterViewsCount() == 0) {
            initFooter();
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
        this.doRefreshOnUIChanged = doRefreshOnUIChanged;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.moveToFirstAfterRefresh = moveToFirstItemAfterRefresh;
    }

    /**
     * Turns load-more on through setCanLoadMore(true), which adds the footer if none exists. Null
     * is ignored and keeps the previous listener.
     */
    public void setOnLoadListener(LoadMoreListener onLoadListener) {
        if (onLoadListener != null) {
            this.loadListener = onLoadListener;
            setCanLoadMore(true);
        }
    }

    /**
     * Null is ignored; a non-null listener also turns pull-to-refresh on, the same as
     * setCanRefresh(true).
     */
    public void setOnRefreshListener(RefreshListener onRefreshListener) {
        if (onRefreshListener != null) {
            this.refreshListener = onRefreshListener;
            this.canRefresh = true;
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
