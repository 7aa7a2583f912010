package com.milelix.phone.core.event;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Event {
    public static final int cancelCode = 1000;
    private static int codeError;
    private static Lock  lock=new ReentrantLock();
    private static Condition condition=lock.newCondition();
    public static boolean answer = false;

    public static boolean isAnswer() {
        return answer;
    }

    public static void setAnswer(boolean answer) {
        Event.answer = answer;
    }

    static public int getCodeError(){
        return codeError;
    }


    public static void setCancel(){
        // After waitEvent returns 0, a codeError of cancelCode tells a cancellation apart from a
        // plain notify.
        codeError=Event.cancelCode;
        nofityEvent();
    }

    /**
     * 通知事件发生
     */
    public static void nofityEvent(){
        lock.lock();
        // Wakes at most one waiting thread. The lock must be held to signal.
        condition.signal();
        lock.unlock();
    }

    /**
     * 等待链接事件
     * @param second 毫秒
     * @return 收到通知返回0，超时或中断返回-1
     */
    public static int waitEvent(long second) {
        // Cleared before waiting, so a nonzero value seen afterwards was set during this wait.
        codeError = 0;
        lock.lock();
        try {
            if (!condition.await(second, TimeUnit.MILLISECONDS)) {
                return -1;
            }
            return 0;
        } catch (InterruptedException e) {
            return -1;
        }finally {
            lock.unlock();
        }
    }



}
