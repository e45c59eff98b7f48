/*
 * Builds on ListDialog: the builder collects a title, the action labels and a listener, and create
 * passes them to the private constructor. The onItemPicked override closes the sheet and hands the
 * picked position to the listener.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A titled list of actions at the bottom of the screen with a cancel row. Picking an action closes
 * the sheet and reports the sheet and the action's index.
 */
public class ActionSheetDialog extends ListDialog {

    private final OnActionClickListener actionListener;

    private ActionSheetDialog(Context context, String title, List<String> items, OnActionClickListener listener) {
        super(context, title, items, null, true);
        this.actionListener = listener;
    }

    @Override
    protected void onItemPicked(String item, int position) {
        // The sheet is dismissed before the listener runs; with no listener, a pick just closes
        // it.
        dismiss();
        if (actionListener != null) {
            actionListener.onItemClick(this, position);
        }
    }

    public interface OnActionClickListener {
        void onItemClick(ActionSheetDialog dialog, int index);
    }

    public static class ActionSheetBuilder {

        private final Context context;
        private String title;
        private final List<String> items = new ArrayList<>();
        private OnActionClickListener listener;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setItems(String[] items) {
            // Each call replaces the earlier labels instead of adding to them, and null leaves the
            // list empty.
            this.items.clear();
            if (items != null) {
                this.items.addAll(Arrays.asList(items));
            }
            return this;
        }

        public ActionSheetBuilder setOnItemClickListener(OnActionClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheetDialog create() {
            return new ActionSheetDialog(context, title, items, listener);
        }
    }
}
