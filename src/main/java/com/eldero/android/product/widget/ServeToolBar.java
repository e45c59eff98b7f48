/*
 * The constructor builds both children in code, so a layout supplies only the outer bar. First
 * comes a 48dp square back icon that starts hidden, then a rounded grey search field that takes
 * all remaining width. Clicks go through private handlers to whichever listener is set at the
 * moment of the click. Listeners can therefore be set or replaced at any time after construction,
 * and with no listener a click does nothing.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Top bar of the service and news pages: a back button (shown once a back listener is set) and a
 * search box that opens the search page through the search listener.
 */
public class ServeToolBar extends LinearLayout {

    private final AppCompatImageView backImage;
    private final TextView searchText;
    private OnBackClickListener backClickListener;
    private OnSearchClickListener searchClickListener;

    public ServeToolBar(Context context) {
        this(context, null);
    }

    public ServeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The back icon gets a 48dp square, and ScaleType CENTER keeps the image at its own size
        // inside it.
        int size = dp(48);
        backImage = new AppCompatImageView(context);
        backImage.setImageResource(R.drawable.abc_ic_ab_back_material);
        backImage.setColorFilter(Color.parseColor("#333333"));
        backImage.setScaleType(AppCompatImageView.ScaleType.CENTER);
        backImage.setVisibility(GONE);
        backImage.setOnClickListener(this::onBackClick);
        addView(backImage, new LayoutParams(size, size));

        // This is a plain TextView, not an edit box. The hint is shown but nothing can be typed; a
        // tap only reports a search click.
        searchText = new TextView(context);
        searchText.setHint(R.string.toolbar_search_hint);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchText.setGravity(Gravity.CENTER_VERTICAL);
        searchText.setPadding(dp(14), 0, dp(14), 0);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#F2F2F2"));
        box.setCornerRadius(dp(16));
        searchText.setBackground(box);
        searchText.setOnClickListener(this::onSearchClick);
        // Width 0 with weight 1 gives the search box all the width left after the back icon and
        // its 12dp margins.
        LayoutParams searchParams = new LayoutParams(0, dp(32), 1);
        searchParams.leftMargin = dp(12);
        searchParams.rightMargin = dp(12);
        addView(searchText, searchParams);
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 14dp at density
        // 1.75 is 24.5, which becomes 25.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onBackClick(View view) {
        if (backClickListener != null) {
            backClickListener.onBack();
        }
    }

    private void onSearchClick(View view) {
        if (searchClickListener != null) {
            searchClickListener.onSearch();
        }
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
        // Visibility follows the listener, so passing null hides the back button again.
        backImage.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        searchClickListener = listener;
    }

    public interface OnBackClickListener {
        void onBack();
    }

    public interface OnSearchClickListener {
        void onSearch();
    }
}
