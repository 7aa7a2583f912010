/*
 * Runs a report screen where the user picks one of four categories, types or dictates a
 * description, attaches media and submits. Submitting posts the form straight away when nothing is
 * attached. Otherwise it uploads each attachment separately, and once every upload has added an
 * entry to urls it posts the form with those entries. Dictation runs through IatUtil: printResult
 * merges the partial results and inserts the final text at the cursor. The click handler, the
 * upload callbacks and save share three fields: type, selectList and urls. onActivityResult
 * replaces selectList as a whole.
 */
package com.milelix.junbanpt.im.conversationlist;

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
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.adapter.GridImageAdapter;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMainActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    /**
     * These are the four category chips. onViewClicked highlights the tapped chip and sets type to
     * that chip's code, from "1" to "4".
     */
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvName3)
    TextView tvName3;
    @BindView(R.id.tvName4)
    TextView tvName4;

    private GridImageAdapter adapter;
    private VoicePopWindow popWindow;

    /**
     * Category code sent as feedbackTypeCode. It starts at "1", the chip that is in effect before
     * any tap. save maps "1" to "4" to a label and adds no feedbackType for any other value.
     */
    private String type = "1";

    /**
     * Current attachments, handed to the adapter through setList. onActivityResult assigns a new
     * list object, so it must pass the new reference to the adapter again or the grid would keep
     * showing the old list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds one JSON string per finished upload. upLoading compares its size with selectList to
     * detect that all uploads are done, and save sends the whole list. It is cleared before each
     * upload round, after a successful save and after a fresh pick.
     */
    ArrayList<String> urls = new ArrayList<>();

    private IatUtil mIatUtil;
    /**
     * Recognition fragments keyed by the sn field of each result. LinkedHashMap keeps insertion
     * order, so concatenating the values rebuilds the text in arrival order, and a repeated sn
     * replaces its earlier fragment. The map is cleared at the start of each dictation.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_main;
    }

    @Override
    public void initView() {
        title.setText("举报");
        rightBtn.setText("提交");
    }

    @Override
    public void initLoad() {
        // The recognizer is created here. onDestroy releases it through its mIat field.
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
                // The toast appears when the text length becomes exactly 200.
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Every partial and final result goes to printResult, which accumulates them and
                // only acts once isLast is true.
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                // popWindow is assigned in the voice click handler before starIat is called, so an
                // error closes the popup of the current dictation.
                popWindow.dismiss();
            }
        });

        // Focuses the field. After a 200 ms delay on a Timer thread, it asks the input method to
        // show the keyboard for it. The one-shot timer cancels itself after running.
        etText.setFocusable(true);
        etText.setFocusableInTouchMode(true);
        etText.requestFocus();

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etText, 0);
                timer.cancel();
            }
        }, 200);

        // Three-column grid of attachments. The adapter reads selectList and is given
        // onAddPicClickListener to start picking.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // Previews by media kind. PictureMimeType.getMimeType turns the MIME string into an int: 2
        // and 3 take the video and audio branches named by the existing comments, and anything
        // else opens the image preview over the whole list, starting at position.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mimeType = PictureMimeType.getMimeType(pictureType);
                switch (mimeType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(ReportMainActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ReportMainActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ReportMainActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // On API level R and later the picker only opens once the app is an external storage
            // manager. Otherwise RequestPermission.request is called and the tap ends there, so
            // the user must tap again after granting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(ReportMainActivity.this);
                    return;
                }
            }
            // apply requests storage and camera permissions through SoulPermission before opening
            // the gallery, while ok opens the same gallery without that request. Both CommonUtil
            // calls use the key "4".
            CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissionOk) {
                            CommonUtil.dissmissDialog();
                            // The request code must match the check in onActivityResult. Passing
                            // selectList preselects the current items, so the result replaces the
                            // whole selection. At most one video can be picked.
                            PictureSelector.create(ReportMainActivity.this).openGallery(PictureMimeType.ofAll()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(5).minSelectNum(0).imageSpanCount(3).queryMaxFileSize(80).selectionMode(PictureConfig.MULTIPLE).minVideoSelectNum(0).maxVideoSelectNum(1).previewImage(true).isCamera(true).compress(true).isZoomAnim(true).compress(true).synOrAsy(true).previewVideo(true).selectionMedia(selectList).isWithVideoImage(true).isOriginalImageControl(true).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermission) {
                            // Denied permissions are passed to CommonUtil.refusePermission with
                            // the same key "4", and the gallery stays closed.
                            CommonUtil.refusePermission(context, refusedPermission, "4");
                        }
                    });
                }

                @Override
                public void ok() {
                    // Uses the same picker configuration as the apply path, so both paths deliver
                    // the same kind of result to onActivityResult.
                    PictureSelector.create(ReportMainActivity.this).openGallery(PictureMimeType.ofAll()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(5).minSelectNum(0).imageSpanCount(3).queryMaxFileSize(80).selectionMode(PictureConfig.MULTIPLE).minVideoSelectNum(0).maxVideoSelectNum(1).previewImage(true).isCamera(true).compress(true).isZoomAnim(true).compress(true).synOrAsy(true).previewVideo(true).selectionMedia(selectList).isWithVideoImage(true).isOriginalImageControl(true).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });

        }
    };

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tvVoiceClick, R.id.tvName1, R.id.tvName2, R.id.tvName3, R.id.tvName4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // Submitting needs a description that ValidationUtils accepts as non-empty. An
                // empty or rejected text ends with the toast in the else branch and nothing is
                // sent.
                if (ValidationUtils.isNotEmpty(etText.getText().toString()) && etText.getText().toString().length() >= 1) {
                    // 无图片则直接保存
                    if (selectList.size() == 0) {
                        // With no attachments the form is posted at once. Nickname and user name
                        // come from SpUtils and default to "".
                        save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    } else {
                        // 有选取则调用上传并保存
                        double allFileSize = 0;
                        // Sums the sizes of the files about to be uploaded. Each file is chosen
                        // like the upload loop below: the compressed path when it is not null,
                        // then for content paths the AndroidQToPath or else the real path,
                        // otherwise the plain path. Missing files add nothing. Each size goes
                        // through CleanDataUtils.getFormatSizes and Double.parseDouble, so that
                        // method must return a plain number string or parseDouble throws.
                        for (int i = 0; i < selectList.size(); i++) {
                            File file;
                            if (selectList.get(i).getCompressPath() != null) {
                                file = new File(selectList.get(i).getCompressPath());
                            } else if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() == null) {
                                    file = new File(selectList.get(i).getRealPath());
                                } else {
                                    file = new File(selectList.get(i).getAndroidQToPath());
                                }
                            } else {
                                file = new File(selectList.get(i).getPath());
                            }
                            if (file.exists() && file.isFile()) {
                                allFileSize += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                            }
                        }
                        // The total is compared with 10, the figure the toast names. For example,
                        // files valued 4.5 and 6 sum to 10.5, so the submit stops before any
                        // upload starts or the dialog is shown.
                        if (allFileSize > 10) {
                            ToastUtils.show(context, "上传文件不能超过10MB");
                            return;
                        }
                        // Shows the progress dialog and empties urls before uploading. The dialog
                        // is later dismissed by save's handlers or by a failed upload.
                        showDialog();
                        urls.clear();
                        // Starts one upload per attachment, all running together. The compressed
                        // path is used unless it is null or empty. Otherwise a content path falls
                        // back to AndroidQToPath, then RealPath, and any other path is uploaded
                        // directly.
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
            case R.id.tvVoiceClick:
                // Repeated taps that the inherited isDoubleClick flags are ignored.
                if (isDoubleClick()) {
                    return;
                }
                // Hides the keyboard before dictation starts.
                HideSoftKeyboard.hideSoftKeyboard(this, tvVoiceClick);
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissionOk) {
                                CommonUtil.dissmissDialog();
                                // A new popup is created for each dictation and the old fragments
                                // are cleared before listening starts. printResult and onError
                                // then act on this popup and this run's text only.
                                popWindow = new VoicePopWindow(context, R.layout.activity_report_main);
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermission) {
                                CommonUtil.refusePermission(ReportMainActivity.this, refusedPermission, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(context, R.layout.activity_report_main);
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }
                });

                break;

            case R.id.tvName1:
                // Each chip case sets type and restyles all four chips: the tapped one gets
                // bg_color_7980e6_20_all and the FFFFFF color, the other three get
                // bg_color_eaeef8_20 and ff3333.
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
        }
    }

    /**
     * Builds the report body and posts it as JSON to Constant.INSERT. Any result message is
     * toasted. On code 1 it clears urls, closes the dialog and finishes the activity. On another
     * code or a failure it only closes the dialog and leaves the form in place.
     */
    private void save(String feedbackTypeCode, String content, Object nickname, Object userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("feedbackTypeCode", feedbackTypeCode);
        params.put("nickname", nickname);
        params.put("userName", userName);
        // The version entry is optional: if getVersionName throws, the body is sent without it.
        try {
            params.put("version", "V" + AboutUsActivity.getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Puts the urls list itself into the body, the same list the upload callbacks fill.
        params.put("urls", urls);

        // Maps the code to a fixed label; for example, type "3" gets the third label. Any other
        // code leaves feedbackType out.
        if (feedbackTypeCode.equals("1")) {
            params.put("feedbackType", "优化建议");
        } else if (feedbackTypeCode.equals("2")) {
            params.put("feedbackType", "系统BUG");
        } else if (feedbackTypeCode.equals("3")) {
            params.put("feedbackType", "用户体验");
        } else if (feedbackTypeCode.equals("4")) {
            params.put("feedbackType", "其他");
        }
        RetrofitManager.sendPostRequestJsonF(Constant.INSERT, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult data) {
                ToastUtils.show(context, data.getMsg());
                if (data.getCode() == 1) {
                    urls.clear();
                    dissDialog();
                    finish();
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

    /**
     * Runs for every recognizer callback. JsonParser extracts the fragment text, and the sn field
     * of the raw JSON identifies the fragment. If the JSON cannot be parsed, sn stays null and the
     * text is stored under a null key, which a HashMap allows. Example: fragment sn 1 "ab" then sn
     * 2 "cd" gives "abcd".
     */
    private void printResult(com.iflytek.cloud.RecognizerResult results, boolean isLast) {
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

        // Only the final callback goes further; earlier ones just update the map.
        if (!isLast) {
            return;
        }

        // A final result that is just a period, in either form, is ignored and the popup closes.
        if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
            popWindow.dismiss();
            return;
        }

        // Whitespace-only text closes the popup without inserting. Otherwise the trimmed text is
        // shown in the popup.
        if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
            popWindow.setContent(resultBuffer.toString().trim());
        } else {
            popWindow.dismiss();
            return;
        }

        // After one second the untrimmed text is inserted at the cursor and the popup is closed.
        // If the cursor is -1 or at the end, e.g. index 4 in "abcd", the text is appended. With
        // index 2 it goes between "ab" and "cd".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = etText.getSelectionStart();
                Editable editable = etText.getEditableText();
                if (index < 0 || index >= editable.length()) {
                    editable.append(resultBuffer.toString());
                } else {
                    editable.insert(index, resultBuffer.toString());
                }
                popWindow.dismiss();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with data are handled. The new list replaces selectList, which the
        // picker had been given as its preselection. urls is emptied so that entries from earlier
        // uploads are not sent with the new selection.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            urls.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads one file, as a one-item list, to Constant.FILEUPLOAD. Callbacks arrive in completion
     * order, so urls follows that order rather than the order of selectList.
     */
    private void upLoading(String data, int position) {
        File file = new File(data);
        List<File> list = new ArrayList<>();
        list.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, list, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {

            @Override
            public void onResult(FlieUploadBean data) {
                if (data.getCode() == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("url", data.getData().getUrl());
                    // fileType is 2 when the returned URL ends in "mp4", e.g. ".../v.mp4", and 1
                    // otherwise, e.g. ".../p.jpg".
                    if (data.getData().getUrl().substring(data.getData().getUrl().length() - 3).equals("mp4")) {
                        params.put("fileType", 2);
                    } else {
                        params.put("fileType", 1);
                    }
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(params);
                    urls.add(jsonStr);
                    // The post waits for the last upload. With three attachments, the third
                    // successful callback brings urls to size 3, equal to selectList, and calls
                    // save.
                    if (urls.size() == selectList.size()) {
                        save(type, etText.getText().toString(), SpUtils.get(context, "nickName", ""), SpUtils.get(context, "userName", ""));
                    }
                } else {
                    // On a non-1 code the dialog closes and a toast is shown. Entries already in
                    // urls stay until the next submit clears them.
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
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
        // Releases the recognizer only when its mIat exists, stopping listening before destroying
        // it.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
