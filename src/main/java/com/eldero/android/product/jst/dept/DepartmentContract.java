/*
 * Declares both sides of the department screen: the presenter reads the department list from a
 * bundle and looks up the current user, and the view receives that list and that user, which the
 * activity treats as signed out when null.
 */
package com.eldero.android.product.jst.dept;

import android.os.Bundle;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.user.JstUserBean;

import java.util.ArrayList;

public class DepartmentContract {

    public interface Presenter {
        void getDepartment(Bundle bundle);
        void queryUserInfo();
    }

    public interface View extends IView {
        void showDepartment(ArrayList<ResourceBean> deptList);
        void setUserInfo(JstUserBean userBean);
    }
}
