package com.eldero.android.product.jst.dothing;

import com.eldero.android.complat.base.BasePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class DothingPresenter extends BasePresenter<DothingContract.View, ActivityEvent> implements DothingContract.Presenter {

    private DothingModel mDothingModel = new DothingModel();

    @Override
    public void getTaskList(String token, int currentpage, String ouguid, String dictid,String usertype,String onlinehandle,String areacode) {

        List<DoThing> taskList = new ArrayList<>();

        DoThing doThing1 = new DoThing();
        doThing1.setTitle("领取省考专业技术人员资格证书");
        taskList.add(doThing1);

        DoThing doThing2 = new DoThing();
        doThing2.setTitle("参保人员查询打印社会保险信息");
        taskList.add(doThing2);

        if (getView() != null) {
            getView().showTaskList(taskList);
        }

    }
}
