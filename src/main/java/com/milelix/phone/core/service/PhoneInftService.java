/*
 * Bound Android Service that handed to clients in the same process through LocalBinder, does the
 * same setup and screen launching as PhoneClientService. init starts Mediasoup and PhoneService,
 * callPhone opens CallActivity, and answerPhone opens RecvActivity. Every intent carries NEW_TASK
 * and SINGLE_TOP. It keeps no call state, so callBackMsg has nothing to report and its body is
 * empty. PhoneInft calls init again each time the connection comes up.
 */
package com.milelix.phone.core.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.milelix.phone.core.ErrorCode;
import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.activity.CallActivity;
import com.milelix.phone.core.activity.RecvActivity;
import com.milelix.phone.core.listener.CallBack;
import com.milelix.phone.core.listener.PhoneMsg;
import com.milelix.phone.core.model.UserInfo;

import org.mediasoup.droid.MediasoupClient;

public class PhoneInftService extends Service implements InftService {
    private Context appContext = null;
    /**
     * Built with this service so that PhoneMsg receives the InftService hooks, and given to
     * PhoneService in init.
     */
    private PhoneMsg phoneMsg =new PhoneMsg(this);
    private CallBack callBack = null;

    public class LocalBinder extends Binder {
        public PhoneInftService getService() {
            return PhoneInftService.this;
        }
    }
    /**
     * A single binder per service instance, returned by every onBind call.
     */
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void performTask() {
      Log.d("1111","33333");
    }

    /**
     * There is no once-only guard. Each call repeats the Mediasoup initialisation and PhoneService
     * init, stop and start, so the latest url and userId take effect.
     */
    public void init(Context context, String url, String userId, CallBack callBackI){
        appContext = context;
        callBack = callBackI;
        // 初始化Mediasoup
        MediasoupClient.initialize(context);
        PhoneService.getInstance().init(appContext,phoneMsg);
        PhoneService.getInstance().stop();
        PhoneService.getInstance().start(url,userId);
    }
    /**
     * Always returns 0, and unlike PhoneClientService it takes no PhoneCallBack and reports no
     * result.
     */
    public int callPhone(String tk, String callId, String userId){
        ErrorCode code = ErrorCode.ERROR_CODE_SUCCESS;
        showCallActivity(tk,callId,userId);
        return 0;
    }

    public void stopCall(){
        PhoneService.getInstance().stopCall();
    }


    @Override
    public void callBackMsg(String userId,boolean isSuc,  String message) {

    }

    private void showCallActivity(String tk,String callId, String userId) {
        final Intent intent = new Intent(appContext,CallActivity.class);
        // SINGLE_TOP delivers the intent to an existing CallActivity at the top of its task
        // instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type",tk);
        intent.putExtra("callId",callId);
        intent.putExtra("callName",userId);

        // A context passed to init that is not an Activity starts the activity directly as a new task.
        if(appContext != null && !(appContext instanceof Activity)){
            appContext.startActivity(intent);
            return;
        }
        // Reached only when appContext is null or an Activity, and the null case returns on the
        // next check.
        final Activity activity = (Activity)appContext;
        if(activity == null){
            return;
        }
        // Off the main thread, the start is posted to the activity's UI thread.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            });
        }else{
            activity.startActivity(intent);
        }
    }

    @Override
    public int answerPhone(String tk, String callId, String roomId, String userId, String name) {
        // Looks up the user by callId. The fallback sets no avatar, and no avatarPath extra is
        // sent in either case.
        UserInfo info = null;
        if(callBack != null){
            info = callBack.getUserByUserId(callId);
        }
        if(info == null){
            info = new UserInfo();
            info.setUserId(callId);
            info.setUserName("");
        }
        showAnswerActivity(tk,roomId,userId,name,info);
        return 0;
    }

    private void showAnswerActivity(String tk, String roomId, String userId, String name, UserInfo info) {
        final Intent intent = new Intent(appContext,RecvActivity.class);
        // Both flags are added whatever kind of context was stored.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type",tk);
        intent.putExtra("userId",info.getUserId());
        intent.putExtra("roomId",roomId);
        intent.putExtra("roomRtp",userId);
        intent.putExtra("userName",userId);
        intent.putExtra("showUserName",info.getUserName());

        // A non-Activity context, such as this service itself, starts RecvActivity directly.
        if(appContext != null && !(appContext instanceof Activity)){
            appContext.startActivity(intent);
            return;
        }
        final Activity activity = (Activity)appContext;
        if(activity == null){
            return;
        }
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            });
        }else{
            activity.startActivity(intent);
        }
    }

}
