/*
 * Lazily created singleton that sets up Mediasoup and the shared PhoneService, then opens
 * CallActivity for outgoing calls or RecvActivity for incoming ones, passing the call details as
 * intent extras. callPhone stores the call type, callId and safe flag, and callBackMsg later reads
 * them when it forwards a message to the CallBack given to init. init must run before callPhone or
 * answerPhone, because both build their intents from the context that init stores. When that
 * context is an Activity, each screen is started on the UI thread.
 */
package com.milelix.phone.core.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.milelix.phone.core.ErrorCode;
import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.activity.CallActivity;
import com.milelix.phone.core.activity.RecvActivity;
import com.milelix.phone.core.listener.CallBack;
import com.milelix.phone.core.listener.PhoneCallBack;
import com.milelix.phone.core.listener.PhoneMsg;
import com.milelix.phone.core.model.UserInfo;

import org.mediasoup.droid.MediasoupClient;

public class PhoneClientService implements InftService {
    /**
     * Set to true only after init completes and cleared by deInit, so repeated init calls do
     * nothing until deInit runs.
     */
    private boolean init = false;
    private static PhoneClientService instance;
    private Context appContext = null;
    /**
     * Built with this service, which implements InftService, and handed to PhoneService during
     * init.
     */
    private PhoneMsg phoneMsg =new PhoneMsg(this);
    private CallBack callBack = null;

    /**
     * Creates the single instance on the first call and takes the lock only while the instance is
     * still null.
     */
    public static PhoneClientService getInstance() {
        if (instance == null) {
            synchronized (PhoneInft.class) {
                if (instance == null) {  // 双重验证
                    instance = new PhoneClientService();
                }
            }
        }
        return instance;
    }

    /**
     * The steps run in a fixed order: store the context and callback, initialise Mediasoup, then
     * call PhoneService init, stop and start with the given url and userId.
     */
    public void init(Context context, String url, String userId, CallBack callBackI){
        if(init) return ;
        appContext = context;
        callBack = callBackI;
        // 初始化Mediasoup
        MediasoupClient.initialize(context);
        PhoneService.getInstance().init(appContext,phoneMsg);
        PhoneService.getInstance().stop();
        PhoneService.getInstance().start(url,userId);
        init = true;
    }

    /**
     * Only the flag and PhoneService are reset, and appContext and callBack are kept, so
     * callBackMsg still reaches the previous callback.
     */
    public void deInit(){
        init = false;
        PhoneService.getInstance().stop();
    }

    /**
     * type, callId and safe hold the most recent callPhone arguments until the next call, and
     * callBackMsg reports them.
     */
    private String type ;
    private String callId;
    private boolean safe = false;
    /**
     * Always returns 0. The PhoneCallBack gets result(0, "") only once the activity start has been
     * issued.
     */
    public int callPhone(String tk, String callId, String userId, String avatar, boolean isSafe,
                         PhoneCallBack callBack){
        ErrorCode code = ErrorCode.ERROR_CODE_SUCCESS;

        type = tk;
        this.callId = callId;
        safe = isSafe;
        showCallActivity(tk,callId,userId,avatar, callBack);
        return 0;
    }

    public void stopCall(){
        PhoneService.getInstance().stopCall();
    }

    @Override
    public void callBackMsg(String userId,boolean isSuc, String message) {
        if(callBack != null){
            // isAudio is true only when the stored type equals "audio" exactly. Before any
            // callPhone the type is null, which gives false, and a call made with "video" also
            // reports false.
            boolean isAudio = "audio".equals(type);
            callBack.Message(callId,userId,message,isAudio,isSuc,safe);
        }
    }

    /**主动打电话的activity*/
    private void showCallActivity(String tk, String callId, String userId, String avatar,
                                  PhoneCallBack callBack) {
        final Intent intent = new Intent(appContext,CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",tk);
        intent.putExtra("callId",callId);
        intent.putExtra("callName",userId);
        intent.putExtra("avatarPath",avatar);

        // A non-Activity context starts the screen directly; the intent already has FLAG_ACTIVITY_NEW_TASK.
        if(!(appContext instanceof Activity)){
            appContext.startActivity(intent);
            callBack.result(0,"");
            return;
        }
        final Activity activity = (Activity)appContext;
        if(activity == null){
            return;
        }
        Log.d("phone","showCallActivity");
        // On a background thread, the start and the result callback are posted to the activity's
        // UI thread, so the callback fires after callPhone has already returned.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                    callBack.result(0,"");
                }
            });
        }else{
            activity.startActivity(intent);
            callBack.result(0,"");
        }
    }

    /**接收用户的信息*/
    @Override
    public int answerPhone(String tk, String callId, String roomId, String userId, String name) {
        // The CallBack is asked for a user by callId, not by userId. When there is no callback or
        // it returns null, a placeholder carrying callId and empty name and avatar fills the
        // extras.
        UserInfo info = null;
        if(callBack != null){
            info = callBack.getUserByUserId(callId);
        }
        if(info == null){
            info = new UserInfo ();
            info .setUserId (callId);
            info .setUserName ("");
            info .setAvatarPath ("");
        }
        showAnswerActivity(tk,roomId,userId,name,info);
        return 0;
    }

    private void showAnswerActivity(String tk, String roomId, String userId, String name,
                                    UserInfo  info) {
        final Intent intent = new Intent(appContext,RecvActivity.class);

        // The new-task flag is added only for a non-Activity context, whereas showCallActivity
        // always adds it.
        if(!(appContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("type",tk);
        intent.putExtra("userId",info.getUserId ());
        intent.putExtra("roomId",roomId);
        intent.putExtra("roomRtp",userId);
        intent.putExtra("userName",userId);
        intent.putExtra("showUserName",info.getUserName ());
        intent.putExtra("avatarPath",info.getAvatarPath ());

        if(!(appContext instanceof Activity) ){
            appContext.startActivity(intent);
        }else{
            final Activity activity = (Activity)appContext;
            if(activity == null){
                return;
            }
            // Off the main thread, the start is posted with runOnUiThread, and nothing reports
            // back to the caller.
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
}
