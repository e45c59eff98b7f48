package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class FavoriteContract {
    public interface View extends BaseView {
        void showFavoriteInfos(List<InfoBean> infoList);
        /**
         * Called instead of any request when no user is logged in.
         */
        void showLoginRequired();

        /**
         * Called when the favourites query succeeds but returns no items.
         */
        @Override
        void stopRefresh();
    }

    public interface Presenter {

    }
}
