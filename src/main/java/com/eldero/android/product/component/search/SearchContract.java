/*
 * Groups the search screen's View callbacks with an empty Presenter interface in one holder class.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class SearchContract {

    public interface View extends BaseView {

        void showAddHistory(SearchHistoryBean bean);

        void showHistory(List<SearchHistoryBean> history);

        void showEmpty();

        void showHotWords(List<String> words);

        /**
         * showResourceResult and showMatterResult both receive the whole SearchBean rather than a
         * single list taken from it.
         */
        void showResourceResult(SearchBean search);

        void showMatterResult(SearchBean search);
    }

    public interface Presenter {

    }
}
