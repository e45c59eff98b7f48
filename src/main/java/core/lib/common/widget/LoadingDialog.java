package core.lib.common.widget;

import android.content.Context;

import com.eldero.android.complat.widget.dialog.ProgressDialogManager;

/**
 * Static face of the shared page-loading dialog kept by ProgressDialogManager.
 */
public class LoadingDialog {

    public static void show(Context context, String message) {
        ProgressDialogManager.getInstance().progress.show(context, message);
    }

    public static void dismiss() {
        ProgressDialogManager.getInstance().progress.reset();
    }
}
