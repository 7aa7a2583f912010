/*
 * Shows the signed-in user's card from values kept in SpUtils (avatar, nickname, account number,
 * phone), with a QR code that encodes those details encrypted, and lets the user share the card or
 * switch whether the phone number is shown. initView fills the text fields, and initLoad starts
 * two things at once: building the QR code on a pool thread and asking the server whether the
 * phone row is visible. The field example holds the server's answer as "1" or "0". The privacy
 * dialog reads it to choose its labels and which toggle request to send, and each toggle request
 * updates it only when the reply has code 1. The share dialog has three routes: the in-app route
 * passes a storage-permission gate and then reaches shareJunBan, which opens ForwardActivity with
 * a card message; the WeChat route shares a web link; the QR-app route first checks that QQ is
 * installed.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.milelix.junbanpt.module.login.bean.ExampleBoolean;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：我的名片
 */
public class MyBusinessCardActivity extends BaseActivity {

    /**
     * These views are assigned by MyBusinessCardActivity_ViewBinding. rlBack, rightBtn and tvYinsi
     * also have their clicks routed to onClick.
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;//返回
    @BindView(R.id.title)
    TextView title;//标题框
    @BindView(R.id.right_btn)
    TextView rightBtn;//文字按钮
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    //基本名片布局
    @BindView(R.id.ivHeaderIcon)
    ImageView ivHeaderIcon;//头像
    @BindView(R.id.tvName)
    TextView tvName;//昵称
    /**
     * tvJunbanNum shows the stored number with two trailing spaces, and tvJunbanNum1 shows only
     * its label.
     */
    @BindView(R.id.tvJunbanNum)//君办号
            TextView tvJunbanNum;
    @BindView(R.id.tvJunbanNum1)//君办号
            TextView tvJunbanNum1;
    @BindView(R.id.llJunbanNum)//君办号
            LinearLayout llJunbanNum;
    @BindView(R.id.tvPhone)//用户手机号
            TextView tvPhone;
    @BindView(R.id.tvPhone1)//用户手机号
            TextView tvPhone1;
    /**
     * This row is hidden or shown by the server flag in isDisplayPhoneNumberFlag and again by the
     * privacy dialog.
     */
    @BindView(R.id.llPhone)//用户手机号
            LinearLayout llPhone;
    /**
     * Receives the QR bitmap that setQr produces.
     */
    @BindView(R.id.ivIcon)
    ImageView ivIcon;//名片上的
    @BindView(R.id.tvYinsi)
    TextView tvYinsi;

    /**
     * Stays "" until isDisplayPhoneNumberFlag answers, then becomes "1" (phone shown) or "0"
     * (hidden). While it is still "", the privacy dialog treats the phone as hidden, because
     * equals("1") is false, and its button sends the open request.
     */
    private String example = "";

