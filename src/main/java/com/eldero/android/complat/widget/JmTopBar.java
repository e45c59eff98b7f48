/*
 * Builds the bar in code: a 48 dp back image pinned to the left and a single-line title centred in
 * the bar, whose text is read from the layout's android:text. Taps on the back image go to
 * onLeftClick, which only calls the listener set through setOnLeftClickListener. With no listener
 * set, the tap does nothing.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Title bar of the screens: a back button on the left and a centred title, which may be given in
 * the layout as android:text. Modelled on the product's TopToolBar.
 */
public class JmTopBar extends RelativeLayout {

    private final TextView titleText;
    private OnLeftClickListener leftClickListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int buttonSize = dp(48);
        AppCompatImageView leftImage = new AppCompatImageView(context);
        leftImage.setImageResource(R.drawable.abc_ic_ab_back_material);
        leftImage.setColorFilter(Color.parseColor("#333333"));
        leftImage.setScaleType(AppCompatImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(buttonSize, buttonSize);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, leftParams);
        leftImage.setOnClickListener(this::onLeftClick);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Margins equal to the button width on both sides keep the centred title clear of the back
        // button, and the single line stops the title growing taller.
        titleParams.leftMargin = buttonSize;
        titleParams.rightMargin = buttonSize;
        addView(titleText, titleParams);

        // With a null attribute set, as from the one-argument constructor, no text is found and
        // the title stays empty; the array must be recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        titleText.setText(typedArray.getText(R.styleable.JmTopBar_android_text));
        typedArray.recycle();
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 48 dp at density 1.33 gives
        // 63.84, plus 0.5 is 64.34, which casts to 64.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onLeftClick(View view) {
        if (leftClickListener != null) {
            leftClickListener.onClick();
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int titleRes) {
        titleText.setText(titleRes);
    }

    public interface OnLeftClickListener {
        void onClick();
    }
}
