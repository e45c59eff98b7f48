/*
 * Asks the server whether a newer build exists and, from the reply, shows a toast, an optional or
 * forced update dialog, or notifies NoUpdateListener. The from value set by VersionUpdate decides
 * whether a loading dialog covers the request and how "no update" is reported. Confirming an
 * update dialog hands the download URL to DownloadIntentService. Open dialogs are dismissed when
 * the view is destroyed.
 */
package com.eldero.android.product.component.versionupdate;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class VersionUpdateFragment extends RxFragment {
    /**
     * Never assigned in this class and checked for null at each use.
     */
    private NoUpdateListener listener;
    private LoadingDialog mTipDialog;
    private CommonDialog mDialog;
    private String from;


    /**
     * The arguments only match the dialog button callback and are ignored.
     */
    private void notifyNoUpdate(int which, String text, String value) {
        if(listener != null){
            listener.onNoUpdate();
        }
    }

    private void showUpdateDialog(String url, String newVersion, String prompt, boolean must) {
        // Without an attached activity no dialog is shown and nothing is reported.
        if (getActivity() == null) {
            return;
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(Objects.requireNonNull(getActivity()))
                .setTitle("V" + newVersion + "版本更新啦～")
                .setMessage(prompt)
                .setPositiveButton("立即更新", (which, text, value) -> onUpdateConfirmed(url, which, text, value));
        // A forced update gets only the update button; an optional one adds a later button that
        // reports no update through the listener.
        if (must) {
            mDialog = builder.create(false);
        } else {
            mDialog = builder.setNegativeButton("以后再说", (which, text, value) -> notifyNoUpdate(which, text, value)).create(true);
        }
        mDialog.show();


    }
    private void onUpdateConfirmed(String downurl, int which, String text, String value) {
        DownloadIntentService.startDownload(getActivity(), downurl);
    }

    public void setFrom(String from) {
        this.from = from;
    }


    public void checkUpdate() {
        // Only the "about" source shows the loading dialog, and both the failure and the success
        // callbacks dismiss it for that source.
        if ("about".equals(from)) {
            showTipDialog("检查更新");
        }
        //检查版本更新
        final Map<String, String> params = new VersionUpdateModel().buildParams();
        ApiClient.requestInterface("jmportalnzjk", "versionupdate", params, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
                if ("about".equals(from)) {
                    dismissTipDialog();
                }
            }

            @Override
            public void onSuccess(String mode) {
                if ("about".equals(from)) {
                    dismissTipDialog();
                }
                try {
                    JSONObject jsonObject = new JSONObject(mode);
                    //0 不更新 1 建议更新 2 强制更新
                    String hasnew = jsonObject.optString("hasnew", "");
                    String downurl = jsonObject.optString("downloadurl", "");
                    // Used only when "updatemsg" is absent; e.g. {"hasnew":"2","downloadurl":"u"}
                    // opens a forced dialog titled with V2.1.2. If updatemsg is present but lacks
                    // newversion, the title holds just "V".
                    String newversion = "2.1.2";
                    String prompt = "";
                    JSONObject jsonupdate = jsonObject.optJSONObject("updatemsg");
                    if (jsonupdate != null) {
                        newversion = jsonupdate.optString("newversion", "");
                        prompt = jsonupdate.optString("prompt", "");
                    }
                    if ("0".equals(hasnew)) {
                        // From the about screen the user sees a toast; every other source goes to
                        // the listener.
                        if ("about".equals(from)) {
                            ToastUtils.show(R.string.check_version_mostnew_app);
                        } else {
                            if (listener != null) {
                                listener.onNoUpdate();
                            }
                        }
                    } else if ("1".equals(hasnew)) {
                        showUpdateDialog(downurl, newversion, prompt, false);
                    } else if ("2".equals(hasnew)) {
                        showUpdateDialog(downurl, newversion, prompt, true);
                    } else {
                        // A missing or unrecognised hasnew value is treated like "no update".
                        if (listener != null) {
                            listener.onNoUpdate();
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON shows no dialog and calls no listener.
                    e.printStackTrace();
                }
            }
        });

    }

    public void showTipDialog(String tip) {
        // Dismissing first keeps at most one loading dialog open.
        dismissTipDialog();
        mTipDialog = new LoadingDialog.LoadingDialogBuilder(Objects.requireNonNull(getActivity()))
                .setType(LoadingDialog.ICON_TYPE_LOADING)
                .setMessage(tip)
                .create(true);
        mTipDialog.show();
    }
    public void dismissTipDialog() {
        if (mTipDialog != null) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs still showing when the view goes away are dismissed so they do not outlive it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    public interface NoUpdateListener {
        void onNoUpdate();
    }
}
