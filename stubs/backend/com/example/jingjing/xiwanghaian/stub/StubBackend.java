/*
 * STAND-IN for the app's backend, which can't be had here: every host name the code names
 * (www.*.example, api.*.example, www.hpcoast.com) is this one small HTTP server. It does the work of
 * each endpoint the app calls on state kept in memory (State and the *Module files beside it), seeded
 * from stubs/backend/seed.json with only what the app never creates itself.
 *
 * It runs inside the test JVM: StubBackend.start() (once per JVM, any number of calls) listens on
 * ${stub.ip}:443, https only (the app sends nothing in clear text); StubBackend.reset() empties the
 * state between tests.
 * The build maps the host names to ${stub.ip} (target/stub/hosts, -Djdk.net.hosts.file) and makes its
 * certificate (target/stub/tls.p12, SAN = the names) the JVM's key and trust store.
 *
 * TLS goes through a private Conscrypt provider: while Robolectric has Conscrypt registered first, the
 * JDK's own SunJSSE can't create an SSLEngine and clients only see "Connection reset".
 */
package com.example.jingjing.xiwanghaian.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

public final class StubBackend implements HttpHandler {
    /**
     * The running servers and the handler they call, kept where every Robolectric sandbox of the JVM
     * sees them: each sandbox loads its own copy of this class, and the one whose test runs takes the
     * servers over in start().
     */
    private static final String SERVERS = "stub.backend.servers";
    private static final StubBackend HANDLER = new StubBackend();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private volatile State state = new State();
    /** Requests being answered right now. */
    private final AtomicInteger answering = new AtomicInteger();

    /** Starts the servers once per JVM and points them at this sandbox's state. */
    public static synchronized void start() {
        Object[] servers = (Object[]) System.getProperties().get(SERVERS);
        if (servers == null) {
            String ip = System.getProperty("stub.ip", "127.0.0.1");
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getInstance("Default", Conscrypt.newProvider())));
                https.start();
                servers = new Object[]{https, null};
                System.getProperties().put(SERVERS, servers);
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in can't listen on " + ip + ":443 (another copy there? -Dstub.ip=127.0.0.N)", e);
            }
        }
        if (servers[1] != HANDLER) {
            HttpServer server = (HttpServer) servers[0];
            if (servers[1] != null) {
                server.removeContext("/");
            }
            server.createContext("/", HANDLER);
            servers[1] = HANDLER;
        }
    }

    /** Forgets everything the app did: back to the seed data, no users. */
    public static void reset() {
        HANDLER.state = new State();
    }

    /** Stops the servers (for a JVM that should end after its last test). */
    public static synchronized void stop() {
        Object[] servers = (Object[]) System.getProperties().remove(SERVERS);
        if (servers != null) {
            ((HttpServer) servers[0]).stop(0);
        }
    }

    private static State state() {
        return HANDLER.state;
    }

    // ---- test hooks ----

    /** True when no request is being answered (a test's last answers have left the server). */
    public static boolean answered() {
        return HANDLER.answering.get() == 0;
    }

    /** The user with this phone number as the backend holds it (coins, password, profile …), or null. */
    public static User user(String mobile) {
        State s = state();
        synchronized (s) {
            return s.users.byMobile(mobile);
        }
    }

    /** The payment provider's "paid" notice for a recharge order: the order is paid and its coins credited. */
    public static boolean payOrder(String orderSn) {
        State s = state();
        synchronized (s) {
            return s.coins.pay(orderSn);
        }
    }

    /** The last verification code made for a phone number (sendCode / sendinviteCode), or null. */
    public static String lastCode(String mobile) {
        State s = state();
        synchronized (s) {
            return s.users.codes.get(mobile);
        }
    }

    /** The reviewer accepts a user's upgrade application: the user becomes 行家 ("1") or 前辈 ("2"). */
    public static boolean approveUpgrade(String userId) {
        State s = state();
        synchronized (s) {
            return s.social.approve(userId);
        }
    }

    /** A notice the backend sends by itself (a new 名家专栏 article …): a message of a type about an item, to a user. */
    public static void message(String userId, int type, int itemId, String title) {
        State s = state();
        synchronized (s) {
            s.messages.send(Integer.parseInt(userId), type, itemId, title, "", title);
        }
    }

    /** The app version the backend offers as the latest (api/version/index). */
    public static void setVersion(String versionName) {
        State s = state();
        synchronized (s) {
            s.seed.get("version").get(0).put("versionName", versionName);
        }
    }

    /**
     * The backend fails a path until reset(): it answers with this HTTP status and no JSON (a server
     * error), or with status 0 drops the connection unanswered (the network is gone).
     */
    public static void fail(String path, int status) {
        State s = state();
        synchronized (s) {
            s.failing.put(path, status);
        }
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+(index\\.php/)?", "");
            State s = state;
            byte[] file;
            Object answer;
            Integer failure;
            synchronized (s) {
                failure = s.failing.get(path);
                file = s.uploads.file(path);
                Endpoint e = s.routes.get(path);
                answer = failure != null || file != null || e == null ? null : e.call(read(ex));
            }
            if (failure != null && failure == 0) {
                ex.close();
            } else if (failure != null) {
                send(ex, failure, "text/plain", ("failing " + path).getBytes(StandardCharsets.UTF_8));
            } else if (file != null) {
                send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", file);
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            answering.decrementAndGet();
        }
    }

    /** The request's fields: query string, then the form or JSON body. */
    private static Req read(HttpExchange ex) throws IOException {
        Req q = new Req();
        form(q, ex.getRequestURI().getRawQuery());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        q.add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                    }
                } else if (!e.getValue().isJsonNull()) {
                    q.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            form(q, body);
        }
        return q;
    }

    private static void form(Req q, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            q.add(name.endsWith("[]") ? name.substring(0, name.length() - 2) : name,
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
