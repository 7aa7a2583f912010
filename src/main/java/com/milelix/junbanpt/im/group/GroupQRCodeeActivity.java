/*
 * Shows a group's join QR code and lets the user save it to storage or share it. getGroup reads
 * the GroupInfo passed in the launching Intent. It fills in the group name with its member count,
 * the avatar, and a QR image that getBitmap builds locally from an AES-encrypted JSON of the group
 * id and the current time. Save and share both go through getPic, which posts the name, avatar
 * URL, expiry date and Base64 QR to a server that returns a composed image. Type "1" writes that
 * image to external storage; any other type forwards it as an image message through shareJunban.
 */
package com.milelix.junbanpt.im.group;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen setup runs through initView into afterViews and getGroup. The save and share rows are
 * wired by the generated binding class to onViewClicked.
 */
public class GroupQRCodeeActivity extends BaseActivity {

    /**
     * Set from the "groupInfo" Intent extra; getPic and getBitmap read its target, portrait and
     * name after getGroup has confirmed it is non-null.
     */
    private GroupInfo groupInfo;
    /**
     * 设置群名称成功
     */
    public static final int RESULT_SET_GROUP_NAME_SUCCESS = 100;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_ewm_name)
    TextView tvEwmName;
    @BindView(R.id.ll_info_layout)
    LinearLayout llInfoLayout;
    @BindView(R.id.iv_ewm_icon)
    ImageView ivEwmIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Save row; a click runs the storage-permission flow and then getPic("1").
     */
    @BindView(R.id.ll_layout_1)
    LinearLayout llLayout1;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Share row; a click opens the bottom share sheet held in tDialogs.
     */
    @BindView(R.id.ll_layout_2)
    LinearLayout llLayout2;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    /**
     * Assigned in getGroup; the manager lookup below obtains its own instance from the same
     * provider.
     */
    private GroupViewModel groupViewModel;
    /**
     * Kept as a field so each row listener inside the sheet can dismiss the sheet it belongs to.
     */
    TDialog tDialogs;

    protected void afterViews() {
        getGroup();
    }

    /**
     * 获取资料
     */
    private boolean getGroup() {
        // A missing extra closes the screen before any view is filled, and the method returns
        // true; otherwise it returns false.
        groupInfo = (GroupInfo) getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
            return true;
        }
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

        // For a group named "Team" with 12 members this shows "Team(12)". getPic later sends this
        // exact label as GroupName.
        tvEwmName.setText(groupInfo.name+"("+groupInfo.memberCount+")");
        // The QR payload includes the current time, so each visit renders a new code, which
        // matches the notice text below.
        Glide.with(this).load(getBitmap(groupInfo.target)).into(ivEwmIcon);
        Glide.with(this).load(groupInfo.portrait).into(ivHeadIcon);
        // The date comes from TimeUtils.getDateAdd, the same call whose result getPic sends as
        // LimitData.
        tvDesc.setText("此二维码7天内有效（"+TimeUtils.getDateAdd()+"前），重新进入该界面即可更新");

        groupInfo = (GroupInfo) getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
            return true;
        }
        // The manager check only applies when joinType is 2; other join types hide the invite note
        // and leave both rows active.
        if (groupInfo.joinType == 2) {
            GroupViewModel groupViewModel1 = ViewModelProviders.of(this).get(GroupViewModel.class);
            //获取群管理员id
            List<String> managerIds = groupViewModel1.getGroupManagerIds(groupInfo.target);
            //非管理员不能保存和分享
            if (!managerIds.contains(SpUtils.get(this, "imUserId","") + "")) {
                // Non-managers see the invite note, the save and share rows are set non-clickable,
                // and both icons switch to their alternate images.
                tvInvite.setVisibility(View.VISIBLE);
                llLayout1.setClickable(false);
                llLayout2.setClickable(false);
                ivSave.setBackgroundResource(R.mipmap.save_to2);
                ivShare.setBackgroundResource(R.mipmap.share2);
            }
        } else {
            tvInvite.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * type "1" saves the composed image to storage, and any other value shares it. Failures show a
     * toast that names the action taken.
     */
    private void getPic(String type) {
        Map<String, String> params = new HashMap<>();
        // This includes the "(count)" suffix added in getGroup, because the label text is sent as
        // it is shown.
        params.put("GroupName", tvEwmName.getText().toString());
        params.put("GroupAvatarURL", groupInfo.portrait);
        params.put("LimitData", TimeUtils.getDateAdd());
        // A fresh QR is encoded here with a new timestamp rather than reusing the displayed image.
        // It is sent as Base64 of a quality-100 JPEG.
        params.put("CodeImgBase64", bitmapToBase64(getBitmap(groupInfo.target)));

        String json = new Gson().toJson(params);
        // Tagging the request with the activity lets OkGo match the request to this screen by tag.
        PostRequest<String> param = OkGo.post(BaseUtil.Group_URL+"AlgCall/SpliceQR/").tag(this);
        ((PostRequest) param).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //去掉首字符和转义符后解析返回的JSON
                    String res = response.body().substring(1, response.body().length()).replace("\\", "");
                    // Base64.DEFAULT accepts the line-wrapped output a server may send.
                    byte[] asBytes = Base64.decode(new JSONObject(res).getString("Base64"), Base64.DEFAULT);
                    // 解析后的字节数组转换成bitmap图片
                    Bitmap originalBitmap  = BitmapFactory.decodeByteArray(asBytes, 0, asBytes.length);
                    if (type.equals("1")) {
                        // The file goes in the external storage root, named with the current
                        // millisecond time, so repeated saves do not overwrite each other.
                        String photoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + System.currentTimeMillis() + ".png";
                        String saved = setQr(originalBitmap, photoDir);
                        // The media scanner broadcast makes the new file visible to gallery apps
                        // without waiting for a rescan.
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoDir)));
                        // setQr returns null when writing failed, which selects the failure
                        // message.
                        ToastUtils.show(GroupQRCodeeActivity.this, saved != null ? "保存成功" : "保存失败");
                    }else {
                        shareJunban(originalBitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the cleaned body is not JSON or lacks a "Base64" key. The toast
                    // names save or share according to type.
                    ToastUtils.show(GroupQRCodeeActivity.this, type.equals("1") ? "保存失败" : "分享失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failure, reported the same way as a parse failure.
                ToastUtils.show(GroupQRCodeeActivity.this, type.equals("1") ? "保存失败" : "分享失败");
            }
        });
    }

    /**
     * Returns null, rather than throwing, when decoding fails. BitmapFactory also yields null for
     * bytes that are not an image.
     */
    public Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * A null bitmap gives a null result. Otherwise the bitmap is compressed as a quality-100 JPEG
     * and Base64.DEFAULT wraps the text in lines of 76 characters.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so the second flush and close here
            // change nothing.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 保存二维码
     */
    private String setQr(Bitmap mBitmap, String photoDir) {
        // FileOutputStream throws FileNotFoundException, an IOException, when the parent directory
        // is missing. That leads to the null return, which is why shareJunban creates its
        // directory first.
        File file = new File(photoDir);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//mBitmap是要保存的bitmap
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Returns the given path, or null if writing failed.
        return photoDir;
    }

    /**
     * Builds JSON of the group id and the current time, AES-encrypts it with AESUtils, and encodes
     * the "tsqkj:"-prefixed result as a square QR image. The image side is 100dp converted to
     * pixels.
     */
    private Bitmap getBitmap(String groupId) {
        // Because HashMap is unordered, the key order in the JSON is whatever Gson's iteration
        // gives.
        Map<String, String> map = new HashMap<>(16);
        map.put("groupId", groupId);
        map.put("time", TimeUtils.getNowDate());
        String encrypt = AESUtils.encrypt(new Gson().toJson(map));
        //生成二维码
        int size = AbScreenUtils.dp2px(this, 100.0f) ;
        // The encoding runs synchronously on the calling thread, so both getGroup and getPic block
        // while the QR is built.
        return QRCodeEncoder.syncEncodeQRCode("tsqkj:" + encrypt, size );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_q_r_code;
    }

    @Override
    public void initView() {
        // All view setup is delegated to afterViews, and initLoad does nothing.
        afterViews();
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the click handlers. getGroup reads these views,
        // so they must be bound before it fills them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_layout_1, R.id.ll_layout_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_layout_1:
                // On Android 11 and later, a missing all-files access grant opens the request
                // through RequestPermission and ends this click. The user must tap save again
                // afterwards.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if (!Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                        return;
                    }
                }
                // CommonUtil picks the callback. apply() runs the runtime storage permission
                // request first, while ok() goes straight to the save.
                CommonUtil.permissionBefore(GroupQRCodeeActivity.this, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Closes the dialog CommonUtil may have shown before the
                                        // save starts.
                                        CommonUtil.dissmissDialog();
                                        getPic("1");
                                        // The result toast is shown by getPic once the network
                                        // reply has been handled.
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Denials are reported through CommonUtil with the same
                                        // "3" code used for the request.
                                        CommonUtil.refusePermission(GroupQRCodeeActivity.this, refusedPermissions, "3");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        getPic("1");
                    }
                });
                break;
            case R.id.ll_layout_2:
                 // Full-width bottom sheet with 60% background dim that an outside tap does not
                 // close. Each row closes it through tDialogs.
                 tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_share)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 1.0f)
                        .setCancelOutside(false)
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
                                        // The sheet is dismissed first, so it closes even when the
                                        // all-files access check below returns early.
                                        tDialogs.dismiss();
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                                            if (!Environment.isExternalStorageManager()) {
                                                RequestPermission.request(GroupQRCodeeActivity.this);
                                                return;
                                            }
                                        }
                                        CommonUtil.permissionBefore(GroupQRCodeeActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                // Share type "2" makes getPic forward the composed
                                                                // image through shareJunban instead of saving it.
                                                                getPic("2");
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(GroupQRCodeeActivity.this, refusedPermissions, "3");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                getPic("2");
                                            }
                                        });
                                    }
                                });
                                viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ContactDetailsActivity.shareNum(GroupQRCodeeActivity.this);
                                        Bitmap launcher = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                        // Shares a web link with a title and description, using
                                        // the app launcher icon decoded above as its thumbnail.
                                        WxShareUtils.shareWeb(GroupQRCodeeActivity.this,"WX_APP_ID_PLACEHOLDER", "https://share.example:31587/download.html", "君办", "君办下载地址", launcher);
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // When isQQClientAvailable is false, only a toast saying
                                        // the client is not installed is shown.
                                        if(WxShareUtils.isQQClientAvailable(GroupQRCodeeActivity.this)){
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()){
                                                RequestPermission.request(GroupQRCodeeActivity.this);
                                            } else {
                                                CommonUtil.permissionBefore(GroupQRCodeeActivity.this, "3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                ContactDetailsActivity.shareNum(GroupQRCodeeActivity.this);
                                                                WxShareUtils.qqShare(GroupQRCodeeActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(GroupQRCodeeActivity.this, refusedPermissions, "3");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        ContactDetailsActivity.shareNum(GroupQRCodeeActivity.this);
                                                        WxShareUtils.qqShare(GroupQRCodeeActivity.this);
                                                    }
                                                });
                                            }
                                        }else {
                                            ToastUtils.showShort(GroupQRCodeeActivity.this,"您还没有安装QQ");
                                        }

                                        // Dismissed in every branch, after any permission flow has
                                        // been started.
                                        tDialogs.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                        tDialogs.show();
                break;
        }
    }
    /**
     * Writes the composed image under Config.PHOTO_SAVE_DIR and wraps its local path in an image
     * message. It then opens ForwardActivity with that message so the user can choose where to
     * send it. The work is posted to the UI thread because it starts activities and shows toasts.
     */
    private void shareJunban(Bitmap originalBitmaps) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String photoDir = Config.PHOTO_SAVE_DIR+System.currentTimeMillis()+".png";
                // mkdirs returns false when the directory already exists, and the result is not
                // needed here.
                new File(Config.PHOTO_SAVE_DIR).mkdirs();   // not there yet on a new phone
                String path = setQr(originalBitmaps, photoDir);
                if (path == null) {
                    ToastUtils.show(GroupQRCodeeActivity.this, "分享失败");
                    return;
                }
                File file = new File(path);
                // Decoding, then parsing, then reading the encoded path yields a path string for
                // the message content.
                Uri localeUri  = Uri.parse(Uri.decode(file.getAbsolutePath()));
                String para = ChatManager.Instance().getImageThumbPara();
                ImageMessageContent content = new ImageMessageContent(localeUri.getEncodedPath());
                // A thumbnail parameter is set only when ChatManager supplies a non-empty one.
                if (!TextUtils.isEmpty(para)) {
                    //收到消息后加载缩略图进度
                    content.setThumbPara(ChatManager.Instance().getImageThumbPara());
                }
                content.setSafeMode("1");
                Message message = new Message();
                message.setContent(content);
                Intent intent = new Intent(GroupQRCodeeActivity.this, ForwardActivity.class);
                // ForwardActivity reads the message from the "message" extra and its title from
                // "name".
                intent.putExtra("message", message);
                intent.putExtra("name", "分享");
                startActivity(intent);
            }
        });


    }
}
