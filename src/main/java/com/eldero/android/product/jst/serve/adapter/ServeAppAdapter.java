/*
 * Shows LightAppBean entries as a two-column vlayout grid section, each cell holding the app name
 * and its icon loaded through LoaderUtils. Callers feed data through notifyRefresh, which replaces
 * the list, or notifyMore, which appends to it, and both redraw every cell. onCreateViewHolder
 * must run before a ServeAppHolder is built, because it sets the shared resources field that the
 * holder's constructor reads for the cell height. Taps reach the optional OnItemClickListener with
 * the tapped bean and its position.
 */
package com.eldero.android.product.jst.serve.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ServeAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * notifyRefresh keeps the caller's list object itself, so a later notifyMore appends into that
     * same caller-owned list, and a null list passed in makes getItemCount throw
     * NullPointerException.
     */
    private List<LightAppBean> mInfos;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until the first onCreateViewHolder call, and read by every ServeAppHolder constructor.
     */
    private Resources resources;

    public interface OnItemClickListener {
        void onItemClick(LightAppBean info, int position);
    }

    public ServeAppAdapter() {
        mInfos = new ArrayList<>();
        mOnItemClickListener = null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void notifyRefresh(List<LightAppBean> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBean> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // 5dp converted to pixels is used only for the left and right padding, and top and bottom
        // padding stay 0.
        int dp = DensityUtils.dp2px(5);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(dp, 0, dp, 0);
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(8));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_dtgrid_item, parent, false);
        // This must be assigned before the holder is constructed on the next line, since the
        // constructor reads it.
        resources = parent.getContext().getResources();
        return new ServeAppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServeAppHolder) {
            ((ServeAppHolder) holder).setData(mInfos.get(position));
        }

        // The listener is replaced on every bind, so it reports the position from this row's
        // latest bind, and the size check skips the callback when the list is empty.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * It is an inner class rather than a static one so that its constructor can read the adapter's
     * resources field.
     */
    class ServeAppHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dothing_title)
        TextView titleTv;
        @BindView(R.id.dothing_image)
        ImageView imageView;

        public ServeAppHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Every cell gets the shadow background and a fixed height, and setting that height
            // relies on inflate having attached layout params because a parent was passed.
            itemView.setBackgroundResource(R.drawable.home_grid_item_shadow);
            // getDimension returns pixels as a float, and the int cast drops the fraction.
            double itemHeight = resources.getDimension(R.dimen.serve_item_height);
            itemView.getLayoutParams().height = (int) itemHeight;
        }

        public void setData(LightAppBean lightAppBean) {
            titleTv.setText(lightAppBean.getAppname());
            // The same placeholder icon is shown while loading and on error, with no cross-fade.
            new LoaderUtils.Builder()
                    .load(lightAppBean.getIconpath())
                    .into(imageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }
}
