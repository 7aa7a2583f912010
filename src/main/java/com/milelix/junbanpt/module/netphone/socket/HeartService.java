package com.milelix.junbanpt.module.netphone.socket;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.milelix.junbanpt.module.netphone.activity.NetPhone1Activity;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanpt.module.netphone.activity.WaitIngCallPhoneActivity;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the logged-in user connected to the call server: every 10 s it (re)connects the
 * EchoSocket when the network is up, or sends a heartbeat. Every notification of the server is
 * posted as a PhoneMessageEvent (action = its method); an incoming call ("in_call") also opens
 * WaitIngCallPhoneActivity. The server's address is the backend's, ws scheme, path "callsocket/".
 * callPhone() opens the outgoing call screens, which call through this socket.
 */
public class HeartService extends Service implements MessageObserver.Observer {

    private static final long HEART_INTERVAL_MS = 10 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public static final EchoSocket socket = new EchoSocket();
    private final Runnable heart = new Runnable() {
        @Override
        public void run() {
            beat();
            handler.postDelayed(this, HEART_INTERVAL_MS);
        }
    };

    /**
     * Opens the call screen for an outgoing free call: type "video" opens NetPhone1Activity, any
     * other type the voice call screen. userId is the callee's id, phone its number, isSafe "safe"
     * for a call from a safe-mode chat.
     */
    public static void callPhone(Context context, String type, String userId, String phone,
                                 String junbanNumber, String isSafe) {
        if (!isNetSystemUsable(context)) {
            ToastUtils.showShort(context, "本地网络中断，请检察本地网络设置！");
            return;
        }
        boolean video = "video".equals(type);
        // a finished call leaves phoneState "1", which would close the new call screen at once
        SpUtils.put(context, "phoneState", "0");
        Intent intent = new Intent(context, video ? NetPhone1Activity.class : NetPhoneAudioActivity.class);
        intent.putExtra("type", "boda");
        intent.putExtra("typeChoose", video ? "video" : "audio");
        intent.putExtra("therisId", userId);
        intent.putExtra("username", phone);
        intent.putExtra("junbanNumber", junbanNumber);
        intent.putExtra("isSafe", isSafe);
        intent.putExtra("mineId", String.valueOf(SpUtils.get(context, "userId", "")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Connects socket to the call server as userId.
     */
    public static void connect(EchoSocket socket, String userId) {
        socket.connect(BaseUtil.BASE_URL.replaceFirst("^http", "ws") + "callsocket/?userId=" + userId);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetSystemUsable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        File dir = getExternalFilesDir(null);
        EchoSocket.setLogFile(new File(dir != null ? dir : getFilesDir(), "call.log"));
        socket.register(this);
        handler.post(heart);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heart);
        socket.unregister(this);
        socket.disconnect();
        super.onDestroy();
    }

    private void beat() {
        if (!"true".equals(SpUtils.get(this, "isLogin", "")) || !isNetSystemUsable(this)) {
            return;
        }
        String userId = String.valueOf(SpUtils.get(this, "userId", ""));
        if (!socket.isHttps()) {
            connect(socket, userId);
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            socket.sendNotification("heart", data);
        } catch (JSONException e) {
            EchoSocket.FileLog("heart " + e);
        }
    }

    @Override
    public void on(String event, JSONObject obj) {
        if ("in_call".equals(event) && obj != null) {
            Intent intent = new Intent(this, WaitIngCallPhoneActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("roomId", obj.optString("roomId"));
            intent.putExtra("type", obj.optString("type"));
            intent.putExtra("userId", obj.optString("userId"));
            startActivity(intent);
        }
        EventBus.getDefault().post(new PhoneMessageEvent(event, obj));
    }
}
