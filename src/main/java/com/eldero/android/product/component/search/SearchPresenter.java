/*
 * Serves the search screens in two parts. Search history lives in the local greenDAO table of
 * SearchHistoryBean and is read, added, deleted and cleared directly through the DAO. Hot words,
 * searches and keyword reports are ApiClient requests, each built on buildCommonParams. Search
 * responses go through the inner SearchCallback, which turns a failed request or parse into an
 * empty SearchBean and passes it to showMatterResult or showResourceResult according to its flag.
 * Each callback checks getView() first, since the view may be gone when an answer arrives.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：本地搜索历史，热门搜索词，应用与资讯、办事事项的搜索
 */
public class SearchPresenter extends BasePresenter<SearchContract.View, ActivityEvent> {

    /**
     * 搜索历史，最近的在前
     */
    public void loadHistory() {
        // Beans are inserted with a null id so the DAO assigns one, and ordering by that id
        // descending puts the most recent search first.
        List<SearchHistoryBean> history = DatabaseManager.getInstance().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Id).build().list();
        // The query runs even when the view is gone; only the display is skipped.
        if (getView() == null) {
            return;
        }
        if (history.isEmpty()) {
            // An empty history gets its own callback, so the screen can show its empty state
            // instead of an empty list.
            getView().showEmpty();
        } else {
            getView().showHistory(history);
        }
    }

    public void clearHistory() {
        DatabaseManager.getInstance().getSearchHistoryDao().deleteAll();
    }

    public void deleteHistory(SearchHistoryBean bean) {
        // Deletes by primary key, so the bean must be one read from the table, carrying its id.
        DatabaseManager.getInstance().getSearchHistoryDao().deleteByKey(bean.getId());
    }

    /**
     * A keyword searched before moves to the top of the stored history; only a new one is added
     * to the history on screen.
     */
    public void saveKeyword(String keyword) {
        List<SearchHistoryBean> same = DatabaseManager.getInstance().getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword)).build().list();
        // Every earlier row with this keyword is removed, so repeats collapse into the one row
        // inserted below.
        for (SearchHistoryBean old : same) {
            DatabaseManager.getInstance().getSearchHistoryDao().deleteByKey(old.getId());
        }
        // With a null id the DAO assigns a fresh one, which puts this row first in loadHistory's
        // order.
        SearchHistoryBean bean = new SearchHistoryBean(null, keyword);
        DatabaseManager.getInstance().getSearchHistoryDao().insert(bean);
        // E.g. searching the same word twice leaves one stored row, and showAddHistory fires only
        // the first time.
        if (same.isEmpty() && getView() != null) {
            getView().showAddHistory(bean);
        }
    }

    /**
     * 热门搜索词；失败时为空列表
     */
    public void loadHotWords() {
        ApiClient.requestInterface("jmportalnzjk", "hotwords", buildCommonParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<String> words = new ArrayList<>();
                try {
                    // optJSONArray gives null when "data" is missing or not an array, and the loop
                    // condition then yields an empty list. Malformed JSON also ends with an empty
                    // list.
                    JSONArray data = new JSONObject(result).optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        // optString gives each element as text, and an empty string for a null
                        // entry.
                        words.add(data.optString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getView() != null) {
                    getView().showHotWords(words);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showHotWords(new ArrayList<>());
                }
            }
        });
    }

    /**
     * 搜索应用和资讯（resource），失败时交给界面一个空的结果
     */
    public void searchInfo(String keyword, int page, int pageSize) {
        ApiClient.requestInterface("jmportalnzjk", "searchresource", buildSearchParams(keyword, page, pageSize),
                new SearchCallback(false));
    }

    /**
     * 搜索办事事项（matters）
     */
    public void searchMatters(String keyword, int page, int pageSize) {
        // Takes the same parameters as searchInfo. Only the interface name and the callback flag
        // differ, and the flag decides which view method gets the result.
        ApiClient.requestInterface("jmportalnzjk", "searchmatters", buildSearchParams(keyword, page, pageSize),
                new SearchCallback(true));
    }

    /**
     * 上报有结果的搜索词，用于统计热门搜索词
     */
    public void reportKeyword(String keyword) {
        Map<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        // The response is not read.
        ApiClient.requestInterface("jmportalnzjk", "reportkeyword", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
            }
        });
    }

    /**
     * The clock is read once, so uniquecode and tokenuuid share one timestamp. The token is
     * EncryptUtils.encrypt over that timestamp, a fixed string and the device id.
     */
    private Map<String, String> buildCommonParams() {
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        return params;
    }

    private Map<String, String> buildSearchParams(String keyword, int page, int pageSize) {
        Map<String, String> params = buildCommonParams();
        params.put("keyword", keyword);
        // Page and size are sent as decimal strings: page 2 with size 10 gives pageNo "2" and
        // pageSize "10".
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    private class SearchCallback extends RequestCallBack<String> {

        /**
         * True sends results to showMatterResult, false to showResourceResult.
         */
        private final boolean matters;

        SearchCallback(boolean matters) {
            this.matters = matters;
        }

        @Override
        public void onSuccess(String result) {
            SearchBean bean;
            try {
                // Gson returns null for an empty body and throws on malformed JSON. Both cases end
                // as an empty SearchBean, so show always gets a non-null bean.
                bean = new Gson().fromJson(result, SearchBean.class);
            } catch (JsonSyntaxException e) {
                bean = null;
            }
            show(bean == null ? new SearchBean() : bean);
        }

        @Override
        public void onFail(int code, String msg) {
            // To the view a failure looks like zero results, which SearchMoreActivity treats as
            // the last page.
            show(new SearchBean());
        }

        private void show(SearchBean bean) {
            if (getView() == null) {
                return;
            }
            if (matters) {
                getView().showMatterResult(bean);
            } else {
                getView().showResourceResult(bean);
            }
        }
    }
}
