/*
 * Shows the signed-in user's profile from values cached in SpUtils and lets the user change the
 * avatar or open the screens that edit the other fields. An avatar change runs from the photo
 * sheet through PictureSelector and onActivityResult to upLoadingPic, then upDataHeader, which
 * stores the new URL and posts a "更新个人信息" MessageEvent; onEvent handles that event by re-reading
 * the cached text fields. A card-sharing flow builds a QR code from an AES-encrypted JSON of
 * nickname and username, shows it in a dialog and shares it through ForwardActivity, WeChat or a
 * saved image. The dialog handles in tDialog and tDialogs, and the QR bitmap field, are state
 * shared between the builders and the click listeners that later dismiss or read them.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.UserCardMessageContent;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.CompressUtil;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen built on BaseActivity, which supplies the layout id, initView, initLoad, context,
 * isDoubleClick, disCollentToa and the EventBus onEvent hook used here. Profile text comes only
 * from SpUtils keys ("sex", "headerIcon", "nickName", "userName", "signature", "junBanNumber",
 * "imUserId"), so any screen that edits them must write the cache before this one refreshes.
 */
public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlChangePhoto)
    RelativeLayout rlChangePhoto;
    @BindView(R.id.rlNickName)
    RelativeLayout rlNickName;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.rlSignature)
    RelativeLayout rlSignature;
    @BindView(R.id.rlErweima)
    RelativeLayout rlErweima;
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.etText)
    TextView etText;
    @BindView(R.id.tvJunbanNum)
    TextView tvJunbanNum;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    /**
     * Holds whichever dialog was built last, either the photo-source sheet or the QR card dialog,
     * so that their listeners can dismiss it. It is assigned inside the builder expression before
     * show(), which means it is already set when any button in the dialog is tapped.
     */
    TDialog tDialog;
    /**
     * QR code written by setQr on a worker thread and later read by the WeChat and QQ share
     * handlers. It stays null until the first setQr run finishes, so a share tapped before then
     * receives null.
     */
    private Bitmap bitmap = null;
    /**
     * The bottom share-target sheet opened from the card dialog's OK button. Its own buttons
     * dismiss it through this field.
     */
    TDialog tDialogs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        // The screen title is fixed text, not a string resource.
        title.setText("个人中心");
    }

    /**
     * Fills every label from the cache each time it runs. Missing keys fall back to "", so a fresh
     * install shows empty signature and number fields rather than failing.
     */
    @Override
    public void initLoad() {
        // Only the exact string "0" counts as 男. Any other value, including a missing key that
        // yields "", falls to the else branch and shows 女.
        if (SpUtils.get(context, "sex", "").equals("0")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        // An empty cached URL loads the bundled mine_header drawable, so the avatar view is never
        // left blank. A non-empty value is handed to Glide unchanged, whether it is a URL or a
        // path.
        if (!SpUtils.get(context, "headerIcon", "").equals("")) {
            // SpUtils.get is called a second time here instead of reusing the value checked above.
            // Both reads use the same key and default.
            Glide.with(context).load(SpUtils.get(context, "headerIcon", "")).into(ivHeaderIcon);
        } else {
            Glide.with(context).load(R.mipmap.mine_header).into(ivHeaderIcon);
        }
        if (!SpUtils.get(context, "nickName", "").equals("")) {
            // The "" + prefix turns whatever SpUtils.get returns into a String before setText, so
            // a non-String cached value still shows as text.
            tvNickName.setText("" + SpUtils.get(context, "nickName", ""));
        } else {
            // With no nickname, the masked account name is shown. Characters 3 to 6 are replaced,
            // e.g. "13812345678" -> "138****5678". A shorter userName keeps up to its first 3
            // characters.
            tvNickName.setText("" + ValidationUtils.maskPhone("" + SpUtils.get(context, "userName", "")));
        }
        // Missing signature and number keys show as empty text, because the default passed to
        // SpUtils.get is "".
        etText.setText("" + SpUtils.get(context, "signature", ""));
        tvJunbanNum.setText("" + SpUtils.get(context, "junBanNumber", ""));
    }

    /**
     * One handler serves all seven clickable views. Each case acts only when isDoubleClick()
     * returns false, so a quick second tap does not open a second screen or dialog.
     */
    @OnClick({R.id.etText, R.id.rlBack, R.id.rlChangePhoto, R.id.rlErweima, R.id.rlNickName, R.id.rlSex, R.id.rlSignature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The signature text itself and its row share one case, so tapping either opens
            // SignatureActivity.
            case R.id.etText:
            case R.id.rlSignature:
                //个性签名
                if (!isDoubleClick()) {
                    Intent intent = new Intent(context, SignatureActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlBack:
                if (!isDoubleClick()) {
                    // Closing here is the only back action on this screen; no result is set for
                    // the caller.
                    finish();
                }
                break;
            case R.id.rlChangePhoto:
                // Builds a full-width bottom sheet with 60% dim that cannot be closed by tapping
                // outside. The parenthesised assignment stores the dialog in tDialog before
                // show(), which the three button listeners rely on to dismiss it.
                if (!isDoubleClick()) {
                    (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.mine_change_photo)
                            .setGravity(Gravity.BOTTOM)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect((Activity) this, 1f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    // The three view ids must exist in mine_change_photo, because
                                    // getView results are used without null checks.
                                    RelativeLayout rlPaizhao = viewHolder.getView(R.id.rlPaizhao);
                                    RelativeLayout rlXiangce = viewHolder.getView(R.id.rlXiangce);
                                    TextView tvCancel = viewHolder.getView(R.id.tvCancel);
                                    // Camera option. The permission flow differs only by API
                                    // level. Whichever path runs, the sheet is dismissed right
                                    // after the request is started, not after it finishes.
                                    rlPaizhao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // On Android 11 (R) and later, all-files access is
                                            // checked first. When it is missing,
                                            // RequestPermission.request is called and nothing else
                                            // happens on this tap, so the user must tap again
                                            // after granting it.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                                if (!Environment.isExternalStorageManager()) {
                                                    RequestPermission.request(PersonalCenterActivity.this);
                                                } else {
                                                    // permissionBefore receives the code "4" and two
                                                    // callbacks. apply() runs the runtime permission
                                                    // request, while ok() opens the camera directly
                                                    // without requesting anything.
                                                    CommonUtil.permissionBefore(context,"4", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            // Asks for read storage, write storage and camera
                                                            // together. Only when all three are granted does it
                                                            // dismiss CommonUtil's dialog and open the camera;
                                                            // any refusal passes the refused list and the same
                                                            // "4" code to refusePermission.
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                                                    new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            getTakePhoto();
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            CommonUtil.refusePermission(context, refusedPermissions,"4");
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            getTakePhoto();
                                                        }
                                                    });
                                                }

                                            } else {
                                                // Before Android 11 the all-files check is skipped
                                                // and the same permissionBefore flow runs directly.
                                                CommonUtil.permissionBefore(context,"4", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                                                new CheckRequestPermissionsListener() {
                                                                    @Override
                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                        CommonUtil.dissmissDialog();
                                                                        getTakePhoto();
                                                                    }

                                                                    @Override
                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                        CommonUtil.refusePermission(context, refusedPermissions,"4");
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        getTakePhoto();
                                                    }
                                                });
                                            }


                                            // Dismissed synchronously after the request is
                                            // started, so the permission prompt or camera appears
                                            // without the sheet behind it.
                                            tDialog.dismiss();
                                        }
                                    });
                                    // Gallery option, with the same structure as the camera option
                                    // above. It uses the code "3" and omits the CAMERA permission.
                                    rlXiangce.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Same Android 11 gate as the camera option. Without
                                            // all-files access, the tap only calls
                                            // RequestPermission.request.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                if (!Environment.isExternalStorageManager()) {
                                                    RequestPermission.request(PersonalCenterActivity.this);
                                                } else {
                                                    // The ok() path calls getChoosePhoto without a
                                                    // permission request, and apply() requests storage
                                                    // permissions first.
                                                    CommonUtil.permissionBefore(context,"3", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            // Only the two storage permissions are requested,
                                                            // since the gallery needs no camera.
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                    new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            getChoosePhoto();
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            CommonUtil.refusePermission(context, refusedPermissions,"3");
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            getChoosePhoto();
                                                        }
                                                    });
                                                }

                                            } else {
                                                // Below Android 11 the gallery flow goes straight to
                                                // permissionBefore with code "3".
                                                CommonUtil.permissionBefore(context,"3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                new CheckRequestPermissionsListener() {
                                                                    @Override
                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                        CommonUtil.dissmissDialog();
                                                                        getChoosePhoto();
                                                                    }

                                                                    @Override
                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                        CommonUtil.refusePermission(context, refusedPermissions,"3");
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        getChoosePhoto();
                                                    }
                                                });
                                            }

                                            // Dismisses the sheet no matter which permission
                                            // branch ran.
                                            tDialog.dismiss();
                                        }
                                    });
                                    tvCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel only dismisses the sheet; no picker is
                                            // opened.
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create())
                            .show();
                }
                break;
            case R.id.rlErweima:
                if (!isDoubleClick()) {
                    // Opens MyBusinessCardActivity for the QR card, with no extras passed.
                    Intent intent = new Intent(context, MyBusinessCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlNickName:
                if (!isDoubleClick()) {
                    // NickNameActivity is opened with no extras and no result expected. A change
                    // made there reaches this screen only through the cache and onEvent.
                    Intent intent1 = new Intent(context, NickNameActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rlSex:
                if (!isDoubleClick()) {
                    // SexActivity is opened the same way: without extras and without a result
                    // callback.
                    Intent intent2 = new Intent(context, SexActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }


    /**
     * 选择图片
     */
    private void getChoosePhoto() {
        // Gallery picker for a single image, cropped to a 1:1 circle to match the round
        // CircleImageView avatar. The request code is PictureConfig.CHOOSE_REQUEST,
        // which is what onActivityResult switches on.
        PictureSelector.
                create(PersonalCenterActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)                    // 最大图片选择数量
                .minSelectNum(1)                    // 最小选择数量
                .imageSpanCount(3)                  // 每行显示个数
                .queryMaxFileSize(80)
                .previewImage(true)                 // 是否可预览图片
                .previewVideo(false)                // 是否可预览视频
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)                    // 是否显示拍照按钮
                .withAspectRatio(1, 1)              // 裁剪比例
                .imageFormat(".png")   // 拍照保存图片格式后缀
                .circleDimmedLayer(true)            // 开启圆形裁剪
                .enableCrop(true)                   // 是否裁剪
                .compress(true)                     // 是否压缩
                .showCropFrame(false)               // 是否显示裁剪矩形边框
                .showCropGrid(false)                // 是否显示裁剪矩形网格
                .rotateEnabled(false)               // 裁剪是否可旋转图片
                .scaleEnabled(true)                 // 裁剪是否可放大缩小图片
                .isGif(false)                       // 是否显示gif
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照
     */
    private void getTakePhoto() {
        // Camera capture with the same square crop and compression as the gallery picker. It also
        // uses PictureConfig.CHOOSE_REQUEST, so one onActivityResult branch handles both sources.
        PictureSelector.
                create(PersonalCenterActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")   // 拍照保存图片格式后缀
                .withAspectRatio(1, 1)               // 裁剪比例
                .circleDimmedLayer(true)             // 开启圆形裁剪
                .enableCrop(true)                   // 是否裁剪
                .compress(true)                     // 是否压缩
                .isZoomAnim(true)
                .showCropFrame(false)               // 是否显示裁剪矩形边框
                .showCropGrid(false)                // 是否显示裁剪矩形网格
                .queryMaxFileSize(80)               // 只查看多少M以内的文件
                .rotateEnabled(false)               // 裁剪是否可旋转图片
                .scaleEnabled(true)                 // 裁剪是否可放大缩小图片
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Receives results from both pickers. getChoosePhoto and getTakePhoto both use
     * PictureConfig.CHOOSE_REQUEST, so one branch handles a gallery pick and a camera shot alike.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the superclass first, so its handling of results is kept before this screen's own
        // branch runs.
        super.onActivityResult(requestCode, resultCode, data);
        //图片处理
        if (resultCode == Activity.RESULT_OK) {
            // Only CHOOSE_REQUEST is handled. Other request codes, and any cancelled result, fall
            // through with no action.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://拍照或选择照片
                    // Index 0 is read without a size check, so the result is expected to contain
                    // at least one item. The gallery is limited to exactly one selection, and the
                    // camera returns one shot.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Which path is uploaded depends on this flag: the compressed file when it is
                    // set, otherwise the crop output or the raw file.
                    boolean compressed = selectList.get(0).isCompressed();
                    // Both pickers ask for compress(true), but a picture under 100 KB is not
                    // compressed and is uploaded from its cropped or original path.
                    if (compressed) {
                        String compressPath = selectList.get(0).getCompressPath();
                        upLoadingPic(compressPath);
                    } else {
                        // Cropping is enabled in both pickers, so the cut path is normally chosen.
                        // The original path is used only when the item reports no crop.
                        upLoadingPic(selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath());
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void upLoadingPic(String path) {
        // The chosen path is passed through CompressUtil.compressImage again, and only the file at
        // the returned path is previewed and uploaded.
        File file = new File(CompressUtil.compressImage(path));
        // The new picture is shown before the upload starts. If the upload or the avatar update
        // fails, the view keeps the new picture while the cached "headerIcon" still holds the old
        // URL.
        Glide.with(context).load(file).into(ivHeaderIcon);
        // postStream takes a list of files, so the single avatar is wrapped in a one-element list.
        List<File> list = new ArrayList<>();
        list.add(file);
        // Uploads the file to Constant.FILEUPLOAD and parses the reply into FlieUploadBean. The
        // server's path and url are then passed to the second request in upDataHeader.
        RetrofitManager.postStream(
                Constant.FILEUPLOAD,
                list,
                FlieUploadBean.class,
                new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        // A transport failure only calls disCollentToa(); the preview already
                        // shown is not reverted.
                        disCollentToa();
                    }

                    @Override
                    public void onResult(FlieUploadBean bean) {
                        // Only code 1 continues to the avatar update. Any other code is dropped
                        // without a message.
                        if (bean.getCode() == 1) {
                            upDataHeader(bean.getData().getPath(), bean.getData().getUrl());
                        }
                    }
                });
    }

    /**
     * Second step of the avatar change. The server-side path is sent as "avatarPath" to set the
     * avatar, while the public url is what gets cached locally as "headerIcon".
     */
    private void upDataHeader(String path, String url) {
        // Initial capacity 16 for a map that holds one entry.
        Map<String, Object> params = new HashMap<>(16);
        params.put("avatarPath", path);
        // Sends the parameters as a JSON body to Constant.UPDATEUSERAVATAR and parses the reply
        // into ExampleResult.
        RetrofitManager.sendPostRequestJson(
                Constant.UPDATEUSERAVATAR,
                params,
                ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        // Failure handling is the same as for the upload step.
                        disCollentToa();
                    }

                    @Override
                    public void onResult(ExampleResult result) {
                        // Only code 1 updates the cache, posts the event and shows the server's
                        // message. Other codes do nothing, so the local cache keeps the old avatar
                        // URL.
                        if (result.getCode() == 1) {
                            // The URL is written before the event is posted, so any subscriber
                            // that reads "headerIcon" on "更新个人信息" sees the new value.
                            SpUtils.put(PersonalCenterActivity.this.context, "headerIcon", url);
                            // This screen also receives the event. Its onEvent refreshes the text
                            // fields but not the avatar, which was already updated by the preview
                            // in upLoadingPic.
                            EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                            ToastUtils.showShort(PersonalCenterActivity.this.context, result.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置二维码
     */
    private void setQr(String name, String phone, View view) {
        // Builds the QR code off the main thread, because syncEncodeQRCode encodes synchronously.
        // The payload is {"nickName":name,"username":phone} as JSON, encrypted by AESUtils and
        // prefixed with a fixed scheme string. The image side is 100 dp, converted to pixels by
        // AbScreenUtils.dp2px.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The key names "nickName" and "username" are part of the payload, so whatever
                // reads the code must use the same names. setPhoneQr builds the identical map.
                Map<String, String> map = new HashMap<>(16);
                map.put("nickName", name);
                map.put("username", phone);
                Gson gson = new Gson();
                String as = AESUtils.encrypt(gson.toJson(map));
                // Writes the shared field so that the share buttons can use the same bitmap later.
                // Its value changes only when this worker finishes.
                bitmap = QRCodeEncoder.syncEncodeQRCode
                        ("tsqkj:" + as, AbScreenUtils.dp2px(context, 100));
                //通知更新画面必须在主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Glide loads must run on the main thread, hence the runOnUiThread hop.
                        // The view is cast to ImageView, so callers must pass an ImageView.
                        Glide.with(context).asBitmap().load(bitmap).into((ImageView) view);
                    }
                });

            }
        });
    }

    //分享名片
    private void shareContacts() {
        (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_share)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // Runs when the card dialog's views are bound. It sets the intro text and
                    // starts the async QR build into ivIcon, then wires the two buttons.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvJieshao, "扫描二维码把我添加为通讯录联系人");
                        // Nickname and username are read from the cache at bind time. An empty
                        // nickname is encoded as an empty string, not replaced with the masked
                        // phone number.
                        setQr("" + SpUtils.get(context, "nickName", ""), "" + SpUtils.get(context, "userName", ""), viewHolder.getView(R.id.ivIcon));
                        View btnCancel = viewHolder.getView(R.id.btnCancel);
                        View btnOk = viewHolder.getView(R.id.btnOk);
                        // Cancel closes only the card dialog; the bitmap built for it stays in the
                        // field.
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // OK builds and shows the share-target sheet, then dismisses the card
                        // dialog. The order keeps one dialog on screen during the switch.
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //分享
                                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                                        .setLayoutRes(R.layout.phone_dialog_share)
                                        .setGravity(Gravity.BOTTOM)
                                        .setDimAmount(0.6f)
                                        .setScreenWidthAspect((Activity) PersonalCenterActivity.this, 1f)
                                        .setCancelOutside(false)
                                        .setOnBindViewListener(new OnBindViewListener() {
                                            // Binds the four buttons of phone_dialog_share. Each
                                            // share button dismisses tDialogs after starting its
                                            // action.
                                            @Override
                                            public void bindView(BindViewHolder viewHolder) {
                                                TextView tvShareJun = viewHolder.getView(R.id.tvShareJun);
                                                TextView tvShareWeiXin = viewHolder.getView(R.id.tvShareWeiXin);
                                                TextView tvShareQQ = viewHolder.getView(R.id.tvShareQQ);
                                                TextView tvCancel = viewHolder.getView(R.id.tvCancel);
                                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        tDialogs.dismiss();
                                                    }
                                                });
                                                // Forward share: after storage permission with code
                                                // "3", shareJunBan builds and saves a fresh QR file
                                                // and opens ForwardActivity.
                                                tvShareJun.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same Android 11 all-files gate as the avatar
                                                        // sheet. Without that access the tap only calls
                                                        // RequestPermission.request.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                                            if (!Environment.isExternalStorageManager()) {
                                                                RequestPermission.request(PersonalCenterActivity.this);
                                                            } else {
                                                                // Passes PersonalCenterActivity.this rather than
                                                                // context, but the callbacks are the same: apply()
                                                                // requests permissions, while ok() shares directly.
                                                                CommonUtil.permissionBefore(PersonalCenterActivity.this,"3", new CommonUtil.PermissionApply() {
                                                                    @Override
                                                                    public void apply() {
                                                                        // Only the two storage permissions are requested; a
                                                                        // full grant dismisses CommonUtil's dialog and then
                                                                        // shares.
                                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                                new CheckRequestPermissionsListener() {
                                                                                    @Override
                                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                                        CommonUtil.dissmissDialog();
                                                                                        shareJunBan();
                                                                                    }

                                                                                    @Override
                                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                                        CommonUtil.refusePermission(PersonalCenterActivity.this, refusedPermissions,"3");
                                                                                    }
                                                                                });
                                                                    }

                                                                    @Override
                                                                    public void ok() {
                                                                        shareJunBan();
                                                                    }
                                                                });
                                                            }

                                                        } else {
                                                            // Below Android 11 the forward share goes straight
                                                            // to permissionBefore.
                                                            CommonUtil.permissionBefore(PersonalCenterActivity.this,"3", new CommonUtil.PermissionApply() {
                                                                @Override
                                                                public void apply() {
                                                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                            new CheckRequestPermissionsListener() {
                                                                                @Override
                                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                                    CommonUtil.dissmissDialog();
                                                                                    shareJunBan();
                                                                                }

                                                                                @Override
                                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                                    CommonUtil.refusePermission(PersonalCenterActivity.this, refusedPermissions,"3");
                                                                                }
                                                                            });
                                                                }

                                                                @Override
                                                                public void ok() {
                                                                    shareJunBan();
                                                                }
                                                            });
                                                        }


                                                        // The sheet closes right after the flow starts,
                                                        // before any permission answer arrives.
                                                        tDialogs.dismiss();
                                                    }
                                                });
                                                tvShareWeiXin.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //微信分享
                                                        WxShareUtils.shareImg(context, "YOUR_WECHAT_APP_ID", bitmap);
                                                        // The WeChat branch runs with no permission check
                                                        // and passes the current bitmap field to shareImg,
                                                        // which is null if setQr has not finished yet.
                                                        tDialogs.dismiss();
                                                    }
                                                });
                                                tvShareQQ.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        // QQ branch: the client check runs first. Without QQ
                                                        // installed, only a toast is shown and no permission
                                                        // is requested. With it, the QR bitmap is written
                                                        // out through WxShareUtils.saveImage after storage
                                                        // permission.
                                                        if (WxShareUtils.isQQClientAvailable(context)) {
                                                            // Same Android 11 gate as the other share paths.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                                                if (!Environment.isExternalStorageManager()) {
                                                                    RequestPermission.request(PersonalCenterActivity.this);
                                                                } else {
                                                                    //QQ分享
                                                                    CommonUtil.permissionBefore(PersonalCenterActivity.this,"3", new CommonUtil.PermissionApply() {
                                                                        @Override
                                                                        public void apply() {
                                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                                    new CheckRequestPermissionsListener() {
                                                                                        @Override
                                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                                            CommonUtil.dissmissDialog();
                                                                                            // Saves the current bitmap field, the one setQr
                                                                                            // produced for the card dialog, not a freshly built
                                                                                            // code.
                                                                                            WxShareUtils.saveImage(bitmap, PersonalCenterActivity.this);
                                                                                        }

                                                                                        @Override
                                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                                            CommonUtil.refusePermission(PersonalCenterActivity.this, refusedPermissions,"3");
                                                                                        }
                                                                                    });
                                                                        }

                                                                        @Override
                                                                        public void ok() {
                                                                            // The ok() path saves the bitmap without running the
                                                                            // permission request.
                                                                            WxShareUtils.saveImage(bitmap, PersonalCenterActivity.this);
                                                                        }
                                                                    });
                                                                }

                                                            } else {
                                                                // Below Android 11 the save goes straight through
                                                                // permissionBefore with code "3".
                                                                CommonUtil.permissionBefore(PersonalCenterActivity.this,"3", new CommonUtil.PermissionApply() {
                                                                    @Override
                                                                    public void apply() {
                                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                                new CheckRequestPermissionsListener() {
                                                                                    @Override
                                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                                        CommonUtil.dissmissDialog();
                                                                                        WxShareUtils.saveImage(bitmap, PersonalCenterActivity.this);
                                                                                    }

                                                                                    @Override
                                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                                        CommonUtil.refusePermission(PersonalCenterActivity.this, refusedPermissions,"3");
                                                                                    }
                                                                                });
                                                                    }

                                                                    @Override
                                                                    public void ok() {
                                                                        WxShareUtils.saveImage(bitmap, PersonalCenterActivity.this);
                                                                    }
                                                                });
                                                            }

                                                        } else {
                                                            //请安装QQ客户端
                                                            ToastUtils.showShort(context, "您还没有安装QQ");
                                                        }

                                                        // Runs in every case, including the branch where QQ
                                                        // is missing, so the sheet always closes.
                                                        tDialogs.dismiss();
                                                    }
                                                });

                                            }
                                        })
                                        .create();
                                // tDialogs is assigned by create() before show(), so its own
                                // buttons can dismiss it.
                                tDialogs.show();

                                // The card dialog is dismissed after the share sheet is shown.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }


    /**
     * 分享名片
     */
    private void shareJunBan() {
        // Rebuilds the QR code synchronously on the calling thread through setPhoneQr, which also
        // writes it to a JPEG file. A thumbnail is then generated for that file, a user-card
        // message is built from cached profile values, and ForwardActivity is opened with it.
        String userName = (String) SpUtils.get(context, "userName", "");
        String nickName = (String) SpUtils.get(context, "nickName", "");
        // The returned path is whatever setPhoneQr built, even when writing the file failed, so
        // the following steps may refer to a file that does not exist.
        String s = setPhoneQr(nickName, userName);
        Log.e("image", "image===" + s);

        File file = new File(s);
        Uri uri = Uri.parse(Uri.decode(file.getAbsolutePath()));
        // The thumbnail is generated from the saved file's path, immediately after the file is
        // written.
        ImageUtils.genThumbImgFile(s);

        // Every card field except the company name and safe mode comes from the cache: "imUserId",
        // "userName", "nickName" and "headerIcon". Missing keys become empty strings through the
        // "" concatenation.
        UserCardMessageContent content = new UserCardMessageContent();
        // The company name is fixed text, not read from the cache.
        content.setCompanyName("示例公司");
        content.setUserId(SpUtils.get(context, "imUserId", "") + "");
        content.setPhone(SpUtils.get(context, "userName", "") + "");
        content.setName(SpUtils.get(context, "nickName", "") + "");
        content.setPortrait(SpUtils.get(context, "headerIcon", "") + "");
        content.setSafeMode("1");

        // The card is wrapped in a Message because ForwardActivity receives a whole message under
        // the "message" extra.
        Message message = new Message();
        message.setContent(content);

        Intent intent = new Intent(this, ForwardActivity.class);
        intent.putExtra("message", message);
        // The "name" extra carries the label 分享 to ForwardActivity.
        intent.putExtra("name", "分享");
        startActivity(intent);
    }

    /**
     * Synchronous twin of setQr. It encodes the same encrypted {"nickName","username"} payload at
     * 100 dp and writes the result as a JPEG instead of showing it. It returns the file path and
     * leaves the bitmap field untouched, because the local variable shadows it.
     */
    private String setPhoneQr(String name, String phone) {
        Map<String, String> map = new HashMap<>(16);
        map.put("nickName", name);
        map.put("username", phone);
        Gson g = new Gson();
        String as = AESUtils.encrypt(g.toJson(map));
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + as, AbScreenUtils.dp2px(context, 100));
        String filePath;
        // The current time in milliseconds makes the file name. For example, 123456789 gives
        // PHOTO_SAVE_DIR + "123456789.jpg".
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        // The directory constant is concatenated directly, so it must already end with a path
        // separator.
        filePath = Config.PHOTO_SAVE_DIR + timeMillis + ".jpg";
        File file = new File(filePath);
        // try-with-resources closes the stream even if compress throws. An IOException is only
        // printed, and the path is still returned.
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            // Quality 100 is the highest JPEG setting, so the QR code's edges are kept as sharp as
            // the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Handles two event types with independent checks. "更换手机号成功" closes this screen, and "更新个人信息"
     * refreshes the text labels from the cache.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Closes the screen so that it does not keep showing the previous account data after the
        // phone number changes.
        if (event.getType().equals("更换手机号成功")) {
            finish();
        }
        if (event.getType().equals("更新个人信息")) {
            // The subscription is already delivered on MAIN. runOnUiThread then runs the block
            // immediately, because the caller is already on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same nickname and masking rules as initLoad.
                    if (!SpUtils.get(context, "nickName", "").equals("")) {
                        tvNickName.setText("" + SpUtils.get(context, "nickName", ""));
                    } else {
                        tvNickName.setText("" + ValidationUtils.maskPhone("" + SpUtils.get(context, "userName", "")));
                    }
                    // The signature and number are re-read in case another screen has updated them
                    // in the cache.
                    etText.setText("" + SpUtils.get(context, "signature", ""));
                    tvJunbanNum.setText("" + SpUtils.get(context, "junBanNumber", ""));
                    // The same "0"-only rule as initLoad applies, so an empty value shows 女.
                    if (SpUtils.get(context, "sex", "").equals("0")) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                }
            });

        }
    }
}
