/*
 * Collects one feedback entry and posts it to the server: text of up to 200 characters, optional
 * photos or videos, and optional dictated text appended from speech recognition. initLoad wires
 * the character counter, the recognizer callback and the media grid. Picking media goes through a
 * permission step, then a picker whose result replaces selectList in onActivityResult. On
 * tvFinish, with no media, save posts at once. Otherwise upLoading sends each file, each
 * successful upload appends a JSON entry to urls, and the callback that brings urls up to
 * selectList.size() calls save. selectList, urls, popWindow and mIatResults are shared between
 * these callbacks.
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
import android.view.Gravity;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {

    /**
     * The bound fields are assigned directly by EvaluateActivity_ViewBinding, so they cannot be
     * private and are null until that binding has run.
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvGone)
    TextView tvGone;
    @BindView(R.id.ivNiyes)
    ImageView ivNiyes;
    @BindView(R.id.rlNi)
    RelativeLayout rlNi;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Draws selectList as a grid with an add button that calls onAddPicClickListener; it gets the
     * new list reference in onActivityResult.
     */
    private GridImageAdapter adapter;
    /**
     * Feedback type code passed to save; nothing in this class reassigns it, so submissions use
     * "1" and its matching label.
     */
    private String type = "1";
    /**
     * Current media selection, replaced as a whole by the picker result; its size is the number of
     * uploads that must succeed before save is called.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Selection state for ivNiyes: true while it shows the pro_yj_xuan_no image, and each click
     * flips it and swaps the image.
     */
    private boolean niType = true;
    /**
     * One Gson-serialized {url, fileType} string per successful upload; cleared before each
     * submit, after a new pick and after a successful save, so counts from an earlier attempt do
     * not reach selectList.size().
     */
    ArrayList<String> urls = new ArrayList<>();
    /**
     * true while tv1 has its outlined, unselected style; each click flips it.
     */
    private boolean type1 = true;
    TDialog tDialogs;
    private IatUtil mIatUtil;//语音转文字

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate2;
    }

    @Override
    public void initView() {
        title.setText("评价");
    }

    @Override
    public void initLoad() {
        // The recognizer is created and initialised before the callback is registered and before
        // the voice button can call starIat on it.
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
                // The check is for exactly 200, so the toast shows each time an edit leaves the
                // text at 200 characters, not when it is shorter.
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                // Counter text, for example "abc" gives "(3/200)".
                tvNum.setText("(" + s.length() + "/200)");

            }
        });
        // Partial and final results go to printResult; on error the voice popup is closed, so
        // popWindow must have been created before starIat runs.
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
        // Three-column vertical grid for the thumbnails and the add button.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // Tapping a thumbnail previews it by MIME category: the video player, the audio player, or
        // the image viewer opened at that position over the whole selectList, so the user can
        // swipe through it.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(EvaluateActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(EvaluateActivity.this)
                                .externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        PictureSelector.create(EvaluateActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                                .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * One handler for every bound id; only the ids with a case below change anything.
     */
    @OnClick({R.id.rlBack, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tvVoiceClick, R.id.ivNiyes, R.id.rlNi, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNiyes:
                if (niType) {
                    niType = false;
                    ivNiyes.setImageResource(R.mipmap.pro_yj_xuan_yes);
                } else {
                    niType = true;
                    ivNiyes.setImageResource(R.mipmap.pro_yj_xuan_no);
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv1:
                // Flips tv1 between its filled style with white text and its outlined style with
                // coloured text.
                if (type1) {
                    type1 = false;
                    tv1.setBackgroundResource(R.drawable.bg_color_7980e6_20_all);
                    tv1.setTextColor(getResources().getColor(R.color.color_FFF));
                } else {
                    type1 = true;
                    tv1.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                    tv1.setTextColor(getResources().getColor(R.color.color_7980e6));
                }
                break;
            case R.id.tvFinish:
                // Start a fresh count of uploaded entries for this submit.
                urls.clear();
                // Without media nothing is uploaded, so the form is posted at once with an empty
                // urls list; nickname and userName come from SpUtils, "" when not stored.
                if (selectList.size() == 0) {
                    save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                } else {
                    // With media, show the loading dialog and start one upload per item; save is
                    // not called here but from the upload callback that completes the set.
                    showDialog();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        upLoading(media.isCompressed() ? media.getCompressPath() : (media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath()), i);
                    }
                }
                // This dialog is built and shown on every tap, right after the submit starts and
                // whatever its outcome; bindView is empty, so the layout shows as inflated, and a
                // tap outside closes it.
                tDialogs = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pro_yj_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelableOutside(true)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {

                            }
                        })
                        .create();
                tDialogs.show();
                break;
            case R.id.tvVoiceClick:
                //语音
                if (!isDoubleClick()) {
                    // The keyboard is hidden first so it does not sit over the voice popup.
                    HideSoftKeyboard.hideSoftKeyboard(EvaluateActivity.this, tvVoiceClick);
                    // Flag "1" selects the microphone case; permissionBefore either calls apply(),
                    // which asks for RECORD_AUDIO, or calls ok() directly. Both end by creating
                    // popWindow and then starting recognition.
                    CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.RECORD_AUDIO),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            //同意授权 开始录音识别
                                            CommonUtil.dissmissDialog();
                                            // A new popup is created for each session before
                                            // starIat, because printResult and onError dismiss the
                                            // current one.
                                            popWindow = new VoicePopWindow(context, R.layout.activity_evaluate2);
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            //拒绝授权
                                            CommonUtil.refusePermission(EvaluateActivity.this, refusedPermissions, "1");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow(context, R.layout.activity_evaluate2);
                            mIatUtil.starIat();
                        }
                    });

                }
                break;
        }
    }

    /**
     * On Android 11 and above without all-files access, only that access is requested and the
     * picker stays closed until the user taps again. Otherwise storage and camera permissions are
     * checked with flag "4" before the picker opens.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(EvaluateActivity.this);
            } else {
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        //同意授权 调用相册，相机
                                        CommonUtil.dissmissDialog();
                                        // Mixed images and videos, at most 5 items with at most 1
                                        // video, camera allowed, compression on. The current
                                        // selectList is passed in so it comes back preselected,
                                        // and the result arrives in onActivityResult under
                                        // CHOOSE_REQUEST.
                                        PictureSelector.create(EvaluateActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(5)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minVideoSelectNum(0)
                                                .queryMaxFileSize(80)
                                                .maxVideoSelectNum(1)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .synOrAsy(true)
                                                .previewVideo(true)
                                                .selectionMedia(selectList)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        //拒绝授权
                                        CommonUtil.refusePermission(context, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // Same picker settings as the permission path, used when permissionBefore
                        // calls ok() without asking.
                        PictureSelector.create(EvaluateActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(5)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .queryMaxFileSize(80)
                                .maxVideoSelectNum(1)
                                .previewImage(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }

        }
    };


    //保存
    private void save(String feedbackTypeCode, String content, Object nickname, Object userName) {
        // Request body keys are content, feedbackTypeCode, nickname, userName, version, urls and
        // feedbackType.
        Map<String, Object> map = new HashMap();
        map.put("content", content);
        map.put("feedbackTypeCode", feedbackTypeCode);
        map.put("nickname", nickname);
        map.put("userName", userName);
        // If the version name cannot be read, "version" is left out and the request is still sent.
        try {
            String getVersionName = AboutUsActivity.getVersionName(context);
            map.put("version", "V" + getVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each element of urls is already a JSON string, such as one holding url and fileType, not
        // a nested map.
        map.put("urls", urls);
        // Codes "1" to "4" each map to a fixed label; any other code leaves feedbackType out.
        if (feedbackTypeCode.equals("1")) {
            map.put("feedbackType", "提建议");
        } else if (feedbackTypeCode.equals("2")) {
            map.put("feedbackType", "出错了");
        } else if (feedbackTypeCode.equals("3")) {
            map.put("feedbackType", "不好用");
        } else if (feedbackTypeCode.equals("4")) {
            map.put("feedbackType", "其他");
        }

        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(EvaluateActivity.this.context, result.getMsg());
                // Only code 200 clears urls, dismisses the loading dialog and closes the screen;
                // other codes just show the server message.
                if (result.getCode() == 200) {
                    urls.clear();
                    dissDialog();
                    finish();
                }

            }

            @Override
            public void onAfterFailure() {
                // On a failed request the loading dialog is dismissed so the user can submit
                // again.
                dissDialog();
            }
        });
    }

    /**
     * 语音识别结果
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private VoicePopWindow popWindow;//语音弹窗

    /**
     * 回调结果
     *
     * @param results
     */
    private void printResult(RecognizerResult results, boolean isEnd) {
        // Text comes from JsonParser and sn from the same JSON; if parsing fails, sn stays null
        // and the segment is stored under the null key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的 sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: segments with sn 1 "Hi" and sn 2 " there" join to "Hi there"; a later result
        // for sn 2 with " all" gives "Hi all".
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // The map is cleared only after the buffer is built, so the final text is kept and the
        // next session starts empty.
        if (isEnd) {
            mIatResults.clear();
        }
        // A final result that is only a full stop, ASCII or Chinese, is ignored and closes the
        // popup.
        if (isEnd && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A final result with visible text is shown in the popup first, then after 1000 ms the
            // untrimmed text is appended to what etText already holds, the cursor goes to the end
            // and the popup closes.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String s = etText.getText().toString() + resultBuffer.toString();
                        etText.setText(s);
                        etText.setSelection(etText.getText().toString().length());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                // A final result of only whitespace adds nothing and just closes the popup;
                // non-final results change nothing except the stored segments.
                popWindow.dismiss();
            }
        } else if (isEnd) {
            popWindow.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            urls.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            if (selectList.size() > 0) {
                tvGone.setVisibility(View.GONE);
            }
        }
    }


    //上传
    private void upLoading(String loacalurl, int j) {

        // Each call uploads one file, wrapped in a one-element list for postStream.
        File file = new File(loacalurl);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, fileList, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FlieUploadBean flieUploadBean) {
                // The upload endpoint marks success with code 1, while save checks for 200.
                if (flieUploadBean.getCode() == 1) {
                    Map<String, Object> map1 = new HashMap();
                    map1.put("url", flieUploadBean.getData().getUrl());
                    // fileType is 2 when the returned URL ends in the three characters "mp4"
                    // (case-sensitive), else 1; for example ".../a.mp4" gives 2 and ".../a.jpg"
                    // gives 1.
                    if (flieUploadBean.getData().getUrl().substring(flieUploadBean.getData().getUrl().length() - 3).equals("mp4")) {
                        map1.put("fileType", 2);
                    } else {
                        map1.put("fileType", 1);
                    }

                    String json = new Gson().toJson(map1);
                    urls.add(json);
                    // Only the upload that brings the count to selectList.size() posts the form. A
                    // failed upload adds no entry, so save is not called for that tap, and
                    // onAfterFailure only dismisses the dialog.
                    if (urls.size() == selectList.size()) {
                        save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }
}
