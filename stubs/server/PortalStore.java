/*
 * Part of the stand-in for the portal's servers (see StandInServer): the portal's content —
 * channels, columns (resources) with their infos and light apps, components, comments,
 * favourites, messages, subscriptions, sites, version, splash and notice settings, credits,
 * statistics, search, uploads and files — kept in memory and seeded from portal-seed.json.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Answer;
import server.StandInServer.Request;

/**
 * Answers the app's portal requests from the seed JSON together with mutable state held in this
 * object, so any write (favourite, comment, like, credit, subscription, upload, keyword report) is
 * seen by every later request to the same instance. Reads reshape seeded records into each
 * request's own field names. Infos carry a comment count taken from comments whose audited value
 * is not "0". Each infoContent call raises that info's readnum, and favourites and comments look
 * their info or app up again on every read.
 */
class PortalStore extends Store {

    private final int pageSize;
    private final Map<String, byte[]> files = new HashMap<>();
    private final JSONArray collects = new JSONArray();
    private final JSONArray events = new JSONArray();
    private final JSONArray opinions = new JSONArray();
    private final Set<String> likes = new HashSet<>();
    private final Map<String, List<String>> lightOrders = new HashMap<>();
    private final Map<String, Integer> credits = new HashMap<>();
    private final Set<String> creditsGiven = new HashSet<>();
    private final Map<String, Integer> appCounts = new HashMap<>();
    /** How often each keyword was searched with a result, seeded from "hotWords". */
    private final Map<String, Integer> keywordCounts = new HashMap<>();
    private int serial;

    PortalStore(JSONObject seed) {
        super(seed);
        pageSize = seed.getIntValue("pageSize");
        JSONObject seedFiles = seed.getJSONObject("files");
        for (String path : seedFiles.keySet()) {
            files.put(path, Base64.getDecoder().decode(seedFiles.getString(path)));
        }
        JSONObject hotWords = seed.getJSONObject("hotWords");
        for (String word : hotWords == null ? new HashSet<String>() : hotWords.keySet()) {
            keywordCounts.put(word, hotWords.getIntValue(word));
        }
    }

    byte[] file(String path) {
        return files.get(path);
    }

    // ------------------------------------------------------------------ channels and columns

    Answer channels(Request request) {
        return Answer.json(object("channels", byOrder(list(array("channels")))));
    }

    /**
     * The columns of a channel (getcomppage.do, getcomppageinterface, chancates.do, chancatescol).
     */
    Answer channelResources(Request request) {
        return Answer.json(resourceList(byOrder(where(array("resources"), "channelid", request.param("channelid")))));
    }

    /**
     * The child columns of a column: cities, departments (nextlevelcates.do, cates.do, catescol).
     */
    Answer childResources(Request request) {
        return Answer.json(resourceList(byOrder(where(array("resources"), "parid", request.param("cateid")))));
    }

    /**
     * All the columns below a column (catescol), level by level; "haschild" marks those with
     * columns of their own.
     */
    Answer cateTree(Request request) {
        List<JSONObject> tree = new ArrayList<>();
        List<JSONObject> level = byOrder(where(array("resources"), "parid", request.param("cateid")));
        while (!level.isEmpty()) {
            List<JSONObject> next = new ArrayList<>();
            for (JSONObject resource : level) {
                List<JSONObject> children = byOrder(where(array("resources"), "parid", text(resource, "resourceid")));
                JSONObject out = copy(resource);
                out.put("haschild", children.isEmpty() ? "0" : "1");
                tree.add(out);
                next.addAll(children);
            }
            level = next;
        }
        return Answer.json(resourceList(tree));
    }

    private JSONObject resourceList(List<JSONObject> resources) {
        JSONArray list = new JSONArray();
        for (JSONObject resource : resources) {
            JSONObject out = copy(resource);
            out.put("infos", infosOf(text(resource, "resourceid")));
            out.put("apps", appsOf(text(resource, "resourceid")));
            list.add(out);
        }
        return object("flag", flag(list), "resource", list);
    }

