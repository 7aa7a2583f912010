/*
 * Runs one camera screen with four modes: live QR scanning, plus three photo modes that recognise
 * objects, translate a picture, or recognise text in a picture. menuIndex holds the mode. The tab
 * clicks set it, and the photo callback, the gallery result and the scan callback all read it to
 * decide what to do. Scanned text goes to one of three places: an invite link opens a web page,
 * text with the "tsqkj:" prefix is decrypted to JSON and handled by its keys, and anything else
 * opens a plain result screen. A task on the handler repeats every 15 seconds while the screen is
 * resumed and shows a help dialog if isNoQRCode is still true. All dialogs share tDialog, and all
 * progress spinners share mProgress.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetGroupInfoCallback;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.group.GroupViewModel;
import com.milelix.junbanpt.im.group.InviteGroupCodeActivity;
import com.milelix.junbanpt.im.group.TimeUtils;
import com.milelix.junbanpt.module.ai.WebViewActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.bean.ExampleBoolean;
import com.milelix.junbanpt.module.mine.adapter.ScanAdapter;
import com.milelix.junbanpt.module.mine.adapter.ShiwuResultAdapter;
import com.milelix.junbanpt.module.mine.bean.ImageRecBean;
import com.milelix.junbanpt.module.mine.bean.TranLanBean;
import com.milelix.junbanpt.module.mine.bean.TranLanCheckBean;
import com.milelix.junbanpt.module.mine.bean.TranLanListBean;
import com.milelix.junbanpt.module.mine.utils.BitmapUtil;
import com.milelix.junbanpt.module.mine.utils.CompressUtil;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RGBLuminanceSource;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.EnterpriseDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryDetailByKeyBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.sacn.QRCodeView;
import com.milelix.junbanpt.utils.sacn.ZXingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the scanner view's delegate, the click listener for every button bound in
 * initLoad, and the listener that ScanAdapter reports a chosen language pair to.
 */
public class ZxingActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener, ScanAdapter.LanSelectListener {

    private static final String TAG = ZxingActivity.class.getSimpleName();


    /**
     * Starts the camera in onStart and stops it in onStop. The take-photo callback also stops it,
     * and each tab click starts it again.
     */
    private ZXingView mZxingView;
    private RelativeLayout llbottombar;
    /**
     * Reassigned on every tab click to the second child of llbottombar. That child is a
     * FrameLayout whose two children are swapped between scan mode and the photo modes.
     */
    FrameLayout bottomBarChild;
    private LinearLayout llbottom_sacn, llbottom_shiwu, llbottom_translate, llbottom_picture_Identifier;
    private ImageButton ib_take_photo, ib_choose_picture, ib_my_card;
    private FrameLayout lllight;
    private ImageView iv_show_languages, iv_languages_change;
    private TextView tv_langageLeft, tv_langageRight, tv_tips, tv_light_tip;
    private LinearLayout llLanguageChange;
    /**
     * Changed only by lllight clicks. The label text is set before this is flipped, so the label
     * always names what the next tap will do.
     */
    private boolean isFlashLight = false;

    /**
     * Starts at 0, which matches the scan tab. onScanQRCodeSuccess and getPic ignore any value
     * other than 0, and onActivityResult does nothing with a picture when the value is 1.
     */
    private int menuIndex = 0;   //索引：0 扫码，1 识物，2 口译，3 拍照识别
    /**
     * The names are shown in the two language labels, and only the ids are sent with a translation
     * request. The swap button exchanges both pairs together.
     */
    private String lanage1 = "中文", lanage1Id = "zh-CHS";//翻译语言
    private String lanage2 = "英语", lanage2Id = "en";
    /**
     * Every showProgress call overwrites this field, so each callback dismisses whichever spinner
     * was shown last.
     */
    private ProgressDialog mProgress;
    private LinearLayout llBack;
    private TextView title, right_btn;
    /**
     * Stays empty unless the launching intent carries a "type" extra. A non-empty value switches
     * the screen to coupon mode and is compared with the shopId of a scanned code.
     */
    private String type = "";
    /**
     * Holds the last bitmap decoded from a gallery picture in scanningImage.
     */
    private Bitmap scanBitmap;
    /**
     * Reset to true in onResume. It is cleared by any scan result and by onPause, and the reminder
     * runnable shows its dialog only while it is true.
     */
    private boolean isNoQRCode = true;
    /**
     * A field rather than a local, so a value read from one group's extra is kept until another
     * group's extra carries the same key.
     */
    String groupInvitationConfirm = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    public void initView() {
        llBack = findViewById(R.id.llBack);
        title = findViewById(R.id.title);
        right_btn = findViewById(R.id.right_btn);
        mZxingView = (ZXingView) findViewById(R.id.zxingview);
        mZxingView = (ZXingView) findViewById(R.id.zxingview);
        ib_choose_picture = findViewById(R.id.ib_choose_picture);
        ib_my_card = findViewById(R.id.ib_my_card);
        lllight = findViewById(R.id.lllight);
        tv_tips = findViewById(R.id.tv_tips);
        tv_light_tip = findViewById(R.id.tv_light_tip);

        llbottom_sacn = findViewById(R.id.llbottom_sacn);
        llbottom_shiwu = findViewById(R.id.llbottom_shiwu);
        llbottom_translate = findViewById(R.id.llbottom_translate);
        llbottom_picture_Identifier = findViewById(R.id.llbottom_picture_Identifier);

        llbottombar = findViewById(R.id.llbottombar);
        ib_take_photo = findViewById(R.id.ib_take_photo);

        llLanguageChange = findViewById(R.id.llLanguageChange);
        iv_languages_change = findViewById(R.id.iv_languages_change);
        iv_show_languages = findViewById(R.id.iv_show_languages);
        tv_langageLeft = findViewById(R.id.tv_langageLeft);
        tv_langageRight = findViewById(R.id.tv_langageRight);


        // Routes scan results, camera errors and brightness changes to the Delegate methods of
        // this activity.
        mZxingView.setDelegate(this);
        mZxingView.setSacnLineColor(R.color.color_FF543B);

    }

