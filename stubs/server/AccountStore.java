/*
 * Part of the stand-in for the portal's servers (see StandInServer): the sign-in service (sjis:
 * generateTicket, findOutsideUserByToken, findCorUserByToken, getTokenbyRefreshtoken), the
 * identity checks (face compare, face certification, card signing, the JIS scan-code identity
 * exchange), the app's own accounts (password login, registration, codes, password reset,
 * third-party login, logout), the companies bound to users and the JST user service (sign-in, user
 * by token, real-name certification levels), answered from its own user store.
 * Encrypted fields use the app key (seed "appKey"): AES/ECB/PKCS5Padding, the key's UTF-8 bytes
 * padded with zeros (or cut) to 16 bytes, the cipher text in standard Base64.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.StandInServer.Answer;
import server.StandInServer.Request;

class AccountStore extends Store {

    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String> certifications = new HashMap<>();
    /** Verification codes sent, by account: the code and when it was sent. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private int serial;

    AccountStore(JSONObject seed) {
        super(seed);
    }

    // ------------------------------------------------------------------ crypto

    String encrypt(String text) {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    String decrypt(String base64) {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private byte[] cipher(int mode, byte[] input) {
        try {
            byte[] key = Arrays.copyOf(seed.getString("appKey").getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("cipher: " + e.getMessage(), e);
        }
    }

    /**
     * A JSON object sent plain or encrypted with the app key.
     */
    private JSONObject readObject(String text) {
        String plain = text.trim().startsWith("{") ? text : decrypt(text);
        return JSON.parseObject(plain);
    }

    // ------------------------------------------------------------------ sign-in service

    /**
     * The body (built by ParamBuilder) is a JSON object or a form with "method" (the sign-in
     * operation) and "params" (the user or token JSON, plain or encrypted). Answers
     * {success, data}, with data as the callers read it; an unknown token or refresh token
     * answers 401.
     */
    Answer signIn(Request request) {
        JSONObject body = request.body.trim().startsWith("{") ? JSON.parseObject(request.body)
                : new JSONObject(new HashMap<String, Object>(request.params));
        String method = text(body, "method");
        JSONObject params = readObject(body.containsKey("params") ? text(body, "params") : text(body, "data"));
        switch (method) {
            case "generateTicket": {
                JSONObject user = userByToken(text(params, "token"), null);
                if (user == null) {
                    return Answer.error(401, "用户未登录或令牌已失效");
                }
                String ticket = "ST-" + UUID.randomUUID();
                tickets.put(ticket, text(user, "uuid"));
                JSONObject data = object("ticket", ticket, "loginname", user.get("loginname"),
                        "proxyapp", params.get("proxyapp"));
                return Answer.json(object("success", true, "data", data.toJSONString()));
            }
            case "findOutsideUserByToken":
            case "findCorUserByToken": {
                String userType = "findOutsideUserByToken".equals(method) ? "1" : "2";
                JSONObject user = userByToken(text(params, "token"), userType);
                if (user == null) {
                    return Answer.error(401, "令牌无效");
                }
                return Answer.json(object("success", true, "data", encrypt(copy(user, "password").toJSONString())));
            }
            case "getTokenbyRefreshtoken": {
                JSONObject user = first(array("users"), "refreshtoken", text(params, "refreshtoken"));
                if (user == null || text(params, "refreshtoken").isEmpty()) {
                    return Answer.error(401, "刷新令牌无效");
                }
                user.put("token", "token-" + UUID.randomUUID());
                user.put("refreshtoken", "refresh-" + UUID.randomUUID());
                JSONObject data = object("token", user.get("token"), "refreshtoken", user.get("refreshtoken"));
                return Answer.json(object("success", true, "data", data.toJSONString()));
            }
            default:
                return Answer.error(400, "未知的认证方法：" + method);
        }
    }

    private JSONObject userByToken(String token, String userType) {
        JSONObject user = token.isEmpty() ? null : first(array("users"), "token", token);
        return user == null || userType != null && !userType.equals(text(user, "usertype")) ? null : user;
    }

    /**
     * The user with this name and id number (papers number or card id).
     */
    private JSONObject person(String name, String idNumber) {
        for (JSONObject user : where(array("users"), "name", name)) {
            if (!idNumber.isEmpty() && (idNumber.equals(text(user, "papersnumber")) || idNumber.equals(text(user, "cardid")))) {
                return user;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ identity checks

    /**
     * Face compare (xm, sfzhm, picture): authResult "00XX" when the person is known and a
     * picture came, else "01XX".
     */
    Answer compareFace(Request request) {
        boolean match = person(request.param("xm"), request.param("sfzhm")) != null && !request.param("picture").isEmpty();
        return Answer.json(object("success", true,
                "data", object("bizPackage", object("authResult", match ? "00XX" : "01XX", "xm", request.param("xm")))));
    }

    /**
     * Starts a face certification for a known person (name, idcard).
     */
    Answer certifyFace(Request request) {
        if (person(request.param("name"), request.param("idcard")) == null) {
            return Answer.error(404, "身份信息不匹配");
        }
        String certifyId = "cert-" + (++serial);
        return Answer.json(object("certifyId", certifyId, "data", "https://portal.example/face/certify?certifyId=" + certifyId));
    }

    /**
     * Signs the social security card request of a known person (aac003 name, aac002 id number).
     */
    Answer signCard(Request request) {
        if (person(request.param("aac003"), request.param("aac002")) == null) {
            return Answer.error(404, "身份信息不匹配");
        }
        String sign = hex("SHA-256", request.param("aac002") + "|" + request.param("aac003") + "|" + request.param("aac067"));
        return Answer.json(object("sign", "aac002=" + request.param("aac002") + "&sign=" + sign));
    }

    /**
     * The identity waiting behind a scanned JIS code: params is {uuid} encrypted; data is
     * {name, papersNumber} encrypted.
     */
    Answer identityInfo(Request request) {
        JSONObject session = first(array("identitySessions"), "uuid", text(readObject(request.param("params")), "uuid"));
        if (session == null) {
            return Answer.json(object("success", false, "msg", "二维码已失效", "data", ""));
        }
        JSONObject identity = object("name", session.get("name"), "papersNumber", session.get("papersNumber"));
        return Answer.json(object("success", true, "msg", "", "data", encrypt(identity.toJSONString())));
    }

    /**
     * The face check result for a JIS code: params is {code, uuid} encrypted.
     */
    Answer identityResult(Request request) {
        JSONObject params = readObject(request.param("params"));
        JSONObject session = first(array("identitySessions"), "uuid", text(params, "uuid"));
        if (session == null) {
            return Answer.json(object("success", false, "msg", "二维码已失效"));
        }
        session.put("result", text(params, "code"));
        return Answer.json(object("success", true, "msg", "1".equals(text(params, "code")) ? "核验成功" : "核验未通过"));
    }

    // ------------------------------------------------------------------ the app's own accounts

    /**
     * The user an account name stands for: login name, mobile number or e-mail address.
     */
    private JSONObject account(String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (String key : new String[]{"loginname", "mobile", "email"}) {
            JSONObject user = first(array("users"), key, name);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    /**
     * The record the app keeps for its logged-in user: the user without the password, with the
     * way the user signed in as "type".
     */
    private static Answer signedIn(JSONObject user, String type, String msg) {
        JSONObject data = copy(user, "password", "openids", "activatestate");
        data.put("type", type);
        return Answer.json(object("success", true, "msg", msg, "data", data));
    }

    private static Answer refused(String msg) {
        return Answer.json(object("success", false, "msg", msg));
    }

    /**
     * Password login (loginname, password as MD5 hex, type "0" e-mail or "1" mobile).
     */
    Answer login(Request request) {
        JSONObject user = account(request.param("loginname"));
        if (user == null) {
            return refused("账号不存在");
        }
        if (!text(user, "password").equalsIgnoreCase(request.param("password"))) {
            return refused("账号或密码错误");
        }
        return signedIn(user, request.param("type"), "登录成功");
    }

    /**
     * Sends a 6-digit code to an e-mail address (type "0") or a mobile number (type "1"); it stays
     * valid for 10 minutes.
     */
    Answer sendCode(Request request) {
        String name = request.param("loginname");
        boolean valid = "1".equals(request.param("type")) ? name.matches("1[3-9]\\d{9}") : name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!valid) {
            return refused("账号格式不正确");
        }
        String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
        codes.put(name, new Object[]{code, System.currentTimeMillis()});
        return Answer.json(object("success", true, "msg", "验证码已发送"));
    }

    /**
     * Whether a code was sent to this account in the last 10 minutes. The app never sends the
     * code typed in (its screens hand the presenter only account, password and nickname), so
     * the code cannot be compared.
     */
    private boolean codeSent(String name) {
        Object[] sent = codes.get(name);
        return sent != null && System.currentTimeMillis() - (Long) sent[1] < 10 * 60 * 1000L;
    }

    /**
     * Registers an e-mail account (type "0", with a nickname) or a mobile account (type "1",
     * after a code was sent to it), and signs the new user in.
     */
    Answer register(Request request) {
        String name = request.param("loginname");
        String type = request.param("type");
        if (account(name) != null) {
            return refused("该账号已注册");
        }
        if ("1".equals(type) && !codeSent(name)) {
            return refused("请先获取验证码");
        }
        if (request.param("password").isEmpty()) {
            return refused("请输入密码");
        }
        codes.remove(name);
        String nickname = request.param("nickname");
        JSONObject user = object("uuid", "user-" + UUID.randomUUID(), "loginname", name,
                "name", nickname.isEmpty() ? name : nickname, "realname", "",
                "mobile", "1".equals(type) ? name : "", "email", "0".equals(type) ? name : "",
                "usertype", "1", "papersnumber", "", "cardid", "", "authlevel", "0",
                "userid", String.valueOf(20000 + (++serial)), "token", "token-" + UUID.randomUUID(),
                "refreshtoken", "refresh-" + UUID.randomUUID(), "password", request.param("password"));
        array("users").add(user);
        return signedIn(user, type, "注册成功");
    }

    /**
     * Sets a new password for an account a code was sent to, and signs the user in.
     */
    Answer resetPassword(Request request) {
        String name = request.param("loginname");
        JSONObject user = account(name);
        if (user == null) {
            return refused("账号不存在");
        }
        if (!codeSent(name)) {
            return refused("请先获取验证码");
        }
        codes.remove(name);
        user.put("password", request.param("password"));
        return signedIn(user, request.param("type"), "密码修改成功");
    }

    /**
     * Signs in with a QQ ("2"), Sina Weibo ("3") or WeChat ("5") account (openid); its first
     * sign-in makes a user of it.
     */
    Answer socialLogin(Request request) {
        String key = request.param("type") + ":" + request.param("openid");
        if (request.param("openid").isEmpty()) {
            return refused("授权信息不完整");
        }
        for (JSONObject user : list(array("users"))) {
            JSONArray openids = user.getJSONArray("openids");
            if (openids != null && openids.contains(key)) {
                return signedIn(user, request.param("type"), "登录成功");
            }
        }
        String nickname = request.param("nickname");
        JSONObject user = object("uuid", "user-" + UUID.randomUUID(), "loginname", "social" + (++serial),
                "name", nickname.isEmpty() ? "用户" + serial : nickname, "realname", "", "mobile", "",
                "usertype", "1", "papersnumber", "", "cardid", "", "authlevel", "0", "headurl", request.param("headurl"),
                "userid", String.valueOf(20000 + serial), "token", "token-" + UUID.randomUUID(),
                "refreshtoken", "refresh-" + UUID.randomUUID(), "openids", new JSONArray(Arrays.asList(key)));
        array("users").add(user);
        return signedIn(user, request.param("type"), "登录成功");
    }

    /**
     * Signs user name out: its tokens stop being valid.
     */
    Answer logout(Request request) {
        JSONObject user = first(array("users"), "name", request.param("name"));
        if (user == null) {
            return refused("用户不存在");
        }
        user.put("token", "token-" + UUID.randomUUID());
        user.put("refreshtoken", "refresh-" + UUID.randomUUID());
        user.put("activatestate", "1");
        return Answer.json(object("success", true, "msg", "已退出"));
    }

    /**
     * Records the activation state of user name ("0" active after a login).
     */
    Answer activateState(Request request) {
        JSONObject user = first(array("users"), "name", request.param("name"));
        if (user == null) {
            return refused("用户不存在");
        }
        user.put("activatestate", request.param("state"));
        return Answer.json(object("success", true, "msg", ""));
    }

    // ------------------------------------------------------------------ companies

    private static JSONObject corporationView(JSONObject c) {
        JSONObject out = copy(c, "owner");
        out.put("corId", c.get("iid"));
        out.put("corName", c.get("corname"));
        out.put("realName", c.get("realname"));
        out.put("creditCode", c.get("creditcode"));
        out.put("corCodeType", c.get("corcodetype"));
        return out;
    }

    /**
     * The companies bound to user uuid; with a token, only when it is that user's token.
     */
    Answer userCorporations(Request request) {
        String uuid = request.param("uuid");
        if (request.params.containsKey("token")) {
            JSONObject user = first(array("users"), "uuid", uuid);
            if (user == null || !text(user, "token").equals(request.param("token"))) {
                return Answer.json(object("result", "false", "msg", "登录已失效，请重新登录"));
            }
        }
        JSONArray data = new JSONArray();
        for (JSONObject c : where(array("corporations"), "owner", uuid)) {
            data.add(corporationView(c));
        }
        return Answer.json(object("result", "true", "data", data, "msg", ""));
    }

    private JSONObject ownCorporation(Request request) {
        JSONObject c = first(array("corporations"), "iid", request.param("corId"));
        return c != null && text(c, "owner").equals(request.param("uuid")) ? c : null;
    }

    Answer corporation(Request request) {
        JSONObject c = ownCorporation(request);
        if (c == null) {
            return Answer.json(object("result", "false", "msg", "企业不存在"));
        }
        return Answer.json(object("result", "true", "data", corporationView(c), "msg", ""));
    }

    /**
     * Binds a company to user uuid, waiting for review.
     */
    Answer applyCorporation(Request request) {
        String uuid = request.param("uuid");
        if (uuid.isEmpty() || request.param("corName").isEmpty() || request.param("creditCode").isEmpty()) {
            return Answer.json(object("result", "false", "msg", "企业信息不完整"));
        }
        for (JSONObject c : where(array("corporations"), "owner", uuid)) {
            if (request.param("creditCode").equals(text(c, "creditcode"))) {
                return Answer.json(object("result", "false", "msg", "该企业已绑定"));
            }
        }
        array("corporations").add(object("iid", "cor_new" + (++serial), "owner", uuid,
                "corname", request.param("corName"), "corcodetype", request.param("corCodeType"),
                "creditcode", request.param("creditCode"), "realname", request.param("corRealName"),
                "role", request.param("role"), "review", "1", "isFr", "1".equals(request.param("role")) ? "1" : "0",
                "corType", request.param("corType"), "istrue", "0", "corCardId", request.param("corCardId"),
                "isDefault", "0"));
        return Answer.json(object("result", "true", "msg", "提交成功，等待审核"));
    }

    /**
     * Ends a binding: user uuid's own company corId, or the authorisation of user uuid on corId.
     */
    Answer removeBinding(Request request) {
        JSONObject c = ownCorporation(request);
        if (c != null) {
            array("corporations").remove(c);
            return Answer.json(object("result", "true", "msg", "解绑成功"));
        }
        for (JSONObject a : where(array("authorizedUsers"), "corporationId", request.param("corId"))) {
            if (text(a, "uuid").equals(request.param("uuid"))) {
                array("authorizedUsers").remove(a);
                return Answer.json(object("result", "true", "msg", "删除成功"));
            }
        }
        return Answer.json(object("result", "false", "msg", "绑定关系不存在"));
    }

    Answer setDefaultCorporation(Request request) {
        JSONObject chosen = ownCorporation(request);
        if (chosen == null) {
            return Answer.json(object("result", "false", "msg", "企业不存在"));
        }
        for (JSONObject c : where(array("corporations"), "owner", request.param("uuid"))) {
            c.put("isDefault", c == chosen ? "1" : "0");
        }
        return Answer.json(object("result", "true", "msg", "设置成功"));
    }

    /**
     * The users of company corId: first the user it is bound to (with the binding's role and
     * review), then the users authorised on it.
     */
    Answer authorizedUsers(Request request) {
        JSONObject c = first(array("corporations"), "iid", request.param("corId"));
        if (c == null) {
            return Answer.json(object("result", "false", "msg", "企业不存在"));
        }
        JSONObject owner = first(array("users"), "uuid", text(c, "owner"));
        JSONArray data = new JSONArray();
        data.add(object("corporationId", c.get("iid"), "userId", owner == null ? "" : owner.get("userid"),
                "uuid", c.get("owner"), "name", c.get("realname"), "authUserName", c.get("realname"),
                "mobile", owner == null ? "" : owner.get("mobile"), "role", c.get("role"), "review", c.get("review"),
                "authStartTime", c.get("regTime"), "authEndTime", ""));
        data.addAll(where(array("authorizedUsers"), "corporationId", request.param("corId")));
        return Answer.json(object("result", "true", "data", data, "msg", ""));
    }

    /**
     * User uuid authorises a person (name, cardId, role) on company corId, waiting for review, for
     * timeNum ("一个月", "两个月", "三个月", or a number of months) from today.
     */
    Answer addAuthorizedUser(Request request) {
        if (first(array("corporations"), "iid", request.param("corId")) == null) {
            return Answer.json(object("result", "false", "msg", "企业不存在"));
        }
        if (request.param("name").isEmpty() || request.param("cardId").isEmpty()) {
            return Answer.json(object("result", "false", "msg", "被授权人信息不完整"));
        }
        List<JSONObject> existing = where(array("authorizedUsers"), "corporationId", request.param("corId"));
        for (JSONObject a : existing) {
            if (request.param("cardId").equals(text(a, "cardId"))) {
                return Answer.json(object("result", "false", "msg", "该用户已授权"));
            }
        }
        JSONObject grantor = first(array("users"), "uuid", request.param("uuid"));
        int months = Arrays.asList("一个月", "两个月", "三个月").indexOf(request.param("timeNum")) + 1;
        LocalDate today = LocalDate.now();
        array("authorizedUsers").add(object("corporationId", request.param("corId"), "userId", "au" + (++serial),
                "uuid", "auth-" + serial, "name", request.param("name"),
                "authUserName", grantor == null ? "" : grantor.get("realname"),
                "cardId", request.param("cardId"), "mobile", "", "role", request.param("role"), "review", "1",
                "authStartTime", today.toString(),
                "authEndTime", today.plusMonths(months > 0 ? months : number(request.param("timeNum"), 1)).toString()));
        return Answer.json(object("result", "true", "msg", "添加成功"));
    }

    // ------------------------------------------------------------------ JST user service

    /**
     * The JST member of a user: its id number is the papers number, else the card id.
     */
    private static JSONObject member(JSONObject user) {
        String cardid = text(user, "papersnumber").isEmpty() ? text(user, "cardid") : text(user, "papersnumber");
        return object("uuid", user.get("uuid"), "userid", user.get("userid"), "loginname", user.get("loginname"),
                "realname", user.get("realname"), "mobile", user.get("mobile"), "cardid", cardid,
                "authlevel", user.get("authlevel"), "token", user.get("token"));
    }

    private static Answer memberAnswer(JSONObject user, String failure) {
        return user == null ? Answer.json(object("result", "false", "message", failure))
                : Answer.json(object("result", "true", "member", member(user), "message", ""));
    }

    /**
     * Sign-in with loginname and password.
     */
    Answer jstLogin(Request request) {
        JSONObject user = first(array("users"), "loginname", request.param("loginname"));
        boolean match = user != null && !request.param("password").isEmpty()
                && hex("MD5", request.param("password")).equalsIgnoreCase(text(user, "password"));
        return memberAnswer(match ? user : null, "用户名或密码错误");
    }

    Answer jstUserByToken(Request request) {
        return memberAnswer(userByToken(request.param("token"), null), "登录已失效，请重新登录");
    }

    /**
     * Alipay quick sign-in: a fresh auth code binds Alipay to user uuid, whose level rises to 2
     * (初级实名) at least; answers {token} or {errormsg}.
     */
    Answer alipayLogin(Request request) {
        JSONObject user = first(array("users"), "uuid", request.param("uuid"));
        if (request.param("authcode").isEmpty()) {
            return Answer.json(object("errormsg", "支付宝授权失败"));
        }
        if (user == null) {
            return Answer.json(object("errormsg", "用户不存在"));
        }
        user.put("alipayauthcode", request.param("authcode"));
        if (number(text(user, "authlevel"), 0) < 2) {
            user.put("authlevel", "2");
        }
        return Answer.json(object("token", user.get("token")));
    }

    private JSONObject byNameAndId(String realname, String cardid) {
        for (JSONObject user : where(array("users"), "realname", realname)) {
            if (!cardid.isEmpty() && cardid.equals(text(member(user), "cardid"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Starts a face certification of a known person: {result, msg, data (url), certifyId}.
     */
    Answer saoLianUrl(Request request) {
        JSONObject user = byNameAndId(request.param("realname"), request.param("cardid"));
        if (user == null) {
            return Answer.json(object("result", "false", "msg", "身份信息不匹配"));
        }
        String certifyId = "cert-" + (++serial);
        certifications.put(certifyId, text(user, "uuid"));
        return Answer.json(object("result", "true", "msg", "", "certifyId", certifyId,
                "data", "https://portal.example/face/certify?certifyId=" + certifyId));
    }

    /**
     * After a passed face check: the certification must have been started for this user; its
     * level becomes 3 (高级实名).
     */
    Answer changeLevel(Request request) {
        JSONObject user = first(array("users"), "userid", request.param("userid"));
        String owner = certifications.get(request.param("certifyid"));
        if (user == null || owner == null || !owner.equals(text(user, "uuid"))) {
            return Answer.json(object("result", "false", "msg", "认证信息无效"));
        }
        certifications.remove(request.param("certifyid"));
        if (number(text(user, "authlevel"), 0) < 3) {
            user.put("authlevel", "3");
        }
        return Answer.json(object("result", "true", "msg", "认证成功"));
    }

    /**
     * Basic certification of user uuid with name and id number: level 1 at least.
     */
    Answer primaryCert(Request request) {
        JSONObject user = first(array("users"), "uuid", request.param("uuid"));
        if (user == null) {
            return Answer.json(object("result", "false", "msg", "用户不存在"));
        }
        String cardid = request.param("cardid");
        if (request.param("realname").isEmpty() || cardid.isEmpty()) {
            return Answer.json(object("result", "false", "msg", "姓名和身份证号不能为空"));
        }
        for (JSONObject other : list(array("users"))) {
            if (other != user && cardid.equals(text(member(other), "cardid"))) {
                return Answer.json(object("result", "false", "msg", "该身份证号已被认证"));
            }
        }
        user.put("realname", request.param("realname"));
        user.put("papersnumber", cardid);
        user.put("nation", request.param("nation"));
        if (number(text(user, "authlevel"), 0) < 1) {
            user.put("authlevel", "1");
        }
        return Answer.json(object("result", "true", "msg", "认证成功"));
    }

    /**
     * Certification of HK/Macau, Taiwan and foreign residents: the fields and three photos wait
     * for review.
     */
    Answer otherAuth(Request request) {
        if (request.param("cardid").isEmpty() || request.param("realname").isEmpty() || request.files.size() < 3) {
            return Answer.json(object("retcode", "100001", "msg", "认证信息不完整"));
        }
        array("otherAuths").add(object("cardid", request.param("cardid"), "realname", request.param("realname"),
                "nationality", request.param("nationality"), "type", request.param("type"),
                "pictype", request.param("pictype"), "files", new JSONArray(new ArrayList<Object>(request.fileNames.values())),
                "review", "0"));
        return Answer.json(object("retcode", "000000", "msg", "提交成功"));
    }
}
