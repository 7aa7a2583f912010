/*
 * Screen where a user types a report of up to 200 characters, can add to it by voice dictation,
 * attaches photos or videos in a grid, and picks a date and time into tvXiangqing. initLoad sets
 * up the dictation helper, the character counter and the media grid, and onClick sends each tap to
 * navigation, dictation, the time picker or the next screen. Dictation results arrive in
 * printResult, which collects segments in mIatResults and, on the last one, appends the joined
 * text to etText. Picked media return through onActivityResult into selectList, which the grid
 * adapter shares. upLoading sends one file per call, and once urlList holds as many entries as
 * selectList it calls save to post the form.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound view fields below are filled in by QuickReportActivity_ViewBinding, which also sends
 * their taps to onClick.
 */
public class QuickReportActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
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
    @BindView(R.id.tvXiangqing)
    TextView tvXiangqing;
    @BindView(R.id.tvXuanze)
    TextView tvXuanze;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /* 语音转文字辅助类 */
    private IatUtil mIatUtil;
    /**
     * Stays null until the first dictation start, then a new popup is created on each start.
     * onError and printResult dismiss it.
     */
    private VoicePopWindow popWindow;
    /**
     * Passed to save as the feedback type code. Nothing in this class changes it, so save always
     * gets "1" from here.
     */
    private String type = "1";
    //图片
    private GridImageAdapter adapter;//添加图片适配器
    /**
     * The media shown in the grid. onActivityResult replaces the whole list object, and save waits
     * for as many uploads as this list holds.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Each entry is a JSON string with url and fileType, built in upLoading. It is cleared when a
     * new selection arrives and after a successful save.
     */
    ArrayList<String> urlList = new ArrayList<>();//已上传文件信息集合
    /* 记录语音听写结果 */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public void initView() {
        title.setText("快速报修");
        rightBtn.setText("报修记录");
    }

    /**
     * One handler for all seven bound clickable views. tvXiangqing is listed but has no case, so
     * its taps fall through to default and do nothing.
     */
    @OnClick({R.id.rlBack, R.id.rlClick, R.id.right_btn, R.id.tvVoiceClick, R.id.tvXuanze, R.id.tvFinish, R.id.tvXiangqing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                startActivity(new Intent(context, ChooseAddressActivity.class));
                break;
            case R.id.right_btn:
                startActivity(new Intent(context, MaintenanceActivity.class));
                break;
            case R.id.tvVoiceClick:
                // isDoubleClick is inherited. When it reports a repeat tap, nothing happens, so
                // only one permission flow and one popup start.
                if (!isDoubleClick()) {
                    // The keyboard is hidden before the voice popup opens over the screen.
                    HideSoftKeyboard.hideSoftKeyboard(this, tvVoiceClick);
                    // permissionBefore with code "1" leads to one of two paths. apply asks for
                    // RECORD_AUDIO and starts dictation only once it is granted. ok starts
                    // dictation directly.
                    CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.RECORD_AUDIO),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            //先开启录音弹框，后执行语音
                                            popWindow = new VoicePopWindow(context, R.layout.activity_quick_report);
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // The refusal is reported with the same code "1" that
                                            // was used for permissionBefore.
                                            CommonUtil.refusePermission(QuickReportActivity.this, refusedPermissions, "1");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            //先开启录音弹框，后执行语音
                            popWindow = new VoicePopWindow(context, R.layout.activity_quick_report);
                            mIatUtil.starIat();
                        }
                    });

                }
                break;
            case R.id.tvXuanze: {
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.set(2069, 11, 31);
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker hides its year and seconds wheels, but the returned Date
                        // still carries a year, and getTime prints the full date and time.
                        tvXiangqing.setText(getTime(date));
                    }
                }).setType(new boolean[]{false, true, true, true, true, false})//年月日时分秒 的显示与否
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.show();
                break;
            }
            case R.id.tvFinish:
                // No extras are added, so the text, media and chosen time are not passed to
                // ConfirmOrderActivity.
                startActivity(new Intent(context, ConfirmOrderActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * mIatUtil is created and initialized before its callback is set. The adapter gets selectList
     * and its cap before it is attached to rvPic.
     */
    @Override
    public void initLoad() {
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
                // This is an equality test. The toast fires whenever an edit leaves exactly 200
                // characters, e.g. going from 199 to 200, but not at 201.
                if (s.toString().length() == 200){
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                // The counter shows the current length. For example, 37 characters displays as
                // (37/200).
                tvNum.setText("("+s.length() + "/200)");
            }
        });
        // Each partial and final dictation result goes through printResult. onBegin does nothing,
        // and onError closes the voice popup.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
                //开始听写
            }

            @Override
            public void onError() {
                //听写失败
                popWindow.dismiss();//隐藏语音等待中pop布局
            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);//语音转文字显示在屏幕
            }
        });
        // Three columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        // onAddPicClickListener is a field set when the object is constructed, so it is already
        // non-null when initLoad runs.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The grid shows at most 6 items.
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // The check skips taps on an empty list. position indexes selectList directly, so the
            // adapter's items must line up with this list.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The MIME type string is turned into a PictureConfig type to choose a preview.
                // Video and audio go to external players by path, and anything else opens the
                // image preview at the tapped position.
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(QuickReportActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(QuickReportActivity.this)
                                .externalPictureAudio(media.getPath().startsWith("content://") ?
                                        media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(QuickReportActivity.this)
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
     * Runs when the grid's add cell is tapped. On API 30 and above it first checks all-files
     * access. If that is missing, it calls RequestPermission.request and does nothing else on this
     * tap. Otherwise, and on lower APIs, it goes through permissionBefore with code "4", asking
     * for storage and camera. Each granted path opens the same gallery chain.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //请求所有文件的读取权限
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(QuickReportActivity.this);
                } else {
                    CommonUtil.permissionBefore(QuickReportActivity.this.context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            // This allows up to 5 items, at most 1 of them a
                                            // video, and leaves images under 100 KB uncompressed.
                                            // selectionMedia seeds the picker with the current
                                            // items. The result comes back to onActivityResult
                                            // under CHOOSE_REQUEST. The chain is repeated in all
                                            // four grant paths, so any change must be made in each
                                            // one.
                                            PictureSelector.create(QuickReportActivity.this)
                                                    .openGallery(PictureMimeType.ofAll())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                                                    .loadImageEngine(GlideEngine.createGlideEngine())//加载图片
                                                    .maxSelectNum(5)// 最大图片选择数量
                                                    .minSelectNum(0)// 最小选择数量
                                                    .imageSpanCount(3)// 每行显示个数
                                                    .queryMaxFileSize(80f)
                                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                                    .minVideoSelectNum(0)// 视频最小选择数量
                                                    .maxVideoSelectNum(1)
                                                    .previewImage(true)// 是否可预览图片
                                                    .isCamera(true)// 是否显示拍照按钮
                                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                                    .compress(true)// 是否压缩
                                                    .synOrAsy(true)//同步true或异步false 压缩
                                                    .previewVideo(true)// 是否可预览视频
                                                    .selectionMedia(selectList)// 传入已选图片
                                                    .isWithVideoImage(true)// 图片和视频是否可以同选
                                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(QuickReportActivity.this.context, refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            // Same gallery chain as in the apply path above, reached when
                            // permissionBefore calls ok.
                            PictureSelector.create(QuickReportActivity.this)
                                    .openGallery(PictureMimeType.ofAll())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                                    .loadImageEngine(GlideEngine.createGlideEngine())//加载图片
                                    .maxSelectNum(5)// 最大图片选择数量
                                    .minSelectNum(0)// 最小选择数量
                                    .imageSpanCount(3)// 每行显示个数
                                    .queryMaxFileSize(80f)
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                    .minVideoSelectNum(0)// 视频最小选择数量
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .compress(true)// 是否压缩
                                    .synOrAsy(true)//同步true或异步false 压缩
                                    .previewVideo(true)// 是否可预览视频
                                    .selectionMedia(selectList)// 传入已选图片
                                    .isWithVideoImage(true)// 图片和视频是否可以同选
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    });
                }
            } else {
                // Below API 30 there is no all-files check, and the tap goes straight into
                // permissionBefore with code "4".
                CommonUtil.permissionBefore(QuickReportActivity.this.context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(QuickReportActivity.this)
                                                .openGallery(PictureMimeType.ofAll())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                                                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片
                                                .maxSelectNum(5)// 最大图片选择数量
                                                .minSelectNum(0)// 最小选择数量
                                                .imageSpanCount(3)// 每行显示个数
                                                .queryMaxFileSize(80f)
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                                .minVideoSelectNum(0)// 视频最小选择数量
                                                .maxVideoSelectNum(1)
                                                .previewImage(true)// 是否可预览图片
                                                .isCamera(true)// 是否显示拍照按钮
                                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                                .compress(true)// 是否压缩
                                                .synOrAsy(true)//同步true或异步false 压缩
                                                .previewVideo(true)// 是否可预览视频
                                                .selectionMedia(selectList)// 传入已选图片
                                                .isWithVideoImage(true)// 图片和视频是否可以同选
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(QuickReportActivity.this.context, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(QuickReportActivity.this)
                                .openGallery(PictureMimeType.ofAll())//PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片
                                .maxSelectNum(5)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .queryMaxFileSize(80f)
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .minVideoSelectNum(0)// 视频最小选择数量
                                .maxVideoSelectNum(1)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .compress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .previewVideo(true)// 是否可预览视频
                                .selectionMedia(selectList)// 传入已选图片
                                .isWithVideoImage(true)// 图片和视频是否可以同选
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }
        }
    };

    /* 读取每一段中的内容并显示在屏幕上*/
    private void printResult(RecognizerResult results, boolean isLast) {
        // parseIatResult gives this segment's text. The raw JSON is parsed a second time only to
        // read sn, which is used as the segment's key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If parsing throws, sn stays null. LinkedHashMap accepts a null key, so the segment
            // is still kept.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A later result with the same sn overwrites the earlier text, so a revised segment
        // replaces the old one instead of repeating it.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The whole text is rebuilt from all segments on every call. For example, sn 1 giving "ab"
        // and sn 2 giving "cd" produces "abcd". Calls that are not the last stop after this
        // rebuild and show nothing.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        //显示结果，只识别到标点时不处理
        if (isLast) {
            // The map is cleared before display so the next dictation starts empty. resultBuffer
            // already holds this dictation's text.
            mIatResults.clear();
            // A result that is only "." or "。" counts as nothing recognized, and the popup is just
            // closed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    //语音转文字成功
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The trimmed text is shown in the popup first. After 1000 ms the untrimmed
                    // buffer is appended to etText, the cursor moves to the end and the popup
                    // closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etText.setText(etText.getText().toString() + resultBuffer.toString());
                            etText.setSelection(etText.getText().toString().length());
                            popWindow.dismiss();//隐藏语音等待中pop布局
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();//隐藏语音等待中pop布局
                }
            } else {
                popWindow.dismiss();//隐藏语音等待中pop布局
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, selectList and the grid stay as they were.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker was seeded with the old selection, so it returns the full new
                // selection. The field is replaced, and the adapter must be handed the new list
                // because it still holds the old one.
                selectList = PictureSelector.obtainMultipleResult(data);
                // Earlier upload entries are dropped because they belong to the previous
                // selection, and save counts against the size of the new list.
                urlList.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                // tvGone is hidden once any media exists. It is not shown again here if the new
                // list is empty.
                if (selectList.size() > 0) {
                    tvGone.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Formats with the default locale and time zone. For example, seven minutes past nine in the
     * morning gives 09:07:00 as the time part.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Sends a single local file to Constant.FILEUPLOAD via postStream. Uploads report back one by
     * one, and save runs only when the number of successful entries equals selectList.size().
     */
    private void upLoading(String url, int position) {
        File file = new File(url);
        List<File> files = new ArrayList<>();
        files.add(file);
        String path = Constant.FILEUPLOAD;
        RetrofitManager.postStream(path, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FlieUploadBean s) {
                // Only code 1 counts as success. Any other code adds nothing to urlList, so for
                // that batch the count never reaches selectList.size() and save is not called.
                if (s.getCode() == 1) {
                    //上传成功
                    Map map=new HashMap<>();
                    map.put("url",s.getData().getUrl());
                    // The file type comes from the URL's last three characters. A URL ending in
                    // "mp4" gives fileType 2, and any other ending gives 1.
                    if (s.getData().getUrl().substring(s.getData().getUrl().length()-3).equals("mp4")){
                        map.put("fileType",2);
                    }else {
                        map.put("fileType",1);
                    }
                    // Each entry is serialized on its own, as a JSON object with url and fileType
                    // keys. urls in save is therefore a list of strings, not nested objects.
                    Gson gson=new Gson();
                    String jsonString = gson.toJson(map);
                    urlList.add(jsonString);
                    if (urlList.size() == selectList.size()) {
                        // nickName and userName are read from SpUtils at the moment the final
                        // upload succeeds, then passed into save with the current text.
                        save(type,etText.getText().toString(), SpUtils.get(QuickReportActivity.this.context,"nickName",""), SpUtils.get(QuickReportActivity.this.context,"userName",""));
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // On failure only the dialog is dismissed. Entries already in urlList stay.
                dissDialog();
            }
        });
    }

    /**
     * Builds the form as a map and posts it as JSON to Constant.INSERT. Codes "1" to "4" each add
     * a fixed feedbackType label, and any other code leaves that key out.
     */
    private void save(String feedbackTypeCode,String content, Object nickname, Object userName) {
        Map map=new HashMap<>();
        map.put("content",content);
        map.put("feedbackTypeCode",feedbackTypeCode);
        map.put("nickname",nickname);
        map.put("userName",userName);
        try {
            // The version is "V" followed by getVersionName. If that throws, the key is left out
            // and the post still goes ahead.
            map.put("version","V"+AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // urls carries the JSON strings that upLoading built.
        map.put("urls",urlList);
        if (feedbackTypeCode.equals("1")){
            map.put("feedbackType","提建议");
        }else if (feedbackTypeCode.equals("2")){
            map.put("feedbackType","出错了");
        }else if (feedbackTypeCode.equals("3")){
            map.put("feedbackType","不好用");
        }else if (feedbackTypeCode.equals("4")){
            map.put("feedbackType","其他");
        }
        String path = Constant.INSERT;
        RetrofitManager.sendPostRequestJsonF(path, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                // The server message is shown for every result. Here success is code 200, unlike
                // code 1 in the upload step. Success clears urlList, dismisses the dialog and
                // closes the screen.
                if (result.getCode() == 200) {
                    //提交成功
                    urlList.clear();
                    dissDialog();
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The same layout id is also passed to VoicePopWindow in onClick.
        return R.layout.activity_quick_report;
    }
}
