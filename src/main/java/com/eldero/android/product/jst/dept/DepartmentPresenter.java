/*
 * Reads the department list from the bundle the activity was launched with, and reads the current
 * user from a user model, handing each result to the attached view. When no view is attached, both
 * methods do nothing.
 */
package com.eldero.android.product.jst.dept;

import android.os.Bundle;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class DepartmentPresenter extends BasePresenter<DepartmentContract.View, ActivityEvent> implements DepartmentContract.Presenter {

    private JstUserModel mUserModel = new JstUserModel();

    @Override
    public void getDepartment(Bundle bundle) {
        // A null bundle skips the call. A bundle without the list key passes null, which the view
        // ignores.
        if (bundle != null && getView() != null) {
            getView().showDepartment(bundle.getParcelableArrayList(DepartmentActivity.DEPTLIST));
        }
    }

    @Override
    public void queryUserInfo() {
        JstUserBean userInfo = mUserModel.getUserInfo();
        if(getView() != null){
            getView().setUserInfo(userInfo);
        }
    }
}
