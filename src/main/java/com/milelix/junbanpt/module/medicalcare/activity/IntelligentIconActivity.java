/*
 * Builds a description from typed text, voice dictation and picked photos, videos or audio, and
 * can upload that media and post everything as one record. A tap on tvVoiceClick goes through a
 * permission step to a new VoicePopWindow and IatUtil.starIat. Recognizer callbacks then feed
 * printResult, which joins the pieces by sn and, on the last one, appends the text to etText after
 * one second. Media go from the grid's add button through permissions to PictureSelector and come
 * back through onActivityResult into selectList. upLoading sends one file at a time into urlList,
 * and save posts the form once urlList has one entry for each item in selectList.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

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

public class IntelligentIconActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;


    /**
     * Passed to save as feedbackTypeCode. The value "1" selects the first feedbackType label
     * there.
     */
    private String type = "1";
    /**
     * Created and initialized in initView before any dictation can start.
     */
    private IatUtil mIatUtil;
    /**
     * A new popup is made each time dictation starts. onError and printResult dismiss whichever
     * popup is current, so they expect a start to have created one.
     */
    private VoicePopWindow popWindow;
    /**
     * onActivityResult replaces this list with a new one, so the adapter gets the new list each
     * time. The preview click and the picker's preselection read the field when they run.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds one JSON string for each uploaded file. Its size is compared with selectList to tell
     * when every upload has finished. It is cleared when a new selection arrives and after a
     * successful save.
     */
    ArrayList<String> urlList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_icon;
    }

    @Override
    public void initView() {
        mIatUtil = new IatUtil();
        // Initialize the recognizer before callbacks are set or starIat is called.
        mIatUtil.initIat(context);
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast fires only when the length equals exactly 200. Typing the 200th
                // character shows it, and the counter then reads (200/200).
                if (editable.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                // The counter is refreshed after every edit, including deletions, in the form
                // "(n/200)".
                tvNum.setText("(" + editable.length() + "/200)");
            }
        });
        // Only results reach printResult. Begin events do nothing here; an error closes the popup.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                // A recognizer error closes the popup without changing etText.
                popWindow.dismiss();
            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                // b marks the last piece of the session. printResult only shows and appends text
                // when it is true.
                printResult(recognizerResult, b);
            }
        });
        // Three columns in a vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The grid itself allows up to 6 items, while the picker below allows up to 5 per
        // selection.
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // position indexes selectList. The size check skips the preview when nothing has been
        // picked.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The integer from PictureMimeType chooses the preview: 2 plays a video, 3 plays
                // audio, and any other value opens the image viewer at position over the whole
                // list.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    default:
                        // 预览图片
                        PictureSelector.create(IntelligentIconActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(IntelligentIconActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(IntelligentIconActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                }
            }
        });
    }


    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // finish() comes right after the launch, so pressing back in the next screen does
                // not return here.
                startActivity(new Intent(context, IntelligentMiaoshu1Activity.class));
                finish();
                break;
            case R.id.tvVoiceClick:
                // Continues only when isDoubleClick() returns false.
                if (!isDoubleClick()) {
                    // permissionBefore with code "1" calls back one of two ways. apply requests
                    // RECORD_AUDIO through SoulPermission first, while ok starts dictation right
                    // away. Both paths hide the keyboard, create the popup and then start
                    // recognition.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {

                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    HideSoftKeyboard.hideSoftKeyboard(IntelligentIconActivity.this, tvVoiceClick);
                                    // The popup is created before starIat, so the recognizer
                                    // callbacks find a popup to update or dismiss.
                                    popWindow = new VoicePopWindow(context, R.layout.activity_intelligent_icon);
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // On refusal nothing starts, and refusePermission gets the
                                    // same code "1" that was used above.
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            HideSoftKeyboard.hideSoftKeyboard(IntelligentIconActivity.this, tvVoiceClick);
                            popWindow = new VoicePopWindow(context, R.layout.activity_intelligent_icon);
                            mIatUtil.starIat();
                        }
                    });


                }
                break;
        }
    }

    @Override
    public void initLoad() {

    }


    /**
     * Keyed by the result's sn field. The LinkedHashMap keeps insertion order, so pieces join in
     * the order received, and a repeated sn replaces its earlier text. Entries are cleared once a
     * session's last result arrives.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private void printResult(RecognizerResult results, boolean isLast) {
        // Rebuilt on every call from all pieces stored so far, so it always holds the whole
        // session text.
        final StringBuffer resultBuffer = new StringBuffer();
        String text = JsonParser.parseIatResult(results.getResultString());

        // If the JSON cannot be parsed, sn stays null and the text is stored under the null key,
        // which LinkedHashMap accepts.
        String sn = null;
        //读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // put keeps the original position of a repeated sn and replaces only its text.
        mIatResults.put(sn, text);

        // For example, sn "1" with "Knee" and sn "2" with " hurts" give "Knee hurts".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }


        // Pieces before the last one only build up. Nothing is shown until isLast is true.
        if (isLast) {
            // Clearing happens after resultBuffer is built, so the next session starts empty while
            // this text is still available to the delayed task.
            mIatResults.clear();
            // A result of only "." or "。" counts as no speech. Nothing is appended and the popup
            // closes.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // A result of only whitespace also closes the popup without appending anything.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The Handler is bound to the main thread's looper, so the append runs on the
                    // UI thread about 1000 ms later, while the popup shows the recognized text.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The untrimmed buffer is added to the end of the current text. For
                            // example, "Pain." plus "Since Monday" gives "Pain.Since Monday". The
                            // cursor is then moved to the end.
                            String date = etText.getText().toString() + resultBuffer.toString();
                            etText.setText(date);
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


    /**
     * Assigned in initView. onActivityResult and the item click listener use it after that.
     */
    private GridImageAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as after a cancelled pick, leaves the current selection as it is.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // urlList is cleared because its entries belonged to the previous selection. The
                // adapter then gets the new list and redraws.
                selectList = PictureSelector.obtainMultipleResult(data);
                urlList.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // On Android 11 and later without all-files access, only the access request runs. The
            // picker does not open, so the user must tap add again after granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(IntelligentIconActivity.this);
            } else {

                // Code "4" goes to permissionBefore. apply asks for storage and camera through
                // SoulPermission, while ok opens the picker directly.
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // Opens the gallery for up to 5 items with at most 1 video,
                                // preselects the current selectList, and returns through
                                // onActivityResult with CHOOSE_REQUEST.
                                PictureSelector.create(IntelligentIconActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(5)// 最大图片选择数量
                                        .minSelectNum(0)// 最小选择数量
                                        .imageSpanCount(3)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1)
                                        .queryMaxFileSize(80f)
                                        .previewImage(true)// 是否可预览图片
                                        .isCamera(true)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .compress(true)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .previewVideo(true)// 是否可预览视频
                                        .selectionMedia(selectList)// 是否传入已选图片
                                        .isWithVideoImage(true)// 视频和图片混选，true则支持同时选择图片和视频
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
                        // Same options as the apply path. Keep the two chains in step when
                        // changing either one.
                        PictureSelector.create(IntelligentIconActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(5)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .queryMaxFileSize(80f)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .compress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .previewVideo(true)// 是否可预览视频
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isWithVideoImage(true)// 视频和图片混选，true则支持同时选择图片和视频
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                    }
                });
            }
        }
    };

    private void upLoading(String path, int position) {
        // The single file is wrapped in a list because postStream takes a list of files.
        File file = new File(path);
        List<File> list = new ArrayList<>();
        list.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, list, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onResult(FlieUploadBean flieUploadBean) {
                // A code of 1 means the upload succeeded. Any other code adds nothing to urlList,
                // so the size check below does not reach save for this batch.
                if (flieUploadBean.getCode() == 1) {
                    Map map = new HashMap<>();
                    map.put("url", flieUploadBean.getData().getUrl());
                    // The type is taken from the last three characters of the returned URL. For
                    // example, ".../a.mp4" gives fileType 2, and ".../a.jpg" gives 1.
                    if (flieUploadBean.getData().getUrl().substring(flieUploadBean.getData().getUrl().length() - 3).equals("mp4")) {
                        map.put("fileType", 2);
                    } else {
                        map.put("fileType", 1);
                    }
                    Gson gson = new Gson();
                    // Each entry is a JSON object string holding url and fileType, and save sends
                    // these strings as urls.
                    String gsonStr = gson.toJson(map).toString();
                    urlList.add(gsonStr);
                    // With 3 items selected, only the third successful reply brings urlList to
                    // size 3 and calls save.
                    if (urlList.size() == selectList.size()) {
                        // nickName and userName come from SpUtils, with "" as the default.
                        save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }
                }

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void save(String feedbackTypeCode, String content, Object nickname, Object userName) {
        Map map = new HashMap<>();
        map.put("content", content);
        map.put("feedbackTypeCode", feedbackTypeCode);
        map.put("nickname", nickname);
        map.put("userName", userName);
        try {
            // If reading the version name throws, the error is printed and the version key is left
            // out of the body.
            map.put("version", "V" +AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("urls", urlList);
        // Codes "1" to "4" each map to a fixed label. Any other code leaves feedbackType out of
        // the body.
        if (feedbackTypeCode.equals("1")) {
            map.put("feedbackType", "提建议");
        } else if (feedbackTypeCode.equals("2")) {
            map.put("feedbackType", "出错了");
        } else if (feedbackTypeCode.equals("3")) {
            map.put("feedbackType", "不好用");
        } else if (feedbackTypeCode.equals("4")) {
            map.put("feedbackType", "其他");
        }
        // The map is posted as a JSON body to Constant.INSERT.
        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                // The server message is shown for every reply. Only code 200 clears urlList,
                // closes the dialog and finishes the screen.
                ToastUtils.show(context, exampleResult.getMsg());
                if (exampleResult.getCode() == 200) {
                    urlList.clear();
                    dissDialog();
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                // On failure only the dialog closes. urlList keeps its entries and the screen
                // stays open.
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
}
