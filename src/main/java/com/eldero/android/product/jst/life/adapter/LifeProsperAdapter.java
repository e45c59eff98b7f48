/*
 * Shows up to five LightAppBean entries as titled icon shortcuts in one vlayout cell, using one of
 * two layouts chosen by the type string given at construction. getItemViewType maps type "1" to
 * the prosper layout and any other value, null included, to the house layout, and
 * onCreateViewHolder inflates the matching one. Both layouts go into ProsperHolder, so each must
 * contain prosper_tl and all five slot ids. Each bind passes the whole list to setData, which
 * hides unused slots and fills the rest, while notifyRefresh and notifyMore replace or extend that
 * list.
 */
package com.eldero.android.product.jst.life.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class LifeProsperAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private List<LightAppBean> mInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private LayoutHelper mLayoutHelper;
    private final int PROSPER_TYPE = 1;

    private String type;

    public LifeProsperAdapter(String type) {
        this.type = type;
    }

    public LifeProsperAdapter(LayoutHelper layoutHelper, String type) {
        this.mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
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
        // A helper passed to the constructor is returned unchanged; otherwise a single white block
        // with an 8 dp bottom margin is built.
        if (mLayoutHelper != null){
            return mLayoutHelper;
        }else{
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setMarginBottom(DensityUtils.dp2px(8));
            helper.setBgColor(Color.WHITE);
            return helper;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches build the same holder type, so its constructor lookups run against
        // whichever layout is inflated; a layout missing a title id would fail there when getPaint
        // is called on the null result.
        if (viewType == PROSPER_TYPE){
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.life_prosper_layout, parent, false);
            return new ProsperHolder(view);
        }else {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.life_house_layout, parent, false);
            return new ProsperHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProsperHolder) {
            ((ProsperHolder) holder).setData(mInfos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if ("1".equals(type)){
            return PROSPER_TYPE;
        }else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        // One cell holds every slot, so onBindViewHolder only ever sees position 0.
        return 1;
    }

    class ProsperHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.prosper_tl)
        TableLayout prosperTl;

        /**
         * Index i of each array belongs to slot i; every slot here has a layout, title and image,
         * and the five ids per array cap the list at five entries.
         */
        private int[] rls = {R.id.prosper_rl1, R.id.prosper_rl2, R.id.prosper_rl3, R.id.prosper_rl4, R.id.prosper_rl5};
        private int[] tvs = {R.id.prosper_tv1, R.id.prosper_tv2, R.id.prosper_tv3, R.id.prosper_tv4, R.id.prosper_tv5};
        private int[] ivs = {R.id.prosper_iv1, R.id.prosper_iv2, R.id.prosper_iv3, R.id.prosper_iv4, R.id.prosper_iv5};

        public ProsperHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            for (int tv : tvs) {
                ((TextView) prosperTl.findViewById(tv)).getPaint().setFakeBoldText(true);
            }
        }

        public void setData(List<LightAppBean> list) {

            // Slots without an entry in the list are hidden; a null or empty list hides them all.
            int size = list == null ? 0 : list.size();
            // With two entries slots 2, 3 and 4 are hidden; with five or more entries this loop
            // does not run at all.
            for (int i = size; i < rls.length; i++) {
                RelativeLayout unusedRl = prosperTl.findViewById(rls[i]);
                unusedRl.setVisibility(View.INVISIBLE);
                unusedRl.setOnClickListener(null);
            }
            if (list == null || list.size() == 0){
                return;
            }

            // A null entry skips its slot, leaving the visibility, text and listener from the
            // previous bind in place.
            for (int i =0; i < list.size() && i< 5; i++) {
                LightAppBean infoBean = list.get(i);
                RelativeLayout prosperRl = prosperTl.findViewById(rls[i]);
                TextView prosperTv = prosperTl.findViewById(tvs[i]);
                ImageView prosperIv = prosperTl.findViewById(ivs[i]);
                if (infoBean != null) {
                    setImage(infoBean.getIconpath(), prosperIv);
                    prosperTv.setText(infoBean.getAppname());
                    // Only the slot layout's visibility is switched on and off; hidden slots keep
                    // their earlier icon and title underneath.
                    prosperRl.setVisibility(View.VISIBLE);
                    final int index = i;
                    // The listener field is read when the tap happens, so a listener set after
                    // binding still receives clicks, with index as the slot number 0 to 4.
                    prosperRl.setOnClickListener(v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(infoBean, index);
                        }
                    });
                }
            }
        }

        /**
         * Passes the target view and path to the project's image loader, with the same placeholder
         * and error drawables as the convenient adapter.
         */
        private void setImage(String path, ImageView iv) {
            new LoaderUtils.Builder()
                    .into(iv)
                    .load(path)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .show();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean infoBean, int position);
    }
}
