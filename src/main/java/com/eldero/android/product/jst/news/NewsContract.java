/*
 * Declares the two sides of the news screen. The View, which NewsFragment implements, receives
 * hot-search entries and column lists. The Presenter calls load those columns for a channel id and
 * a show flag.
 */
package com.eldero.android.product.jst.news;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class NewsContract {

    public interface View extends IView {

        void showHotSearch(List<ResourceBean> resourceBeans);

        void showColumnList(List<ResourceBean> resourceBeans);

        /**
         * Receives the columns when the show flag is neither empty nor "1", as
         * NewsPresenter.getAllcolInfo decides.
         */
        void noShowColumnList(List<ResourceBean> resourceBeans);

        /**
         * 显示 无数据 显示
         */
        void showNodataView();
    }

    public interface Presenter {
        void requestAllcolUrl(String channelid, String isshow);
        void getAllcolInfo(String channelid, String isshow);
    }


}
