/*
 * Shows the same column sections as ColumnInfoListFragment, with pull-to-refresh always enabled.
 * It overrides only decorateSection, which styles each column's info block as an inset card: 10dp
 * horizontal and bottom margins, no top margin, and 10dp padding on every side.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;

/**
 * 资源卡片带信息项: the child columns with their infos, each column's infos as a card.
 */
public class CardInfoListFragment extends ColumnInfoListFragment {

    public static CardInfoListFragment newInstance(String columnId) {
        CardInfoListFragment fragment = new CardInfoListFragment();
        // hideRefresh is fixed to false, so this variant always allows pull to refresh.
        fragment.setArguments(buildArgs(columnId, false));
        return fragment;
    }

    @Override
    protected void decorateSection(LinearLayoutHelper helper) {
        // dp2px converts the 10dp to pixels for the current screen density.
        int margin = DensityUtils.dp2px(10);
        helper.setMargin(margin, 0, margin, margin);
        helper.setPadding(margin, margin, margin, margin);
    }
}
