/*
 * Draws the right-hand resource list, each row with a name and a subscribe button. A button tap
 * reports the resource, the intended action and the row position to ListItemListener. The screen
 * then calls updateSubscribeState or restoreSubscribeState with the same position and type once
 * the request ends.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类下的栏目（右侧）：点击"订阅"/"已订阅"切换订阅，type 1 订阅，2 取消订阅
 */
public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ListItemListener {
        /**
         * type is 1 to subscribe and 2 to unsubscribe. poi is the adapter position to pass back to
         * update or restore.
         */
        void onItemAction(String resourceid, int type, int poi);

        void onItemSelected(View view, int position);
    }

    private List<SubscribeInfoBean> list = new ArrayList<>();
    private ListItemListener listItemListener;

    public void setList(List<SubscribeInfoBean> list) {
        // A null list becomes empty, so getItemCount never fails.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    /**
     * The request for the row succeeded: type 1 subscribed it, 2 unsubscribed it.
     */
    public void updateSubscribeState(int position, int type) {
        // The position comes from a click and may be stale or -1 if the list changed meanwhile.
        // Out-of-range values are ignored.
        if (position >= 0 && position < list.size()) {
            list.get(position).setSubscribed(type == 1);
            notifyItemChanged(position);
        }
    }

    /**
     * The request failed: the row keeps the state it had before the action.
     */
    public void restoreSubscribeState(int position, int type) {
        if (position >= 0 && position < list.size()) {
            // For example, a failed subscribe (type 1) sets subscribed back to false, and a failed
            // unsubscribe (type 2) sets it back to true.
            list.get(position).setSubscribed(type != 1);
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscribe_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeInfoBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.subscribe_item_name)).setText(bean.getResourcename());
        TextView action = holder.itemView.findViewById(R.id.subscribe_item_action);
        action.setText(bean.isSubscribed() ? "已订阅" : "订阅");
        action.setSelected(bean.isSubscribed());
        action.setOnClickListener(v -> {
            if (listItemListener != null) {
                // The type is read from the bean at click time: a subscribed row sends 2 and an
                // unsubscribed row sends 1. getAdapterPosition gives the row's current index, not
                // the index it was bound at.
                listItemListener.onItemAction(bean.getResourceid(), bean.isSubscribed() ? 2 : 1, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listItemListener != null) {
                listItemListener.onItemSelected(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
