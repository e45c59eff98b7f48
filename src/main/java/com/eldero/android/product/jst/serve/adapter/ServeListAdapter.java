/*
 * Renders a vertical list of ResourceBean columns, each a titled section of LightAppBean entries.
 * getItemViewType picks the five-slot table row, ProsperHolder, for the column whose name equals
 * one fixed string, and the GridView-based ServeListHolder for every other column.
 * onCreateViewHolder inflates the matching layout and caches resources, which ServeListHolder
 * reads for its height math. Clicks from both holders reach one OnItemClickListener with the
 * column, the tapped app and that app's index within the column.
 */
package com.eldero.android.product.jst.serve.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ServeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Resources resources;
    /**
     * This is the view type of the special column, and any other value, such as the superclass
     * default of 0, selects ServeListHolder.
     */
    private final int PROSPER_TYPE = 1;
    /**
     * This value is shared by the nested GridView's column count and the row math in getLlHeight.
     */
    private final int columnNum = 2;
    private List<ResourceBean> list;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean, LightAppBean lightAppBean, int position);
    }

    public ServeListAdapter() {
        list = new ArrayList<>();
    }

    public void notifyRefresh(List<ResourceBean> beans) {
        this.list = beans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // It is cached before either branch so that getLlHeight can read it while binding.
        resources = parent.getContext().getResources();
        if (viewType == PROSPER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.life_serve_item, parent, false);
            return new ProsperHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.serve_list_item, parent, false);
            return new ServeListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServeListHolder) {
            ((ServeListHolder) holder).setData(list.get(position), position);
        } else if (holder instanceof ProsperHolder) {
            ((ProsperHolder) holder).setData(list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        ResourceBean columnBean = list.get(position);
        // A null entry falls back to the default view type, and so to ServeListHolder.
        if (columnBean == null) {
            return super.getItemViewType(position);
        }
        // The column is matched by its exact resource name, and calling equals on the literal
        // means a null name simply does not match.
        if ("乡村振兴".equals(columnBean.getResourceName())) {
            return PROSPER_TYPE;
        }
        return super.getItemViewType(position);
    }

    class ServeListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.serve_grid)
        GridView serveGrid;
        @BindView(R.id.serve_list_ll)
        LinearLayout serveLl;
        /**
         * Each holder has one grid adapter, created with it and refilled with the column's apps on
         * every bind.
         */
        private ServeGridAdapter gridAdapter;

        public ServeListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            titleTv.setTextColor(Color.argb(255, 51, 51, 51));
            titleTv.getPaint().setFakeBoldText(true);
            serveGrid.setNumColumns(columnNum);
            gridAdapter = new ServeGridAdapter();
            serveGrid.setAdapter(gridAdapter);
        }

        public void setData(ResourceBean resourceBean, int parentPosition) {
            titleTv.setText(resourceBean.getResourceName());
            List<LightAppBean> appList = resourceBean.getApps();
            gridAdapter.notifyRefresh(appList);
            // The listener is replaced on each bind so that a click resolves against this bind's
            // bean and app list, and the position it receives is the index inside the grid, not in
            // the outer list.
            serveGrid.setOnItemClickListener((parent, view, position, id) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(resourceBean, appList.get(position), position);
                }
            });

            //最后一项填满剩余空间，其余按应用行数计算高度
            if (parentPosition == list.size() - 1) {
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                serveLl.setLayoutParams(linearLayoutParams);
            } else {
                // For example, 5 apps give 3 rows, so the section gets the title height plus 14dp
                // plus three item heights.
                int llHeight = getLlHeight(appList.size());
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, llHeight);
                serveLl.setLayoutParams(linearLayoutParams);
            }
        }

        /**
         * The height in pixels is more_item_height plus a fixed 14dp plus the number of rows times
         * serve_item_height, and the sum is truncated to int only once at the end. For example, 0
         * apps give 0 rows, which leaves only the title and the spacing.
         */
        private int getLlHeight(int count) {
            // Multiplying by 1.0 forces floating-point division so that ceil rounds a partial row
            // up, giving ceil(2.5) = 3 for 5 apps, where integer division would give 2.
            double row = Math.ceil(1 * count * 1.0 / columnNum);
            double titleHeight = resources.getDimension(R.dimen.more_item_height);
            double itemHeight = resources.getDimension(R.dimen.serve_item_height);
            double height = titleHeight + DensityUtils.dp2px(10 + 4);
            return (int) (height + row * itemHeight);
        }
    }

    class ProsperHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.prosper_tl)
        TableLayout prosperTl;
        /**
         * These three parallel arrays are indexed by slot 0 to 4, holding the container, label and
         * icon ids of each slot. They must keep the same order and length, because setData loops
         * over exactly five slots.
         */
        private int[] rls = {R.id.prosper_rl1, R.id.prosper_rl2, R.id.prosper_rl3, R.id.prosper_rl4, R.id.prosper_rl5};
        private int[] tvs = {R.id.prosper_tv1, R.id.prosper_tv2, R.id.prosper_tv3, R.id.prosper_tv4, R.id.prosper_tv5};
        private int[] ivs = {R.id.prosper_iv1, R.id.prosper_iv2, R.id.prosper_iv3, R.id.prosper_iv4, R.id.prosper_iv5};

        public ProsperHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The labels are bolded once at creation, since these views live as long as the
            // holder.
            for (int tv : tvs) {
                TextView textView = prosperTl.findViewById(tv);
                textView.getPaint().setFakeBoldText(true);
            }
        }

        public void setData(ResourceBean resourceBean, int parentPosition) {
            titleTv.setText(resourceBean.getResourceName());
            List<LightAppBean> appList = resourceBean.getApps();
            // Stops at five even when there are more apps. Slots without a non-null app are
            // hidden and lose their click handler.
            for (int i = 0; i < 5; i++) {
                // For example, 3 apps fill slots 0 to 2, while slots 3 and 4 get null here and are
                // hidden.
                LightAppBean lightAppBean = i < appList.size() ? appList.get(i) : null;
                RelativeLayout relativeLayout = prosperTl.findViewById(rls[i]);
                TextView textView = prosperTl.findViewById(tvs[i]);
                ImageView imageView = prosperTl.findViewById(ivs[i]);
                if (lightAppBean != null) {
                    setImage(lightAppBean.getIconpath(), imageView);
                    textView.setText(lightAppBean.getAppname());
                    relativeLayout.setVisibility(View.VISIBLE);
                    // i is copied into an effectively final local because the lambda cannot
                    // capture the changing loop variable.
                    int index = i;
                    relativeLayout.setOnClickListener(v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(resourceBean, lightAppBean, index);
                        }
                    });
                } else {
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout.setOnClickListener(null);
                }
            }
        }

        /**
         * This shows dothing_itembg_defalt while loading and the lightapp placeholder icon on
         * error, without the hasCrossFade call that the other icon loads make.
         */
        private void setImage(String url, ImageView imageView) {
            new LoaderUtils.Builder()
                    .into(imageView)
                    .load(url)
                    .placeholder(R.drawable.dothing_itembg_defalt)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .show();
        }
    }
}
