/*
 * Tracks open rows by layout object rather than by position, and asks for no
 * getSwipeLayoutResourceId, which the library's adapter requires subclasses to implement.
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia SwipeLayout's RecyclerView adapter base
 * (com.daimajia.swipe.adapters.RecyclerSwipeAdapter): keeps track of the rows' SwipeLayouts and,
 * in Mode.Single, closes the open row when another one opens. A recycled row is closed.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<SwipeLayout> openLayouts = new ArrayList<>();
    private Attributes.Mode mode = Attributes.Mode.Multiple;

    private final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                for (SwipeLayout other : new ArrayList<>(openLayouts)) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
            if (!openLayouts.contains(layout)) {
                openLayouts.add(layout);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openLayouts.remove(layout);
        }
    };

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        for (SwipeLayout layout : findSwipeLayouts(holder.itemView, new ArrayList<>())) {
            layout.addSwipeListener(swipeListener);
        }
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        for (SwipeLayout layout : findSwipeLayouts(holder.itemView, new ArrayList<>())) {
            layout.close();
        }
    }

    private static List<SwipeLayout> findSwipeLayouts(View view, List<SwipeLayout> found) {
        if (view instanceof SwipeLayout) {
            found.add((SwipeLayout) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findSwipeLayouts(group.getChildAt(i), found);
            }
        }
        return found;
    }
}
