/*
 * spin and stopSpinning only flip a flag and invalidate. While spinning, each onDraw draws a
 * 270-degree arc, advances its start and schedules the next frame. The animation therefore lives
 * in the draw loop and stops at the first frame after the flag is cleared.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round loading indicator of the certification and enterprise screens: an arc that turns while
 * spinning. Callers show it with spin() and stop it with stopSpinning().
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private boolean spinning;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        barPaint.setColor(Color.parseColor("#15A9F3"));
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        // The angle is reset so the next spin starts at the top again.
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        // The arc is inset by one stroke width inside the padding so the thick line is not clipped
        // at the view's edge.
        circleBounds.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        if (spinning) {
            // The -90 offset starts the arc at twelve o'clock.
            canvas.drawArc(circleBounds, angle - 90, 270, false, barPaint);
            // Advances 8 degrees per frame and wraps at 360, so 352 becomes 0.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
