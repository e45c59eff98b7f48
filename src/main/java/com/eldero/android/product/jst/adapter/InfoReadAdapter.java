/*
 * Binds InfoReadBean records to rows that show a title, an optional source and a formatted time.
 * Row holders reach the adapter's listener field through an outer-instance reference. A long press
 * on a row is reported as that row's current layout position.
 */
package com.eldero.android.product.jst.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseRecyclerAdapter;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.bean.InfoReadBean;

public class InfoReadAdapter extends BaseRecyclerAdapter<InfoReadBean> {

    private OnItemClickListener itemClickListener;

    /**
     * Receives the position of the row that was long-pressed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class InfoHolder extends BaseViewHolder<InfoReadBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        InfoReadAdapter adapter = InfoReadAdapter.this;

        @Override
        public void setData(InfoReadBean item, int pos) {
            titleTv.setText(item.getInfotitle());
            // Hides the source line when the source is empty so the row keeps no blank gap; the
            // text is set either way.
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSource()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSource());
            // The time must be a string of digits, because Long.parseLong throws
            // NumberFormatException otherwise; an empty value clears the view so a recycled row
            // does not keep the previous item's time.
            if (!StringUtils.isEmpty(item.getTime())) {
                String time = TimeUtils.formatTime(Long.parseLong(item.getTime()));
                timeTv.setText(time);
            } else {
                timeTv.setText("");
            }
            // getLayoutPosition is read when the press happens instead of using pos, so the
            // reported index follows later moves of the row; returning true consumes the long
            // press even when no listener is set.
            itemView.setOnLongClickListener(view -> {
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(getLayoutPosition());
                }
                return true;
            });
        }

        protected InfoHolder() {
            super(null);
        }
    }
}
