package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class FavoriteContract {
    /**
     * FavoriteActivity shows the logged-in user's news; FavoriteFragment shows either kind for a
     * given user and cancels favourites. Each overrides the calls of its own requests.
     */
    public interface View extends BaseView {
        default void showFavoriteInfos(List<InfoBean> infoList) {
        }

        /**
         * Called instead of any request when no user is logged in.
         */
        default void showLoginRequired() {
        }

        default void showAppList(List<LightAppBean> list) {
        }

        default void showInfoList(List<InfoBean> list) {
        }

        default void cancleSuccess(int position) {
        }

        /**
         * Called when the favourites query succeeds but returns no items.
         */
        @Override
        void stopRefresh();
    }

    public interface Presenter {

    }
}
