// Stand-in for the app's call server (the WebSocket that module.netphone.socket.EchoSocket speaks, at
// "callsocket/" on the backend's address): the backend's HttpServer cannot take a WebSocket, so it
// sends the call socket here, to a loopback port of its own. Requests {"request":true,"id","method",
// "data"} get {"response":true,"id","ok","data"}: getRoomRtpCapabilities opens a room (a new roomId and
// the router's codecs), join (the invite) and end_call are accepted; no callee's device and no media
// server are here, so nobody is rung or answers, and the media requests are refused. Notifications
// (heart, checkPhone) are taken and answered with nothing. The WebSocket itself is Java-WebSocket's server.
package standin.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class CallServer {

    private static final String CODECS = "[{\"kind\":\"audio\",\"mimeType\":\"audio/opus\",\"clockRate\":48000,"
            + "\"channels\":2},{\"kind\":\"video\",\"mimeType\":\"video/VP8\",\"clockRate\":90000}]";
    private static String url;
    private static final AtomicLong rooms = new AtomicLong(1);

    private CallServer() {
    }

    /** Starts the stand-in on a free loopback port once, and returns its URL ("http://host:port/callsocket/"). */
    static synchronized String url() throws IOException {
        if (url == null) {
            CountDownLatch started = new CountDownLatch(1);
            WebSocketServer server = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
                @Override
                public void onStart() {
                    started.countDown();
                }

                @Override
                public void onOpen(WebSocket socket, ClientHandshake handshake) {
                }

                @Override
                public void onMessage(WebSocket socket, String text) {
                    String reply = answer(text);
                    if (reply != null) socket.send(reply);
                }

                @Override
                public void onClose(WebSocket socket, int code, String reason, boolean remote) {
                }

                @Override
                public void onError(WebSocket socket, Exception e) {
                    // the app closed the call socket; a failure to start leaves started counted down
                    started.countDown();
                }
            };
            server.setDaemon(true);
            server.start();
            try {
                started.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/callsocket/";
        }
        return url;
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
}
