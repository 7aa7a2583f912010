/*
 * Builds and sends a complaint about a conversation. The reported message IDs arrive as an
 * EventBus "reportMessage" event after the user picks them in ConversationActivity. Up to six
 * images or videos come back from PictureSelector through onActivityResult, and the description
 * can be typed or dictated through IatUtil. On submit the message list must not be empty. With no
 * media, save posts the complaint at once; otherwise each file is size-checked and uploaded on its
 * own, and save runs once fileList holds as many entries as selectList. The EventBus registration
 * made in onCreate is undone in onDestroy.
 */
package com.milelix.junbanpt.im.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.FileBean;
import com.milelix.junbanpt.im.bean.ReportSucessBean;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.mine.adapter.GridImageAdapter;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is kept in fields because the upload callbacks, the picker result and the EventBus
 * handler all read and write it outside the click handler that starts a submit.
 */
public class ImEvidenceActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.tv_evidence_count)
    TextView tvEvidenceCount;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Label for the picked media count, rewritten in onActivityResult as "N张/6".
     */
    @BindView(R.id.tv_evidence_pic)
    TextView tvEvidencePic;// 0/6
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_speech_to_text)
    TextView tvSpeechToText;
    /**
     * Live character counter updated by the TextWatcher in initView.
     */
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;// 0/200
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private IatUtil mIatUtil;
    private VoicePopWindow popWindow;

    /**
     * Media picked in the gallery. onActivityResult replaces it with a new list object, so the
     * adapter must be handed the new reference each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//图片视频集合
    /**
     * Message IDs chosen as evidence, filled only by onMsgEvent. Submit refuses to proceed while
     * it is empty, and it is sent back to ConversationActivity as JSON so earlier picks can be
     * shown.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Complaint type description and ID, read from the launching intent and sent as
     * complaintTypeDes and complaintTypeId.
     */
    private String name = "";
    private String id = "";
    private String type = "2";// 单聊为1，其他为2

    private Conversation conversation;
    /**
     * LinkedHashMap keeps insertion order, so partial dictation results are joined in the order
     * their "sn" values first arrived; a repeated sn replaces its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private GridImageAdapter adapter;
    /**
     * Gallery opener used by the "add" cell of the grid. On Android 11 and above without all-files
     * access, the tap only calls RequestPermission.request and the picker is not opened. Otherwise
     * CommonUtil.permissionBefore decides between ok(), which opens the picker directly, and
     * apply(), which first asks for storage and camera permissions.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {//添加图片
            // Android 11文件外部存储访问
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(ImEvidenceActivity.this);
            } else {
                CommonUtil.permissionBefore(ImEvidenceActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        // Picker allows at most six items, of which at most one may be a video. It
                        // is pre-seeded with selectList so earlier picks stay ticked, and the
                        // chosen list comes back to onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(ImEvidenceActivity.this)
                                .openGallery(PictureMimeType.ofAll()) //  全部.ofAll()   视频.ofVideo() 图片.ofImage()
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .queryMaxFileSize(80f)
                                .selectionMode(PictureConfig.MULTIPLE)//单选或者是多选:单选PictureConfig.SINGLE多选：PictureConfig.MULTIPLE
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩
                                .previewVideo(true)// 是否可预览视频
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }

                    @Override
                    public void apply() {
                        // Same picker configuration as in ok(), opened only after all three
                        // permissions are granted; the dialog shown by CommonUtil is dismissed
                        // first.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                PictureSelector.create(ImEvidenceActivity.this)
                                        .openGallery(PictureMimeType.ofAll()) //  全部.ofAll()   视频.ofVideo() 图片.ofImage()
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(6)// 最大图片选择数量
                                        .minSelectNum(0)// 最小选择数量
                                        .imageSpanCount(3)// 每行显示个数
                                        .queryMaxFileSize(80f)
                                        .selectionMode(PictureConfig.MULTIPLE)//单选或者是多选:单选PictureConfig.SINGLE多选：PictureConfig.MULTIPLE
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1)
                                        .previewImage(true)// 是否可预览图片
                                        .isCamera(true)// 是否显示拍照按钮
                                        .compress(true)// 是否压缩
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .previewVideo(true)// 是否可预览视频
                                        .selectionMedia(selectList)// 是否传入已选图片
                                        .isWithVideoImage(true)
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal CommonUtil handles the denied permissions and the
                                // picker stays closed.
                                CommonUtil.refusePermission(ImEvidenceActivity.this, refusedPermissions, "4");
                            }
                        });
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_evidence);
        // Views must be bound before initView and initLoad touch them.
        ButterKnife.bind(this);
        // Registered before any child screen can post "reportMessage", so onMsgEvent does not miss
        // the selected IDs.
        EventBus.getDefault().register(this);
        initView();
        initLoad();
    }

    public void initView() {
        tv_name.setText(R.string.upload_evidence);
        tv_name.setVisibility(View.VISIBLE);
        // The intent must carry a Conversation under "conversation"; its type decides the "type"
        // field sent by save, "1" for a single chat and "2" for every other kind.
        conversation = getIntent().getParcelableExtra("conversation");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        if (conversation.type == Conversation.ConversationType.Single) {
            type = "1";
        } else {
            type = "2";
        }
        // Returning false lets the EditText still handle the touch itself (cursor placement,
        // scrolling) while the parent is kept from stealing the gesture.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸输入框时不让父控件拦截事件，抬起时恢复
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.toString().length();

                tvTextSize.setText((s.toString().length()) + "/200");
            }
        });
    }

    /**
     * Uploaded file entries sent as complaintFileList. It is cleared on each new picker result and
     * at each submit, and upLoading appends one entry per successful upload, in the order the
     * server replies.
     */
    List<FileBean> fileList = new ArrayList<>();

    /**
     * Posts the complaint as JSON to imComplaint, with objectId taken from conversation.target.
     * When the reply's data flag is true it tells listeners through a "reportFinish" event and
     * closes the screen; otherwise it shows the server message and the user stays here.
     */
    private void save() {
        Map<String, Object> map = new HashMap<>();
        map.put("complaintContent", etContent.getText().toString());
        map.put("complaintFileList", fileList);
        map.put("complaintTypeDes", name);
        map.put("complaintTypeId", id);
        map.put("messageIdList", list);
        map.put("objectId", conversation.target);
        map.put("type", type);
        Log.e("map", "map===" + map);
        RetrofitManager.sendPostRequestJson(CommonService.imComplaint, map, ReportSucessBean.class, new RetrofitManager.AbstractResultHandler<ReportSucessBean>(this) {
            @Override
            public void onResult(ReportSucessBean model) {
                if (model.isData()) {
                    ToastUtils.show(ImEvidenceActivity.this, "您的投诉已上传，等待审核");
                    EventBus.getDefault().post(new MsgEvent("reportFinish", ""));
                    finish();
                } else {
                    ToastUtils.show(ImEvidenceActivity.this, model.getMsg());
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

    @SuppressLint("ClickableViewAccessibility")
    public void initLoad() {
        //语音输入
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        // Each recognizer result is routed to printResult. An error closes the voice popup, which
        // exists only after the speech button has started dictation.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

        // Three-column grid capped at six items, matching the picker limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ImEvidenceActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ImEvidenceActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ?
                                media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ImEvidenceActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * Builds the dictated text from every partial result seen so far, so only the final call
     * (isLast) holds the full sentence. The map is cleared on the final call after the text has
     * been joined, which readies it for the next dictation.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
            // which LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            mIatResults.clear();
        }
        // Text is inserted only on the final result. A result that is just "." or "。" is not
        // inserted; it only closes the popup.
        if (isLast && (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。"))) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The one-second delay leaves the recognised text visible in the popup before it
                // is written into the field and the popup closes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int index = etContent.getSelectionStart();
                        Editable editable = etContent.getEditableText();

                        // A cursor at or beyond the end appends, and anything else inserts at the
                        // cursor. For example, with "abc" and the cursor at 1, "xy" gives "axybc".
                        if (index < 0 || index >= editable.length()) {
                            editable.append(resultBuffer.toString());
                        } else {
                            editable.insert(index, resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the picker was cancelled, and the earlier selection and fileList are
        // left as they were.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Cleared because a new selection makes any earlier upload entries stale.
                    fileList.clear();
                    //适配
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    tvEvidencePic.setText(selectList.size() + "张/6");
                    break;
            }
        }
    }

    /**
     * Uploads one file and, on code 1, records its URL. The type is 2 when the URL's last three
     * characters are "mp4" and 1 otherwise, so "…/a.mp4" gives 2 and "…/b.jpg" gives 1. save runs
     * only on the callback that brings fileList up to selectList's size, so it needs every
     * selected file to come back with code 1.
     */
    private void upLoading(String path, int i) {
        File file = new File(path);
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(this) {

            @Override
            public void onResult(FlieUploadBean model) {
                if (model.getCode() == 1) {
                    FileBean fileBean = new FileBean();
                    fileBean.setSourceUrl(model.getData().getUrl());

                    if (model.getData().getUrl().substring(model.getData().getUrl().length() - 3).equals("mp4")) {
                        fileBean.setFileType(2);
                    } else {
                        fileBean.setFileType(1);
                    }
                    fileList.add(fileBean);
                    if (fileList.size() == selectList.size()) {
                        save();
                    }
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
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is stopped and destroyed only if IatUtil created it.
        if (null != mIatUtil.mIat) {
            // 停止听写
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_speech_to_text, R.id.iv_back, R.id.rl_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A complaint needs at least one selected message. Media are optional: with none,
                // save is called directly with an empty fileList.
                if (list.size() > 0) {
                    if (selectList.size() == 0) {
                        save();
                    } else {
                        //提交保存
                        double fileSize = 0;
                        for (int i = 0; i < selectList.size(); i++) {
                            File file;
                            // File choice order: a compressed path that is set, not the text
                            // "null" and not empty; else for content URIs the Android Q copy path,
                            // falling back to the real path; else the plain path.
                            if (selectList.get(i).getCompressPath() != null && !selectList.get(i).getCompressPath().equals("null") && !TextUtils.isEmpty(selectList.get(i).getCompressPath())) {
                                file = new File(selectList.get(i).getCompressPath());
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() == null) {
                                        file = new File(selectList.get(i).getRealPath());
                                    } else {
                                        file = new File(selectList.get(i).getAndroidQToPath());
                                    }
                                } else {
                                    file = new File(selectList.get(i).getPath());
                                }
                            }
                            if (file.exists() && file.isFile()) {
                                Log.e("=====", "===" + file.length());
                                fileSize = fileSize + Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                            }
                        }

                        if (fileSize > 10) {
                            ToastUtils.show(ImEvidenceActivity.this, "上传文件不能超过10MB");
                            return;
                        }

                        // Reset so that the completion check in upLoading counts only this
                        // submit's uploads.
                        fileList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            // Uploads use the same path preference as the size check above, and
                            // all requests start at once without waiting for each other.
                            if (selectList.get(i).getCompressPath() != null && !selectList.get(i).getCompressPath().equals("null")) {
                                if (!selectList.get(i).getCompressPath().equals("")) {
                                    upLoading(selectList.get(i).getCompressPath(), i);
                                } else {
                                    if (selectList.get(i).getPath().contains("content")) {
                                        if (selectList.get(i).getAndroidQToPath() == null) {
                                            upLoading(selectList.get(i).getRealPath(), i);
                                        } else {
                                            upLoading(selectList.get(i).getAndroidQToPath(), i);
                                        }
                                    } else {
                                        upLoading(selectList.get(i).getPath(), i);
                                    }
                                }
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() == null) {
                                        upLoading(selectList.get(i).getRealPath(), i);
                                    } else {
                                        upLoading(selectList.get(i).getAndroidQToPath(), i);
                                    }
                                } else {
                                    upLoading(selectList.get(i).getPath(), i);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(ImEvidenceActivity.this, "请选择聊天证据");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_count:
                //查看举报内容
                Intent intent = new Intent(ImEvidenceActivity.this, ConversationActivity.class);
                if (list.size() > 0) {
                    intent.putExtra("list", new Gson().toJson(list));
                }
                intent.putExtra("conversation", conversation).putExtra("report", "report");
                startActivity(intent);
                break;
            case R.id.tv_speech_to_text:
                // Guarded against double taps. The keyboard is toggled before the voice popup
                // appears, and permission "1" gates access to the microphone.
                if (!BaseActivity.isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(etContent);
                    CommonUtil.permissionBefore(ImEvidenceActivity.this, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow(ImEvidenceActivity.this, R.layout.activity_opinion_updata);
                            popWindow.setTiTile("请开始说出您的举报内容");
                            // A fresh popup is made on each start, and printResult and onError
                            // close it.
                            mIatUtil.starIat();
                        }

                        @Override
                        public void apply() {
                            // Only RECORD_AUDIO is requested, and dictation starts once it is
                            // granted.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow(ImEvidenceActivity.this, R.layout.activity_opinion_updata);
                                    popWindow.setTiTile("请开始说出您的举报内容");
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(ImEvidenceActivity.this, refusedPermissions, "1");
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        if (msgEvent.getType().equals("reportMessage")) {
            String json = msgEvent.getContect();
            Log.e("json", "json===" + json);
            list = GsonUtils.parserJsonToArrayBeans(json, String.class);
            tvEvidenceCount.setText(list.size() + "条聊天记录");
        }
    }

    /**
     * True when the text has more lines than the field's maximum line count.
     */
    private boolean canVerticalScroll(EditText editText) {
        return editText.getLineCount() > editText.getMaxLines();
    }
}
