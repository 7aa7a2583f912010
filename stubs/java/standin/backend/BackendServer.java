// Stand-in for the app's own HTTP backend (the services behind utils.net.BaseUtil's prefixes, which
// can't be had): a plain loopback server on the JDK's com.sun.net.httpserver. It keeps what the app
// sends (Records: endpoint families by path words; Accounts: SMS codes, logins, users and their
// settings; Services: the endpoints that compute their answer, and the refusals of what can't be
// had here: payment, translation, recognition, weather), answers reads from what it stored, and
// wraps every reply in the envelope the app's beans read: {"code", "msg", "data"} (but a group's QR picture,
// GroupQr, which its caller reads bare). Nothing is preloaded: lists start empty. SMS codes are printed
// on stdout, as a gateway would send them. Start it with BackendServer.start().
package standin.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {

    /** The base URL used when the Java system property backend.url is not set (as utils.net.BaseUtil does). */
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/";
    /** JVM-wide marker (system properties are shared by every class loader, Robolectric's included). */
    private static final String RUNNING = "standin.backend.running";
    private static final String PROBE = "__standin";
    /** Where the IM stand-in hands over the messages the IM server keeps ("__im/messages"). */
    private static final String IM_ARCHIVE = "__im";

    /** Failure code of the envelope; success is 1 unless SUCCESS_CODES says otherwise. */
    static final int FAILURE = 0;
    /**
     * Endpoints ("kind/action") whose callers check another success code than 1: appFeedback/insert
     * is checked for 200 by six of its nine callers (the property, medical-care and contact screens),
     * isInBlackListByJunBanNumber only for 200. The app's own feedback forms (mine's
     * OpinionUpdataActivity and OpinionUpdataActivity1) check appFeedback/insert for 1: they alone
     * name their platform, and get the plain success code. imContact/imUserByContactId is checked
     * for 200 by its two callers that look a number up by phone (the call history's and the stranger's
     * blacklist state), for 1 by those that look a contact up by id.
     */
    private static final Map<String, Integer> SUCCESS_CODES = new HashMap<>();
    static {
        SUCCESS_CODES.put("appFeedback/insert", 200);
        SUCCESS_CODES.put("blackList/isInBlackListByJunBanNumber", 200);
    }

    private static HttpServer server;

    private final String basePath;
    private final String baseUrl;
    private final Records records = new Records(this);
    private final Accounts accounts = new Accounts(this);
    private final Services services = new Services(this, records);
    private final Map<String, Call.Upload> files = new HashMap<>();
    private long nextId = 1;

    private BackendServer(String baseUrl, String basePath) {
        this.baseUrl = baseUrl;
        this.basePath = basePath;
    }

    /**
     * Starts the stand-in on the host/port of the system property backend.url (default
     * {@link #DEFAULT_URL}) once per JVM, and returns that base URL (ending with "/"). Later calls,
     * from any class loader, return the same URL; if another process's stand-in already answers
     * there, that one is used.
     */
    public static String start() {
        synchronized (System.getProperties()) {
            String running = System.getProperty(RUNNING);
            if (running != null) return running;
            String url = System.getProperty("backend.url", DEFAULT_URL);
            if (!url.endsWith("/")) url += "/";
            URI uri = URI.create(url);
            String host = uri.getHost() == null ? "127.0.0.1" : uri.getHost();
            int port = uri.getPort() < 0 ? 80 : uri.getPort();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(host, port), 0);
                BackendServer backend = new BackendServer(url, path);
                s.createContext("/", backend::serve);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-standin");
                    t.setDaemon(true);
                    return t;
                }));
                // the dispatcher thread takes the daemon status of the thread that starts it, so
                // start it from a daemon thread: the server never keeps the JVM alive
                Thread starter = new Thread(s::start, "backend-standin-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                System.out.println("[backend stand-in] listening on " + url);
            } catch (BindException inUse) {
                if (!answers(url)) {
                    throw new IllegalStateException("backend stand-in: " + host + ":" + port + " is taken by something else", inUse);
                }
                System.out.println("[backend stand-in] using the one already running on " + url);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend stand-in: cannot listen on " + url, e);
            }
            if (System.getProperty("backend.url") == null) System.setProperty("backend.url", url);
            System.setProperty(RUNNING, url);
            return url;
        }
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + PROBE).openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(1000);
            try (InputStream in = c.getInputStream()) {
                return new String(Call.readAll(in), StandardCharsets.UTF_8).contains("standin.backend");
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** A reply before it is wrapped: ok(data) or fail(message). */
    static final class Reply {
        final boolean ok;
        final String msg;
        final Object data;

        private Reply(boolean ok, String msg, Object data) {
            this.ok = ok;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(true, "成功", data);
        }

        static Reply ok(String msg, Object data) {
            return new Reply(true, msg, data);
        }

        static Reply fail(String msg) {
            return new Reply(false, msg, null);
        }

        /** A failure that still hands over data, for callers that read it whatever the code says. */
        static Reply fail(String msg, Object data) {
            return new Reply(false, msg, data);
        }
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    String baseUrl() {
        return baseUrl;
    }

    Services services() {
        return services;
    }

    Accounts accounts() {
        return accounts;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex, basePath);
            if (call.segments.size() == 1 && PROBE.equals(call.segments.get(0))) {
                send(ex, 200, "text/plain", "standin.backend".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (call.segments.size() == 1 && "callsocket".equals(call.segments.get(0))) {
                // the call socket (a WebSocket, which this server can't take) goes on to the call server's stand-in,
                // with its ?userId=
                String query = ex.getRequestURI().getRawQuery();
                ex.getResponseHeaders().set("Location", CallServer.url() + (query == null ? "" : "?" + query));
                send(ex, 307, "text/plain", new byte[0]);
                return;
            }
            if ("POST".equals(call.method) && call.segments.size() == 2 && IM_ARCHIVE.equals(call.segments.get(0))) {
                // the IM stand-in hands over what the IM server keeps of a message (ChatManager's archive)
                synchronized (this) {
                    services.archive(call.params);
                }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if ("GET".equals(call.method) && call.segments.size() >= 3 && "files".equals(call.segments.get(0))) {
                // files/<id>/<name>, also below a longer prefix (files/.../<id>/<name>)
                Call.Upload f;
                synchronized (this) {
                    f = files.get(call.segments.get(call.segments.size() - 2));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
                }
                return;
            }
            if ("AlgCall/SpliceQR".equals(call.endpoint())) {
                // a group's QR picture, answered bare (GroupQr)
                send(ex, 200, "application/json;charset=UTF-8", GroupQr.splice(call).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            String body;
            int status = 200;
            // the reply's data are the stored records themselves: written out before another request changes them
            synchronized (this) {
                if (accounts.replaced(call)) {
                    // a token its account's login on another device ended: refused as expired
                    status = 401;
                    envelope.put("code", FAILURE);
                    envelope.put("msg", "登录已失效");
                    envelope.put("data", null);
                } else {
                    Reply reply = answer(call);
                    Integer success = call.param("platform") != null && "appFeedback/insert".equals(call.endpoint())
                            ? null : call.param("phone") != null && "imContact/imUserByContactId".equals(call.endpoint())
                            ? Integer.valueOf(200) : SUCCESS_CODES.get(call.endpoint());
                    envelope.put("code", reply.ok ? (success == null ? 1 : success) : FAILURE);
                    envelope.put("msg", reply.msg);
                    envelope.put("data", reply.data);
                }
                body = Json.write(envelope);
            }
            send(ex, status, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply answer(Call call) {
        // uploaded files are kept first; the endpoint's rule then says what the caller gets
        List<Map<String, Object>> stored = new ArrayList<>();
        for (Call.Upload u : call.uploads) stored.add(keep(u.fileName, u.contentType, u.bytes));
        Reply r = accounts.answer(call);
        String userId = accounts.userId(call);
        if (r == null) r = services.answer(call, userId, stored);
        if (r == null && !stored.isEmpty()) {
            // a plain upload: where the file is served, one descriptor or a list for batch uploads
            r = Reply.ok(call.action.toLowerCase().startsWith("batch") ? stored : stored.get(0));
        }
        return r != null ? r : records.answer(call, userId);
    }

    /** Keeps a file and describes where it is served: {id, name, originalName, url, path, size, type}. */
    Map<String, Object> keep(String fileName, String contentType, byte[] bytes) {
        String id = newId();
        files.put(id, new Call.Upload("file", fileName, contentType, bytes));
        String url = baseUrl + "files/" + id + "/" + fileName;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("name", fileName);
        d.put("originalName", fileName);
        d.put("url", url);
        d.put("path", url);
        d.put("size", bytes.length);
        // what the picture lists tell apart, by the file's name: "video" or "image"
        d.put("type", String.valueOf(fileName).toLowerCase().matches(".*\\.(mp4|mov|3gp|avi|mkv)$") ? "video" : "image");
        return d;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
