/*
 * Turns actions on the screen into network requests built by QiyeModel, then hands the parsed
 * replies to the attached view. Most requests take the logged-in user's uuid from JstUserModel,
 * and the list request also takes the token. Each request runs asynchronously and answers in a
 * RequestCallBack. A reply counts as success only when its "result" field reads "true". Otherwise
 * the server's "msg", or a fixed fallback text, is toasted, and transport failures call
 * showMoreError. The list requests copy each JSON object field by field into an entity, and the
 * detail request chains a second request whose matching entry completes the record begun by the
 * first.
 */
package com.eldero.android.product.jst.qiyebangding;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.jst.qiyebangding.model.QiyeModel;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QyxxEntity;
import com.eldero.android.product.jst.user.JstUserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getView and getLifecycle come from BasePresenter. Every request is executed against that
 * lifecycle with ActivityEvent.DESTROY as its end event.
 */
public class QiyePresenter extends BasePresenter<QiyeContract.View, ActivityEvent> implements QiyeContract.Presenter {

    /**
     * Source of the current user's uuid and token. getUserInfo() is read again at each request
     * rather than cached, so a change of user is picked up on the next call.
     */
    private JstUserModel mUserModel = new JstUserModel();
    /**
     * Builds the requests. Each of its methods returns an object that is started with
     * execute(lifecycle, event, callback).
     */
    private QiyeModel mqiyeModel = new QiyeModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();

    @Override
    public void requestqygl(String key) {
        // Sends only the current user's uuid and token. The reply is expected to be a JSON object
        // whose "data" array holds one entry per list row.
        mqiyeModel.requestqygl(mUserModel.getUserInfo().getUuid(), mUserModel.getUserInfo().getToken()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString turns both a JSON boolean true and the string "true" into "true",
                    // so either form passes. A missing field defaults to "" and falls through to
                    // the else branch.
                    if ("true".equals(jsonObject.optString("result", ""))) {
                        // getJSONArray throws if "data" is absent or not an array. The catch below
                        // only prints the trace, so the view then gets neither a list nor a toast.
                        JSONArray jg = jsonObject.getJSONArray("data");
                        // An empty array only toasts. showQygl is not called, so the view keeps
                        // whatever list it already shows.
                        if (jg.length() == 0) {
                            if (getView() != null) {
                                getView().toastMessage("暂无数据");
                            }
                        }else {
                            List<QyglEntity> list = new ArrayList<>();
                            for (int i = 0; i < jg.length(); i++) {
                                JSONObject object = jg.getJSONObject(i);

                                // optString yields "" for an absent key, so each entity field is
                                // an empty string rather than null when the server omits it.
                                String corname = object.optString("corname");
                                String corcodetype = object.optString("corcodetype");
                                String creditcode = object.optString("creditcode");
                                String realname = object.optString("realname");
                                String iid = object.optString("iid");
                                String role = object.optString("role");
                                String review = object.optString("review");

                                QyglEntity entity = new QyglEntity();

                                entity.setCorname(corname);
                                entity.setCorcodetype(corcodetype);
                                entity.setCreditcode(creditcode);
                                entity.setRealname(realname);
                                entity.setIid(iid);
                                entity.setRole(role);
                                entity.setReview(review);

                                list.add(entity);
                            }
                            // The whole list is delivered in one call, in the same order as the
                            // server's array.
                            getView().showQygl(list);
                        }
                    } else {
                        // The server's message is preferred. The fixed text is used only when
                        // "msg" is missing.
                        String msg = jsonObject.optString("msg", "获取失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // The view only learns that the request failed. Neither errorCode nor message
                // reaches it.
                getView().showMoreError();
            }
        });
    }