    private JSONArray infosOf(String resourceId) {
        JSONArray out = new JSONArray();
        for (JSONObject info : seededInfosOf(resourceId)) {
            out.add(listedInfo(info));
        }
        return out;
    }

    /** The seeded infos of a resource, pinned (topid) first, then by orderid. */
    private List<JSONObject> seededInfosOf(String resourceId) {
        List<JSONObject> infos = byOrder(where(array("infos"), "resourceid", resourceId));
        infos.sort((a, b) -> b.getIntValue("topid") - a.getIntValue("topid"));
        return infos;
    }

    private JSONObject listedInfo(JSONObject info) {
        JSONObject out = copy(info, "content", "pics", "readnum");
        out.put("time", millis(text(info, "time")));
        out.put("commentcount", visibleComments(text(info, "titleid")).size());
        return out;
    }

    private JSONArray appsOf(String resourceId) {
        JSONArray out = new JSONArray();
        out.addAll(where(array("apps"), "resourceid", resourceId));
        return out;
    }

    /**
     * The components of a column (showcomponent): each with its infos and its app entries
     * ("contentConfigs").
     */
    Answer components(Request request) {
        JSONArray lists = new JSONArray();
        for (JSONObject resource : byOrder(where(array("resources"), "colid", request.param("colId")))) {
            JSONObject component = copy(resource);
            component.put("iid", resource.getString("resourceid"));
            component.put("name", resource.getString("resourcename"));
            JSONArray infos = new JSONArray();
            // The notice list shows the time as sent, so it goes out as the seed's date.
            for (JSONObject info : seededInfosOf(text(resource, "resourceid"))) {
                infos.add(object("iid", info.get("titleid"), "title", info.get("titletext"),
                        "subTitle", info.get("titlesubtext"), "firstPicPath", info.get("imageurl"),
                        "url", info.get("url"), "time", info.get("time"), "source", info.get("source"),
                        "infoContentType", info.get("infotype")));
            }
            JSONArray configs = new JSONArray();
            for (Object o : appsOf(text(resource, "resourceid"))) {
                JSONObject app = (JSONObject) o;
                configs.add(object("iid", app.get("appid"), "appId", app.get("appid"), "title", app.get("appname"),
                        "iconPath", app.get("iconpath"), "jumpUrl", app.get("url"), "lightapptype", app.get("lightapptype")));
            }
            component.put("infos", infos);
            component.put("contentConfigs", configs);
            lists.add(component);
        }
        return Answer.json(object("success", true, "data", object("lists", lists)));
    }

    /**
     * One page (pageNo) of the infos of a component (componentInfos).
     */
    Answer componentInfos(Request request) {
        String colId = request.param("colId");
        List<Object> all = infosOf(colId);
        JSONArray infos = new JSONArray();
        for (Object o : page(all, number(request.param("pageNo"), 1), pageSize)) {
            JSONObject info = (JSONObject) o;
            infos.add(object("iid", info.get("titleid"), "title", info.get("titletext"), "source", info.get("source"),
                    "firstPicPath", info.get("imageurl"), "createTime", info.get("time"),
                    "infoContentType", info.get("infotype"), "colId", colId, "url", info.get("url")));
        }
        return Answer.json(object("success", true, "data", object("infos", infos, "total", all.size())));
    }

    // ------------------------------------------------------------------ infos

    /**
     * An info by titleid, or the first info of resourceid; each read counts a visit.
     */
    Answer infoContent(Request request) {
        JSONObject info = info(request);
        if (info == null) {
            return Answer.json(object("modecode", "1", "message", "信息不存在"));
        }
        info.put("readnum", info.getIntValue("readnum") + 1);
        return Answer.json(object("titleid", info.get("titleid"), "titletext", info.get("titletext"),
                "titlesubtext", info.get("titlesubtext"), "subtitle", info.get("titlesubtext"),
                "titlecontent", info.get("content"), "source", info.get("source"), "time", millis(text(info, "time")),
                "url", info.get("url"), "downurl", info.get("downurl"), "address", info.get("address"),
                "poilocation", info.get("poilocation"), "poitype", info.get("poitype"),
                "readnum", String.valueOf(info.getIntValue("readnum")),
                "visitcount", String.valueOf(info.getIntValue("readnum")),
                "commentnum", String.valueOf(visibleComments(text(info, "titleid")).size()), "message", ""));
    }

