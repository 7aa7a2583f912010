/*
 * Feedback form: the user types up to 500 characters, can dictate text with a speech recognizer,
 * attaches media from a picker, and submits. With no media the form is posted at once. Otherwise
 * each file is uploaded separately, and every successful response adds a JSON entry to urlList.
 * When urlList reaches selectList's size, the form is posted with those entries, and a successful
 * post clears urlList and closes the screen. The voice click creates popWindow and starts
 * recognition, and printResult later fills the popup and etText from the recognizer's results.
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

public class ProReturnActivity extends BaseActivity {



    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tvNum)
    TextView tvNum;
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
     * Feedback type code sent by save. Nothing in the shown code changes it from "1", so every
     * post carries feedbackType 提建议.
     */
    private String type = "1";

    private GridImageAdapter adapter;
    /**
     * Current picker selection, shared with the adapter and replaced as a whole in
     * onActivityResult. Its size is the number of uploads a submit waits for before saving.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Toggled by the rlNi click: false goes with the pro_yj_xuan_yes image and true with
     * pro_yj_xuan_no.
     */
    private boolean niType = true;  //协议选择
    /**
     * Built and shown anew on every submit click, after the post or the uploads have been started.
     */
    TDialog tDialogs;

    /**
     * One JSON string per uploaded file. When its size equals selectList's size, save is
     * triggered. It is cleared on each submit, on a new selection and after a successful save.
     */
    ArrayList<String> urlList = new ArrayList<>();

    double size = 0;
    //讯飞语音配置
    private IatUtil mIatUtil;
    private VoicePopWindow popWindow;
    /**
     * Partial recognition texts keyed by each result's sn field. The linked map keeps
     * first-insertion order, so a later result with the same sn replaces its text without moving
     * its place in the joined string.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_return;
    }

    @Override
    public void initView() {
        title.setText("意见反馈");
        rightBtn.setText("我的反馈");
    }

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
                // The toast fires only when the length is exactly 500, for example on typing the
                // 500th character. The counter is refreshed on every change, for example
                // "(42/500)".
                if (s.toString().length() == 500) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tvNum.setText("(" + s.length() + "/500)");
            }
        });


        // onError dismisses popWindow, so the popup must already exist whenever recognition is
        // running.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

        //图片适配器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // position indexes selectList directly, so the adapter's item order has to match the
            // list's order.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    default:
                        // 预览图片
                        PictureSelector.create(ProReturnActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ProReturnActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                }
            }
        });

    }

    /**
     * Collects partial recognition results and acts only on the last one. A final text that is
     * just "." or "。", or a blank one, only dismisses the popup. Otherwise the text is shown in
     * the popup and appended to etText one second later.
     * popWindow must already exist; it is created on the voice click before recognition starts.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // parseIatResult gives this result's text, and sn is read from the same JSON. If that
        // parse throws, sn stays null and the text is stored under a null key, which the linked
        // map accepts.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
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
        // The map is emptied once the final result arrives, so the next session starts empty;
        // resultBuffer already holds the joined text.
        if (isLast) {
            mIatResults.clear();
        }
        // Example: results "今天" (sn 1) and "天气。" (sn 2) join to "今天天气。", which passes both checks
        // and is shown. A final text of just "。" only dismisses the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {

                popWindow.setContent(resultBuffer.toString().trim());
                // The one-second delay leaves the recognized text visible in the popup before it
                // is appended to etText, the cursor moves to the end, and the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String content = etText.getText().toString() + resultBuffer.toString();
                        etText.setText(content);
                        etText.setSelection(etText.getText().toString().length());

                        popWindow.dismiss();
                    }
                }, 1000L);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvVoiceClick, R.id.rlNi, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlNi:
                if (niType) {
                    niType = false;
                    ivNiyes.setImageResource(R.mipmap.pro_yj_xuan_yes);

                } else {
                    niType = true;
                    ivNiyes.setImageResource(R.mipmap.pro_yj_xuan_no);
                }
                break;
            case R.id.tvFinish:
                // Emptied first so that entries left from an earlier, unfinished submit don't
                // count toward this one.
                urlList.clear();
                if (selectList.size() == 0) {
                    save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                } else {
                    // The loading dialog opens before the uploads start, and each selected file
                    // gets its own upload request, with its index passed along.
                    showDialog();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        upLoading(media.isCompressed() ? media.getCompressPath() : (media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath()), i);
                    }
                }
                // Created and shown on both branches, whether or not media is attached.
                tDialogs = new TDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.pro_yj_dialog).setGravity(Gravity.CENTER).setDimAmount(0.6f).setScreenWidthAspect(this, 0.8f).setCancelableOutside(true).setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                }).create();
                tDialogs.show();
                break;
            case R.id.tvVoiceClick://语音输入
                if (isDoubleClick()) break;
                HideSoftKeyboard.hideSoftKeyboard(this,tvVoiceClick);
                // Either branch creates a fresh popWindow before starIat, which printResult and
                // onError rely on. apply() first requests RECORD_AUDIO and, on denial, hands the
                // refused permissions to CommonUtil.refusePermission instead of starting
                // recognition.
                CommonUtil.permissionBefore(ProReturnActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(context, R.layout.activity_pro_return);
                        mIatUtil.starIat();
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow(context, R.layout.activity_pro_return);
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(ProReturnActivity.this, refusedPermissions, "1");
                            }
                        });
                    }
                });

                break;
            case R.id.right_btn:
                if (isDoubleClick()) break;
                startActivity(new Intent(context, MyFeedbackActivity.class));
                break;
        }
    }

    /**
     * Builds the request body from the text, the type code and its label, nickname and userName
     * from SpUtils, "V" plus the version name, and urls (urlList's JSON strings, empty when no
     * media). Example: code "2" adds feedbackType 出错了, while a code outside 1–4 leaves that key
     * out.
     */
    private void save(String feedbackTypeCode, String content, Object nickname, Object userName) {
        Map map = new HashMap();
        map.put("content", content);
        map.put("feedbackTypeCode", feedbackTypeCode);
        map.put("nickname", nickname);
        map.put("userName", userName);
        // If the version name can't be read, the exception is printed and the version key is
        // simply absent.
        try {
            map.put("version", "V" + AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("urls", urlList);



        if (feedbackTypeCode.equals("1")) {
            map.put("feedbackType", "提建议");
        } else if (feedbackTypeCode.equals("2")) {
            map.put("feedbackType", "出错了");
        }  else if (feedbackTypeCode.equals("3")) {
            map.put("feedbackType", "不好用");
        }  else if (feedbackTypeCode.equals("4")) {
            map.put("feedbackType", "其他");
        }
        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult model) {
                ToastUtils.show(context, model.getMsg());
                // Only code 200 clears urlList, dismisses the dialog and finishes. Any other code
                // just shows the message and leaves the form open for another submit.
                if (model.getCode() == 200) {
                    urlList.clear();
                    dissDialog();
                    ProReturnActivity.this.finish();

                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // On a failed request the loading dialog closes and the activity stays open with
                // its input intact.
                dissDialog();
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Android 11+ 需要先申请所有文件访问权限
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            RequestPermission.request(ProReturnActivity.this);
            return;
        }
        // ok() opens the picker straight away. apply() first asks for storage and camera
        // permissions and opens it only when all are granted. Both pick up to 5 items with at most
        // one video, compress images, pass in the current selection, and return the result under
        // CHOOSE_REQUEST.
        CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        PictureSelector.create(ProReturnActivity.this).openGallery(PictureMimeType.ofAll()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(5).minSelectNum(0).imageSpanCount(3).queryMaxFileSize(80).selectionMode(PictureConfig.MULTIPLE).minVideoSelectNum(0).maxVideoSelectNum(1).previewImage(true).isCamera(true).isZoomAnim(true).compress(true).synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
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
                PictureSelector.create(ProReturnActivity.this).openGallery(PictureMimeType.ofAll()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(5).minSelectNum(0).imageSpanCount(3).queryMaxFileSize(80).selectionMode(PictureConfig.MULTIPLE).minVideoSelectNum(0).maxVideoSelectNum(1).previewImage(true).isCamera(true).isZoomAnim(true).compress(true).synOrAsy(true)
                        .previewVideo(true)
                        .selectionMedia(selectList)
                        .isWithVideoImage(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    };

    /**
     * 跳转选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent data leaves selectList and the grid unchanged.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The returned list replaces selectList rather than adding to it. urlList is
                // cleared because earlier uploads no longer match the selection.
                selectList = PictureSelector.obtainMultipleResult(data);
                urlList.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();

                if (selectList.size() > 0) {
                    tvGone.setVisibility(View.GONE);

                }

            }
        }
    }

    //上传图片
    private void upLoading(String imgPath, int type) {
        // Each call sends a one-file list, so one request goes out per selected item.
        File file = new File(imgPath);
        List<File> list = new ArrayList<>();
        list.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, list, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onResult(FlieUploadBean model) {
                // Only code 1 adds an entry, so save runs only after every upload in this submit
                // has returned code 1.
                if (model.getCode() == 1) {

                    Map map = new HashMap();
                    map.put("url", model.getData().getUrl());
                    // The last three characters of the URL decide fileType: ".../a.mp4" gives 2
                    // and ".../a.jpg" gives 1.
                    if (model.getData().getUrl().substring(model.getData().getUrl().length() - 3).equals("mp4")) {
                        map.put("fileType", 2);
                    } else {
                        map.put("fileType", 1);
                    }
                    Gson gson = new Gson();
                    // 然后gson.toJson()将map转成json字符串
                    String sjson = gson.toJson(map);


                    // Entries are appended in the order responses arrive, which may differ from
                    // the selection order.
                    urlList.add(sjson);
                    if (urlList.size() == selectList.size()) {
                        // The parameter named type shadows the field, so the feedback code has to
                        // be read as ProReturnActivity.this.type.
                        save(ProReturnActivity.this.type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // A failed upload only closes the dialog. Entries already in urlList stay until
                // the next submit or a new selection clears them.
                dissDialog();
            }
        });
    }
}
