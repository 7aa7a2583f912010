package com.milelix.junbanpt.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches whether the navigation bar takes part of the screen.
 */
public class DisplayUtil {

    public interface OnNavigationStateListener {
        void onNavigationState(boolean isShowing, int height);
    }

    /**
     * Reports on every layout of the window whether a navigation bar is shown and its height in
     * pixels (the part of the screen below the visible frame).
     */
    public static void onNavigationBarChanged(Activity activity, OnNavigationStateListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            int height = Math.max(0, decorView.getHeight() - rect.bottom);
            if (decorView.getHeight() == 0) {
                height = Math.max(0, screenHeight - rect.bottom);
            }
            listener.onNavigationState(height > 0, height);
        });
    }
}
