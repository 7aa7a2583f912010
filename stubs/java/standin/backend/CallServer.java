// Stand-in for the app's call server (the WebSocket that module.netphone.socket.EchoSocket speaks, at
// "callsocket/" on the backend's address): the backend's HttpServer cannot take a WebSocket, so it
// sends the call socket here, to a loopback port of its own. Requests {"request":true,"id","method",
// "data"} get {"response":true,"id","ok","data"}: getRoomRtpCapabilities opens a room (a new roomId and
// the router's codecs), join (the invite) and end_call are accepted; no callee's device and no media
// server are here, so nobody is rung or answers, and the media requests are refused. Notifications
// (heart, checkPhone) are taken and answered with nothing.
package standin.backend;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class CallServer {

    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final String CODECS = "[{\"kind\":\"audio\",\"mimeType\":\"audio/opus\",\"clockRate\":48000,"
            + "\"channels\":2},{\"kind\":\"video\",\"mimeType\":\"video/VP8\",\"clockRate\":90000}]";
    private static String url;
    private static final AtomicLong rooms = new AtomicLong(1);

    private CallServer() {
    }

    /** Starts the stand-in on a free loopback port once, and returns its URL ("http://host:port/callsocket/"). */
    static synchronized String url() throws IOException {
        if (url == null) {
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) {
                    try {
                        Socket s = server.accept();
                        daemon(() -> serve(s));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/callsocket/";
        }
        return url;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "call-standin");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            while (true) {
                int head = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = head & 0x0f;
                if (opcode == 8) {
                    send(out, 8, payload);
                    return;
                } else if (opcode == 9) {
                    send(out, 10, payload);
                } else if (opcode == 1) {
                    String reply = answer(new String(payload, StandardCharsets.UTF_8));
                    if (reply != null) send(out, 1, reply.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            // the app closed the call socket
        }
    }

    /** The answer to one message of the app, or null for a notification. */
    @SuppressWarnings("unchecked")
    private static String answer(String text) {
        Map<String, Object> message = (Map<String, Object>) Json.parse(text);
        if (!Boolean.TRUE.equals(message.get("request"))) return null;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", true);
        reply.put("id", message.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        switch (String.valueOf(message.get("method"))) {
            case "getRoomRtpCapabilities":
                Map<String, Object> capabilities = new LinkedHashMap<>();
                capabilities.put("codecs", Json.parse(CODECS));
                capabilities.put("headerExtensions", new ArrayList<>());
                data.put("roomId", "room-" + rooms.getAndIncrement());
                data.put("roomRtpCapabilities", capabilities);
                // fall through
            case "join":
            case "end_call":
                reply.put("ok", true);
                reply.put("data", data);
                break;
            default:
                reply.put("ok", false);
                reply.put("errorReason", "no media server");
        }
        return Json.write(reply);
    }

    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }
}
