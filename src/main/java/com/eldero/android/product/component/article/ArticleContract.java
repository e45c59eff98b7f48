/*
 * Declares the calls a presenter makes on the article screen: loading state, showing an article
 * with a search key, an empty state and messages.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;

public class ArticleContract {

    public interface View extends BaseView {

        /**
         * 加载中显示事件
         *
         * @param show
         */
        void setRefreshing(boolean show);

        void showArticle(ArticleEntity articleEntity,String searchkey);

        void showEmpty();

        void showMessage(String msg);

    }

    public interface Presenter {

    }

}
