/*
 * Process-wide holder that connects callers to a bound PhoneInftService. The caller binds with
 * getConnection; onServiceConnected takes the service from its LocalBinder and replays the
 * settings that init stored. Calls made before the connection is up return -1 or do nothing.
 */
package com.milelix.phone.core.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.milelix.phone.core.listener.CallBack;

public class PhoneInft {
    private static PhoneInft instance;
    private PhoneInftService phoneInftService;
    /**
     * True from onServiceConnected until onServiceDisconnected, and used by init to decide whether
     * to forward.
     */
    private boolean isBound = false;
    private Context appContext;
    private String url;
    private String userId ;
    private CallBack callBack;

    public static PhoneInft getInstance() {
        if (instance == null) {
            synchronized (PhoneInft.class) {
                if (instance == null) {  // 双重验证
                    instance = new PhoneInft();
                }
            }
        }
        return instance;
    }

    public void deInit(){

    }

    public ServiceConnection getConnection() {
        return connection;
    }

    /**
     * The cast to LocalBinder only holds when the binder comes from PhoneInftService in this same
     * process.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 获取 Service 实例
            PhoneInftService.LocalBinder binder = (PhoneInftService.LocalBinder) service;
            phoneInftService = binder.getService();
            isBound = true;
            // Replays the stored settings. If init was never called they are all null, and the
            // appContext check in init stops anything from being forwarded.
            init(appContext, url, userId, callBack);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the bound flag changes here, because deInit has no body and phoneInftService
            // keeps its reference.
            isBound = false;
            deInit();
        }
    };

    public boolean isBound() {
        return isBound;
    }

    // 调用 Service 中的方法
    public void performTask() {
        // Does nothing before the first connection.
        if (phoneInftService != null) {
            phoneInftService.performTask();
        }
    }

    public void init( Context appContext,String url,String userId, CallBack callBack) {
       // Forwards only when the service is bound and a context is given. It passes the given
       // context with the new url, userId and callBack. Before
       // binding, it only stores them.
       if(phoneInftService != null && appContext != null && isBound){
           phoneInftService.init ( appContext , url , userId , callBack);
       }
       this.appContext = appContext;
       this.url = url;
       this.userId = userId ;
       this.callBack = callBack;
    }
    /**
     * Returns the service's result, which is always 0, or -1 when no service has connected yet.
     */
    public int callPhone(String tk, String callId, String userId){
        if(phoneInftService != null){
            return phoneInftService.callPhone(tk,callId,userId);
        }
        return -1;
    }



}
