// Stand-in for the app's own HTTP backend (part of the loopback server in this package): one request
// as the server sees it, path words, query/form/JSON/multipart fields and the caller's token, read
// the way the app's helpers send them (Retrofit/OkGo/OkHttp: JSON bodies, form fields, multipart
// uploads, values appended to the URL).
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

final class Call {

    /** A file part of a multipart request. */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    /** The path below the base URL, without empty segments ("a//b" is "a/b"). */
    final List<String> segments = new ArrayList<>();
    /** The last word of the path (a trailing number is taken as an id, not as the action). */
    final String action;
    /** The path word before the action: the kind of record the endpoint deals with. */
    final String kind;
    /** A trailing numeric path segment ("addNumber/15"), or null. */
    final String pathId;
    /** Query parameters, then the body's fields (JSON object, form fields, multipart text parts). */
    final Map<String, Object> params = new LinkedHashMap<>();
    /** The JSON body when it is an array, else null. */
    List<Object> bodyList;
    final List<Upload> uploads = new ArrayList<>();
    final String token;
    /** The device the request comes from (its Device-Id header), "" when not named. */
    final String device;

    Call(HttpExchange ex, String basePath) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith(basePath)) path = path.substring(basePath.length());
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(decode(s));
        }
        int n = segments.size();
        String last = n > 0 ? segments.get(n - 1) : "";
        if (n > 1 && last.matches("\\d+")) {
            pathId = last;
            action = segments.get(n - 2);
            kind = n > 2 ? segments.get(n - 3) : "";
        } else {
            pathId = null;
            action = last;
            kind = n > 1 ? segments.get(n - 2) : "";
        }
        readQuery(ex.getRequestURI().getRawQuery());
        readBody(ex);
        token = findToken(ex);
        String id = ex.getRequestHeaders().getFirst("Device-Id");
        device = id == null ? "" : id.trim();
    }

    /** "kind/action", the key of the per-endpoint tables. */
    String endpoint() {
        return kind + "/" + action;
    }

    String param(String... names) {
        for (String name : names) {
            Object v = params.get(name);
            if (v != null && !String.valueOf(v).isEmpty()) return String.valueOf(v);
        }
        return null;
    }

    private void readQuery(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(k, v);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(String k, Object v) {
        Object old = params.get(k);
        if (old == null) {
            params.put(k, v);
        } else if (old instanceof List) {
            ((List<Object>) old).add(v);
        } else {
            List<Object> l = new ArrayList<>();
            l.add(old);
            l.add(v);
            params.put(k, l);
        }
    }

    @SuppressWarnings("unchecked")
    private void readBody(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            readMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            Object json;
            try {
                json = Json.parse(text);
            } catch (IllegalArgumentException notJson) {
                put("body", text);
                return;
            }
            if (json instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) json).entrySet()) {
                    params.put(e.getKey(), e.getValue());
                }
            } else if (json instanceof List) {
                bodyList = (List<Object>) json;
            } else if (json != null) {
                put("body", json);
            }
        }
    }

    private void readMultipart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerValue(head, "name");
            String fileName = headerValue(head, "filename");
            String partType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (fileName != null) {
                uploads.add(new Upload(name, fileName, partType, content));
            } else if (name != null) {
                put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        int k = head.indexOf(" " + key + "=\"");
        if (k < 0) k = head.indexOf(";" + key + "=\"");
        if (k < 0) return null;
        int start = k + key.length() + 3;
        int end = head.indexOf('"', start);
        return end < 0 ? null : head.substring(start, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The caller's token: Authorization (with or without "Bearer "), an access_token/token header or parameter. */
    private String findToken(HttpExchange ex) {
        for (String h : new String[] {"Authorization", "access_token", "token", "Access-Token"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.trim().isEmpty()) {
                v = v.trim();
                return v.regionMatches(true, 0, "Bearer ", 0, 7) ? v.substring(7).trim() : v;
            }
        }
        return param("access_token", "token");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
