/*
 * Provides sharing helpers for WeChat and QQ, plus an image saver and a date check. Each WeChat
 * method builds an IWXAPI for the given app id and stops with a toast if WeChat is not installed.
 * It then wraps an image or web page in a WXMediaMessage and sends it to a chat session. The QQ
 * methods fill a parameter Bundle and call Tencent.shareToQQ with a listener that ignores the
 * outcome. saveImage writes a JPEG, then galleryAddPic shares that file to QQ and asks the media
 * scanner to index it. A per-thread yyyy/MM/dd formatter backs IsTenToday.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class WxShareUtils {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Keeps one formatter per thread, because SimpleDateFormat holds mutable parse state.
     * getDateFormat fills it lazily.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal=new ThreadLocal<>();//日期变量

    /**
     * 分享图片到微信好友
     * @param context
     * @param appId
     * @param title
     * @param description
     * @param webpageUrl
     * @param bitmap
     */
    public static void shareWeb(Context context, String appId, String title, String description, String webpageUrl, Bitmap bitmap) {
        // The share is counted under this key before the install check, so it is recorded even
        // when WeChat is missing.
        Collection.getCollection(context,"sum_wechat_friends");
        // The image that is sent is always decoded from the bundled mipmap resource.
        Bitmap mbitmap =BitmapFactory.decodeResource(context.getResources(), R.mipmap.xazai,null);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context,"您还没有安装微信");
            return;
        }
        //初始化图片消息对象
        WXImageObject imageObject = new WXImageObject(mbitmap);
        //初始化多媒体消息
        WXMediaMessage msg = new WXMediaMessage();
        // The full-size bitmap travels in the image object; only the thumbnail is shrunk.
        msg.mediaObject = imageObject;
        //生成150x150的缩略图
        Bitmap newBitmap = Bitmap.createScaledBitmap(mbitmap, 150, 150, true);
        // The thumbnail is forced to 150x150, so a non-square image is stretched; for example,
        // 300x200 becomes 150x150. It is encoded through Bitmap2Bytes as PNG.
        msg.thumbData = Bitmap2Bytes(newBitmap);

        //构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction用于标识一个请求
        req.transaction = "webpage";
        req.message = msg;
        //设置发送给微信好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api发送到微信
        api.sendReq(req);

    }

    /**
     * 微信分享网页
     *
     * @param context
     * @param appId   你在微信开放平台上注册应用的appID
     * @param url     你分享的网页URL
     * @param title   你分享的网页的标题
     * @param content 你分享的网页的内容
     * @param bitmap  你分享网页的图标
     */
    public static void shareArround(Context context, String appId, String url, String title, String content, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context,"您还没有安装微信");
            return;
        }

        //初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // setThumbImage encodes the caller's bitmap into thumbData itself, so no manual scaling is
        // done here.
        msg.setThumbImage(bitmap);
        //构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction用于标识一个请求
        req.transaction = "webpage";
        req.message = msg;
        //设置发送给微信好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api发送到微信
        api.sendReq(req);
    }
    /**
     * Follows the same flow as shareWeb, but sends the caller's bitmap and records no collection
     * count.
     */
    public static void shareImg(Context context, String appId, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context,"您还没有安装微信");
            return;
        }

        //初始化图片消息对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //生成150x150的缩略图
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // Thumbnail bytes come from a 150x150 PNG copy of the caller's bitmap.
        msg.thumbData = Bitmap2Bytes(newBitmap);
        //构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction用于标识一个请求
        req.transaction = "webpage";
        req.message = msg;
        //设置发送给微信好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api发送到微信
        api.sendReq(req);
    }

    /**
     * 将Bitmap转换为PNG字节数组
     * @param bitmap
     * @return
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect, and the byte count grows
        // with the pixel count.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Walks every installed package looking for either QQ client name, ignoring case. It returns
     * false when the list is null or nothing matches.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Each callback is empty, so callers get no notice of success, error or cancel.
     */
    static class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    public static void shareImgToQQ(String imagePath, Activity activity) {
        // A new Tencent instance is created on each call from the QQ app id and the application
        // context.
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        String appName="悦享";
        Bundle params = new Bundle();
        //分享类型：纯图片
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", appName);
        tencent.shareToQQ(activity, params, new MyIUiListener());
    }

    public static void saveImage(Bitmap mBitmap, Activity activity) {
        File appDir;
        //创建JPEG图像文件名
        String fileName = "JPEG_" + "down" + new Random().nextInt(10) + ".jpg";
        String strD = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test";
        appDir = new File(strD);
        // Continues when the folder already exists or mkdirs succeeds; if the folder cannot be
        // created, the method does nothing.
        if (!appDir.exists() ? appDir.mkdirs() : true) {
            // The file name ends in nextInt(10), a digit from 0 to 9, so there are only ten names.
            // Saving under a name already on disk overwrites that file.
            File file = new File(appDir, fileName);
            String imagePath = file.getAbsolutePath();
            try {
                OutputStream fos = new FileOutputStream(file);
                // JPEG at quality 100 is the highest setting, but the format is still lossy.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // This runs only if the write succeeded.
            galleryAddPic(imagePath, activity);
        }
    }

    public static void galleryAddPic(String imgPath, Activity activity) {

        // The QQ share is started before the scan request, using the path just written.
        shareImgToQQ(imgPath, activity);

        //通知媒体库扫描新图片
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imgPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        // The scan request is broadcast with a file Uri built from the same path.
        activity.sendBroadcast(mediaScanIntent);
    }



    /**
     * 判断给定日期是否在今年且正好是今天之前的第十天
     * @param birthday
     * @return
     * @throws ParseException
     */
    public static boolean IsTenToday(String birthday) throws ParseException {
        // Only works within one calendar year. For example, if today is day 50 the date must be
        // day 40, giving 40 - 50 = -10. Ten days back across New Year, such as a check on January
        // 5, never matches. Input must fit yyyy/MM/dd or parse throws ParseException.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));

        Calendar begin=Calendar.getInstance();
        begin.setTime(getDateFormat().parse(birthday));

        if((begin.get(Calendar.YEAR)==cal.get(Calendar.YEAR))&&((begin.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR))==-10)) {
            return true;
        }else {
            return false;
        }
    }
    public static SimpleDateFormat getDateFormat()
    {
        // The first call on a thread creates the formatter, and later calls on that thread reuse
        // it.
        if(null == DateLocal.get())
        {
            DateLocal.set(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * qq好友分享
     * @param activity
     */
    public static void qqShare(Activity activity) {

        // Counted before sharing. Title, summary, links and app name are fixed, so only the
        // activity varies between calls.
        Collection.getCollection(activity,"sum_qq_friends");

        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());

        Bundle params = new Bundle();
        //分享类型：图文
        params.putInt("req_type", 1);
        //标题
        params.putString("title", "悦享");
        //摘要
        params.putString("summary", "您的好友邀您加入悦享，一起享福利、线下消费享6折");
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", "https://share.example:31587/download.html");
        //分享图片的URL
        params.putString("imageUrl", "http://img.example/202107081005585861412956092589916161.png");
        //应用名称
        params.putString("appName", "悦享");
        mTencent.shareToQQ(activity, params, new MyIUiListener());
    }

    /**
     * QQ好友分享
     * @param activity
     * @param content
     */
    public static void qqShareContent(Activity activity, String content) {

        // Works like qqShare, except the caller supplies the summary text.
        Collection.getCollection(activity,"sum_qq_friends");

        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "悦享");
        params.putString("summary", content);
        params.putString("targetUrl", "https://share.example:31587/download.html");
        params.putString("imageUrl", "http://img.example/202107081005585861412956092589916161.png");
        params.putString("appName", "悦享");
        mTencent.shareToQQ(activity, params, new MyIUiListener());
    }

    /**
     * qq好友附近分享
     * @param activity
     * @param title
     * @param content
     * @param Url
     * @param urlImg
     */
    public static void qqShareArround(Activity activity,String title, String content,String Url,String urlImg) {

        // Logs the image URL at error level, then counts and shares a fully caller-defined title,
        // summary, target and image.
        Log.e("qq_share_url_img",urlImg);
        Collection.getCollection(activity,"sum_qq_friends");

        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", Url);
        params.putString("imageUrl", urlImg);
        params.putString("appName", "悦享");
        mTencent.shareToQQ(activity, params, new MyIUiListener());
    }
}
