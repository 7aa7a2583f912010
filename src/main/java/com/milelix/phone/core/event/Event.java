package com.milelix.phone.core.event;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Event {
    public static final int cancelCode = 1000;
    private static int codeError;
    private static boolean signaled;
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
        lock.lock();
        try {
            nofityEvent();
            codeError=Event.cancelCode;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops a notification left from an earlier call (endPhone cancels with nobody waiting), so
     * the next waitEvent waits for a new one.
     */
    public static void resetEvent(){
        lock.lock();
        signaled = false;
        codeError = 0;
        lock.unlock();
    }

    /**
     * 通知事件发生
     */
    public static void nofityEvent(){
        lock.lock();
        // Wakes at most one waiting thread. The lock must be held to signal.
        if (!signaled) {
            codeError = 0;
        }
        signaled = true;
        condition.signal();
        lock.unlock();
    }

    /**
     * 等待链接事件
     * @param second 毫秒
     * @return 收到通知返回0，超时或中断返回-1
     */
    public static int waitEvent(long second) {
        lock.lock();
        try {
            // Cleared before waiting unless a notification is already pending, so a nonzero value
            // seen afterwards belongs to the notification this wait returns for.
            if (!signaled) {
                codeError = 0;
            }
            long nanos = TimeUnit.MILLISECONDS.toNanos(second);
            while (!signaled) {
                if (nanos <= 0L) {
                    return -1;
                }
                nanos = condition.awaitNanos(nanos);
            }
            signaled = false;
            return 0;
        } catch (InterruptedException e) {
            return -1;
        }finally {
            lock.unlock();
        }
    }



}
