/*
 * Builds a title-less dialog whose window background is transparent, with a progress spinner and a
 * message from its layout. LoadingDialogBuilder collects an icon type and a tip word and passes
 * them to the private constructor. An icon type equal to ICON_TYPE_LOADING shows the spinner, and
 * any other value hides it, including the default 0. A null or empty tip word hides the message.
 * create(boolean) decides whether the dialog can be cancelled; plain create and build make it
 * cancelable.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * A small dark box with a tip word under an optional spinner, shown while something loads.
 */
public class LoadingDialog extends Dialog {

    /**
     * Icon type that shows the spinner above the tip word.
     */
    public static final int ICON_TYPE_LOADING = 1;

    private LoadingDialog(Context context, int iconType, String tipWord) {
        super(context);
        // Must come before setContentView, as in ListDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complat_dialog_loading);
        if (getWindow() != null) {
            // Clearing the window's own background leaves only the layout's drawing visible around
            // the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only an exact match shows the spinner. For example, 1 shows it, while 0 or 2 hide it.
        findViewById(R.id.complat_loading_progress).setVisibility(iconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
        TextView messageTv = (TextView) findViewById(R.id.complat_loading_message);
        messageTv.setText(tipWord);
        messageTv.setVisibility(TextUtils.isEmpty(tipWord) ? View.GONE : View.VISIBLE);
    }

    public static class LoadingDialogBuilder {

        private final Context context;
        /**
         * Stays 0 until set, and 0 hides the spinner.
         */
        private int iconType;
        private String tipWord;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        /**
         * setType and setStyle both store the value as the icon type.
         */
        public LoadingDialogBuilder setType(int type) {
            return setIconType(type);
        }

        public LoadingDialogBuilder setStyle(int style) {
            return setIconType(style);
        }

        public LoadingDialogBuilder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        /**
         * Another name for setTipWord.
         */
        public LoadingDialogBuilder setMessage(String message) {
            return setTipWord(message);
        }

        public LoadingDialog create() {
            return create(true);
        }

        /**
         * Each call makes a new dialog from the current values. With cancelable false, neither the
         * back key nor a tap outside closes the dialog.
         */
        public LoadingDialog create(boolean cancelable) {
            LoadingDialog dialog = new LoadingDialog(context, iconType, tipWord);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Same as create(), so the dialog can be cancelled.
         */
        public LoadingDialog build() {
            return create();
        }
    }
}
