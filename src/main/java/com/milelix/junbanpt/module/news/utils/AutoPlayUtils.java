package com.milelix.junbanpt.module.news.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Auto play of the video rows of a list: when scrolling stops the first fully visible player
 * starts; a playing video that scrolls (mostly) out of sight is released.
 */
public class AutoPlayUtils {

    /**
     * Starts the first player (view id jzvdId) among the visible rows firstVisible..lastVisible
     * that is wholly on screen, unless it already plays.
     */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            View view = child.findViewById(jzvdId);
            if (view instanceof Jzvd) {
                Jzvd player = (Jzvd) view;
                Rect rect = new Rect();
                if (player.getLocalVisibleRect(rect) && rect.height() == player.getHeight() && player.getHeight() > 0) {
                    if (player.state != Jzvd.STATE_PLAYING && player.jzDataSource != null) {
                        player.startButton.performClick();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Releases the playing video (not a full-screen one) when less than percent of its height is
     * still visible, or its row (when known) left the visible range.
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        if (current.positionInList >= 0
                && (current.positionInList < firstVisiblePosition || current.positionInList > lastVisiblePosition)) {
            Jzvd.releaseAllVideos();
            return;
        }
        Rect rect = new Rect();
        boolean visible = current.getLocalVisibleRect(rect);
        if (!visible || current.getHeight() == 0 || rect.height() < current.getHeight() * percent) {
            Jzvd.releaseAllVideos();
        }
    }
}