    /**
     * An info's time as the app reads it: milliseconds since 1970 (the seed writes it as
     * "yyyy-MM-dd HH:mm", Beijing time).
     */
    private static String millis(String time) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
            return String.valueOf(format.parse(time).getTime());
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private JSONObject info(Request request) {
        String titleId = request.param("titleid");
        if (!titleId.isEmpty()) {
            return first(array("infos"), "titleid", titleId);
        }
        List<JSONObject> infos = byOrder(where(array("infos"), "resourceid", request.param("resourceid")));
        return infos.isEmpty() ? null : infos.get(0);
    }

    Answer infoCount(Request request) {
        JSONObject info = first(array("infos"), "titleid", request.param("titleid"));
        if (info == null) {
            return Answer.error(404, "信息不存在");
        }
        return Answer.json(object("commentnum", String.valueOf(visibleComments(text(info, "titleid")).size()),
                "readnum", String.valueOf(info.getIntValue("readnum"))));
    }

    Answer pictures(Request request) {
        JSONObject info = first(array("infos"), "titleid", request.param("titleid"));
        JSONArray pics = info == null ? null : info.getJSONArray("pics");
        if (pics == null || pics.isEmpty()) {
            return Answer.error(404, "图集不存在");
        }
        JSONArray out = new JSONArray();
        for (Object url : pics) {
            out.add(object("picUrl", url));
        }
        return Answer.json(object("pics", out));
    }

    // ------------------------------------------------------------------ favourites

    /**
     * type "1" is a light app (by appid), "2" an info (by titleid).
     */
    private JSONObject collectTarget(String type, String id) {
        return "1".equals(type) ? first(array("apps"), "appid", id) : first(array("infos"), "titleid", id);
    }

    private JSONObject collected(Request request) {
        for (JSONObject c : where(collects, "userId", request.param("userId"))) {
            if (text(c, "type").equals(request.param("type")) && text(c, "collectId").equals(request.param("collectId"))) {
                return c;
            }
        }
        return null;
    }

    Answer isCollected(Request request) {
        return Answer.json(object("result", String.valueOf(collected(request) != null)));
    }

    Answer collect(Request request) {
        if (request.param("userId").isEmpty()) {
            return Answer.json(object("result", "false", "message", "请先登录"));
        }
        if (collectTarget(request.param("type"), request.param("collectId")) == null) {
            return Answer.json(object("result", "false", "message", "收藏对象不存在"));
        }
        if (collected(request) != null) {
            return Answer.json(object("result", "false", "message", "已收藏"));
        }
        collects.add(0, object("userId", request.param("userId"), "type", request.param("type"),
                "collectId", request.param("collectId"), "infoName", request.param("infoName")));
        return Answer.json(object("result", "true", "message", "添加成功"));
    }

    Answer cancelCollect(Request request) {
        JSONObject c = collected(request);
        if (c == null) {
            return Answer.json(object("result", "false", "message", "未收藏"));
        }
        collects.remove(c);
        return Answer.json(object("result", "true", "message", "取消成功"));
    }

    Answer inquireCollect(Request request) {
        JSONArray resources = new JSONArray();
        for (JSONObject c : where(collects, "userId", request.param("userId"))) {
            if (text(c, "type").equals(request.param("type"))) {
                JSONObject target = collectTarget(text(c, "type"), text(c, "collectId"));
                resources.add("1".equals(text(c, "type")) ? target : listedInfo(target));
            }
        }
        return Answer.json(object("resources", resources));
    }

