/*
 * Builds a feedback report from a category, typed or dictated text and optional picked media, then
 * posts it to the server. The four category views set `type` and restyle themselves. The add tile
 * opens a media picker after permission checks, and the picker's result replaces selectList. On
 * submit, a report without media goes straight to save. Otherwise the files' total size is checked
 * and every file is uploaded at once through upLoading. Each successful upload adds one JSON entry
 * to str2, and save runs when str2 holds as many entries as selectList. Dictation results from
 * IatUtil go through printResult into the text box at the cursor.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.milelix.junbanpt.module.mine.adapter.GridImageAdapter;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OpinionUpdataActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvName3)
    TextView tvName3;
    @BindView(R.id.tvName4)
    TextView tvName4;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    /**
     * Category code sent as feedbackTypeCode, which save also maps to a label. Only the tvName1 to
     * tvName4 clicks change it, to "1" through "4".
     */
    private String type = "1";

    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    /**
     * Created anew each time dictation starts. printResult and the recognizer's onError dismiss
     * it, so they rely on a dictation start having created it first.
     */
    private VoicePopWindow popWindow;
    /**
     * Created in initLoad. onDestroy stops and destroys its mIat recognizer.
     */
    private IatUtil mIatUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_updata;
    }

    @Override
    public void initView() {
        title.setText("意见反馈");
    }

    private GridImageAdapter adapter;
    /**
     * onActivityResult replaces this reference as a whole, so the adapter has to be given the new
     * list again. upLoading compares str2's size with this list's size to decide when to submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Holds one JSON string per successfully uploaded file. It is emptied on a new selection,
     * before each upload round and after a successful submit.
     */
    ArrayList<String> str2 = new ArrayList<>();

    @Override
    public void initLoad() {
        // The recognizer is set up before its callback is attached below, and both happen before
        // any dictation can start from the voice button.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);

        etText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is for equality, so the toast appears when the length lands on exactly
                // 200 (typing from 199 to 200). It does not appear for 201, or for a paste that
                // jumps from 150 to 250.
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });
        // Every partial and final result goes to printResult. An error only closes the popup and
        // leaves the text untouched.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

        // Focus is taken here so that the delayed showSoftInput below targets an edit text that
        // already holds focus.
        etText.setFocusable(true);
        etText.setFocusableInTouchMode(true);
        etText.requestFocus();
        // The keyboard is shown 200 ms later on the Timer's thread. A showSoftInput call made
        // right after requestFocus during setup is often ignored because the window does not have
        // focus yet. The Timer is cancelled after its one task.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etText, 0);
                timer.cancel();
            }

        }, 200);

        // Three-column grid. The adapter holds the same list object as selectList until
        // onActivityResult swaps in a new one.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // position indexes selectList directly, and the size guard skips previews when the list is
        // empty. The preview kind is chosen from the item's MIME type: video, audio, or image for
        // everything else.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(OpinionUpdataActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(OpinionUpdataActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(OpinionUpdataActivity.this)
                                .themeStyle(R.style.picture_default_style)//xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕的方向
                                .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * This field is initialised when the activity is constructed, before any lifecycle call, so it
     * is already set when initLoad hands it to the adapter even though it appears later in the
     * source.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // On API 30 and above, without all-files access the tap only starts that request and
            // opens nothing. The user has to tap the add tile again once access is granted.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(OpinionUpdataActivity.this);
                } else {
                    // "4" is the code passed to both permissionBefore and refusePermission for
                    // this flow. Of the two continuations, apply asks for storage and camera
                    // permissions before opening the picker, and ok opens the picker directly.
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] permissions) {
                                            CommonUtil.dissmissDialog();
                                            // The request code must match the check in
                                            // onActivityResult. Passing selectList preselects the
                                            // current items, and the result replaces the whole
                                            // list.
                                            PictureSelector.create(OpinionUpdataActivity.this)
                                                    .openGallery(PictureMimeType.ofAll())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                    .maxSelectNum(5)// 最大图片选择数量 int
                                                    .minSelectNum(0)// 最小选择数量 int
                                                    .imageSpanCount(3)// 每行显示个数 int
                                                    .queryMaxFileSize(80)
                                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                    .minVideoSelectNum(0)
                                                    .maxVideoSelectNum(1)
                                                    .previewImage(true)// 是否可预览图片 true or false
                                                    .isCamera(true)// 是否显示拍照按钮 ture or false
                                                    .compress(true)// 是否压缩 true or false
                                                    .isZoomAnim(true)
                                                    .compress(true)// 是否压缩 true or false
                                                    .synOrAsy(true)//同步true或异步false 压缩
                                                    .previewVideo(true)// 是否可预览视频 true or false
                                                    .selectionMedia(selectList)// 是否传入已选图片
                                                    .isWithVideoImage(true)// 视频和图片可以同选
                                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] permissions) {
                                            // A denial is handed on with the same "4" code used in
                                            // permissionBefore, and the picker stays closed.
                                            CommonUtil.refusePermission(context, permissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            // Same picker settings as in apply, so either continuation gives an
                            // identical result to onActivityResult.
                            PictureSelector.create(OpinionUpdataActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(5)// 最大图片选择数量 int
                                    .minSelectNum(0)// 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .queryMaxFileSize(80)
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)// 是否显示拍照按钮 ture or false
                                    .compress(true)// 是否压缩 true or false
                                    .isZoomAnim(true)
                                    .compress(true)// 是否压缩 true or false
                                    .synOrAsy(true)//同步true或异步false 压缩
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .selectionMedia(selectList)// 是否传入已选图片
                                    .isWithVideoImage(true)// 视频和图片可以同选
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    });
                }

            } else {
                // Below API 30 the all-files check does not exist, so the flow goes straight to
                // the same permission and picker steps as above.
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] permissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(OpinionUpdataActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(5)// 最大图片选择数量 int
                                                .minSelectNum(0)// 最小选择数量 int
                                                .imageSpanCount(3)// 每行显示个数 int
                                                .queryMaxFileSize(80)
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .isCamera(true)// 是否显示拍照按钮 ture or false
                                                .compress(true)// 是否压缩 true or false
                                                .isZoomAnim(true)
                                                .compress(true)// 是否压缩 true or false
                                                .synOrAsy(true)//同步true或异步false 压缩
                                                .previewVideo(true)// 是否可预览视频 true or false
                                                .selectionMedia(selectList)// 是否传入已选图片
                                                .isWithVideoImage(true)// 视频和图片可以同选
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] permissions) {
                                        CommonUtil.refusePermission(context, permissions, "4");

                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(OpinionUpdataActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(5)// 最大图片选择数量 int
                                .minSelectNum(0)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .queryMaxFileSize(80)
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 ture or false
                                .compress(true)// 是否压缩 true or false
                                .isZoomAnim(true)
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩
                                .previewVideo(true)// 是否可预览视频 true or false
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isWithVideoImage(true)// 视频和图片可以同选
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }
        }
    };

    /**
     * Handles the back, submit, voice and category views. The submit case decides between a direct
     * save and an upload round first.
     */
    @OnClick({R.id.rlBack, R.id.tvName1, R.id.tvName2, R.id.tvName3, R.id.tvName4, R.id.tvFinish, R.id.tvVoiceClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish://提交
                // The text is the only required input. With no category click, type stays "1", and
                // media may be absent.
                if (ValidationUtils.isNotEmpty(etText.getText().toString()) && etText.getText().toString().length() >= 1) {
                    // With no media, str2 is sent as the urls list as it stands. It is emptied on
                    // each new selection, before each upload round and after a successful save.
                    if (selectList.size() == 0) {
                        // Nickname and user name come from SpUtils with "" as the default when
                        // they are not stored.
                        save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    } else {
                        // Adds up each file's formatted size and checks the total against 10, the
                        // limit named in the message below. A missing or non-regular file adds 0.
                        // An empty compress path falls back to the original path, as in the upload loop.
                        double size = 0;
                        for (int i = 0; i < selectList.size(); i++) {
                            File file;
                            if (selectList.get(i).getCompressPath() != null && !selectList.get(i).getCompressPath().equals("")) {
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
                                // Double.parseDouble throws NumberFormatException if the formatted
                                // size is not a plain decimal number.
                                size += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                            }
                        }
                        // Example: three files whose formatted sizes are 4.0, 4.0 and 3.0 add up
                        // to 11.0, which is over 10, so only the toast appears and nothing is
                        // uploaded. Sizes of 4.0, 4.0 and 2.0 add up to exactly 10.0, which
                        // passes.
                        if (size > 10) {
                            ToastUtils.show(context, "上传文件不能超过10MB");
                        } else {
                            // The dialog opens before the uploads start. It is closed by save's
                            // result, by an upload whose result code is not 1, or by an upload
                            // failure.
                            showDialog();
                            // Emptying str2 first keeps entries from an earlier, unfinished round
                            // from counting toward the size match in upLoading.
                            str2.clear();
                            // The uploads are started one after another without waiting, so they
                            // can finish in any order. str2 therefore fills in completion order,
                            // not list order.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getCompressPath() != null) {
                                    // Like the size loop, this one treats an empty compress path
                                    // as absent and falls back to the original path.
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
                                    // With no compress path at all, the path is chosen by the same
                                    // rules as in the empty-compress branch above.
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
                    }
                } else {
                    ToastUtils.show(context, "问题描述要多于1个字");
                }
                break;
            // Each category case sets type and gives its own view the highlighted background and
            // white text. It resets the other three to the plain background and ff3333 text, so
            // exactly one view looks selected.
            case R.id.tvName1:
                type = "1";
                tvName1.setBackgroundResource(R.drawable.bg_color_7980e6_20_all);
                tvName2.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName3.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName4.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName1.setTextColor(getResources().getColor(R.color.FFFFFF));
                tvName2.setTextColor(getResources().getColor(R.color.ff3333));
                tvName3.setTextColor(getResources().getColor(R.color.ff3333));
                tvName4.setTextColor(getResources().getColor(R.color.ff3333));
                break;
            case R.id.tvName2:
                type = "2";
                tvName2.setBackgroundResource(R.drawable.bg_color_7980e6_20_all);
                tvName1.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName3.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName4.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName2.setTextColor(getResources().getColor(R.color.FFFFFF));
                tvName1.setTextColor(getResources().getColor(R.color.ff3333));
                tvName3.setTextColor(getResources().getColor(R.color.ff3333));
                tvName4.setTextColor(getResources().getColor(R.color.ff3333));

                break;
            case R.id.tvName3:
                type = "3";
                tvName3.setBackgroundResource(R.drawable.bg_color_7980e6_20_all);
                tvName1.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName2.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName4.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName3.setTextColor(getResources().getColor(R.color.FFFFFF));
                tvName1.setTextColor(getResources().getColor(R.color.ff3333));
                tvName2.setTextColor(getResources().getColor(R.color.ff3333));
                tvName4.setTextColor(getResources().getColor(R.color.ff3333));

                break;
            case R.id.tvName4:
                type = "4";
                tvName4.setBackgroundResource(R.drawable.bg_color_7980e6_20_all);
                tvName1.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName2.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName3.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvName4.setTextColor(getResources().getColor(R.color.FFFFFF));
                tvName1.setTextColor(getResources().getColor(R.color.ff3333));
                tvName2.setTextColor(getResources().getColor(R.color.ff3333));
                tvName3.setTextColor(getResources().getColor(R.color.ff3333));

                break;
            case R.id.tvVoiceClick:
                // isDoubleClick comes from the base class. When it returns true, the tap is
                // dropped before any keyboard or permission work.
                if (isDoubleClick()) {
                    return;
                } else {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // Same all-files gate as the add tile. Without that access the tap only starts
                    // the request, and dictation does not begin.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (!Environment.isExternalStorageManager()) {
                            RequestPermission.request(this);
                        } else {
                            // Code "3" marks the dictation flow. Unlike the picker, it asks only
                            // for the two storage permissions, not the camera.
                            CommonUtil.permissionBefore(this, "3", new CommonUtil.PermissionApply() {
                                @Override
                                public void apply() {
                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] permissions) {
                                                    CommonUtil.dissmissDialog();
                                                    // The popup is created before starStarting the
                                                    // recognizer so that printResult and onError have a
                                                    // popup to update and dismiss when results arrive.
                                                    popWindow = new VoicePopWindow(
                                                            context,
                                                            R.layout.activity_opinion_updata,
                                                            "请开始说出您的建议或问题");
                                                    // Listening starts here. Results come back through
                                                    // the callback set in initLoad.
                                                    mIatUtil.starIat();
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] permissions) {
                                                    CommonUtil.refusePermission(OpinionUpdataActivity.this, permissions, "3");
                                                }
                                            });
                                }

                                @Override
                                public void ok() {
                                    popWindow = new VoicePopWindow(
                                            context,
                                            R.layout.activity_opinion_updata,
                                            "请开始说出您的建议或问题");
                                    mIatUtil.starIat();
                                }
                            });
                        }
                    } else {
                        // Below API 30 the same permission and start steps run without the
                        // all-files check.
                        CommonUtil.permissionBefore(this, "3", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] permissions) {
                                                CommonUtil.dissmissDialog();
                                                popWindow = new VoicePopWindow(
                                                        context,
                                                        R.layout.activity_opinion_updata,
                                                        "请开始说出您的建议或问题");
                                                mIatUtil.starIat();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] permissions) {
                                                CommonUtil.refusePermission(OpinionUpdataActivity.this, permissions, "3");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                popWindow = new VoicePopWindow(
                                        context,
                                        R.layout.activity_opinion_updata,
                                        "请开始说出您的建议或问题");
                                mIatUtil.starIat();
                            }
                        });

                    }


                }
                break;
        }
    }

    /**
     * Builds the request body and posts it. val both goes out as the code and picks the
     * feedbackType label: "1" to "4" map to the four labels, and any other value leaves
     * feedbackType out.
     */
    private void save(String val, String content, Object nickName, Object userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("feedbackTypeCode", val);
        params.put("nickname", nickName);
        params.put("userName", userName);
        params.put("platform", "ANDROID");
        try {
            // If reading the version name throws, the exception is printed and the body is sent
            // without a version entry.
            params.put("version", "V" + AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // str2 is put in by reference, so its current entries are what the request carries. Each
        // element is already a JSON text, such as one url with a fileType.
        params.put("urls", str2);
        if (val.equals("1")) {
            params.put("feedbackType", "优化建议");
        } else if (val.equals("2")) {
            params.put("feedbackType", "系统BUG");
        } else if (val.equals("3")) {
            params.put("feedbackType", "用户体验");
        } else if (val.equals("4")) {
            params.put("feedbackType", "其他");
        }
        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, params, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        // Only result code 1 counts as success. On any other code the server's
                        // message is shown and the screen stays open with its inputs, so the user
                        // can submit again, and that submit clears str2 before uploading.
                        if (result.getCode() == 1) {
                            ToastUtils.show(context, "提交成功");
                            str2.clear();
                            dissDialog();
                            // After a successful submit, a MessageEvent is posted on the default
                            // EventBus with this text as its first argument and an empty second
                            // argument.
                            EventBus.getDefault().post(new MessageEvent("系统消息未读数", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, result.getMsg());
                            dissDialog();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Holds dictation pieces in arrival order; it is cleared when a session's last piece arrives.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Joins the dictation pieces of one session into a single string and, on the final piece,
     * inserts it into the edit text. Each call rebuilds the string from every piece held so far.
     * Example: pieces with sn 1 "今天" and sn 2 "天气" give "今天天气". A repeated sn replaces its earlier
     * text rather than adding to it.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns "" when there is no sn field. If the result is not valid JSON, sn
            // stays null. The map accepts one null key, so such pieces overwrite one another.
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
            // The map is cleared only after resultBuffer has been built, so the next session
            // starts empty while this session's text is still held in resultBuffer.
            mIatResults.clear();
        }
        // Only the final piece is acted on, and a result that is nothing but a full stop in either
        // script is skipped, only closing the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The recognised text appears in the popup first. The one-second delay keeps it
                // visible there before it goes into the edit text and the popup closes.
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int start = etText.getSelectionStart();
                        Editable editable = etText.getEditableText();
                        // A selection start of -1, or one at or past the end of the text, appends
                        // the result. Otherwise the result is inserted at the cursor. Example:
                        // with text "abc" and the cursor at 1, the result goes between "a" and
                        // "bc". With the cursor at 3, it is appended.
                        if (start < 0 || start >= editable.length()) {
                            editable.append(resultBuffer.toString());
                        } else {
                            editable.insert(start, resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                // The final text is blank after trimming, so nothing is inserted and only the
                // popup closes.
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a CHOOSE_REQUEST that returns data changes the selection. With no data, the current
        // list and str2 stay as they are.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                str2.clear();
                // The adapter still holds the old list object, so the new one must be handed to it
                // before the refresh.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uploads one file as a single-item list. i is part of the signature, but this method does not
     * read it. On success, a JSON entry with the returned url and a fileType is added to str2, and
     * the round's last success starts save.
     */
    private void upLoading(String path, int i) {
        File file = new File(path);
        List<File> filelist = new ArrayList<>();
        filelist.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, filelist, FlieUploadBean.class,
                new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
                    @Override
                    public void onResult(FlieUploadBean result) {
                        if (result.getCode() == 1) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("url", result.getData().getUrl());
                            // fileType is 2 when the URL's last three characters are exactly "mp4"
                            // and 1 otherwise. Example: ".../a.mp4" gives 2. The check is
                            // case-sensitive, so ".../a.MP4" and ".../a.jpg" give 1.
                            if (result.getData().getUrl().substring(result.getData().getUrl().length() - 3).equals("mp4")) {
                                params.put("fileType", 2);
                            } else {
                                params.put("fileType", 1);
                            }
                            String s = new Gson().toJson(params);
                            str2.add(s);
                            // Example: with three files selected, the third successful response
                            // triggers save, whichever file it belongs to. If any upload is
                            // rejected or fails, the count never reaches the list size, so this
                            // round never saves.
                            if (str2.size() == selectList.size()) {
                                save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                            }
                        } else {
                            dissDialog();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mIatUtil is the object created in initLoad. Its mIat recognizer is stopped and destroyed
        // only if it exists.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
