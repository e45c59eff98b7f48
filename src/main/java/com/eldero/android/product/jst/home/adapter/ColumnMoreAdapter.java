/*
 * Single-row section header for a vlayout DelegateAdapter, with a bar icon, a bold title and an
 * optional "more" area made of text and an arrow. The caller fills the fields through the setters
 * before the row binds, and onBindViewHolder passes them to TitleHolder. TitleHolder treats 0 or
 * null as "not set" and keeps the inflated layout's value in that case. A tap on the more area
 * goes to the OnClickListener. Without a supplied LayoutHelper the row uses a white
 * SingleLayoutHelper.
 */
package com.eldero.android.product.jst.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

public class ColumnMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper layoutHelper;

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    /**
     * Drawable resource for the vertical bar left of the title; 0 hides the bar. imageId further
     * down is the arrow in the more area.
     */
    private int imgid;

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Because 0 means "keep the layout colour", a colour value of 0 (fully transparent) can't be
     * applied through this field.
     */
    private int titleColor;

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * Sizes are in dp and are converted with DensityUtils.dp2px when bound; 0 keeps the layout's
     * size.
     */
    private int titleSize;

    public void setText(String text) {
        this.text = text;
    }

    private String text;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private int textColor;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private int textSize;

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    private int imageId;
    private OnClickListener listener;

    public ColumnMoreAdapter() {
    }

    public ColumnMoreAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_more_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            TitleHolder viewHolder = (TitleHolder) holder;
            viewHolder.setBarImg(imgid);
            viewHolder.setTitle(title, titleSize, titleColor);
            viewHolder.setText(text, textSize, textColor);
            viewHolder.setMoreImg(imageId);
            // The listener is read at click time, so one set after binding still receives clicks;
            // with none set, the tap does nothing.
            viewHolder.column_more.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick();
                }
            });
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vertical_bar_iv) ImageView barImg;
        @BindView(R.id.column_title_tv) TextView titleTv;
        @BindView(R.id.column_more_ll) LinearLayout column_more;
        @BindView(R.id.column_more_tv) TextView textTv;
        @BindView(R.id.column_more_iv) ImageView moreImg;


        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Bolds the title by drawing it with a fake-bold paint instead of using a bold
            // typeface.
            titleTv.getPaint().setFakeBoldText(true);
        }


        /**
         * A non-zero id shows the bar with that image; 0 removes it from the layout with GONE.
         */
        public void setBarImg(int id) {
            if (id != 0) {
                barImg.setImageResource(id);
                barImg.setVisibility(View.VISIBLE);
            } else {
                barImg.setVisibility(View.GONE);
            }
        }

        public void setTitle(String string, int size, int color) {
            if (string != null) {
                titleTv.setText(string);
            }
            if (size != 0) {
                int dp2px = DensityUtils.dp2px(size);
                titleTv.getPaint().setTextSize(dp2px);
            }
            if (color != 0) {
                titleTv.setTextColor(color);
            }
        }

        /**
         * Non-null text makes the more area visible; with null, its visibility stays as inflated.
         * A size is applied to the paint in pixels and also makes the arrow a square of the same
         * pixel size, so the arrow matches the text height.
         */
        public void setText(String string, int size, int color) {
            if (string != null) {
                column_more.setVisibility(View.VISIBLE);
                textTv.setText(string);
            }
            if (size != 0) {
                int dp2px = DensityUtils.dp2px(size);
                textTv.getPaint().setTextSize(dp2px);
                moreImg.getLayoutParams().width=dp2px;
                moreImg.getLayoutParams().height=dp2px;
            }
            if (color != 0) {
                textTv.setTextColor(color);
            }
        }

        /**
         * A non-zero id makes the more area visible and loads the arrow, with right_arr shown if
         * loading fails; 0 leaves the arrow as inflated.
         */
        public void setMoreImg(int id) {
            if (id != 0) {
                column_more.setVisibility(View.VISIBLE);
                new LoaderUtils.Builder().load(id)
                        .error(R.drawable.right_arr).
                        into(moreImg).show();
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper!=null){
            return layoutHelper;
        }
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        return layoutHelper;
    }

    /**
     * Always exactly one row: the header itself.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public interface OnClickListener {
        void onClick();
    }
}
