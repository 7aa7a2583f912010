/*
 * Runs a watchdog thread in which each monitor() call arms a five-second wait. If no later
 * monitor() or cancelMonitor() signal ends that wait first, the listener's notifyTimeOut runs on
 * this thread. Two lock and condition pairs keep the idle wait for a request apart from the timed
 * wait. The thread starts in the constructor and stops when interrupted.
 */
package com.milelix.phone.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MonitorRecvCmd extends  Thread{

    private Lock lockThread = new ReentrantLock();
    private Condition conditionThread  = lockThread.newCondition();
    /**
     * Set by monitor() and cleared when the loop takes it, so a monitor() made while the loop is
     * not yet waiting for one still starts a wait.
     */
    private boolean monitorAsked = false;

    private MonitorListener monitorListener;
    private Lock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();

    public MonitorRecvCmd(MonitorListener lisenter) {
        monitorListener=lisenter;
        start();
    }

    /**
     * Signals the armed wait first, so a repeat call ends any running countdown without a timeout;
     * it then sets the flag that makes the loop start a fresh five-second wait.
     */
    public void monitor()
    {
        lock.lock();
        condition.signal();
        lock.unlock();
        lockThread.lock();
        monitorAsked = true;
        conditionThread.signal();
        lockThread.unlock();
    }

    /**
     * Ends an armed countdown without notifying, and the loop goes back to waiting for the next
     * monitor().
     */
    public void cancelMonitor()
    {
        lock.lock();
        condition.signal();
        lock.unlock();
    }

    @Override
    public void run() {
        super.run();
        while (!isInterrupted()) {
            lockThread.lock();
            try {
                while (!monitorAsked) {
                    conditionThread.await();
                }
                monitorAsked = false;
            } catch (InterruptedException e) {
                break;
            } finally {
                lockThread.unlock();
            }
            lock.lock();
            try {
                // Report a timeout if no cancel/monitor signal arrives within 5 seconds
                if (!condition.await(5000, TimeUnit.MILLISECONDS)) {
                    if(monitorListener!=null)
                    {
                        monitorListener.notifyTimeOut();
                    }
                }
            } catch (InterruptedException e) {
                break;
            } finally {
                lock.unlock();
            }
        }
    }
}