    // ------------------------------------------------------------------ comments

    private List<JSONObject> visibleComments(String titleId) {
        List<JSONObject> visible = new ArrayList<>();
        for (JSONObject comment : where(array("comments"), "titleid", titleId)) {
            if (!"0".equals(text(comment, "audited"))) {
                visible.add(comment);
            }
        }
        visible.sort((a, b) -> Long.compare(b.getLongValue("timestamp"), a.getLongValue("timestamp")));
        return visible;
    }

    /**
     * The newest page of the visible comments on an info (titleid, else resourceid); with
     * type "1", the page older than lasttimestamp.
     */
    Answer listComments(Request request) {
        String id = request.param("titleid").isEmpty() ? request.param("resourceid") : request.param("titleid");
        long before = "1".equals(request.param("type")) ? Long.parseLong("0" + request.param("lasttimestamp").trim()) : 0;
        JSONArray list = new JSONArray();
        for (JSONObject comment : visibleComments(id)) {
            if ((before == 0 || comment.getLongValue("timestamp") < before) && list.size() < pageSize) {
                JSONObject out = copy(comment, "audited");
                out.put("hashcode", comment.get("commentid"));
                list.add(out);
            }
        }
        return Answer.json(object("infolist", list));
    }

    /**
     * A like on a comment (its id comes as resourceid), once per device uuid.
     */
    Answer likeComment(Request request) {
        JSONObject comment = first(array("comments"), "commentid", request.param("resourceid"));
        if (comment == null) {
            return Answer.json(object("result", "false", "message", "评论不存在"));
        }
        if (!likes.add(request.param("uuid") + "|" + text(comment, "commentid"))) {
            return Answer.json(object("result", "false", "message", "您已经点过赞了"));
        }
        comment.put("goodnum", comment.getIntValue("goodnum") + 1);
        return Answer.json(object("result", "true", "message", "点赞成功", "goodnum", comment.getIntValue("goodnum")));
    }

    /**
     * A new comment on an info (titleid, content, username); shown at once when the portal audits
     * automatically, else kept back.
     */
    Answer addComment(Request request) {
        JSONObject info = first(array("infos"), "titleid", request.param("titleid"));
        if (info == null) {
            return Answer.json(object("result", "false", "message", "信息不存在"));
        }
        if (info.containsKey("iscomment") && info.getIntValue("iscomment") == 0) {
            return Answer.json(object("result", "false", "message", "该信息不允许评论"));
        }
        if (request.param("content").trim().isEmpty()) {
            return Answer.json(object("result", "false", "message", "评论内容不能为空"));
        }
        boolean autoAudit = seed.getBooleanValue("commentAutoAudit");
        long now = System.currentTimeMillis();
        array("comments").add(object("commentid", "cm_new" + (++serial), "titleid", text(info, "titleid"),
                "content", request.param("content"), "username", request.param("username"),
                "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(now)),
                "timestamp", String.valueOf(now), "goodnum", 0, "audited", autoAudit ? "1" : "0"));
        return Answer.json(object("result", "true", "autoaudit", String.valueOf(autoAudit), "message", "评论成功"));
    }

    // ------------------------------------------------------------------ light app orders

    /**
     * Sets the ordered light apps of a user (resourceids, comma-separated, in order).
     */
    Answer orderLightApps(Request request) {
        List<String> ids = new ArrayList<>();
        for (String id : request.param("resourceids").split(",")) {
            if (!id.trim().isEmpty()) {
                if (first(array("apps"), "appid", id.trim()) == null) {
                    return Answer.json(object("result", "fail", "message", "应用不存在：" + id));
                }
                ids.add(id.trim());
            }
        }
        lightOrders.put(request.param("loginid"), ids);
        return Answer.json(object("result", "success"));
    }

