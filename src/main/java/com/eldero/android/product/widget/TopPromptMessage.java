/*
 * A banner view that inflates its layout into itself. showPrompt makes it visible and sets its
 * background, optional side icons, text and text color. A tap on the right icon only passes the
 * status "hide" to the registered listener; actually hiding the banner is up to that listener.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TopPromptMessage extends RelativeLayout {

    private ImageView leftImage, rightImage;
    private TextView promptText;
    private RelativeLayout promptBackground;
    private Context context;
    private PromptClickListener clickListener;

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void onRightImageClick(View view) {
        if (clickListener != null) {
            clickListener.onPromptClick("hide");
        }
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true this RelativeLayout becomes the parent, and the returned view is
        // this layout itself.
        View view = inflater.inflate(R.layout.top_prompt_view, this, true);
        promptBackground = view.findViewById(R.id.prompt_bg_relative);
        leftImage = view.findViewById(R.id.prompt_img_left);
        promptText = view.findViewById(R.id.prompt_txt);
        rightImage = view.findViewById(R.id.prompt_img_right);
        rightImage.setOnClickListener(this::onRightImageClick);
    }

    public void showPrompt(int background, int leftRes, String text, int textColor, int rightRes) {
        promptBackground.setVisibility(VISIBLE);
        promptBackground.setBackgroundResource(background);
        // Resource id 0 means no icon and hides that side; any other id is set as the image's
        // background, not its image source.
        if (leftRes == 0) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setBackgroundResource(leftRes);
        }
        promptText.setText(text);
        // textColor is a color resource id resolved here, not an ARGB value.
        promptText.setTextColor(getResources().getColor(textColor));
        if (rightRes == 0) {
            rightImage.setVisibility(GONE);
        } else {
            rightImage.setVisibility(VISIBLE);
            rightImage.setBackgroundResource(rightRes);
        }
        invalidate();
    }

    public void setRightImgClickListener(PromptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PromptClickListener {
        void onPromptClick(String status);
    }

}
