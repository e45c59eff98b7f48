package com.eldero.android.product.component.column.fragment;

/**
 * The column manager dialog under the name the column tabs open it by.
 */
public class ColumnDragDialogFragment extends ColumnManagerDialogFragment {

    public static ColumnDragDialogFragment newInstance(String channelId) {
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(channelArgs(channelId));
        return fragment;
    }
}
