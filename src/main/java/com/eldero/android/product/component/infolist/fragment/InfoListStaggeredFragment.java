/*
 * Shows the same paged info list as picture cards in two staggered columns. There is an 8dp gap
 * between items and an 8dp margin on all four sides. The card layout must still carry the four
 * view ids that the list's holder looks up. newInstance passes content type "4" and leaves refresh
 * enabled.
 */
package com.eldero.android.product.component.infolist.fragment;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;

/**
 * 卡片式图文列表: the info list as picture cards in two staggered columns.
 */
public class InfoListStaggeredFragment extends InfoListNewFragment {

    public static InfoListStaggeredFragment newInstance(String columnId, int fromTopMenu) {
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(buildArgs(columnId, "4", "", fromTopMenu, false));
        return fragment;
    }

    @Override
    protected InfoListNewAdapter createListAdapter() {
        // Two columns; dp2px turns the 8dp gap into pixels for the current screen.
        StaggeredGridLayoutHelper helper = new StaggeredGridLayoutHelper(2, DensityUtils.dp2px(8));
        helper.setMargin(DensityUtils.dp2px(8), DensityUtils.dp2px(8), DensityUtils.dp2px(8), DensityUtils.dp2px(8));
        // The anonymous subclass changes only the row layout; binding and clicks stay as in
        // InfoListNewAdapter.
        return new InfoListNewAdapter(helper, getActivity()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.infolist_item_card;
            }
        };
    }
}
