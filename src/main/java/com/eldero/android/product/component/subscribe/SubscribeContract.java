/*
 * Declares what the subscription screen must implement: callbacks that receive item and category
 * lists, report the result of a subscribe change by list position and type, and show messages or
 * stop loading. The presenter side declares no methods.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.List;

public class SubscribeContract {

    public interface View extends IView {

        /**
         * 获取分类下的订阅信息
         * */
        void showMySubscribeInfos(List<SubscribeInfoBean> infoBeans);

        /**
         * 可订阅的类别
         * */
        void showSubscribeClassifies(List<SubscribeClassifyBean> classifyBeans);

        /**
         * 我的订阅
         * */
        void showSubscribeInfos(List<SubscribeInfoBean> infoBeans);

        /**
         * 提交成功
         * */
        void onSubscribeSuccess(int position,int type);

        /**
         * 提交失败
         * */
        void onSubscribeFailure(int position,int type);

        void showMessage(String msg);

        /**
         * The presenter calls this only on some failure paths of the server syncs, so it is not
         * paired with every load.
         */
        void hideLoading();
    }

    public interface Presenter {

    }
}
