/*
 * Runs a translation screen where typed or spoken text is posted to a translation endpoint, and
 * each successful result is stored as a history row in the local database. The on-screen list is
 * mostly rebuilt by reloading that table rather than by editing the list in place. Voice input
 * flows from IatUtil callbacks into printResult, which merges the fragments and then translates
 * them. History rows can be read aloud with TextToSpeech, favourited or unfavourited against the
 * server according to their type, deleted, or opened; file rows (type "3") are polled for
 * server-side status each time the screen resumes. Network callbacks and a download thread return
 * to the UI through the handler's what codes 17 to 20, and every request and picker reads the
 * language pair held in four shared string fields.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.CancleBean;
import com.milelix.junbanpt.module.ai.bean.FileBean;
import com.milelix.junbanpt.module.ai.bean.FileComplareBean;
import com.milelix.junbanpt.module.ai.bean.FileResultBean;
import com.milelix.junbanpt.module.ai.bean.FileStateBean;
import com.milelix.junbanpt.module.ai.bean.LanguageListBean;
import com.milelix.junbanpt.module.ai.translate.adapter.LanItemAdapter;
import com.milelix.junbanpt.module.ai.translate.adapter.LanNormalItemAdapter;
import com.milelix.junbanpt.module.ai.translate.adapter.TranslateHistoryAdapter;
import com.milelix.junbanpt.module.ai.utils.SoftKeyBoardListener;
import com.milelix.junbanpt.module.ai.utils.TranslateVoicePopWindow;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.LanNormalBean;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.module.city.CharacterParser;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.HttpDown;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.MaxLengthEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives on this activity instance. translateHistoryBeans is the single list shared with
 * the history adapter, and the four language fields are read by the text, voice, favourite and
 * picker paths alike, so changing one of them affects all of these at once.
 */
