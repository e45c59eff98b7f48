/*
 * Fetches one configuration record holding both documents, sending an empty parameter map, and
 * hands the view the field chosen by the type passed in. Every failure path ends in the empty
 * view: a transport failure, success false or missing, no data object, an unparsable response, or
 * type -1.
 */
package com.eldero.android.product.component.privacypolicy;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyContract.View, ActivityEvent>
        implements PrivacyPolicyContract.Presenter {
    public void loadPolicy(int type) {
        ApiClient.requestInterface("YOUR_APP_ID", "findSecretParameter", new HashMap<>(), new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "success" key counts as false.
                    boolean result = jsonObject.optBoolean("success", false);
                    if (result) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null && getView() != null) {
                            // The request is made even for an unset type, but that case only ever
                            // shows the empty view.
                            if (type == -1) {
                                getView().showEmptyView();
                                return;
                            }
                            // Type 1 takes userAgreementContent, type 2 takes secretConfig, and
                            // any other type shows fixed placeholder text. A missing field yields
                            // an empty string, so a blank page is shown rather than the empty
                            // view.
                            getView().showContent(type == 1 ? data.optString("userAgreementContent") : type == 2 ?
                                    data.optString("secretConfig") : "暂无数据");
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }
        });
    }
}
