/*
 * Runs the identity-verification calls for its view. Apart from queryUserInfo, which reads the
 * stored user without a request, each public method sends one request through the shared
 * JstUserModel. Each request is bound so its callbacks stop at activity DESTROY; the reply string
 * is parsed as JSON, and the method either toasts a message or moves on. Quick Alipay auth, level
 * change and primary certification all end in getUserByToken, which fetches the member record,
 * saves it through the model, forwards its token to ElderoJSSDKUtil and tells the view
 * authSuccess. The external-auth upload ends instead with otherAuthSuccess, and each endpoint
 * marks failure with its own key.
 */
package com.eldero.android.product.jst.renzheng;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RenZhengPresenter extends BasePresenter<RenZhengContract.View, ActivityEvent>
        implements RenZhengContract.Presenter {
    /**
     * The only state: one model used for the stored-user read and for every request;
     * getUserByToken writes the fetched user back through it.
     */
    private JstUserModel mUserModel = new JstUserModel();

    @Override
    public void queryUserInfo() {
        JstUserBean queryBean = mUserModel.getUserInfo();
        getView().setUserInfo(queryBean);
    }

    @Override
    public void requestLoginquick(String name, String sefenzhenghao) {
        // This reply uses an errormsg/token shape rather than the result flag the other endpoints
        // return.
        mUserModel.requestAlipayAuth(name, sefenzhenghao)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject check = new JSONObject(data);
                            // isNull is true for a missing key or JSON null, so only a non-null
                            // errormsg marks failure: {"errormsg":""} shows nothing and fetches
                            // nothing, while {"token":"t1"} goes on to getUserByToken("t1").
                            if (!check.isNull("errormsg")) {
                                String errormsg = check.getString("errormsg");
                                if (!TextUtils.isEmpty(errormsg)) {
                                    // Toasts directly, so unlike the other branches this does not
                                    // need the view to be attached.
                                    ToastUtils.showShort(errormsg);
                                }
                            } else {
                                // get throws JSONException when token is absent; the catch below
                                // only logs it, so the user sees no message.
                                String token = (String) check.get("token");
                                getUserByToken(token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String errorData) {
                        if (getView() != null) {
                            // The error code and server text are ignored; a fixed message saying
                            // verification failed is shown.
                            getView().toastMessage("认证失败");
                        }
                    }
                });
    }

    @Override
    public void requestSaoLianUrl(String callbackurl, String citytype) {
        mUserModel.requestSaoLianUrl(callbackurl, citytype)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject tmpobj = new JSONObject(response);
                            // optString gives "" for a missing key, so only a literal "false" is a
                            // failure; a reply with no result field is treated as success.
                            String status = tmpobj.optString("result");
                            if ("false".equals(status)) {
                                if (getView() != null) {
                                    getView().toastMessage(tmpobj.optString("msg"));
                                }
                            } else {
                                // A missing data or certifyId reaches the view as an empty string,
                                // not null.
                                String url = tmpobj.optString("data");
                                String certifyId = tmpobj.optString("certifyId");
                                if (getView() != null) {
                                    getView().startFaceUnique(url, certifyId);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String errorData) {
                        if (getView() != null) {
                            getView().toastMessage(errorData);
                        }
                    }
                });
    }

    @Override
    public void changeLevel(JstUserBean userBean, String stype) {
        // Sends the bean's login name, user id, card id and real name with stype; the same bean is
        // read again inside the callback.
        mUserModel.requestChangeLevel(userBean.getLoginname(), userBean.getUserid(), userBean.getCardid(), userBean.getRealname(), stype)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject tmpobj = new JSONObject(response);
                            String status = tmpobj.optString("result");
                            if ("false".equals(status)) {
                                if (getView() != null) {
                                    getView().toastMessage(tmpobj.optString("msg"));
                                }
                            } else {
                                // Reuses the token already in the bean, so the user is fetched
                                // again after the change.
                                getUserByToken(userBean.getToken());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String errorData) {
                        if (getView() != null) {
                            getView().toastMessage(errorData);
                        }
                    }
                });
    }

    /**
     * Shared last step of the auth flows, also callable directly; on any failure it only toasts
     * and nothing is saved.
     */
    public void getUserByToken(String token) {
        mUserModel.requestGetUserByToken(token)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject issueJson = new JSONObject(response);
                            String status = issueJson.optString("result");
                            // Only "true" or "false" lead anywhere; any other or missing result is
                            // silently ignored.
                            if ("true".equals(status)) {
                                JSONObject resultObj = issueJson.optJSONObject("member");
                                // If member is absent, optJSONObject returns null and toString
                                // throws; the catch-all below swallows it before anything is
                                // saved.
                                JstUserBean userBean = new Gson().fromJson(resultObj.toString(), JstUserBean.class);
                                // Saved before the SDK handoff and the view callback, so the
                                // stored user is current when authSuccess runs.
                                mUserModel.saveUserInfo(userBean);
                                // Wraps the token as a one-field JSON object, e.g. token t1 gives
                                // {"token":"t1"}.
                                String loginJson = "{\"token\":\"" + userBean.getToken() + "\"}";
                                ElderoJSSDKUtil.TransmittingUserInfo(loginJson, 1);
                                if (getView() != null) {
                                    getView().authSuccess();
                                }
                            } else if ("false".equals(status)) {
                                // This endpoint puts its failure text under message, not msg.
                                String errstr = issueJson.optString("message");
                                if (getView() != null) {
                                    getView().toastMessage(errstr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String errorData) {
                        if (getView() != null) {
                            getView().toastMessage(errorData);
                        }
                    }
                });
    }

    @Override
    public void submitchuji(String loginname, String userid, String cardid, String realname, String token) {
        // token is not sent with this request; it is used only afterwards to reload the user.
        mUserModel.requestPrimaryCert(loginname, userid, cardid, realname)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject tmpobj = new JSONObject(response);
                            String status = tmpobj.optString("result");
                            if ("false".equals(status)) {
                                if (getView() != null) {
                                    getView().toastMessage(tmpobj.optString("msg"));
                                }
                            } else {
                                getUserByToken(token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String errorData) {
                        if (getView() != null) {
                            getView().toastMessage(errorData);
                        }
                    }
                });
    }

    @Override
    public void submitwaiji(String loginname, String userid, String cardid, String realname, String token, List<File> list) {
        // Unlike primary certification, the token and the file list go with the request itself.
        mUserModel.requestOtherAuth(loginname, userid, cardid, realname, token, list)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject tmpobj = new JSONObject(response);
                            // Success is retcode "000000"; any other value, including a missing
                            // retcode read as "", toasts msg, which may be empty.
                            String status = tmpobj.optString("retcode");
                            String msg = tmpobj.optString("msg");
                            if ("000000".equals(status)) {
                                if (getView() != null) {
                                    // No user reload follows, unlike the other success paths.
                                    getView().otherAuthSuccess();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String errorData) {
                        if (getView() != null) {
                            getView().toastMessage(errorData);
                        }
                    }
                });
    }
}
