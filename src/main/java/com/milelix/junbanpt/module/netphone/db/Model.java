/*
 * Process-wide singleton that holds the shared DBManager and a cached thread pool. The pool exists
 * from class loading, but getDbManager returns null until init has run. init may be called again
 * to swap in a new manager for the fixed database file name.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Model {

    private DBManager dbManager;
    private Context mContext;
    private ExecutorService executors;

    /**
     * Created eagerly when the class initializes, so getInstance needs no locking.
     */
    private static Model model = new Model();

    private Model() {
        // A cached pool creates threads on demand and reuses idle ones.
        executors = Executors.newCachedThreadPool();
    }

    public static Model getInstance() {
        return model;
    }

    /**
     * 初始化dbmanager,dao
     *
     * @param context
     * @param versioncode
     */
    public void init(Context context,int versioncode) {
        this.mContext = context;
        // Closing the old manager before replacing it releases the previous helper's database.
        if (dbManager != null) {
            dbManager.close();
        }
        dbManager = new DBManager(mContext, "imdbmanger.db",versioncode);
    }

    /**
     * 获取线程池
     *
     * @return
     */
    public ExecutorService getGlobalThreadPool() {
        return executors;
    }

    /**
     * 关闭线程池
     */
    public void shutdownGlobalThreadPool() {
        // After shutdown, queued tasks still finish but the pool accepts no new tasks, and nothing
        // here recreates it.
        executors.shutdown();
    }

    /**
     * 获取DBMnager.
     *
     * @return
     */
    public DBManager getDbManager() {
        return dbManager;
    }


}
