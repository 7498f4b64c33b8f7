/*
 * STAND-IN for the servers the app talks to (the SDK server, the update server and the activity
 * server are not part of this project). One plain server on this machine: HTTPS on 127.0.0.1:443
 * for api.gamesdk.example, update.gamesdk.example and chn.payserver.example, and HTTP on
 * 127.0.0.1:80 for chn.payserver.example too. The app reaches it through the JVM's hosts file and trust store
 * settings. Every answer is worked out from the request and the data file (standin-data.json).
 *
 * Usage: StandInServer <data file> <PKCS12 key store> <key store password>
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final Pattern SDK_REPORT = Pattern.compile("/v30/(?:ch\\d+/(init|auth|logoutreport)|pay/(order))");
    private static final Pattern CHECK_VERSION = Pattern.compile("/version/(\\w+)/ch\\d+/\\w*/checkver\\.json");

    private final JSONObject data;
    private final Path files;
    private final AtomicLong orders = new AtomicLong(System.currentTimeMillis());

    StandInServer(Path dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        files = dataFile.getParent().resolve("files");
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Paths.get(args[0]));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, args[2].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[2].toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", server::sdkAndUpdate);
            https.createContext("/front/", server::activity);
            https.createContext("/download/", server::activity);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", server::activity);
            https.start();
            http.start();
            System.out.println("[stand-in server] up on 127.0.0.1:443 (https) and 127.0.0.1:80 (http)");
        } catch (BindException e) {
            System.out.println("[stand-in server] ports 443/80 are taken (already up?): " + e.getMessage());
        }
    }

    /** The SDK server's reports (POST, JSON) and the update server's checkver.json (GET). */
    private void sdkAndUpdate(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher report = SDK_REPORT.matcher(path);
        Matcher version = CHECK_VERSION.matcher(path);
        if (report.matches() && "POST".equals(exchange.getRequestMethod())) {
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String kind = report.group(1) != null ? report.group(1) : report.group(2);
            reply(exchange, 200, "application/json", sdkAnswer(kind, request).toJSONString());
        } else if (version.matches() && data.getJSONObject("update").containsKey(version.group(1))) {
            reply(exchange, 200, "application/json", data.getJSONObject("update").getJSONObject(version.group(1)).toJSONString());
        } else {
            reply(exchange, 404, "text/plain", "not found");
        }
    }

    private JSONObject sdkAnswer(String kind, JSONObject request) {
        JSONObject answer = new JSONObject();
        JSONObject answerData = new JSONObject();
        String refusal = null;
        if (!signed(request)) {
            refusal = "bad sign";
        } else if ("init".equals(kind)) {
            JSONObject app = data.getJSONObject("sdk").getJSONObject("apps").getJSONObject(request.getJSONObject("app").getString("plappid"));
            if (app == null) {
                refusal = "unknown app";
            } else {
                answerData.put("appid", app.getString("appid"));
                answerData.put("appkey", app.getString("appkey"));
            }
        } else if ("auth".equals(kind)) {
            JSONObject user = request.getJSONObject("user");
            if (user == null || isEmpty(user.getString("token"))) {
                refusal = "no token";
            } else {
                answerData.put("uid", user.getString("pfuid"));
                answerData.put("token", user.getString("token"));
            }
        } else if ("order".equals(kind)) {
            JSONObject order = request.getJSONObject("data");
            if (order == null || isEmpty(order.getString("itemid")) || order.getIntValue("price") <= 0) {
                refusal = "an order needs an item id and a price";
            } else {
                answerData.put("orderid", "SO" + orders.incrementAndGet());
            }
        }
        JSONObject state = new JSONObject();
        state.put("code", refusal == null ? "0" : "1");
        state.put("msg", refusal == null ? "ok" : refusal);
        answer.put("state", state);
        answer.put("data", answerData);
        return answer;
    }

    /** Whether the report's sign is the MD5 of its signed fields in order, each as name=value and "&", then the SDK key. */
    private boolean signed(JSONObject request) {
        StringBuilder text = new StringBuilder();
        signedFields(text, request.getJSONObject("app"), "plchid", "plappid", "appver");
        signedFields(text, request.getJSONObject("user"), "pluid", "pfuid", "token", "username");
        if (request.containsKey("data")) {
            signedFields(text, request.getJSONObject("data"), "paytype", "itemid", "price", "cpinfo", "roleid", "zoneid");
        }
        return md5(text + data.getJSONObject("sdk").getString("sign_key")).equals(request.getString("sign"));
    }

    /** A field the app left out was signed as "null", but for a user name, which is signed only when given. */
    private static void signedFields(StringBuilder text, JSONObject part, String... names) {
        for (String name : names) {
            if (part.containsKey(name) || !"username".equals(name)) {
                text.append(name).append('=').append(part.getString(name)).append('&');
            }
        }
    }

    /** The activity server: login (signed), tips, and downloads. */
    private void activity(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject settings = data.getJSONObject("activity");
        if ("/front/index/login".equals(path) && !settings.getString("app_id").equals(query.get("appID"))) {
            reply(exchange, 200, "text/plain", "unknown app");
        } else if ("/front/index/login".equals(path)) {
            String signed = "appID=" + query.get("appID") + "&srv=" + query.get("srv") + "&srvz=" + query.get("srvz")
                    + "&usrID=" + query.get("usrID") + "&time=" + query.get("time") + "&" + settings.getString("sign_key");
            JSONObject answer = new JSONObject();
            if (md5(signed).equals(query.get("sign"))) {
                answer.put("res", "success");
                answer.put("notice", settings.getString("notice"));
            } else {
                answer.put("res", "fail");
            }
            reply(exchange, 200, "application/json", answer.toJSONString());
        } else if ("/front/index/tips".equals(path)) {
            reply(exchange, 200, "application/json", settings.getJSONObject("tips").toJSONString());
        } else if (path.startsWith("/download/") && !path.contains("..")
                && Files.isRegularFile(files.resolve(path.substring(10)))) {
            String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            reply(exchange, 200, type, Files.readAllBytes(files.resolve(path.substring(10))));
        } else {
            reply(exchange, 404, "text/plain", "not found");
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        System.out.println("[stand-in server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
