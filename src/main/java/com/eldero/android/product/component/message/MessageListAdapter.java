/*
 * Shows a list of Message objects in a RecyclerView with swipeable rows, in one of two fixed
 * styles chosen when the adapter is built: type 0 uses the user row layout and any other value
 * uses the system row layout. The adapter owns the list and gives each row's Message and position
 * to the matching view holder's bind. Each holder forwards row taps, and for user rows delete
 * taps, to the single OnItemClickListener. The listener is copied into each holder when the holder
 * is created, so it must be set before the list is first laid out or existing rows will not see
 * it.
 */
package com.eldero.android.product.component.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Returns the list the adapter is drawing, not a copy, so edits to it appear only after a
     * notify call.
     */
    public List<Message> getInfos() {
        return mInfos;
    }

    /**
     * Appends to the current list and redraws every row; after setInfos the current list is the
     * caller's own object, so the caller's list grows as well.
     */
    public void addInfos(List<Message> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself instead of copying it, so later changes by the caller change
     * what the adapter shows; a null list makes getItemCount throw on the next layout.
     */
    public void setInfos(List<Message> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Message info, int position);

        void onDeleteClick(Message info, int position);
    }

    /**
     * Starts empty, so the count is 0 until data is set or added.
     */
    private List<Message> mInfos = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Null until set; each holder checks for null before calling it.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The type fixes the row style for the adapter's whole life, because onCreateViewHolder reads
     * it for every row.
     */
    public MessageListAdapter(int type) {
        this.mType = type;
    }

    private int mType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class because onCreateViewHolder ignores the view type, so
        // every holder in one adapter is of the same class.
        if (viewHolder instanceof UserViewHolder) {
            UserViewHolder holder1 = (UserViewHolder) viewHolder;
            holder1.bind(mInfos.get(position), position);
        } else if (viewHolder instanceof SystemViewHolder) {
            SystemViewHolder holder1 = (SystemViewHolder) viewHolder;
            holder1.bind(mInfos.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row gets the same layout, since the choice depends on mType and not on the row or
        // the view type i.
        if (this.mType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_item_user, viewGroup, false);
            return new UserViewHolder(view, mOnItemClickListener);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_item_system, viewGroup, false);
            return new SystemViewHolder(view, mOnItemClickListener);
        }
    }

    /**
     * Holds the views of a user message row: type, title and content text, plus a delete icon
     * revealed by swiping.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private ImageView deleteIv;
        private TextView msgTypeTv;
        private TextView msgTitleTv;
        private TextView msgSubtxtTv;
        private OnItemClickListener mOnItemClickListener;

        public UserViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mOnItemClickListener = onItemClickListener;
            swipeLayout = itemView.findViewById(R.id.message_swipe);
            deleteIv = itemView.findViewById(R.id.message_delete_iv);
            msgTypeTv = itemView.findViewById(R.id.message_type_tv);
            msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            msgSubtxtTv = itemView.findViewById(R.id.message_subtxt_tv);
        }

        private void handleContentClick(Message info, int position, View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(info, position);
            }
        }

        private void handleDeleteClick(Message info, int position, View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onDeleteClick(info, position);
            }
        }

        public void bind(Message info, int position) {
            msgTypeTv.setText(info.getMsgType());
            msgTitleTv.setText(info.getMsgTitle());
            msgSubtxtTv.setText(info.getMsgContent());

            // Messages of push type 1 cannot be swiped to reveal the delete action
            swipeLayout.setSwipeEnabled(info.getPushType() != 1);

            // Listens on the swipe surface instead of the whole item so that a tap on the revealed
            // delete icon is not also taken as a row click; the position passed on is the one at
            // bind time.
            swipeLayout.getSurfaceView().setOnClickListener(view -> handleContentClick(info, position, view));
            deleteIv.setOnClickListener(view -> handleDeleteClick(info, position, view));
        }
    }

    /**
     * Holds the views of a system message row, which has no delete action and reports only taps on
     * its detail text.
     */
    private static class SystemViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout swipeLayout;
        private TextView msgTitleTv;
        private TextView msgSourceTv;
        private TextView msgTimeTv;
        private TextView msgDetailTv;

        private OnItemClickListener mOnItemClickListener;

        public SystemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mOnItemClickListener = onItemClickListener;
            swipeLayout = itemView.findViewById(R.id.message_swipe);
            msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            msgSourceTv = itemView.findViewById(R.id.message_source_tv);
            msgTimeTv = itemView.findViewById(R.id.message_time_tv);
            msgDetailTv = itemView.findViewById(R.id.message_detail_tv);
        }

        private void handleDetailClick(Message info, int position, View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(info, position);
            }
        }

        public void bind(Message info, int position) {
            // System rows are never swipeable, so they never expose a delete path.
            swipeLayout.setSwipeEnabled(false);
            msgTitleTv.setText(info.getMsgTitle());
            msgSourceTv.setText(info.getSource());
            msgTimeTv.setText(info.getTime());
            // Only the detail text is clickable; taps elsewhere on the row do nothing.
            msgDetailTv.setOnClickListener(view -> handleDetailClick(info, position, view));
        }
    }
}
