/*
 * Shows AppReadBean records as rows in the zuji_app_item layout, each row with an icon and a name,
 * and reports a long press on a row to a listener the owner sets. The base adapter gets each row's
 * AppHolder from getHolder and fills it through setData. deleteItem removes a row from the backing
 * list mInfos and tells the RecyclerView, so the owner can drop a row after handling a long press.
 */
package com.eldero.android.product.jst.zuji;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;

public class AppReadApapter extends BaseRecyclerViewAdapter<AppReadBean> {

    @Override
    public BaseHolder<AppReadBean> getHolder(View v, int viewType) {
        return new AppHolder(v);
    }

    public class AppHolder extends BaseHolder<AppReadBean> {

        @BindView(R.id.app_icon_iv)
        ImageView iconIv;
        @BindView(R.id.app_name_tv)
        TextView nameTv;

        public AppHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(AppReadBean appInfo, int position) {
            // Loads the image at the bean's icon path into iconIv, with the same placeholder
            // drawable shown while loading and on error, and no cross-fade.
            new LoaderUtils.Builder().load(appInfo.getIconpath()).into(iconIv).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
            nameTv.setText(appInfo.getAppname());
            // The listener is set again on each bind and reads getLayoutPosition only when
            // pressed, so after earlier removals the index still matches the row's place in the
            // list; returning true consumes the long press.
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
        return R.layout.zuji_app_item;
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int i);
    }

    private OnItemLongClickListener mListener;

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.mListener = listener;
    }

    /**
     * i must be a valid index into mInfos; the list is changed before the RecyclerView is notified
     * so both agree on the item count.
     */
    public void deleteItem(int i){
        mInfos.remove(i);
        notifyItemRemoved(i);
    }

}
