/*
 * Lets the user compose a text post with picture or video attachments and optional voice
 * dictation, then publish it. initLoad wires the speech recognizer into printResult, the
 * 200-character counter, and the attachment grid backed by selectList. The grid's add tile opens
 * the gallery after permission checks, and onActivityResult replaces selectList with the pick.
 * Publishing either saves at once when nothing is attached or uploads each file, collecting one
 * JSON entry per file in urls; save runs once urls is as long as selectList, posts the text, user
 * names, version and urls, and closes the screen on code 200.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.adapter.GridImageAdapter;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoSecondReleaseActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvGone)
    TextView tvGone;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;


    @Override
    public int getLayoutId() {
        return R.layout.activity_go_second_release;
    }

    @Override
    public void initView() {
        title.setText("我的发布");
        rightBtn.setText("发布");
    }
    
    //语音弹窗
    private VoicePopWindow popWindow;
    //讯飞工具类
    private IatUtil mIatUtil;
    /**
     * Feedback type code passed to save; nothing shown here changes it, so every post goes out as
     * code "1", which save labels 提建议.
     */
    private String type = "1";

    //显示内容
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * Sets up the three inputs that feed a post: the recognizer whose segments go to printResult,
     * the character counter on etText, and the attachment grid over selectList.
     */
    @Override
    public void initLoad() {
        //语音
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The warning fires only when the length is exactly 200, while the counter below
                // updates on every change, e.g. 57 characters shows "(57/200)".
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tvNum.setText("(" + s.length() + "/200)");
            }
        });
        //监听录音结果
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                // Each partial result goes to printResult, which merges segments and acts only
                // once isLast is true.
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                // A recognizer error closes the voice popup without touching etText.
                popWindow.dismiss();
            }
        });
        FullyGridLayoutManager manager = new FullyGridLayoutManager(GoSecondReleaseActivity.this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);

        // The adapter calls onAddPicClickListener from its add tile; selectMax 6 caps the grid,
        // while the picker itself allows at most 5 picks.
        adapter = new GridImageAdapter(GoSecondReleaseActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // Tapping a thumbnail opens a preview chosen by the item's MIME type: video and audio play
        // from the item's path, anything else opens the image pager at the tapped position over
        // the whole selectList.
        adapter.setOnItemClickListener((position, v) -> {
            // The size check skips previews while the list is empty.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(GoSecondReleaseActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(GoSecondReleaseActivity.this)
                                .externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(GoSecondReleaseActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * Routes the three bound clicks: back closes the screen, tvVoiceClick starts dictation after a
     * microphone permission check, and right_btn publishes.
     */
    @OnClick({R.id.rlBack, R.id.tvVoiceClick, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick://录音
                // A repeated tap, as reported by isDoubleClick, is dropped before any permission
                // dialog or popup is created.
                if (isDoubleClick()) return;
                HideSoftKeyboard.hideSoftKeyboard(GoSecondReleaseActivity.this, tvVoiceClick);
                // Both callbacks end in the same two steps, a new popup and then recognition;
                // apply first requests RECORD_AUDIO and continues only if it is granted, while ok
                // starts at once.
                CommonUtil.permissionBefore(GoSecondReleaseActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // popWindow must be assigned before starIat, because the
                                // recognizer's result and error callbacks update or dismiss it.
                                popWindow = new VoicePopWindow(context, R.layout.activity_go_second_release);
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // A refusal hands the denied permissions to CommonUtil with the
                                // same "1" code, and no popup is created.
                                CommonUtil.refusePermission(GoSecondReleaseActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(context, R.layout.activity_go_second_release);
                        mIatUtil.starIat();
                    }
                });

                break;
            case R.id.right_btn://发布
                // urls is emptied first so entries from an earlier tap cannot count toward the
                // completion check in upLoading.
                urls.clear();
                if (selectList.size() == 0) {
                    // With no attachments the post is saved at once, with an empty urls list and
                    // the stored nickName and userName, or empty strings if they are unset.
                    save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                } else {
                    // Each file is uploaded in its own request and the requests run independently,
                    // so urls fills in the order responses arrive, not in selection order; save
                    // runs from the response that completes the set.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String path = media.isCompressed() ? media.getCompressPath() : (media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        upLoading(path, i);
                    }
                }
                break;

        }
    }

    //讯飞语音转文字，参数
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    //录音识别
    private void printResult(RecognizerResult results, boolean isLast) {
        // Converts this segment's JSON to text; the segment's sn field becomes its key in
        // mIatResults.
        String text = JsonParser.parseIatResult(results.getResultString());

        // If the JSON cannot be read, sn stays null and the segment is stored under the null key,
        // which the LinkedHashMap accepts.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces the earlier text, and the LinkedHashMap keeps first-insertion
        // order, so the buffer joins segments in arrival order, e.g. sn 1 "今天" then sn 2 "天气"
        // gives "今天天气".
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Only the final result is used. A result of just "." or "。" counts as no speech and
        // only closes the popup. Whitespace-only text closes the popup at once.
        if (isLast) {
            // Cleared on the last segment so the next dictation starts empty.
            mIatResults.clear();
            //说话结束
            if (!(resultBuffer.toString()).equals(".") && !(resultBuffer.toString()).equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The popup shows the trimmed text at once; one second later the untrimmed
                    // text is appended to whatever etText holds, the cursor moves to the end and
                    // the popup closes.
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String voiceStr = etText.getText().toString() + resultBuffer.toString();
                            etText.setText(voiceStr);
                            etText.setSelection(etText.getText().toString().length());
                            popWindow.dismiss();
                        }
                    }, 1000);

                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }

    private GridImageAdapter adapter;
    /**
     * Runs when the grid's add tile is tapped. On API 30 and later without all-files access it
     * only calls RequestPermission.request and opens nothing, so the user taps again after
     * granting; otherwise, and below API 30, the flow is a CommonUtil check with code "4", then
     * storage and camera permissions, then the picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(GoSecondReleaseActivity.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // All three of READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and
                            // CAMERA must be granted before the picker opens.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // The picker allows up to 5 items with at most one video mixed
                                    // with images, preselects the current selectList so earlier
                                    // picks stay checked, and returns its pick to onActivityResult
                                    // under CHOOSE_REQUEST.
                                    CommonUtil.dissmissDialog();
                                    // 进入相册
                                    PictureSelector.create(GoSecondReleaseActivity.this)
                                            .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                            .maxSelectNum(5)// 最大图片选择数量
                                            .minSelectNum(0)// 最小选择数量
                                            .imageSpanCount(3)// 每行显示个数
                                            .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                                            .minVideoSelectNum(0)
                                            .maxVideoSelectNum(1)
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .compress(true)// 是否压缩
                                            .synOrAsy(true)
                                            .previewVideo(true)
                                            .selectionMedia(selectList)
                                            .isWithVideoImage(true)// 视频和图片可以同选,只针对选择模式为多选
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            // The ok path opens the same picker configuration directly, without a
                            // permission request.
                            PictureSelector.create(GoSecondReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .maxSelectNum(5)// 最大图片选择数量
                                    .minSelectNum(0)// 最小选择数量
                                    .imageSpanCount(3)// 每行显示个数
                                    .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .compress(true)// 是否压缩
                                    .synOrAsy(true)
                                    .previewVideo(true)
                                    .selectionMedia(selectList)
                                    .isWithVideoImage(true)// 视频和图片可以同选,只针对选择模式为多选
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    });
                }
            } else {
                // Below API 30 the all-files check is skipped and the same two paths follow.
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // 进入相册
                                PictureSelector.create(GoSecondReleaseActivity.this)
                                        .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .maxSelectNum(5)// 最大图片选择数量
                                        .minSelectNum(0)// 最小选择数量
                                        .imageSpanCount(3)// 每行显示个数
                                        .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1)
                                        .previewImage(true)// 是否可预览图片
                                        .isCamera(true)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)
                                        .previewVideo(true)
                                        .selectionMedia(selectList)
                                        .isWithVideoImage(true)// 视频和图片可以同选,只针对选择模式为多选
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                               CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(GoSecondReleaseActivity.this)
                                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(5)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .compress(true)// 是否压缩
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)// 视频和图片可以同选,只针对选择模式为多选
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns before any state changes, so the current selection and grid stay
        // as they were.
        if (data == null) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The list object is replaced, not refilled, so the adapter must receive the new
            // reference through setList before notifyDataSetChanged.
            selectList = PictureSelector.obtainMultipleResult(data);
            // Cleared because any uploaded URLs belong to the previous selection.
            urls.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            // tvGone is only hidden here; an empty pick does not show it again.
            if (selectList.size() > 0) {
                tvGone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Upload results, one JSON string per file such as {"url":"x.mp4","fileType":2}; its size is
     * compared with selectList to tell when every upload has answered, and save sends it as the
     * urls list.
     */
    ArrayList<String> urls = new ArrayList<>();

    /**
     * Posts the single file at path to Constant.FILEUPLOAD and turns a successful reply into one
     * entry in urls.
     */
    private void upLoading(String path, int index) {
        File file = new File(path);
        List<File> filesPath = new ArrayList<>();
        filesPath.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, filesPath, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FlieUploadBean response) {
                // Uploads signal success with code 1, unlike save, which checks for 200.
                if (response.getCode() == 1) {
                    Map<String, Object> json = new HashMap<>();
                    json.put("url", response.getData().getUrl());
                    // fileType comes from the last three characters of the returned URL:
                    // "clip.mp4" gives 2 and "photo.jpg" gives 1; the check is case-sensitive, so
                    // "CLIP.MP4" gives 1.
                    if (response.getData().getUrl().substring(response.getData().getUrl().length() - 3).equals("mp4")) {
                        json.put("fileType", 2);
                    } else {
                        json.put("fileType", 1);
                    }
                    String jsonStr = new Gson().toJson(json);
                    urls.add(jsonStr);
                    // Only the response that brings urls to selectList's size triggers save, e.g.
                    // with 3 picks the third success saves; a failed upload leaves urls short, so
                    // that tap never saves.
                    if (urls.size() == selectList.size()) {
                        save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }
                } else {
                    // A failed upload only closes the dialog and shows a toast; urls keeps any
                    // earlier successes until the next publish tap clears it.
                    dissDialog();
                    ToastUtils.showShort(context, "上传失败");
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    /**
     * Builds the post body and sends it to Constant.INSERT; nickname and userName arrive as
     * whatever SpUtils stored, and urls goes out as a list of JSON strings rather than nested
     * objects.
     */
    private void save(String feedbackTypeCode, String content, Object nickname, Object userName) {
        Map<String, Object> json = new HashMap<>();
        json.put("content", content);
        json.put("feedbackTypeCode", feedbackTypeCode);
        json.put("nickname", nickname);
        json.put("userName", userName);
        try {
            // version becomes "V" plus the app's version name, e.g. "1.2.0" gives "V1.2.0"; if
            // reading it throws, the key is left out and the post still goes.
            json.put("version", "V" + AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        json.put("urls", urls);
        // The label follows the code: 1 提建议, 2 出错了, 3 不好用, 4 其他; any other code sends no
        // feedbackType key.
        if (feedbackTypeCode.equals("1")) {
            json.put("feedbackType", "提建议");
        } else if (feedbackTypeCode.equals("2")) {
            json.put("feedbackType", "出错了");
        } else if (feedbackTypeCode.equals("3")) {
            json.put("feedbackType", "不好用");
        } else if (feedbackTypeCode.equals("4")) {
            json.put("feedbackType", "其他");
        }

        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, json, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult result) {
                // The server message is shown for every reply, but only code 200 clears urls,
                // closes the dialog and finishes the screen; other codes leave the screen open
                // with urls intact.
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 200) {
                    urls.clear();
                    dissDialog();
                    GoSecondReleaseActivity.this.finish();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
