/*
 * Shows a listening prompt for speech input in Chinese or English, with an animated recording icon
 * and a pulsing line, and lets the caller fill in recognised text and close the prompt.
 * Construction builds and shows the popup straight away, so setContent and dismiss work on views
 * that already exist. The close area and outside touches also dismiss the popup.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;

/**
 * Listening prompt popup, shown at the bottom of the context activity's window as soon as it is
 * constructed. layoutId is not used.
 */
public class TranslateVoicePopWindow {
    PopupWindow mPopWindow;
    private Context context;
    private int resouce;
    private ImageView ivAudio;
    private TextView tv;
    private TextView tv_content;
    private ImageView voicLine;

    /**
     * context must be an Activity, because showPopupWindow casts it, and curLanague must not be
     * null.
     */
    public TranslateVoicePopWindow(Context context, int layoutId,String curLanague) {
        this.context = context;
        this.resouce = layoutId;
        showPopupWindow(curLanague);
    }

    private void showPopupWindow(String curLanague) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_translate_voice, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        // Because the popup is both focusable and outside-touchable, a touch outside it dismisses
        // it.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(contentView);
        tv = contentView.findViewById(R.id.tv);
        // Any value other than exactly "中文" gets the English prompt.
        if(curLanague.equals("中文")){
            tv.setText(Html.fromHtml("请说<font color='#FD46A2'>中文</font>，正在聆听.."));
        }else{
            tv.setText(Html.fromHtml("请说<font color='#FD46A2'>英文</font>，正在聆听.."));
        }
        tv_content = contentView.findViewById(R.id.tv_content);
        voicLine = contentView.findViewById(R.id.voicLine);
        ivAudio = contentView.findViewById(R.id.iv_audio);
        ivAudio.setImageResource(R.drawable.audio_recode);
        // The audio_recode drawable must be an animation-list, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getDrawable();
        animationDrawable.start();
        LinearLayout llClose = contentView.findViewById(R.id.ll_close);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // The line fades from full to half opacity in 300 ms and back again, with no end, so one
        // full pulse takes 600 ms.
        AlphaAnimation animation = new AlphaAnimation(1, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        voicLine.setAnimation(animation);
        animation.start();

        mPopWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setContent(String content) {
        Log.e("name", "name===============" + content);
        // tv_content is always assigned during construction, so this call never finds it null.
        tv_content.setText(content);
        Log.e("name", "name=111==============" + tv_content.getText().toString());
    }


    public void dismiss() {
        // Calling this when the popup is already closed does nothing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }
}