public class TranslateMainActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.et)
    MaxLengthEditText et;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_talk)
    ImageView ivTalk;
    @BindView(R.id.ll_talk)
    LinearLayout llTalk;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llHistory)
    LinearLayout llHistoryLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_goole)
    TextView ivGoole;
    /**
     * Set once in initView. Every reload of the history list afterwards goes through its
     * searchTranslateHistoryList, so the database rather than the in-memory list is the source of
     * truth.
     */
    DbController dbController;
    /**
     * Source language display name and code; the default pair is Chinese to English. The name is
     * what tvName shows and what the voice popup is built with, while the code is only stored in
     * history rows. The translation request itself sends just targetCode.
     */
    private String originstr = "中文";
    private String targetStr = "英文";
    /**
     * Kept in step with originstr: the swap button and both picker lists always change the name
     * and the code together, so the two can be treated as one value.
     */
    private String originCode = "zh-CHS";
    private String targetCode = "en";

    /**
     * Comma-joined file keys of every type "3" history row, rebuilt from empty in onResume and on
     * handler code 17 and appended to the batch state URL. For example, file rows with keys k1 and
     * k2 give "k1,k2".
     */
    private String fileresult = "";
    private String targetPath = "";
    private String comPath = "";
    private String sourcePath = "";
    /**
     * Filled by upImage from the response entry that is neither a target nor a comparison image,
     * then posted as fileSize by savePic, so it must be set before savePic builds its request.
     */
    private String filesize="";
    private String content="";
    /**
     * Key of the file job being polled. It is written either from a history row or from a returned
     * activity result, and getTranslationFile reads it both to build the URL and again inside its
     * response callback to find the row to update.
     */
    private String fileKey="";
    /**
     * Server status string from the last getTranslationFile response; only the value "success"
     * leads to an update.
     */
    private String fileStatus="";
    /**
     * Remote target file path from the last successful file-status response; it is copied into the
     * matching history row.
     */
    private String targetFile = "";
    /**
     * Animation of the play icon on the row most recently read aloud. textListening stops the
     * previous one before replacing it, so only one row animates, and TtsProgress starts and stops
     * whichever drawable is current when speech begins or ends.
     */
    AnimationDrawable drawable;
    /**
     * Language picker dialog; item clicks and the close button dismiss it through this field.
     */
    TDialog tDialog;
    /**
     * Built fresh every time voice input starts, before starIat is called, so the recognizer
     * callbacks in setIat and printResult find it already set.
     */
    private TranslateVoicePopWindow voicePopWindow;
    private CharacterParser characterParser;
    private TranslateHistoryAdapter adapter;
    private TextToSpeech mTextToSpeech;
    private boolean isVoice = false;
    /**
     * Shared by reference with TranslateHistoryAdapter, so reloads clear it and refill it in place
     * instead of assigning a new list; a reassignment would leave the adapter drawing the old
     * rows.
     */
    private List<TranslateHistoryBean> translateHistoryBeans = new ArrayList<>();
    /**
     * Recognition fragments keyed by their sn field. The LinkedHashMap keeps insertion order, so
     * fragments are joined in arrival order, and a fragment that arrives again with the same sn
     * replaces its earlier text. It is cleared before each voice session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    TDialog tDialog2;
    TDialog gettDialog;
    private IatUtil iatUtil;
    /**
     * Languages saved as frequently used, loaded from the database when the picker dialog binds.
     */
    List<LanNormalBean> lanNormalBeans = new ArrayList<>();
    /**
     * "1" while the picker edits the source language, otherwise the target. Click listeners read
     * it at click time, so switching tabs inside the open dialog changes what the next pick
     * updates.
     */
    String other = "";
    private LanguageListBean tranLanListBean = null;
    /**
     * Sorted language list, cached after the first successful fetch; getTransList fetches again
     * only while it is null or empty.
     */
    private List<LanguageListBean.DataBean> beans = new ArrayList<>();

    /**
     * Result string of the last HttpDown download, written on the download thread; only "success"
     * leads to handler code 18.
     */
    private String msg = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // History is loaded from the database before the adapter is built, so the first layout
        // already shows the saved rows.
        characterParser = CharacterParser.getInstance();
        dbController = DbController.getInstance(this);
        translateHistoryBeans.clear();
        translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);

        adapter = new TranslateHistoryAdapter(this, translateHistoryBeans);
        rv.setAdapter(adapter);

        adapter.setOnDeleteCallBack(new TranslateHistoryAdapter.DeleteCallBack() {
            @Override
            public void delete(int position) {
                setDelDialog(position);
            }

            // Toggles the favourite state of one row. A row whose state is true is removed on the
            // server by its fileKey; otherwise it is saved according to its type: "1" text, "2"
            // picture, "3" file. Any other type string does nothing.
            @Override
            public void allColect(int position) {
                if (translateHistoryBeans.get(position).getState()) {
                    cancel(translateHistoryBeans.get(position));
                } else {
                    if (translateHistoryBeans.get(position).getType().equals("1")) {
                        saveText(translateHistoryBeans.get(position));
                    } else if (translateHistoryBeans.get(position).getType().equals("2")) {
                        upImage(translateHistoryBeans.get(position));
                    } else if (translateHistoryBeans.get(position).getType().equals("3")) {
                        saveFile(translateHistoryBeans.get(position));
                    }
                }
            }

            // Stops the previous row's animation before taking this row's background as the new
            // one. The cast requires that background to be an AnimationDrawable. submit then
            // flushes any speech in progress, and TtsProgress starts the new animation once speech
            // begins.
            @Override
            public void textListening(int position, ImageView ivText) {
                // 获取背景，即AnimationDrawable对象
                if (drawable!=null){
                    drawable.stop();
                }
                drawable = (AnimationDrawable) ivText.getBackground();
                submit(translateHistoryBeans.get(position).getResult());
            }

            @Override
            public void jumpImageView(int position) {
                // Passes the row's picResult value, which savePic also reads as the target image,
                // to the full-screen image viewer.
                startActivity(new Intent(context, TranslateImageShowActivity.class).putExtra("imageUrl", translateHistoryBeans.get(position).getPicResult()));
            }

            @Override
            public void drawable(int position) {

            }
        });
        adapter.setOnFileCheckCallBack(new TranslateHistoryAdapter.FileCheckCallBack() {
            @Override
            public void downLoadFile(int position, String type) {
                download(translateHistoryBeans.get(position).getTargetFile(), position, type);
            }

            @Override
            public void getTranslationFile(int position) {
                fileKey = translateHistoryBeans.get(position).getFileKey();
                TranslateMainActivity.this.getTranslationFile();
            }
        });
        adapter.setOnTextCallBack(new TranslateHistoryAdapter.TextCallBack() {
            @Override
            public void textOnClick(int position) {
                Intent intent = new Intent(TranslateMainActivity.this, TranslateTextActivity.class);
                intent.putExtra("text", translateHistoryBeans.get(position).getContent());
                intent.putExtra("targetCode", translateHistoryBeans.get(position).getToLanguageCode());
                intent.putExtra("fromCode", translateHistoryBeans.get(position).getFromLanguageCode());
                intent.putExtra("targetStr", translateHistoryBeans.get(position).getToLanguageStr());
                intent.putExtra("fromStr", translateHistoryBeans.get(position).getFromLanguageStr());
                startActivityForResult(intent, 1000);
            }
        });

        setIat();
        initTextToSpeech();

        // While the keyboard is shown, the delete icon appears in its gray form. On hide, the icon
        // is removed and llTalk's bottom margin is reset to 0 so it sits back at the bottom.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ivDel.setVisibility(View.VISIBLE);
                ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del_gray);
            }

            @Override
            public void keyBoardHide(int height) {
                ivDel.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTalk.getLayoutParams();
                layoutParams.bottomMargin = 0;
                llTalk.setLayoutParams(layoutParams);
            }
        });

        // Turning off horizontal scrolling and lifting the line limit lets long input wrap over
        // several lines while the keyboard still offers its search action.
        et.setHorizontallyScrolling(false);
        et.setMaxLines(Integer.MAX_VALUE);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers translation, and whitespace-only text is
                // ignored. Returning false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!et.getText().toString().trim().equals("")) {
                        getTextTrans();
                    }
                }
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change sets the dark icon first; afterTextChanged then picks gray when the
                // trimmed text is empty, so the final icon always follows afterTextChanged.
                ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et.getText().toString().trim().length() > 0) {
                    ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
                } else {
                    ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del_gray);
                }
                // Only warns: each change that leaves more than 5000 trimmed characters, for
                // example 5001, shows the toast again, but the text is neither cut here nor
                // blocked from getTextTrans.
                if (et.getText().toString().trim().length() > 5000) {
                    ToastUtils.showShort(context, "已超最大字符限制");
                }
            }
        });

        // Pull-to-refresh only; load-more is disabled, so the footer is never used for paging.
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload is synchronous, so the refresh can be finished immediately after it
                // instead of waiting for a callback.
                getTextRefresh();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Creates the recognizer once per activity; starIat is only called later from the voice
     * button, after permissions.
     */
    private void setIat() {
        //词语上传源实例化
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onError() {
                // On a recognition error the popup is closed with no result and nothing is
                // translated.
                voicePopWindow.dismiss();
            }
        });
    }

    /**
     * Each fragment is parsed to text and stored under its sn, then the whole map is joined again.
     * For example, sn "1" → "hello" and sn "2" → " world" give "hello world", which is trimmed for
     * display and translation. If the JSON cannot be parsed, sn stays null and such fragments all
     * share the null key; a missing sn gives the key "".
     */
    private void printResult(RecognizerResult result, boolean isLast) {
        String text = JsonParser.parseIatResult(result.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        // The full text is rebuilt from every stored fragment on each callback, so a corrected
        // fragment replaces its old wording in the displayed result.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // A result made only of a full stop, in either the Chinese or the Latin form, is not
        // shown or translated. The popup is still dismissed on the last fragment.
        if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // An empty merged result updates nothing and translates nothing; only the closing step
            // for the last fragment still applies.
            if (!TextUtils.isEmpty(resultBuffer.toString())) {
                voicePopWindow.setContent(resultBuffer.toString().trim());
                if (isLast) {
                    // The one-second delay keeps the final text visible before the popup closes.
                    // The runnable goes to the looper of the thread that delivered this result.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            voicePopWindow.dismiss();
                            // Sends the merged speech text through the overload instead of reading
                            // the input field.
                            getTextTrans(resultBuffer.toString().trim());
                        }
                    }, 1000);
                }
            }
        }
        // Null-checked because it runs on every last fragment, including those whose text was
        // filtered out or empty and never shown.
        if (isLast) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (voicePopWindow != null) {
                        voicePopWindow.dismiss();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Re-attaching the same adapter makes the RecyclerView rebind every row from the refilled
     * list.
     */
    private void getTextRefresh(){
        translateHistoryBeans.clear();
        translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
        rv.setAdapter(adapter);
    }

    /**
     * Posts the input field's text together with targetCode. On code 1 the result is saved as a
     * new history row and the list is redrawn; on code 0 the server message is shown; any other
     * code is ignored.
     */
    private void getTextTrans() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", et.getText().toString());
        params.put("targetLange", targetCode);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, params, TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(this) {
            @Override
            public void onResult(TextTranslateBean bean) {
                if (bean.getCode() == 1) {
                    TranslateHistoryBean translateHistoryBean = new TranslateHistoryBean();
                    translateHistoryBean.setContent(et.getText().toString());
                    // A null id marks the row as new and leaves the id to be assigned on insert.
                    translateHistoryBean.set_id(null);
                    translateHistoryBean.setResult(bean.getData().getTransRes());
                    translateHistoryBean.setType("1");
                    // A new row always starts as not favourited; only the save calls set state to
                    // true.
                    translateHistoryBean.setState(false);
                    // Both toLanguage and toLanguageCode receive the code, and the same holds for
                    // the source. The *Str fields keep the display names that
                    // TranslateTextActivity receives later.
                    translateHistoryBean.setToLanguage(targetCode);
                    translateHistoryBean.setFromLanguage(originCode);
                    translateHistoryBean.setToLanguageCode(targetCode);
                    translateHistoryBean.setFromLanguageCode(originCode);
                    translateHistoryBean.setToLanguageStr(targetStr);
                    translateHistoryBean.setFromLanguageStr(originstr);
                    Date date = new Date();
                    // HH is the 24-hour clock, so a 14:05:09 translation is stored as
                    // "…:14:05:09". The timestamp is kept in the fileResult field of the history row.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss");
                    translateHistoryBean.setFileResult(sdf.format(date));
                    // The row is inserted first and the list is then reloaded from the database,
                    // so its position and order come from searchTranslateHistoryList rather than
                    // from this code.
                    dbController.insertTranslateHistory(translateHistoryBean);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                    // 400 is a raw pixel height for the list container while history exists.
                    // MATCH_PARENT elsewhere is used when history is empty.
                    layoutParams.height = 400;
                    ll.setLayoutParams(layoutParams);
                    translateHistoryBeans.clear();
                    translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                    adapter.notifyDataSetChanged();
                    // Jumps to the first row, then empties the field and hides the keyboard so the
                    // next entry starts clean.
                    rv.scrollToPosition(0);
                    et.setText("");
                    HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
                } else if (bean.getCode() == 0) {
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Used for recognized speech. It sends the given text instead of the input field, but still
     * clears the field on success.
     */
    private void getTextTrans(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", text);
        params.put("targetLange", targetCode);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, params, TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(this) {
            @Override
            public void onResult(TextTranslateBean bean) {
                if (bean.getCode() == 1) {
                    TranslateHistoryBean translateHistoryBean = new TranslateHistoryBean();
                    // Stores the spoken text as the row content. The rest of the row is built
                    // exactly as in the no-argument version.
                    translateHistoryBean.setContent(text);
                    translateHistoryBean.set_id(null);
                    translateHistoryBean.setResult(bean.getData().getTransRes());
                    translateHistoryBean.setType("1");
                    translateHistoryBean.setState(false);
                    translateHistoryBean.setToLanguage(targetCode);
                    translateHistoryBean.setFromLanguage(originCode);
                    translateHistoryBean.setToLanguageCode(targetCode);
                    translateHistoryBean.setFromLanguageCode(originCode);
                    translateHistoryBean.setToLanguageStr(targetStr);
                    translateHistoryBean.setFromLanguageStr(originstr);
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss");
                    translateHistoryBean.setFileResult(sdf.format(date));
                    dbController.insertTranslateHistory(translateHistoryBean);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                    layoutParams.height = 400;
                    ll.setLayoutParams(layoutParams);
                    translateHistoryBeans.clear();
                    translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                    adapter.notifyDataSetChanged();
                    rv.scrollToPosition(0);
                    et.setText("");
                    HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
                } else if (bean.getCode() == 0) {
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void initLoad() {
        // With no history, message 20 makes ll fill its parent. Going through the handler runs
        // that resize after the current message is handled.
        if (translateHistoryBeans.size()==0){
            Message message = Message.obtain();
            message.what = 20;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed from empty on each resume. For example, rows of types "1", "3" (key k1) and
        // "3" (key k2) give "k1,k2" and a status request; with no file rows the list is only
        // reloaded.
        fileresult="";
        if (translateHistoryBeans.size()!=0){
            for (TranslateHistoryBean translateHistoryBean : translateHistoryBeans) {
                if (translateHistoryBean.getType().equals("3")){
                    if (TextUtils.isEmpty(fileresult)){
                        fileresult = translateHistoryBean.getFileKey();
                    }else {
                        fileresult = fileresult + "," + translateHistoryBean.getFileKey();
                    }
                }
            }
            if (!TextUtils.isEmpty(fileresult)){
                // updateFileStatus redraws only after a code 1 response, so if the request fails
                // the list keeps its current rows until the next reload.
                updateFileStatus();
            }else {
                setAdapter();
            }
        }else {
            setAdapter();
        }
        Log.d("TranslateMainActivity", "translateHistoryBeans.size==================================" + translateHistoryBeans.size());
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there. That makes it the route by which the download thread reaches the
     * views.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Same key collection as in onResume, but when no file rows remain nothing is
                // redrawn here.
                case 17://获取文件翻译状态成功
                    fileresult = "";
                    if (translateHistoryBeans.size()!=0){
                        for (TranslateHistoryBean translateHistoryBean : translateHistoryBeans) {
                            if (translateHistoryBean.getType().equals("3")){
                                if (TextUtils.isEmpty(fileresult)){
                                    fileresult = translateHistoryBean.getFileKey();
                                }else {
                                    fileresult = fileresult + "," + translateHistoryBean.getFileKey();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(fileresult)){
                            updateFileStatus();
                        }
                    }
                    break;
                case 18://下载成功
                    // Acts only while the loading dialog started by download is still showing.
                    if (isShow()) {
                        dissDialog();
                        String filePath = translateHistoryBeans.get(msg.arg1).getTargetFile();
                        // Rebuilds the local file name with the same rule download uses: the last
                        // two path segments joined with no separator. For example,
                        // ".../files/abc/report.docx" gives "abcreport.docx".
                        String s = filePath.split("/")[filePath.split("/").length - 2] + filePath.split("/")[filePath.split("/").length - 1];
                        // obj is the type string handed to download. arg1 is the row position at
                        // the moment the download started, which is used to read the row again
                        // here.
                        if (msg.obj.toString().equals("1")) {
                            Intent intent = new Intent(TranslateMainActivity.this, FileResultActivity.class);
                            intent.putExtra("filePath", translateHistoryBeans.get(msg.arg1).getSourceFile());
                            // targetFile points at the copy just downloaded into the app's files
                            // directory; filePath and sourceFile both carry the row's remote
                            // source path.
                            intent.putExtra("targetFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + s);
                            intent.putExtra("isCollectTranslate", translateHistoryBeans.get(msg.arg1).getState());
                            intent.putExtra("sourceFile", translateHistoryBeans.get(msg.arg1).getSourceFile());
                            intent.putExtra("fileKey", translateHistoryBeans.get(msg.arg1).getFileKey());
                            // Request code 1 is shared with the file-translate screen, so a result
                            // code of 2 from any of these screens starts status polling in
                            // onActivityResult.
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(TranslateMainActivity.this, FileResult2Activity.class);
                            intent.putExtra("filePath", translateHistoryBeans.get(msg.arg1).getSourceFile());
                            intent.putExtra("targetFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + s);
                            intent.putExtra("isCollectTranslate", translateHistoryBeans.get(msg.arg1).getState());
                            intent.putExtra("sourceFile", translateHistoryBeans.get(msg.arg1).getSourceFile());
                            intent.putExtra("fileKey", translateHistoryBeans.get(msg.arg1).getFileKey());
                            startActivityForResult(intent, 1);
                        }
                    }
                    break;
                // A failed download only hides the loading dialog; no message is shown.
                case 19://下载失败
                    dissDialog();
                    break;
                // Empty history: ll is stretched back to fill its parent.
                case 20://为空
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    ll.setLayoutParams(layoutParams);
                    break;
            }
        }
    };

    /**
     * Asks for the state of every file in fileresult in one request. conduct, fail and success
     * become the stored display statuses; any other status leaves the row's status as it was, but
     * the row is still written back.
     */
    private void updateFileStatus() {
        RetrofitManager.sendGetRequest(CommonService.getBatchTranslationState + fileresult, FileStateBean.class, new RetrofitManager.AbstractResultHandler<FileStateBean>(this) {
            @Override
            public void onResult(FileStateBean bean) {
                if (bean.getCode()==1){
                    for (FileStateBean.DataBean datum : bean.getData()) {
                        // Each returned id is looked up as a file key, so the ids in the response
                        // are expected to match the keys sent.
                        TranslateHistoryBean translateHistoryBean = dbController.searchTranslateBanFile(datum.getId());
                        if (datum.getStatus().equals("conduct")){
                            translateHistoryBean.setFileStatus("翻译中");
                        }else if (datum.getStatus().equals("fail")){
                            translateHistoryBean.setFileStatus("翻译失败");
                        }else if (datum.getStatus().equals("success")){
                            translateHistoryBean.setFileStatus("翻译成功");
                        }
                        dbController.updateTranslateBan(translateHistoryBean);
                    }
                    // Redraws once, after all rows are updated; a response code other than 1
                    // leaves both the database and the list untouched.
                    setAdapter();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Reloads from the database and hands the same list to the adapter. Here ll only grows to 400
     * when rows exist; shrinking back to MATCH_PARENT is done by handler code 20 and by the two
     * delete dialogs.
     */
    private void setAdapter() {
        translateHistoryBeans.clear();
        translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
        adapter.setTypeList(translateHistoryBeans);
        adapter.myNotifyDataSetChange();
        if (translateHistoryBeans.size()>0){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.height = 400;
            ll.setLayoutParams(layoutParams);
        }
    }

    /**
     * Empty text shows a toast and stops there. Speech already playing is stopped, and QUEUE_FLUSH
     * then drops anything still queued, so only the newest row is heard.
     */
    private void submit(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
            mTextToSpeech.stop();
        }
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
    }

    /**
     * Engine setup is asynchronous: the Chinese locale is applied only once onInit reports
     * SUCCESS, while pitch (1.2, a little above the normal 1.0), rate (1.0) and the progress
     * listener are set right after construction.
     */
    private void initTextToSpeech() {

        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        mTextToSpeech.setPitch(1.2f);
        mTextToSpeech.setSpeechRate(1.00f);
        mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());
    }

    /**
     * Clear-all confirmation. With outside taps disabled, it only closes through its buttons. OK
     * deletes every row, clears the list in place and stretches ll to fill its parent.
     */
    private void setDialog() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                                dbController.deleteAllTranslate();
                                translateHistoryBeans.clear();
                                adapter.notifyDataSetChanged();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                ll.setLayoutParams(layoutParams);
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * The position is captured when the dialog opens, and OK deletes the row found at that
     * position by its _id. The list is then reloaded, and ll returns to MATCH_PARENT once nothing
     * is left.
     */
    private void setDelDialog(int positon) {
        gettDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认删除吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gettDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gettDialog.dismiss();
                                dbController.deleteTranslate(translateHistoryBeans.get(positon).get_id());
                                translateHistoryBeans.clear();
                                translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                                adapter.setTypeList(translateHistoryBeans);
                                adapter.notifyDataSetChanged();
                                ToastUtils.show(TranslateMainActivity.this,"删除成功");
                                if (translateHistoryBeans.size()==0){
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                                    ll.setLayoutParams(layoutParams);
                                }
                            }
                        });
                    }
                })
                .create();
        gettDialog.show();
    }

    @OnClick({R.id.tv_name, R.id.iv_change, R.id.iv_talk, R.id.iv_del, R.id.tv_word, R.id.tv_clear, R.id.iv_photo, R.id.ll_photo, R.id.ll_word, R.id.tv_photo, R.id.iv_back, R.id.iv_goole})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                // isFastClick keeps a quick double tap from opening two pickers; "1" makes the
                // picker edit the source language.
                if (Utils.isFastClick()) {
                    getTransList("1");
                }
                break;
            // Swaps name and code together through temporaries. For example, Chinese/zh-CHS →
            // English/en becomes English/en → Chinese/zh-CHS, and both labels are refreshed.
            case R.id.iv_change://文字互换
                String temp = originstr;
                String temp1 = originCode;
                originCode = targetCode;
                originstr = targetStr;
                targetStr = temp;
                targetCode = temp1;
                tvName.setText(originstr);
                tvWord.setText(targetStr);
                break;
            case R.id.iv_talk://语音输入
                // Any speech still playing is stopped before recording begins.
                if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
                // permissionBefore either calls apply, which first requests RECORD_AUDIO, or ok,
                // which starts straight away. Both paths hide the keyboard, build a new popup with
                // the current source name, clear old fragments and start recognition, in that
                // order.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO)
                                , new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
                                        voicePopWindow = new TranslateVoicePopWindow(TranslateMainActivity.this, R.layout.activity_arround_bus, tvName.getText().toString());
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(TranslateMainActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
                        voicePopWindow = new TranslateVoicePopWindow(TranslateMainActivity.this, R.layout.activity_arround_bus, tvName.getText().toString());
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.iv_del://清空文字
                et.setText("");
                break;
            case R.id.tv_word://文字翻译选择语种
                if (Utils.isFastClick()) {
                    // "2" makes the picker edit the target language.
                    getTransList("2");
                }
                break;
            case R.id.tv_clear:
                setDialog();
                break;
            // Three views share this path, guarded by isDoubleClick. From Android 11 (API level
            // 30) all-files access is checked first; without it, this tap only calls
            // RequestPermission.request and the picture screen is not opened.
            case R.id.iv_photo://图片翻译
            case R.id.ll_photo:
            case R.id.tv_photo:
                if (!isDoubleClick()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //先判断有没有权限
                        if (!Environment.isExternalStorageManager()) {
                            RequestPermission.request(TranslateMainActivity.this);
                        }else {
                            CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                                @Override
                                public void apply() {
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA)
                                            , new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    CommonUtil.dissmissDialog();
                                                    startActivity(new Intent(TranslateMainActivity.this, TranslatePicActivity.class));
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    CommonUtil.refusePermission(TranslateMainActivity.this, refusedPermissions, "4");
                                                }
                                            });
                                }

                                @Override
                                public void ok() {
                                    startActivity(new Intent(TranslateMainActivity.this, TranslatePicActivity.class));
                                }
                            });
                        }
                    } else {
                        // Below Android 11, the same permission flow for storage and camera runs
                        // directly before the picture screen opens.
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA)
                                        , new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                startActivity(new Intent(TranslateMainActivity.this, TranslatePicActivity.class));
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(TranslateMainActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                startActivity(new Intent(TranslateMainActivity.this, TranslatePicActivity.class));
                            }
                        });
                    }
                }

                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_word://文件翻译
                // Started with request code 1 so that a returned file key (result code 2) is
                // polled straight away.
                Intent intent1=new Intent(this,FileTranslateActivity.class);
                startActivityForResult(intent1,1);
                break;
            case R.id.iv_goole://收藏
                startActivity(new Intent(this,CollectTranslateActivity.class));
                break;
        }
    }


    /**
     * Utterance progress callbacks are not delivered on the UI thread, so the animation is
     * switched through runOnUiThread. The drawable is read at callback time, so it belongs to
     * whichever row was tapped last.
     */
    class TtsProgress extends UtteranceProgressListener {

        @Override
        public void onStart(String utteranceId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        drawable.start();
                    }
                }
            });
        }

        @Override
        public void onDone(String utteranceId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        drawable.stop();
                    }
                }
            });
        }

        @Override
        public void onError(String utteranceId) {

        }
    }

    /**
     * Unfavourites one row by sending its fileKey, which the save calls set to the id they got
     * back, as a one-element ids list. Only a code 1 response marks the row as not favourited,
     * saves it and reloads the list; other responses change nothing.
     */
    private void cancel(TranslateHistoryBean bean) {
        Map<String, Object> params = new HashMap<>();
        List<String> idList = new ArrayList<>();
        idList.add(bean.getFileKey());
        params.put("ids", idList);
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, params, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
            @Override
            public void onResult(CancleBean bean1) {
                if (bean1.getCode() == 1) {
                    bean.setState(false);
                    dbController.updateTranslateBan(bean);
                    translateHistoryBeans.clear();
                    translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                    adapter.notifyDataSetChanged();
                    ToastUtils.show(context,"取消收藏");
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Uploads the row's local picture as multipart field "files" with height and width both "200".
     * Response entries are told apart by name: "target" sets targetPath, "Comparison" sets
     * comPath, and any other entry sets filesize and sourcePath.
     */
    private void upImage(TranslateHistoryBean bean) {
        showDialog();
        File file = new File(bean.getPicContent());
        List<File> list=new ArrayList<>();
        list.add(file);
        Map<String, RequestBody> params = new HashMap<>();
        // Width reuses this body while height gets its own, so both fields carry the same "200".
        RequestBody height = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
        params.put("height", RequestBody.create(MediaType.parse("multipart/form-data"), "200"));
        params.put("width", height);
        RetrofitManager.postStreamWithParams(CommonService.compressImageList, list, "files", params, FileComplareBean.class, new RetrofitManager.AbstractResultHandler<FileComplareBean>(this) {
            @Override
            public void onResult(FileComplareBean imageBean) {
                if (imageBean.getCode() == 1) {
                    for (FileComplareBean.DataBean datum : imageBean.getData()) {
                        if (datum.getSourceImage().getName().contains("target")) {
                            targetPath = datum.getSourceImage().getPath();
                        } else if (datum.getSourceImage().getName().contains("Comparison")) {
                            comPath = datum.getSourceImage().getPath();
                        } else{
                            filesize=datum.getCompressImage().getFileSize()+"";
                            sourcePath=datum.getCompressImage().getPath()+"";
                        }
                    }
                    // The thumbnail and source paths given to savePic come from the first response
                    // entry, while fileSize comes from the loop above.
                    savePic(bean, imageBean.getData().get(0).getCompressImage().getPath(), imageBean.getData().get(0).getSourceImage().getPath());
                } else {
                    dissDialog();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            // Upload failure hides the dialog and asks the user to retry.
            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
            }
        });
    }

    /**
     * Posts the favourite for a picture row. Stored picture URLs have every occurrence of
     * BaseUtil.IMAGE_FRONT removed before sending. Any exception while building the request, such
     * as a null picture field, is caught and the dialog is hidden.
     */
    private void savePic(TranslateHistoryBean translateHistoryBean, String soucePic, String sourceImage) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("comparisonImage", translateHistoryBean.getPicGeoge().replace(BaseUtil.IMAGE_FRONT,""));
            params.put("comparisonThumbnailImage", translateHistoryBean.getPicGeoge1().replace(BaseUtil.IMAGE_FRONT,""));
            params.put("fileSize", filesize);
            params.put("fromLanguage", translateHistoryBean.getFromLanguage());
            params.put("sourceImage", sourceImage);
            params.put("sourceThumbnailImage",soucePic);
            params.put("targetImage", translateHistoryBean.getPicResult().replace(BaseUtil.IMAGE_FRONT,""));
            params.put("targetThumbnailImage", translateHistoryBean.getPicResult1().replace(BaseUtil.IMAGE_FRONT,""));
            params.put("toLanguage", translateHistoryBean.getToLanguage());
            RetrofitManager.sendPostRequestJson(CommonService.savePicLan, params, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
                @Override
                public void onResult(FileBean bean) {
                    // The dialog is hidden before the code check, so both outcomes close it.
                    dissDialog();
                    if (bean.getCode() == 1) {
                        // Success marks the row as favourited and keeps the returned id in
                        // fileKey, which cancel later sends to unfavourite it.
                        translateHistoryBean.setState(true);
                        translateHistoryBean.setFileKey(bean.getData());
                        dbController.updateTranslateBan(translateHistoryBean);
                        translateHistoryBeans.clear();
                        translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                        adapter.notifyDataSetChanged();
                        ToastUtils.show(context,"收藏成功，在收藏夹中查看");
                    }else {
                        ToastUtils.show(context,bean.getMsg());
                    }
                }

                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onAfterFailure() {
                    dissDialog();
                    ToastUtils.show(context,"网络延迟请稍后");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dissDialog();
        }
    }

    /**
     * Posts a text row's source and translated words with both language codes. On code 1 the row
     * is marked favourited with the returned id; otherwise the server message is shown.
     */
    private void saveText(TranslateHistoryBean translateHistoryBean) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("fromLanguage", translateHistoryBean.getFromLanguage());
        params.put("sourceWord", translateHistoryBean.getContent());
        params.put("targetWord", translateHistoryBean.getResult());
        params.put("toLanguage", translateHistoryBean.getToLanguage());
        RetrofitManager.sendPostRequestJson(CommonService.saveTextLan, params, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
            @Override
            public void onResult(FileBean bean1) {
                if (bean1.getCode() == 1) {
                    dissDialog();
                    translateHistoryBean.setState(true);
                    translateHistoryBean.setFileKey(bean1.getData());
                    dbController.updateTranslateBan(translateHistoryBean);
                    translateHistoryBeans.clear();
                    translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                    adapter.notifyDataSetChanged();
                    ToastUtils.show(context,"收藏成功，在收藏夹中查看");
                }else {
                    dissDialog();
                    ToastUtils.showShort(context,bean1.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.showShort(context,"网络延迟请稍后");
            }
        });
    }

    /**
     * Posts a file row's stored metadata, with its current fileKey sent as key. On success fileKey
     * is replaced by the returned favourite id.
     */
    private void saveFile(TranslateHistoryBean translateHistoryBean) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("fileSize", translateHistoryBean.getFileSize());
        params.put("fromLanguage", translateHistoryBean.getFromLanguage());
        params.put("key", translateHistoryBean.getFileKey());
        params.put("showType", translateHistoryBean.getShowType());
        params.put("sourceFile", translateHistoryBean.getSourceFile());
        params.put("sourceFileTitle", translateHistoryBean.getSourceFileTitle());
        params.put("sourceFileType", translateHistoryBean.getSourceFileType());
        params.put("targetFile", translateHistoryBean.getTargetFile());
        params.put("targetFileTitle", translateHistoryBean.getTargetFileTitle());
        params.put("targetFileType", translateHistoryBean.getTargetFileType());
        params.put("toLanguage", translateHistoryBean.getToLanguage());
        RetrofitManager.sendPostRequestJson(CommonService.saveFileLan, params, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
            @Override
            public void onResult(FileBean bean1) {
                dissDialog();
                if (bean1.getCode() == 1) {
                    translateHistoryBean.setState(true);
                    translateHistoryBean.setFileKey(bean1.getData());
                    dbController.updateTranslateBan(translateHistoryBean);
                    translateHistoryBeans.clear();
                    translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
                    adapter.notifyDataSetChanged();
                    ToastUtils.show(context,"收藏成功，在收藏夹中查看");
                }else {
                    ToastUtils.show(context,bean1.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.show(context,"网络延迟请稍后");
            }
        });
    }

    /**
     * Builds new beans holding only code and name, plus a sort letter taken from the first letter
     * of the name's pinyin. For example, pinyin "yingyu" gives "Y", and pinyin starting with a
     * non-letter such as "3" gives "#".
     */
    private List<LanguageListBean.DataBean> filledData(List<LanguageListBean.DataBean> date) {
        List<LanguageListBean.DataBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            LanguageListBean.DataBean beans1 = new LanguageListBean.DataBean();
            beans1.setCode(date.get(i).getCode());
            beans1.setLan(date.get(i).getLan());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getLan());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                beans1.setSortLetters(sortString.toUpperCase());
            } else {
                beans1.setSortLetters("#");

            }
            mSortList.add(beans1);
        }
        return mSortList;

    }

    /**
     * The dialog height is the screen height minus twice rl's natural height. For example, a 2000
     * px screen and a 300 px rl give 1400 px. Measuring with UNSPECIFIED yields rl's unconstrained
     * size.
     */
    private void showPopLan(List<LanguageListBean.DataBean> lans, String type) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rl.measure(makeMeasureSpec, makeMeasureSpec2);
        int measuredHeight = rl.getMeasuredHeight();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int y = point.y;
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_translate_lanlauge)
                .setGravity(Gravity.BOTTOM)
                .setHeight(y - measuredHeight - measuredHeight)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The tab chosen by the caller is set on bind; the tab listeners below can
                        // change it while the dialog is open.
                        other = type;
                        RecyclerView lv = viewHolder.getView(R.id.lv);
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        LinearLayout llNormal = viewHolder.getView(R.id.ll_normal);
                        LinearLayout llTarget = viewHolder.getView(R.id.ll_target);
                        LinearLayout llOrigin = viewHolder.getView(R.id.ll_origin);
                        TextView tvText = viewHolder.getView(R.id.tv_text);
                        TextView tvPic = viewHolder.getView(R.id.tv_pic);
                        lv.setLayoutManager(new LinearLayoutManager(TranslateMainActivity.this));
                        rv.setLayoutManager(new LinearLayoutManager(TranslateMainActivity.this));
                        // On the first ever open, the frequently-used list is seeded with the
                        // current source and target, so it is never empty.
                        if (dbController.searchLanNormal().size() == 0) {
                            dbController.insertLanNormalBan(new LanNormalBean(null, originstr, originCode, false));
                            dbController.insertLanNormalBan(new LanNormalBean(null, targetStr, targetCode, false));
                            lanNormalBeans = dbController.searchLanNormal();
                        } else {
                            lanNormalBeans = DbController.getInstance(TranslateMainActivity.this).searchLanNormal();
                        }
                        LanNormalItemAdapter lanNormalItemAdapter = new LanNormalItemAdapter(R.layout.rv_item_langugle_normal, lanNormalBeans);
                        rv.setAdapter(lanNormalItemAdapter);
                        lanNormalItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A pick from the frequently-used list updates the source or the
                                // target according to other, then closes the dialog.
                                if (other.equals("1")) {
                                    for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                        lanNormalBean.setIsCheck(false);
                                        if (lanNormalBean.getName().equals(originstr)) {
                                            lanNormalBean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    originstr = lanNormalBeans.get(position).getName();
                                    originCode = lanNormalBeans.get(position).getCode();
                                    tvName.setText(originstr);
                                } else {
                                    for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                        lanNormalBean.setIsCheck(false);
                                        if (lanNormalBean.getName().equals(targetStr)) {
                                            lanNormalBean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    targetStr = lanNormalBeans.get(position).getName();
                                    targetCode = lanNormalBeans.get(position).getCode();
                                    tvWord.setText(targetStr);
                                }
                                tDialog.dismiss();
                            }
                        });

                        // The full list shows the cached sorted beans. A pick there also adds that
                        // language to the frequently-used table so it appears in the short list
                        // next time.
                        LanItemAdapter lanItemAdapter = new LanItemAdapter(R.layout.rv_item_langugle, beans);
                        lv.setAdapter(lanItemAdapter);
                        lanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (other.equals("1")) {
                                    originstr = beans.get(position).getLan();
                                    originCode = beans.get(position).getCode();
                                    tvName.setText(originstr);
                                } else {
                                    targetStr = beans.get(position).getLan();
                                    targetCode = beans.get(position).getCode();
                                    tvWord.setText(targetStr);
                                }
                                dbController.insertLanNormalBan(new LanNormalBean(null, beans.get(position).getLan(), beans.get(position).getCode(), false));
                                tDialog.dismiss();
                            }
                        });
                        // Switches to editing the target: the tab colours flip, and the check mark
                        // moves to the current target name.
                        llTarget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                other = "2";
                                tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
                                tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
                                llTarget.setBackgroundResource(R.mipmap.bg_translate_blue);
                                llOrigin.setBackgroundResource(R.mipmap.bg_translate_white);
                                for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                    lanNormalBean.setIsCheck(false);
                                    if (lanNormalBean.getName().equals(targetStr)) {
                                        lanNormalBean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Switches to editing the source, the mirror of the target tab.
                        llOrigin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                other = "1";
                                tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
                                tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
                                llOrigin.setBackgroundResource(R.mipmap.bg_translate_blue);
                                llTarget.setBackgroundResource(R.mipmap.bg_translate_white);
                                for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                    lanNormalBean.setIsCheck(false);
                                    if (lanNormalBean.getName().equals(originstr)) {
                                        lanNormalBean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Initial tab styling and check mark, taken from the type the dialog was
                        // opened with.
                        if (other.equals("1")) {
                            tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
                            tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
                            llOrigin.setBackgroundResource(R.mipmap.bg_translate_blue);
                            llTarget.setBackgroundResource(R.mipmap.bg_translate_white);
                            for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                lanNormalBean.setIsCheck(false);
                                if (lanNormalBean.getName().equals(originstr)) {
                                    lanNormalBean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        } else {
                            tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
                            tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
                            llTarget.setBackgroundResource(R.mipmap.bg_translate_blue);
                            llOrigin.setBackgroundResource(R.mipmap.bg_translate_white);
                            for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                lanNormalBean.setIsCheck(false);
                                if (lanNormalBean.getName().equals(targetStr)) {
                                    lanNormalBean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        }
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The language list is fetched only while no cached list exists, with "/1" appended to the
     * path. A code 1 response is converted, sorted with PinyinLanComparator and cached; other
     * codes show nothing, and failures show a toast.
     */
    private void getTransList(String type) {
        if (beans == null || beans.size() == 0) {
            RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/1", LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(context) {
                @Override
                public void onResult(LanguageListBean transLanBean) {
                    if (transLanBean.getCode() == 1) {
                        tranLanListBean = transLanBean;
                        beans = filledData(transLanBean.getData());
                        PinyinLanComparator pinyinComparator = new PinyinLanComparator();
                        Collections.sort(beans, pinyinComparator);
                        showPopLan(beans, type);
                    }
                }

                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onAfterFailure() {
                    ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
                }
            });
        } else {
            showPopLan(beans, type);
        }
    }

    /**
     * Polls one file job by fileKey. Only "success" copies the remote target path into the
     * matching row and posts code 17, which then refreshes every file status and redraws. Other
     * statuses change nothing, and a response code other than 1 shows the server message.
     */
    private void getTranslationFile() {
        RetrofitManager.sendGetRequest(CommonService.getTranslationFile+"?key=" + fileKey, FileResultBean.class, new RetrofitManager.AbstractResultHandler<FileResultBean>(context) {
            @Override
            public void onResult(FileResultBean fileResultBean) {
                if (fileResultBean.getCode() == 1) {
                    fileStatus = fileResultBean.getData().getStatus();
                    if (fileStatus.equals("success")) {
                        targetFile = fileResultBean.getData().getTargetFile();
                        TranslateHistoryBean translateHistoryBean1 = dbController.searchTranslateBanFile(fileKey);
                        translateHistoryBean1.setTargetFile(targetFile);
                        dbController.updateTranslateBan(translateHistoryBean1);
                        Message message = Message.obtain();
                        message.what = 17;
                        handler.sendMessage(message);
                    }
                } else {
                    ToastUtils.showShort(getApplicationContext(), fileResultBean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private HttpDown http;
    /**
     * Runs the download on a new thread, saving into the app's files directory under the last two
     * URL path segments joined together. The outcome is posted to the handler, which needs the
     * position and type for code 18.
     */
    public void download(String urlStr,int positon,String type) {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                http=new HttpDown();
                String path =getApplicationContext().getFilesDir().getAbsolutePath();
                String name=urlStr.split("/")[urlStr.split("/").length-2]+urlStr.split("/")[urlStr.split("/").length-1];
                msg=http.download(urlStr, path, name);
                Message message=Message.obtain();
                if (msg.equals("success")){
                    message.what=18;
                    message.arg1=positon;
                    message.obj=type;
                }else{
                    message.what=19;
                }
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Request 1 with result 2 carries a file key to poll; request 1000 with result 2000 only
     * reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==2){
            fileKey=data.getStringExtra("fileKey");
            getTranslationFile();
        }
        if (requestCode==1000&&resultCode==2000){
            setAdapter();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech is cut off whenever the screen stops being visible.
        mTextToSpeech.stop();
    }

    /**
     * The engine is stopped and shut down, then the field is nulled before the base class finishes
     * destruction.
     */
    @Override
    protected void onDestroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_main;
    }
}
