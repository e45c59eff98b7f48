/*
 * Lists AppReadBean records through BaseRecyclerAdapter, showing each as an icon and a name from
 * history_app_item. Long presses are reported to a listener by row position. The data sits in
 * mInfos, a field inherited from BaseRecyclerAdapter, and removeItem deletes one entry from it and
 * animates the removal.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseRecyclerAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.image.ImageLoader.ImageRequestBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.bean.AppReadBean;

public class AppReadAdapter extends BaseRecyclerAdapter<AppReadBean> {

    private ItemLongClickListener itemLongClickListener;

    @Override
    public BaseViewHolder<AppReadBean> createViewHolder(View view, int viewType) {
        return new AppHolder(view);
    }

    public void removeItem(int position) {
        // position must be a valid index in mInfos or remove throws; notifyItemRemoved then moves
        // the later rows up by one without rebinding them all.
        mInfos.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.history_app_item;
    }

    public class AppHolder extends BaseViewHolder<AppReadBean> {

        @BindView(R.id.app_icon_iv)
        ImageView iconIv;
        @BindView(R.id.app_name_tv)
        TextView nameTv;

        AppHolder(View view) {
            super(view);
        }

        private boolean handleLongClick(View view) {
            if (itemLongClickListener != null) {
                // getLayoutPosition gives the row's place at the time of the press, so after a
                // removeItem the next press reports the shifted index.
                itemLongClickListener.onItemLongClick(getLayoutPosition());
            }
            // Returns true even when no listener is set, so the long press counts as handled
            // either way.
            return true;
        }

        @Override
        public void bindData(AppReadBean bean, int position) {
            //加载图片
            new ImageRequestBuilder()
                    .load(bean.getIconpath())
                    .into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .diskCacheEnabled(false).show();
            nameTv.setText(bean.getAppname());
            itemView.setOnLongClickListener(v -> handleLongClick(v));
        }
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