    /**
     * Written on a pool thread in setQr and read by the UI runnable that setQr posts afterwards.
     * Each call overwrites the previous bitmap.
     */
    private Bitmap bitmap = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_business_card;
    }

    @Override
    public void initView() {
        title.setText("我的名片");
        // The avatar URL comes from preferences. mine_header is used both while loading and on
        // error. RoundedCorners(120) rounds the corners with a 120-pixel radius.
        Glide.with(context)
                .load(SpUtils.get(context, "headerIcon", ""))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.mine_header)
                        .error(R.mipmap.mine_header)
                        .transform(new RoundedCorners(120)))
                .into(ivHeaderIcon);
        // Every SpUtils.get here defaults to "", so a missing value leaves only the label text.
        tvName.setText("昵称：" + SpUtils.get(context, "nickName", ""));
        tvJunbanNum.setText(SpUtils.get(context, "junBanNumber", "") + "  ");
        // Concatenating "" turns whatever SpUtils.get returns into a String for setText.
        tvPhone.setText(SpUtils.get(context, "userName", "") + "");
        tvJunbanNum1.setText("君办号：");
        tvPhone1.setText("手机号：");
        rightBtn.setText("分享");
        rightBtn.setTextColor(getResources().getColor(R.color.a777CE3));
        rightBtn.setBackgroundResource(R.drawable.bg_shape_777ce3_20dp);
    }

    @Override
    public void initLoad() {
        // Both calls use the stored userName. setQr works off the main thread, so the layout
        // appears before the QR image does.
        setQr(SpUtils.get(context, "nickName", "") + "", SpUtils.get(context, "userName", "") + "", ivIcon);
        isDisplayPhoneNumberFlag(SpUtils.get(context, "userName", "") + "");
    }

    /**
     * A single handler serves all three clickable views. The binding class attaches it through
     * debouncing listeners.
     */
    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tvYinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                shareContacts();
                break;
            case R.id.tvYinsi:
                showYinsi();
                break;
        }
    }

    /**
     * Kept in a field so the inner listeners can dismiss it. Each call to shareContacts replaces
     * it.
     */
    TDialog tDialogs;

    /**
     * Builds a full-width bottom dialog that dims the background to 0.6 and cannot be cancelled by
     * tapping outside. Only tvCancel or one of the share rows closes it.
     */
    private void shareContacts() {
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)         //自定义布局
                .setGravity(Gravity.BOTTOM)                 //显示的位置
                .setDimAmount(0.6f)                         //背景变暗程度
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)                     //点击外部是否可以取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactDetailsActivity.shareNum(context);
                                // On API 30 and above without all-files access, this tap only
                                // requests that access and does not reach shareJunBan. A later
                                // tap, once access is granted, takes the else branch.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                    //Android 11及以上未获得所有文件访问权限时先去申请
                                    RequestPermission.request(MyBusinessCardActivity.this);
                                } else {
                                    // Through the apply() path, shareJunBan runs only after
                                    // SoulPermission reports that both storage permissions are
                                    // granted. The ok() path calls it directly.
                                    CommonUtil.permissionBefore(MyBusinessCardActivity.this, "3", new CommonUtil.PermissionApply() {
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
                                                            // Refused permissions are handed to CommonUtil with
                                                            // the same "3" that was given to permissionBefore.
                                                            CommonUtil.refusePermission(MyBusinessCardActivity.this, refusedPermissions, "3");
                                                        }
                                                    }
                                            );
                                        }

                                        @Override
                                        public void ok() {
                                            shareJunBan();
                                        }
                                    });
                                }

                                // Runs right after the permission flow starts, so the dialog
                                // closes before any permission result arrives.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactDetailsActivity.shareNum(context);
                                // The launcher icon is decoded as the thumbnail for the share.
                                Bitmap img = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                // Shares a fixed download page with a title, a description and the
                                // thumbnail. This route needs no storage permission.
                                WxShareUtils.shareWeb(context, "YOUR_WX_APP_ID", "https://share-pre.app.example:31587/download.html", "君办", "君办下载地址", img);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // QQ path: when the client is missing, only a toast is shown.
                                // Otherwise it uses the same permission gate as the in-app path
                                // and ends in WxShareUtils.qqShare.
                                if (WxShareUtils.isQQClientAvailable(context)) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                        //Android 11及以上未获得所有文件访问权限时先去申请
                                        RequestPermission.request(MyBusinessCardActivity.this);
                                    } else {
                                        CommonUtil.permissionBefore(MyBusinessCardActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                ContactDetailsActivity.shareNum(context);
                                                                WxShareUtils.qqShare(MyBusinessCardActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(MyBusinessCardActivity.this, refusedPermissions, "3");
                                                            }
                                                        }
                                                );
                                            }

                                            @Override
                                            public void ok() {
                                                ContactDetailsActivity.shareNum(context);
                                                WxShareUtils.qqShare(MyBusinessCardActivity.this);
                                            }
                                        });
                                    }

                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }
                                // Closes the dialog on both branches, whether or not QQ is
                                // installed.
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    /**
     * Posts its work to the UI thread, so it runs on the main thread whichever permission callback
     * calls it.
     */
    private void shareJunBan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Writes the QR code as a JPEG file through setPhoneQr, using the same nickname
                // and userName as the on-screen code.
                String qrPath = setPhoneQr(SpUtils.get(context, "nickName", "") + "", SpUtils.get(context, "userName", "") + "");
                Uri.parse(Uri.decode(new File(qrPath).getAbsolutePath()));
                ChatManager.Instance().getImageThumbPara();

                // The card is built entirely from stored preference values, with the company name
                // fixed.
                UserCardMessageContent userCardMessageContent = new UserCardMessageContent();
                userCardMessageContent.setCompanyName("君办");
                userCardMessageContent.setUserId(SpUtils.get(context, "imUserId", "") + "");
                userCardMessageContent.setPhone(SpUtils.get(context, "userName", "") + "");
                userCardMessageContent.setName(SpUtils.get(context, "nickName", "") + "");
                userCardMessageContent.setPortrait(SpUtils.get(context, "headerIcon", "") + "");
                userCardMessageContent.setSafeMode("1");

                // The content is wrapped in a Message so ForwardActivity receives it as the
                // "message" extra, along with the title "分享".
                Message message = new Message();
                message.setContent(userCardMessageContent);

                //跳转到选择页
                Intent intent = new Intent(MyBusinessCardActivity.this, ForwardActivity.class);
                intent.putExtra("message", message);
                intent.putExtra("name", "分享");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the same payload as setQr: a JSON map with keys nickName and username, encrypted by
     * AESUtils and prefixed with "tsqkj:". It encodes that into a QR bitmap 100 dp wide converted
     * to pixels, then saves it as JPEG at quality 100. The path is returned both on success and
     * after an IOException, so callers get a path whether or not the write finished.
     */
    private String setPhoneQr(String nickName, String username) {
        Map<String, String> content = new HashMap<>(16);
        content.put("nickName", nickName);
        content.put("username", username);
        String tmp = new Gson().toJson(content);
        Bitmap bm = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(tmp), AbScreenUtils.dp2px(context, 100));
        // The file name is the current time in milliseconds, for example 1700000000000.jpg under
        // Config.PHOTO_SAVE_DIR. Each call therefore writes a new file unless two calls fall in
        // the same millisecond.
        long dataTake = Calendar.getInstance().getTimeInMillis();
        String imagePath = Config.PHOTO_SAVE_DIR + dataTake + ".jpg";
        File file = new File(imagePath);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            //将图片压缩到流中
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            // Not reached if compress or flush throws; on that path the catch closes the stream.
            bos.close();
            return imagePath;
        } catch (IOException e) {
            e.printStackTrace();
            // bos is still null when the FileOutputStream constructor throws (its
            // FileNotFoundException is an IOException). In that case there is nothing to close.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return imagePath;
    }

    /**
     * Holds the privacy dialog so its own listeners can dismiss it.
     */
    private TDialog tDialog;

    /**
     * The dialog's labels reflect example at bind time. Its confirm button asks the server to flip
     * the flag and redraws the QR code.
     */
    private void showYinsi() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.yinsi_dialog_card)         //自定义布局
                .setGravity(Gravity.BOTTOM)                 //显示的位置
                .setDimAmount(0.6f)                         //背景变暗程度
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)                     //点击外部是否可以取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tvName = viewHolder.getView(R.id.tvName);
                        // "1" means shown. Any other value, including "" before the server
                        // answers, means hidden. llPhone is also set here to match.
                        if (example.equals("1")) {
                            tvName.setText("已显示");
                            llPhone.setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvSure, "隐藏手机号");
                        } else {
                            tvName.setText("已隐藏");
                            llPhone.setVisibility(View.GONE);
                            viewHolder.setText(R.id.tvSure, "展示手机号");
                        }

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row changes at once, but example changes only in the request
                                // callback and only on code 1. The next dialog therefore reads the
                                // value the server confirmed.
                                if (example.equals("1")) {
                                    closeDisplayPhoneNumberFlag();
                                    llPhone.setVisibility(View.GONE);
                                }else {
                                    llPhone.setVisibility(View.VISIBLE);
                                    openDisplayPhoneNumberFlag();
                                }
                                // Regenerates the QR code from the same stored nickname and
                                // userName.
                                setQr(SpUtils.get(context, "nickName", "") + "", SpUtils.get(context, "userName", "") + "", ivIcon);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Sends the phone number as a query parameter. A true data value marks the phone as shown ("1"
     * and visible); false marks it hidden ("0" and gone).
     */
    private void isDisplayPhoneNumberFlag(String phoneNumber) {
        RetrofitManager.sendGetRequest(Constant.ISDISPLAYPHONENUMBERFLAG + "?phoneNumber=" + phoneNumber, ExampleBoolean.class, new RetrofitManager.AbstractResultHandler<ExampleBoolean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleBoolean eb) {
                // llPhone is null once the binding's unbind has cleared it, so a reply that
                // arrives after that is ignored.
                if (llPhone != null) {
                    if (eb.isData()) {
                        llPhone.setVisibility(View.VISIBLE);
                        example= "1";
                    } else {
                        example= "0";
                        llPhone.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Sends an empty JSON body. example becomes "0" only when the reply has code 1, and the server
     * message is shown as a toast whatever the code.
     */
    private void closeDisplayPhoneNumberFlag() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.CLOSEDISPLAYPHONENUMBERFLAG, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    example = "0";
                }
                ToastUtils.show(context, result.getMsg());
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * The mirror of closeDisplayPhoneNumberFlag: code 1 sets example to "1", and the reply message
     * is always shown as a toast.
     */
    private void openDisplayPhoneNumberFlag() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.OPENDISPLAYPHONENUMBERFLAG, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    example = "1";
                }
                ToastUtils.show(context, result.getMsg());
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * The payload and the encryption run on a GlobalThreadPools thread, and the result goes into
     * the field bitmap. The Glide load is then posted to the UI thread. view must be an ImageView
     * because of the cast.
     */
    private void setQr(final String nickName, final String username, final View view) {
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> content = new HashMap<>(16);
                content.put("nickName", nickName);
                content.put("username", username);
                String tmp = new Gson().toJson(content);
                // Black QR modules, 100 dp converted to pixels for the side length.
                bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(tmp), AbScreenUtils.dp2px(context, 100), Color.BLACK);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Glide.with(context).asBitmap().load(bitmap).into((ImageView) view);

                    }
                });
            }
        });
    }
}
