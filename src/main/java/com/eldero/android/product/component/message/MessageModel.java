/*
 * Supplies message data and request parameters to the presenter. Two Observables read stored
 * messages from the local database, and three builders assemble the string maps sent with remote
 * calls. Each query runs only when subscribed, then emits one list and completes, with threading
 * applied by the shared RxTransformers.transformer().
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.transformer.RxTransformers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageModel {

    /**
     * Reads the cached system messages, which are the rows whose Mark is "m", newest send time
     * first; the presenter uses the same mark when it replaces them.
     */
    public Observable<List<Message>> getSystemMessages() {
        return Observable.<List<Message>>create(emitter -> {
            List<Message> messageList = DatabaseManager.getInstance().getMessageDao().queryBuilder().where(MessageDao.Properties.Mark.eq("m")).orderDesc(MessageDao.Properties.SendTime).build().list();
            emitter.onNext(messageList);
            emitter.onComplete();
        }).compose(RxTransformers.transformer());
    }

    /**
     * Same query as for system messages, but for rows marked "u", the user messages.
     */
    public Observable<List<Message>> getUserMessages() {
        return Observable.<List<Message>>create(emitter -> {
            List<Message> messageList = DatabaseManager.getInstance().getMessageDao().queryBuilder().where(MessageDao.Properties.Mark.eq("u")).orderDesc(MessageDao.Properties.SendTime).build().list();
            emitter.onNext(messageList);
            emitter.onComplete();
        }).compose(RxTransformers.transformer());
    }

    /**
     * Identifies the single message to delete by its iid.
     */
    public Map<String, String> buildRemoveParams(String iid) {
        Map<String, String> map = new HashMap<>();
        map.put("iid", iid);
        return map;
    }

    /**
     * Both uniquecode and tokenuuid come from the same Date reading, so the token always matches
     * the timestamp sent with it. The presenter passes an empty sendtime with type "1" for a first
     * load, and a send time with type "2" to load more.
     */
    public Map<String, String> buildSignedParams(String sendtime, String type) {
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();

        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", androidId);
        params.put("uniquecode", "" + date.getTime());
        // The token is derived from the timestamp, a salt and the device id
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        params.put("sendtime", sendtime);
        params.put("type", type);
        // This key carries the page size, not a page number.
        params.put("page", String.valueOf(AppConfig.PAGE_SIZE));
        params.put("flag", "-1");
        return params;
    }

    /**
     * Builds the paged user-list request; the presenter passes pageNo 1 for a refresh and a
     * caller-chosen number when loading more.
     */
    public Map<String, String> buildUserListParams(String account, int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", AppConfig.THIRD_PARTY_KEY_ONE);
        map.put("account", account);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", String.valueOf(AppConfig.PAGE_SIZE));
        return map;
    }
}
