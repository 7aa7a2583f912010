/*
 * Lets the user pick three images, uploads each as soon as it is picked, and submits the three
 * server paths that come back. initLoad reads an audit status and earlier submission data from the
 * Intent. For status "0" or "2" it preloads the stored images and addresses, and for "0" it also
 * shows a blocking dialog that only lets the user leave. Tapping an image calls takePhoto with
 * request code 100, 101 or 102; the picker result returns to onActivityResult, which previews the
 * image and calls upLoading for slot 1, 2 or 3, and the upload callback fills the matching address
 * field. tvFinish is enabled once all three selection lists are non-empty, and it submits through
 * postSave only when all three addresses are non-empty.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.mine.bean.AccountSafeBean;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShenFenActivity extends BaseActivity {

    /**
     * Defaults to "3" when the Intent has no auditStatus extra. Only "0" and "2" change what
     * initLoad does; any other value leaves the form blank.
     */
    private String auditStatus = "3";
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.llYuanyin)
    LinearLayout llYuanyin;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Earlier submission data, read from the Intent. initLoad reads it whenever auditStatus is "0"
     * or "2", so a caller passing either status must also pass the AccountSafeBena extra.
     */
    AccountSafeBean.Data accountSafeBena;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shen_fen;
    }

    @Override
    public void initView() {
        title.setText("身份认证");
    }

    /**
     * Kept in a field so the button listener, which is built inside the builder chain, can dismiss
     * this same dialog after create returns it.
     */
    TDialog tDialog = null;
    @Override
    public void initLoad() {
        // Starts disabled. Only onActivityResult enables it, and only once all three selection
        // lists are non-empty.
        tvFinish.setEnabled(false);
        if (getIntent().getStringExtra("auditStatus") != null) {
            auditStatus = getIntent().getStringExtra("auditStatus");
        }

        // Read only when present; otherwise the field stays null.
        if (getIntent().getSerializableExtra("AccountSafeBena") != null) {
            accountSafeBena = (AccountSafeBean.Data)getIntent().getSerializableExtra("AccountSafeBena");
        }

        // Statuses "0" and "2" show the stored images and reuse their addresses, so a photo the
        // user does not replace need not be uploaded again.
        if (auditStatus.equals("0") || auditStatus.equals("2")) {
            Glide.with(context).load(accountSafeBena.getFrontCardPath()).into(iv1);
            Glide.with(context).load(accountSafeBena.getAfterCardPath()).into(iv2);
            Glide.with(context).load(accountSafeBena.getWholeCardPath()).into(iv3);
            // Keeps each URL from index 43 on as the address to resubmit. All three paths' lengths
            // are checked before they are cut.
            if (accountSafeBena.getFrontCardPath().length()>43 && accountSafeBena.getAfterCardPath().length()>43
                    && accountSafeBena.getWholeCardPath().length()>43){
                frontCardAddress = accountSafeBena.getFrontCardPath().substring(43);
                afterCardAddress = accountSafeBena.getAfterCardPath().substring(43);
                wholeCardAddress = accountSafeBena.getWholeCardPath().substring(43);
            }


            // One placeholder entry, shared by all three lists, makes each list non-empty. With
            // it, replacing a single photo is enough for onActivityResult's size check to enable
            // tvFinish.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("0");
            selectList.add(localMedia);
            selectList1.add(localMedia);
            selectList2.add(localMedia);

        }

        // Status "2" also reveals the reason row, filled from getAuditReason after a fixed prefix.
        if (auditStatus.equals("2")) {
            llYuanyin.setVisibility(View.VISIBLE);
            tvYuanyin.setText("原因："+accountSafeBena.getAuditReason());
        }

        // Status "0" shows a dialog that neither an outside touch nor a key can cancel. Its btnOk
        // is the only way out, and it closes the activity too.
        if (auditStatus.equals("0")) {
            tDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(com.milelix.junbanpt.R.layout.logout_shenfen)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(context, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closes the activity, then the dialog; nothing in this dialog
                                    // returns the user to the form.
                                    finish();
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Returning true consumes every key event, Back included, so keys
                            // never close the dialog.
                            return true;
                        }
                    })
                    .create();
            tDialog.show();
        }
    }

    /**
     * Handles the five views that have click listeners. The request code passed to takePhoto
     * selects the image slot in onActivityResult: 100 for iv1, 101 for iv2 and 102 for iv3.
     */
    @OnClick({R.id.rlBack,R.id.iv1,R.id.iv2,R.id.iv3,R.id.tvFinish})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv1:
                takePhoto(100);
                break;
            case R.id.iv2:
                takePhoto(101);
                break;
            case R.id.iv3:
                takePhoto(102);
                break;
            case R.id.tvFinish:
                // An address stays empty until an upload succeeds or initLoad preloads it. So if
                // an upload is still pending, or has failed with nothing preloaded, the tap is
                // silently ignored.
                if (!afterCardAddress.equals("") && !frontCardAddress.equals("") && !wholeCardAddress.equals("")) {
                    // showDialog opens a loading indicator, and postSave's callbacks close it with
                    // dissDialog on both success and failure.
                    showDialog();
                    postSave();
                }
                break;
        }
    }

    /**
     * Latest picker result for each slot (iv1, iv2, iv3). After onActivityResult only their sizes
     * are read, as the gate for enabling tvFinish.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();

    /**
     * type is the request code given to forResult, and it comes back as requestCode in
     * onActivityResult to choose the slot.
     */
    private void takePhoto(int type) {
        // On Android 11 and later without all-files access, only the access request runs and the
        // picker does not open. The user must tap the image again after granting access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            RequestPermission.request(this);
        } else {
            // CommonUtil.permissionBefore decides which callback runs. apply requests storage and
            // camera permissions before opening the picker; ok opens the picker directly.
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
                                    // Same picker setup as in ok below, so a change to one must be
                                    // made to both.
                                    PictureSelector.create(ShenFenActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(0)
                                            .queryMaxFileSize(80)
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .compress(false)
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(type);//结果回调onActivityResult code
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // When a permission is refused no picker opens. The refused
                                    // set goes to CommonUtil with the same "4" code that
                                    // permissionBefore received.
                                    CommonUtil.refusePermission(ShenFenActivity.this, refusedPermissions, "4");
                                }
                            });
                }

                @Override
                public void ok() {
                    // Same configuration as the picker in onAllPermissionOk; the request code type
                    // is passed through unchanged.
                    PictureSelector.create(ShenFenActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(0)
                            .queryMaxFileSize(80)
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .compress(false)
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .compress(false)// 是否压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(type);//结果回调onActivityResult code
                }
            });
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked; any non-null data is handled as a selection.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // For each item, a non-empty compressPath wins. Otherwise a path containing
                    // "content" uses androidQToPath, or realPath when that is null, and any other
                    // path is used as is. Example: compressPath null, path containing "content",
                    // androidQToPath null gives realPath for both preview and upload to slot 1.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getCompressPath() != null) {
                            if (!selectList.get(i).getCompressPath().equals("")) {
                                // The preview reads item i while the upload reads item 0; these
                                // are the same entry when a single image was picked.
                                Glide.with(context).load(selectList.get(i).getCompressPath()).into(iv1);
                                upLoading(selectList.get(0).getCompressPath(), 1);
                            } else if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() == null) {
                                    Glide.with(context).load(selectList.get(i).getRealPath()).into(iv1);
                                    upLoading(selectList.get(0).getRealPath(), 1);
                                } else {
                                    Glide.with(context).load(selectList.get(i).getAndroidQToPath()).into(iv1);
                                    upLoading(selectList.get(0).getAndroidQToPath(), 1);
                                }
                            } else {
                                Glide.with(context).load(selectList.get(i).getPath()).into(iv1);
                                upLoading(selectList.get(0).getPath(), 1);
                            }
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() == null) {
                                    Glide.with(context).load(selectList.get(i).getRealPath()).into(iv1);
                                    upLoading(selectList.get(0).getRealPath(), 1);
                                } else {
                                    Glide.with(context).load(selectList.get(i).getAndroidQToPath()).into(iv1);
                                    upLoading(selectList.get(0).getAndroidQToPath(), 1);
                                }
                            } else {
                                Glide.with(context).load(selectList.get(i).getPath()).into(iv1);
                                upLoading(selectList.get(0).getPath(), 1);
                            }
                        }
                    }
                    // The placeholders from initLoad count here, so for status "0" or "2" one
                    // replaced photo is enough. Otherwise every slot must have been picked at
                    // least once.
                    if (selectList.size() != 0 && selectList1.size() != 0 && selectList2.size() != 0) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_shen);
                        tvFinish.setEnabled(true);
                    }
                    break;
                case 101:
                    // Same path rules as request 100, applied to iv2 and upload slot 2.
                    selectList1 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList1.size(); i++) {
                        if (selectList1.get(i).getCompressPath() != null) {
                            if (!selectList1.get(i).getCompressPath().equals("")) {
                                Glide.with(context).load(selectList1.get(i).getCompressPath()).into(iv2);
                                upLoading(selectList1.get(0).getCompressPath(), 2);
                            } else if (selectList1.get(i).getPath().contains("content")) {
                                if (selectList1.get(i).getAndroidQToPath() == null) {
                                    Glide.with(context).load(selectList1.get(i).getRealPath()).into(iv2);
                                    upLoading(selectList1.get(0).getRealPath(), 2);
                                } else {
                                    Glide.with(context).load(selectList1.get(i).getAndroidQToPath()).into(iv2);
                                    upLoading(selectList1.get(0).getAndroidQToPath(), 2);
                                }
                            } else {
                                Glide.with(context).load(selectList1.get(i).getPath()).into(iv2);
                                upLoading(selectList1.get(0).getPath(), 2);
                            }
                        } else {
                            if (selectList1.get(i).getPath().contains("content")) {
                                if (selectList1.get(i).getAndroidQToPath() == null) {
                                    Glide.with(context).load(selectList1.get(i).getRealPath()).into(iv2);
                                    upLoading(selectList1.get(0).getRealPath(), 2);
                                } else {
                                    Glide.with(context).load(selectList1.get(i).getAndroidQToPath()).into(iv2);
                                    upLoading(selectList1.get(0).getAndroidQToPath(), 2);
                                }
                            } else {
                                Glide.with(context).load(selectList1.get(i).getPath()).into(iv2);
                                upLoading(selectList1.get(0).getPath(), 2);
                            }
                        }
                    }
                    // Same three-list gate as in the 100 case.
                    if (selectList.size() != 0 && selectList1.size() != 0 && selectList2.size() != 0) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_shen);
                        tvFinish.setEnabled(true);
                    }
                    break;
                case 102:
                    // Same path rules as request 100, applied to iv3 and upload slot 3.
                    selectList2 = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList2.size(); i++) {
                        if (selectList2.get(i).getCompressPath() != null) {
                            if (!selectList2.get(i).getCompressPath().equals("")) {
                                Glide.with(context).load(selectList2.get(i).getCompressPath()).into(iv3);
                                upLoading(selectList2.get(0).getCompressPath(), 3);
                            } else if (selectList2.get(i).getPath().contains("content")) {
                                if (selectList2.get(i).getAndroidQToPath() == null) {
                                    Glide.with(context).load(selectList2.get(i).getRealPath()).into(iv3);
                                    upLoading(selectList2.get(0).getRealPath(), 3);
                                } else {
                                    Glide.with(context).load(selectList2.get(i).getAndroidQToPath()).into(iv3);
                                    upLoading(selectList2.get(0).getAndroidQToPath(), 3);
                                }
                            } else {
                                Glide.with(context).load(selectList2.get(i).getPath()).into(iv3);
                                upLoading(selectList2.get(0).getPath(), 3);
                            }
                        } else {
                            if (selectList2.get(i).getPath().contains("content")) {
                                if (selectList2.get(i).getAndroidQToPath() == null) {
                                    Glide.with(context).load(selectList2.get(i).getRealPath()).into(iv3);
                                    upLoading(selectList2.get(0).getRealPath(), 3);
                                } else {
                                    Glide.with(context).load(selectList2.get(i).getAndroidQToPath()).into(iv3);
                                    upLoading(selectList2.get(0).getAndroidQToPath(), 3);
                                }
                            } else {
                                Glide.with(context).load(selectList2.get(i).getPath()).into(iv3);
                                upLoading(selectList2.get(0).getPath(), 3);
                            }
                        }
                    }
                    // Same three-list gate as in the 100 case.
                    if (selectList.size() != 0 && selectList1.size() != 0 && selectList2.size() != 0) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_shen);
                        tvFinish.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Uploads one file, wrapped in a single-element list, to FILEUPLOAD. posstion 1, 2 or 3 picks
     * which address field receives the returned server path; any other value stores nothing.
     */
    private void upLoading(String path, int posstion) {
        File file = new File(path);
        List<File> files = new ArrayList<>();
        files.add(file);

        // onBeforeResult is empty, so nothing shows progress while the upload runs and tvFinish
        // does not wait for it.
        RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // A transport failure leaves this slot's address as it was, so a preloaded address
                // survives a failed re-upload.
                ToastUtils.showShort(context, "图片上传失败");
            }

            @Override
            public void onResult(FlieUploadBean obj) {
                // Only code 1 counts as success. Any other code keeps the slot's previous address
                // and shows the server's message.
                if (obj.getCode() == 1) {
                    if (posstion == 1) {
                        frontCardAddress = obj.getData().getPath();
                    } else if (posstion == 2) {
                        afterCardAddress = obj.getData().getPath();
                    } else if (posstion == 3) {
                        wholeCardAddress = obj.getData().getPath();
                    }

                } else {
                    ToastUtils.showShort(context, obj.getMsg());
                }
            }
        });
    }

    /**
     * Server paths that postSave submits. An empty value means the path is not yet known, and
     * tvFinish's check treats that as incomplete.
     */
    private String afterCardAddress = "";//反面照
    private String frontCardAddress = "";//正面照
    private String wholeCardAddress = "";//手持身份证照

    /**
     * Sends the three addresses as a JSON object keyed by these names. Both callbacks close the
     * loading dialog that onClick opened before the call.
     */
    private void postSave() {
        Map<String, Object> map = new HashMap<>();
        map.put("afterCardAddress", afterCardAddress);
        map.put("frontCardAddress", frontCardAddress);
        map.put("wholeCardAddress", wholeCardAddress);
        RetrofitManager.sendPostRequestJson(Constant.SAVEIDENTITYAUTHENTICATION, map, LoginBean.class, new RetrofitManager.AbstractResultHandler<LoginBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(LoginBean obj) {
                // Success shows a toast and closes the screen. On any other code the user stays
                // and can resubmit the same addresses.
                if (obj.getCode() == 1) {
                    ToastUtils.showShort(context,"提交成功");
                    finish();
                } else {
                    ToastUtils.showShort(context, obj.getMsg());
                }
                dissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction: after a submit, a tap on rlBack, or the status "0" dialog.
        // The message carries an empty second argument.
        EventBus.getDefault().post(new MessageEvent("跳转实名认证结束页面", ""));
    }

}
