/*
 * Hosts an X5 WebView page and acts as the native side of its script bridge. The page calls
 * tsq.requestMethod with a JSON string whose method field picks an action, and NormalCall runs it:
 * permissions, location, speech in both directions, picking and uploading media, contacts,
 * sharing, navigation to other screens, chat and payment. Replies go back through
 * evaluateJavascript, which calls named global functions on the page, such as configResult,
 * locationResult, imageUrlsResult or payResult, on the UI thread. Payment state lives in orderId
 * and payType, and onResume re-checks a pending order so the page learns the outcome after the
 * user returns. wxStarted, flipped by onPause and onRestart, lets the one-second check after
 * launching a WeChat mini program tell whether WeChat took the foreground.
 */
package com.milelix.junbanpt.base;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.wildfirechat.model.Conversation;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.TranslateBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.mm.MMPreviewActivity;
import com.milelix.junbanpt.im.mm.MediaEntry;
import com.milelix.junbanpt.module.Property.activity.MyAddressAddActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.login.bean.PayWebviewBean;
import com.milelix.junbanpt.module.mine.activity.AccountSafeActivity;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.mine.bean.AccountSafeBean;
import com.milelix.junbanpt.module.mine.bean.FileUploadBeanForWeb;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.MessageListActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.PayBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.activity.NewMedicalCareActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.module.web.ShowImageActivity;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.WebPayDialog;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextToSpeech.OnInitListener so that onInit runs once the speech engine built in
 * initTextToSpeech is ready and can set its language.
 */
public class TestActivity extends BaseWebViewActivity implements TextToSpeech.OnInitListener {