    @Override
    public void submitqyfr(String corName, String creditCode, String corCodeType, String realName, String corCardId, String phone, String corId, String isFr, String role, String review) {
        // All ten values are forwarded unchanged and in the same order, with no checks done here.
        mqiyeModel.submitqyfr(corName, creditCode, corCodeType, realName, corCardId, phone, corId, isFr, role, review).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("true".equals(jsonObject.optString("result", ""))) {
                     // No data is read from a successful reply. What happens next is left to the
                     // view.
                     getView().submitsuccess();
                    } else {
                        String msg = jsonObject.optString("msg", "提交失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

    @Override
    public void requestqyjbxx(String uuid , String corId ) {
        // The first request sends the current user's uuid and the uuid argument. Its "data" object
        // seeds the QyxxEntity that the second request then completes.
        mqiyeModel.requestqyjbxx(mUserModel.getUserInfo().getUuid(), uuid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if ("true".equals(object.optString("result", ""))) {
                        // optJSONObject returns null when "data" is missing. The next optString
                        // call then throws a NullPointerException, which the outer catch absorbs
                        // without telling the view.
                        JSONObject jg = object.optJSONObject("data");
                        String isFr = jg.optString("isFr");
                        String creditCode = jg.optString("creditCode");
                        String corCodeType = jg.optString("corCodeType");
                        // Inside the callback this local shadows the corId parameter. The second
                        // request's entries are therefore matched against the corId from this
                        // reply.
                        String corId = jg.optString("corId");
                        String corName = jg.optString("corName");
                        String corType = jg.optString("corType");
                        String realName = jg.optString("realName");

                        QyxxEntity model = new QyxxEntity();
                        model.setIsFr(isFr);
                        model.setCreditCode(creditCode);
                        model.setCorCodeType(corCodeType);
                        model.setCorId(corId);
                        model.setCorName(corName);
                        model.setCorType(corType);
                        model.setRealName(realName);
                        // Complete the entity with the details of the matching company from the second request
                        mqiyeModel.requestqyjbxx2(mUserModel.getUserInfo().getUuid()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if ("true".equals(jsonObject.optString("result", ""))) {
                                        JSONArray jg = jsonObject.getJSONArray("data");
                                        // When the second list is empty the view only gets a
                                        // toast. showQyxx is never called, so the fields from the
                                        // first reply are not shown on their own.
                                        if (jg.length() == 0) {
                                            if (getView() != null) {
                                                getView().toastMessage("暂无数据");
                                            }
                                        } else {
                                            for (int i = 0; i < jg.length(); i++) {
                                                JSONObject object = jg.getJSONObject(i);
                                                // Example: the first reply gives corId "A" and the
                                                // second lists entries with corId "B" then "A". Only
                                                // the second entry is applied, and showQyxx runs
                                                // once. With no match nothing is shown. With two
                                                // matches showQyxx runs twice, both times with the
                                                // same model object, whose fields the later entry
                                                // has overwritten.
                                                if (corId.equals(object.optString("corId"))) {
                                                    String realName = object.optString("realName");
                                                    String creditCode = object.optString("creditCode");
                                                    String istrue = object.optString("istrue");
                                                    String regAddress = object.optString("regAddress");
                                                    String regTime = object.optString("regTime");
                                                    String linkTel = object.optString("linkTel");
                                                    String pgName = object.optString("pgName");
                                                    String corCardId = object.optString("corCardId");
                                                    String corCodeType = object.optString("corCodeType");
                                                    String isDefault = object.optString("isDefault");

                                                    // realName, creditCode and corCodeType replace the
                                                    // values taken from the first reply. The other
                                                    // setters add fields the first reply does not carry.
                                                    model.setRealName(realName);
                                                    model.setCreditCode(creditCode);
                                                    model.setIstrue(istrue);
                                                    model.setRegAddress(regAddress);
                                                    model.setRegTime(regTime);
                                                    model.setLinkTel(linkTel);
                                                    model.setPgName(pgName);
                                                    model.setCorCardId(corCardId);
                                                    model.setCorCodeType(corCodeType);
                                                    model.setIsDefault(isDefault);
                                                    getView().showQyxx(model);
                                                }
                                            }
                                        }
                                    } else {
                                        String msg = jsonObject.optString("msg", "获取失败");
                                        if (getView() != null) {
                                            getView().toastMessage(msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                // A failure of the second request also ends in showMoreError even
                                // though the first succeeded, and the partly filled model is
                                // discarded.
                                getView().showMoreError();
                            }
                        });
                    } else {
                        String msg = object.optString("msg", "获取失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

    @Override
    public void deletebangding(String uuid, String id) {
        // Sends the current user's uuid followed by the uuid argument.
        mqiyeModel.deletebangding(mUserModel.getUserInfo().getUuid(), uuid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("true".equals(jsonObject.optString("result", ""))) {
                        // Success only shows a toast. No list reload is started here, so the view
                        // must refresh itself if the removed row should disappear.
                        getView().toastMessage("解绑成功");
                    } else {
                        String msg = jsonObject.optString("msg", "解绑失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

    @Override
    public void setmoren(String uuid, String id) {
        // Same request shape as the unbinding call: the current user's uuid, then the uuid
        // argument.
        mqiyeModel.setmoren(mUserModel.getUserInfo().getUuid(), uuid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("true".equals(jsonObject.optString("result", ""))) {
                        // As with unbinding, only a toast follows and no data is reloaded.
                        getView().toastMessage("设置成功");
                    } else {
                        String msg = jsonObject.optString("msg", "设置失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

    @Override
    public void requestsqgl(String corId, String role,String review) {
        // Sends corId, role and the current user's uuid, in that order.
        mqiyeModel.requestsqgl(corId , role, mUserModel.getUserInfo().getUuid()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if ("true".equals(object.optString("result", ""))) {
                        JSONArray jg = object.getJSONArray("data");
                        if (jg.length() == 0) {
                            if (getView() != null) {
                                getView().toastMessage("暂无数据");
                            }
                        }else {
                            // Filled in the same order as the server's array. One QysqglEntity is
                            // made per JSON entry.
                            List<QysqglEntity> list = new ArrayList<>();
                            for (int i = 0; i < jg.length(); i++) {
                                JSONObject jsonObject = jg.getJSONObject(i);

                                // These locals shadow the method's review and role parameters
                                // inside the loop. Each entity takes its values from its own JSON
                                // entry.
                                String review = jsonObject.optString("review");
                                String authEndTime = jsonObject.optString("authEndTime");
                                String userId = jsonObject.optString("userId");
                                String authStartTime = jsonObject.optString("authStartTime");
                                String authUserName = jsonObject.optString("authUserName");
                                String name = jsonObject.optString("name");
                                String mobile = jsonObject.optString("mobile");
                                String corporationId = jsonObject.optString("corporationId");
                                String role = jsonObject.optString("role");
                                String uuid = jsonObject.optString("uuid");

                                QysqglEntity entity = new QysqglEntity();

                                entity.setReview(review);
                                entity.setAuthEndTime(authEndTime);
                                entity.setUserId(userId);
                                entity.setAuthStartTime(authStartTime);
                                entity.setAuthUserName(authUserName);
                                entity.setName(name);
                                entity.setMobile(mobile);
                                entity.setCorporationId(corporationId);
                                entity.setRole(role);
                                entity.setUuid(uuid);

                                list.add(entity);
                            }
                            // Reached only when the array has at least one entry. An empty reply
                            // toasts instead and leaves the view's current list as it is.
                            getView().showQysqgl(list);
                        }
                    } else {
                        String msg = object.optString("msg", "获取失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

    @Override
    public void deletesqgl(String uuid, String id) {
        // Sends the authorised user's uuid (id) with the enterprise's corId (uuid).
        mqiyeModel.deletesqgl(id, uuid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("true".equals(jsonObject.optString("result", ""))) {
                        // Success only toasts. The list last given to showQysqgl is not reloaded
                        // here.
                        getView().toastMessage("删除成功");
                    } else {
                        String msg = jsonObject.optString("msg", "删除失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

    @Override
    public void addUser(String userName, String mobile, String role, String corId, String authStartTime, String authEndTime) {
        // Forwards all six values unchanged. authStartTime and authEndTime go out as the given
        // strings, with no format or range check here.
        mqiyeModel.addUser(userName, mobile, role, corId, authStartTime, authEndTime).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if ("true".equals(object.optString("result", ""))) {
                        // Only a toast follows. Showing the new entry needs a separate requestsqgl
                        // call.
                        getView().toastMessage("添加成功");
                    } else {
                        String msg = object.optString("msg", "添加失败");
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                getView().showMoreError();
            }
        });
    }

}
