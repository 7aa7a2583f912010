/*
 * Lets the user attach a medical-exam report either as one gallery image or as a PDF picked from
 * storage, gated by an agreement toggle. initView builds the agreement text with a tappable link,
 * and onClick dispatches every bound button. The pic and pdf branches first pass a
 * storage-permission flow (all-files access on SDK 30 and above, then runtime permissions through
 * SoulPermission) and then launch a picker with startActivityForResult. onActivityResult matches
 * the request code to route the result, and a chosen PDF path is handed to UpdatePdfActivity with
 * type "local". The isClick field is the shared state: ivClick flips it, and the pic and pdf
 * branches read it.
 */
package com.milelix.junbanpt.module.business.health;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanpt.im.utils.FileUtils;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpdateMedicalActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvProtocal)
    TextView tvProtocal;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    /**
     * Characters 7 to 12 of the first line are the bracketed title 《服务须知》. The span range 7..13
     * used in initView depends on this exact text, so changing the wording means recounting those
     * offsets.
     */
    String str = "我已阅读并同意《服务须知》\n您填写的信息资料将存储在示例平台供您本人使用";
    /**
     * Starts empty and is replaced as a whole by each gallery result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Agreement state toggled by ivClick. It starts true, so image and PDF picking are allowed
     * until the user taps ivClick once to clear it.
     */
    boolean isClick=true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_update_medical;
    }

    @Override
    public void initLoad() {

    }

    /**
     * Sets the title bar texts and turns the agreement line into rich text with one tappable
     * range.
     */
    @Override
    public void initView() {
        title.setText("体检档案");
        right_btn.setText("查看档案");
        right_btn.setTextColor(ContextCompat.getColor(context, R.color.blue_387AF5));

        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Tapping the span opens HelpDetailsActivity with a title and a page address in the
        // extras. The end index 13 is exclusive, so offsets 7 to 12 are clickable: the six
        // characters 《服务须知》.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(context, HelpDetailsActivity.class).
                        putExtra("title","用户协议").
                        putExtra("url","https://share.example:31587/user-agreement.html"));

            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // ClickableSpan underlines its text by default. This extra span over the same range turns
        // the underline off and paints with the paint's link colour.
        builder.setSpan(new NoUnderlineSpan(), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Gives the link range a fixed colour parsed from a hex literal.
        builder.setSpan(
                new ForegroundColorSpan(
                        Color.parseColor("#387AF5")),
                7,
                13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(builder);
    }

    @OnClick({R.id.pic,R.id.pdf,R.id.tv2,R.id.ivClick,R.id.rlBack,R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(context, MedicalReportActivity.class));
                break;
            case R.id.rlBack:
                finish();
                break;
            // Flips isClick and swaps the image so it matches the new state: card3 while true,
            // card4 while false.
            case R.id.ivClick:
                if(isClick) {
                    isClick=false;
                    ivClick.setImageResource(R.mipmap.activation_medical_card4);
                }else {
                    isClick=true;
                    ivClick.setImageResource(R.mipmap.activation_medical_card3);
                }
                break;

            case R.id.tv2:
                setTip();
                break;
            case R.id.pic:
                if(isClick) {
                    // On SDK 30 and above, all-files access is checked first. If it is missing,
                    // RequestPermission.request is called and this tap ends there, so the user
                    // must tap again after granting access to reach the picker.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (!Environment.isExternalStorageManager()) {
                            RequestPermission.request(this);
                        } else {
                            // permissionBefore takes a callback with two paths. apply() requests
                            // read, write and camera permissions at runtime and opens the gallery
                            // once all are granted. ok() opens the gallery directly without
                            // requesting anything. The code "4" passed here is passed again to
                            // refusePermission when permissions are denied.
                            CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                                @Override
                                public void apply() {
                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    CommonUtil.dissmissDialog();
                                                    setPic();
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    CommonUtil.refusePermission(UpdateMedicalActivity.this, refusedPermissions, "4");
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
                        // Below SDK 30 there is no all-files check, and the same runtime
                        // permission flow as above runs directly.
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                setPic();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(UpdateMedicalActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                setPic();
                            }
                        });
                    }
                }else {
                    ToastUtils.show(context,"请阅读并勾选服务须知");
                }
                break;
            // Only isClick is checked here; the permission handling for PDFs lives in setPdf.
            case R.id.pdf:
                if(isClick) {

                    setPdf();
                }else {
                    ToastUtils.show(context,"请阅读并勾选服务须知");
                }
                break;
        }
    }

    /**
     * 获取权限后打开相册选择文件
     */
    private void setPic(){
        // The request code must match the case in onActivityResult, or the chosen image is
        // ignored.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .minVideoSelectNum(0)// 视频最小选择数量，如果没有单独设置的需要则可以不设置，同用一个参数
                .maxVideoSelectNum(1)// 视频最大选择数量，如果没有单独设置的需要则可以不设置，同用一个参数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewVideo(true)// 是否可预览视频
                .isWithVideoImage(true)// 视频可选时是否可一起选择图片
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The cases run only when data is non-null, so a picker that returns no Intent does nothing;
     * resultCode is not checked. Two request codes are handled: PictureConfig.CHOOSE_REQUEST from
     * setPic and 100 from setPdf.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null) {
            switch (requestCode) {
                //图片
                case PictureConfig.CHOOSE_REQUEST:
                    Log.e("requestCode", "requestCode===" + requestCode);
                    // An empty selection shows a format toast instead of being processed.
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            // A null compress path and an empty one both end in the same fallback
                            // chain.
                            if (selectList.get(i).getCompressPath()!=null) {
                                if(!"".equals(selectList.get(i).getCompressPath())) {
                                    urls.add(selectList.get(i).getCompressPath());
                                }else {
                                    if (selectList.get(i).getPath().contains("content")) {
                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                            urls.add(selectList.get(i).getAndroidQToPath());
                                        } else {
                                            urls.add(selectList.get(i).getRealPath());
                                        }
                                    } else {
                                        urls.add(selectList.get(i).getPath());
                                    }
                                }
                            }else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        urls.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        urls.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    urls.add(selectList.get(i).getPath());
                                }
                            }
                        }
                        // Looks at the first item only. If it was cropped but not compressed, the
                        // cut path is read; if it was compressed, the compress path; otherwise the
                        // original path.
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            //裁剪但未压缩原始路径
                            selectList.get(0).getCutPath();
                        } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                            //同时开启裁剪和压缩压缩后路径
                            selectList.get(0).getCompressPath();
                        } else {
                            //未裁剪未压缩原始路径
                            selectList.get(0).getPath();
                        }

                    } else {
                        ToastUtils.show(context,"请选择正确格式的图片");
                    }
                    break;
                //文件
                case 100:
                    // Resolves the picked content Uri to a file-system path through
                    // FileUtils.getPath. A null or empty result is rejected with a toast before
                    // any other check.
                    Uri uri = data.getData();
                    String path = FileUtils.getPath(context, uri);
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(context, "选择文件错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A path that still contains a colon is treated as not resolved to a real file
                    // and is rejected.
                    if (path.contains(":")) {
                        Toast.makeText(context, "选择文件错误,获取不到文件路径", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This is a case-insensitive test on the file extension. Only paths
                    // that pass are opened as type "local" for upload.
                    if (!path.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                        Toast.makeText(context, "请选择pdf文件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type "local" makes UpdatePdfActivity both display and upload the file at
                    // this path.
                    startActivity(new Intent(context, UpdatePdfActivity.class).putExtra("type", "local").putExtra("url", path));


                    break;
            }
        }
    }
    /**
     * Shows a full-screen dialog from dialog_pic_close that does not close on an outside touch;
     * only its iv_close view dismisses it. Each call builds a new dialog and overwrites tDialogs.
     */
    public void setTip() {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pic_close)
                .setScreenWidthAspect(this, 1.0f)
                .setScreenHeightAspect(this, 1.0f)
                .setCancelableOutside(false)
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
    /**
     * Holds the latest dialog from setTip so that its close listener can dismiss it.
     */
    public TDialog tDialogs;
    /**
     * Follows the same steps as the pic branch but requests only read and write storage
     * permissions and passes code "3". Both callbacks end by launching ACTION_GET_CONTENT with
     * request code 100, which must match case 100 in onActivityResult.
     */
    private void setPdf() {

        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                RequestPermission.request(this);
            } else {
                CommonUtil.permissionBefore(this, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                                        intents.setType("*/*");
                                        intents.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(intents, 100);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(UpdateMedicalActivity.this, refusedPermissions, "3");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                        intents.setType("*/*");
                        intents.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intents, 100);
                    }
                });
            }
        } else {
            CommonUtil.permissionBefore(this, "3", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                                    intents.setType("*/*");
                                    intents.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intents, 100);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(UpdateMedicalActivity.this, refusedPermissions, "3");
                                }
                            });
                }

                @Override
                public void ok() {
                    Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                    intents.setType("*/*");
                    intents.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intents, 100);
                }
            });
        }

    }
   /**
    * Applied in initView over the link range. It keeps the paint's link colour and turns the
    * underline off. Because it uses SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the
    * range would also take this style.
    */
   class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
