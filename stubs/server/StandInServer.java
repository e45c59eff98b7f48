/*
 * Stand-in for the portal's servers, which cannot be reached from here: the API gateway that
 * complat's ApiClient calls (<base url><service>/<method>), the portal interface server
 * (interfaces/*.do), the JIS identity server (jisapi/*.do), the file server (/files/...) and the
 * ESSC platform's face check (/portal/..., EsscStore).
 * It keeps its data in memory, seeded from stubs/server/portal-seed.json, and answers each call
 * from that data. Start it with StandInServer.start() (a free loopback port) and point the app's
 * requests at it with HttpClient.setRedirect(server.getUrl()), or the system property
 * complat.http.redirect.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class StandInServer {

    public static final File DEFAULT_SEED = new File("stubs/server/portal-seed.json");

    private final HttpServer http;
    private final PortalStore portal;
    private final AccountStore accounts;
    private final EsscStore essc = new EsscStore();
    private final Map<String, Function<Request, Answer>> interfaces = new HashMap<>();

    private StandInServer(HttpServer http, JSONObject seed) {
        this.http = http;
        this.portal = new PortalStore(seed);
        this.accounts = new AccountStore(seed);
        register();
        http.createContext("/", this::handle);
    }

    /**
     * Starts on a free loopback port with the default seed file.
     */
    public static StandInServer start() throws IOException {
        return start(0, DEFAULT_SEED);
    }

    public static StandInServer start(int port, File seedFile) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8),
                Feature.OrderedField);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, seed);
        http.start();
        return server;
    }

    /**
     * java server.StandInServer [port]
     */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, DEFAULT_SEED);
        System.out.println("stand-in server at " + server.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Gateway interfaces by method name (pushinfolist by service and method),
     * portal and JIS interfaces by the name of their .do file.
     */
    private void register() {
        interfaces.put("channelfirst", portal::channels);
        interfaces.put("getcomppageinterface", portal::channelResources);
        interfaces.put("chancatescol", portal::channelResources);
        interfaces.put("getcomppage.do", portal::channelResources);
        interfaces.put("chancates.do", portal::channelResources);
        interfaces.put("catescol", portal::cateTree);
        interfaces.put("nextlevelcates.do", portal::childResources);
        interfaces.put("cates.do", portal::childResources);
        interfaces.put("showcomponent", portal::components);
        interfaces.put("componentInfos", portal::componentInfos);
        interfaces.put("infocontent", portal::infoContent);
        interfaces.put("infocount", portal::infoCount);
        interfaces.put("pic", portal::pictures);
        interfaces.put("isCollected", portal::isCollected);
        interfaces.put("collect", portal::collect);
        interfaces.put("cancelCollect", portal::cancelCollect);
        interfaces.put("inquireCollect", portal::inquireCollect);
        interfaces.put("listComment", portal::listComments);
        interfaces.put("goodAdd", portal::likeComment);
        interfaces.put("addComment", portal::addComment);
        interfaces.put("lightorderall", portal::orderLightApps);
        interfaces.put("yydy", portal::orderedLightApps);
        interfaces.put("jmportalnzjk/pushinfolist", portal::systemMessages);
        interfaces.put("getMessageListweb", portal::userMessages);
        interfaces.put("jmsremovemsgweb", portal::removeMessage);
        interfaces.put("getsubcriptionstateweb", portal::messageSubscriptions);
        interfaces.put("subscriptionweb", portal::subscribeMessages);
        interfaces.put("findAllSiteByMobileId", portal::sites);
        interfaces.put("versionupdate", portal::versionUpdate);
        interfaces.put("noticeParameter", portal::notice);
        interfaces.put("findSecretParameter", portal::secretParameter);
        interfaces.put("splash", portal::splash);
        interfaces.put("creditsexchange", portal::exchangeCredits);
        interfaces.put("creditstextexchange", portal::exchangeCredits);
        interfaces.put("jdaascollect", portal::collectEvent);
        interfaces.put("addopinion", portal::addOpinion);
        interfaces.put("jdaaszdycollect", portal::collectEvent);
        interfaces.put("hqyymy", portal::appSecret);
        interfaces.put("yyyhsjtj", portal::appCount);
        interfaces.put("mtwjsc", portal::upload);
        interfaces.put("bookcateslist.do", portal::bookResources);
        interfaces.put("mybookcateslist.do", portal::mySubscriptions);
        interfaces.put("bookcatesdimension.do", portal::bookClasses);
        interfaces.put("mybookcates.do", portal::subscribe);
        interfaces.put("getTaskList.do", portal::tasks);
        interfaces.put("searchresource", portal::searchResource);
        interfaces.put("searchmatters", portal::searchMatters);
        interfaces.put("hotwords", portal::hotWords);
        interfaces.put("reportkeyword", portal::reportKeyword);
        interfaces.put("sjis", accounts::signIn);
        interfaces.put("userlogin", accounts::login);
        interfaces.put("userregister", accounts::register);
        interfaces.put("updatepassword", accounts::resetPassword);
        interfaces.put("sendcode", accounts::sendCode);
        interfaces.put("sociallogin", accounts::socialLogin);
        interfaces.put("userlogout", accounts::logout);
        interfaces.put("activatestate", accounts::activateState);
        interfaces.put("gahtjc", accounts::compareFace);
        interfaces.put("sdsljk", accounts::certifyFace);
        interfaces.put("sbjqjk", accounts::signCard);
        interfaces.put("receiveIdentityInfo.do", accounts::identityInfo);
        interfaces.put("returnUrl.do", accounts::identityResult);
        interfaces.put("findAppAllCorporationByTokenAndUuid.do", accounts::userCorporations);
        interfaces.put("corInformationQuery.do", accounts::userCorporations);
        interfaces.put("corInformationDetailQuery.do", accounts::corporation);
        interfaces.put("corappleForAgent.do", accounts::applyCorporation);
        interfaces.put("removeBinding.do", accounts::removeBinding);
        interfaces.put("setdefaultCor.do", accounts::setDefaultCorporation);
        interfaces.put("authorizationUserList.do", accounts::authorizedUsers);
        interfaces.put("addAuthorizationUser.do", accounts::addAuthorizedUser);
        interfaces.put("jstlogin.do", accounts::jstLogin);
        interfaces.put("getuserbytoken.do", accounts::jstUserByToken);
        interfaces.put("alipayloginquick.do", accounts::alipayLogin);
        interfaces.put("getsaolianurl.do", accounts::saoLianUrl);
        interfaces.put("changelevel.do", accounts::changeLevel);
        interfaces.put("primarycert.do", accounts::primaryCert);
        interfaces.put("otherauth.do", accounts::otherAuth);
    }

    private Answer route(Request request) {
        String path = request.path;
        if (path.startsWith("/files/")) {
            byte[] bytes = portal.file(path);
            return bytes == null ? Answer.error(404, "文件不存在") : Answer.bytes(bytes);
        }
        if (path.startsWith("/portal/")) {
            return essc.route(request);
        }
        Function<Request, Answer> handler = null;
        if (path.endsWith(".do")) {
            handler = interfaces.get(path.substring(path.lastIndexOf('/') + 1));
        } else if (path.contains("/interface/")) {
            String[] parts = path.substring(path.indexOf("/interface/") + "/interface/".length()).split("/");
            String method = parts[parts.length - 1];
            handler = interfaces.get(parts.length > 1 ? parts[0] + "/" + method : method);
            if (handler == null) {
                handler = interfaces.get(method);
            }
        }
        return handler == null ? Answer.error(404, "接口不存在") : handler.apply(request);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Request request = Request.read(exchange);
            synchronized (this) {
                answer = route(request);
            }
        } catch (RuntimeException e) {
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /**
     * A call: path, parameters (query, form or multipart fields), uploaded files and raw body.
     */
    static class Request {
        String path;
        String body = "";
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();

        String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request();
            request.path = exchange.getRequestURI().getRawPath();
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toUpperCase(), values.get(0)));
            byte[] bytes = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()), request);
            } else {
                request.body = new String(bytes, StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(request.body, request.params);
                }
            }
            return request;
        }

        private static void parseQuery(String query, Map<String, String> into) throws UnsupportedEncodingException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static void parseMultipart(byte[] bytes, String boundary, Request request) {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName == null) {
                    request.params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    request.files.put(name, data);
                    request.fileNames.put(name, fileName);
                }
            }
        }

        private static String attribute(String headers, String name) {
            String key = " " + name + "=\"";
            int start = headers.indexOf(key);
            if (start < 0) {
                return null;
            }
            start += key.length();
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * What goes back: a status, a content type and the body.
     */
    static class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        private Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(Object value) {
            return new Answer(200, "application/json; charset=utf-8",
                    JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
        }

        /**
         * An error status with its message as plain text, which the app's HTTP layer hands to
         * the caller's failure method.
         */
        static Answer error(int status, String message) {
            return new Answer(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }

        static Answer bytes(byte[] bytes) {
            return new Answer(200, "application/octet-stream", bytes);
        }
    }
}
