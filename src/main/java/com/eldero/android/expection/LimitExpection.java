/*
 * A TextView preset like the empty view, showing the complat_limit string. It passes taps on
 * itself to an optional OnRefreshListener, so the page can try loading again.
 */
package com.eldero.android.expection;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * The view shown when a page could not be loaded; a tap on it asks the page to load again.
 */
public class LimitExpection extends TextView {

    /**
     * Null until set; taps are then ignored.
     */
    private OnRefreshListener onRefreshListener;

    public LimitExpection(Context context) {
        this(context, null);
    }

    public LimitExpection(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so these replace matching attributes from the layout.
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText(R.string.complat_limit);
        // The view listens to its own clicks. A click listener set later from outside replaces
        // this one, and taps then stop reaching onRefreshListener.
        setOnClickListener(this::onTapped);
    }

    private void onTapped(View view) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Only one listener is kept; passing null turns the refresh off.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
