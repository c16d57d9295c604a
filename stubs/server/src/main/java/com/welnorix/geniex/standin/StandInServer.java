// Stand-in for the hosts the app calls (simo, velmevia, upgrade, payment gateways): the HTTP server.
package com.welnorix.geniex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for every host the app calls, on 127.0.0.1: its backends "simo" (api/ApiService,
 * app/account/AccountApi) and "velmevia" (app/velmevia/api/VelmeviaApi2), the upgrade service
 * (app/upgrade2), and the payment gateways: the wallet SDK's gateway (com.galviza.gcd.sdk.http,
 * under /gcd), the OPay cashier (team.opay, under /opay) and the web checkout pages (/checkout).
 * State lives in memory ({@link Store}); a result follows from the requests before it.
 *
 * <p>The app finds it through the system property sys.skyroam.address.simo set to {@link #url()}
 * (app.support.ServerConfig). Gateways answer unpaid: only {@link #settle} (or POST
 * /stand-in/settle, which a test calls itself) marks an order paid or failed. {@link #captcha}
 * (GET /stand-in/captcha?account=..&operationType=..) tells a test the SMS code that was "sent".
 *
 * <p>Start: {@code java -jar stubs/server/target/standin-server.jar [PORT]} (default 8080), or
 * {@code StandInServer.start(0)} in a test.
 */
public final class StandInServer {

    /** Answers a call with the data of its envelope, or throws {@link Fail}. */
    interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A refused call: its code and message go into the envelope. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        Simo.register(this);
        Velmevia.register(this);
        Gateways.register(this);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in listening at " + server.url()
                + " (point the app at it: sys.skyroam.address.simo=" + server.url() + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for sys.skyroam.address.simo, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Test-only: the gateway reports the order (shop order number, its outTradeNo, a top-up order
     * or a gateway reference) paid, or failed; the order then takes effect. False when unknown or
     * no longer unpaid.
     */
    public boolean settle(String orderNo, boolean paid) {
        synchronized (store) {
            return store.settle(orderNo, paid);
        }
    }

    /**
     * Test-only: publishes a push task that the app's pull job fetches (silver/push/config) and shows
     * at once as a notification with this title and text; a tap opens its message (the JSON of the
     * event: e.g. operateType pageRedirect and the pageName to open). Returns its id.
     */
    public long publishPush(String title, String text, String message) {
        return publishPush(title, text, message, 0L);
    }

    /** Test-only: as {@link #publishPush(String, String, String)}, a push due at {@code startTime} (ms; 0: at once). */
    public long publishPush(String title, String text, String message, long startTime) {
        synchronized (store) {
            long id = store.id();
            store.pushes.add(m("id", id, "taskName", title, "taskType", 1, "showType", 1, "messageContent", message,
                    "img", "", "buttonText", "", "mainTitle", title, "subTitle", text, "giftType", 0, "launcherShow", 0,
                    "showTime", 5, "taskStartTimestamp", startTime));
            return id;
        }
    }

    /** Test-only: serves [body] as a download at {@code url()/files/NAME} (e.g. an app's package); returns its URL. */
    public String publishFile(String name, byte[] body) {
        synchronized (store) {
            store.files.put(name, body.clone());
        }
        return url() + "/files/" + name;
    }

    /**
     * Test-only: publishes an H5 game of the free-data offer (the home's game hall; the offer is served while a game is
     * published), its page served at the URL returned; the hall's "more" page lists them.
     */
    public String publishGame(String name) {
        synchronized (store) {
            String file = "game-" + (store.games.size() + 1) + ".html";
            store.files.put(file, ("<html><head><title>" + name + "</title></head><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8));
            store.games.add(m("sort", String.valueOf(store.games.size() + 1), "gameName", name, "pictureUrl", "", "jumpUrl", url() + "/files/" + file));
            StringBuilder hall = new StringBuilder("<html><body>");
            for (Map<String, Object> g : store.games) hall.append("<a href=\"").append(g.get("jumpUrl")).append("\">").append(g.get("gameName")).append("</a>");
            store.files.put("games.html", hall.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            return url() + "/files/" + file;
        }
    }

    /** Test-only: the free-data offer's daily free period, from and to "HH:mm" (UTC); null: none. */
    public void freePeriod(String from, String to) {
        synchronized (store) {
            store.freeFrom = from;
            store.freeTo = to;
        }
    }

    /** Test-only: the last SMS code sent to the account for the operation, or null. */
    public String captcha(String account, String operationType) {
        synchronized (store) {
            Store.Captcha c = store.captchas.get(account + "|" + operationType);
            return c == null ? null : c.code;
        }
    }

    /**
     * Test-only: a phone account as the app's registration leaves it (its SMS step done), with this
     * password; false when the account exists.
     */
    public boolean register(String account, String cc, String password) {
        synchronized (store) {
            if (store.byAccount(account) != null) return false;
            Store.User u = new Store.User((int) store.id(), account, cc, "PHONE", Store.md5(password), null);
            store.users.put(u.id, u);
            return true;
        }
    }

    /**
     * Test-only: the account is awarded coins (as the backend's operators award them), recorded in
     * its coin history under {@code name}; false when there is no such account.
     */
    public boolean award(String account, int coins, String name) {
        synchronized (store) {
            Store.User u = store.byAccount(account);
            if (u == null) return false;
            store.points(u, coins, name);
            return true;
        }
    }

    /** Test-only: the FCM token the app last reported for the device with this IMEI, null when none. */
    public String device(String imei) {
        synchronized (store) {
            return store.devices.get(imei);
        }
    }

    /** Test-only: a new version of the terms/privacy policy is in force (as the operators publish one). */
    public void policyVersion(int version) {
        synchronized (store) {
            store.policyVersion = version;
        }
    }

    /** Test-only: the account gets the plan {@code skuId} (as an operator grants it); false when there is no such account or plan. */
    public boolean grantPlan(String account, long skuId) {
        synchronized (store) {
            Store.User u = store.byAccount(account);
            if (u == null) return false;
            try {
                store.grant(u, store.sku(skuId), 1, false);
            } catch (Fail e) {
                return false;
            }
            return true;
        }
    }

    /** Test-only: the account used {@code bytes} of data, from its usable plans in turn; false when there is no such account. */
    public boolean useData(String account, long bytes) {
        synchronized (store) {
            Store.User u = store.byAccount(account);
            if (u == null) return false;
            for (Store.Asset a : u.assets) {
                if (!a.usable()) continue;
                long used = Math.min(bytes, a.amount - a.used);
                a.used += used;
                bytes -= used;
            }
            return true;
        }
    }

    /**
     * Test-only: the account's wallet was topped up with {@code amount}, paid by bank card (a settled top-up, as the
     * top-up page and the gateway make one); false when there is no such account.
     */
    public boolean topUp(String account, String amount) {
        synchronized (store) {
            Store.User u = store.byAccount(account);
            if (u == null) return false;
            Store.Order o = new Store.Order("R" + store.id(), "RECHARGE", u);
            o.price = new java.math.BigDecimal(amount);
            store.orders.put(o.orderNo, o);
            store.complete(o, "Bank card");
            return true;
        }
    }

    /**
     * Test-only: what the server holds of the account (nickname, nin, firstName, lastName, signedIn,
     * coins, password: whether the given one is its password, and payPin: its wallet's PIN as the app
     * signed it, null without a wallet or PIN; walletStatus, balance: the wallet's status and balance, null without
     * one; replacedVsim: how many times its vSIM card was replaced; plans: the names of its plans, newest first;
     * newUserGifts: the new-user gifts it claimed, DATA, COUPON), or null when there is none.
     */
    public Map<String, Object> account(String account, String password) {
        synchronized (store) {
            Store.User u = store.byAccount(account);
            if (u == null) return null;
            return m("nickname", u.nickname, "nin", u.nin, "firstName", u.firstName, "lastName", u.lastName,
                    "signedIn", u.sessionId != null, "coins", u.points, "password", Store.md5(password).equalsIgnoreCase(u.passMd5),
                    "payPin", u.wallet == null ? null : u.wallet.pinMd5, "walletStatus", u.wallet == null ? null : u.wallet.status,
                    "balance", u.wallet == null ? null : u.wallet.balance.toPlainString(), "replacedVsim", u.replacedVsim,
                    "plans", u.assets.stream().map(a -> a.sku.name).collect(java.util.stream.Collectors.toList()),
                    "newUserGifts", new java.util.ArrayList<>(u.claimed));
        }
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    // --- HTTP ------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim();
            path = path.replaceAll("/+", "/");
            byte[] raw = ex.getRequestBody().readAllBytes();
            Call call = new Call(this, ex, path, raw);
            if (path.startsWith("/files/")) {
                byte[] body;
                synchronized (store) {
                    body = store.files.get(path.substring("/files/".length()));
                }
                if (body == null) send(ex, 404, "text/plain", "not found");
                else sendFile(ex, body);
                return;
            }
            if (path.startsWith("/checkout/") || path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8", Gateways.page(this, path));
                return;
            }
            if (path.matches("/upgrade/appUpgrade(Ind|EE1)?/[^/]+\\.json")) {
                synchronized (store) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(Gateways.upgrades(store, path)));
                }
                return;
            }
            Route route = routes.get(path);
            String kind = path.startsWith("/gcd/") ? "gcd" : path.startsWith("/opay/") ? "opay"
                    : path.startsWith("/upgrade/") || path.startsWith("/stand-in/") ? "raw" : "app";
            if (route == null) {
                send(ex, 404, "application/json", GSON.toJson(envelope(kind, 404, "not found", null)));
                return;
            }
            Object data;
            int code = 0;
            String msg = "success";
            try {
                synchronized (store) {
                    data = route.handle(call);
                }
            } catch (Fail f) {
                data = null;
                code = f.code;
                msg = f.getMessage();
            }
            Object body = kind.equals("raw") ? (code == 0 ? data : envelope("app", code, msg, null))
                    : envelope(kind, code, msg, data);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", GSON.toJson(envelope("app", 500, String.valueOf(e), null)));
        }
    }

    /** simo and velmevia: {code, msg, data}; wallet gateway: {respCode, respMsg, data}; OPay: {code, message, data}. */
    private static Map<String, Object> envelope(String kind, int code, String msg, Object data) {
        switch (kind) {
            case "gcd":
                return m("respCode", code == 0 ? Gateways.GCD_OK : "GCD_" + code, "respMsg", msg, "data", data);
            case "opay":
                return m("code", code == 0 ? "00000" : String.valueOf(code), "message", msg, "data", data);
            default:
                return m("code", code, "msg", msg, "data", data);
        }
    }

    /** A published file, whole or the part a Range header asks for (bytes=FROM-TO, both ends included). */
    private static void sendFile(HttpExchange ex, byte[] body) throws IOException {
        int from = 0, to = body.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring("bytes=".length()).split("-", 2);
            from = Integer.parseInt(ends[0].trim());
            if (ends.length > 1 && !ends[1].isBlank()) to = Math.min(to, Integer.parseInt(ends[1].trim()));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body, from, to - from + 1);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // --- helpers shared by the routes ------------------------------------------------------------

    /** An ordered map from key, value pairs; null values are kept out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** One page of a list, in the shape of the app's pager responses. */
    static Map<String, Object> page(List<?> all, int current, int size) {
        int cur = Math.max(current, 1);
        int sz = size > 0 ? size : 20;
        int from = Math.min((cur - 1) * sz, all.size());
        return m("current", cur, "size", sz, "total", all.size(), "pages", (all.size() + sz - 1) / sz,
                "searchCount", true, "records", new ArrayList<>(all.subList(from, Math.min(from + sz, all.size()))));
    }

    /** One request: its JSON body merged with its query parameters, and its session. */
    static final class Call {
        final StandInServer server;
        final Store st;
        final String path;
        final String method;
        final JsonObject in;
        final byte[] raw;
        private final HttpExchange ex;

        Call(StandInServer server, HttpExchange ex, String path, byte[] raw) {
            this.server = server;
            this.st = server.store;
            this.ex = ex;
            this.path = path;
            this.method = ex.getRequestMethod();
            this.raw = raw;
            JsonObject body = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (type == null || !type.startsWith("multipart"))) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: only the query counts
                }
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq <= 0) continue;
                    String k = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
                    if (!body.has(k)) body.addProperty(k, URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            this.in = body;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String str(String k) {
            JsonElement e = in.get(k);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A value that must be there and not empty. */
        String need(String k) throws Fail {
            String v = str(k);
            if (v == null || v.isEmpty()) throw new Fail(Store.E_PARAM, k + " is required");
            return v;
        }

        long lng(String k, long def) {
            try {
                String v = str(k);
                return v == null || v.isEmpty() ? def : new BigDecimal(v).longValue();
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int num(String k, int def) {
            return (int) lng(k, def);
        }

        BigDecimal dec(String k) throws Fail {
            try {
                return new BigDecimal(need(k).trim());
            } catch (NumberFormatException e) {
                throw new Fail(Store.E_PARAM, k + " is not a number");
            }
        }

        JsonArray arr(String k) {
            JsonElement e = in.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        List<Long> longs(String k) {
            List<Long> out = new ArrayList<>();
            for (JsonElement e : arr(k)) {
                if (e.isJsonPrimitive()) out.add(e.getAsLong());
            }
            return out;
        }

        /** The signed-in user, from the sessionId the app's requests carry. */
        Store.User user() throws Fail {
            Store.User u = userOrNull();
            if (u == null) throw new Fail(Store.E_SESSION, "session expired, please log in again");
            return u;
        }

        Store.User userOrNull() {
            String sid = str("sessionId");
            if (sid == null) sid = header("sessionId");
            return sid == null ? null : st.sessions.get(sid);
        }
    }
}
