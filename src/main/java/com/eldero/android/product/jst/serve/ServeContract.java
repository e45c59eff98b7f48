/*
 * Declares the service page's two roles: the view takes user info, the page's resources and a
 * refresh-finished signal; the presenter loads the user info and a channel's page.
 */
package com.eldero.android.product.jst.serve;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.user.JstUserBean;

import java.util.List;

public class ServeContract {
    public interface View extends IView {
        void setUserInfo(JstUserBean bean);

        void showHomePage(List<ResourceBean> resourceBeans);

        void finishRefresh();
    }

    public interface Presenter {
        void queryUserInfo();
        void requestComppage(String channelid);
        void queryComppage(String channelid);
    }
}
