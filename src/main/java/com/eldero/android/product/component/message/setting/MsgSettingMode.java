/*
 * Supplies data for the settings presenter: an Observable over the locally stored settings, and
 * the parameter maps for the subscription-state query and the subscribe request.
 */
package com.eldero.android.product.component.message.setting;

import com.eldero.android.complat.http.transformer.RxTransformers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.common.DatabaseManager;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSettingMode {

    public Observable<List<MsgSetting>> getSettings() {
        // Emits the DAO's loadAll result once, then completes. The query runs on subscription, on
        // whatever thread RxTransformers.applySchedulers sets.
        return Observable.<List<MsgSetting>>create(emitter -> {
            List<MsgSetting> result = DatabaseManager.getInstance().getMsgSettingDao().loadAll();

            emitter.onNext(result);
            emitter.onComplete();
        })
                .compose(RxTransformers.applySchedulers());
    }

    public Map<String, String> buildQueryParams(String account) {
        Map<String, String> params = new HashMap<>();
        // Both maps share appid and channelType with buildSubscribeParams.
        params.put("appid", AppConfig.THIRD_PARTY_KEY_ONE);
        params.put("channelType", "2");
        params.put("account", account);
        return params;
    }

    public Map<String, String> buildSubscribeParams(String accout, String name, String idNumber, String mobile, String appCode, String state) {
        Date now = new Date();
        // An empty idNumber is replaced by the encrypted current time in milliseconds as a decimal
        // string, so the idcard entry holds an encrypted value even for users without a number.
        if (StringUtils.isEmpty(idNumber)) {
            idNumber = EncryptUtils.encrypt(now.getTime() + "");
        } else {
            idNumber = EncryptUtils.encrypt(idNumber);

        }

        Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfig.THIRD_PARTY_KEY_ONE);
        params.put("channelType", "2");
        params.put("account", accout);
        params.put("name", name);
        params.put("appcode", appCode);
        params.put("idcard", idNumber);
        params.put("mobile", mobile);
        params.put("state", state);
        return params;
    }
}
