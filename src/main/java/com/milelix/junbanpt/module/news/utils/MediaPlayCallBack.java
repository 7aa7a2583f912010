/*
 * Receives state codes and the affected list index from MediaPlay.
 */
package com.milelix.junbanpt.module.news.utils;

public interface MediaPlayCallBack {
    int   TYPE_PATH = 0;
    int   TYPE_ID = 1;
    int   STATE_START = 0;
    int   STATE_PLAY = 1;
    int   STATE_PAUSE = 2;
    int   STATE_STOP = 3;
    int   STATE_CUT = 4;
    public void mediaPlayCallBack(int  playtype ,int i, int currentIndex);

}
