package com.milelix.junbanpt.module.arround.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;

/**
 * "Listening" popup shown at the bottom of the screen while voice dictation runs. It shows itself
 * when constructed; the caller writes the recognised text into it with setContent and dismisses
 * it when recognition ends. layoutId is the caller's screen layout, inflated as the anchor when
 * the context is not an Activity; that view is in no window, so the popup then does not show.
 */
public class VoicePopWindow extends PopupWindow {

    private final Context context;
    private final int resouce;
    private TextView tvTitle;
    private TextView tvContent;

    public VoicePopWindow(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /**
     * title replaces the default prompt, e.g. "请开始说出您的建议或问题".
     */
    public VoicePopWindow(Context context, int layoutId, String title) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_translate_voice, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.resouce = layoutId;
        showPopupWindow(title);
    }

    private void showPopupWindow(String title) {
        View contentView = getContentView();
        // Focusable and outside-touchable, so a tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        tvTitle = contentView.findViewById(R.id.tv);
        tvTitle.setText(title == null ? "正在聆听..." : title);
        tvContent = contentView.findViewById(R.id.tv_content);
        ImageView ivAudio = contentView.findViewById(R.id.iv_audio);
        ivAudio.setImageResource(R.drawable.audio_recode);
        Drawable drawable = ivAudio.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        contentView.findViewById(R.id.ll_close).setOnClickListener(v -> dismiss());

        // The line pulses between full and half opacity while listening.
        ImageView voicLine = contentView.findViewById(R.id.voicLine);
        AlphaAnimation animation = new AlphaAnimation(1, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        voicLine.setAnimation(animation);
        animation.start();

        View parent;
        if (context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        } else {
            parent = LayoutInflater.from(context).inflate(resouce, null);
        }
        // Only a view attached to a window can anchor the popup.
        if (parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows the recognised text.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Replaces the prompt above the recognised text.
     */
    public void setTiTile(String title) {
        tvTitle.setText(title);
    }
}
