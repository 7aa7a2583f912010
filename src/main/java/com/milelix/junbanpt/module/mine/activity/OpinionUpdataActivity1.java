/*
 * Shows the report screen (titled 举报), where the user types text in etText and picks media through
 * a three-column grid. The grid's add callback opens a picker after permission checks, and
 * onActivityResult replaces selectList with the picker's result. On tvFinish, if nothing is
 * selected, save posts the text at once. Otherwise upLoading sends each file, each successful
 * upload appends a JSON entry to uploadedUrls, and the upload that makes that list as long as
 * selectList calls save. selectList and uploadedUrls are shared across these callbacks, and a new
 * selection clears uploadedUrls.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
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
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.adapter.GridImageAdapter;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OpinionUpdataActivity1 extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    private GridImageAdapter adapter;
    /**
     * Current selection. The adapter, the picker's preselection, the size check and the upload
     * loop all read this list, and onActivityResult swaps in a new instance.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private VoicePopWindow popWindow;
    /**
     * Holds the JSON strings of successful uploads for the current submit attempt. save sends it
     * as urls once its size reaches selectList.size().
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion_updata1;
    }

    @Override
    public void initView() {
        title.setText("举报");
    }

    @Override
    public void initLoad() {

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length after an edit is exactly 200, not for every
                // length above it.
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });

        // The field is made focusable and focused first so that the delayed showSoftInput below
        // has a focused view to open the keyboard for.
        etText.setFocusable(true);
        etText.setFocusableInTouchMode(true);
        etText.requestFocus();
        // Requests the soft keyboard 200 ms later from a Timer thread, after focus was requested
        // above. The task runs once, and the Timer is cancelled after it.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etText, 0);
                timer.cancel();
            }
        }, 200);


        // Sets up a three-column vertical grid, and the adapter gets onAddPicClickListener as its
        // add-picture callback. The adapter holds the selectList object passed here, so a new list
        // must be handed to it again.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // A tap previews the item by its mime type: a video goes to the external video player,
        // audio to the external audio player, and anything else opens the image preview at that
        // position over the whole selectList.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(OpinionUpdataActivity1.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(OpinionUpdataActivity1.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        PictureSelector.create(OpinionUpdataActivity1.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }
            }
        });


    }

    /**
     * 添加图片回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // On Android 11 (R) and up without all-files access, only RequestPermission.request runs
        // and no picker opens on this tap. Otherwise CommonUtil.permissionBefore gets two
        // callbacks: apply() requests storage and camera permissions and opens the picker only
        // when all are granted, and ok() opens the picker directly.
        @Override
        public void onAddPicClick() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(OpinionUpdataActivity1.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // The CommonUtil dialog is dismissed before the picker opens.
                                    CommonUtil.dissmissDialog();
                                    // This picker setup appears four times in this listener, so
                                    // any change must be made in all four. It allows up to 5 files
                                    // with at most 1 video and lists only files up to 80 MB.
                                    // Images under 100 KB are not compressed. selectionMedia
                                    // pre-checks the current picks, so the result replaces the
                                    // whole list. The request code must match onActivityResult.
                                    PictureSelector.create(OpinionUpdataActivity1.this)
                                            .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                            .maxSelectNum(5)// 最大图片选择数量 int
                                            .minSelectNum(0)// 最小选择数量 int
                                            .imageSpanCount(3)// 每行显示个数 int
                                            .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                            .minVideoSelectNum(0)// 视频最小选择数量
                                            .maxVideoSelectNum(1) // 视频最大选择数量，
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .compress(true)// 是否压缩 true or false
                                            .isZoomAnim(true)  // 图片列表点击 缩放效果
                                            .compress(true) // 是否压缩 true or false
                                            .synOrAsy(true)
                                            .previewVideo(true)// 是否可预览视频 true or false
                                            .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                            .isWithVideoImage(true)// 视频和图片可以同选的
                                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // The refused permissions and the same "4" code are passed to
                                    // CommonUtil.refusePermission, and no picker opens.
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            PictureSelector.create(OpinionUpdataActivity1.this)
                                    .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .maxSelectNum(5)// 最大图片选择数量 int
                                    .minSelectNum(0)// 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .minVideoSelectNum(0)// 视频最小选择数量
                                    .maxVideoSelectNum(1)// 视频最大选择数量，
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .compress(true)// 是否压缩 true or false
                                    .isZoomAnim(true)  // 图片列表点击 缩放效果
                                    .compress(true) // 是否压缩 true or false
                                    .synOrAsy(true)
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                    .isWithVideoImage(true)// 视频和图片可以同选的
                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                        }
                    });
                }
            } else {
                // Below Android 11 the same permissionBefore flow runs without the all-files
                // check.
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                PictureSelector.create(OpinionUpdataActivity1.this)
                                        .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .maxSelectNum(5)// 最大图片选择数量 int
                                        .minSelectNum(0)// 最小选择数量 int
                                        .imageSpanCount(3)// 每行显示个数 int
                                        .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .minVideoSelectNum(0)// 视频最小选择数量
                                        .maxVideoSelectNum(1) // 视频最大选择数量，
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .isZoomAnim(true)  // 图片列表点击 缩放效果
                                        .compress(true) // 是否压缩 true or false
                                        .synOrAsy(true)
                                        .previewVideo(true)// 是否可预览视频 true or false
                                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                        .isWithVideoImage(true)// 视频和图片可以同选的
                                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(OpinionUpdataActivity1.this)
                                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(5)// 最大图片选择数量 int
                                .minSelectNum(0)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .minVideoSelectNum(0)// 视频最小选择数量
                                .maxVideoSelectNum(1)// 视频最大选择数量，
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .compress(true)// 是否压缩 true or false
                                .isZoomAnim(true)  // 图片列表点击 缩放效果
                                .compress(true) // 是否压缩 true or false
                                .synOrAsy(true)
                                .previewVideo(true)// 是否可预览视频 true or false
                                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                .isWithVideoImage(true)// 视频和图片可以同选的
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                    }
                });
            }


        }
    };

    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // The text check comes first, and an empty field shows the same toast as a
                // too-short one.
                if (ValidationUtils.isNotEmpty(etText.getText().toString())) {
                    if (etText.getText().toString().length() < 1) {
                        ToastUtils.show(context, "问题描述要多于1个字");
                        return;
                    }

                    // With no media, the text is saved at once along with the stored nickName and
                    // userName, and no dialog is shown here.
                    if (selectList.size() == 0) {
                        save(etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    } else {
                        // For each selected file that exists, adds the number
                        // CleanDataUtils.getFormatSizes returns for its byte length, and refuses
                        // to submit if the total is over 10. A file that can't be found adds
                        // nothing.
                        double faceSize = 0;
                        for (int i = 0; i < selectList.size(); i++) {
                            File files;
                            if (selectList.get(i).getCompressPath() != null && !selectList.get(i).getCompressPath().equals("")) {
                                files = new File(selectList.get(i).getCompressPath());
                            } else if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() == null) {
                                    files = new File(selectList.get(i).getRealPath());
                                } else {
                                    files = new File(selectList.get(i).getAndroidQToPath());
                                }
                            } else {
                                files = new File(selectList.get(i).getPath());
                            }
                            if (files.exists() && files.isFile()) {
                                faceSize += Double.parseDouble(CleanDataUtils.getFormatSizes(files.length()));
                            }
                        }
                        if (faceSize > 10) {
                            ToastUtils.show(context, "上传文件不能超过10MB");
                            return;
                        }
                        // The dialog opened here is closed when the save answers or when any
                        // upload fails.
                        showDialog();
                        // Drops the results of an earlier attempt so the completion count in
                        // upLoading starts from zero for this submit.
                        uploadedUrls.clear();
                        // Each file is uploaded in its own request, all started in this loop
                        // without waiting. As in the size loop, an empty compressPath is treated
                        // like null here.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getCompressPath() != null) {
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
                    ToastUtils.show(context, "问题描述要多于1个字");
                }
                break;
        }
    }

    /**
     * Posts the feedback as JSON to Constant.INSERT with the given text, nickname and userName,
     * feedbackTypeCode "4", platform "ANDROID" and feedbackType "其他". It is called directly when
     * nothing is selected, or from upLoading once every upload has succeeded.
     */
    private void save(String trim, Object nickName, Object userName) {
        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put("content", trim);
        paras.put("feedbackTypeCode", "4");
        paras.put("nickname", nickName);
        paras.put("userName", userName);
        paras.put("platform", "ANDROID");
        paras.put("feedbackType", "其他");
        try {
            // The version is "V" followed by AboutUsActivity.getVersionName. If that throws, the
            // request goes out without a version key.
            paras.put("version", "V" + AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 每项为 {"url":..., "fileType":...} 的 JSON 字符串
        paras.put("urls", uploadedUrls);
        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, paras,
                ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult response) {
                        // Only code 1 counts as success. On success, the upload list is cleared,
                        // the dialog is closed, an event is posted and the screen closes. Any
                        // other code closes the dialog and shows the server message.
                        if (response.getCode() == 1) {
                            ToastUtils.show(context, "提交成功");
                            uploadedUrls.clear();
                            dissDialog();
                            EventBus.getDefault().post(new MessageEvent("系统消息未读数", ""));
                            finish();
                        } else {
                            dissDialog();
                            ToastUtils.show(context, response.getMsg());
                        }
                    }

                    // A failed request only closes the dialog. uploadedUrls keeps its entries
                    // until the next tvFinish clears them.
                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null nothing changes, so the previous selection stays.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Drops earlier upload results, since they may not match the new selection.
                    uploadedUrls.clear();
                    // The adapter still holds the previous list object, so it is given the new one
                    // before the refresh.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }


    /**
     * Uploads one file, wrapped in a one-element list, to Constant.FILEUPLOAD. On code 1 the
     * returned url is stored with fileType 2 if it ends in "mp4" and 1 otherwise, so ".../a.mp4"
     * gives {"url":".../a.mp4","fileType":2}. Entries are added in the order responses arrive, not
     * in selection order. Any other code closes the dialog and shows a toast; the count then stays
     * short, so save is not reached on this attempt.
     */
    private void upLoading(String path, int i) {
        File file = new File(path);
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FlieUploadBean response) {
                if (response.getCode() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("url", response.getData().getUrl());
                    if (response.getData().getUrl().substring(response.getData().getUrl().length() - 3).equals("mp4")) {
                        map.put("fileType", 2);
                    } else {
                        map.put("fileType", 1);
                    }
                    Gson gson = new Gson();
                    String s = gson.toJson(map);
                    uploadedUrls.add(s);

                    // 全部文件上传完成后提交
                    if (uploadedUrls.size() == selectList.size()) {
                        save(etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }
                } else {
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
                }
            }

            // A failed upload closes the dialog. Requests already started are not cancelled here,
            // but the count can't reach selectList.size(), so save is not called.
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
