/*
 * Renders one header row: a horizontal strip of subscription icons and a more button that reports
 * taps to an OnMoreClickListener. setItems stores the entries, and each bind empties the strip and
 * rebuilds it with one 18 dp ImageView per entry. Entries whose name equals the load_lit string
 * resource are left out of the strip. The more button is visible only when there is at least one
 * entry.
 */
package com.eldero.android.product.jst.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTopAdapter extends RecyclerView.Adapter<SubscribeTopAdapter.ViewHolder> {

    private List<MySubscribeEntity.DataBean> items = new ArrayList<>();
    private OnMoreClickListener clickListener;

    public void setItems(List<MySubscribeEntity.DataBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A single row is shown even when items is empty; in that case the more button is hidden.
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_subscribe_top, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The strip is rebuilt from scratch on each bind; without this clear, icons would pile up
        // on every refresh.
        holder.images.removeAllViews();
        holder.more.setVisibility(items.size() > 0 ? View.VISIBLE:View.GONE);
        for (MySubscribeEntity.DataBean bean:items){
            ImageView img = new ImageView(holder.itemView.getContext());
            Glide.with(holder.itemView.getContext()).load(bean.getIconUrl()).into(img);
            // Entries named like the load_lit string resource get no icon in the strip; getName
            // must not return null here.
            if (bean.getName().equals(holder.itemView.getContext().getString(R.string.load_lit))) continue;
            holder.images.addView(img);
            // getLayoutParams is null until addView gives the view LinearLayout.LayoutParams, so
            // these edits must follow addView.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Each icon is 18 dp square with 2 dp on each side, taking 22 dp of strip width; at 3x
            // density that is 54 px plus 6 px on each side.
            params.height = DensityUtils.dp2px(18.0F);
            params.width = DensityUtils.dp2px(18.0F);
            params.leftMargin = DensityUtils.dp2px(2.0F);
            params.rightMargin = DensityUtils.dp2px(2.0F);
            img.setLayoutParams(params);
        }
        // The more listener is set on each bind and checks for a registered listener only when
        // tapped.
        holder.more.setOnClickListener(v -> onViewClick(v));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.images)
        LinearLayout images;
        @BindView(R.id.more)
        ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onViewClick(View view) {
        if (clickListener != null) {
            clickListener.onMoreClick();
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    /**
     * Can be called before or after binding, because the listener is read at tap time.
     */
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        clickListener = listener;
    }
}
