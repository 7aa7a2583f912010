package com.milelix.junbanpt.module.ai.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.TtsUtil;
import com.milelix.junbanpt.module.ai.adapter.RecycleViewAdapter;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.ai.bean.ChatWithFriendBean;
import com.milelix.junbanpt.module.ai.bean.LiveBeans;
import com.milelix.junbanpt.module.ai.bean.MoreRequestBean;
import com.milelix.junbanpt.module.ai.bean.MusicBean;
import com.milelix.junbanpt.module.ai.bean.NewsBean;
import com.milelix.junbanpt.module.ai.bean.SearchPoiBean;
import com.milelix.junbanpt.module.ai.bean.SpeachBean;
import com.milelix.junbanpt.module.ai.bean.UserBean;
import com.milelix.junbanpt.module.ai.bean.VideoBeans;
import com.milelix.junbanpt.module.ai.bean.WeatherBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The assistant popup of the main screen: a chat in which the user speaks (iFlytek dictation) or
 * types a question, which is sent with the user's city and position to the intelligence search
 * service; its answer is shown as a card of the chat (RecycleViewAdapter) and read aloud.
 * <p>
 * The answer is the reply's data object; its "reType" says what it holds and how it is shown:
 * "1" places ("list" of SearchPoiBean), "2" a plain answer ("text"), "3" music ("text", "url",
 * "name": shown and played), "4" news (NewsBean), "5" weather (WeatherBean), "6" a web search
 * result and "7" a horoscope (BaiduSearchBean), "8" a linked answer (MoreRequestBean), "9" audio
 * and video items ("list" of SpeachBean), "1001" live broadcasts ("list" of records), "1002" short
 * videos (VideoBeans.DataBean), "call" a call or message to a person ("name", "callType" "send"
 * for a message) and "openApp" an app to open ("name"). A "text" of any answer is read aloud.
 * <p>
 * The static members act on the popup shown last; MainNowActivity calls them for the assistant's
 * events (spoken hints, music, calls).
 */
public class PopAiWindow {
    private static PopAiWindow current;

    private FragmentActivity activity;
    private PopupWindow popupWindow;
    private final List<ChatWithFriendBean> chatList = new ArrayList<>();
    private RecycleViewAdapter adapter;
    private RecyclerView rv;
    private EditText et;
    private TextView tvTip;
    private IatUtil iatUtil;
    private TtsUtil ttsUtil;
    private final Map<String, String> iatResults = new LinkedHashMap<>();
    /**
     * The person of the last "ai_phone" event, waiting for the user to choose call or message.
     */
    private String callPhone;
    private String callJunbanNumber;
    private String callId;

