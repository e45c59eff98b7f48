/*
 * Shows a paged banner whose ViewPager is inset by side margins with clipping turned off, so
 * neighbouring pages show at the edges, with a row of dots marking the current page. setPages
 * copies the data, builds one dot per item, installs a fresh adapter that asks the stored creator
 * for a holder per page, and resets the dots to the first. start and pause drive a main-thread
 * runnable that turns one page every DELAY_MS and reposts itself. Detaching from the window pauses
 * it.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MzBannerViewCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner whose current page is shown in the middle with the edges of its neighbours beside it;
 * pages are made by the creator given to setPages and turn by themselves once started.
 */
public class MZBannerView extends FrameLayout {

    /**
     * Milliseconds from start to the first turn, and between later turns.
     */
    private static final long DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> pages = new ArrayList<>();
    private MZHolderCreator creator;
    /**
     * Set by start and cleared by pause; turnPage checks it before turning or reposting.
     */
    private boolean playing;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the runnable neither turns nor reposts, so the loop ends, and
            // only another start call begins it again.
            if (playing && pages.size() > 1) {
                // The modulo wraps the last page to the first: with 3 pages, item 2 goes to (2 +
                // 1) % 3 = 0, animated.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = dp(30);
        // Clipping is off here and on the pager, so neighbours drawn outside the pager show in the
        // 30 dp side margins; the offscreen limit of 2 keeps them created.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(dp(10));
        viewPager.setOffscreenPageLimit(2);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.leftMargin = side;
        pagerParams.rightMargin = side;
        addView(viewPager, pagerParams);

        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, dp(6) is
        // 16.5 + 0.5 = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public <T> void setPages(List<T> data, MZHolderCreator creator) {
        this.creator = creator;
        // Clear then addAll copies the caller's elements, so later changes to data do not reach
        // the adapter.
        pages.clear();
        pages.addAll(data);
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicator.addView(dot, dotParams);
        }
        // The adapter is set only after pages is filled, because getCount reads pages directly.
        viewPager.setAdapter(new BannerAdapter());
        markIndicator(0);
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets its own drawable: the one at position is white and the rest get the
            // parsed colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public void start() {
        // Pausing first removes any queued turn, so calling start twice still leaves one runnable
        // rather than pages turning twice as often.
        pause();
        playing = true;
        handler.postDelayed(turnPage, DELAY_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each position gets a new holder from the creator; its view is created, bound with
            // that position's item, and then added.
            MzBannerViewCreator<Object> page = creator.createViewHolder();
            View view = page.createView(container.getContext());
            page.onBind(container.getContext(), position, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
