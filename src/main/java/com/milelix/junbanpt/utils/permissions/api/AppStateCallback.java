/*
 * Callbacks passing the current Activity when the app moves between foreground and background.
 */
package com.milelix.junbanpt.utils.permissions.api;

import android.app.Activity;

public interface AppStateCallback {

    /**
     * 前台切换到后台时回调
     */
    void onBackground(Activity activity);

    /**
     * 后台切换到前台时回调
     */
    void onForground(Activity activity);
}
