/*
 * Caches child-view lookups for each parent view in a SparseArray kept in the parent's tag.
 */
package com.eldero.android.product.common;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    /**
     * 缓存方式得到view，首次findViewById，之后从SparseArray取值
     *
     * @param parentView   父view
     * @param viewID       要寻找的子view的ID
     * @param <T>          子view的类型
     * @return 子view
     */
    public static <T extends View> T findViewCached(View parentView, int viewID) {

        // The parent's tag must be unset or already hold this cache; any other tag object throws
        // ClassCastException.
        SparseArray<View> viewList = (SparseArray) parentView.getTag();
        if (viewList == null) {
            viewList = new SparseArray<>();
            parentView.setTag(viewList);
        }

        View childView = viewList.get(viewID);
        if (childView == null) {
            childView = parentView.findViewById(viewID);
            // A missing id stores null, which SparseArray.get reads as absent, so that view is
            // looked up again on the next call.
            viewList.put(viewID, childView);
        }

        return (T) childView;
    }
}
