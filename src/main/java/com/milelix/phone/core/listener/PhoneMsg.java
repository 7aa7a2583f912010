/*
 * Implements PhoneListener by turning call events into actions on whichever call screens are
 * currently open. Each handler fetches the CallActivity and the RecvActivity from
 * PhoneContextUtils and acts only on those that are non-null. Call outcomes are reported back
 * through the InftService given to the constructor, and answering a call is delegated to that
 * service too. Toasts are posted through runOnUiThread so they run on the activity's UI thread.
 */
package com.milelix.phone.core.listener;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.milelix.phone.core.PhoneListener;
import com.milelix.phone.core.activity.CallActivity;
import com.milelix.phone.core.activity.CallFragment;
import com.milelix.phone.core.activity.CallVideoFragment;
import com.milelix.phone.core.activity.RecvActivity;
import com.milelix.phone.core.activity.ShowFragment;
import com.milelix.phone.core.service.InftService;
import com.milelix.phone.core.utils.PhoneContextUtils;

public class PhoneMsg implements PhoneListener {
    private InftService phoneInftService;

    public PhoneMsg (InftService service) {
        this.phoneInftService = service;
    }

    @Override
    public void endCall() {
        // The cast expects getCallContext to return a CallActivity or null; any other type throws
        // ClassCastException. finish() is called before the current fragment is read, and the
        // fragment's type decides which elapsed time, if any, is reported.
        CallActivity callActivity = (CallActivity) PhoneContextUtils.getCallContext();
        if (callActivity != null) {
            callActivity.finish();
            Fragment currentFragment = callActivity.getCurFragment();
            if (currentFragment instanceof CallFragment) {
            } else if (currentFragment instanceof ShowFragment) {
                ShowFragment showFragment = (ShowFragment) currentFragment;
                // Reports the "call duration" label with true and the time shown by the
                // ShowFragment; the video branch below does the same with the CallVideoFragment's
                // timer.
                phoneInftService.callBackMsg("通话时长",true,showFragment.getTime());
            } else if (currentFragment instanceof CallVideoFragment) {
                CallVideoFragment videoFragment = (CallVideoFragment) currentFragment;
                phoneInftService.callBackMsg("通话时长",true,videoFragment.getTime());
            }
        }
        // RecvActivity is checked separately from CallActivity, so both screens are finished if
        // both happen to be open.
        RecvActivity recvActivity = (RecvActivity) PhoneContextUtils.getRecvContext();
        if (recvActivity != null) {
            recvActivity.finish();
        }
    }

    @Override
    public int inCall(String roomId, String selfId, String inCallId, String cameraProId, String micProId) {
        // Answering is delegated to the service; -1 is returned only when no service was supplied.
        if (phoneInftService != null) {
            return phoneInftService.answerPhone(roomId,selfId,inCallId,cameraProId,micProId);
        }
        return -1;
    }

    @Override
    public int stopCall() {
        CallActivity callActivity = (CallActivity) PhoneContextUtils.getCallContext();
        if (callActivity != null) {
            callActivity.finish();
            // A rejected call is reported with the "declined" label, false, and a zero duration of
            // 00:00.
            phoneInftService.callBackMsg("已拒接",false,"00:00");
        }
        RecvActivity recvActivity = (RecvActivity) PhoneContextUtils.getRecvContext();
        if (recvActivity != null) {
            recvActivity.finish();
        }
        return 0;
    }

    @Override
    public int missCall() {
        CallActivity callActivity = (CallActivity) PhoneContextUtils.getCallContext();
        if (callActivity != null) {
            // The missed-call result is reported at once, while the toast and finish() are queued
            // on the UI thread, so the activity stays open until that posted task runs.
            phoneInftService.callBackMsg("未接听",false,"00:00");
            callActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(callActivity,"对方未接电话", Toast.LENGTH_LONG).show();
                    callActivity.finish();
                }
            });
        }
        return 0;
    }

    @Override
    public void changeVoiceCmd(Context context, String inCallId, String selfId) {
        // The switch to voice is forwarded to each open activity; the context and ID arguments are
        // not read.
        CallActivity callActivity = (CallActivity) PhoneContextUtils.getCallContext();
        if (callActivity != null) {
            callActivity.convertVoice();
        }
        RecvActivity recvActivity = (RecvActivity) PhoneContextUtils.getRecvContext();
        if (recvActivity != null) {
            recvActivity.convertVoice();
        }
    }

    @Override
    public void state(Context context, int state, String inCallId) {

    }

    @Override
    public int disruptEnd() {
        // Shows a "peer's network is poor" toast on each open screen and always returns 0; neither
        // activity is finished here.
        CallActivity callActivity = (CallActivity) PhoneContextUtils.getCallContext();
        if (callActivity != null) {
            callActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(callActivity,"对方网络不佳", Toast.LENGTH_LONG).show();
                }
            });
        }
        RecvActivity recvActivity = (RecvActivity) PhoneContextUtils.getRecvContext();
        if (recvActivity != null) {
            recvActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(recvActivity,"对方网络不佳", Toast.LENGTH_LONG).show();
                }
            });
        }
        return 0;
    }

    @Override
    public void netWorkState(Context context, String state, String inCallId) {

    }

    @Override
    public void debug(Context context, String msg) {

    }

    @Override
    public void recvNewConsumerTimeOut() {

    }


}
