/*
 * Builds the fixed parameter set for an account-authorization request and turns a parameter map
 * into either a URL-encoded query string or a signature entry. signParams sorts the keys, joins
 * the raw key=value pairs with '&', signs that text with RsaSigner using the given private key,
 * and returns the signature URL-encoded as "sign=...". buildQueryString and signParams both build
 * their pairs through toKeyValue. They differ only in whether keys are sorted and whether values
 * are encoded.
 */
package com.eldero.android.weexlib.jislogin.sign;

import com.eldero.android.weexlib.jislogin.KeyDecoder;
import com.eldero.android.weexlib.jislogin.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthParamSigner {

    /**
     * Only pid, app_id and target_id vary; the other seven entries are constants, and sign_type
     * RSA matches the signing done in signParams.
     */
    public static Map<String, String> buildAuthParams(String pid, String app_id, String target_id){
        Map<String, String> params = new HashMap<>();
        params.put("app_id",app_id);
        params.put("pid",pid);
        params.put("apiname","com.alipay.account.auth");
        params.put("app_name","mc");
        params.put("biz_type","openservice");
        params.put("product_id","APP_FAST_LOGIN");
        params.put("scope","kuaijie");
        params.put("target_id",target_id);
        params.put("auth_type","AUTHACCOUNT");  //AUTHACCOUNT 授权类型
        params.put("sign_type","RSA");   //签名方式
        return params;
    }
    /**
     * 拼接单个参数为 key=value，可选对值进行URL编码
     *
     * @param key
     *            键
     * @param value
     *            值
     * @param urlEncode
     *            是否对值进行URL编码
     */
    private static String toKeyValue(String key, String value, boolean urlEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (urlEncode) {
            try {
                // If UTF-8 is reported as unsupported, the raw value is appended instead of
                // failing.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }

        return sb.toString();
    }
    /**
     * 根据参数生成请求串
     *
     * @param params
     *            参与字符拼接的参数组
     *
     * @return 拼接后字符串
     */
    public static String buildQueryString(Map<String,String> params) {
        // Pair order follows the map's iteration order and is not sorted. The map needs at least
        // one entry, because the last key is read after the loop.
        List<String> keys = new ArrayList<String>(params.keySet());
        StringBuilder sb = new StringBuilder();


        // Every pair but the last gets a trailing '&'. For example, iterating a=1 then b="x y"
        // yields a=1&b=x+y with no trailing separator.
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(toKeyValue(key, params.get(key), true)).append("&");
        }

        String tailKey = keys.get(keys.size() - 1);
        sb.append(toKeyValue(tailKey, params.get(tailKey), true));

        return sb.toString();
    }

    public static String signParams(Map<String,String> params, String app_private){
        PKCS8EncodedKeySpec privatePKCS8 = new PKCS8EncodedKeySpec(KeyDecoder.decode(app_private));
        List<String> keys = new ArrayList<String>(params.keySet());

        // 排序
        Collections.sort(keys);

        StringBuilder authInfoBuilder = new StringBuilder();
        for(int i = 0; i<keys.size() - 1; i ++){
            String key = keys.get(i);
            authInfoBuilder.append(toKeyValue(key, params.get(key), false)).append("&");
        }
        String tailKey = keys.get(keys.size() - 1);
        authInfoBuilder.append(toKeyValue(tailKey, params.get(tailKey), false));

        String authInfo = authInfoBuilder.toString();

        String sign = RsaSigner.sign(authInfo,app_private);
        String encodedSign;
        try {
            // The signature is URL-encoded so it can sit in a query string; if encoding fails, the
            // result is "sign=" with an empty value.
            encodedSign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedSign = "";
        }

        return "sign="+encodedSign;
    }
}
