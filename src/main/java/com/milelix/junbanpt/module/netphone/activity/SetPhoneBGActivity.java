/*
 * Lets the user pick an image for the phone window background, either from the gallery or from a
 * new camera shot. Each row first checks for all-files access on Android 11 and later, then asks a
 * shared permission helper, which either requests storage (and camera) permissions or goes
 * straight on to the picker. Both pickers crop to a 1:1 circle, compress, and return under the
 * same request code, so onActivityResult handles them alike; it only logs the compressed file
 * path.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.LogUtils;

import java.util.List;

/**
 * ================================================
 * 设置手机窗口背景
 * ================================================
 */
public class SetPhoneBGActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlImage)
    RelativeLayout rlImage;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_phone_bg;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // The title is set in code because the layout's title view is shared, as the binding shows
        // no other text source.
        title.setText("设置窗口背景");
    }


    /**
     * rlImage and rlPhoto follow the same three steps and differ only in the helper tag ("3" or
     * "4"), the permissions requested and which picker opens.
     */
    @OnClick({R.id.rlBack, R.id.rlImage, R.id.rlPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlImage:
                // On Android 11 and later without all-files access, this click only starts that
                // access request and opens no picker; the user must tap again once access is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                } else {
                    // The tag "3" is passed again to refusePermission below, so the helper's
                    // prompt and its refusal handling refer to the same request.
                    CommonUtil.permissionBefore(this, "3", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // Only storage permissions are needed to browse the gallery; the
                            // picker opens only when every one of them is granted.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // The helper's prompt is dismissed before the picker opens, so
                                    // it does not stay on top of the picker.
                                    CommonUtil.dissmissDialog();
                                    getChoosePhoto();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // A refusal hands the denied permissions and the same tag to
                                    // the helper; no picker is opened on this path.
                                    CommonUtil.refusePermission(SetPhoneBGActivity.this, refusedPermissions, "3");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            // The ok path opens the gallery without requesting permissions.
                            getChoosePhoto();
                        }
                    });
                }
                break;
            case R.id.rlPhoto:
                // Same Android 11 check as the gallery row; without all-files access no camera is
                // opened on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                } else {
                    CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // CAMERA is added to the storage permissions because this path
                            // captures a new photo before saving and cropping it.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    getTakePhoto();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(SetPhoneBGActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            getTakePhoto();
                        }
                    });
                }
                break;
        }
    }
    /**
     * 拍照获取图片
     */
    private void getTakePhoto() {
        // Captures a photo, crops it to a 1:1 circle and compresses it. The result arrives in
        // onActivityResult with PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .minimumCompressSize(100)// 最小压缩大小
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 相册选取图片
     */
    private void getChoosePhoto() {
        // maxSelectNum(1) with SINGLE mode allows one image at most, and isCamera(false) hides the
        // capture tile, leaving capture to the rlPhoto row; both pickers return under
        // CHOOSE_REQUEST, so onActivityResult cannot tell which was used.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .queryMaxFileSize(80)// 只查多少M以内的图片、视频、音频  单位M
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .withAspectRatio(1, 1)// 裁剪比例
                .imageFormat(PictureMimeType.PNG)// 裁剪输出的图片格式
                .circleDimmedLayer(true)// 是否圆形裁剪
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .showCropFrame(false)// 是否显示裁剪矩形框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isGif(false)// 是否显示gif图片
                .minimumCompressSize(100)// 最小压缩大小
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the base activity also sees every result, including ones
        // this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is read; cancelled picks and other codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first entry is read, which matches the single-selection limit of both
                // pickers.
                boolean compressed = selectList.get(0).isCompressed();
                // The compressed path is only logged; nothing here applies it as the background or
                // stores it.
                if (compressed) {
                    LogUtils.e("======",selectList.get(0).getCompressPath());
                }
            }
        }
    }
}
