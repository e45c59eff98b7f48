package com.eldero.android.complat.widget.dialog;

import android.content.Context;

import java.util.List;

/**
 * The list dialog shown at the bottom of the screen with a cancel row.
 */
public class JmBottomSheetDialog extends ListDialog {

    private JmBottomSheetDialog(Context context, String title, List<String> items, OnItemClickListener listener) {
        super(context, title, items, listener, true);
    }

    public static class Builder extends ListDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public JmBottomSheetDialog create() {
            return new JmBottomSheetDialog(context, title, items, listener);
        }
    }
}
