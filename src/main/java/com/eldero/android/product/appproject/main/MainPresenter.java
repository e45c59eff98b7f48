/*
 * Requests the notice settings from the portal service and tells the view what to do with them:
 * show a reminder when isopenqtx is "1", otherwise start the version update. Nothing happens on a
 * failed request, a response without success true, missing data or a detached view.
 */
package com.eldero.android.product.appproject.main;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainView, ActivityEvent> {
    public void loadNotice() {
        String method = "noticeParameter";
        String service = "jmportalnzjk";
        // The request is sent with no parameters.
        HashMap<String, String> source = new HashMap<>();
        ApiClient.requestInterface(service, method, source, new RequestCallBack<String>() {


            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    boolean success = object.optBoolean("success", false);
                    if (success) {
                        JSONObject data = object.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        if (MainPresenter.this.getView() != null) {
                            // With isopenqtx "1" the update check is not started here. It runs
                            // only if the reminder's type is not "1" and the user confirms.
                            if ("1".equals(data.optString("isopenqtx"))) {
                                MainPresenter.this.getView().showReminder(data.optString("txtitle"), data.optString("txcontent"), data.optString("txtype"));
                            } else {
                                MainPresenter.this.getView().startVersionUpdate();
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
