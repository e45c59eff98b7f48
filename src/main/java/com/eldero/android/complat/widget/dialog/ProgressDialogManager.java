package com.eldero.android.complat.widget.dialog;

import android.content.Context;

/**
 * Keeps the one page-loading dialog of the app, so whoever hides a page can close the dialog that
 * page put up.
 */
public class ProgressDialogManager {

    private static final ProgressDialogManager INSTANCE = new ProgressDialogManager();

    public final Progress progress = new Progress();

    public static ProgressDialogManager getInstance() {
        return INSTANCE;
    }

    public static class Progress {

        private LoadingDialog dialog;

        /**
         * Shows a loading dialog with message, closing the one shown before.
         */
        public void show(Context context, String message) {
            reset();
            dialog = new LoadingDialog.LoadingDialogBuilder(context)
                    .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                    .setTipWord(message)
                    .create();
            dialog.show();
        }

        /**
         * Closes the dialog if one is shown.
         */
        public void reset() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
