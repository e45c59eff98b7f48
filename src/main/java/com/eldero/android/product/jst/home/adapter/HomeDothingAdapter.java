/*
 * Supplies a single full-width white tile for a vlayout delegate list, with 10 dp of space below
 * it. The tile's image height is set from the screen width when the holder is created. Tapping the
 * tile goes to one optional no-argument listener set through setOnClickListener.
 */
package com.eldero.android.product.jst.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

public class HomeDothingAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setOnClickListener is called, and taps before then do nothing.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        layoutHelper.setBgColor(        Color.WHITE);//根布局背景
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_dothing_item, parent, false);
        return new HomeDothingAdapter.HomeDothingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener is read when the tile is tapped, not when it is bound, so setting it after
        // binding still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener!=null){
                listener.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one item, independent of any data.
        return 1;
    }

    public interface OnClickListener{
        void onClick();
    }
    class HomeDothingHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.fast_todo_iv)
        ImageView fastTodoIv;
        public HomeDothingHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            //比例是1020：228
            ViewGroup.LayoutParams lp = fastTodoIv.getLayoutParams();
            // 0.224 is about 228/1020 (0.2235), so on a 1080 px wide screen the image is 241 px
            // tall. Only the height is changed here, and the width comes from the layout.
            lp.height = (int) (ScreenUtils.getScreenWidth() * 0.224);//height 高度

        }
    }
}
