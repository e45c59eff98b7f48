/*
 * Lists InfoReadBean records in the infolist_item_titletime layout, one row per record with a
 * title, an optional source and a formatted time, and hands long presses to an
 * OnItemLongClickListener that the owner sets. The base adapter gets each row's InfoHolder from
 * getHolder and calls setData for each position. deleteItem drops an entry from mInfos and then
 * notifies the RecyclerView, so the owner can remove a row after a long press.
 */
package com.eldero.android.product.jst.zuji;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;

public class InfoReadApapter extends BaseRecyclerViewAdapter<InfoReadBean> {
    @Override
    public BaseHolder<InfoReadBean> getHolder(View v, int viewType) {
        return new InfoHolder(v);
    }

    class InfoHolder extends BaseHolder<InfoReadBean> {

        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        InfoHolder(View itemView) {
            super(itemView);
            // Binds the three @BindView fields to views inside itemView while the holder is built,
            // so they are set before the first setData call.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(InfoReadBean bean, int position) {
            titleTv.setText(bean.getInfotitle());
            String source = bean.getSource();
            // An empty source sets the view to GONE so it takes no space; the text is still set on
            // each bind, so a reused row never keeps an older source.
            sourceTv.setVisibility(!StringUtils.isEmpty(source) ? View.VISIBLE : View.GONE);
            sourceTv.setText(source);
            String time = bean.getTime();
            // time is digits held as text: a non-empty value is parsed with Long.parseLong and
            // then formatted by TimeUtils.formatDate1, so any other text makes parseLong throw
            // NumberFormatException. An empty value clears the view, so a reused row shows no old
            // time.
            if (!StringUtils.isEmpty(time)) {
                timeTv.setText(TimeUtils.formatDate1(Long.parseLong(time)));
            } else {
                timeTv.setText("");
            }

            // The position is read when the row is pressed, not when it is bound, so after
            // deleteItem the index passed on still matches the row's current place.
            itemView.setOnLongClickListener(v -> {
                if(mListener != null){
                    mListener.onItemLongClick(getLayoutPosition());
                }
                return true;
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.infolist_item_titletime;
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int i);
    }

    private OnItemLongClickListener mListener;

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.mListener = listener;
    }

    public void deleteItem(int i){
        mInfos.remove(i);
        notifyItemRemoved(i);
    }

}
