/*
 * Reads, builds and writes the logged-in user, and builds the parameter maps for the user API
 * requests. parseUserInfo turns a reply record into a UserInfoBean and remembers the raw record.
 * saveUser then replaces the database row and writes the session, reusing that raw record when its
 * uuid matches the bean. getLoginUser consults the session first and the database second. logout
 * sends its request and then clears both stores. Every request map starts from buildCommonParams,
 * which adds site, version, client type, device id and a time-based token.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user. It is kept twice: as the one row of the user table (UserInfoBean), and as
 * the session the web and Weex pages read ("userinfo", the user record with its token, and
 * "type", the user type, in the "user_info" preferences). Without a session nobody is logged in.
 */
public class UserModel {

    private static final String USER_FILE = "user_info";

    /**
     * The record parseUserInfo read last; saveUser keeps it (token included) as the session.
     */
    private JSONObject parsedUser;

    /**
     * 当前登录的用户，未登录时为null
     */
    public UserInfoBean getLoginUser() {
        // An absent or empty session means nobody is logged in, whatever the user table still
        // holds.
        String session = ConfigUtils.getInstance(USER_FILE).getString("userinfo", "");
        if (session == null || "".equals(session)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(session);
            // The row is looked up by the session's uuid. If the session has no uuid, optString
            // makes the key "".
            UserInfoBean user = DatabaseManager.getInstance().getUserInfoDao().load(json.optString("uuid"));
            // A session written by a web page has no row yet: the record itself describes the user.
            return user != null ? user : toBean(json, String.valueOf(ConfigUtils.getInstance(USER_FILE).getInt("type", 1)));
        } catch (JSONException e) {
            // A session that is not valid JSON is treated as logged out instead of raising an
            // error.
            return null;
        }
    }

    public UserInfoBean getUserInfo() {
        return getLoginUser();
    }

    /**
     * 解析用户信息
     */
    public UserInfoBean parseUserInfo(JSONObject json, String usertype) {
        // Call this before saveUser for the same user. Otherwise saveUser rebuilds the session
        // from the bean alone, and any reply fields the bean has no place for are dropped.
        parsedUser = json;
        return toBean(json, usertype);
    }

    /**
     * usertype comes from the argument, which lets getLoginUser supply it from the stored "type"
     * preference when it builds a user from the session.
     */
    private UserInfoBean toBean(JSONObject json, String usertype) {
        UserInfoBean user = new UserInfoBean();
        user.setUuid(json.optString("uuid"));
        user.setUserid(json.optString("userid"));
        user.setLoginname(json.optString("loginname"));
        user.setName(json.optString("name"));
        user.setMobile(json.optString("mobile"));
        user.setUsertype(usertype);
        user.setType(json.optString("type"));
        user.setAuthlevel(json.optString("authlevel"));
        user.setPapersnumber(json.optString("papersnumber"));
        user.setCardid(json.optString("cardid"));
        user.setHeadurl(json.optString("headurl"));
        return user;
    }

    /**
     * 保存登录用户：替换用户表中的记录，并写入会话
     */
    public void saveUser(UserInfoBean user) {
        // Clearing the table first leaves at most one user row, so a previous account's row cannot
        // linger.
        DatabaseManager.getInstance().getUserInfoDao().deleteAll();
        DatabaseManager.getInstance().getUserInfoDao().insertOrReplace(user);
        JSONObject session = parsedUser;
        // The remembered record is reused only when its uuid equals the bean's. Otherwise the
        // session is rebuilt from the bean's eleven fields.
        if (session == null || !session.optString("uuid").equals(user.getUuid())) {
            session = new JSONObject();
            try {
                session.put("uuid", user.getUuid()).put("userid", user.getUserid()).put("loginname", user.getLoginname())
                        .put("name", user.getName()).put("mobile", user.getMobile()).put("usertype", user.getUsertype())
                        .put("type", user.getType()).put("authlevel", user.getAuthlevel())
                        .put("papersnumber", user.getPapersnumber()).put("cardid", user.getCardid())
                        .put("headurl", user.getHeadurl());
            } catch (JSONException e) {
                // The keys are literals and the values are strings, so put cannot fail here.
                throw new IllegalStateException(e);
            }
        }
        ConfigUtils prefs = ConfigUtils.getInstance(USER_FILE);
        prefs.put("userinfo", session.toString());
        // Only usertype "2" is stored as 2. Anything else, including null or "", becomes 1, which
        // is the same default getLoginUser reads back.
        prefs.put("type", "2".equals(user.getUsertype()) ? 2 : 1);
    }

    /**
     * 更新用户的激活状态（"0" 已激活），结果只在服务端记录
     */
    public void updateActivateState(String name, String state) {
        Map<String, String> params = buildCommonParams();
        params.put("name", name);
        params.put("state", state);
        // The reply is ignored and nothing local changes, whether the request succeeds or fails.
        ApiClient.requestInterface("jmportalnzjk", "activatestate", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
            }
        });
    }

    /**
     * 退出登录：通知服务端，并清除本地的用户和会话
     */
    public void logout(String name, String type) {
        Map<String, String> params = buildCommonParams();
        params.put("name", name);
        params.put("type", type);
        // This only starts the request. The local row and session are cleared right after, without
        // waiting for a reply or a failure.
        ApiClient.requestInterface("jmportalnzjk", "userlogout", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
            }
        });
        DatabaseManager.getInstance().getUserInfoDao().deleteAll();
        SessionUtils.clear();
    }

    /**
     * 公有的请求参数
     */
    Map<String, String> buildCommonParams() {
        // One Date supplies both uniquecode and the token input, so the two always carry the same
        // milliseconds.
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        // The token encrypts the timestamp, the salt string and the device id joined in that
        // order. For time 1000 and id "ab", the input is "1000", then the salt, then "ab".
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        return params;
    }

    /**
     * 账号密码登录（type: "0" 邮箱, "1" 手机号）
     */
    Map<String, String> buildLoginParams(String account, String password, String type) {
        Map<String, String> params = buildCommonParams();
        params.put("loginname", account);
        // The plain password never goes into the map, only the result of EncryptUtils.md5.
        params.put("password", EncryptUtils.md5(password));
        params.put("type", type);
        return params;
    }

    /**
     * 注册或重置密码
     */
    Map<String, String> buildRegisterParams(String account, String password, String nickname, String type) {
        // Built on the login map, so register and reset send every login field plus the nickname.
        Map<String, String> params = buildLoginParams(account, password, type);
        // A null nickname is sent as "", as is a null nickname or head URL in the social map.
        params.put("nickname", nickname == null ? "" : nickname);
        return params;
    }

    /**
     * 发送验证码（type: "0" 邮件, "1" 短信）
     */
    Map<String, String> buildCodeParams(String account, String type) {
        Map<String, String> params = buildCommonParams();
        params.put("loginname", account);
        params.put("type", type);
        return params;
    }

    /**
     * 第三方账号登录（source: "2" QQ, "3" 新浪微博, "5" 微信）
     */
    Map<String, String> buildSocialParams(String openId, String nickname, String headurl, String source) {
        Map<String, String> params = buildCommonParams();
        params.put("openid", openId);
        params.put("nickname", nickname == null ? "" : nickname);
        params.put("headurl", headurl == null ? "" : headurl);
        params.put("type", source);
        return params;
    }
}
