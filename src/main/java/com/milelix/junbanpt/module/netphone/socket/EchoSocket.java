package com.milelix.junbanpt.module.netphone.socket;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WebSocket to the call (signalling) server. Requests go out as
 * {"request":true,"id":n,"method":m,"data":{..}} and wait for {"response":true,"id":n,"ok":..,
 * "data":{..}}; everything else the server sends is a notification {"method":m,"data":{..}} and
 * goes to every registered observer. When the connection drops the observers get "EOFException"
 * (the server closed it) or "disconnect" (any other failure) with null data.
 */
public class EchoSocket extends WebSocketListener {

    private static final String TAG = "EchoSocket";
    private static final long REQUEST_TIMEOUT_SECONDS = 10;
    private static File logFile;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .build();
    private final List<MessageObserver.Observer> observers = new CopyOnWriteArrayList<>();
    private final Map<Integer, PendingRequest> pending = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private WebSocket webSocket;
    private volatile boolean open = false;
    /**
     * Counted down once the connection being opened is open or has failed.
     */
    private volatile CountDownLatch opening = new CountDownLatch(0);

    private static class PendingRequest {
        final CountDownLatch latch = new CountDownLatch(1);
        JSONObject data;
    }

    /**
     * Where FileLog writes; until set, lines only go to logcat.
     */
    public static void setLogFile(File file) {
        logFile = file;
    }

    /**
     * Call-diagnostics line with a time stamp, in logcat and, when set, the log file.
     */
    public static synchronized void FileLog(String msg) {
        Log.e(TAG, msg);
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "FileLog", e);
        }
    }

    public void connect(String url) {
        disconnect();
        opening = new CountDownLatch(1);
        webSocket = client.newWebSocket(new okhttp3.Request.Builder().url(url).build(), this);
    }

    /**
     * True while the connection to the call server is open.
     */
    public boolean isHttps() {
        return open;
    }

    public void register(MessageObserver.Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(MessageObserver.Observer observer) {
        observers.remove(observer);
    }

    /**
     * Sends a request and waits up to 10 s for its answer (a request made right after connect()
     * first waits for the connection to open). Returns the answer's data, or null when the socket
     * is closed, the server refused or no answer came in time.
     */
    public JSONObject request(String method, JSONObject data) throws JSONException {
        try {
            opening.await(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!open || webSocket == null) {
            return null;
        }
        int id = nextId.getAndIncrement();
        JSONObject message = new JSONObject();
        message.put("request", true);
        message.put("id", id);
        message.put("method", method);
        message.put("data", data == null ? new JSONObject() : data);
        PendingRequest request = new PendingRequest();
        pending.put(id, request);
        try {
            if (!webSocket.send(message.toString())) {
                return null;
            }
            if (!request.latch.await(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                FileLog("request " + method + " timed out");
                return null;
            }
            return request.data;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            pending.remove(id);
        }
    }

    /**
     * Sends a notification (no answer expected). Returns false when it could not be sent.
     */
    public boolean sendNotification(String method, JSONObject data) throws JSONException {
        if (!open || webSocket == null) {
            return false;
        }
        JSONObject message = new JSONObject();
        message.put("notification", true);
        message.put("method", method);
        message.put("data", data == null ? new JSONObject() : data);
        return webSocket.send(message.toString());
    }

    public void disconnect() {
        open = false;
        opening.countDown();
        if (webSocket != null) {
            webSocket.close(1000, "bye");
            webSocket = null;
        }
        for (PendingRequest request : pending.values()) {
            request.latch.countDown();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        open = true;
        opening.countDown();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            if (message.optBoolean("response")) {
                PendingRequest request = pending.get(message.optInt("id"));
                if (request != null) {
                    if (message.optBoolean("ok", true)) {
                        request.data = message.optJSONObject("data");
                        if (request.data == null) {
                            request.data = new JSONObject();
                        }
                    } else {
                        FileLog("request " + message.optInt("id") + " refused: " + message.optString("errorReason"));
                    }
                    request.latch.countDown();
                }
                return;
            }
            String method = message.optString("method");
            JSONObject data = message.optJSONObject("data");
            dispatch(method, data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            FileLog("bad message " + e);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (this.webSocket == webSocket) {
            open = false;
            opening.countDown();
            for (PendingRequest request : pending.values()) {
                request.latch.countDown();
            }
            dispatch("EOFException", null);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (this.webSocket != webSocket) {
            return;
        }
        boolean wasOpen = open;
        open = false;
        opening.countDown();
        for (PendingRequest request : pending.values()) {
            request.latch.countDown();
        }
        FileLog("socket failure " + t);
        if (wasOpen) {
            dispatch(t instanceof EOFException ? "EOFException" : "disconnect", null);
        }
    }

    private void dispatch(String method, JSONObject data) {
        for (MessageObserver.Observer observer : observers) {
            try {
                observer.on(method, data);
            } catch (Exception e) {
                FileLog("observer " + method + ": " + e);
            }
        }
    }
}
