/*
 * Lets the user pick or take one photo of a medical report, uploads it, asks the server to
 * interpret it, saves the result and opens the matching result screen. Control runs from the next
 * button through a permission check to the picture picker. onActivityResult then collects file
 * paths, shows the image under a moving scan line and starts upLoading, which chains into
 * healthreport and then save. Each step starts only when the previous server reply has code 1, and
 * a rejected reply calls resetScan to switch from the photo view (rlPic) back to the main view
 * (rlMain). isClick holds the agreement checkbox state and gates the next button.
 */
package com.milelix.junbanpt.module.business.health;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.bean.HealthReportBean;
import com.milelix.junbanpt.module.business.bean.UploadResultBean;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdatePicMainActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvProtocal)
    TextView tvProtocal;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_scan_image)
    ImageView iv_scan_image;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rlPic)
    RelativeLayout rlPic;
    /**
     * Characters 7 to 12 of this text are the bracketed agreement title, which initView turns into
     * a blue link.
     */
    String agreementText = "我已阅读并同意《服务须知》\n您填写的信息资料将存储在示例平台供您本人使用";
    public TDialog tDialogs;
    /**
     * Starts true, so the agreement counts as accepted until the user taps ivClick; next proceeds
     * only while it is true.
     */
    boolean isClick = true;
    /**
     * Replaced by the picker's result in onActivityResult; its first entry decides which image is
     * previewed.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Paints the span in the paint's link color and turns the underline off for the text it
     * covers.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pic_main;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // Starts on the main view; rlPic is shown only while a picked image is being processed.
        rlPic.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        title.setText("报告解读");
        right_btn.setText("历史报告");
        right_btn.setTextColor(ContextCompat.getColor(context, R.color.blue_387AF5));
        SpannableStringBuilder spanStr = new SpannableStringBuilder(agreementText);
        // Span ends are exclusive: 7 to 13 covers indices 7 through 12, the six characters from
        // the opening bracket to the closing bracket.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "用户协议").putExtra("url", "https://agreement.example:31587/user-agreement.html"));
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the click span, so the whole clickable title is drawn without an
        // underline.
        spanStr.setSpan(new NoUnderlineSpan(), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //添加前景色，变成蓝色
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#387AF5")), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //记得要设置这个
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(spanStr);
    }


    /**
     * Moves the view down by five times its own height over 2000 ms, then jumps back and starts
     * again. With 10000 repeats it plays 10001 times, about 20002 seconds in all.
     */
    public TranslateAnimation moveToViewBottom() {

        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 5.0f);
        mHiddenAction.setDuration(2000);
        mHiddenAction.setRepeatCount(10000);//设置动画的播放次数 10000
        mHiddenAction.setRepeatMode(Animation.RESTART);//Animation.RESTART表示连续动画，REVERSE表示逆动画
        return mHiddenAction;
    }

    /**
     * One handler serves all five bound click targets, told apart by view id.
     */
    @OnClick({R.id.rlBack, R.id.ivClick, R.id.next, R.id.tv2, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClick:
                // Flips the agreement flag and swaps ivClick's image to match:
                // activation_medical_card3 goes with true and activation_medical_card4 with false.
                if (isClick) {
                    isClick = false;
                    ivClick.setImageResource(R.mipmap.activation_medical_card4);
                } else {
                    isClick = true;
                    ivClick.setImageResource(R.mipmap.activation_medical_card3);
                }
                break;
            case R.id.next:
                if (isClick) {
                    // On Android 11 and later without all-files access, only the access request
                    // runs. The picker does not open on this tap, so the user must press next
                    // again after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
                        // Both callbacks end in setPic. apply asks for read storage, write storage
                        // and camera at once and opens the picker only when all three are granted;
                        // ok opens it directly.
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                setPic();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // Refused permissions go to
                                                // CommonUtil.refusePermission with the same "4" key
                                                // that was given to permissionBefore.
                                                CommonUtil.refusePermission(UpdatePicMainActivity.this, refusedPermissions, "4");
                                            }
                                        });

                            }

                            @Override
                            public void ok() {
                                setPic();
                            }

                        });

                    }
                } else {
                    // Without the agreement flag the picker never opens; a toast asks the user to
                    // tick it.
                    ToastUtils.show(context, "请阅读并勾选服务须知");
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, HealthHistoryActivity.class));
                break;
            case R.id.tv2:
                setOther();
                break;

        }
    }

    /**
     * Opens the gallery for images only, with a camera button and at most one selection.
     * Compression is on, runs synchronously and skips images under 100 KB. The result comes back
     * to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void setPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .minVideoSelectNum(0)//视频，多选需使用
                .maxVideoSelectNum(1)//视频，多选需使用
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .previewVideo(true)// 是否可预览视频   true or false
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在选择模式为多选时有效  true or false
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or any other request code is ignored, and the screen stays on the main
        // view.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Log.e("requestCode", "requestCode===" + requestCode);
            // 结果回调
            if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                selectList = PictureSelector.obtainMultipleResult(data);
                List<String> upLoadPicPathList = new ArrayList<>();
                // Picks an upload path for each item in this order: a non-empty compress path;
                // otherwise, for a path containing "content", AndroidQToPath, or the real path if
                // that is null; otherwise the raw path. Example: an empty compress path, a content
                // path and a null AndroidQToPath give the real path.
                for (int i = 0; i < selectList.size(); i++) {
                    // A null compress path and an empty one fall through to the same fallback.
                    if (selectList.get(i).getCompressPath() != null) {
                        if (!"".equals(selectList.get(i).getCompressPath())) {
                            upLoadPicPathList.add(selectList.get(i).getCompressPath());
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    upLoadPicPathList.add(selectList.get(i).getAndroidQToPath());
                                } else {
                                    upLoadPicPathList.add(selectList.get(i).getRealPath());
                                }
                            } else {
                                upLoadPicPathList.add(selectList.get(i).getPath());
                            }

                        }
                    } else {
                        if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                upLoadPicPathList.add(selectList.get(i).getAndroidQToPath());
                            } else {
                                upLoadPicPathList.add(selectList.get(i).getRealPath());
                            }
                        } else {
                            upLoadPicPathList.add(selectList.get(i).getPath());
                        }

                    }
                }
                String path1;
                // Only the first item is previewed. A cut but uncompressed image shows the cut
                // path, any compressed image shows the compress path, and otherwise the original
                // path is shown. This can differ from the upload path chosen above.
                if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                    // 裁剪过
                    path1 = selectList.get(0).getCutPath();
                } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path1 = selectList.get(0).getCompressPath();
                } else {
                    // 原图
                    path1 = selectList.get(0).getPath();
                }
                Glide.with(context).load(path1).into(iv);
                // Showing rlPic and hiding right_btn are undone only by resetScan or by leaving
                // the screen.
                rlPic.setVisibility(View.VISIBLE);
                rlMain.setVisibility(View.GONE);
                // The scan line runs until the report flow ends or fails.
                iv_scan_image.setAnimation(moveToViewBottom());
                right_btn.setVisibility(View.GONE);
                // Uploads every collected path, although only the url of the first returned entry
                // is used afterwards.
                upLoading(upLoadPicPathList);
            } else {
                ToastUtils.show(context, "请选择正确格式的图片");
            }
        }

    }

    /**
     * Wraps each path in a File and posts all of them in one request to the upload endpoint. On
     * code 1 the url of the first returned entry goes to healthreport.
     */
    private void upLoading(List<String> upLoadPicPathList) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < upLoadPicPathList.size(); i++) {
            File file = new File(upLoadPicPathList.get(i));
            files.add(file);
        }
        RetrofitManager.postStreamList(Constant.FILEUPLOAD_FORWEB, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(this.context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean result) {
                // Any code other than 1 stops the flow and returns to the main view.
                if (result.code == 1) {
                    healthreport(result.getData().get(0).url);
                } else {
                    resetScan();
                }
            }

            // A failed upload request only calls dissDialog and leaves the photo view and scan
            // line as they are.
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Posts an empty JSON body to CommonService.assayReport with the uploaded url appended. Code 1
     * hands the result to save, while any other code or a failed request calls resetScan.
     */
    private void healthreport(String url) {

        Map<String, Object> reqMap = new HashMap<>();
        // URLEncoder.encode without a charset uses the platform default encoding and turns
        // characters such as '/' into percent escapes, so "a/b" becomes "a%2Fb".
        String urlSend = CommonService.assayReport + URLEncoder.encode(url);
        RetrofitManager.sendPostRequestJson(urlSend, reqMap, HealthReportBean.class, new RetrofitManager.AbstractResultHandler<HealthReportBean>(this.context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(HealthReportBean result) {
                if (1 == result.getCode()) {
                    save(result, url);
                } else {
                    resetScan();
                }
            }

            @Override
            public void onAfterFailure() {
                resetScan();
            }
        });

    }

    /**
     * Stores the interpretation for the current user with a timestamp and the image url, then
     * opens the screen that fits the report type.
     */
    private void save(HealthReportBean bean, String url) {
        Date date = new Date();
        // With no locale or time zone given, the timestamp is the device's local time in 24-hour
        // form with seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("createTime", df.format(date));
        reqMap.put("reportDetail", bean);
        // Maps the type string to reportType: "tabel" gives "1", "ct" gives "2", and any other
        // value, "notSupport" included, gives "3".
        if (bean.getData().getType().equals("tabel")) {
            reqMap.put("reportType", "1");
        } else if (bean.getData().getType().equals("ct")) {
            reqMap.put("reportType", "2");
        } else {
            reqMap.put("reportType", "3");
        }

        reqMap.put("reportUrl", url);
        // Reads userId from SpUtils, with "" as the default.
        reqMap.put("userId", SpUtils.get(context, "userId", ""));
        RetrofitManager.sendPostRequestJson(CommonService.saveExamReport, reqMap, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this.context) {
            @Override
            public void onResult(SuccessBean result) {
                // The next screen opens only if the server confirms the save with code 1 and data
                // true. Otherwise the user returns to the main view.
                if (1 == result.getCode() && result.getData()) {
                    // "notSupport" reports open ReportFailActivity with only the url. Every other
                    // type opens ReportDetailActivity and posts the report as JSON in a sticky
                    // MsgEvent tagged "healthReport", which EventBus keeps for subscribers that
                    // register later.
                    if (bean.getData().getType().equals("notSupport")) {
                        startActivity(new Intent(context, ReportFailActivity.class).putExtra("url", url));
                    } else {
                        startActivity(new Intent(context, ReportDetailActivity.class).putExtra("type", "update").putExtra("url", url));
                        EventBus.getDefault().postSticky(new MsgEvent("healthReport", GsonUtils.toJson(bean)));
                    }
                    // Finishes after either branch, so going back skips this screen.
                    finish();

                } else {
                    resetScan();
                }
            }

            @Override
            public void onAfterFailure() {
                resetScan();
            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    /**
     * Shows a failure toast and undoes what onActivityResult set up: it stops the scan line, hides
     * the photo, and shows the main view and the history button again. A retry then starts from
     * the next button.
     */
    private void resetScan() {
        ToastUtils.show(context, "报告解读失败，请重试");
        iv_scan_image.clearAnimation();
        rlPic.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        right_btn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a full-screen dialog anchored to the bottom that a tap outside does not close; the
     * close view dismisses it. Each call builds a new TDialog and stores it in tDialogs, the field
     * the close listener dismisses.
     */
    public void setOther() {
        tDialogs = new com.timmy.tdialog.TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pic_close)
                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 1.0f)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event held by the default EventBus, not only those this screen
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
