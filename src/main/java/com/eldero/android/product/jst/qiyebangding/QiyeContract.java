/*
 * Defines the contract between one screen and its presenter. Presenter methods start requests. The
 * view receives the results: entity lists, a single QyxxEntity record, a submit-success callback,
 * toasts through IView, or error signals.
 */
package com.eldero.android.product.jst.qiyebangding;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.jst.qiyebangding.model.QyglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QysqglEntity;
import com.eldero.android.product.jst.qiyebangding.model.QyxxEntity;

import java.util.List;

public class QiyeContract {
    /**
     * Implemented by the screen. QiyePresenter calls these methods from its request callbacks, and
     * every transport failure in it ends in showMoreError.
     */
    public interface View extends IView {
        void showQyxx(QyxxEntity list);

        void showZhinanError();

        void showQygl(List<QyglEntity> list);

        void showQysqgl(List<QysqglEntity> list);

        void submitsuccess();

        void showMoreError();

        void showRefreshError();

    }

    /**
     * Each method starts one asynchronous request and returns at once. Results come back later
     * only through the View methods above.
     */
    public interface Presenter {
        void requestqygl(String key);

        void submitqyfr(String corName, String creditCode, String corCodeType, String realName, String corCardId, String phone, String corId, String isFr, String role, String review);
        void requestqyjbxx(String uuid , String corId);
        void deletebangding(String uuid,String id);
        void setmoren(String uuid,String id);
        void requestsqgl(String corId , String role , String review);
        void deletesqgl(String uuid,String id);
        void addUser(String userName,String mobile,String role,String corId,String authStartTime,String authEndTime);

    }
}
