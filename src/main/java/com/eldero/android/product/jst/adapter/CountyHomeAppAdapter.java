/*
 * Supplies the app tiles for one section of a vlayout DelegateAdapter. Each ResourceBean becomes a
 * home_app_item row with a title and an image, and a tap passes the bean and its position to an
 * ItemClickListener. onCreateLayoutHelper returns the constructor's LayoutHelper unchanged.
 * onBindViewHolder also styles each tile by position: the first four tiles get recommend
 * backgrounds, later tiles get service backgrounds, and the first and last tile of each group of
 * four get a 10 dp outer margin.
 */
package com.eldero.android.product.jst.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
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
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.image.ImageLoader.ImageRequestBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：县级首页常用应用Adapter
 */
public class CountyHomeAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * setResources replaces this list without copying it, and may set it to null, which
     * getItemCount treats as empty.
     */
    private List<ResourceBean> resources = new ArrayList<>();//数据
    private LayoutHelper layoutHelper;
    /**
     * Set only here to "0", so getItemViewType returns 0; a value with a "1" and no "0" would give
     * type 1, but onCreateViewHolder builds a FourGridHolder for any type.
     */
    private String layoutMode = "0";//布局模式0--4宫格模式
    private ItemClickListener itemClickListener;

    public CountyHomeAppAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    private void handleItemClick(int position, View view) {
        if (itemClickListener == null || resources.size() <= 0) return;
        itemClickListener.onItemClick(resources.get(position), position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setResources(List<ResourceBean> resources) {
        this.resources = resources;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (resources != null && resources.size() > 0) {
            return resources.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Uses contains and not equals, so a mode such as "10" still maps to type 0 because the
        // "0" test runs first.
        if (layoutMode.contains("0")) {
            return 0;
        } else if (layoutMode.contains("1")) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FourGridHolder) {
            FourGridHolder fourGridHolder = (FourGridHolder) holder;
            ResourceBean bean = resources.get(position);

            fourGridHolder.bindResource(bean);

            // Both margins are reset to 0 before any case applies, because a recycled holder may
            // still carry the margin of the position it showed before.
            VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) fourGridHolder.linearLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            fourGridHolder.linearLayout.setLayoutParams(layoutParams);

            // Example with 10 items: positions 0 and 3 get the left and right recommend
            // backgrounds and 1 and 2 the center one; 4 and 8 get the service left background, 7
            // the service right, and 5, 6 and 9 the background the layout started with.
            if (position == 0) {
                fourGridHolder.linearLayout.setBackgroundResource(R.drawable.home_recommend_item_bg_left);

                layoutParams.leftMargin = DensityUtils.dp2px(10.0F);
                fourGridHolder.linearLayout.setLayoutParams(layoutParams);
            } else if (position == 3) {
                fourGridHolder.linearLayout.setBackgroundResource(R.drawable.home_recommend_item_bg_right);

                layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
                fourGridHolder.linearLayout.setLayoutParams(layoutParams);
            } else if (position > 3) {
                if (position % 4 == 0) {
                    fourGridHolder.linearLayout.setBackgroundResource(R.drawable.home_service_item_bg_left);

                    layoutParams.leftMargin = DensityUtils.dp2px(10.0F);
                    fourGridHolder.linearLayout.setLayoutParams(layoutParams);
                } else if ((position + 1) % 4 == 0) {
                    fourGridHolder.linearLayout.setBackgroundResource(R.drawable.home_service_item_bg_right);

                    layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
                    fourGridHolder.linearLayout.setLayoutParams(layoutParams);
                } else {
                    // Middle tiles after the first four go back to the background captured when
                    // the holder was created, which removes any edge drawable left over from
                    // recycling.
                    ViewCompat.setBackground(fourGridHolder.linearLayout, fourGridHolder.defaultBackground);
                }
            } else if (position < 4) {
                fourGridHolder.linearLayout.setBackgroundResource(R.drawable.home_recommend_item_bg_center);
            }
        }

        // The lambda keeps the position as it was at bind time, and handleItemClick reads
        // resources at that index.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //返回对应的View holder
        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_app_item, parent, false);
        return new FourGridHolder(view);
    }

    /**
     * 默认显示4宫格
     */
    class FourGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.home_app_ll)
        LinearLayout linearLayout;
        Drawable defaultBackground;

        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured before any bind changes the background, so onBindViewHolder can restore it
            // for middle tiles in later groups.
            defaultBackground = linearLayout.getBackground();
        }

        public void bindResource(ResourceBean bean) {
            titleTv.setText(bean.getTitle());
            //加载图片
            String imageUrl = bean.getImage();
            // Loads the image with the disk cache turned off, and shows the same drawable while
            // loading and on failure.
            new ImageRequestBuilder()
                    .load(imageUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.dothing_itembg_defalt)
                    .diskCacheEnabled(false).show();
        }
    }

    public interface ItemClickListener {
        void onItemClick(ResourceBean bean, int position);
    }
}
