package com.milelix.junbanpt.module.newmain.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One app-wide pool for background work (image caching, QR encoding, location upload).
 */
public class GlobalThreadPools {

    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    private static volatile GlobalThreadPools instance;
    private final ThreadPoolExecutor executor;

    private GlobalThreadPools() {
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // idle threads end, so the pool does not keep the process busy
        executor.allowCoreThreadTimeOut(true);
    }

    public static GlobalThreadPools getInstance() {
        if (instance == null) {
            synchronized (GlobalThreadPools.class) {
                if (instance == null) {
                    instance = new GlobalThreadPools();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
