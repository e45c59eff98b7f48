/*
 * A frame holding a centred spinner and a full-size empty view. showLoading and showEmpty make the
 * frame visible and show exactly one of the two. hideView hides only the frame and leaves the
 * children as they were, to be reset by the next show call.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.eldero.android.expection.EmptyExpection;

/**
 * Covers a list while it loads (a spinner) or when it has nothing to show (the empty view);
 * hideView uncovers it.
 */
public class JmStatusView extends FrameLayout {

    private final ProgressBar loadingView;
    private final EmptyExpection emptyView;

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new EmptyExpection(context);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both children start hidden, while the frame keeps whatever visibility the layout gave
        // it, so it shows nothing until a show method runs.
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void hideView() {
        setVisibility(GONE);
    }
}
