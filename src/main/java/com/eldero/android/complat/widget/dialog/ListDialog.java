/*
 * Builds a title-less dialog that shows a ListView of strings under a title view that is hidden
 * when the title is empty. The Builder collects the title, items and listener, and create passes
 * them to the protected constructor. The constructor inflates the layout, binds an ArrayAdapter
 * over the item list and sends each row tap to onItemPicked. With atBottom set, it also shows the
 * cancel row, pins the window to the bottom and stretches it to full width. JmBottomSheetDialog
 * reaches that form through the protected constructor. A tap closes the dialog before the listener
 * is told.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices under an optional title. Picking one closes the dialog and reports the item's
 * text and position. JmBottomSheetDialog and ActionSheetDialog are the same list shown at the
 * bottom of the screen with a cancel row.
 */
public class ListDialog extends Dialog {

    /**
     * May be null; a tap then only dismisses the dialog.
     */
    private final OnItemClickListener listener;

    /**
     * items is the Builder's own list, passed here without a copy. The row-click lambda reads it
     * by position, so it must still match the adapter's rows when a row is tapped.
     */
    protected ListDialog(Context context, String title, List<String> items, OnItemClickListener listener, boolean atBottom) {
        super(context);
        this.listener = listener;
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complat_dialog_list);
        TextView titleTv = (TextView) findViewById(R.id.complat_list_title);
        titleTv.setText(title);
        // A null or empty title hides the title view, so the list starts at the top of the dialog.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ListView listView = (ListView) findViewById(R.id.complat_list_items);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // position indexes the same list the adapter shows. For example, tapping the second row of
        // [A, B] calls onItemPicked with B and 1.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemPicked(items.get(position), position));
        if (atBottom) {
            View cancelTv = findViewById(R.id.complat_list_cancel);
            cancelTv.setVisibility(View.VISIBLE);
            // Uses cancel() rather than dismiss(), so an OnCancelListener set on the dialog runs
            // before it closes.
            cancelTv.setOnClickListener(v -> cancel());
            Window window = getWindow();
            // Without a window the cancel row still shows, but the dialog keeps its default
            // placement and width.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width with bottom gravity makes the list span the bottom edge of the
                // screen.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Dismisses first, so the listener can open another dialog or screen once this one is gone.
     * Subclasses may override this to change what a pick does.
     */
    protected void onItemPicked(String item, int position) {
        dismiss();
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    /**
     * Collects the dialog's inputs; each setter returns this for chaining. Every dialog it creates
     * gets the same item list object.
     */
    public static class Builder {

        protected final Context context;
        protected String title;
        protected final List<String> items = new ArrayList<>();
        protected OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Replaces the current items. A null array leaves the list empty.
         */
        public Builder setItems(String[] items) {
            this.items.clear();
            return addItems(items);
        }

        /**
         * Appends the items in order and keeps duplicates; a null array changes nothing.
         */
        public Builder addItems(String[] items) {
            if (items != null) {
                this.items.addAll(Arrays.asList(items));
            }
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Another name for setOnItemClickListener.
         */
        public Builder setItemClickListener(OnItemClickListener listener) {
            return setOnItemClickListener(listener);
        }

        /**
         * Makes the plain form without the cancel row or bottom placement; a subclass overrides
         * this to make its own form.
         */
        public ListDialog create() {
            return new ListDialog(context, title, items, listener, false);
        }
    }

    /**
     * The same builder under another name; it adds nothing.
     */
    public static class ListDialogBuilder extends Builder {

        public ListDialogBuilder(Context context) {
            super(context);
        }
    }
}
