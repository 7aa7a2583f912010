// Stand-in for the app's call server (the WebSocket that module.netphone.socket.EchoSocket speaks, at
// "callsocket/" on the backend's address): the backend's HttpServer cannot take a WebSocket, so it
// sends the call socket here, to a loopback port of its own. Requests {"request":true,"id","method",
// "data"} get {"response":true,"id","ok","data"}: getRoomRtpCapabilities opens a room (a new roomId and
// the router's codecs), or with type "jieting" gives the callee the caller's room while it is open; join
// (the invite) rings the invitee's socket (an "in_call" notification {roomId, type, userId: caller}); the
// callee's answer (in_call) reaches the caller as "loginRoom" and end_call reaches the other party of the
// room, which it closes. Each socket is its user's, by the ?userId= it connected with. No media server is
// here, so the media requests are refused. Notifications (heart, checkPhone) are taken and answered with
// nothing. The WebSocket itself is Java-WebSocket's server.
package standin.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class CallServer {

    private static final String CODECS = "[{\"kind\":\"audio\",\"mimeType\":\"audio/opus\",\"clockRate\":48000,"
            + "\"channels\":2},{\"kind\":\"video\",\"mimeType\":\"video/VP8\",\"clockRate\":90000}]";
    private static String url;
    private static final AtomicLong rooms = new AtomicLong(1);
    /** Each user's socket, by the userId it connected with. */
    private static final Map<String, WebSocket> users = new ConcurrentHashMap<>();
    /** Each open room's caller and callee. */
    private static final Map<String, String[]> parties = new ConcurrentHashMap<>();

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
                    Matcher userId = Pattern.compile("[?&]userId=([^&]*)").matcher(handshake.getResourceDescriptor());
                    if (userId.find()) {
                        socket.setAttachment(userId.group(1));
                        users.put(userId.group(1), socket);
                    }
                }

                @Override
                public void onMessage(WebSocket socket, String text) {
                    String reply = answer(socket.getAttachment(), text);
                    if (reply != null) socket.send(reply);
                }

                @Override
                public void onClose(WebSocket socket, int code, String reason, boolean remote) {
                    if (socket.getAttachment() != null) users.remove(socket.<String>getAttachment(), socket);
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

    /** The answer to one message of the user from, or null for a notification. */
    @SuppressWarnings("unchecked")
    private static String answer(String from, String text) {
        Map<String, Object> message = (Map<String, Object>) Json.parse(text);
        if (!Boolean.TRUE.equals(message.get("request"))) return null;
        Map<String, Object> request = (Map<String, Object>) message.get("data");
        String roomId = (String) request.get("roomId");
        String[] room = roomId == null ? null : parties.get(roomId);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", true);
        reply.put("id", message.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        switch (String.valueOf(message.get("method"))) {
            case "getRoomRtpCapabilities":
                if (!"jieting".equals(request.get("type"))) {
                    roomId = "room-" + rooms.getAndIncrement();
                    parties.put(roomId, new String[] {from, null});
                } else if (room == null) {
                    // the caller hung up: the room is gone
                    reply.put("ok", false);
                    reply.put("errorReason", "no such room");
                    break;
                }
                Map<String, Object> capabilities = new LinkedHashMap<>();
                capabilities.put("codecs", Json.parse(CODECS));
                capabilities.put("headerExtensions", new ArrayList<>());
                data.put("roomId", roomId);
                data.put("roomRtpCapabilities", capabilities);
                reply.put("ok", true);
                reply.put("data", data);
                break;
            case "join":
                if (room != null) {
                    room[1] = String.valueOf(request.get("userId"));
                    notify(room[1], "in_call", "roomId", roomId, "type", request.get("type"), "userId", from);
                }
                reply.put("ok", true);
                reply.put("data", data);
                break;
            case "in_call":
                if (room != null) notify(room[0], "loginRoom", "roomId", roomId, "userId", from, "busyList", "");
                reply.put("ok", true);
                reply.put("data", data);
                break;
            case "end_call":
                if (room != null && parties.remove(roomId) != null) {
                    notify(from != null && from.equals(room[0]) ? room[1] : room[0], "end_call", "roomId", roomId, "userId", from);
                }
                reply.put("ok", true);
                reply.put("data", data);
                break;
            default:
                reply.put("ok", false);
                reply.put("errorReason", "no media server");
        }
        return Json.write(reply);
    }

    /** Sends userId's socket, when open, the notification method with the data's keys and values. */
    private static void notify(String userId, String method, Object... keysAndValues) {
        WebSocket socket = userId == null ? null : users.get(userId);
        if (socket == null || !socket.isOpen()) return;
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("notification", true);
        message.put("method", method);
        message.put("data", data);
        socket.send(Json.write(message));
    }
}
