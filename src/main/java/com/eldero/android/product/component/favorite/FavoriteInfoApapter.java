/*
 * Shows a list of InfoBean rows with a title, an optional source and an optional formatted time,
 * and reports long presses to one listener set from outside. Each holder binds its own views when
 * it is built, and setData then fills them. deleteItem removes an entry from the base adapter's
 * mInfos and animates its removal.
 */
package com.eldero.android.product.component.favorite;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

public class FavoriteInfoApapter extends BaseRecyclerViewAdapter<InfoBean> {

    private OnItemLongClickListener mListener;
    public void setOnItemLongClickListener(OnItemLongClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * position must index an existing entry or remove throws; rows after it move up one place.
     */
    public void deleteItem(int position){
        mInfos.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public BaseHolder<InfoBean> getHolder(final View view, int viewType) {
        return new InfoHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.infolist_item_titletime;
    }
    
    class InfoHolder extends BaseHolder<InfoBean>{
        @BindView(R.id.infolist_item_title) TextView titleTv;
        @BindView(R.id.infolist_item_time) TextView timeTv;
        @BindView(R.id.infolist_item_source) TextView sourceTv;

        InfoHolder(View itemView) {
            super(itemView);
            // Binds this holder's view fields here, before any setData call reads them.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(InfoBean data, int position) {
            titleTv.setText(data.getInfotitle());
            // Hides the source line when the source is empty; the text is still set, so a recycled
            // row never keeps an old source.
            sourceTv.setVisibility(StringUtils.isEmpty(data.getSource()) ? View.GONE :View.VISIBLE);
            sourceTv.setText(data.getSource());
            if (!StringUtils.isEmpty(data.getTime())) {
                // getTime must hold a decimal long, or Long.parseLong throws
                // NumberFormatException; for example "1500" becomes 1500 before it is formatted.
                String date1 = TimeUtils.formatDate1(Long.parseLong(data.getTime()));
                timeTv.setText(date1);
            } else {
                // Clears the time that a recycled row may still show.
                timeTv.setText("");
            }
            // getLayoutPosition is read when the press happens, so rows shifted by deleteItem
            // report their current index; returning true consumes the press.
            itemView.setOnLongClickListener(v -> {
                if(mListener != null){
                    mListener.onItemLongClick(getLayoutPosition());
                }
                return true;
            });


        }
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int position);
    }
}