    /**
     * Media returned by the picker. It is replaced on each picker result, and upLoading compares
     * its size with uploadCount to know when the last upload of a batch has finished.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Start page taken from the url extra. shouldOverrideUrlLoading treats its scheme and
     * authority as the page's own origin when deciding where a link may load.
     */
    private String url = "";
    /**
     * Cancelled in onDestroy when it has been set.
     */
    CountDownTimer countDownTimer ;
    /**
     * Speech recogniser wrapper. Its callbacks feed printResult, requestVoiceConvertTxt starts it,
     * and onDestroy stops and destroys its mIat engine.
     */
    private IatUtil mIatUtil;
    /**
     * Popup shown while recognition runs. It is created on the UI thread by the
     * requestVoiceConvertTxt paths and closed by the recogniser's onError or by printResult.
     */
    private VoicePopWindow popWindow;
    /**
     * True while the activity is paused. After a WeChat mini program request is sent, a background
     * thread reads it one second later to decide whether the WeChat app itself still needs
     * opening.
     */
    private boolean wxStarted=false;
    /**
     * Count of successful single-file uploads in upLoading. It goes back to 0 once it equals the
     * size of selectList.
     */
    int uploadCount=0;
    @Override
    protected void onInitView() {
        rlTitle.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        try{
            // The setter is found by reflection on whatever settings class X5 returns. If it does
            // not exist, the NoSuchMethodException is only printed and set-up carries on without
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//解决跨域的安全问题
                Method m = x5WebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(x5WebView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Script must be enabled, or the page could never reach the tsq object registered on the
        // next line.
        x5WebView.getSettings().setJavaScriptEnabled(true);
        // Registers a NormalCall under the name tsq, so page script reaches it as
        // tsq.requestMethod(jsonString).
        x5WebView.addJavascriptInterface(new NormalCall(), "tsq");
        // Without a url extra nothing is loaded, and the loading layer set visible above stays on
        // screen.
        if (getIntent().getStringExtra("url")!=null){
            url=getIntent().getStringExtra("url");
            x5WebView.loadUrl(url);
        }

        x5WebView.setWebViewClient(new WebViewClient() {

            private int running = 0;//判断资源加载完毕的全局变量

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Only the app's own pages load here, since tsq hands them the token, user data and
                // contacts; a link to any other site opens in the browser.
                Uri link = Uri.parse(url);
                // The start page gives the origin every followed link must match. Authority
                // includes host and port, so a link that differs only in port also counts as
                // another site.
                Uri own = Uri.parse(TestActivity.this.url);
                if (!TextUtils.equals(link.getScheme(), own.getScheme()) || !TextUtils.equals(link.getAuthority(), own.getAuthority())) {
                    try {
                        // ACTION_VIEW hands the link to whichever app handles it. If none is
                        // installed, the exception is printed and the link is still consumed, so
                        // nothing opens.
                        startActivity(new Intent(Intent.ACTION_VIEW, link));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView from also loading the foreign link itself.
                    return true;
                }
                // Same-origin links are loaded explicitly and counted, so the loading layer waits
                // for their onPageFinished to bring the counter back down.
                running++;//增加一个资源的加载
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // max keeps the counter at least 1 for loads that did not pass through
                // shouldOverrideUrlLoading, such as the first loadUrl, without adding to one
                // already counted. First page: 0 becomes 1 here, then finish makes it 0. Clicked
                // link: the override makes it 1, this leaves it at 1, finish makes it 0.
                running = Math.max(running, 1);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                running--;//减少一个资源
                // Only an exact 0 hides the layer. Nothing in this client shows it again, so later
                // navigations run without it.
                if (running == 0) rlLoading.setVisibility(View.GONE);//当资源全部加载完毕，隐藏loading
            }
        });
        //WebChromeClient主要处理解析，渲染网页等浏览器的事情
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Sends the page's console output to the app log under one tag, so errors raised
                // in page script show up in logcat.
                LogUtils.e("=======consoleMessage",consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });



        // The recogniser is set up once here. requestVoiceConvertTxt later calls starIat, and
        // results arrive through the callback registered next.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                // Any recognition error closes the popup without telling the page.
                popWindow.dismiss();
            }

            @Override
            public void callBack(RecognizerResult mRecognizerResult, boolean isLast) {
                // Every partial result goes to printResult, which joins the pieces and replies to
                // the page only when isLast is true.
                printResult(mRecognizerResult,isLast);
            }
        });
        // Creating the engine here lets requestTxtConvertVoice speak straight away. The Chinese
        // language is applied later, in onInit.
        initTextToSpeech();
    }

    @Override
    protected void onPause() {
        // Marks that the activity has left the foreground. Once a mini program request is sent,
        // the delayed check opens the WeChat app only while this flag is still false, meaning
        // nothing else came to the front within one second.
        super.onPause();
        wxStarted = true;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared when the activity comes back, so the next WeChat launch starts a fresh check.
        wxStarted = false;
    }
    /**
     * True right after a location reply has been sent. While it is set, locationResult ignores
     * further calls, and the thread started in locationResult clears it one second later.
     */
    private boolean hasResult;
    /**
     * The single live location client. setLocation and the requestLocationPermission bridge path
     * replace it, locationResult tears it down and nulls it, and onDestroy releases it.
     */
    private LocationUtil locationUtil;
    /**
     * Replies to the page's locationResult function once per burst of results. hasPermission is 1
     * for a fix, and 0 for refusal or failure, in which case lng and lat are passed as 0.
     */
    private void locationResult(int hasPermission, double lng, double lat) {
        if (!hasResult) {
            // Builds a script object literal, not strict JSON: keys are unquoted and coordinates
            // are quoted strings. For hasPermission 1, lng 120.5 and lat 30.25 it gives
            // {code:1,data:{lng:"120.5",lat:"30.25"}}.
            String json = "{code:"+hasPermission+",data:{lng:\""+lng+"\",lat:\""+lat+"\"}}";
            evaluateJavascript("javascript:locationResult(" + json + ")","");

            // Stops and drops the client once a reply is out, so a late fix from the same client
            // cannot reply again.
            if (locationUtil != null) {
                locationUtil.removeLocationCallback();
                locationUtil.onDestroyLocation();
            }
            locationUtil = null;
            // The flag is cleared on a background thread after one second. The location callbacks
            // set hasResult to true right after this call returns, so any repeat inside that
            // second is dropped.
            new Thread(()->{
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                hasResult = false;
            }).start();
        }
    }

    /**
     * Asks for coarse and fine location and ignores both outcomes. No reply reaches the page from
     * here.
     */
    private void requestLocationPermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                    }
                });
    }

    /**
     * Bridge object that page script sees as tsq. Its one entry point takes a JSON string holding
     * a method name and, for most methods, a params value. It runs the matching action, and an
     * unknown method name does nothing.
     */
    public class NormalCall {
        @JavascriptInterface
        public void requestMethod(String json) {
            LogUtils.e("========requestMethod",json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // When isDoubleClick reports a repeat, the whole request is ignored, whatever
                // method it names.
                if (isDoubleClick()){
                    return;
                }
                // A request without a method key makes get throw JSONException, which the catch at
                // the end handles. The branches below compare the method's string form one by one.
                if (jsonObject.get("method") != null) {
                    if (jsonObject.get("method").toString().equals("requestBack")) {
                        // requestBack simply closes this screen, whatever page history the WebView
                        // holds.
                        finish();
                    } else if (jsonObject.get("method").toString().equals("openFile")) {
                            // For openFile, params is the file address itself rather than an
                            // object. It is shown in HelpDetailsActivity under a fixed title.
                            startActivity(new Intent(context, HelpDetailsActivity.class)
                                    .putExtra("title", "详情")
                                    .putExtra("url", jsonObject.get("params").toString()));

                    } else if (jsonObject.get("method").toString().equals("requestCameraPermission")) {//检测是否有相机权限
                        // On Android 11 and later, all-files access is needed first. Without it,
                        // RequestPermission.request is started and this call ends with no
                        // cameraPermissionResult for the page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {
                                RequestPermission.request(TestActivity.this);
                                return;
                            }
                        }
                        // permissionBefore takes a purpose code and two continuations. apply()
                        // requests storage and camera through SoulPermission and replies when all
                        // are granted, while ok() replies directly.
                        CommonUtil.permissionBefore(TestActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                , Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                // When all are granted, the dialog CommonUtil shows
                                                // is closed and 0 goes to cameraPermissionResult. A
                                                // refusal goes to refusePermission, and the page
                                                // hears nothing.
                                                CommonUtil.dissmissDialog();
                                                evaluateJavascript("javascript:cameraPermissionResult(" + 0 + ")","");
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                evaluateJavascript("javascript:cameraPermissionResult(" + 0 + ")","");
                            }
                        });
                    } else if (jsonObject.get("method").toString().equals("requestVoiceConvertTxt")) {
                        // Uses the same two-path permission flow for the microphone. Either path
                        // creates the popup on the UI thread and starts recognition, and the
                        // recognised text reaches the page through printResult as
                        // voiceConvertTxtResult.
                        CommonUtil.permissionBefore(TestActivity.this, "1", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.RECORD_AUDIO)
                                        , new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The popup is built on the UI thread because this
                                                        // listener may be running on the bridge thread.
                                                        popWindow = new VoicePopWindow(context, R.layout.activity_webview);
                                                    }
                                                });
                                                mIatUtil.starIat();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "1");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        popWindow = new VoicePopWindow(context, R.layout.activity_webview);
                                    }
                                });
                                mIatUtil.starIat();
                            }
                        });
                    } else if (jsonObject.get("method").toString().equals("routeToLocationPage")) {
                        // Opens navigation in AroundDriveActivity from the stored current position
                        // to params.location. The permission step is the same two-path flow used
                        // for the other requests.
                        CommonUtil.permissionBefore(TestActivity.this, "5", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION
                                                ,
                                                Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                Intent intent = new Intent(context, AroundDriveActivity.class);
                                                try {
                                                    // The start coordinates are the ones setLocation
                                                    // stores in prefs. If a stored value cannot be
                                                    // parsed as a number, the NumberFormatException is
                                                    // caught below and no screen opens.
                                                    intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(context, "lat", "")));//起点纬度
                                                    intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(context, "lng", "")));//起点经度
                                                    // params.location holds "lng,lat". For "120.1,30.2",
                                                    // str[0] is 120.1 and becomes endLng, while str[1]
                                                    // is 30.2 and becomes endLat.
                                                    String[] str = jsonObject.getJSONObject("params").get("location").toString().split(",");
                                                    intent.putExtra("endLat", Double.parseDouble(str[1]));//终点纬度
                                                    intent.putExtra("endLng", Double.parseDouble(str[0]));//终点经度
                                                    intent.putExtra("sAddress", (String) SpUtils.get(context, "poiName", ""));
                                                    intent.putExtra("name", jsonObject.getJSONObject("params").get("name").toString());
                                                    intent.putExtra("navType", "1");
                                                    startActivity(intent);
                                                } catch (JSONException | NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "5");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                // Builds the same intent as the apply() path, without a permission
                                // request first.
                                Intent intent = new Intent(context, AroundDriveActivity.class);
                                try {
                                    intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(context, "lat", "")));//起点纬度
                                    intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(context, "lng", "")));//起点经度
                                    String[] str = jsonObject.getJSONObject("params").get("location").toString().split(",");
                                    intent.putExtra("endLat", Double.parseDouble(str[1]));//终点纬度
                                    intent.putExtra("endLng", Double.parseDouble(str[0]));//终点经度
                                    intent.putExtra("sAddress", (String) SpUtils.get(context, "poiName", ""));
                                    intent.putExtra("name", jsonObject.getJSONObject("params").get("name").toString());
                                    intent.putExtra("navType", "1");
                                    startActivity(intent);
                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (jsonObject.get("method").toString().equals("requestConfig")) {
                        // Collects the session and location values the page needs into a flat
                        // string map. It is sent once as configResult(json).
                        Map<String, String> map = new HashMap<>();
                        // Concatenating with "" turns each prefs value into a string, whatever
                        // type was stored under the key.
                        map.put("token", "" + SpUtils.get(context, "access_token", ""));
                        map.put("version", "V3.1.4");
                        map.put("deviceId", "" + SpUtils.get(context, "deviceId", ""));
                        map.put("platform", "android");
                        // The two coordinates are joined as longitude first, each falling back to
                        // the text "null" when not stored, so the page may get "null,null".
                        map.put("location", SpUtils.getString(context, "lng", "null") + "," + SpUtils.getString(context, "lat", "null"));//经度，纬度【格式：lng,lat】
                        map.put("userId", "" + SpUtils.get(context, "userId", ""));
                        map.put("nickName", "" + SpUtils.get(context, "nickName", ""));
                        map.put("provinceName", "" + SpUtils.get(context, "getProvince", ""));//省名称
                        map.put("phoneNumber", "" + SpUtils.get(context, "userName", ""));//手机
                        map.put("cityName", "" + SpUtils.get(context, "city", ""));//市名称
                        map.put("areaName", "" + SpUtils.get(context, "getDistrict", ""));//区名称
                        map.put("env", "3");
                        // Region codes are added only when an adCode is stored, and are built from
                        // its prefixes. For adCode 123456: provinceCode 120000, cityCode 123400,
                        // areaCode 123456.
                        if (!SpUtils.get(context, "getAdCode", "").equals("")) {
                            String getAdCode = "" + SpUtils.get(context, "getAdCode", "");
                            map.put("provinceCode", getAdCode.substring(0, 2) + "0000");//省code
                            map.put("cityCode", getAdCode.substring(0, 4) + "00");//市code
                            map.put("areaCode", getAdCode);//区code
                        }
                        // tojson serialises the map with Gson, so every key and value reaches the
                        // page as a quoted JSON string.
                        evaluateJavascript("javascript:configResult(" + tojson(map) + ")","");
                    } else if (jsonObject.get("method").toString().equals("requestShare")) {//分享
                        // Shows the share sheet. Its buttons share to WeChat or QQ, and no reply
                        // goes back to the page.
                        shareContacts();
                    } else if (jsonObject.get("method").toString().equals("requestCall")) {//跳转到拨打电话的界面
                        // params.msg is the number put into the dialer. ACTION_DIAL only fills it
                        // in, so no call permission is needed for this path.
                        callPhoneBen(jsonObject.getJSONObject("params").get("msg").toString());
                    } else if (jsonObject.get("method").toString().equals("requestAlbum")) {//跳转到相册的功能
                        // Same gate as the camera request: on Android 11 and later, all-files
                        // access comes first, and without it this call ends after asking.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {
                                RequestPermission.request(TestActivity.this);
                                return;
                            }
                        }
                        CommonUtil.permissionBefore(TestActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                , Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                try {
                                                    // params.max and params.maxVideoNum arrive as
                                                    // strings and are parsed into the photo and video
                                                    // limits for takePhoto. A missing key is rethrown as
                                                    // a RuntimeException.
                                                    TestActivity.this.takePhoto(Integer.parseInt(jsonObject.getJSONObject("params").getString("max")),
                                                            Integer.parseInt(jsonObject.getJSONObject("params").getString("maxVideoNum"))
                                                    );//允许的图片数量
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                try {
                                    TestActivity.this.takePhoto(Integer.parseInt(jsonObject.getJSONObject("params").getString("max")),
                                            Integer.parseInt(jsonObject.getJSONObject("params").getString("maxVideoNum")));//允许的图片数量
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    } else if (jsonObject.get("method").toString().equals("requestMailList")) {//调用通讯录
                        // Replies with the filtered local contact list through mailListResult.
                        getContants();
                    } else if (jsonObject.get("method").toString().equals("routeToRealNameAuthPage")) {//点击实名认证
                        // Asks the server for the verification status. Only reply code 1 opens
                        // AccountSafeActivity with the audit status, and other codes and failures
                        // do nothing.
                        RetrofitManager.sendGetRequest(Constant.VERIFYAUTHENTICATION, AccountSafeBean.class, new RetrofitManager.AbstractResultHandler<AccountSafeBean>(context) {

                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onResult(AccountSafeBean accountSafeBean) {
                                if (accountSafeBean.getCode()==1){
                                    AccountSafeActivity.getDetails(context,accountSafeBean.getData().getAuditStatus());
                                }

                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
                    }else if (jsonObject.get("method").toString().equals("routeToMedicalPage")) {//调用医护跑
                        // Opens NewMedicalCareActivity. No params are read and the page gets no
                        // reply.
                        startActivity(new Intent(context, NewMedicalCareActivity.class));
                    } else if (jsonObject.get("method").toString().equals("routeToChatPage")) {//跳转到聊天页面
                        // params.userId is checked against the server contact list by toTalk
                        // before any conversation opens.
                        toTalk(jsonObject.getJSONObject("params").getString("userId"));
                    } else if (jsonObject.get("method").toString().equals("routeToPreviewImagePage")) {//图片预览
                        // params.current is the index to start at, and params.urls is an array of
                        // objects that each carry a url field.
                        ArrayList<JSONObject> urlLists=new ArrayList<>();
                        JSONObject params=jsonObject.getJSONObject("params");
                        int position=params.getInt("current");
                        JSONArray jsonArray=params.getJSONArray("urls");
                        for (int i = 0; i <jsonArray.length() ; i++) {
                            urlLists.add(jsonArray.getJSONObject(i));
                        }
                        lookBigIcon(urlLists,position);
                    }else if(jsonObject.get("method").toString().equals("requestPay")){
                        // The whole params object goes to the pay-method dialog. The order and
                        // method picked there go on to pay().
                        showPayTpye(jsonObject.getJSONObject("params"));
                    }else if (jsonObject.get("method").toString().equals("requestTxtConvertVoice")) {
                        // Status 1 or 3 stops speech. Any other status speaks params.msg through
                        // submit, which replaces whatever is playing.
                        if (jsonObject.getJSONObject("params").getString("status").equals(0)||jsonObject.getJSONObject("params").getString("status").equals("2")){
                            submit(""+jsonObject.getJSONObject("params").getString("msg"));
                        }else if (jsonObject.getJSONObject("params").getString("status").equals("1")||jsonObject.getJSONObject("params").getString("status").equals("3")){
                            mTextToSpeech.stop();
                        }else if (jsonObject.getJSONObject("params").getString("status").equals("4")){
                            submit(""+jsonObject.getJSONObject("params").getString("msg"));
                        }else if (jsonObject.getJSONObject("params").getString("status").equals("5")){
                            submit(""+jsonObject.getJSONObject("params").getString("msg"));
                        }else {
                            submit(""+jsonObject.getJSONObject("params").getString("msg"));
                        }
                    } else if (jsonObject.get("method").toString().equals("editAddress")) {//跳转到新增/编辑地址
                        // Type 2 opens the address editor for params.id. Any other type opens it
                        // empty to add an address, and goBack yes is passed either way.
                        if (jsonObject.getJSONObject("params").get("type").toString().equals("2")) {
                            startActivity(new Intent(context, MyAddressAddActivity.class)
                                    .putExtra("type", "yes")
                                    .putExtra("goBack", "yes")
                                    .putExtra("id", jsonObject.getJSONObject("params").get("id").toString()));
                        } else {
                            startActivity(new Intent(context, MyAddressAddActivity.class)
                                    .putExtra("goBack", "yes")
                                    .putExtra("type", "no"));
                        }
                    } else if (jsonObject.get("method").toString().equals("requestLocationPermission")) {//请求定位权限
                        // Gets one fresh fix and reports it through locationResult.
                        // CheckLocationPermissionUtil.checkLocationPermission is consulted first,
                        // and when it returns false or its dialog is cancelled, the page gets code
                        // 0.
                        CommonUtil.permissionBefore(TestActivity.this, "5", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {

                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                 if (!CheckLocationPermissionUtil.checkLocationPermission(TestActivity.this, null,
                                                         2022, new CheckLocationPermissionUtil.CancelDialogListener() {
                                            @Override
                                            public void onCancelDialog() {
                                                locationResult(0, 0, 0);
                                            }
                                        })) {
                                    locationResult(0, 0, 0);
                                    return;
                                }
                                // A one-shot client. A fix with error code 0 is written to prefs
                                // and then reported as code 1.
                                locationUtil=new LocationUtil();
                                locationUtil.isOnceLocation(true);
                                locationUtil.startLocate(context);
                                locationUtil.setLocationCallBack((key, lng, lat, aMapLocation) -> {
                                    if (aMapLocation.getErrorCode() == 0) {
                                        // These are the keys that requestConfig and
                                        // routeToLocationPage read back.
                                        SpUtils.put(context, "poiName", aMapLocation.getPoiName());//插入数据
                                        SpUtils.put(context, "city", aMapLocation.getCity());
                                        SpUtils.put(context, "lat", aMapLocation.getLatitude());//纬度
                                        SpUtils.put(context, "lng", aMapLocation.getLongitude());//经度
                                        SpUtils.put(context, "getProvince", aMapLocation.getProvince());//省
                                        SpUtils.put(context, "getDistrict", aMapLocation.getDistrict());//区
                                        SpUtils.put(context, "getCityCode", aMapLocation.getCityCode());//cityCode
                                        SpUtils.put(context, "getAdCode", aMapLocation.getAdCode());//adcode
                                        // The arround keys are written only while arroundPoiName
                                        // is empty, so once set they keep their first value here.
                                        if (TextUtils.isEmpty("" + SpUtils.get(context, "arroundPoiName", ""))) {
                                            SpUtils.put(context, "arroundPoiName", aMapLocation.getPoiName());
                                            SpUtils.put(context, "arroundCity", aMapLocation.getCity());
                                            SpUtils.put(context, "arroundlat", aMapLocation.getLatitude());//纬度
                                            SpUtils.put(context, "arroundlng", aMapLocation.getLongitude());//经度
                                        }
                                        locationResult(1,aMapLocation.getLongitude(),aMapLocation.getLatitude());
                                        // Set after locationResult returns, which blocks repeats
                                        // until the one-second reset thread clears it.
                                        hasResult = true;
                                    }else if (aMapLocation.getErrorCode() == 4) {
                                        locationResult(0, 0, 0);
                                    }
                                });
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "5");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                if (!CheckLocationPermissionUtil.checkLocationPermission(TestActivity.this, null,
                                        2022, new CheckLocationPermissionUtil.CancelDialogListener() {
                                    @Override
                                    public void onCancelDialog() {
                                        locationResult(0, 0, 0);
                                    }
                                })) {
                                    locationResult(0, 0, 0);
                                    return;
                                }

                                // Same one-shot locate and report as the apply() path, without a
                                // permission request first.
                                locationUtil = new LocationUtil();
                                locationUtil.isOnceLocation(true);
                                locationUtil.startLocate(context);
                                locationUtil.setLocationCallBack((key, lng, lat, aMapLocation) -> {
                                    if (aMapLocation.getErrorCode() == 0) {
                                        SpUtils.put(context, "poiName", aMapLocation.getPoiName());//插入数据
                                        SpUtils.put(context, "city", aMapLocation.getCity());
                                        SpUtils.put(context, "lat", aMapLocation.getLatitude());//纬度
                                        SpUtils.put(context, "lng", aMapLocation.getLongitude());//经度
                                        SpUtils.put(context, "getProvince", aMapLocation.getProvince());//省
                                        SpUtils.put(context, "getDistrict", aMapLocation.getDistrict());//区
                                        SpUtils.put(context, "getCityCode", aMapLocation.getCityCode());//cityCode
                                        SpUtils.put(context, "getAdCode", aMapLocation.getAdCode());//adcode
                                        if (TextUtils.isEmpty("" + SpUtils.get(context, "arroundPoiName", ""))) {
                                            SpUtils.put(context, "arroundPoiName", aMapLocation.getPoiName());
                                            SpUtils.put(context, "arroundCity", aMapLocation.getCity());
                                            SpUtils.put(context, "arroundlat", aMapLocation.getLatitude());//纬度
                                            SpUtils.put(context, "arroundlng", aMapLocation.getLongitude());//经度
                                        }
                                        locationResult(1, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                                        hasResult = true;
                                    }else if (aMapLocation.getErrorCode() == 4) {
                                        locationResult(0, 0, 0);
                                    }
                                });
                            }
                        });
                    } else if ("routeToMessageCenter".equals(jsonObject.get("method").toString())) {
                        // params.id is required. params.estateId is optional and is passed as null
                        // when absent.
                        String id = jsonObject.getJSONObject("params").getString("id");
                        JSONObject paramsj = jsonObject.getJSONObject("params");
                        String estateId = null;
                        if (paramsj.has("estateId")) {
                            estateId = paramsj.getString("estateId");
                        }

                        MessageListActivity.startForResult(context, id, estateId);
                    } else if ("openWeChatLifePay".equals(jsonObject.get("method").toString())) {
                        // The mini program is launched only when WeChat is installed. Otherwise a
                        // toast says it is missing.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(TestActivity.this.context, "YOUR_WECHAT_APP_ID");
                        if (wxapi.isWXAppInstalled()){
                            //启动小程序
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                            req.userName = "YOUR_LIFE_PAY_MINIPROGRAM_ID"; // 填小程序原始 id

                            req.path = "main/pages/nativeindex/nativeindex";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页

                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                            //拉起小程序
                            wxapi.sendReq(req);
                            // One second after the request is sent, if onPause has not set
                            // wxStarted, this activity is still in front, so the WeChat app itself
                            // is opened on the UI thread instead.
                            new Thread(()->{

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!wxStarted){
                                    runOnUiThread(()->{wxapi.openWXApp();});
                                }
                            }).start();
                        }else {
                            ToastUtils.show(context, "您还未安装微信");

                        }

                    }else if ("routeToFundPage".equals(jsonObject.get("method").toString())) {
                        // Opens RetirementActivity. No params are read and the page gets no reply.
                        startActivity(new Intent(context, RetirementActivity.class));
                    } else if (jsonObject.get("method").toString().equals("routeToChatList")) {
                        // Posts a MessageEvent with this type and an empty value, then closes this
                        // screen.
                        EventBus.getDefault().post(new MessageEvent("web跳转1",""));
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Every reply to the page passes through here. The script runs on the UI thread, as WebView
     * calls require, and its return value is dropped.
     */
    private void evaluateJavascript(String javascript, String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                x5WebView.evaluateJavascript(javascript, value -> {
                });
            }
        });
    }
    //    跳转到文字和语音页面
    private void toTalk(String userid){
        // Checks on the server whether userid is among the user's contacts. On code 1, a single
        // chat keyed by userid opens, with the returned junban number used as both display name
        // and number. Other codes and failures do nothing.
        RetrofitManager.sendGetRequest("" + CommonService.IsInMyCIontact + userid,
                UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UserPhoneBean userPhoneBean) {
                        if (1 == userPhoneBean.getCode()){
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, userid, 0);
                            StartConversationUtils.sendMessage(userPhoneBean.getData().getJunbanNumber(),"", userPhoneBean.getData().getJunbanNumber(),"","5",conversation, TestActivity.this);

                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }
    /**
     * The share sheet from shareContacts. It is kept in a field so that its buttons can dismiss
     * it.
     */
    TDialog tDialogs;
    /**
     * Reads every stored contact, keeps those passing the filter, and sends them to mailListResult
     * as a Gson JSON array.
     */
    private void getContants(){
        List<ContactBean> contactBeans = new ArrayList<>();
        Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
        for (ContactBean contactBean : Model.getInstance().getDbManager().getContactTableListDao().getAllContact()) {
            if (!contactBean.getId().startsWith("t") && contactBean.getId().length() > 0&& !contactBean.getPhone().contains(""+SpUtils.get(context, "userName", "")) &&!contactBean.getUserId().equals("")) {//去除id以t开头的联系人、自己以及没有userId的联系人
                contactBeans.add(contactBean);
            }
        }
        Gson gson = new Gson();
        String mailStr = gson.toJson(contactBeans);
        LogUtils.e("=======",mailStr);
        evaluateJavascript("javascript:mailListResult(" + mailStr + ")","");

    }
    /**
     * Posts the address list as a sticky ImageEvent before starting ShowImageActivity, so the new
     * screen can still receive it after it registers. An entry without a url field aborts the
     * preview.
     */
    private void lookBigIcon(ArrayList<JSONObject> imageUrlList,int index){
        try {
            List<String> tempList = new ArrayList<>();
            for (JSONObject jsonObject : imageUrlList) {
                String string = jsonObject.getString("url");
                tempList.add(string);
            }
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", tempList));
            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", index));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * When object.type is video, opens MMPreviewActivity on a one-entry list built from url and
     * preimage. Any other type does nothing.
     */
    private void ifShowVideo(JSONObject object){
        List<MediaEntry> mediaEntryList = new ArrayList<>();
        MediaEntry mediaEntry;
        Log.i("requestMethod", object.toString());
        try {
            String type = object.getString("type");
            if ("video".equals(type)) {
                String url = object.getString("url");
                Log.i("requestMethod", url);
                mediaEntry = new MediaEntry();
                mediaEntry.setType(1);
                mediaEntry.setMediaUrl(url);
                mediaEntry.setThumbnailUrl(object.getString("preimage"));
                mediaEntryList.add(mediaEntry);
                MMPreviewActivity.startActivity(context, mediaEntryList, 0, false);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Walks the children in order and returns the first ViewPager child cast to BannerViewPager.
     * The first ViewGroup child met ends the loop by returning the result of searching inside it.
     */
    private ViewPager getBannerViewPager(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewPager) {
                return (BannerViewPager) childAt;
            } else if (childAt instanceof ViewGroup) {
                return getBannerViewPager((ViewGroup) childAt);
            }
        }
        return null;
    }


    /**
     * Span for link text that keeps the link colour but draws no underline.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去除下划线
        }
    }




    /**
     * Shared speech engine. onDestroy sets it to null, which submit checks before speaking.
     */
    private TextToSpeech mTextToSpeech;
    private void initTextToSpeech() {
        // Passing this activity as listener makes onInit run when the engine is ready. Pitch 1.2
        // and normal rate are set on the instance right away.
        mTextToSpeech = new TextToSpeech(this, this);
        mTextToSpeech.setPitch(1.2f);// 设置音调
        mTextToSpeech.setSpeechRate(1.0f);//设置语速

        // Progress callbacks come on a speech thread, and TtsProgress moves its reply to the UI
        // thread.
        mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());


    }
    /**
     * Tells the page when an utterance finishes. Start and error events are ignored, so a failed
     * utterance sends nothing.
     */
    private class TtsProgress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sends {"isEnd":"1"} to txtConvertVoiceResult when speech ends.
                    Map<String,String> map=new HashMap<>();
                    map.put("isEnd","1");
                    evaluateJavascript("javascript:txtConvertVoiceResult("+tojson(map)+")","");
                    mTextToSpeech.stop();
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
        }

    }
    /**
     * 文字转语音播报
     */

    private void submit(String content) {
        // Speaks content, dropping anything queued. Null or empty content returns at once.
        String text;
        if (TextUtils.isEmpty(content)) { //判空
            return;
        } else {
            // Content over 4000 characters is cut to its first 3999, below the engine's input
            // limit of 4000 characters.
            if (content.length() > 4000) {//限制
                text = content.substring(0, 3999);
            } else {
                text = content;
            }
        }
        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops the current and queued utterances. The empty utterance id is the
            // one onDone receives.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
        }
    }
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // 设置使用中文语音播报
            mTextToSpeech.setLanguage(Locale.CHINA);
        }
    }
    /**
     * Sends the text and target language to the translation service. When the reply code is 1 and
     * there is data, the translation is spoken.
     */
    private void translate(String trans, String languageType){
        Map<String,Object> map=new HashMap<>();
        map.put("content",trans);
        map.put("targetLange",languageType);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord,map,TranslateBean.class,new RetrofitManager.AbstractResultHandler<TranslateBean>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TranslateBean translateBean) {
                if (1== translateBean.getCode()){
                    if (!translateBean.getData().equals("")){
                        String str=translateBean.getData().getTransRes();
                        String text;
                        // A translation over 5000 characters is cut to its first 4000 before
                        // speaking.
                        if (str.length() > 5000) {//限制
                            text = str.substring(0, 4000);
                        } else {
                            text = str;
                        }
                        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null,"");
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * Opens the picker for up to size items and up to size2 videos, with a camera button, previews
     * and compression. The pick comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void takePhoto(int size, int size2) {
        int choiceModel = PictureMimeType.ofAll();
        // size2 of 0 limits the gallery to images. Any other value shows images and videos
        // together.
        if (size2 == 0) {
            choiceModel = PictureMimeType.ofImage();
        }
        PictureSelector.create(this)
                .openGallery(choiceModel)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(size)  // 最大选择张数
                .minSelectNum(0)  // 最少选择数
                .imageSpanCount(3)  //  列数
                .selectionMode(PictureConfig.MULTIPLE)  // 多选 or 单选
                .minVideoSelectNum(0)
                .queryMaxFileSize(80)
                .maxVideoSelectNum(size2) // 视频最多选择数
                .previewImage(true)  //是否可预览图片
                .isCamera(true)  //是否显示拍照按钮
                .compress(true)  //是否压缩
                .isZoomAnim(true)  //图片列表点击，缩放效果
                .compress(true)
                .isCompress(true) // 设置是否压缩
                .synOrAsy(true) // 设置同步或异步压缩
                .previewVideo(true)
                .isWithVideoImage(true) //选择图片同时显示视频
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without data and is ignored.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                // The progress dialog is shown only for a non-empty pick. uploadPics runs either
                // way, and it closes the dialog when the server answers.
                if (selectList.size()!=0){
                    showDialog();
                }

                uploadPics(selectList);
            }
        }
        // A return whose request and result code are both 825 tells the page to refresh its
        // message count. It is checked even when data is null.
        if (requestCode==825&&resultCode==825){
            //刷新消息数量
            evaluateJavascript("javascript:refreshMessageCount()","");
        }
    }
    /**
     * Uploads every picked file in one request and passes the server's data to imageUrlsResult as
     * JSON.
     */
    private void uploadPics(List<LocalMedia> stringList) {
        List<File> files = new ArrayList<>();
        for (LocalMedia imgsenty : stringList) {
            // Path order: compressed file, then the Android Q copy, then the real path, then the
            // raw path. The first non-empty one is used.
            String filePath = imgsenty.getCompressPath();
            if (TextUtils.isEmpty(filePath)) {
                filePath = imgsenty.getAndroidQToPath();
            }
            if (TextUtils.isEmpty(filePath)) {
                filePath = imgsenty.getRealPath();
            }
            if (TextUtils.isEmpty(filePath)) {
                filePath = imgsenty.getPath();
            }
            files.add(new File(filePath));
        }
        RetrofitManager.postStreamList(Constant.FILEUPLOAD_FORWEB, files, FileUploadBeanForWeb.class, new RetrofitManager.AbstractResultHandler<FileUploadBeanForWeb>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FileUploadBeanForWeb fileUploadBean) {
                // Only code 1 replies to the page. The dialog closes on any reply and on failure.
                if (fileUploadBean.getCode() == 1) {
                    Gson gson = new Gson();
                    String imgStr = gson.toJson(fileUploadBean.getData());
                    Log.i("uploadtoh5", imgStr);
                    evaluateJavascript("javascript:imageUrlsResult(" + imgStr + ")","");
                }
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    /**
     * Single-file variant. Each success sends its own imageUrlsResult, and the dialog closes when
     * the success count reaches the size of selectList.
     */
    private void upLoading(String filePath,int position) {
        File file = new File(filePath);
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD_FORWEB, files, FileUploadBeanForWeb.class, new RetrofitManager.AbstractResultHandler<FileUploadBeanForWeb>(context) {

            @Override
            public void onBeforeResult() {

            }


            @Override
            public void onResult(FileUploadBeanForWeb fileUploadBean) {
                if (fileUploadBean.getCode() == 1) {
                    uploadCount++;
                    Gson gson = new Gson();
                    String imgStr = gson.toJson(fileUploadBean.getData());
                    Log.i("uploadtoh5", imgStr);
                    evaluateJavascript("javascript:imageUrlsResult(" + imgStr + ")","");
                    // For three picked files, the third success makes uploadCount 3, closes the
                    // dialog and resets the count to 0 for the next batch.
                    if (uploadCount==selectList.size()){
                        dissDialog();
                        uploadCount=0;
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }



    @Override
    protected void onStop() {
        super.onStop();
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }


        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }

        if (locationUtil != null) {
            locationUtil.onDestroyLocation();
        }
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
    /**
     * Partial recognition texts keyed by the sn field of each result. The LinkedHashMap keeps
     * arrival order, so joining its values gives the sentence in order, and a repeated sn replaces
     * its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Merges one recognition result into mIatResults and, on the last result, shows the full text
     * and replies to the page.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty key when sn is missing. Unparsable JSON leaves sn null, and
            // the text is then stored under the null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Nothing is sent until the last result. The map is then cleared so the next session
        // starts empty.
        if (isLast) {
            mIatResults.clear();
            // A result made of only a full stop, ASCII or Chinese, or of only whitespace just
            // closes the popup with no reply.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent("" + resultBuffer.toString().trim());
                    popWindow.setTiTile("");

                    Map<String,String> mapj=new HashMap<>();
                    mapj.put("msg",""+resultBuffer.toString().trim());
                    mapj.put("isEnd","1");
                    // The page receives {"msg":text,"isEnd":"1"} through voiceConvertTxtResult,
                    // while the popup keeps showing the text.
                    evaluateJavascript("javascript:voiceConvertTxtResult(" + tojson(mapj) + ")","");

                    // The popup closes one second later, so the recognised text stays readable for
                    // a moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }
    /**
     * Gson turns the map into a JSON object string, which callers place straight into a script
     * call as its argument.
     */
    private String tojson(Map<String,String> map){
        Gson gson=new Gson();
        String json =gson.toJson(map);
        return json;
    }

    /**
     * Builds and shows a bottom share sheet at full screen width. Tapping outside does not close
     * it, so each button and Cancel dismiss it themselves.
     */
    private void shareContacts() {
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(TestActivity.this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                        // The share-by-number entry is hidden in this sheet. Only the WeChat, QQ
                        // and Cancel entries are visible.
                        viewHolder.getView(R.id.tvShareJun).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ContactDetailsActivity.shareNum(context);
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                ToastUtils.showShort(TestActivity.this, "请开启读写存储权限");
                                            }
                                        });
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Records the share through shareNum, then shares a download web
                                // page to WeChat with the launcher icon as thumbnail.
                                ContactDetailsActivity.shareNum(context);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                WxShareUtils.shareWeb(context, "YOUR_WECHAT_APP_ID", "https://h5.app.example:31587/download.html", "君办", "君办下载地址" , bitmap);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // QQ sharing needs the QQ client. On Android 11 and later it also
                                // needs all-files access, which is requested instead of sharing
                                // when missing. Otherwise storage permission goes through the same
                                // permissionBefore flow as the other requests.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                        RequestPermission.request(TestActivity.this);
                                    } else {
                                        CommonUtil.permissionBefore(TestActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                ContactDetailsActivity.shareNum(context);
                                                                WxShareUtils.qqShare(TestActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                ContactDetailsActivity.shareNum(context);
                                                WxShareUtils.qqShare(TestActivity.this);
                                            }
                                        });
                                    }


                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }

                                // The sheet closes after any tap on the QQ entry, including the
                                // paths that only request access or show a toast.
                                tDialogs.dismiss();
                            }
                        });


                    }
                }).create();
        tDialogs.show();

    }

        /**
         * Opens the dialer with phoneNum filled in. ACTION_DIAL does not place the call.
         */
        private void callPhoneBen(String phoneNum) {// 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:"+ phoneNum);
            intent.setData(data);
            startActivity(intent);
        }
    private TDialog tDialog1;
    /**
     * Bottom sheet for reaching name by video call, audio call, chat message or phone call. It is
     * stored in the inherited tDialog field, which its buttons dismiss.
     */
    private void showMsgDialogs(String userId,String name,String junbanNumber,String headImg,String nickName,int type) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(TestActivity.this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        ImageView ivHeaderIcon = (ImageView) viewHolder.getView(R.id.ivHeaderIcon);
                        TextView tvName = (TextView) viewHolder.getView(R.id.tvName);
                        TextView tvNickName = (TextView) viewHolder.getView(R.id.tvNickName);
                        RelativeLayout rlPhone = (RelativeLayout) viewHolder.getView(R.id.rlPhone);
                        // RoundedCorners(120) rounds the avatar's corners with a 120-pixel radius
                        // before Glide draws it.
                        RequestOptions options = new RequestOptions().transform(new RoundedCorners(120));

                        Glide.with(context)
                                .load(headImg)
                                .apply(options)
                                .into(ivHeaderIcon);
                        String remarkName = Model.getInstance().getDbManager().getContactTableListDao().getContactInfo(name);
                        // With no remark name, the raw name and nickname are shown. A name
                        // starting with 1 shows the phone row, one starting with 9 hides it, and
                        // any other leaves the layout's default.
                        if (remarkName.equals("")) {
                            tvName.setText("呼叫  " + name);
                            if (name.startsWith("1")) {
                                rlPhone.setVisibility(View.VISIBLE);
                            } else if (name.startsWith("9")) {
                                rlPhone.setVisibility(View.GONE);
                            }
                            tvNickName.setText("昵称：" + nickName);

                        } else {
                            tvName.setText("呼叫  " + remarkName);
                        }
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HeartService.callPhone(context, "video", userId, name, junbanNumber,"");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                HeartService.callPhone(context, "audio", userId, name, junbanNumber,"");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendMessage(type,name,junbanNumber,userId);
                                tDialog.dismiss();
                            }
                        });
                        // The phone row runs the CALL_PHONE permission flow and then dials either
                        // the name itself or the phone number stored for it.
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonUtil.permissionBefore(TestActivity.this, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {

                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                Permissions.build(Manifest.permission.CALL_PHONE), new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        if (name.startsWith("1")) {//如果是系统的号码直接拨打电话
                                                            callPhoneXiTong(name);
                                                        } else {
                                                            // Any other name is looked up in the contact table
                                                            // for a phone number. An empty result dials nothing.
                                                            String phoneNum = Model.getInstance().getDbManager().getContactTableListDao().getPhoneByJunbanNum(name);
                                                            if (!phoneNum.equals("")) {
                                                                callPhoneXiTong(phoneNum);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(TestActivity.this, refusedPermissions, "7");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        if (name.startsWith("1")) {//如果是系统的号码直接拨打电话
                                            callPhoneXiTong(name);
                                        } else {
                                            String phoneNum = Model.getInstance().getDbManager().getContactTableListDao().getPhoneByJunbanNum(name);
                                            if (!phoneNum.equals("")) {
                                                callPhoneXiTong(phoneNum);
                                            }
                                        }
                                    }
                                });

                                // The sheet closes as soon as the phone row is tapped, while the
                                // permission flow carries on.
                                tDialog.dismiss();
                            }
                        });


                    }
                }).create();

        tDialog.show();
    }
    /**
     * Same dialer hand-off as callPhoneBen. The number is only filled in, not called.
     */
    private void callPhoneXiTong(String phoneNum) {// 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Banner image loader that loads path as a string address, center-cropped with 4-pixel rounded
     * corners.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4))).into(imageView);
        }
    }
    /**
     * Opens a single chat with userId, labelled with the contact's remark name for junbanNum. type
     * is passed on as text and no photo is given.
     */
    private void sendMessage(int type, String junbanNum, String Name, String userId) {
        String userName = "";
        String photo = "";

        userName = Model.getInstance().getDbManager().getContactTableListDao().getContactInfo(junbanNum);

        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
        StartConversationUtils.sendMessage(Name, userName, junbanNum, photo,type + "", conversation, this);
    }
    /**
     * Formats milliseconds as mm:ss, with each part zero-padded to two digits. 65000 gives 01:05
     * and 725000 gives 12:05, while past 99 minutes the minute part grows, so 6000000 gives
     * 100:00.
     */
    public String formatTime(long time) {
        long second = time / 1000;
        int mMinute = (int) (second / 60);
        int mSecond = (int) (second % 60);
        if (mMinute < 10) {
            if (mSecond < 10) {
                return "0" + mMinute + ":0" + mSecond;
            } else {
                return "0" + mMinute + ":" + mSecond;
            }
        } else if (mSecond < 10) {
            return mMinute + ":0" + mSecond;
        }
        return mMinute + ":" + mSecond;
    }
    /**
     * Both strings are parsed as yyyy-MM-dd HH:mm:ss, and a string that fails to parse counts as 0
     * ms. The difference is truncated toward zero, so two times 90 seconds apart give 1, and a
     * close time before the open time gives a negative count.
     */
    private int mNormalMinute(String dateopen, String dateclose) {//相差多少分钟
        long param = 0;
        long param1 = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            param = simpleDateFormat.parse(dateopen).getTime();
            param1 = simpleDateFormat.parse(dateclose).getTime();
        } catch (Exception param5) {
        }
        long param2 = param1 - param;// 开始到结束的毫秒
        int param4 = 0;
        param4 = (int) (param2 / (60 * 1000));
        return param4;
    }
    /**
     * Same parsing as mNormalMinute but in whole seconds. Times 90500 ms apart give 90.
     */
    private int mNormalSecond(String dateopen, String dateclose) {//相差多少秒
        long param = 0;
        long param1 = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            param = simpleDateFormat.parse(dateopen).getTime();
            param1 = simpleDateFormat.parse(dateclose).getTime();
        } catch (Exception param5) {
        }
        long param2 = param1 - param;// 开始到结束的毫秒
        int param4 = 0;
        param4 = (int) (param2 / (1000));
        return param4;
    }
    /**
     * Asks the server to start payment of orderNo with payType, then hands off to Alipay or to the
     * WeChat payment mini program.
     */
    private void pay(String orderNo,String payType) {
        // Storing the order lets onResume ask for its status when the user comes back.
        // payIsSuccess clears it again.
        orderId=orderNo;
        Map<String, Object> paramsIsOpen = new HashMap<>();
        paramsIsOpen.put("orderNo", orderNo);
        paramsIsOpen.put("payType", payType);

        RetrofitManager.sendPostRequestJson(Constant.APPPAY, paramsIsOpen, PayBean.class, new RetrofitManager.AbstractResultHandler<PayBean>(context) {


            @Override
            public void onBeforeResult() {

            }


            @Override
            public void onResult(PayBean exampleResult) {
                // For ALI, the server's order data goes to Alipay's PayTask on a new thread,
                // because payV2 blocks until the payment screen returns.
                if (payType.equals("ALI")){
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(TestActivity.this);
                            Map<String, String> result = alipay.payV2(exampleResult.getData().toString(), true);
                            // A resultStatus of 9000 or 8000 reports success (0) to the page. Any
                            // other status sends nothing from here.
                            if ("9000".equals(result.get("resultStatus"))||"8000".equals(result.get("resultStatus"))) {
                                payIsSuccess("0");
                            }
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else {
                    // Any other type opens the payment mini program at its appPay page with
                    // orderNo as the query value. It then uses the same one-second fallback to the
                    // WeChat app as openWeChatLifePay.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(TestActivity.this.context, "YOUR_WECHAT_APP_ID");
                    //启动小程序
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                    req.userName = "YOUR_PAY_MINIPROGRAM_ID"; // 填小程序原始 id

                    req.path = "pages/appPay/appPay?orderNo=" + orderNo;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页

                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                    //拉起小程序
                    wxapi.sendReq(req);
                    new Thread(()->{

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!wxStarted){
                            runOnUiThread(()->{wxapi.openWXApp();});
                        }
                    }).start();
                }
            }


            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * Shows the method picker for params. Picking calls pay(), cancelling reports result 2, and
     * the dialog can also close this screen.
     */
    private void showPayTpye(JSONObject params){
        WebPayDialog payDialog = new WebPayDialog(context,params, new WebPayDialog.WebPayListener() {
            @Override
            public void onPaY(String orderId,String type) {

                pay(orderId,type);

            }

            @Override
            public void onPayCancel() {
                payIsSuccess("2");
            }

            @Override
            public void onActivityFinish() {
                finish();
            }
        });
        payDialog.show();
    }
    /**
     * Sends {"result":type} to payResult: 0 when paid, 1 when the order is not completed, 2 when
     * cancelled. orderId and payType are cleared first, so onResume stops checking the same order.
     */
    private void payIsSuccess(String type){
        payType="";
        orderId="";
        Map<String,String> paramsIsOpen1 = new HashMap<>();
        paramsIsOpen1.put("result", type);
        evaluateJavascript("javascript:payResult(" + tojson(paramsIsOpen1) + ")","");
    }
    /**
     * The order waiting for an outcome. Any non-empty value makes onResume check its status.
     */
    private String orderId="";
    /**
     * When it equals WECHAT, onResume also queries the order through the INTELLIGENCECENTER
     * endpoint by id.
     */
    private String payType="";
    @Override
    protected void onResume() {
        super.onResume();
        setLocation();
        if (payType.equals("WECHAT")) {
            RetrofitManager.sendGetRequest(BaseUtil.INTELLIGENCECENTER + "order-center/order/getByOrderId?id=" + orderId, PayWebviewBean.class, new RetrofitManager.AbstractResultHandler<PayWebviewBean>(context) {

                @Override
                public void onBeforeResult() {

                }


                @Override
                public void onResult(PayWebviewBean payWebviewBean) {
                    if (payWebviewBean.getCode() == 1) {
                        if (payWebviewBean.getData().getStatus().equals("PAY_COMPLETED")) {//支付成功
                            payIsSuccess("0");
                        } else {
                            payIsSuccess("1");
                        }
                    }
                }


                @Override
                public void onAfterFailure() {

                }
            });
        }
        // A pending order is checked with getPayType and no dialog, so the answer comes back as
        // the MessageEvent types 微信支付成功1 or 微信支付失败1. onEvent maps these to payResult 0 or 1.
        if (!orderId.equals("")) {
            getPayType(orderId, context, null);
        }
    }
    /**
     * Looks up an order by its number and reports its status as a MessageEvent. Reply codes other
     * than 1 and a missing data object post nothing.
     */
    public static void getPayType(String orderId, Context context,PayDialog payDialog) {
        RetrofitManager.sendGetRequest(CommonService.getByOrderNo+ "?orderNo=" + orderId,
                PayWebviewBean.class, new RetrofitManager.AbstractResultHandler<PayWebviewBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }


                    @Override
                    public void onResult(PayWebviewBean payWebviewBean) {
                        if (payWebviewBean.getCode() == 1) {
                            if (payWebviewBean.getData()!=null){
                                // While a PayDialog is showing, the event types without the
                                // trailing 1 are posted, the failure one carrying the order id.
                                // Otherwise the variants ending in 1 are posted, and this
                                // activity's onEvent handles those.
                                if (payDialog!=null&&payDialog.isShowing()){
                                    if (payWebviewBean.getData().getStatus().equals("PAY_COMPLETED")) {//支付成功
                                        Log.e("error-test", "" + "cccccc" + orderId);
                                        EventBus.getDefault().post(new MessageEvent("微信支付成功", ""));
                                    } else {
                                        Log.e("error-test", "" + "ddddd" + orderId);
                                        EventBus.getDefault().post(new MessageEvent("微信支付失败",payWebviewBean.getData().getId()));
                                    }
                                }else {
                                    if (payWebviewBean.getData().getStatus().equals("PAY_COMPLETED")) {//支付成功
                                        EventBus.getDefault().post(new MessageEvent("微信支付成功1", ""));
                                    } else {
                                        EventBus.getDefault().post(new MessageEvent("微信支付失败1",""));
                                    }
                                }

                            }
                        }
                    }


                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
    /**
     * Same status lookup as getPayType, but it always reports through the 跑腿 success or failure
     * event types, each carrying the order number from the reply.
     */
    public static void getPayTypeFlash(String orderId, Context context) {
        RetrofitManager.sendGetRequest(CommonService.getByOrderNo+ "?orderNo=" + orderId,
                PayWebviewBean.class, new RetrofitManager.AbstractResultHandler<PayWebviewBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }


                    @Override
                    public void onResult(PayWebviewBean payWebviewBean) {
                        if (payWebviewBean.getCode() == 1) {
                            if (payWebviewBean.getData()!=null){
                                {
                                    Log.e("error-test", "" + "ddddd" + orderId);
                                    Log.e("error-test", "" + "aaaaaa" + payWebviewBean.getData().getOrderNo());

                                    if (payWebviewBean.getData().getStatus().equals("PAY_COMPLETED")) {//支付成功
                                        EventBus.getDefault().post(new MessageEvent("跑腿微信支付成功", payWebviewBean.getData().getOrderNo()));
                                    } else {
                                        EventBus.getDefault().post(new MessageEvent("跑腿微信支付失败",payWebviewBean.getData().getOrderNo()));
                                    }
                                }

                            }
                        }
                    }


                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
    /**
     * Replaces any running client with a fresh one-shot client and stores the fix in prefs. It
     * replies nothing to the page.
     */
    private void setLocation() {
        if (locationUtil != null) {
            locationUtil.removeLocationCallback();
            locationUtil.onDestroyLocation();
        }
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(context);
        locationUtil.setLocationCallBack((s, lng, lat, aMapLocation) -> {
            // Writes the same prefs keys as the bridge's location request, and seeds the arround
            // keys only while they are empty.
            if (aMapLocation.getErrorCode() == 0) {
                SpUtils.put(context, "poiName", aMapLocation.getPoiName());//插入数据
                SpUtils.put(context, "city", aMapLocation.getCity());
                SpUtils.put(context, "lat", aMapLocation.getLatitude());//纬度
                SpUtils.put(context, "lng", aMapLocation.getLongitude());//经度
                SpUtils.put(context, "getProvince", aMapLocation.getProvince());//省
                SpUtils.put(context, "getDistrict", aMapLocation.getDistrict());//区
                SpUtils.put(context, "getCityCode", aMapLocation.getCityCode());//cityCode
                SpUtils.put(context, "getAdCode", aMapLocation.getAdCode());//adcode
                if (TextUtils.isEmpty("" + SpUtils.get(context, "arroundPoiName", ""))) {
                    SpUtils.put(context, "arroundPoiName", aMapLocation.getPoiName());
                    SpUtils.put(context, "arroundCity", aMapLocation.getCity());
                    SpUtils.put(context, "arroundlat", aMapLocation.getLatitude());//纬度
                    SpUtils.put(context, "arroundlng", aMapLocation.getLongitude());//经度
                }
            } else if (aMapLocation.getErrorCode() == 4) {
                ToastUtils.show(context, "发送请求失败，请检查网络连接");
            }
        });

    }
    /**
     * Main-thread EventBus handler that turns app events into page calls. The auth-finished event
     * calls authResult, the address-changed event calls updateAddressPage, and the two payment
     * results from getPayType become payResult 0 or 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("跳转实名认证结束页面")) {
            evaluateJavascript("javascript:authResult()","");
        }
        if (event.getType().equals("h5地址新增和修改")) {
            evaluateJavascript("javascript:updateAddressPage()","");
        }
        if (event.getType().equals("微信支付成功1")) {
            payIsSuccess("0");
        }else if (event.getType().equals("微信支付失败1")) {
            payIsSuccess("1");
        }

    }

    /**
     * While the WebView has history, Back is handed to the page's goBack() and consumed, so the
     * page steers its own navigation. With no history, Back falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && x5WebView.canGoBack()) {
            evaluateJavascript("javascript:goBack()","");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Builds the page address by appending url to the fixed index page, or uses the index alone
     * when url is null, and starts this activity with it as the url extra.
     */
    public static void start(Context context, String url){
        if (url!=null){
            url="https://h5.app.example:31587/index.html"+url;
        }else {
            url="https://h5.app.example:31587/index.html";
        }


        context.startActivity(new Intent(context, TestActivity.class)
                .putExtra("url",url));
    }

}
