/*
 * Shows a single bottom popup music player and drives MyServiceMusic by sending it intents that
 * carry an "action" and the "url". popShow branches on its action: "destroy" stops playback and
 * dismisses a showing popup, "stop" pauses through the play button or closes the popup, and any
 * other value replaces the popup with a new one and starts playback. The static fields are shared
 * by every call, so only one player window exists per process, and the play button and close
 * button listeners change the same pause flag. The close button also posts a "music_close"
 * MsgEvent.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;

import org.greenrobot.eventbus.EventBus;

public class PopMusicShow {
    private static  ImageView ivPlay;
    private static PopupWindow popupWindow_music;
    /**
     * False while playing, so the next play-button click pauses. True while paused, so the next
     * click replays.
     */
    private static boolean type = true; // 点击的时候控制暂停/播放；

    public static void popShow(final Context context, final String url, String action, String name, int isOnline) {
        // action must not be null, because equals is called on it directly.
        if (action.equals("destroy")) {
            // When no popup is showing, "destroy" sends no intent and changes nothing.
            if (popupWindow_music != null && popupWindow_music.isShowing()) {
                type = false;
                Intent intent = new Intent(context, MyServiceMusic.class);
                intent.putExtra("action", "stop");
                intent.putExtra("url",url);
                context.startService(intent);
                popupWindow_music.dismiss();
            }
            return;
        }

        if(action.equals("stop")){
            // ivPlay is set on the first popup build and is never cleared, so after any popup has
            // been shown, "stop" always takes this pause branch, even once the popup is gone.
            if(ivPlay != null){
                Log.e("ivPlay","ivPlay======" +ivPlay.isActivated());
                    ivPlay.setImageResource(R.mipmap.icon_music_stop);
                    Intent intent = new Intent(context, MyServiceMusic.class);
                    intent.putExtra("action", "pause");
                    intent.putExtra("url",url);
                    context.startService(intent);
                    type = true;
            }else{
                if (popupWindow_music != null && popupWindow_music.isShowing()) {
                    type = false;
                    Intent intent = new Intent(context, MyServiceMusic.class);
                    intent.putExtra("action", "stop");
                    intent.putExtra("url",url);
                    context.startService(intent);
                    popupWindow_music.dismiss();
                }
            }
            return;
        }

        // A popup that is already showing is dismissed first, so a new play request never stacks a
        // second window.
        if(popupWindow_music != null && popupWindow_music.isShowing()){
            popupWindow_music.dismiss();
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popwindow_playmusic, null);
        // 设置PopupWindow的View
        popupWindow_music = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // This overrides the focusable true passed to the constructor. Together with
        // setOutsideTouchable(false), the player stays up until code or the close button dismisses
        // it.
        popupWindow_music.setFocusable(false);
        popupWindow_music.setOutsideTouchable(false);
        popupWindow_music.setContentView(contentView);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);    //播放器关闭按钮
        ivPlay = contentView.findViewById(R.id.iv_play);    //播放/暂停按钮
        final MarqueTextView tv = contentView.findViewById(R.id.tv);    //歌曲名称
        ivPlay.setImageResource(R.mipmap.icon_music_play);

        // context must be an Activity, or this cast throws ClassCastException.
        popupWindow_music.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 开始音乐播放
        Intent intent = new Intent(context, MyServiceMusic.class);
        intent.putExtra("action", "play");
        intent.putExtra("url",url);
        context.startService(intent);
        // Playback has just been requested, so the flag records the playing state and the first
        // click pauses.
        type = false;
        // A null or empty name shows only the "now playing" prefix.
        if(TextUtils.isEmpty(name)){
            tv.setText("正在播放:  ");
        }else
            tv.setText("正在播放:  " + name);

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("onClick", "onClick: =========");
                // Each click sends the opposite command to the one sent last and swaps the icon to
                // match: icon_music_stop while paused, icon_music_play while playing.
                if (!type) {
                    Intent intent = new Intent(context, MyServiceMusic.class);
                    intent.putExtra("action", "pause");
                    intent.putExtra("url",url);
                    context.startService(intent);
                    type = true;
                    ivPlay.setImageResource(R.mipmap.icon_music_stop);
                } else {
                    type = false;
                    Intent intent = new Intent(context, MyServiceMusic.class);
                    intent.putExtra("action", "replay");
                    intent.putExtra("url",url);
                    context.startService(intent);
                    ivPlay.setImageResource(R.mipmap.icon_music_play);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is reset to false here so that a popup shown later starts in the
                // playing state.
                type = false;
                Intent intent = new Intent(context, MyServiceMusic.class);
                intent.putExtra("action", "stop");
                intent.putExtra("url",url);
                context.startService(intent);
                popupWindow_music.dismiss();
                EventBus.getDefault().post(new MsgEvent("music_close", ""));
            }
        });
    }

    /**
     * Returns true only when a popup has been created and is still on screen.
     */
    public static boolean isVisiable() {
        boolean flag = false;
        if (popupWindow_music != null) {
            if (popupWindow_music.isShowing()) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

}
