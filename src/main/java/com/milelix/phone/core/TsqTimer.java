/*
 * Wraps java.util.Timer to call ConnectLisenter.timerEvent repeatedly on the timer's background
 * thread.
 */
package com.milelix.phone.core;

import java.util.Timer;
import java.util.TimerTask;

public class TsqTimer {
    private Timer timer = null;
    private ConnectLisenter connectLisenter;
    public TsqTimer(ConnectLisenter connectLisenter){
        this.connectLisenter = connectLisenter;
    }
    /**
     * seconds sets both the first delay and the period. Each call adds another task to the same
     * Timer. Since a cancelled Timer cannot schedule again, stopTimer nulls it so this method can
     * create a new one.
     */
    public void startTimer(int seconds) {
        if(timer == null){
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(connectLisenter != null){
                    connectLisenter.timerEvent();
                }
            }
        }, seconds*1000, seconds*1000);
    }
    public void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer=null;
        }
    }
}
