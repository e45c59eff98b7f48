/*
 * Shows a list of LightAppBean rows, each with an icon and a name, and reports long presses to one
 * listener set from outside. Rows live in the base adapter's mInfos list. deleteItem drops one
 * entry and animates its removal, so callers pass back the position the listener gave them.
 */
package com.eldero.android.product.component.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

public class FavoriteAppApapter extends BaseRecyclerViewAdapter<LightAppBean> {
    private OnItemLongClickListener mListener;
    public void setOnItemLongClickListener(OnItemLongClickListener mListener) { this.mListener = mListener;}


    /**
     * position must be a valid index into mInfos, or remove throws; notifyItemRemoved shifts the
     * later rows up without rebinding them.
     */
    public void deleteItem(int position){
        mInfos.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public BaseHolder<LightAppBean> getHolder(final View view, int viewType) {
        return new AppHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.zuji_app_item;
    }

    public class AppHolder extends BaseHolder<LightAppBean> {
        @BindView(R.id.app_icon_iv) ImageView iconIv;
        @BindView(R.id.app_name_tv) TextView nameTv;

        public AppHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(LightAppBean data, int position) {
            // The same placeholder drawable shows while the icon loads and when loading fails.
            new LoaderUtils.Builder().load(data.getIconpath()).into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false).show();
            nameTv.setText(data.getAppname());

            // The listener is replaced on each bind and reads getLayoutPosition at press time, so
            // a row moved up by an earlier deleteItem still reports its current index. Returning
            // true consumes the long press.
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
