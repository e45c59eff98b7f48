/*
 * onTouchEvent follows one gesture in raw screen coordinates. DOWN records the start. MOVE turns
 * into a drag once the finger passes the touch slop, and from then on shifts the view. UP or
 * CANCEL either snaps a drag to a side or lets the superclass treat the touch as a click. All
 * movement goes through translation, so getLeft and getTop never change and both moveBy and
 * attachToSide compute relative to them.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Floating button that can be dragged over its parent and then attaches to the nearer side. A
 * touch that does not move is a click.
 */
public class AttachButton extends AppCompatTextView {

    /**
     * The gesture's start point is used only to measure the slop distance. lastX and lastY follow
     * each event so that moves are incremental.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are needed because translating the view shifts event.getX()
                // under a finger that has not moved.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop) {
                    dragging = true;
                    // Clears the pressed state that the superclass set on DOWN, so a dragged
                    // button does not look pressed.
                    setPressed(false);
                }
                if (dragging) {
                    moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    attachToSide();
                    setPressed(false);
                    // Returning true without calling super means a drag never fires the click
                    // listener.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Clamps the translation so the view stays inside its parent. For example, with left 100,
        // right 160 and a parent 400 wide, translationX may range from -100 to 240.
        float x = Math.max(-getLeft(), Math.min(getTranslationX() + dx, parent.getWidth() - getRight()));
        float y = Math.max(-getTop(), Math.min(getTranslationY() + dy, parent.getHeight() - getBottom()));
        setTranslationX(x);
        setTranslationY(y);
    }

    private void attachToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centre = getX() + getWidth() / 2f;
        // The side is chosen by the button's centre. In a parent 400 wide, a button 60 wide
        // centred at 150 goes to x 0, and one centred at 250 goes to x 340. Only X is animated, so
        // the vertical position stays where the drag left it.
        float target = centre < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().translationX(target - getLeft()).setDuration(200).start();
    }
}