    @Override
    public void initLoad() {

        // With no network, only a toast is shown and no click listener is attached, so no button
        // on the screen responds and the "type" extra is never read.
        if (NetworkUtil.isNetDisconnected(ZxingActivity.this)) {

            ToastUtils.showShort(ZxingActivity.this, "网络连接失败");
        } else {

            llbottom_sacn.setOnClickListener(this);
            llbottom_shiwu.setOnClickListener(this);
            llbottom_translate.setOnClickListener(this);
            llbottom_picture_Identifier.setOnClickListener(this);

            ib_take_photo.setOnClickListener(this);
            iv_show_languages.setOnClickListener(this);
            iv_languages_change.setOnClickListener(this);
            lllight.setOnClickListener(this);
            ib_my_card.setOnClickListener(this);
            llBack.setOnClickListener(this);
            ib_choose_picture.setOnClickListener(this);
            right_btn.setOnClickListener(this);

            // Reading the extra only when it is present keeps type non-null, which the equals
            // calls below and in onScanQRCodeSuccess rely on.
            if (getIntent().getStringExtra("type") != null) {
                type = getIntent().getStringExtra("type");
            }
            // Coupon mode hides the card button, the gallery button and the picture-recognition
            // tab, which leaves scanning, object recognition and translation.
            if (!type.equals("")) { //优惠券
                ib_my_card.setVisibility(View.GONE);
                ib_choose_picture.setVisibility(View.GONE);
                llbottom_picture_Identifier.setVisibility(View.GONE);
                tv_tips.setText("扫描二维码以使用优惠券");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_choose_picture:  //图片选择
                getChoosePhoto();
                break;
            case R.id.ib_my_card:  //我的名片
                // Opens the card screen only when isDoubleClick returns false.
                if (!isDoubleClick()) {
                    startActivity(new Intent(getApplicationContext(), MyBusinessCardActivity.class));
                }

                break;
            case R.id.ib_take_photo:  //点击拍照或者扫码
                // On Android 11 (API 30) and later, a photo is taken only when all-files access is
                // already granted. Otherwise the permission request is started and this tap is
                // dropped, so the user has to tap again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    boolean isPermission = Environment.isExternalStorageManager();
                    if (!isPermission) {
                        RequestPermission.request(this);
                        return;
                    }
                }
                // Stops the preview only when a bitmap came back, then dispatches on the current
                // mode. In mode 0 the bitmap is not used.
                mZxingView.takePhoto(new QRCodeView.TakePhotoListener() {
                    @Override
                    public void onTakePhoto(Bitmap picturePath) {

                        if (picturePath != null) {
                            mZxingView.stopCamera();// 关闭摄像头预览
                        }

                        // The object dialog is shown without using the captured bitmap.
                        if (menuIndex == 1) {//识物
                            showShiWuDialog();
                        } else if (menuIndex == 2) {  //口译

                            // Translation and text recognition both turn the bitmap into a file
                            // through CompressUtil.getFile before uploading it.
                            pictureTranslation(CompressUtil.getFile(picturePath));


                        } else if (menuIndex == 3) {

                            upLoadingPic(CompressUtil.getFile(picturePath));


                        }
                    }
                });
                break;
            case R.id.iv_languages_change:  //语言切换
                // Swaps the name pair and the id pair through temporaries. For example, 中文/zh-CHS
                // on the left and 英语/en on the right become 英语/en on the left and 中文/zh-CHS on the
                // right.
                String lan = lanage1;
                String lanId = lanage1Id;
                lanage1Id = lanage2Id;
                lanage1 = lanage2;
                lanage2 = lan;
                lanage2Id = lanId;
                tv_langageLeft.setText(lanage1);
                tv_langageRight.setText(lanage2);
                break;
            case R.id.iv_show_languages:
                // Shows the cached language list when one exists, and fetches it otherwise.
                getTransList();
                break;
            case R.id.llBack:
                finish();
                break;
            case R.id.llbottom_picture_Identifier:  //图片识别
                // Every tab case follows one pattern. In each tab layout, child 0 is the label,
                // which is white when active and gray11 otherwise, and child 1 is an indicator
                // that is visible only on the active tab. setfalg(true) is called by the three
                // photo tabs but not by the scan tab.
                right_btn.setVisibility(View.VISIBLE);
                mZxingView.setfalg(true);
                ((TextView) llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_translate.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.VISIBLE);
                menuIndex = 3;
                // In the photo modes, the first bottom-bar child is hidden and, inside the second
                // child, sub-child 0 is shown and sub-child 1 is hidden. The scan tab reverses all
                // three.
                llbottombar.getChildAt(0).setVisibility(View.GONE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.VISIBLE);
                bottomBarChild.getChildAt(1).setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);

                llLanguageChange.setVisibility(View.GONE);
                // The scan frame is hidden in the photo modes. startCamera follows because a
                // previous takePhoto may have stopped the preview.
                mZxingView.hiddenScanRect(true);
                mZxingView.startCamera();
                break;
            case R.id.llbottom_sacn:  //扫一扫
                // The history button is shown by the picture-recognition tab and hidden by the
                // scan tab. The object and translation tabs leave it as it was.
                right_btn.setVisibility(View.GONE);
                ((TextView) llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_sacn.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_translate.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);
                menuIndex = 0;
                llbottombar.getChildAt(0).setVisibility(View.VISIBLE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.GONE);
                bottomBarChild.getChildAt(1).setVisibility(View.VISIBLE);
                // The scan tab restores the tip text, because the object tab overwrites it.
                tv_tips.setText("扫二维码");
                tv_tips.setVisibility(View.VISIBLE);


                llLanguageChange.setVisibility(View.GONE);
                mZxingView.hiddenScanRect(false);
                mZxingView.startCamera();
                break;
            case R.id.llbottom_shiwu:  //识物
                mZxingView.setfalg(true);
                ((TextView) llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_shiwu.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_translate.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);
                menuIndex = 1;
                llbottombar.getChildAt(0).setVisibility(View.GONE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.VISIBLE);
                bottomBarChild.getChildAt(1).setVisibility(View.GONE);
                tv_tips.setText("识别花草/汽车/商品/红酒/食品等");
                tv_tips.setVisibility(View.VISIBLE);


                llLanguageChange.setVisibility(View.GONE);
                mZxingView.hiddenScanRect(true);
                mZxingView.startCamera();
                break;
            case R.id.llbottom_translate:  //口译
                mZxingView.setfalg(true);
                ((TextView) llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_translate.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);
                menuIndex = 2;
                llbottombar.getChildAt(0).setVisibility(View.GONE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.VISIBLE);
                bottomBarChild.getChildAt(1).setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);