    /**
     * Shows the popup over the bottom of activity, height px tall. type "tip" asks content at
     * once (the day's weather); any other type greets and starts listening.
     */
    public void popShow(FragmentActivity activity, int height, String type, String content) {
        if (current != null && current != this && current.isShow()) {
            current.dissmissDialog();
        }
        current = this;
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_ai_window, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                stopListening();
                if (ttsUtil != null) {
                    ttsUtil.stopSpeak();
                }
            }
        });
        rv = view.findViewById(R.id.rv);
        et = view.findViewById(R.id.et);
        tvTip = view.findViewById(R.id.tv_tip);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecycleViewAdapter(activity, chatList, height);
        rv.setAdapter(adapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
            }
        });
        view.findViewById(R.id.iv_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListening();
            }
        });
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInput();
                    return true;
                }
                return false;
            }
        });

        ttsUtil = new TtsUtil();
        ttsUtil.initTts(activity);
        ttsUtil.setSynthesizerCallBack(new TtsUtil.ISynthesizerCallBack() {
            @Override
            public void callBack(SpeechError speechError) {
            }
        });
        iatUtil = new IatUtil();
        iatUtil.initIat(activity);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                onSpeech(results, isLast);
            }

            @Override
            public void onBegin() {
                tvTip.setText("正在识别…");
            }

            @Override
            public void onError() {
                tvTip.setText("没有听清，请再说一次或输入文字");
            }
        });

        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if ("tip".equals(type) && !TextUtils.isEmpty(content)) {
            ask(content);
        } else {
            reply("您好，有什么可以帮您？");
            startListening();
        }
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dissmissDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The assistant says content: it is added to the chat and read aloud.
     */
    public static void setAdapter(String content) {
        if (current != null && !TextUtils.isEmpty(content)) {
            current.reply(content);
        }
    }

    /**
     * Plays a song in the music bar.
     */
    public static void startMusic(String url, String name) {
        PopMusicShow.popShow(context(), url, "play", name, 1);
    }

    /**
     * Type "1" closes the music bar and its playback; "2" pauses it (the main screen leaves the
     * foreground).
     */
    public static void stopMusic(String url, String type) {
        PopMusicShow.popShow(context(), url, "1".equals(type) ? "destroy" : "stop", "", 0);
    }

    /**
     * Stops the assistant speaking and listening.
     */
    public static void stopVoice() {
        if (current != null) {
            if (current.ttsUtil != null) {
                current.ttsUtil.stopSpeak();
            }
            current.stopListening();
        }
    }

    /**
     * Remembers the person the assistant just asked about (call or message?); the user's next
     * answer decides.
     */
    public static void getPhone(String phone, String junbanNumber, String id) {
        if (current != null) {
            current.callPhone = phone;
            current.callJunbanNumber = junbanNumber;
            current.callId = id;
        }
    }

    private static android.content.Context context() {
        if (current != null && current.activity != null) {
            return current.activity;
        }
        return MyApplication.getContext();
    }

    private void startListening() {
        if (ttsUtil != null && ttsUtil.isSpeaking()) {
            ttsUtil.stopSpeak();
        }
        iatResults.clear();
        tvTip.setText("正在聆听…");
        iatUtil.starIat();
    }

    private void stopListening() {
        if (iatUtil != null && iatUtil.mIat != null) {
            iatUtil.mIat.cancel();
        }
    }

    private void onSpeech(RecognizerResult result, boolean isLast) {
        String text = JsonParser.parseIatResult(result.getResultString());
        String sn = null;
        try {
            sn = new JSONObject(result.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iatResults.put(sn, text);
        StringBuilder sb = new StringBuilder();
        for (String part : iatResults.values()) {
            sb.append(part);
        }
        tvTip.setText(sb.toString());
        if (isLast) {
            String question = sb.toString().trim();
            iatResults.clear();
            if (!TextUtils.isEmpty(question) && !question.equals("。") && !question.equals(".")) {
                ask(question);
            }
        }
    }

    private void sendInput() {
        String question = et.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            return;
        }
        et.setText("");
        HideSoftKeyboard.hideSoftKeyboard(activity, et);
        ask(question);
    }

    /**
     * The user's question: shown, then answered by a pending call choice or by the search
     * service.
     */
    private void ask(String question) {
        ChatWithFriendBean me = new ChatWithFriendBean();
        me.setFriendMsg(false);
        me.setType("2");
        me.setUserBean(new UserBean(question));
        add(me);
        tvTip.setText("");
        if (callPhone != null && answerCall(question)) {
            return;
        }
        search(question);
    }

    /**
     * The user's answer after the assistant asked how to reach a person: a message opens the
     * conversation, a call offers the call dialog. Anything else drops the pending person.
     */
    private boolean answerCall(String question) {
        String phone = callPhone;
        String junbanNumber = callJunbanNumber;
        String id = callId;
        callPhone = null;
        if (question.contains("消息")) {
            reply("马上进入发消息页面");
            StartConversationUtils.aiSendMessage(activity, id, junbanNumber, phone);
            return true;
        }
        if (question.contains("视频") || question.contains("语音") || question.contains("电话")) {
            CallPhoneDialog dialog = new CallPhoneDialog(activity, "ai", junbanNumber, id, "0");
            dialog.setTitle(phone.replaceAll(" ", ""));
            dialog.show();
            return true;
        }
        return false;
    }

    private void search(String question) {
        Map<String, Object> params = new HashMap<>();
        params.put("area", SpUtils.get(activity, "city", ""));
        params.put("lng", SpUtils.getString(activity, "lng", ""));
        params.put("lat", SpUtils.getString(activity, "lat", ""));
        params.put("content", question);
        RetrofitManager.sendPostRequestJson(CommonService.INTELLIGENCESEARCH, params, JsonObject.class, new RetrofitManager.AbstractResultHandler<JsonObject>(activity) {
            @Override
            public void onResult(JsonObject result) {
                JsonElement data = result.get("data");
                if (result.has("code") && result.get("code").getAsInt() == 1 && data != null && data.isJsonObject()) {
                    answer(data.getAsJsonObject());
                } else {
                    reply("抱歉，我暂时无法回答这个问题");
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                reply("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Shows one answer of the search service (see the class comment for its kinds).
     */
    private void answer(JsonObject data) {
        Gson gson = new Gson();
        String reType = string(data, "reType");
        String text = string(data, "text");
        ChatWithFriendBean bean = new ChatWithFriendBean();
        bean.setFriendMsg(true);
        bean.setType(reType);
        switch (reType) {
            case "1":
                bean.setSearchPoiBean(gson.fromJson(data.get("list"), new TypeToken<List<SearchPoiBean>>() {
                }.getType()));
                break;
            case "3":
                bean.setMusicBean(new MusicBean(text));
                if (!TextUtils.isEmpty(string(data, "url"))) {
                    startMusic(string(data, "url"), string(data, "name"));
                }
                break;
            case "4":
                bean.setNewsBean(gson.fromJson(data, NewsBean.class));
                break;
            case "5":
                bean.setWeatherBean(gson.fromJson(data, WeatherBean.class));
                break;
            case "6":
            case "7":
                bean.setBaiduSearchBean(gson.fromJson(data, BaiduSearchBean.class));
                break;
            case "8":
                bean.setMoreRequestBean(gson.fromJson(data, MoreRequestBean.class));
                break;
            case "9":
                bean.setSpeachBean(gson.fromJson(data.get("list"), new TypeToken<List<SpeachBean>>() {
                }.getType()));
                break;
            case "1001":
                bean.setRecordsBeans(gson.fromJson(data.get("list"), new TypeToken<List<LiveBeans.DataBean.RecordsBean>>() {
                }.getType()));
                break;
            case "1002":
                bean.setViedeoBeans(gson.fromJson(data, VideoBeans.DataBean.class));
                break;
            case "call":
                CallPhone.callPhone(activity, string(data, "name"), activity, string(data, "callType"));
                bean = null;
                break;
            case "openApp":
                // An app not found is announced by OpenApp itself.
                OpenApp.openApp(activity, string(data, "name"));
                bean = null;
                break;
            default:
                // "2" and any kind this version does not know: the answer's text.
                reply(TextUtils.isEmpty(text) ? "抱歉，我暂时无法回答这个问题" : text);
                return;
        }
        if (bean != null) {
            add(bean);
        }
        if (!TextUtils.isEmpty(text)) {
            ttsUtil.startTts(text);
        }
    }

    private static String string(JsonObject data, String name) {
        JsonElement element = data.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * The assistant's plain answer: shown and read aloud.
     */
    private void reply(String content) {
        ChatWithFriendBean bean = new ChatWithFriendBean();
        bean.setFriendMsg(true);
        bean.setType("2");
        bean.setUserBean(new UserBean(content));
        add(bean);
        if (ttsUtil != null) {
            ttsUtil.startTts(content);
        }
    }

    private void add(ChatWithFriendBean bean) {
        chatList.add(bean);
        adapter.notifyItemInserted(chatList.size() - 1);
        rv.scrollToPosition(chatList.size() - 1);
    }
}
