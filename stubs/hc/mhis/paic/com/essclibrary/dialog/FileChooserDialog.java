package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

/**
 * Stand-in for the ESSC SDK's file chooser dialog (hc.mhis.paic.com.essclibrary.dialog.FileChooserDialog),
 * shown when the SDK's web page asks for a file. Choosing opens the system's file picker for
 * result with request code 1234, whose answer the host hands to FileChooserChromeClient;
 * cancelling answers the page's pending callbacks with null.
 */
public class FileChooserDialog extends DialogFragment {
    public static final int REQUEST_CODE = 1234;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private boolean picking;

    public FileChooserDialog() {
    }

    public FileChooserDialog(ValueCallback<Uri> uploadMessage, ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessage = uploadMessage;
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"选择文件"}, (dialog, which) -> pickFile())
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create();
    }

    private void pickFile() {
        picking = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, uploadMessageAboveL != null);
        getActivity().startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!picking) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
        }
        uploadMessage = null;
        uploadMessageAboveL = null;
    }
}
