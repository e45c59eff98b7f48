/*
 * Defines the two sides of the home screen: view methods that show the user, the page's resource
 * sections, cities and departments or end a refresh, and presenter requests for the page by
 * channel, for cities and departments by category, and for the user.
 */
package com.eldero.android.product.jst.home;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.user.JstUserBean;

import java.util.ArrayList;
import java.util.List;

public class JstHomeContract {
    public static interface View extends IView{
        void setUserInfo(JstUserBean userBean);
        void showHomePage(List<ResourceBean> resources);
        void showCities(ArrayList<ResourceBean> resources);
        void showDepartment(ArrayList<ResourceBean> resources);
        void finishRefresh();
    }
    public static interface Presenter{
        void queryComppage(String channelId);
        void requestComppage(String channelId);
        void requestCities(String cateId);
        void requestDepartment(String cateId);
        void queryUserInfo();
    }
}
