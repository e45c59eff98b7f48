/*
 * Declares the view callback that receives a user's favourite light apps, plus an empty presenter
 * role for favourite-app screens.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class FavoriteAppContract {
    public interface View extends BaseView {
        void showFavoriteApps(List<LightAppBean> list);
    }

    public interface Presenter {

    }
}
