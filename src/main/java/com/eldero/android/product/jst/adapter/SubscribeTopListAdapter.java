/*
 * Shows the user's subscribed items as icon-and-name tiles, followed by one "add" tile that
 * setItems appends. Tapping a real tile opens its issue URL in JSTWebViewActivity, and
 * long-pressing it opens SubscribeUpdateActivity. Tapping the last tile calls OnAddClickListener
 * instead. Because onBindViewHolder treats the last position as the add tile, lists should reach
 * this adapter only through setItems.
 */
package com.eldero.android.product.jst.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;
import com.eldero.android.product.jst.activity.SubscribeUpdateActivity;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTopListAdapter extends RecyclerView.Adapter<SubscribeTopListAdapter.ViewHolder> {
    private OnAddClickListener listener;
    private List<MySubscribeEntity.DataBean> items = new ArrayList<>();

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyAddClick(View v) {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    private void openItem(ViewHolder holder, int position, View v) {
        // Passes the same fixed extras as LightAppGridAdapter; only the URL, name and icon vary
        // per item.
        JSTWebViewActivity.openUrlWithExtra(holder.itemView.getContext(), items.get(position).getAppIssueUrl(),
                items.get(position).getName(),
                "", "0", "APP_ICON", items.get(position).getIconUrl());

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(holder.itemView.getContext()).load(items.get(position).getIconUrl()).into(holder.image);
        holder.text.setText(items.get(position).getName());

        // With one real item [A], setItems produces [A, add], so position 1 gets the add handlers
        // and position 0 the open handlers.
        if (position == items.size() - 1) {
            holder.root.setOnClickListener(v -> notifyAddClick(v));
            // Holders are recycled, so clearing is needed; a holder last bound to a real tile
            // would otherwise keep its long-press handler on the add tile.
            holder.root.setOnLongClickListener(null);
        } else {
            holder.root.setOnClickListener(v -> openItem(holder, position, v));

            holder.root.setOnLongClickListener((v) -> {
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), SubscribeUpdateActivity.class));
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_subscribe_top_list, parent, false);
        return new ViewHolder(view);
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MySubscribeEntity.DataBean> items, Context context) {
        // Append the trailing "add" entry that opens the subscription editor
        if (items.size() > 0) {
            MySubscribeEntity.DataBean add = new MySubscribeEntity.DataBean();
            Resources r = context.getResources();
            Uri uri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                            + r.getResourcePackageName(R.drawable.subscribe_up)
                            + '/' + r.getResourceTypeName(R.drawable.subscribe_up)
                            + '/' + r.getResourceEntryName(R.drawable.subscribe_up));

            // The add entry gets no issue URL; it is never opened because the last position is
            // routed to notifyAddClick.
            add.setName(context.getString(R.string.load_lit));
            add.setIconUrl(uri.toString());
            items.add(add);
        }

        this.items = items;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.root)
        LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through SubscribeTopListAdapter$ViewHolder_ViewBinding; a
            // missing id throws here, during inflation.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
