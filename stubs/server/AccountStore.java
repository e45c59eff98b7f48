/*
 * Part of the stand-in for the portal's servers (see StandInServer): the sign-in service (sjis:
 * generateTicket, findOutsideUserByToken, findCorUserByToken, getTokenbyRefreshtoken), the
 * identity checks (face compare, face certification, card signing, the JIS scan-code identity
 * exchange) and the companies bound to users, answered from its own user store.
 * Encrypted fields use the app key (seed "appKey"): AES/ECB/PKCS5Padding, the key's UTF-8 bytes
 * padded with zeros (or cut) to 16 bytes, the cipher text in standard Base64.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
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
                return Answer.json(object("success", true, "data", encrypt(user.toJSONString())));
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
}
