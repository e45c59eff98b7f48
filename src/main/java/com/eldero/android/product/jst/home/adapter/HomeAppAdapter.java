/*
 * Grid section of light apps for a vlayout DelegateAdapter. Each LightAppBean shows its name and
 * icon, and a tap reports the bean and its position to OnItemClickListener. notifyRefresh replaces
 * the list and notifyMore appends to it; both redraw the whole section. The default layout is four
 * columns on a white background with an 8dp bottom margin.
 */
package com.eldero.android.product.jst.home.adapter;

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

public class HomeAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private List<LightAppBean> mInfos =new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private LayoutHelper mLayoutHelper;
    public HomeAppAdapter(){
    }
    public HomeAppAdapter(LayoutHelper layoutHelper){
        mLayoutHelper = layoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void notifyRefresh(List<LightAppBean> infos){
        // The given list is kept by reference, not copied, so a later notifyMore appends into the
        // caller's list.
        this.mInfos =infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBean> infoBeans){
        mInfos.addAll(infoBeans);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (mLayoutHelper!=null){
            return mLayoutHelper;
        }
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setMarginBottom(DensityUtils.dp2px(8));
        layoutHelper.setBgColor(Color.WHITE);
        // With auto-expand off, a short last row keeps quarter-width cells instead of stretching;
        // e.g. 6 apps give a full row of four, then two quarter-width cells.
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_app_item, parent, false);
        return new FourGridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FourGridHolder) {
            ((FourGridHolder)holder).setData(mInfos.get(position));
        }
        // The click handler uses the position captured at bind time; it does nothing when no
        // listener is set or the list is empty.
        holder.itemView.setOnClickListener((v)->{
            if (mOnItemClickListener!=null&&mInfos.size()>0){
                mOnItemClickListener.onItemClick(mInfos.get(position),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    class FourGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;
        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(LightAppBean bean){
            titleTv.setText(bean.getAppname());
            String bigImgUrl = bean.getIconpath();
            // The placeholder shows while the icon loads and home_dept_more replaces it on
            // failure; cross-fade is disabled.
            new LoaderUtils.Builder().load(bigImgUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.home_dept_more)
                    .hasCrossFade(false)
                    .show();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(LightAppBean info, int position);
    }
}
