/*
 * Shows and plays voice messages. onBind sizes the bubble from the duration and reflects the
 * playing, speech-to-text and translation state. Taps and menu items all go through play, which
 * shares one static MediaPlayer and playingMessageId across every row, so starting one recording
 * stops another. Text recognised by the server is cached in the static WORDS map and shown on the
 * next bind. Every playback change ends in an adapter notification, because any row may need to
 * redraw its playing state.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.NoDoubleClick;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.third.utils.UIUtils;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A voice message: a bubble as long as the recording, a dot until a received one is played. A tap plays it
 * (through the speaker, or the earpiece when chosen), another tap stops it. It can be turned into text.
 */
@MessageContentType(SoundMessageContent.class)
@EnableContextMenu
public class AudioMessageContentViewHolder extends NormalMessageContentViewHolder {
    /**
     * One recording plays at a time in the whole app.
     */
    private static MediaPlayer player;
    /**
     * Id of the message the shared player holds, or 0 when none. Together with player.isPlaying()
     * it decides which row is marked as playing.
     */
    private static long playingMessageId;

    @BindView(R.id.audioImageView)
    ImageView ivAudio;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.audioContentLayout)
    RelativeLayout contentLayout;
    View playStatusIndicator;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_change_word)
    TextView tvChangeWord;
    @BindView(R.id.translateLayout)
    LinearLayout translateLayout;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.tv_lange)
    TextView tvLange;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.loading_word)
    ImageView loadingWord;
    @BindView(R.id.wordLayout)
    LinearLayout wordLayout;
    @BindView(R.id.iv_Voice)
    ImageView ivVoice;

    /**
     * Text the recordings were turned into, by message id, for as long as the app runs.
     */
    private static final Map<Long, String> WORDS = new HashMap<>();

    public AudioMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        SoundMessageContent content = (SoundMessageContent) message.message.content;
        int duration = content.getDuration();
        durationTextView.setText(duration + "''");
        // 60 dp for a short recording, growing to at most 200 dp at one minute
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Width in dp is 60 + min(d, 60) * 140 / 60 with integer division. A 3 s recording gives
        // 60 + 420 / 60 = 67 dp, 30 s gives 130 dp, and 60 s or more gives 200 dp.
        params.width = UIUtils.dip2Px(fragment.getContext(), 60 + Math.min(duration, 60) * 140 / 60);
        contentLayout.setLayoutParams(params);
        // A received recording counts as unplayed until its status is Played; sent recordings
        // never count as unplayed.
        boolean unplayed = message.message.direction == MessageDirection.Receive && message.message.status != MessageStatus.Played;
        if (playStatusIndicator != null) {
            playStatusIndicator.setVisibility(unplayed ? View.VISIBLE : View.GONE);
        }
        loading.setVisibility(View.GONE);
        loadingWord.setVisibility(View.GONE);
        // Selected only when this row's message is the one the shared player holds and it is
        // actually playing. While async preparation is still running, isPlaying is false, so the
        // row is not selected yet.
        ivVoice.setSelected(playingMessageId == message.message.messageId && player != null && player.isPlaying());
        // Text from an earlier changeWord is read from the static cache; with no text, the word
        // area is hidden.
        String words = WORDS.get(message.message.messageId);
        wordLayout.setVisibility(TextUtils.isEmpty(words) ? View.GONE : View.VISIBLE);
        tvChangeWord.setText(words);
        if (message.isTranslate && message.translateContent != null) {
            translateLayout.setVisibility(View.VISIBLE);
            tvTranslate.setText(message.translateContent.getTranslateText());
            tvLange.setText(message.translateContent.getOriginLan() + " >> " + message.translateContent.getTargetLan());
        } else {
            translateLayout.setVisibility(View.GONE);
        }
        // In a chat opened with the "safe" extra, an unplayed received recording is hidden behind
        // tv_safe until it is tapped.
        boolean hidden = fragment.getActivity().getIntent().hasExtra("safe") && unplayed;
        tv_safe.setVisibility(hidden ? View.VISIBLE : View.GONE);
        ll_voice.setVisibility(hidden ? View.GONE : View.VISIBLE);
        setTimeCountDown(message, tv_second);
    }

    @OnClick(R.id.audioContentLayout)
    public void onClick(View view) {
        // Returns early on a repeated tap, so a quick double tap cannot start playback and then
        // stop it at once.
        if (NoDoubleClick.isDoubleClick()) {
            return;
        }
        play(false);
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // Playing marks a received message as Played, so the next bind hides tv_safe and shows the
        // bubble.
        play(false);
    }

    /**
     * Reads the translation aloud.
     */
    @OnClick(R.id.translateLayout)
    public void onClickSound(View view) {
        mSpechUtils.speck(tvTranslate.getText().toString(), fragment.getActivity());
    }

    private void play(boolean earpiece) {
        long messageId = message.message.messageId;
        // Any tap while something is playing stops it first. If it was this same message, stopping
        // is the whole action and the tap works as a toggle; otherwise this message starts playing
        // afterwards.
        if (player != null) {
            boolean same = playingMessageId == messageId;
            stopPlaying();
            restoreAudioMode();
            adapter.notifyDataSetChanged();
            if (same) {
                return;
            }
        }
        SoundMessageContent content = (SoundMessageContent) message.message.content;
        // Uses the local file when it exists and otherwise streams remoteUrl. When neither is
        // available, a toast is shown and nothing plays.
        String source = !TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists() ? content.localPath : content.remoteUrl;
        if (TextUtils.isEmpty(source)) {
            ToastUtils.show(fragment.getActivity(), "语音文件不存在");
            return;
        }
        AudioManager audioManager = (AudioManager) fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Earpiece playback uses communication mode with the speakerphone off; speaker playback
        // uses normal mode with the speakerphone on.
        audioManager.setMode(earpiece ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earpiece);
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(source);
            // Playback starts once async preparation finishes. The notify then redraws the row as
            // playing, since isPlaying was still false at the earlier bind.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                adapter.notifyDataSetChanged();
            });
            // On completion or error the shared player is released and the audio mode reset.
            // Returning true from the error listener marks the error as handled, so MediaPlayer
            // does not also call the completion listener.
            mediaPlayer.setOnCompletionListener(mp -> {
                stopPlaying();
                restoreAudioMode();
                adapter.notifyDataSetChanged();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlaying();
                restoreAudioMode();
                adapter.notifyDataSetChanged();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            ToastUtils.show(fragment.getActivity(), "无法播放该语音");
            return;
        }
        // Only set after preparation has started without throwing, so a failed source leaves
        // player null.
        player = mediaPlayer;
        playingMessageId = messageId;
        // The first play of a received recording marks it Played both locally and through
        // ChatManager, which clears the unplayed state on the next bind.
        if (message.message.direction == MessageDirection.Receive && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Played;
            ChatManager.Instance().setMediaMessagePlayed(messageId);
        }
        adapter.notifyItemChanged(position);
    }

    private static void stopPlaying() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            // Released whether or not stop succeeded. playingMessageId goes back to 0 so no row
            // stays marked as playing.
            player.release();
            player = null;
        }
        playingMessageId = 0;
    }

    private void restoreAudioMode() {
        AudioManager audioManager = (AudioManager) itemView.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Only the mode is reset; the speakerphone setting stays as play left it.
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Both playback menu items go through play, so choosing one while this message is already
     * playing stops it instead.
     */
    @MessageContextMenuItem(tag = "earpiece", priority = 10)
    public void playByEarpiece(View itemView, UiMessage message) {
        play(true);
    }

    @MessageContextMenuItem(tag = "speaker", priority = 10)
    public void playBySpeaker(View itemView, UiMessage message) {
        play(false);
    }

    /**
     * Has the server turn the recording into text (it keeps it in the user's collection) and shows the text
     * under the bubble.
     */
    @MessageContextMenuItem(tag = "changeWord", priority = 13)
    public void changeWord(View itemView, UiMessage message) {
        // The id is captured now so the callback caches the text under this message, even if the
        // holder has been rebound to another message by then.
        long messageId = message.message.messageId;
        Map<String, Object> map = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        // The request names the message by messageUid, while the cache is keyed by messageId.
        ids.add(message.message.messageUid);
        map.put("imMessageIdList", ids);
        // The loading view is hidden again in both onResult and onAfterFailure.
        loadingWord.setVisibility(View.VISIBLE);
        RetrofitManager.sendPostRequestJson(CommonService.collectVOICE, map, VoiceWordBean.class, new RetrofitManager.AbstractResultHandler<VoiceWordBean>(fragment.getActivity()) {
            @Override
            public void onResult(VoiceWordBean bean) {
                loadingWord.setVisibility(View.GONE);
                // Success needs code 1 and non-empty data. Anything else leaves the cache
                // unchanged and shows a toast. On success, the rebind reads the text back from
                // WORDS.
                if (bean.getCode() == 1 && !TextUtils.isEmpty(bean.getData())) {
                    WORDS.put(messageId, bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(fragment.getActivity(), "未识别出文字");
                }
            }

            @Override
            public void onAfterFailure() {
                loadingWord.setVisibility(View.GONE);
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        if ("forward".equals(tag)) {
            // voice messages are not forwarded
            return true;
        }
        // Every tag other than forward follows the superclass rule.
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Gives titles for the three menu items added in this class; any other tag gets the
        // superclass title.
        switch (tag) {
            case "earpiece":
                return "听筒播放";
            case "speaker":
                return "扬声器播放";
            case "changeWord":
                return "转文字";
            default:
                return super.contextMenuTitle(context, tag);
        }
    }

    /**
     * Reply of the voice-to-text collection: the recognised text.
     */
    public static class VoiceWordBean {
        /**
         * Filled from the reply body; only code and data have getters.
         */
        private int code;
        private String msg;
        private String data;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }
}