    /**
     * The subscribed light apps of a user: the first three apps of the column colId are fixed and
     * always lead; the user's ordered apps follow them, or before any order the rest of the
     * column's apps.
     */
    Answer orderedLightApps(Request request) {
        List<JSONObject> column = new ArrayList<>();
        for (JSONObject resource : byOrder(where(array("resources"), "colid", request.param("colId")))) {
            column.addAll(where(array("apps"), "resourceid", text(resource, "resourceid")));
        }
        int fixed = Math.min(3, column.size());
        List<JSONObject> apps = new ArrayList<>(column.subList(0, fixed));
        List<String> ordered = lightOrders.get(request.param("loginid"));
        if (ordered != null) {
            for (String id : ordered) {
                apps.add(first(array("apps"), "appid", id));
            }
        } else {
            apps.addAll(column.subList(fixed, column.size()));
        }
        JSONArray data = new JSONArray();
        for (JSONObject app : apps) {
            data.add(object("iid", app.get("appid"), "name", app.get("appname"), "iconUrl", app.get("iconpath"),
                    "appIssueUrl", app.get("url")));
        }
        return Answer.json(object("code", "200", "message", "成功", "data", data));
    }

    // ------------------------------------------------------------------ messages

    private List<JSONObject> messagesOf(String account) {
        List<JSONObject> list = where(array("messages"), "account", account);
        list.sort((a, b) -> Long.compare(b.getLongValue("sendTime"), a.getLongValue("sendTime")));
        return list;
    }

    private static JSONArray messageList(List<JSONObject> messages) {
        JSONArray data = new JSONArray();
        for (JSONObject message : messages) {
            data.add(copy(message, "account"));
        }
        return data;
    }

