/*
 * Imitates the library's row with one drag edge (the surface moves left) and no settling
 * animation: translationX jumps straight to open or closed, where the library's open() and close()
 * animate by default.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia SwipeLayout (com.daimajia.swipe.SwipeLayout): a row whose last child (the
 * surface) can be dragged to the left to show the first child (the bottom view, laid down at the
 * right edge, e.g. a delete button). Let go past half of the bottom view's width it stays open,
 * otherwise it closes. While swiping is disabled the row stays closed.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    /**
     * The library's listener also has onStartOpen, onStartClose, onUpdate and onHandRelease; only
     * these two exist and are called in this stub.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public boolean isOpen() {
        return open;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void open() {
        View bottom = getBottomView();
        if (bottom == null || getSurfaceView() == null) {
            return;
        }
        getSurfaceView().setTranslationX(-bottom.getWidth());
        if (!open) {
            open = true;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onOpen(this);
            }
        }
    }

    public void close() {
        if (getSurfaceView() != null) {
            getSurfaceView().setTranslationX(0);
        }
        if (open) {
            open = false;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int width = right - left;
            bottomView.layout(width - bottomView.getMeasuredWidth(), 0, width, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(ev);
        }
        int width = getBottomView().getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(-width, Math.min(0, startTranslation + ev.getX() - downX));
                getSurfaceView().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release decides by position alone, whereas the library's drag handling also
                // takes the fling velocity into account.
                if (getSurfaceView().getTranslationX() < -width / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
