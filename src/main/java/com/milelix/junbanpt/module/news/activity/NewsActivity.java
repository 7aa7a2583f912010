/*
 * Shows a news article fetched by the id from the launching intent, lists its content blocks and
 * plays its first video. It reads the article aloud in one of two ways: Chinese audio clips queued
 * through MediaPlay, or an English translation spoken by the platform TextToSpeech engine.
 * getContact fills contactList and contact from type "1" blocks. The Chinese path plays
 * contactList, while the English path posts contact for translation and keeps the result in
 * contactEn for later resumes. The type flag tracks whether the controls show pause, and
 * mediaPlayerStatus from the MediaPlay callback decides which player calls apply.
 */
package com.milelix.junbanpt.module.news.activity;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.TranslateBean;
import com.milelix.junbanpt.module.news.adapter.NewsAdapter1;
import com.milelix.junbanpt.module.news.bean.NewsBean;
import com.milelix.junbanpt.module.news.utils.MediaPlay;
import com.milelix.junbanpt.module.news.utils.MediaPlayCallBack;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.module.news.utils.XLinearLayoutManager;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own TextToSpeech init listener and as the status callback passed to MediaPlay.
 */
public class NewsActivity extends BaseActivity implements TextToSpeech.OnInitListener, MediaPlayCallBack {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvRightNameImg)
    LinearLayout tvRightNameImg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivRightLogo)
    ImageView ivRightLogo;
    @BindView(R.id.tvRightName)
    TextView tvRightName;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvLaiyuan)
    TextView tvLaiyuan;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivZhong)
    ImageView ivZhong;
    @BindView(R.id.ivYing)
    ImageView ivYing;
    @BindView(R.id.llChina)
    LinearLayout llChina;
    @BindView(R.id.llEnglish)
    LinearLayout llEnglish;
    @BindView(R.id.ivClose)
    LinearLayout ivClose;
    @BindView(R.id.jz)
    MyJzvdStd jz;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    @BindView(R.id.llPlay)
    LinearLayout llPlay;
    @BindView(R.id.newsDetailContentLL)
    LinearLayout newsDetailContentLL;
    /**
     * Only read in onResume, where a visible dialog makes the controls reset to the play state.
     */
    TDialog tDialog;
    private String rightType = "";

    private NewsAdapter1 newsAdapter1;

    /**
     * Concatenated text of every type "1" block, sent as the source text for English translation;
     * each successful load appends to it without clearing it.
     */
    private String contact = "";
    /**
     * Last non-empty translation, spoken again from its start when playback resumes in English.
     */
    private String contactEn = "";
    /**
     * Audio URLs of the type "1" blocks in list order, always played as a queue starting at index
     * 0.
     */
    private ArrayList<String> contactList = new ArrayList<>();

    /**
     * True while the controls show "暂停"; isPause flips it and picks pause or resume from it.
     */
    private boolean type = true;

    private List<NewsBean.Data.ContentInfoList> dataList = new ArrayList<>();
    private List<NewsBean.Data.VideoInfos> videoInfos = new ArrayList<>();

    /**
     * Latest status from mediaPlayCallBack, -1 before the first one. A status of 3 hides the
     * playback bar, isPause pauses only on 0 or 4, and close stops on 0, 1, 2 or 4.
     */
    private int mediaPlayerStatus = -1;
    //是否是播放英文
    private boolean isEn = false;


    @Override
    public void initView() {
        initTextToSpeech();
        // An empty listener still makes the view clickable, so taps on the content area are
        // consumed there rather than passed on.
        newsDetailContentLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initLoad() {
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter holds dataList itself, so getContact refills that list and then calls
        // notifyDataSetChanged.
        newsAdapter1 = new NewsAdapter1(R.layout.newsadapter1_item, dataList);
        rv.setAdapter(newsAdapter1);
        //获取详细信息列表
        if (getIntent().getStringExtra("id") != null) {
            getContact(getIntent().getStringExtra("id"));
        }

        newsAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tvRightNameImg is hidden only while the playback bar is shown, so tapping an
                // item toggles pause and resume only during playback.
                if (tvRightNameImg.getVisibility() == View.GONE) {
                    isPause();
                }
            }
        });
    }

    private void getContact(String id) {
        RetrofitManager.sendGetRequest(Constant.QUERYNEWSINFO+"?id=" + id, NewsBean.class,
                new RetrofitManager.AbstractResultHandler<NewsBean>(this) {
                    @Override
                    public void onResult(NewsBean bean) {
                        // A code of 1 means success; any other code hides the play entry and shows
                        // the server message.
                        if(bean.getCode()==1){
                            // Skips all view updates if the reply arrives while the activity is
                            // finishing.
                            if (!isFinishing()) {
                                tvTitle.setText(bean.getData().getTitle());
                                tvAuthor.setText(bean.getData().getAuthor());
                                tvLaiyuan.setText(bean.getData().getSource());
                                tvTime.setText(bean.getData().getPubtime());

                                // An empty block list leaves the previous dataList, contactList
                                // and contact unchanged.
                                if(bean.getData().getContentInfoList().size()>0){
                                    dataList.clear();

                                    dataList.addAll(bean.getData().getContentInfoList());
                                    for(NewsBean.Data.ContentInfoList globalSessionListbean:dataList){
                                        // Only type "1" blocks feed the audio queue and the
                                        // translation text; other blocks are shown but never read
                                        // aloud.
                                        if(globalSessionListbean.getType().equals("1")){
                                            contactList.add(globalSessionListbean.getAudioUrl());
                                            contact+=globalSessionListbean.getContent();
                                        }
                                    }

                                }
                                if(bean.getData().getVideoInfos().size()>0){
                                    videoInfos.clear();
                                    videoInfos.addAll(bean.getData().getVideoInfos());
                                    jz.setVisibility(View.VISIBLE);
                                    RequestOptions options = new RequestOptions();
                                    options.error(R.mipmap.shou3);
                                    //这里的fallback只有在加载的地址为null时才会使用
                                    options.fallback(R.mipmap.shou3);
                                    // The poster is the first video's image; shou3 is shown when
                                    // loading fails or the image URL is null.
                                    Glide.with(context).load(bean.getData().getVideoInfos().get(0).getVideoImg()).apply(options).into(jz.posterImageView);
                                    // Only the first video is set up, and it starts playing as
                                    // soon as the article loads.
                                    jz.setUp(bean.getData().getVideoInfos().get(0).getVideoUrl(), "");
                                    jz.startVideo();
                                }
                                newsAdapter1.notifyDataSetChanged();
                            }

                        }else {
                            tvRightNameImg.setVisibility(View.GONE);
                            ToastUtils.showShort(NewsActivity.this, bean.getMsg());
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
    protected void onResume() {
        super.onResume();
        // Resumes the video paused in onPause.
        JzvdStd.goOnPlayOnResume();
        // On return with the dialog visible, speech is stopped and the controls go back to the
        // play state.
        if (tDialog != null && tDialog.isVisible()) {
            ivPlay.setImageResource(R.mipmap.icon_im_file_read_bofang);
            tvPlay.setText("播放");
            mTextToSpeech.stop();
            type = false;
        }
    }

    private TextToSpeech mTextToSpeech;

    private void initTextToSpeech() {
        //实例化自带语音对象
        mTextToSpeech = new TextToSpeech(this, this);
        //设置语音播放音调
        mTextToSpeech.setPitch(1.2f);
        //设置语速
        mTextToSpeech.setSpeechRate(1.0f);
        // Lets the controls reset once an utterance finishes.
        mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());
    }

    @Override
    public void mediaPlayCallBack(int position, int mediaPlayerStatus, int total) {
        this.mediaPlayerStatus = mediaPlayerStatus;
        // Status 3 hides the playback bar and shows the play entry again.
        if (mediaPlayerStatus == 3) {
            llClick.setVisibility(View.GONE);
            tvRightNameImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 朗读英文文本内容，超长时只读前3999个字符
     */
    private void submit(String speakText) {
        // An empty or null text only shows a toast.
        if (TextUtils.isEmpty(speakText)) {
            ToastUtils.show(context, "没有可播报的文字内容");
            return;
        }
        // Nothing is queued while the engine is already speaking, so a resume during speech does
        // nothing.
        if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
            // Example: a 5000-character text speaks characters 0 to 3998, 3999 in all; a text of
            // exactly 4000 characters is also cut to 3999.
            if (speakText.length() >= 4000) {
                mTextToSpeech.speak(speakText.substring(0, 3999), TextToSpeech.QUEUE_FLUSH, null, "");
            } else {
                mTextToSpeech.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, "");
            }

        }

    }

    @Override
    public void onInit(int i) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops speech when the screen is no longer visible; the engine stays allocated until
        // onDestroy.
        mTextToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        //释放资源
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        MediaPlay.stopMedia();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }


    /**
     * 语音播报进度监听，播报完成后恢复播放按钮
     */
    private class TtsProgress extends UtteranceProgressListener {
        @Override
        public void onStart(String s) {

        }

        @Override
        public void onDone(String s) {
            // Progress callbacks can arrive off the main thread, so the view updates are posted to
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivPlay.setImageResource(R.mipmap.icon_im_file_read_bofang);
                    tvPlay.setText("播放");
                    mTextToSpeech.stop();
                    type = false;

                }
            });

        }

        @Override
        public void onError(String s) {

        }
    }


    @OnClick({R.id.llChina, R.id.llEnglish, R.id.ivClose, R.id.rlBack, R.id.tvRightNameImg, R.id.llPlay})
    public void onClick(View v) {

        switch (v.getId()) {
            // Stops any English speech, then restarts the Chinese clip queue from the first clip.
            case R.id.llChina://播放中文
                isEn = false;
                // TextToSpeech is assumed non-null here because it is only nulled in onDestroy.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
                MediaPlay.stopMedia();
                MediaPlay.startMediaPlayList(NewsActivity.this, NewsActivity.this, contactList, 0);
                llClick.setVisibility(View.VISIBLE);
                tvRightNameImg.setVisibility(View.GONE);

                ivPlay.setImageResource(R.mipmap.xin3);
                tvPlay.setText("暂停");
                type = true;
                break;
            // Any current speech is not stopped here; the translated text replaces it through
            // QUEUE_FLUSH once the reply arrives.
            case R.id.llEnglish://播放英文
                isEn = true;
                MediaPlay.stopMedia();
                translate("en");
                llClick.setVisibility(View.VISIBLE);
                tvRightNameImg.setVisibility(View.GONE);
                ivPlay.setImageResource(R.mipmap.xin3);
                tvPlay.setText("暂停");
                type = true;
                break;
            case R.id.ivClose:
                mTextToSpeech.stop();
                // Stops the media player only for statuses 0, 1, 2 or 4; the bar is hidden in
                // every case.
                int status = mediaPlayerStatus;
                if (status == 2 || status == 0 || status == 4 || status == 1) {
                    MediaPlay.stopMedia();

                }
                llClick.setVisibility(View.GONE);
                tvRightNameImg.setVisibility(View.VISIBLE);
                break;
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.tvRightNameImg:
                MediaPlay.stopMedia();
                // contactList is created with the field and never set to null, so in practice this
                // only checks for an empty queue.
                if (contactList != null && contactList.size() == 0) {
                    ToastUtils.showShort(NewsActivity.this, "没有可播报的内容");
                    return;
                }
                MediaPlay.startMediaPlayList(NewsActivity.this, NewsActivity.this, contactList, 0);
                // Pauses the video so it does not play over the audio clips.
                JzvdStd.goOnPlayOnPause();
                ivPlay.setImageResource(R.mipmap.xin3);
                tvPlay.setText("暂停");
                type = true;
                llClick.setVisibility(View.VISIBLE);
                tvRightNameImg.setVisibility(View.GONE);
                return;
            case R.id.llPlay://操作暂停开始
                isPause();
                break;
        }

    }

    public void isPause() {
        // When true, pauses: speech is stopped, and the media player is paused only for status 0
        // or 4.
        if (type) {
            ivPlay.setImageResource(R.mipmap.icon_im_file_read_bofang);
            tvPlay.setText("播放");
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
            }
            if (mediaPlayerStatus == 0 || mediaPlayerStatus == 4) {
                MediaPlay.pauseMedia();
            }
            type = false;
        } else {
            ivPlay.setImageResource(R.mipmap.xin3);
            tvPlay.setText("暂停");
            type = true;
            // Resuming restarts from the beginning rather than continuing: English re-speaks all
            // of contactEn, and Chinese replays contactList from index 0.
            if (isEn) {
                submit(contactEn);
            } else {
                MediaPlay.startMediaPlayList(NewsActivity.this, NewsActivity.this, contactList, 0);
            }


        }
    }

    private void translate(final String targetLang) {
        // The loading dialog is shown before the request; every branch below, including failure,
        // dismisses it.
        showDialog();

        Map<String, Object> map = new HashMap<>();
        // Sends the accumulated Chinese text and the target language code under the keys the
        // translation endpoint reads.
        map.put("content", contact);
        map.put("targetLange", targetLang);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, TranslateBean.class,
                new RetrofitManager.AbstractResultHandler<TranslateBean>(NewsActivity.this) {
                    @Override
                    public void onResult(TranslateBean bean) {
                        if (1 == bean.getCode()) {
                            // An empty translation is reported as having no readable text.
                            if(!bean.getData().getTransRes().equals("")){
                                dissDialog();
                                // The reply can arrive after onDestroy has nulled the engine; then
                                // nothing is spoken and contactEn is left unchanged.
                                if (mTextToSpeech == null) {
                                    return;
                                }
                                // Same 3999-character cut as submit, but here speech is queued
                                // even if the engine is already speaking, flushing what was
                                // playing.
                                if (bean.getData().getTransRes().length() >= 4000) {
                                    mTextToSpeech.speak(bean.getData().getTransRes().substring(0, 3999), TextToSpeech.QUEUE_FLUSH, null, "");
                                } else {
                                    mTextToSpeech.speak(bean.getData().getTransRes(), TextToSpeech.QUEUE_FLUSH, null, "");
                                }

                                // Stored so isPause can speak the translation again without
                                // another request.
                                contactEn=bean.getData().getTransRes();
                            }else{
                                dissDialog();
                                ToastUtils.show(context, "没有可播报的文字内容");
                            }
                        } else {
                            dissDialog();
                            ToastUtils.show(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {

                        // On failure only the dialog is dismissed; the controls still show the
                        // pause state set by the click.
                        dissDialog();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_news2;
    }


    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video whenever the activity leaves the foreground; onResume resumes it.
        JzvdStd.goOnPlayOnPause();
    }
}