    /**
     * System messages, newest first: the newest page, or with type "2" the page sent before
     * sendtime; page is the page size.
     */
    Answer systemMessages(Request request) {
        long before = "2".equals(request.param("type")) ? Long.parseLong("0" + request.param("sendtime").trim()) : 0;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : messagesOf("")) {
            if (before == 0 || message.getLongValue("sendTime") < before) {
                list.add(message);
            }
        }
        return Answer.json(object("success", true, "data", messageList(page(list, 1, number(request.param("page"), pageSize)))));
    }

    /**
     * The messages of an account, newest first, page pageNo of pageSize.
     */
    Answer userMessages(Request request) {
        List<JSONObject> list = page(messagesOf(request.param("account")), number(request.param("pageNo"), 1),
                number(request.param("pageSize"), pageSize));
        return Answer.json(object("success", true, "data", messageList(list)));
    }

    Answer removeMessage(Request request) {
        JSONObject message = first(array("messages"), "msgId", request.param("iid"));
        if (message == null) {
            return Answer.json(object("success", false, "message", "消息不存在"));
        }
        array("messages").remove(message);
        return Answer.json(object("success", true, "message", "删除成功"));
    }

    /**
     * The message apps with the account's subscription state ("1" subscribed, "0" not).
     */
    Answer messageSubscriptions(Request request) {
        String account = request.param("account");
        if (account.isEmpty()) {
            return Answer.json(object("success", false, "message", "请先登录"));
        }
        JSONArray data = new JSONArray();
        for (Object o : array("msgApps")) {
            JSONObject app = copy((JSONObject) o);
            JSONObject subscription = subscription(account, text(app, "appcode"));
            app.put("account", account);
            app.put("subscriptionState", subscription == null ? "0" : subscription.getString("state"));
            data.add(app);
        }
        return Answer.json(object("success", true, "message", "", "data", data));
    }

    private JSONObject subscription(String account, String appcode) {
        for (JSONObject s : where(array("msgSubscriptions"), "account", account)) {
            if (appcode.equals(text(s, "appcode"))) {
                return s;
            }
        }
        return null;
    }

    Answer subscribeMessages(Request request) {
        String account = request.param("account");
        String appcode = request.param("appcode");
        if (account.isEmpty() || first(array("msgApps"), "appcode", appcode) == null) {
            return Answer.json(object("success", false, "message", "订阅对象不存在"));
        }
        JSONObject subscription = subscription(account, appcode);
        if (subscription == null) {
            subscription = object("account", account, "appcode", appcode);
            array("msgSubscriptions").add(subscription);
        }
        subscription.put("state", request.param("state"));
        return Answer.json(object("success", true, "message", "1".equals(request.param("state")) ? "订阅成功" : "已取消订阅"));
    }

    // ------------------------------------------------------------------ settings

    Answer sites(Request request) {
        return Answer.json(object("success", true, "data", JSON.toJSONString(object("sortList", array("sites")))));
    }

    /**
     * hasnew: "0" when the app's version is the newest, "2" (must update) below the lowest
     * supported version, else "1".
     */
    Answer versionUpdate(Request request) {
        JSONObject version = seed.getJSONObject("version");
        String current = request.param("version");
        String hasNew = compareVersions(current, version.getString("newversion")) >= 0 ? "0"
                : compareVersions(current, version.getString("minversion")) < 0 ? "2" : "1";
        return Answer.json(object("hasnew", hasNew, "downloadurl", version.get("downloadurl"),
                "updatemsg", object("newversion", version.get("newversion"), "prompt", version.get("prompt"))));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(i < x.length ? x[i] : "0", 0) - number(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    Answer notice(Request request) {
        return Answer.json(object("success", true, "data", seed.getJSONObject("notice")));
    }

    Answer secretParameter(Request request) {
        return Answer.json(object("success", true, "data", seed.getJSONObject("secret")));
    }

    Answer splash(Request request) {
        return Answer.json(seed.getJSONObject("splash"));
    }

    // ------------------------------------------------------------------ credits and statistics

    /**
     * Points for an action (pointtype), once per account, action and item (textid or appid).
     */
    Answer exchangeCredits(Request request) {
        String account = request.param("account");
        Integer points = seed.getJSONObject("pointRules").getInteger(request.param("pointtype"));
        if (account.isEmpty()) {
            return Answer.json(object("success", false, "message", "请先登录"));
        }
        if (points == null) {
            return Answer.json(object("success", false, "message", "不支持的积分类型"));
        }
        String item = request.param("textid").isEmpty() ? request.param("appid") : request.param("textid");
        if (!creditsGiven.add(account + "|" + request.param("pointtype") + "|" + item)) {
            return Answer.json(object("success", false, "message", "已获得过该积分"));
        }
        int total = credits.getOrDefault(account, 0) + points;
        credits.put(account, total);
        return Answer.json(object("success", true, "message", "积分+" + points + "，当前积分" + total));
    }

    /**
     * A feedback from the settings page (content required), kept with its contact and device.
     */
    Answer addOpinion(Request request) {
        if (request.param("content").trim().isEmpty()) {
            return Answer.json(object("success", false, "message", "请填写投诉建议内容"));
        }
        opinions.add(object("content", request.param("content"), "contact", request.param("contact"),
                "uuid", request.param("uuid")));
        return Answer.json(object("success", true, "message", "提交成功，感谢您的反馈", "count", opinions.size()));
    }

    Answer collectEvent(Request request) {
        events.add(new JSONObject(new HashMap<String, Object>(request.params)));
        return Answer.json(object("success", true, "count", events.size()));
    }

    /**
     * The statistics key and secret of the light app at appUrl.
     */
    Answer appSecret(Request request) {
        JSONObject app = first(array("apps"), "url", request.param("appUrl"));
        if (app == null) {
            return Answer.json(object("success", false, "message", "应用不存在"));
        }
        return Answer.json(object("success", true, "data",
                object("key", app.get("appid"), "secret", hex("MD5", "secret:" + app.get("appid")))));
    }

    Answer appCount(Request request) {
        String key = request.param("key");
        if (first(array("apps"), "appid", key) == null || !hex("MD5", "secret:" + key).equals(request.param("secret"))) {
            return Answer.json(object("success", false, "message", "密钥错误"));
        }
        appCounts.merge(key + "|" + request.param("statisticsType"), 1, Integer::sum);
        return Answer.json(object("success", true, "count", appCounts.get(key + "|" + request.param("statisticsType"))));
    }

    // ------------------------------------------------------------------ uploads

    /**
     * Keeps the uploaded pictures (picfile, picfile1, ...) or video (videofile) as files and
     * answers their urls.
     */
    Answer upload(Request request) {
        if (request.files.isEmpty()) {
            return Answer.json(object("code", "400", "message", "未收到文件"));
        }
        List<String> urls = new ArrayList<>();
        for (String name : request.files.keySet()) {
            String path = "/files/upload/" + (++serial) + "_" + request.fileNames.get(name);
            files.put(path, request.files.get(name));
            urls.add("https://portal.example" + path);
        }
        JSONObject data = request.files.containsKey("videofile")
                ? object("result", "true", "videojson", urls.get(0))
                : object("result", "true", "picjsonArray", String.join(",", urls));
        return Answer.json(object("code", "200", "data", data.toJSONString()));
    }

    // ------------------------------------------------------------------ column subscriptions

    /**
     * The subscribable columns, each with its column's fields (the app opens it as a column).
     */
    Answer bookResources(Request request) {
        JSONArray resources = new JSONArray();
        for (JSONObject book : list(array("bookResources"))) {
            JSONObject column = first(array("resources"), "resourceid", text(book, "resourceid"));
            JSONObject resource = object("issearch", "0");
            resource.putAll(column == null ? new JSONObject() : column);
            resource.putAll(book);
            resources.add(resource);
        }
        return Answer.json(object("flag", flag(array("bookResources")), "resource", resources));
    }

    Answer bookClasses(Request request) {
        JSONArray classes = array("bookClasses");
        return Answer.json(object("flag", flag(classes), "classes", classes));
    }

    Answer mySubscriptions(Request request) {
        if (request.param("loginid").isEmpty()) {
            return Answer.json(object("result", "fail", "message", "请先登录"));
        }
        JSONArray resource = new JSONArray();
        for (JSONObject s : where(array("bookSubscriptions"), "loginid", request.param("loginid"))) {
            resource.add(copy(s, "loginid"));
        }
        return Answer.json(object("result", "success", "resource", resource, "message", ""));
    }

    /**
     * type "1" subscribes loginid to resourceid (on top of the list), "2" unsubscribes.
     */
    Answer subscribe(Request request) {
        String loginId = request.param("loginid");
        String resourceId = request.param("resourceid");
        if (loginId.isEmpty() || first(array("bookResources"), "resourceid", resourceId) == null) {
            return Answer.json(object("result", "fail", "message", "栏目不存在"));
        }
        JSONObject existing = null;
        int top = 0;
        for (JSONObject s : where(array("bookSubscriptions"), "loginid", loginId)) {
            top = Math.max(top, s.getIntValue("topid"));
            if (resourceId.equals(text(s, "resourceid"))) {
                existing = s;
            }
        }
        if ("1".equals(request.param("type"))) {
            if (existing != null) {
                return Answer.json(object("result", "fail", "message", "已订阅"));
            }
            array("bookSubscriptions").add(object("loginid", loginId, "resourceid", resourceId, "topid", top + 1,
                    "oprtime", String.valueOf(System.currentTimeMillis())));
            return Answer.json(object("result", "success", "message", "订阅成功"));
        }
        if (existing == null) {
            return Answer.json(object("result", "fail", "message", "未订阅"));
        }
        array("bookSubscriptions").remove(existing);
        return Answer.json(object("result", "success", "message", "取消订阅成功"));
    }

    // ------------------------------------------------------------------ search

    /**
     * Apps whose name and infos whose title hold the keyword, page pageNo of pageSize of each:
     * {resource:[{applist, resourcetitle}]}. An info's time goes out in epoch milliseconds.
     */
    Answer searchResource(Request request) {
        String keyword = request.param("keyword");
        int pageNo = number(request.param("pageNo"), 1);
        int size = number(request.param("pageSize"), pageSize);
        List<JSONObject> apps = new ArrayList<>();
        for (JSONObject app : list(array("apps"))) {
            if (!keyword.isEmpty() && text(app, "appname").contains(keyword)) {
                apps.add(object("iid", app.get("appid"), "appId", app.get("appid"), "name", app.get("appname"),
                        "iconurl", app.get("iconpath"), "url", app.get("url")));
            }
        }
        List<JSONObject> infos = new ArrayList<>();
        for (JSONObject info : list(array("infos"))) {
            if (!keyword.isEmpty() && text(info, "titletext").contains(keyword)) {
                JSONObject out = listedInfo(info);
                JSONObject resource = first(array("resources"), "resourceid", text(info, "resourceid"));
                out.put("resname", resource == null ? "" : resource.get("resourcename"));
                out.put("time", String.valueOf(java.time.LocalDateTime.parse(text(info, "time").replace(' ', 'T'))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                out.put("topid", String.valueOf(info.getIntValue("topid")));
                out.put("orderid", String.valueOf(info.getIntValue("orderid")));
                infos.add(out);
            }
        }
        JSONObject resource = object("applist", page(apps, pageNo, size), "resourcetitle", page(infos, pageNo, size));
        return Answer.json(object("flag", "1", "resource", new JSONArray(java.util.Collections.singletonList(resource))));
    }

    /**
     * Matters whose name holds the keyword, with the name of their department: {matters:[...]}.
     */
    Answer searchMatters(Request request) {
        String keyword = request.param("keyword");
        List<JSONObject> matters = new ArrayList<>();
        for (JSONObject task : list(array("tasks"))) {
            if (!keyword.isEmpty() && text(task, "taskname").contains(keyword)) {
                JSONObject dept = first(array("resources"), "spec", text(task, "ouguid"));
                matters.add(object("taskguid", task.get("taskguid"), "taskname", task.get("taskname"),
                        "ouname", dept == null ? "" : dept.get("resourcename"), "onlinehandle", task.getIntValue("onlinehandle")));
            }
        }
        return Answer.json(object("flag", "1", "matters", page(matters, number(request.param("pageNo"), 1),
                number(request.param("pageSize"), pageSize))));
    }

    /**
     * The 10 keywords searched most often.
     */
    Answer hotWords(Request request) {
        List<String> words = new ArrayList<>(keywordCounts.keySet());
        words.sort((a, b) -> keywordCounts.get(b) - keywordCounts.get(a));
        return Answer.json(object("success", true, "data", words.subList(0, Math.min(10, words.size()))));
    }

    Answer reportKeyword(Request request) {
        if (request.param("keyword").trim().isEmpty()) {
            return Answer.json(object("success", false, "message", "关键词为空"));
        }
        keywordCounts.merge(request.param("keyword").trim(), 1, Integer::sum);
        return Answer.json(object("success", true, "message", ""));
    }

    // ------------------------------------------------------------------ tasks

    /**
     * Matters of a department and area (body {token, params:{...}}), filtered by the keyword
     * searchcondition, one page.
     */
    Answer tasks(Request request) {
        JSONObject params = JSON.parseObject(request.body).getJSONObject("params");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : array("tasks")) {
            JSONObject task = (JSONObject) o;
            if (matches(task, params, "ouguid") && matches(task, params, "areacode") && matches(task, params, "onlinehandle")
                    && text(task, "taskname").contains(text(params, "searchcondition"))) {
                found.add(task);
            }
        }
        int size = params.getIntValue("pagesize") > 0 ? params.getIntValue("pagesize") : pageSize;
        return Answer.json(object("result", "true", "total", found.size(),
                "data", page(found, Math.max(1, params.getIntValue("currentpage")), size)));
    }

    private static boolean matches(JSONObject task, JSONObject params, String key) {
        return text(params, key).isEmpty() || text(params, key).equals(text(task, key));
    }
}
