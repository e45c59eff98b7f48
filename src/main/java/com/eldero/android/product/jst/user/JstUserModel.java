package com.eldero.android.product.jst.user;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.product.utils.DbUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 济时通用户: the signed-in JST user kept in the local store (DbUtils.jstuser(), one row), and the
 * user service's requests. The answers are read by the callers: the user calls answer
 * {result, member, message}, the certification calls {result, msg}.
 */
public class JstUserModel {

    /**
     * The signed-in user, or null.
     */
    public JstUserBean getUserInfo() {
        List<JstUserBean> users = DbUtils.getInstance().jstuser().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Keeps this user as the only signed-in one.
     */
    public void saveUserInfo(JstUserBean userBean) {
        DbUtils.getInstance().jstuser().deleteAll();
        DbUtils.getInstance().jstuser().insertOrReplace(userBean);
    }

    /**
     * 账号密码登录
     */
    public GetRequest requestLogin(String loginname, String password) {
        return HttpUtils.get("interfaces/jstlogin.do")
                .addParam("loginname", loginname)
                .addParam("password", password);
    }

    /**
     * 按令牌获取用户信息
     */
    public GetRequest requestGetUserByToken(String token) {
        return HttpUtils.get("interfaces/getuserbytoken.do")
                .addParam("token", token);
    }

    /**
     * 支付宝授权快捷登录: the Alipay auth code, bound to user uuid; answers {token} or {errormsg}.
     */
    public GetRequest requestAlipayAuth(String authCode, String uuid) {
        return HttpUtils.get("interfaces/alipayloginquick.do")
                .addParam("authcode", authCode)
                .addParam("uuid", uuid);
    }

    /**
     * 获取扫脸地址: answers {result, msg, data (the verify url), certifyId}.
     */
    public GetRequest requestSaoLianUrl(String realname, String cardid) {
        return HttpUtils.get("interfaces/getsaolianurl.do")
                .addParam("realname", realname)
                .addParam("cardid", cardid);
    }

    /**
     * 扫脸通过后提升实名等级
     */
    public GetRequest requestChangeLevel(String loginname, String userid, String cardid, String realname, String certifyId) {
        return HttpUtils.get("interfaces/changelevel.do")
                .addParam("loginname", loginname)
                .addParam("userid", userid)
                .addParam("cardid", cardid)
                .addParam("realname", realname)
                .addParam("certifyid", certifyId);
    }

    /**
     * 初级实名认证（大陆公民）
     */
    public GetRequest requestPrimaryCert(String nation, String realname, String cardid, String uuid) {
        return HttpUtils.get("interfaces/primarycert.do")
                .addParam("nation", nation)
                .addParam("realname", realname)
                .addParam("cardid", cardid)
                .addParam("uuid", uuid);
    }

    /**
     * 港澳台及外籍人士认证: the fields and the three photos as a multipart form; answers
     * {retcode, msg}.
     */
    public HttpRequest requestOtherAuth(String cardid, String realname, String nationality, String type, String pictype, List<File> files) {
        HttpRequest request = new UploadRequest("interfaces/otherauth.do", files)
                .addParam("cardid", cardid)
                .addParam("realname", realname)
                .addParam("nationality", nationality)
                .addParam("type", type)
                .addParam("pictype", pictype);
        return request;
    }

    private static class UploadRequest extends HttpRequest {
        private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
        private final List<File> files;

        UploadRequest(String url, List<File> files) {
            super(url);
            this.files = files;
        }

        @Override
        protected Request build() {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                multipart.addFormDataPart("file" + (i + 1), files.get(i).getName(), RequestBody.create(OCTET_STREAM, files.get(i)));
            }
            return new Request.Builder().url(HttpClient.getInstance().resolve(url)).post(multipart.build()).build();
        }
    }
}
