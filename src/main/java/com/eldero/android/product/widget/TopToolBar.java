/*
 * A title bar view with a title, optional left and right image buttons and a line view. It is set
 * up from XML attributes at construction and through setters afterwards. The layout is inflated
 * before applyAttributes so the setters can reach the child views, and the TypedArray is recycled
 * once read. Image taps go to the left or right ToolBarClickListener when one is set.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TopToolBar extends RelativeLayout {

    private ImageView leftImage, rightImage;
    private TextView titleText;
    private View lineView;
    private ToolBarClickListener leftClickListener, rightClickListener;

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in the TopToolBar styleable array, so these indices must
        // follow the order in which the attributes are declared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopToolBar);
        CharSequence title = typedArray.getText(8);
        // -1 marks a color or resource id as not set, and the setters skip or hide on it. As an
        // ARGB int, -1 is also opaque white, so that exact color counts as unset.
        int titleColor = typedArray.getColor(7, -1);
        int leftImageRes = typedArray.getResourceId(2, -1);
        int rightImageRes = typedArray.getResourceId(5, -1);
        int padding = typedArray.getDimensionPixelSize(1, 0);
        int leftPadding = typedArray.getDimensionPixelSize(3, 0);
        int rightPadding = typedArray.getDimensionPixelSize(6, 0);
        int lineColor = typedArray.getColor(4, -1);
        boolean isDarkTheme = typedArray.getBoolean(0, false);
        setTitle(title);
        setTitleColor(titleColor);
        setLeftImageResource(leftImageRes);
        setRightImageResource(rightImageRes);
        // A nonzero overall padding applies to both images, and the per-side values are then
        // ignored.
        if (padding != 0) {
            setPadding(padding);
        } else {
            setLeftImagePadding(leftPadding);
            setRightImagePadding(rightPadding);
        }
        setLineColor(lineColor);
        setTheme(isDarkTheme);
        typedArray.recycle();
    }

    private void initViews() {
        inflate(getContext(), R.layout.top_toolbar, this);
        titleText = findViewById(R.id.top_title_tv);
        leftImage = findViewById(R.id.top_left_iv);
        rightImage = findViewById(R.id.top_right_iv);
        lineView = findViewById(R.id.top_line_view);
        leftImage.setOnClickListener(this::onLeftClick);
        rightImage.setOnClickListener(this::onRightClick);
    }

    private void onLeftClick(View view) {
        if (leftClickListener != null) {
            leftClickListener.onClick();
        }
    }

    private void onRightClick(View view) {
        if (rightClickListener != null) {
            rightClickListener.onClick();
        }
    }

    public void setLeftImagePadding(int padding) {
        leftImage.setPadding(padding, padding, padding, padding);
    }

    public void setLeftImageResource(int leftImageRes) {
        // getResourceId returns the -1 default when the attribute is absent, which hides the
        // image; any non-negative id shows it.
        if (leftImageRes >= 0) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(leftImageRes);
        } else {
            leftImage.setVisibility(GONE);
        }
    }

    public void setLineColor(int lineColor) {
        if (lineColor == -1) {
            return;
        }
        lineView.setBackgroundColor(lineColor);
    }

    /**
     * Unlike setLineColor, this takes a resource id and has no not-set check.
     */
    public void setLineColorResource(int lineColorRes) {
        lineView.setBackgroundResource(lineColorRes);
    }

    public void setOnLeftClickListener(ToolBarClickListener clickListener) {
        leftClickListener = clickListener;
    }

    public void setOnRightClickListener(ToolBarClickListener clickListener) {
        rightClickListener = clickListener;
    }

    /**
     * Overloads View.setPadding(int, int, int, int) with one value for both images; the toolbar's
     * own padding is left unchanged.
     */
    public void setPadding(int padding) {
        leftImage.setPadding(padding, padding, padding, padding);
        rightImage.setPadding(padding, padding, padding, padding);
    }

    public void setRightImagePadding(int padding) {
        rightImage.setPadding(padding, padding, padding, padding);
    }

    public void setRightImageResource(int rightImageRes) {
        if (rightImageRes >= 0) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageResource(rightImageRes);
        } else {
            rightImage.setVisibility(GONE);
        }
    }

    public void setTheme(boolean isDarkTheme) {
        if (isDarkTheme) {
            // The theme changes only the left image's background selector; the right image and the
            // title stay as they are.
            leftImage.setBackgroundResource(R.drawable.general_topbtn_dark_selector);
        } else {
            leftImage.setBackgroundResource(R.drawable.general_topbtn_selector);
        }
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        // Uses the same -1 marker as setLineColor, so the title keeps its layout color.
        if (color == -1) {
            return;
        }
        titleText.setTextColor(color);
    }

    public void setTitle(int titleRes) {
        titleText.setText(titleRes);
    }

    public interface ToolBarClickListener {

        void onClick();

    }

}
