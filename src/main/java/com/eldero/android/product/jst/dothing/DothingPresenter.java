/*
 * Fetches the task list through the model and turns the JSON reply into DoThing items for the
 * view. The request is tied to the activity's DESTROY event. If the reply's result field is not
 * the string "true", the server's msg, or a fixed fallback, goes to toastMessage. Otherwise each
 * entry of data becomes one DoThing that carries only its taskname.
 */
package com.eldero.android.product.jst.dothing;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DothingPresenter extends BasePresenter<DothingContract.View, ActivityEvent> implements DothingContract.Presenter {

    private DothingModel mDothingModel = new DothingModel();

    @Override
    public void getTaskList(String token, int currentpage, String ouguid, String dictid,String usertype,String onlinehandle,String areacode) {

        // The model sends dictid as "" itself; the "10" passed in its place is the page size.
        mDothingModel.requestTaskList(token, currentpage, Integer.parseInt(dictid), ouguid, usertype, onlinehandle, areacode, "")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // A reply that is not valid JSON, or has no data array, lands in the
                            // catch block and is only printed, so the view is neither updated nor
                            // told.
                            JSONObject jsonObject = new JSONObject(json);
                            // optString returns an empty string when result is absent, so a
                            // missing result also counts as failure; a reply with result "false"
                            // and msg "x" sends "x" to the view.
                            if (!"true".equals(jsonObject.optString("result"))) {
                                if (getView() != null) {
                                    getView().toastMessage(jsonObject.optString("msg", "获取失败"));
                                }
                                return;
                            }
                            List<DoThing> taskList = new ArrayList<>();
                            JSONArray data = jsonObject.getJSONArray("data");
                            // Items keep the server's order, and an empty data array still calls
                            // showTaskList with an empty list.
                            for (int i = 0; i < data.length(); i++) {
                                DoThing doThing = new DoThing();
                                doThing.setTitle(data.getJSONObject(i).optString("taskname"));
                                taskList.add(doThing);
                            }
                            if (getView() != null) {
                                getView().showTaskList(taskList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().toastMessage(message);
                        }
                    }
                });

    }
}
