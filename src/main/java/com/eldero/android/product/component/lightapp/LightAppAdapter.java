/*
 * Feeds a vlayout DelegateAdapter section with a grid of light-app tiles in one of two looks,
 * chosen per adapter by the type string. getItemViewType turns that string into a view type,
 * getLayoutResId and createHolder map the view type to a layout and a holder, and onBindViewHolder
 * fills the tile and attaches a click handler that passes the bound LightAppBean to the listener.
 * The two-column holder also draws divider lines from each tile's position and the total count.
 * setData swaps the list and redraws everything.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻应用服务 适配器
 */
public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so the grid's
     * columns and spacing are set outside this class.
     */
    private LayoutHelper mLayoutHelper;
    private String type;
    /**
     * All items in one adapter share the same view-type code, because it comes from type and not
     * from the position.
     */
    private final int TWO_TYPE = 0;
    private final int FOUR_TYPE = 1;

    private  OnItemClickListener mOnItemClickListener = null;
    /**
     * setData may replace this list with null, in which case getItemCount reports 0.
     */
    private List<LightAppBean> mInfos = new ArrayList<>();

    public LightAppAdapter(LayoutHelper layoutHelper,String type) {
        this.mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        if(viewType == TWO_TYPE){
            return new TwoGridHolder(itemView);
        }else if(viewType == FOUR_TYPE){
            return new FourGridHolder(itemView);
        }
        // Unknown view types fall back to the two-column holder, matching getLayoutResId's
        // default.
        return new TwoGridHolder(itemView);
    }

    public int getLayoutResId(int viewType) {
        int layoutId = R.layout.lightapp_two_item;
        if(viewType == TWO_TYPE){
            layoutId = R.layout.lightapp_two_item;
        }else if(viewType == FOUR_TYPE){
            layoutId = R.layout.lightapp_four_item;
        }
        return layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "1" and any other value, including null, give TWO_TYPE; only "2" gives FOUR_TYPE.
        if("1".equals(type)){
            return TWO_TYPE;
        }else if("2".equals(type)){
            return FOUR_TYPE;
        }
        return TWO_TYPE;
    }

    public void setData(List<LightAppBean> datas) {
        // The caller's list itself is stored, not a copy, so later changes to it appear on the
        // next bind.
        this.mInfos = datas;
        notifyDataSetChanged();
    }

    /**
     * The name the channel home calls setData by.
     */
    public void setList(List<LightAppBean> datas) {
        setData(datas);
    }

    public void setOnItemClickListener(OnItemClickListener l){
        this.mOnItemClickListener = l;
    }

    private void onItemClick(int position,View v){
        // Skips the call when no listener is set or the list is empty.
        if(mOnItemClickListener != null && mInfos.size() >0){
            mOnItemClickListener.onItemClick(mInfos.get(position),position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TwoGridHolder){
            ((TwoGridHolder)holder).bindData(mInfos.get(position),position);
        }else if(holder instanceof FourGridHolder){
            ((FourGridHolder)holder).bindData(mInfos.get(position),position);
        }

        // The lambda captures the position the tile had at bind time.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position,v);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        return createHolder(itemView, viewType);
    }


    /**
     * A non-static inner class, so bindData can call the adapter's getItemCount when choosing
     * which dividers to show.
     */
    class TwoGridHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.right_line)
        View rightLine;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public TwoGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(LightAppBean appBean,int position){

            titleTv.setText(appBean.getTitle());

            String imageUrl = appBean.getIconUrl();
            new ImageLoader.ImageRequestBuilder().load(imageUrl)
                    .into(mImageView)
                    .placeHolder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .circle(false)
                    .show();
            // Only the first row draws a top line: position 0 gets a 12dp left margin and position
            // 1 a 12dp right margin, so the line stops short of the outer edges.
            if(position == 0){
                topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dp2px(12),0,0,0);
            }else if(position == 1){
                topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
                layoutParams.setMargins(0,0,DensityUtils.dp2px(12),0);
            }  else{
                topLine.setVisibility(View.GONE);
            }

            // The last row has no bottom line. With an even count, e.g. 6 items, positions 4 and 5
            // hide it; with an odd count, e.g. 5 items, only position 4 hides it and position 3
            // keeps it.
            if(getItemCount() % 2 == 0){
                if(position >= getItemCount()-2){
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }else{
                if(position == getItemCount()-1){
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }

            if(position % 2 == 0){
                rightLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dp2px(12),0,0,0);
            }else{
                rightLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
                layoutParams.setMargins(0,0,DensityUtils.dp2px(12),0);
            }
        }
    }

    /**
     * Static and without dividers, since a four-column tile needs nothing from the adapter.
     */
    static class FourGridHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(LightAppBean appBean, int position){

            titleTv.setText(appBean.getTitle());

            String imageUrl = appBean.getIconUrl();
            new ImageLoader.ImageRequestBuilder().load(imageUrl)
                    .into(mImageView)
                    .placeHolder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .circle(false)
                    .show();
        }
    }

    /**
     * Receives the bean at the tapped position together with that position.
     */
    public interface OnItemClickListener{
        void onItemClick(LightAppBean appBean, int position);
    }

}
