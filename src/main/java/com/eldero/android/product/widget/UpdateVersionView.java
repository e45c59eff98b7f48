/*
 * An overlay view that inflates a layout holding an image and a text, plays an animated GIF in the
 * image through Glide, and consumes touches that reach it.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;

public class UpdateVersionView extends RelativeLayout {

    private ImageView versionImage;
    private TextView versionText;

    @SuppressLint("VisibleForTests")
    public UpdateVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.update_version, this);
        versionImage = root.findViewById(R.id.update_version_image);
        versionText = root.findViewById(R.id.update_version_text);
        // post moves the Glide load to a later turn of the view's message queue instead of running
        // it inside the constructor.
        post(() -> loadImage(context));
    }

    public UpdateVersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch that reaches this view, so touches do not fall through
        // to views beneath it.
        return true;
    }

    private void loadImage(Context context) {
        Glide.with(context).asGif().load(R.drawable.update_version).into(versionImage);
    }

    public void setText(String text) {
        versionText.setText(text);
    }

}
