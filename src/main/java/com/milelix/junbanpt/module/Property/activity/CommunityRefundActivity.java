/*
 * Screen where the user writes a refund or after-sales request, attaches pictures or videos, and
 * can dictate text by voice. Typed text is counted against 200 characters. Speech results arrive
 * through the IatUtil callback, are joined in mIatResults, and are appended to the text box one
 * second after the final piece. Chosen media come back from the picture selector through
 * onActivityResult into selectList, which both the grid adapter and the submit flow read.
 * Submitting uploads each file and collects one JSON entry per finished upload in uploadedUrls.
 * Once that count matches selectList, it posts everything with the text, user names and app
 * version to the insert endpoint, and closes the screen on success.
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
import android.widget.LinearLayout;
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
import com.timmy.tdialog.list.TListDialog;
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

/**
 * 退款售后
 */
public class CommunityRefundActivity extends BaseActivity {

    /**
     * Speech recognizer wrapper; initLoad initialises it and registers its callback, which must
     * happen before tvVoiceClick can start it.
     */
    private IatUtil mIatUtil;
    /**
     * Popup showing dictation progress; a new one is created each time dictation starts, so the
     * callbacks that update or dismiss it expect a start to have happened first.
     */
    private VoicePopWindow popWindow;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvClick1)
    TextView tvClick1;
    @BindView(R.id.tvClick2)
    TextView tvClick2;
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
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lll)
    LinearLayout lll;

    /**
     * Sent as feedbackTypeCode and mapped to a label in save. No method here assigns it, so
     * submits send "1", which save labels 提建议.
     */
    private String type = "1"; //问题类型

    @Override
    public void initView() {
        title.setText("退款/售后");
    }

    /**
     * One-time setup in this order: recognizer, character counter, recognizer callbacks, then the
     * media grid built around selectList and onAddPicClickListener.
     */
    @Override
    public void initLoad() {
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);

        //设置EditText的监听
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length equals 200 exactly, not above it; the
                // counter below is refreshed on every edit, e.g. 37 characters shows (37/200).
                if (s.toString().length() == 200){
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tvNum.setText("(" + s.length() + "/200)");
            }
        });


        // Only results and errors are handled. onBegin does nothing, and onError closes the popup.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Every partial and final result goes through printResult, which keeps gathering
                // pieces until isLast.
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                // popWindow is set only when dictation starts, so this expects an error to come
                // after tvVoiceClick created it.
                popWindow.dismiss();
            }
        });


        // Three-column vertical grid of the selected media. The adapter is capped at 6 items,
        // while the picker opened by onAddPicClickListener allows at most 5.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the current selectList; onActivityResult later replaces that list and
        // hands the new one in again.
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Ignores clicks when nothing is selected. position indexes selectList directly, so
            // the adapter's list and selectList must stay the same list.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // The media's MIME string picks the preview. Video and audio open in an external
                // player; anything else opens the image previewer at the tapped position, in
                // portrait, with downloads turned off.
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(CommunityRefundActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(CommunityRefundActivity.this)
                                .externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        //预览图片
                        PictureSelector.create(CommunityRefundActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });

    }

    /**
     * Builds the running transcript. Each result's text is stored under its "sn" field in the
     * insertion-ordered mIatResults, so a repeated sn replaces its earlier piece in place, and the
     * buffer joins all pieces in order. For example, sn 1 → 你好 and sn 2 → 世界 give 你好世界. If the
     * JSON cannot be parsed, sn stays null and the text is stored under the null key.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final piece ends the session; the map is cleared first so the next dictation
        // starts empty.
        if (isLast) {
            mIatResults.clear();
            // A transcript that is only a full stop, ASCII or full-width, counts as no speech and
            // is dropped without touching the text box.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The trimmed text is shown in the popup for one second before it is appended.
                popWindow.setContent(resultBuffer.toString().trim());

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Appends the untrimmed buffer to whatever is already typed and moves the
                        // caret to the end; the Handler posts to the Looper of the thread that
                        // created it.
                        String s = etText.getText().toString() + resultBuffer.toString();
                        etText.setText(s);
                        etText.setSelection(etText.getText().toString().length());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                // Empty or whitespace-only final result: the popup is simply closed.
                popWindow.dismiss();
            }
        }
    }

    /**
     * Clicks are routed here by the generated binding. tvFinish submits: with no pictures the request
     * is saved at once, otherwise each picture is uploaded and the last upload saves it.
     */
    @OnClick({R.id.rlBack, R.id.tvClick1, R.id.tvClick2, R.id.tvVoiceClick, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvClick1:
                // Bottom sheet spanning the full screen width, dimmed to 0.6, that an outside tap
                // does not close; both tvPay and iv1 only dismiss it.
                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.communityrefund1_dialog)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 1f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                //取消
                                viewHolder.getView(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // tDialogs is read at click time, so this dismisses
                                        // whichever sheet was stored in the field last.
                                        tDialogs.dismiss();

                                    }
                                });

                                viewHolder.getView(R.id.iv1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                tDialogs.show();
                break;
            case R.id.tvClick2:
                // Same sheet setup as tvClick1 with the second layout, also stored in tDialogs.
                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.communityrefund2_dialog)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 1f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                //取消
                                viewHolder.getView(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();

                                    }
                                });

                                viewHolder.getView(R.id.iv1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                tDialogs.show();
                break;
            case R.id.tvVoiceClick:

                // isDoubleClick filters out rapid repeat taps. permissionBefore answers through
                // apply, where RECORD_AUDIO is requested first, or through ok, where dictation
                // starts directly. Both paths create a fresh popup before starting.
                if (!isDoubleClick()) {
                    CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance()
                                    .checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    CommonUtil.dissmissDialog();
                                                    // The popup must exist before starting, because the
                                                    // recognizer callbacks update and dismiss it.
                                                    popWindow = new VoicePopWindow(context, R.layout.activity_community_refund);
                                                    mIatUtil.starIat();
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    // Microphone access refused: dictation is not
                                                    // started.
                                                    CommonUtil.refusePermission(CommunityRefundActivity.this, refusedPermissions, "1");
                                                }
                                            });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow(context, R.layout.activity_community_refund);
                            mIatUtil.starIat();
                        }
                    });
                }
                break;
            case R.id.tvFinish:
                // Each submit starts from an empty list, so the count check in upLoading compares
                // only this round's uploads.
                uploadedUrls.clear();
                if (selectList.size() == 0) {
                    // No media: save at once with an empty urls list, taking nickName and userName
                    // from SpUtils with empty-string defaults.
                    save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                } else {
                    // One upload is started per item without waiting for the previous one. The
                    // loading dialog is closed by a failed request or by a successful save.
                    showDialog();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        upLoading(media.isCompressed() ? media.getCompressPath() : (media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath()), i);
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, the selection is left as it was.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker was seeded with selectList and returns the whole new selection, so
                // the list is replaced rather than appended, and earlier upload entries are
                // dropped.
                selectList = PictureSelector.obtainMultipleResult(data);
                uploadedUrls.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                if (selectList.size() > 0) {
                    // tvGone is hidden once media exist; this method never makes it visible again.
                    tvGone.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Uploads one file and, on result code 1, records a JSON entry for it. Entries are added in
     * the order uploads finish, not in selection order. Any other code adds nothing, so the count
     * stays below selectList.size() for this round.
     */
    private void upLoading(String lsPath, int last) {
        File iconFile = new File(lsPath);
        List<File> files = new ArrayList<>();
        files.add(iconFile);
        RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onResult(FlieUploadBean bean) {
                if (bean.getCode() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("url", bean.getData().getUrl());
                    // fileType comes from the last three characters of the returned URL:
                    // .../clip.mp4 gives 2, while .../photo.jpg gives 1.
                    String suffix = bean.getData().getUrl().substring(bean.getData().getUrl().length() - 3);
                    if (suffix.equals("mp4")) {
                        map.put("fileType", 2);
                    } else {
                        map.put("fileType", 1);
                    }
                    Gson gson = new Gson();
                    // Each entry is stored as a JSON object string holding url and fileType, so
                    // urls is sent as a list of strings.
                    String json = gson.toJson(map);
                    uploadedUrls.add(json);
                    // Whichever upload finishes last triggers save, reading type and the current
                    // text at that moment.
                    if (uploadedUrls.size() == selectList.size()) {
                        save(CommunityRefundActivity.this.type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }

                }
            }

            @Override
            public void onAfterFailure() {
                // A failed upload only closes the loading dialog. Its entry is never added, so the
                // count cannot reach selectList.size() this round.
                CommunityRefundActivity.this.dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Posts the request as JSON: content, feedbackTypeCode, nickname, userName, version, urls, and
     * a feedbackType label taken from the code. The server message is shown for every result, but
     * the screen closes only on code 200.
     */
    private void save(String type, String text, Object nickName, Object userName) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", text);
        map.put("feedbackTypeCode", type);
        map.put("nickname", nickName);
        map.put("userName", userName);
        try {
            // version is the app's version name prefixed with V, e.g. 2.1 becomes V2.1; if reading
            // it throws, the key is left out.
            String versionCode = AboutUsActivity.getVersionName(this.context);
            map.put("version", "V" + versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("urls", uploadedUrls);

        // Codes "1" to "4" map to labels; any other code sends no feedbackType key.
        if (type.equals("1")) {
            map.put("feedbackType", "提建议");
        } else if (type.equals("2")) {
            map.put("feedbackType", "出错了");
        } else if (type.equals("3")) {
            map.put("feedbackType", "不好用");
        } else if (type.equals("4")) {
            map.put("feedbackType", "其他");
        }
        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
                // Only code 200 clears the upload entries, closes the loading dialog and finishes
                // the screen.
                if (bean.getCode() == 200) {
                    uploadedUrls.clear();
                    CommunityRefundActivity.this.dissDialog();
                    CommunityRefundActivity.this.finish();
                }
            }

            @Override
            public void onAfterFailure() {
                // Transport failure closes the loading dialog; uploadedUrls is kept until the next
                // tvFinish clears it.
                CommunityRefundActivity.this.dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_refund;
    }

    /**
     * tDialogs holds whichever option sheet was opened most recently.
     */
    TDialog tDialog, tDialogs;

    private GridImageAdapter adapter;
    /**
     * Current media selection, shared by the grid adapter, the preview clicks and the submit flow;
     * onActivityResult replaces it as a whole.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * JSON entries for files uploaded in the current submit round; its size is compared with
     * selectList to decide when to save.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();

    //语音转文字专用
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();


    /**
     * Runs from the grid's add action. On Android 11 and later without all-files access, it only
     * asks for that access and returns, so the user must tap again. Otherwise, and on older
     * versions, it runs the permission flow and then opens the picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //判断是否有权限
                if (!Environment.isExternalStorageManager()) {
                    //没有权限去申请权限
                    RequestPermission.request(CommunityRefundActivity.this);
                } else {
                    //有权限就申请相册、拍照权限
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // permissionBefore answers through apply, which first requests storage
                            // and camera permissions, or through ok, which opens the picker
                            // directly.
                            SoulPermission.getInstance()
                                    .checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {

                                                    CommonUtil.dissmissDialog();
                                                    // Picker settings: up to 5 items with at most one
                                                    // video, a camera entry, compression, three columns,
                                                    // and the current selection pre-ticked. The result
                                                    // arrives in onActivityResult under CHOOSE_REQUEST.
                                                    PictureSelector.create(CommunityRefundActivity.this)
                                                            .openGallery(PictureMimeType.ofAll())
                                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                                            .maxSelectNum(5)
                                                            .minSelectNum(0) // 最小选择数量
                                                            .imageSpanCount(3)
                                                            .queryMaxFileSize(80)
                                                            .selectionMode(PictureConfig.MULTIPLE)
                                                            .minVideoSelectNum(0)
                                                            .maxVideoSelectNum(1)
                                                            .previewImage(true)
                                                            .isCamera(true)
                                                            .isZoomAnim(true)
                                                            .compress(true)//是否压缩
                                                            .synOrAsy(true)
                                                            .previewVideo(true)//是否可预览视频
                                                            .selectionMedia(selectList)//当前已选中的列表数据
                                                            .isWithVideoImage(true)//是否显示视频
                                                            .minimumCompressSize(100)
                                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    // Permissions refused: no picker is opened.
                                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                                }
                                            });
                        }

                        @Override
                        public void ok() {
                            PictureSelector.create(CommunityRefundActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(5)
                                    .minSelectNum(0) // 最小选择数量
                                    .imageSpanCount(3)
                                    .queryMaxFileSize(80)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .compress(true)//是否压缩
                                    .synOrAsy(true)
                                    .previewVideo(true)//是否可预览视频
                                    .selectionMedia(selectList)//当前已选中的列表数据
                                    .isWithVideoImage(true)//是否显示视频
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    });

                }
            } else {
                // Before Android 11: the same permission flow and picker settings as above,
                // without the all-files check.
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance()
                                .checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {

                                                CommonUtil.dissmissDialog();
                                                PictureSelector.create(CommunityRefundActivity.this)
                                                        .openGallery(PictureMimeType.ofAll())
                                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                                        .maxSelectNum(5)
                                                        .minSelectNum(0) // 最小选择数量
                                                        .imageSpanCount(3)
                                                        .queryMaxFileSize(80)
                                                        .selectionMode(PictureConfig.MULTIPLE)
                                                        .minVideoSelectNum(0)
                                                        .maxVideoSelectNum(1)
                                                        .previewImage(true)
                                                        .isCamera(true)
                                                        .isZoomAnim(true)
                                                        .compress(true)//是否压缩
                                                        .synOrAsy(true)
                                                        .previewVideo(true)//是否可预览视频
                                                        .selectionMedia(selectList)//当前已选中的列表数据
                                                        .isWithVideoImage(true)//是否显示视频
                                                        .minimumCompressSize(100)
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
                        PictureSelector.create(CommunityRefundActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(5)
                                .minSelectNum(0) // 最小选择数量
                                .imageSpanCount(3)
                                .queryMaxFileSize(80)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .compress(true)//是否压缩
                                .synOrAsy(true)
                                .previewVideo(true)//是否可预览视频
                                .selectionMedia(selectList)//当前已选中的列表数据
                                .isWithVideoImage(true)//是否显示视频
                                .minimumCompressSize(100)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }
        }
    };

    /**
     * Formats a date as year-month-day hours:minutes:seconds in the default locale and time zone,
     * building a new formatter on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