                // Only the translation tab shows the language bar, and every other tab hides it.
                llLanguageChange.setVisibility(View.VISIBLE);
                mZxingView.hiddenScanRect(true);
                mZxingView.startCamera();
                break;
            case R.id.lllight:  //是否开启闪光灯
                // Turns the light on when it is off and off when it is on. The flag is flipped
                // after the branch so the next tap takes the other path.
                if (!isFlashLight) {
                    tv_light_tip.setText("轻触关闭");
                    mZxingView.openFlashlight(); // 打开闪光灯
                } else {
                    tv_light_tip.setText("轻触照亮");
                    mZxingView.closeFlashlight(); // 关闭闪光灯
                }

                isFlashLight = !isFlashLight;
                break;
            case R.id.right_btn:
                // Opens the scan history screen with the "type" extra set to "history".
                Intent intent = new Intent(this, ScanHistoryActivity.class);
                //查看扫描记录
                intent.putExtra("type", "history");

                startActivity(intent);

                break;
        }
    }

    /**
     * 选择图片
     */
    private void getChoosePhoto() {
        // Single gallery pick whose use depends on the current mode. The result comes back in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .queryMaxFileSize(80f)// 只查询多少M以内的图片、视频、音频  单位M
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .withAspectRatio(1, 1)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .circleDimmedLayer(false)// 是否圆形裁剪
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isGif(false)// 是否显示gif图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Called both by the live scanner and by getPic for a picture from the gallery.
        LogUtils.e("======result", result);
        // Any result, even one ignored below, stops the 15-second reminder from showing its
        // dialog.
        isNoQRCode = false;
        // Outside scan mode the result is dropped and the activity stays open.
        if (menuIndex != 0) { //扫描码
            return;
        }

        // Takes the first six characters, or "" when the text is shorter, so short results can
        // never match the prefix. For example, "tsqkj:Zx9" gives "tsqkj:", and the payload passed
        // on is "Zx9".
        String substring = result.length() >= 6 ? result.substring(0, 6) : "";
        // The invite-link check runs before the prefix check, so an invite link opens the web page
        // even if it could match another rule.
        if (isInviteUrl(result)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", result);
            startActivity(intent);
        } else {
            if (substring.equals("tsqkj:")) {
                // The text after the six-character prefix is decrypted by AESUtils and parsed as
                // JSON. A JSONException is caught below and printed, and the flow then falls
                // through to finish().
                String result1 = result.substring(6, result.length());

                try {
                    JSONObject jsonObject = new JSONObject(AESUtils.decrypt(result1)); //解密

                    LogUtils.e("saoma", jsonObject.toString());
                    // Keys are tested in a fixed priority: groupId first, then shopId, then
                    // previewKey, and username last.
                    if (jsonObject.has("groupId")) {//如果包含key
                        String groupId = jsonObject.getString("groupId");
                        if (jsonObject.has("time")) {
                            // The time is passed through TimeUtils.getDateAdd and then checked
                            // with TimeUtils.compareDate. Only a true result leads to the group
                            // lookup.
                            String time = jsonObject.getString("time");
                            time = TimeUtils.getDateAdd(time);
                            //判断当前时间和二维码的有效时间
                            if (TimeUtils.compareDate(time)) {
                                getGroupCode(groupId);
                                return;
                            } else {
                                ToastUtils.show(this, "二维码已过期");
                                // An expired group code returns without finish(), so the scanner
                                // stays open. A valid group code finishes once the group's
                                // members are known. Every other path past the mode check ends at
                                // finish().
                                return;
                            }
                        } else {
                            // A group code without a "time" key skips the validity check and is
                            // looked up directly.
                            getGroupCode(groupId);
                            return;
                        }
                    } else {
                        //兑换优惠券
                        if (jsonObject.has("shopId")) {
                            // A coupon matches only when the code's shopId equals the type extra.
                            // A match posts the fixed MessageEvent and finishes here, while a
                            // mismatch shows a toast and still reaches finish() below.
                            if (type.equals(jsonObject.getString("shopId"))) {
                                //兑换优惠券
                                EventBus.getDefault().post(new MessageEvent("CouponFragment2对比商户id", ""));
                                finish();
                            } else {
                                ToastUtils.show(this, "券码使用出错，请重试");
                            }
                        } else {
                            if (jsonObject.has("previewKey")) {
                                String previewKey = jsonObject.getString("previewKey");

                                // The lookup uses the previewKey with type=1. The request is sent
                                // and the method goes on to finish() without waiting, and the
                                // response handler opens the notice screen.
                                RetrofitManager.sendGetRequest(Constant.QUERYDETAILBYKEY + "?key=" + previewKey + "&type=1", QueryDetailByKeyBean.class, new RetrofitManager.AbstractResultHandler<QueryDetailByKeyBean>(this) {
                                    @Override
                                    public void onResult(QueryDetailByKeyBean bean) {
                                        if (bean.getCode() == 1) {
                                            // An openAction of "2" opens the link URL in the web
                                            // detail screen. Any other value shows the content in
                                            // the detail screen, and a response code other than 1
                                            // does nothing.
                                            if (bean.getData().getOpenAction().equals("2")) { //跳web页面
                                                //跳转通知H5界面
                                                startActivity(new Intent(ZxingActivity.this, NoticeWebDetailsActivity.class).putExtra("url", bean.getData().getLinkUrl()).putExtra("title", bean.getData().getTitle()));

                                            } else {
                                                startActivity(new Intent(ZxingActivity.this, NoticeDetailsActivity.class).putExtra("content", bean.getData().getContent()).putExtra("title", bean.getData().getTitle()));

                                            }
                                        }

                                    }

                                    @Override
                                    public void onAfterFailure() {

                                    }

                                    @Override
                                    public void onBeforeResult() {

                                    }
                                });
                            } else {
                                // getString throws a JSONException when "username" is missing, and
                                // the catch below handles it. An empty username skips the lookup,
                                // and the nickname stays "" when the key is absent.
                                String imUsername = jsonObject.getString("username");
                                String nickName = "";
                                if (!imUsername.equals("")) {
                                    if (jsonObject.has("nickName")) {
                                        nickName = nickName + jsonObject.getString("nickName");
                                    }
                                    getIsDate(nickName, "" + jsonObject.getString("username"));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Text that is neither an invite link nor prefixed goes to ScanResultActivity
                // under the extra key "sacnResult".
                startActivity(new Intent(getApplicationContext(), ScanResultActivity.class).putExtra("sacnResult", result));
            }
        }


        finish();

    }

    /**
     * 判断扫描结果是否为本应用的邀请链接
     *
     * @param url 扫描结果
     * @return 以邀请地址开头且主机一致时为 true
     */
    private boolean isInviteUrl(String url) {
        // An empty configured base never matches, so invite detection is off when
        // BaseUtil.SHARE_INVITE_URL is empty.
        String inviteUrl = BaseUtil.SHARE_INVITE_URL;
        if (TextUtils.isEmpty(inviteUrl) || !url.startsWith(inviteUrl)) {
            return false;
        }
        // The prefix test alone would also accept a longer host name that begins with the base
        // host. Comparing the parsed scheme and host rejects that case.
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(inviteUrl);
        return TextUtils.equals(target.getScheme(), base.getScheme())
                && TextUtils.equals(target.getHost(), base.getHost());
    }

    /**
     * 获取群
     *
     * @param groupId 群id
     */
    private void getGroupCode(String groupId) {
        // The ViewModel is scoped to this activity, and its member LiveData is observed below with
        // the activity as lifecycle owner.
        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

        // Both callbacks of this lookup are asynchronous. Success leads to finish() only after the
        // member list arrives, while failure keeps the scanner open.
        ChatManager.Instance().getGroupInfo(groupId, true, new GetGroupInfoCallback() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {

                try {
                    // A malformed extra throws a JSONException, which is logged. No member lookup
                    // then happens and the activity stays open.
                    if (!TextUtils.isEmpty(groupInfo.extra)) {
                        JSONObject jsonObject = new JSONObject(groupInfo.extra);
                        if (jsonObject.has("groupInvitationConfirm")) {
                            groupInvitationConfirm = jsonObject.getString("groupInvitationConfirm");
                        }
                    }
                    // The observer runs for each emission of the member list. Each run decides
                    // where to go and then calls finish().
                    groupViewModel.getGroupMembersLiveData(groupId, true).observe(ZxingActivity.this, groupMembers -> {

                        if (TextUtils.isEmpty(groupInvitationConfirm)) {
                            getGroupIntent(groupMembers, groupId);
                        } else {
                            // The value "1" blocks joining with a toast. Any other non-empty value
                            // behaves like a missing key.
                            if (groupInvitationConfirm.equals("1")) {
                                ToastUtils.show(ZxingActivity.this, "该群已开启群邀请，请联系群主");
                            } else {
                                getGroupIntent(groupMembers, groupId);
                            }
                        }
                        finish();

                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                    LogUtils.e("========zxinge", "" + e);
                }


            }

            @Override
            public void onFail(int i) {
                // Scanning is restarted with the frame shown, so the user can try another code.
                mZxingView.startSpotAndShowRect();
                LogUtils.e("========zxingerrorCode", "" + i);
            }
        });

    }

    /**
     * Searches the members for the stored "imUserId". A match opens the group conversation and
     * returns. When the search passes the last member without a match, the invite screen opens.
     * For example, with three members and no match, i runs 1, 2, 3, and at 3 the invite screen
     * starts and the loop ends.
     */
    private void getGroupIntent(List<GroupMember> groupMembers, String groupId) {
        // An empty member list goes straight to the invite screen.
        if (groupMembers.size() != 0) {
            int i = 0;

            while (i < groupMembers.size()) {
                if (groupMembers.get(i).memberId.equals(SpUtils.get(ZxingActivity.this, "imUserId", ""))) { //判断自己是否在群组里面
                    //群聊界面
                    Intent intent1 = new Intent(ZxingActivity.this, ConversationActivity.class);
                    intent1.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupId, 0));
                    startActivity(intent1);
                    return;
                } else {
                    i++;
                }
                if (i == groupMembers.size()) {
                    //邀请进群

                    Intent intent = new Intent(ZxingActivity.this, InviteGroupCodeActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            }
        } else {
            //邀请进群

            Intent intent = new Intent(ZxingActivity.this, InviteGroupCodeActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    /**
     * 判断查询用户是否存在
     *
     * @param nickName 昵称
     * @param s        手机号或君伴号
     */
    public void getIsDate(String nickName, String s) {

        // An empty value only shows a toast, and no request is sent.
        if (s.equals("")) {
            ToastUtils.showShort(context, "电话号不能为空");
            return;
        }

        // A value starting with "1" is looked up as a phone number, and anything else as a junban
        // number. Both handlers behave the same way after that.
        if (s.startsWith("1")) {
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + s, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {

                @Override
                public void onResult(QueryNumberTypeBean bean) {

                    // On code 1, the nickname from the QR code is preferred and the server's
                    // nickname is used only when it is empty. Code 101005 shows a "not a platform
                    // user" toast, and any other code does nothing.
                    if (bean.getCode() == 1) {

                        String nickName1 = nickName;

                        if (TextUtils.isEmpty(nickName1)) {

                            nickName1 = bean.getData().getNickName();
                        }

                        jump(nickName1, s, bean, bean.getData().getPhoneNumber());

                    } else if (bean.getCode() == 101005) { //非平台用户

                        ToastUtils.show(ZxingActivity.this.context, "非平台用户");
                    }


                }

                @Override
                public void onAfterFailure() {

                }

                @Override
                public void onBeforeResult() {

                }
            });
        } else {
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER + s, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {

                @Override
                public void onResult(QueryNumberTypeBean bean) {

                    if (bean.getCode() == 1) {

                        String nickName1 = nickName;

                        if (TextUtils.isEmpty(nickName1)) {

                            nickName1 = bean.getData().getNickName();
                        }

                        jump(nickName1, s, bean, bean.getData().getPhoneNumber());

                    } else if (bean.getCode() == 101005) { //非平台用户

                        ToastUtils.show(ZxingActivity.this.context, "非平台用户");
                    }


                }

                @Override
                public void onAfterFailure() {

                }

                @Override
                public void onBeforeResult() {

                }
            });

        }
    }

    private void jump(String nickName, String s, QueryNumberTypeBean bean, String phoneNumber) {
        // Three branches. The first matches a local contact by the server's junban number, the
        // second matches by the scanned value s, and the third falls back to the server's display
        // flag. A contact whose phone id starts with "t" does not count as existing.
        if (bean.getCode() == 1) {
            //按君伴号已存在且不是临时联系人
            if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(bean.getData().getJunBanNumber())
                    && !Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneidByJunnum(bean.getData().getJunBanNumber()).startsWith("t")) {


                ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(bean.getData().getJunBanNumber());


                // When the contact row cannot be loaded, a toast is shown and no request is sent.
                if (contactBean == null) {
                    ToastUtils.showShort(context, "信息查询有误，请重试");

                    return;
                }

                // Asks the server whether this user id is in the user's contacts.
                // ContactDetailsActivity opens only when code 1 comes back with a contact.
                // Otherwise nothing happens.
                RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + bean.getData().getId(), UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context) {
                    @Override
                    public void onResult(UserPhoneBean bean1) {

                        if (1 == bean1.getCode()) {
                            if (bean1.getData().getContact() != null) {


                                startActivity(new Intent(getApplicationContext(), ContactDetailsActivity.class)
                                        .putExtra("name", contactBean.getName())
                                        .putExtra("EditContactActivity", "EditContactActivity")
                                        .putExtra("id", bean1.getData().getContact().getId())
                                        .putExtra("phone", bean.getData().getPhoneNumber()));
                            }
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
            } else if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(s) && !Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneid(s).startsWith("t") && !String.valueOf(SpUtils.get(context, "userName", "")).equals(s)) {
                //信息查看
                ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(s);
                // The second branch matches on the scanned value itself. It is skipped when s
                // equals the stored own "userName", so the user's own code goes to the third
                // branch.
                if (contactBean == null) {
                    ToastUtils.showShort(context, "信息查询有误，请重试");

                    return;
                }
                // Makes the same server check as the first branch, with the same rule for opening
                // ContactDetailsActivity.
                RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + bean.getData().getId(), UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context) {
                    @Override
                    public void onResult(UserPhoneBean bean1) {
                        if (1 == bean1.getCode()) {
                            if (bean1.getData().getContact() != null) {


                                startActivity(new Intent(getApplicationContext(), ContactDetailsActivity.class)
                                        .putExtra("name", contactBean.getName())//真实姓名
                                        .putExtra("EditContactActivity", "EditContactActivity")
                                        .putExtra("id", bean1.getData().getContact().getId())
                                        .putExtra("phone", bean.getData().getPhoneNumber()));
                            }
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
            } else {
                // Uses the phone number from the lookup. A "shop_app" account opens the enterprise
                // screen with an empty contactId whatever the flag says. Otherwise the flag
                // decides whether the search-details screen gets "phone" or "junban" as its type.
                RetrofitManager.sendGetRequest(Constant.ISDISPLAYPHONENUMBERFLAG + "?phoneNumber=" + phoneNumber, ExampleBoolean.class, new RetrofitManager.AbstractResultHandler<ExampleBoolean>(context) {
                    @Override
                    public void onResult(ExampleBoolean exampleBean) {

                        if (bean.getData().getAppNameCode().equals("shop_app")) {
                            startActivity(new Intent(ZxingActivity.this, EnterpriseDetailsActivity.class).putExtra("contactId", "").putExtra("imUserId", bean.getData().getId()));

                        } else {
                            if (exampleBean.isData()) { //如果是1的话展示手机号码
                                ZxingActivity.this.startActivity(new Intent(ZxingActivity.this, ContanctSearchDetailsActivity.class).putExtra("name", bean.getData().getNickName()).putExtra("id", bean.getData().getId()).putExtra("type", "phone").putExtra("phone", bean.getData().getPhoneNumber()).putExtra("avatarPath", bean.getData().getAvatarPath()).putExtra("junBanNumber", bean.getData().getJunBanNumber()));
                            } else {
                                ZxingActivity.this.startActivity(new Intent(ZxingActivity.this, ContanctSearchDetailsActivity.class).putExtra("name", bean.getData().getNickName()).putExtra("id", bean.getData().getId()).putExtra("type", "junban").putExtra("phone", bean.getData().getPhoneNumber()).putExtra("avatarPath", bean.getData().getAvatarPath()).putExtra("junBanNumber", bean.getData().getJunBanNumber()));

                            }
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
            }

        } else {
            //信息查看

            //如果已经存在
            if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(s) && !Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneid(s).startsWith("t")) {


                // A local contact that does not start with "t" opens NoContactDetailsActivity1
                // with the server's id and phone number.
                ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(s);
                if (contactBean == null) {
                    ToastUtils.showShort(context, "信息查询有误，请重试");

                    return;
                }
                startActivity(new Intent(getApplicationContext(), NoContactDetailsActivity1.class)
                        .putExtra("name", contactBean.getName())//真实姓名
                        .putExtra("EditContactActivity", "EditContactActivity")
                        .putExtra("id", bean.getData().getId())
                        .putExtra("phone", bean.getData().getPhoneNumber()));
            } else {
                // Otherwise the create-contact screen opens with type "zxing" and the scanned
                // nickname and value already filled in.
                Intent intent = new Intent(getApplicationContext(), CreatContactActivity.class);
                intent.putExtra("type", "zxing");
                intent.putExtra("nickName", nickName);
                intent.putExtra("username", s);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
        // Only logs the dark-or-light flag, and the screen's light state is not changed.
        LogUtils.e("ahahahahahah", "isDark is" + b);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs, and no message is shown to the user.
        LogUtils.e("ahahahahahah", "onScanQRCodeOpenCameraError");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This is the request code passed to forResult in getChoosePhoto, and the two must stay
        // equal. Selection is single, so only index 0 is read; a picture under 100 KB is not
        // compressed and is read from its original path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
            // Selection is limited to one picture, so only the first entry is read.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String picked = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getPath();
            if (picked != null) {
                // Mode 0 decodes the picture as a QR code, and mode 1 does nothing with it.
                if (menuIndex == 0) {//扫描码
                    String imgPath = picked;
                    getPic(imgPath);

                } else if (menuIndex == 1) {//识物


                } else if (menuIndex == 2) {  //口译
                    // Modes 2 and 3 compress the picture with CompressUtil.compressImage before
                    // uploading it, the same way getPic does before decoding.
                    pictureTranslation(new File(CompressUtil.compressImage(picked)));


                } else if (menuIndex == 3) {  //拍照图片识别
                    upLoadingPic(new File(CompressUtil.compressImage(picked)));
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including a cancel, so scanning resumes with the frame shown
        // after the gallery closes.
        mZxingView.startSpotAndShowRect();
    }


    private void getPic(String imgPath) {

        // Decodes a compressed copy instead of the original picture. The same file URI is shown in
        // the error dialog.
        String path = CompressUtil.compressImage(imgPath);
        Uri uri = Uri.fromFile(new File(path));
        mProgress = showProgress("正在扫描...");
        // Decoding happens synchronously inside the call, and the spinner is dismissed right after
        // it returns.
        final Result result = scanningImage(uri);


        mProgress.dismiss();
        if (menuIndex != 0) { //扫描码
            return;
        }

        // A successful decode goes through the same handler as a live scan. A failure opens the
        // error dialog with the picture.
        if (result != null) {
            onScanQRCodeSuccess(result.getText());
        } else {
            showSacnError(uri);
        }
    }

    /**
     * 解析二维码图片
     *
     * @param uri 图片地址
     * @return 解析结果，失败时为 null
     */
    public Result scanningImage(Uri uri) {
        // A null URI returns null, which getPic treats like an unreadable code.
        if (uri == null) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        // Hints that the QR content is encoded as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
        // The bitmap is decoded through BitmapUtil.decodeUri with 500 and 500 as its size
        // arguments.
        scanBitmap = BitmapUtil.decodeUri(this, uri, 500, 500);
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        // HybridBinarizer turns the luminance values into black and white, and QRCodeReader reads
        // only QR codes, not other barcode formats.
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bitmap1, hints);

        } catch (NotFoundException e) {
            // Not-found, checksum and format failures are each printed and end at the null return
            // below.
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview starts first, and startSpotAndShowRect then shows the frame and starts
        // decoding.
        mZxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZxingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        // Decodes the whole camera frame, not only the area inside the scan box.
        mZxingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("ahahahahahah", "onResume");
        // Each resume resets the flag and schedules the first reminder 15 seconds later.
        isNoQRCode = true;
        handler.postDelayed(runnable, 15000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("ahahahahahah", "onPause");
        // Clearing the flag and removing the callbacks together stop any reminder from appearing
        // while the screen is paused.
        isNoQRCode = false;
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onStop() {

        // Stopping here is matched by startCamera in onStart when the activity comes back.
        mZxingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框


        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingView.onDestroy(); // 销毁二维码扫描控件
        // Removes the pending reminder so it cannot run after the scanner view is destroyed.
        handler.removeCallbacks(runnable);

        super.onDestroy();
    }

    /**
     * 语言选择
     *
     * @param languageList 可选语言列表
     */
    private void showPopLan(List<TranLanListBean.DataBean> languageList) {
        // Builds a bottom sheet whose grid lists the languages. The adapter is given this activity
        // as its listener, so a choice arrives in onSelect, which then closes the sheet through
        // tDialog.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_choose_language)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        GridView gridview = viewHolder.getView(R.id.lv_language);

                        ScanAdapter adapter = new ScanAdapter(ZxingActivity.this, languageList, ZxingActivity.this);
                        gridview.setAdapter(adapter);


                        viewHolder.getView(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                tDialog.dismiss();
                            }
                        });


                    }
                })
                .create();
        tDialog.show();
    }

    public void showSacnError(Uri uri) {
        // Full-screen dialog that shows the unreadable picture with Glide. Its screen area and
        // back button only close it, its card button opens MyQRCodeActivity, and its gallery
        // button opens the picker again.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_sacn_error)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(1.0f)
                .setScreenWidthAspect(this, 1f)
                .setScreenHeightAspect(this, 1f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        //设置图片
                        Glide.with(ZxingActivity.this).load(uri).into((ImageView) viewHolder.getView(R.id.iv_scan_image));

                        viewHolder.getView(R.id.ll_screen).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ib_my_card).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), MyQRCodeActivity.class));
                            }
                        });
                        viewHolder.getView(R.id.ib_choose_picture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                getChoosePhoto();
                            }
                        });
                        viewHolder.getView(R.id.llBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });


                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 识物结果弹窗
     */
    public void showShiWuDialog() {
        // The grid is filled with a fixed list of five empty strings, and no data from the
        // captured photo reaches this dialog.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_shiwu_result)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        GridView gridview = viewHolder.getView(R.id.gridview);

                        //test
                        List<String> list = new ArrayList<>();
                        list.add("");
                        list.add("");
                        list.add("");
                        list.add("");
                        list.add("");
                        ShiwuResultAdapter adapter = new ShiwuResultAdapter(ZxingActivity.this, list);
                        gridview.setAdapter(adapter);


                        viewHolder.getView(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });


                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 显示加载框
     **/
    private ProgressDialog showProgress(String msg) {

        // The spinner cannot be cancelled by the user, so it stays until a callback or getPic
        // dismisses it. The same object is stored in mProgress and returned.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage(msg);
        mProgress.setCancelable(false);
        mProgress.show();
        return mProgress;
    }

    /**
     * 拍照图片识别 图文识别
     */
    private void upLoadingPic(File imgPath) {

        // The picture is posted as a one-element file list to the image-recognition endpoint.
        List<File> list = new ArrayList<>();
        list.add(imgPath);
        mProgress = showProgress("正在识别...");
        RetrofitManager.postStream(CommonService.imageRec, list, ImageRecBean.class, new RetrofitManager.AbstractResultHandler<ImageRecBean>(context) {
            @Override
            public void onResult(ImageRecBean bean) {
                mProgress.dismiss();
                // On code 1, each returned item is followed by a newline. For example, ["A", "B"]
                // becomes "A\nB\n". Any other code only dismisses the spinner.
                if (bean.getCode() == 1) {
                    StringBuffer sb = new StringBuffer();
                    if (bean.getData() != null) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            sb.append(bean.getData().get(i));
                            sb.append("\n");
                        }
                    }
                    startActivity(new Intent(ZxingActivity.this, ImageRecognitionActivity.class)
                            .putExtra("data", sb.toString())
                            .putExtra("file", imgPath.getPath())
                            .putExtra("type", "goList")
                    );
                }

            }

            @Override
            public void onAfterFailure() {
                mProgress.dismiss();
                ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }


    // 缓存的口译语言列表
    private TranLanListBean tranLanListBean = null;

    /**
     * 获取口译列表
     */
    private void getTransList() {

        // After the first successful fetch the list is served from memory. A response with a code
        // other than 1 is not cached, so the next tap fetches again.
        if (tranLanListBean != null && tranLanListBean.getData() != null) {
            showPopLan(tranLanListBean.getData());
            return;
        }
        mProgress = showProgress("正在获取翻译语言列表...");
        // Posts an empty form, since the language list needs no parameters.
        RetrofitManager.sendPostRequestFrom(CommonService.getTranLanList, new HashMap<>(), TranLanListBean.class, new RetrofitManager.AbstractResultHandler<TranLanListBean>(context) {
            @Override
            public void onResult(TranLanListBean bean) {
                mProgress.dismiss();
                if (bean.getCode() == 1) {
                    tranLanListBean = bean;
                    showPopLan(bean.getData());
                }

            }

            @Override
            public void onAfterFailure() {
                mProgress.dismiss();
                ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
            }

            @Override
            public void onBeforeResult() {

            }

        });
    }

    @Override
    public void onSelect(String languageLeftName, String languageRightName, String languageLeftId, String languageRightId) {

        // Applies the choice only when tDialog is set, and the dialog is closed before both the
        // names and the ids are replaced.
        if (tDialog != null) {
            tDialog.dismiss();
            lanage1 = languageLeftName;
            lanage2 = languageRightName;
            lanage1Id = languageLeftId;
            lanage2Id = languageRightId;
            tv_langageLeft.setText(lanage1);
            tv_langageRight.setText(lanage2);
        }
    }

    /**
     * 检查语言是否支持翻译
     *
     * @param languageLeftId  源语言
     * @param languageRightId 目标语言
     */
    private void checkTranLan(String languageLeftId, String languageRightId) {
        // Sends the two language ids as the from and to query parameters.
        RetrofitManager.sendGetRequest(CommonService.checkTranLan + "?from=" + languageLeftId + "&to=" + languageRightId, TranLanCheckBean.class, new RetrofitManager.AbstractResultHandler<TranLanCheckBean>(context) {
            @Override
            public void onResult(TranLanCheckBean bean) {
                if (bean.getCode() == 1) {
                    // A data value of false means the pair cannot be translated, and a toast asks
                    // for another choice.
                    if (bean.isData()) {
                        if (tDialog != null) {
                            tDialog.dismiss();
                            lanage1 = languageLeftId;
                            lanage2 = languageRightId;
                            tv_langageLeft.setText(lanage1);
                            tv_langageRight.setText(lanage2);
                        }

                    } else {
                        ToastUtils.showShort(getApplicationContext(), "当前语言暂不支持翻译，请重新选择！");
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(getApplicationContext(), "检查语言是否支持错误，请重试！");

            }

            @Override
            public void onBeforeResult() {

            }
        });

    }


    //接收事件
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent data) {
        // A "joined group" event closes the scanner. Events of any other type are ignored.
        switch (data.getType()) {
            case "加入群聊成功":
                finish();
                break;

        }
    }

    /**
     * Created with the looper of the thread that builds the activity, so both the reminder and its
     * dialog run on that thread.
     */
    private Handler handler = new Handler();

    // 长时间未扫到二维码时弹出提示
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Reschedules itself first, so while isNoQRCode is false the check simply repeats
            // every 15 seconds without showing anything.
            handler.postDelayed(this, 15 * 1000); // 间隔15秒

            LogUtils.e("ahahahahahah", "coca");

            // When no code has been seen, the dialog is shown and the pending repeat is removed,
            // so only one reminder is open at a time. For example, after a resume at 0 s the
            // dialog appears at 15 s. If it is closed with the back button at 20 s, the next check
            // runs at 21 s.
            if (isNoQRCode) {

                tDialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pop_sacn_error)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(1.0f)
                        .setScreenWidthAspect(ZxingActivity.this, 1f)
                        .setScreenHeightAspect(ZxingActivity.this, 1f)
                        .setCancelableOutside(true)
                        .setDialogAnimationRes(R.style.AlphaAnim)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {

                                // The screen area, card and gallery buttons close the dialog
                                // without scheduling the reminder again. Only the back button
                                // below starts it again.
                                viewHolder.getView(R.id.ll_screen).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();

                                    }
                                });
                                viewHolder.getView(R.id.ib_my_card).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                        startActivity(new Intent(getApplicationContext(), MyQRCodeActivity.class));
                                    }
                                });
                                viewHolder.getView(R.id.ib_choose_picture).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                        getChoosePhoto();
                                    }
                                });
                                viewHolder.getView(R.id.llBack).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //关闭后重新开始循环提示
                                        tDialog.dismiss();
                                        handler.postDelayed(runnable, 1000);
                                    }
                                });


                            }
                        })
                        .create();
                tDialog.show();

                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * Shared by every dialog on this screen. Each new dialog overwrites it, so dismiss calls and
     * onSelect act on the dialog created last.
     */
    TDialog tDialog;

    /**
     * 翻译
     *
     * @param file 待翻译的图片
     */
    private void pictureTranslation(File file) {

        // Sends the current source and target ids as multipart form parts named "from" and "to",
        // alongside the picture in the "file" part.
        RequestBody from = RequestBody.create(MediaType.parse("multipart/form-data"), lanage1Id);
        RequestBody to = RequestBody.create(MediaType.parse("multipart/form-data"), lanage2Id);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("from", from);
        params.put("to", to);

        List<File> list = new ArrayList<>();
        list.add(file);
        mProgress = showProgress("正在翻译...");
        RetrofitManager.postStreamWithParams(CommonService.pictureTranslation, list, "file", params, TranLanBean.class, new RetrofitManager.AbstractResultHandler<TranLanBean>(context) {
            @Override
            public void onResult(TranLanBean tranLanBean) {
                mProgress.dismiss();
                // A null response does nothing apart from dismissing the spinner. A code other
                // than 1 shows the server's message.
                if (tranLanBean != null) {
                    if (tranLanBean.getCode() == 1) {
                        if (tranLanBean.getData() != null) {
                            ToastUtils.showShort(getApplicationContext(), tranLanBean.getMsg());
                            // The result screen gets only the file path. The translation data
                            // follows as a sticky EventBus event, which EventBus keeps and
                            // delivers to a subscriber that registers later.
                            startActivity(new Intent(getApplicationContext(), LanTransResultActivity.class).putExtra("file", file.getPath()));
                            EventBus.getDefault().postSticky(new MsgEvent("data", tranLanBean.getData()));
                        } else {
                            ToastUtils.showShort(getApplicationContext(), "翻译结果为空，请重试！");
                        }

                    } else {
                        ToastUtils.showShort(getApplicationContext(), tranLanBean.getMsg());
                    }
                }

            }

            @Override
            public void onAfterFailure() {
                mProgress.dismiss();
                ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
            }

            @Override
            public void onBeforeResult() {

            }
        });


    }

}
