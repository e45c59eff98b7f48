/*
 * Drives drag-to-reorder for SubscribeUpdateTopAdapter's list through ItemTouchHelper. The first
 * three adapter positions (0–2) stay fixed, and only later rows can be dragged, in any of the four
 * directions; swiping is disabled. A row's delete view is hidden when a drag starts in
 * onSelectedChanged and shown again in clearView when the interaction ends.
 */
package com.eldero.android.product.common;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.eldero.android.product.jst.adapter.SubscribeUpdateTopAdapter;

public class SubscribeUpdateTouchCallback extends ItemTouchHelper.Callback {

        private final SubscribeUpdateTopAdapter adapter;


        public SubscribeUpdateTouchCallback(SubscribeUpdateTopAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * 拖动和滑动动作完成后清除view的任何状态
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);


            // The cast assumes every holder in the list is this adapter's ViewHolder.
            SubscribeUpdateTopAdapter.ViewHolder itemView = (SubscribeUpdateTopAdapter.ViewHolder) viewHolder;
            itemView.delete.setVisibility(View.VISIBLE);

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;

            // Example: positions 0, 1 and 2 get no flags and cannot be picked up, while position 3
            // and above can be dragged.
            if (viewHolder.getAdapterPosition() >2){
                return makeMovementFlags(dragFlags, swipeFlags);
            }else{
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            }
        }


        /**
         * 用户与view交互，action--侧滑还是拖动
         * ACTION_STATE_SWIPE or ACTION_STATE_DRAG
         * state--滑动还是拖动的view的当前状态 IDLE, ACTIVE, or SETTLING.
         */
        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Checking the target as well stops a draggable row from being dropped into the fixed
            // top three; returning false leaves the order unchanged.
            if (fromPosition >2  && toPosition >2) {
                adapter.moveItem(fromPosition, toPosition);
                return true;
            }
            return false;

        }

        /**
         * Left empty because the swipe flags are 0, so a swipe never completes.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {


        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Only a drag hides the delete view; the idle state passes a null holder, so this
            // check also keeps the cast below from running on null.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                SubscribeUpdateTopAdapter.ViewHolder itemView = (SubscribeUpdateTopAdapter.ViewHolder) viewHolder;
                itemView.delete.setVisibility(View.GONE);
            }
        }


}
