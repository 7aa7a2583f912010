/*
 * Runs a camera screen with four modes chosen by bottom tabs and tracked in menuIndex: 0 decodes
 * QR codes from the live preview or a gallery picture, 1 shows a result dialog, 2 uploads a
 * picture with the chosen language pair for translation, and 3 uploads a picture for text
 * recognition. A photo from ib_take_photo or a gallery pick is routed by menuIndex to
 * pictureTranslation, upLoadingPic, getPic or the result dialog. Shared fields connect the steps:
 * tDialog holds the current bottom dialog, mProgress holds the progress dialog that network
 * callbacks dismiss, and the lanage fields hold the language pair. The camera is started in
 * initLoad and onStart, stopped in onStop and destroyed in onDestroy.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ZxingActivity1 extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener, ScanAdapter.LanSelectListener {

    private static final String TAG = "ZxingActivity1";
    private LinearLayout llBack;
    private TextView title;
    private TextView right_btn;
    private ZXingView mZxingView;
    private ImageButton ib_choose_picture;
    private ImageButton ib_my_card;
    private FrameLayout lllight;
    private LinearLayout llbottom_sacn;
    private LinearLayout llbottom_shiwu;
    private LinearLayout llbottom_translate;
    private LinearLayout llbottom_picture_Identifier;
    private RelativeLayout llbottombar;
    private TextView tv_light_tip;
    private TextView tv_tips;
    /**
     * Mirrors the flashlight state; the lllight branch reads it to choose open or close and then
     * flips it.
     */
    private boolean isFlashLight = false;
    private ImageButton ib_take_photo;
    /**
     * Reassigned to child 1 of llbottombar on every tab switch; its child 0 is shown in the photo
     * modes and its child 1 in scan mode.
     */
    FrameLayout bottomBarChild;
    /**
     * Current mode: 0 scan, 1 object recognition, 2 translation, 3 image-text recognition. The
     * photo callback, onScanQRCodeSuccess and onActivityResult all branch on it, so it must match
     * the highlighted tab.
     */
    private int menuIndex = 0;

    private LinearLayout llLanguageChange;

    /**
     * Holds the most recently built dialog from showPopLan, showSacnError or showShiWuDialog;
     * onSelect and checkTranLan dismiss whatever it currently references.
     */
    TDialog tDialog;
    private ImageView iv_languages_change;

    private ImageView iv_show_languages;

    /**
     * Each language has a display name shown in tv_langageLeft/tv_langageRight and an id sent as
     * the from/to parts by pictureTranslation; names and ids must change together. The default
     * pair is zh-CHS to en.
     */
    private String lanage1 = "中文";
    private String lanage1Id = "zh-CHS";
    private String lanage2 = "英语";
    private String lanage2Id = "en";

    private TextView tv_langageLeft;
    private TextView tv_langageRight;

    /**
     * Caches the language list after the first successful fetch so getTransList can reopen the
     * picker without another request.
     */
    private TranLanListBean tranLanListBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing1;
    }

    @Override
    public void initView() {
        // Binds the views and registers this activity as the scan delegate; initLoad depends on
        // these fields being set first.
        llBack = (LinearLayout) findViewById(R.id.llBack);
        title = (TextView) findViewById(R.id.title);
        right_btn = (TextView) findViewById(R.id.right_btn);
        mZxingView = findViewById(R.id.zxingview);
        mZxingView = (ZXingView) findViewById(R.id.zxingview);
        ib_choose_picture = (ImageButton) findViewById(R.id.ib_choose_picture);
        ib_my_card = (ImageButton) findViewById(R.id.ib_my_card);
        lllight = (FrameLayout) findViewById(R.id.lllight);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_light_tip = (TextView) findViewById(R.id.tv_light_tip);

        llbottom_sacn = (LinearLayout) findViewById(R.id.llbottom_sacn);
        llbottom_shiwu = (LinearLayout) findViewById(R.id.llbottom_shiwu);
        llbottom_translate = (LinearLayout) findViewById(R.id.llbottom_translate);
        llbottom_picture_Identifier = (LinearLayout) findViewById(R.id.llbottom_picture_Identifier);
        llbottombar = (RelativeLayout) findViewById(R.id.llbottombar);
        ib_take_photo = (ImageButton) findViewById(R.id.ib_take_photo);

        llLanguageChange = (LinearLayout) findViewById(R.id.llLanguageChange);

        iv_languages_change = (ImageView) findViewById(R.id.iv_languages_change);
        iv_show_languages = (ImageView) findViewById(R.id.iv_show_languages);

        tv_langageLeft = (TextView) findViewById(R.id.tv_langageLeft);
        tv_langageRight = (TextView) findViewById(R.id.tv_langageRight);

        // 设置扫描成功的结果回调
        mZxingView.setDelegate(this);
        mZxingView.setSacnLineColor(R.color.color_FF543B);

    }

    @Override
    public void initLoad() {
        right_btn.setText("相册");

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

        mZxingView.setfalg(true);
        ((TextView)llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
        llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView)llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
        llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView)llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
        llbottom_translate.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView)llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
        llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);
        // Must agree with the highlighted translate tab, because the photo callback reads it to
        // pick pictureTranslation.
        menuIndex = 2;
        // Child 0 of llbottombar is visible only in scan mode; every other mode hides it and shows
        // the take-photo button.
        llbottombar.getChildAt(0).setVisibility(View.GONE);
        ib_take_photo.setVisibility(View.VISIBLE);
        bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
        bottomBarChild.getChildAt(0).setVisibility(View.VISIBLE);
        bottomBarChild.getChildAt(1).setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);

        llLanguageChange.setVisibility(View.VISIBLE);
        // Every mode except scan hides the scan rectangle; only the scan tab passes false.
        mZxingView.hiddenScanRect(true);

        mZxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
    }

    @Override
    public void onClick(View v) {
        // Tab clicks rebuild the highlight, menuIndex, bottom bar, tips and language bar together,
        // then restart the camera, because the photo callback stops the camera once it gets a
        // bitmap.
        switch (v.getId()) {
            case R.id.ib_choose_picture://选择图片
                getChoosePhoto();
                break;
            case R.id.ib_my_card://我的名片
                // The launch happens only when isDoubleClick returns false.
                if (!isDoubleClick()) {
                    startActivity(new Intent(getApplicationContext(), MyQRCodeActivity.class));
                }
                break;
            case R.id.ib_take_photo://拍照
                //适配识物，识图，翻译
                mZxingView.takePhoto(new QRCodeView.TakePhotoListener() {
                    @Override
                    public void onTakePhoto(Bitmap bitmap) {

                        // The camera is stopped only for a non-null bitmap, but the mode branches
                        // below run either way.
                        if (null != bitmap) {
                            mZxingView.stopCamera();
                        }

                        // Object mode opens the result dialog without passing the captured bitmap
                        // to it.
                        if (menuIndex == 1) {
                            showShiWuDialog();
                        } else if (menuIndex == 2) {
                            pictureTranslation(CompressUtil.getFile(bitmap));
                        } else if (menuIndex == 3) {
                            upLoadingPic(CompressUtil.getFile(bitmap));
                        }
                    }
                });
                break;
            case R.id.iv_languages_change://交换源语言与目标语言
                // Swaps names and ids together through temporaries so the labels and the ids sent
                // by pictureTranslation stay paired. For example, 中文/zh-CHS to 英语/en becomes 英语/en
                // to 中文/zh-CHS.
                String tempLan1 = lanage1;
                String tempLan1Id = lanage1Id;

                lanage1Id = lanage2Id;
                lanage1 = lanage2;

                lanage2 = tempLan1;
                lanage2Id = tempLan1Id;

                tv_langageLeft.setText(lanage1);
                tv_langageRight.setText(lanage2);
                break;
            case R.id.iv_show_languages:
                // Opens the language picker, fetching the list only when no cached copy exists.
                getTransList();
                break;
            case R.id.llBack:
                finish();
                break;

            case R.id.llbottom_picture_Identifier://图文识别
                mZxingView.setfalg(true);
                ((TextView)llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_translate.getChildAt(1).setVisibility(View.INVISIBLE);

                ((TextView)llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.VISIBLE);

                // Image-text mode: the photo callback and onActivityResult send the picture to
                // upLoadingPic.
                menuIndex = 3;
                llbottombar.getChildAt(0).setVisibility(View.GONE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.VISIBLE);
                bottomBarChild.getChildAt(1).setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);

                llLanguageChange.setVisibility(View.GONE);
                mZxingView.hiddenScanRect(true);
                mZxingView.startCamera();
                break;

            // Scan tab: it sets no setfalg call, shows the scan rectangle and the first bottom-bar
            // child, and is the only tab whose menuIndex lets onScanQRCodeSuccess act.
            case R.id.llbottom_sacn:
                ((TextView)llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_sacn.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView)llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_translate.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);

                menuIndex = 0;
                llbottombar.getChildAt(0).setVisibility(View.VISIBLE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.GONE);
                bottomBarChild.getChildAt(1).setVisibility(View.VISIBLE);
                tv_tips.setText("扫二维码");
                tv_tips.setVisibility(View.VISIBLE);

                llLanguageChange.setVisibility(View.GONE);
                mZxingView.hiddenScanRect(false);
                mZxingView.startCamera();
                break;
            case R.id.llbottom_shiwu://识物
                mZxingView.setfalg(true);
                ((TextView)llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_shiwu.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView)llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_translate.getChildAt(1).setVisibility(View.INVISIBLE);

                ((TextView)llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);

                // Object mode hides the language bar and scan rectangle but shows a hint text.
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
            case R.id.llbottom_translate://翻译
                mZxingView.setfalg(true);
                ((TextView)llbottom_sacn.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_sacn.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_shiwu.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_shiwu.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView)llbottom_translate.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                llbottom_translate.getChildAt(1).setVisibility(View.VISIBLE);

                ((TextView)llbottom_picture_Identifier.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray11));
                llbottom_picture_Identifier.getChildAt(1).setVisibility(View.INVISIBLE);

                // Translation mode is the only one besides the initial state that shows the
                // language bar, since only pictureTranslation uses the pair.
                menuIndex = 2;
                llbottombar.getChildAt(0).setVisibility(View.GONE);
                ib_take_photo.setVisibility(View.VISIBLE);
                bottomBarChild = (FrameLayout) llbottombar.getChildAt(1);
                bottomBarChild.getChildAt(0).setVisibility(View.VISIBLE);
                bottomBarChild.getChildAt(1).setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);

                llLanguageChange.setVisibility(View.VISIBLE);
                mZxingView.hiddenScanRect(true);
                mZxingView.startCamera();
                break;

            case R.id.lllight://开闭灯光
                // The label names what the next tap will do, so it is set to the opposite of the
                // new state before the light is switched.
                if (isFlashLight) {
                    tv_light_tip.setText("轻触照亮");
                    mZxingView.closeFlashlight();
                } else {
                    tv_light_tip.setText("轻触关闭");
                    mZxingView.openFlashlight();
                }
                // Flipped after the call so the next tap takes the other branch.
                isFlashLight = !isFlashLight;
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册选择图片
     */
    private void getChoosePhoto() {
        // Single image pick. The request code must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .queryMaxFileSize(80)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .imageFormat(".png")//图片格式png

                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形剪裁时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形剪裁时建议设为false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        switch (menuIndex) {
            case 0://扫码
                // A result with the six-character prefix carries an encrypted JSON payload with
                // username and nickName. substring(6) drops the prefix, so "tsqkj:XYZ" gives "XYZ"
                // to AESUtils.decrypt.
                if (result.startsWith("tsqkj:")) {
                    try {
                        String string = AESUtils.decrypt(result.substring(6, result.length()));
                        JSONObject jsonObject = new JSONObject(string);
                        // The username is looked up in the local contact table; only unknown users
                        // trigger the server request.
                        boolean query = Model.getInstance().getDbManager().getContactTableListDao().queryContact(jsonObject.getString("username"));
                        if (!query) {//查询本地数据库
                            // Asks the server about the username sent as phoneNumber. eb.isData()
                            // decides between getIsDate and opening CreatContactActivity tagged
                            // with type "zxing".
                            RetrofitManager.sendGetRequest(Constant.ISDISPLAYPHONENUMBERFLAG + "?phoneNumber=" + jsonObject.getString("username")
                                    , ExampleBoolean.class, new RetrofitManager.AbstractResultHandler<ExampleBoolean>(context) {
                                        @Override
                                        public void onBeforeResult() {

                                        }

                                        @Override
                                        public void onResult(ExampleBoolean eb) {
                                            // jsonObject is captured by the callback, so each
                                            // getString here can still throw and is caught
                                            // separately.
                                            if (eb.isData()) {
                                                try {
                                                    getIsDate(jsonObject.getString("nickName"), jsonObject.getString("username"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), CreatContactActivity.class);
                                                intent.putExtra("type", "zxing");
                                                try {
                                                    intent.putExtra("nickName", jsonObject.getString("nickName"));
                                                    intent.putExtra("username", jsonObject.getString("username"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onAfterFailure() {

                                        }
                                    });

                        } else {
                            // Known contacts open the details screen with the first stored phone,
                            // so getPhone() must return a non-empty list for stored contacts.
                            ContactBean bean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(jsonObject.getString("username"));
                            if (bean != null) {
                                startActivity(new Intent(getApplicationContext(), ContactDetailsActivity.class).putExtra("name", bean.getName()).putExtra("id",bean.getId()).putExtra("phone", bean.getPhone().get(0)));
                            } else {
                                // Reached when queryContact reported a match but getContactByPhone
                                // returned null.
                                com.milelix.junbanpt.utils.ToastUtils.showShort(context, "信息查询有误，请重试");
                            }
                        }
                    } catch (JSONException e) {
                        // A payload that is not valid JSON, or one missing a key, is only logged
                        // and the user sees nothing.
                        e.printStackTrace();
                    }

                } else {
                    // Any result without the prefix is passed unchanged to ScanResultActivity
                    // under the key sacnResult.
                    startActivity(new Intent(getApplicationContext(), ScanResultActivity.class).putExtra("sacnResult", result));
                }
                break;

        }
    }

    /**
     * The phone number is appended directly to the URL constant. Only code 1 opens
     * CreatContactActivity1, with the number passed as junBanNumber; other codes and failures do
     * nothing.
     */
    public void getIsDate(String name, String phoneNumber) {
        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + phoneNumber, QueryNumberTypeBean.class,
                new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(QueryNumberTypeBean bean) {
                        if (bean.getCode() == 1) {
                            bean.getData().getJunBanNumber();
                            startActivity(new Intent(getApplicationContext(), CreatContactActivity1.class).putExtra("rukou", "ContanctSearchDetailsActivity").putExtra("type", "junban").putExtra("name", name).putExtra("junBanNumber", phoneNumber));
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        //打开相机出错
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful CHOOSE_REQUEST pick is handled; a picture under 100 KB is not
        // compressed and is read from its original path. Mode 1 and cancellations are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
                // Both maxSelectNum and minSelectNum are 1, so a successful pick yields exactly
                // one item at index 0.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The compressed path is used when the picker compressed the image; otherwise the
                // original path is used.
                String picked = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getPath();
                if (picked != null) {
                    if (menuIndex == 0) {//扫码
                        getPic(picked);
                    } else if (menuIndex == 1) {//识物：不处理
                    } else if (menuIndex == 2) {//翻译
                        // CompressUtil.compressImage returns a path, which is wrapped in a File
                        // for the upload.
                        pictureTranslation(new File(CompressUtil.compressImage(picked)));
                    } else if (menuIndex == 3) {//图文识别
                        upLoadingPic(new File(CompressUtil.compressImage(picked)));
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after every result, including a cancelled pick, so spotting always resumes on
        // return from the picker.
        mZxingView.startSpotAndShowRect(); // 显示扫描框，并且延迟0.1秒后开始识别
    }

    /**
     * 识别相册图片中的二维码
     */
    private void getPic(String path) {
        // Decoding works on the compressed copy; the same path becomes the Uri shown in the error
        // dialog.
        path = CompressUtil.compressImage(path);
        final Uri uri = Uri.fromFile(new File(path));

        mProgress = showProgress("正在扫描...");

        // onActivityResult runs on the main thread, so runOnUiThread executes the runnable
        // immediately. The decode therefore finishes before getPic returns, and the progress
        // dialog is dismissed right after it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Result result = scanningImage(uri);
                mProgress.dismiss();

                // getPic is only called in mode 0, so this check passes unless menuIndex changes
                // in between.
                if (menuIndex == 0) {//扫码
                    if (result != null) {
                        onScanQRCodeSuccess(result.getText());
                    } else {
                        // A null result, which covers any decode failure, shows the error dialog
                        // with the picture that was tried.
                        showSacnError(uri);
                    }
                }
            }
        });
    }

    /**
     * 描述：解析图片中的二维码
     *
     * @param uri 图片地址
     */
    public Result scanningImage(Uri uri) {
        // A null Uri returns null, which getPic treats as "no code found".
        if (uri == null) {
            return null;
        }
        // The character-set hint tells QRCodeReader how to decode the payload bytes into text.
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // 设置二维码内容的编码
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

        // The bitmap is kept in scanBitmap and wrapped in an RGBLuminanceSource. HybridBinarizer
        // then turns it into the black-and-white matrix that QRCodeReader decodes.
        scanBitmap = BitmapUtil.decodeUri(this, uri, 500, 500);
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // NotFound, Checksum and Format exceptions are each logged and fall through to the
            // null return, so callers see only a null result.
            return reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the last bitmap decoded by scanningImage; nothing else in this class reads it.
     */
    private Bitmap scanBitmap;

    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible again, such as on return from a result
        // screen, so the preview and spotting restart after onStop stopped them.
        super.onStart();
        mZxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZxingView.startSpotAndShowRect(); // 显示扫描框，并且延迟0.1秒后开始识别
        mZxingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);//不只识别扫描框中的码
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        mZxingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Builds a bottom dialog with a grid of languages. The adapter gets this activity as its
     * LanSelectListener, so a tap lands in onSelect, which dismisses the dialog through tDialog.
     */
    private void showPopLan(List<TranLanListBean.DataBean> languageList) {

        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_choose_language)
                .setGravity(Gravity.BOTTOM)//底部
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelableOutside(true)//点击外部dismiss
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        GridView gvLanguages=(GridView) viewHolder.getView(R.id.lv_language);
                        gvLanguages.setAdapter(new ScanAdapter(ZxingActivity1.this,languageList,ZxingActivity1.this));
                        viewHolder.getView(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tDialog refers to this dialog here because it was assigned just
                                // before show().
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Full-screen error dialog that loads the failed picture with Glide; tapping ll_screen or
     * llBack closes it.
     */
    public void showSacnError(Uri uri) {

        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_sacn_error)
                .setGravity(Gravity.BOTTOM)//底部
                .setDimAmount(1.0f)
                .setScreenWidthAspect(this, 1f)
                .setScreenHeightAspect(this, 1f)
                .setCancelableOutside(true)//点击外部dismiss
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        Glide.with(ZxingActivity1.this).load(uri).into((ImageView) viewHolder.getView(R.id.iv_scan_image));
                        viewHolder.getView(R.id.ll_screen).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();

                            }
                        });
                        viewHolder.getView(R.id.llBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();

                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //识物结果弹窗
    public void showShiWuDialog() {
        // The grid is filled with five empty strings, so it always shows five cells regardless of
        // the photo.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_shiwu_result)
                .setGravity(Gravity.BOTTOM)//底部
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelableOutside(true)//点击外部dismiss
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        GridView gridView = (GridView) viewHolder.getView(R.id.gridview);
                        List<String> shiwu = new ArrayList<>();
                        shiwu.add("");
                        shiwu.add("");
                        shiwu.add("");
                        shiwu.add("");
                        shiwu.add("");
                        gridView.setAdapter(new ShiwuResultAdapter(ZxingActivity1.this, shiwu));
                        viewHolder.getView(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    private ProgressDialog mProgress;

    /**
     * Not cancelable, so only the code that opened it can close it through mProgress. Each call
     * replaces the mProgress reference with a new dialog.
     */
    private ProgressDialog showProgress(String meaage) {
        mProgress = new ProgressDialog(this);
        mProgress.setMessage(meaage);
        mProgress.setCancelable(false);
        mProgress.show();
        return mProgress;
    }

    /**
     * 图文识别
     *
     * @param iamgeFile 待识别的图片
     */
    private void upLoadingPic(final File iamgeFile) {
        // Posts the single file to CommonService.imageRec. On code 1 it joins the data entries,
        // each followed by a newline, so ["a","b"] becomes "a\nb\n", and opens
        // ImageRecognitionActivity with the text and the file path. Other codes only close the
        // progress dialog.
        List<File> files = new ArrayList<>();
        files.add(iamgeFile);

        mProgress = showProgress("正在识别...");

        RetrofitManager.postStream(CommonService.imageRec, files, ImageRecBean.class, new RetrofitManager.AbstractResultHandler<ImageRecBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ImageRecBean bean) {
                mProgress.dismiss();
                if (bean.getCode() == 1) {
                    StringBuffer stringBuffer = new StringBuffer();
                    if (bean.getData() != null) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            stringBuffer.append(bean.getData().get(i));
                            stringBuffer.append("\n");
                        }
                    }
                    startActivity(new Intent(ZxingActivity1.this, ImageRecognitionActivity.class)
                            .putExtra("data", stringBuffer.toString())
                            .putExtra("file", iamgeFile.getPath()));
                }
            }

            @Override
            public void onAfterFailure() {
                mProgress.dismiss();
                com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
            }
        });
    }

    /**
     * 获取翻译语言列表
     */
    private void getTransList() {
        // Fetches only while no list is cached or the cached data is null; a fetch is cached only
        // on code 1, so a failure retries on the next tap.
        if (tranLanListBean == null || tranLanListBean.getData() == null) {
            mProgress = showProgress("正在获取翻译语言列表...");
            // Posts an empty form; code 1 stores the bean and opens the picker, and other codes
            // only close the progress dialog.
            RetrofitManager.sendPostRequestFrom(CommonService.getTranLanList, new HashMap<>(), TranLanListBean.class, new RetrofitManager.AbstractResultHandler<TranLanListBean>(context) {
                @Override
                public void onBeforeResult() {

                }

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
                    com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
                }
            });
        } else {
            showPopLan(tranLanListBean.getData());
        }
    }

    @Override
    public void onSelect(String languageName1, String languageName2, String languageId1, String languageId2) {
        // The selection is applied only while tDialog is non-null. The adapter supplies both names
        // and ids, keeping display and request values paired.
        if (tDialog != null) {
            tDialog.dismiss();
            lanage1 = languageName1;
            lanage2 = languageName2;
            lanage1Id = languageId1;
            lanage2Id = languageId2;
            tv_langageLeft.setText(languageName1);
            tv_langageRight.setText(languageName2);
        }
    }

    /**
     * 校验语言是否支持翻译
     */
    private void checkTranLan(String from, String to) {
        // from and to are concatenated into the query string. On a supported pair it closes the
        // dialog held in tDialog and shows from and to as the labels; lanage1Id and lanage2Id are
        // not changed here.
        RetrofitManager.sendGetRequest(CommonService.checkTranLan + "?from=" + from + "&to=" + to, TranLanCheckBean.class, new RetrofitManager.AbstractResultHandler<TranLanCheckBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TranLanCheckBean bean) {
                if (bean.getCode() == 1) {
                    if (bean.isData()) {
                        if (tDialog != null) {
                            tDialog.dismiss();
                            lanage1 = from;
                            lanage2 = to;
                            tv_langageLeft.setText(lanage1);
                            tv_langageRight.setText(lanage2);
                        }
                    } else {
                        // Shown only when the server returns code 1 with isData() false; other
                        // codes produce no message.
                        com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), "当前语言暂不支持翻译，请重新选择！");
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), "检查语言是否支持错误，请重试！");
            }
        });
    }

    /**
     * 图片翻译
     *
     * @param picFile 待翻译的图片
     */
    private void pictureTranslation(File picFile) {
        Map<String, RequestBody> params = new HashMap<>();
        // The current ids are sent as text parts named from and to, alongside the image part named
        // file.
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), lanage1Id);
        params.put("from", requestBody1);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), lanage2Id);
        params.put("to", requestBody2);

        List<File> files = new ArrayList<>();
        files.add(picFile);

        mProgress = showProgress("正在翻译...");

        RetrofitManager.postStreamWithParams(CommonService.pictureTranslation, files, "file", params, TranLanBean.class, new RetrofitManager.AbstractResultHandler<TranLanBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TranLanBean bean) {
                mProgress.dismiss();
                // On code 1 the result screen is started first and the data is then posted as a
                // sticky MsgEvent; EventBus keeps sticky events for subscribers that register
                // later, so the new activity can still receive it.
                if (bean.getCode() == 1) {
                    com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), bean.getMsg());
                    startActivity(new Intent(getApplicationContext(), LanTransResultActivity.class).putExtra("file", picFile.getPath()));
                    EventBus.getDefault().postSticky(new MsgEvent("data", bean.getData()));
                } else {
                    // Non-1 codes show the server message and do not open the result screen.
                    com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                mProgress.dismiss();
                com.milelix.junbanpt.utils.ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
            }
        });
    }
}
