/*
 * Shows a picture-translation result: the translated image loaded from a URL, swapped with the
 * local original on each tap, with actions to collect or uncollect it, save it, or share it. Every
 * save and share path downloads an image over HTTP on a new worker thread and decodes it to a
 * Bitmap. For sharing, the picture is stacked above a strip made of a snapshot of the bottom
 * layout beside a generated QR code, then the result is saved, forwarded as a chat image message,
 * or handed to WxShareUtils. Collecting first uploads the local file to a compression endpoint
 * (upImage), then posts the returned paths together with a local history row (savePic), then marks
 * that row collected. The handlers share the image URLs read from the launching intent, the
 * isCollect, isTarge and isChange flags, and qrCode_bitmap, which generateQrCodeAndDisplay must
 * fill before any composing thread starts.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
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
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.ai.bean.CancleBean;
import com.milelix.junbanpt.module.ai.bean.FileBean;
import com.milelix.junbanpt.module.ai.bean.FileComplareBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PicResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlChange)
    RelativeLayout rlChange;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_forword)
    ImageView ivForword;
    @BindView(R.id.view_text_top)
    TextView viewTextTop;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv)
    PhotoView iv;
    @BindView(R.id.include_bottom)
    RelativeLayout include_bottom;
    @BindView(R.id.include_bottom_item)
    RelativeLayout include_bottom_item;

    /**
     * Holds the bottom dialog currently shown so its own click handlers can dismiss it; each press
     * of forward or share replaces it with a new dialog.
     */
    TDialog tDialogs;
    /**
     * comFile is the remote image URL downloaded by the forward dialog's tvShareJun button, and by
     * share when rb1 is chosen; localUrl is the picture shown on alternate taps of the PhotoView.
     */
    private String comFile = "", localUrl;

    DbController dbController;
    /**
     * Key from the intent, used to find the local history row before collecting and sent to the
     * server as the id when uncollecting.
     */
    private String fileKey = "";
    /**
     * comPath and targetPath are only written, by upImage, from response entries whose names
     * contain "Comparison" or "target".
     */
    private String comPath = "";
    private String targetPath = "";
    /**
     * Remote URL of the translated image; shown first, downloaded by the forward dialog's
     * tvShareWeiXin button, and by share when isTarge is true.
     */
    private String tarfile="";
    /**
     * Written on the UI thread by generateQrCodeAndDisplay and read by the composing worker
     * threads, so it must be set before those threads start.
     */
    private Bitmap logoBitmap, qrCode_bitmap;

    private String sourcePath = "";
    /**
     * filesize is the size from the response entry that matched neither "target" nor "Comparison"
     * in upImage; it stays "" when no entry fell into that branch and is then sent as an empty
     * string by savePic.
     */
    private String filesize = "";
    /**
     * True while tarfile is on screen, matching the first load in initView, so the next tap
     * switches to localUrl.
     */
    private boolean isChange = true;
    /**
     * Decides whether the collect button uncollects (true) or collects (false); set from the
     * "type" extra and updated by the server callbacks.
     */
    private boolean isCollect = false;
    /**
     * Picks the download source for sharing: false means comFile, true means tarfile. It is
     * written by the radio group on the UI thread and read when a worker thread builds its
     * request.
     */
    private boolean isTarge = false;
    private Bitmap blackBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class; all of this screen's own setup is in the initView and
        // initLoad overrides.
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView() {
        // These extras are read only here; every later handler reads the fields, so the URLs and
        // key stay fixed for the life of the screen.
        comFile = getIntent().getStringExtra("comFile");
        localUrl = getIntent().getStringExtra("localPath");
        Log.e("PicResultActivity", "comFile is" + comFile);
        Log.e("PicResultActivity", "localUrl is" + localUrl);
        fileKey = getIntent().getStringExtra("fileKey");
        tarfile =   getIntent().getStringExtra("tarfile");

        Log.e("PicResultActivity", "tarfile is" + tarfile);
        Log.e("PicResultActivity", "comFile is" + comFile);
        // The translated image is shown first, which is why isChange starts as true.
        Glide.with(this).load(tarfile).into(iv);
        // The posted runnable has an empty body; onDestroy removes it so nothing stays queued
        // against a destroyed screen.
        handler.postDelayed(runnable, 2000);
        dbController = DbController.getInstance(this);
        // A true "type" extra means the item is already collected. initLoad reads the same extra
        // into isCollect, so the icon and the flag start out in agreement.
        if (getIntent().getBooleanExtra("type", false)) {
            ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_press);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_white);
        }
        // This listener only logs. A View keeps a single click listener, so the toggling listener
        // set in initLoad replaces it whenever initLoad runs after this method.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PicResultActivity", "come onClick");

            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending delayed post made in initView.
        handler.removeCallbacks(runnable);
    }

    /**
     * Created while the activity is being constructed, so with the no-argument constructor it is
     * bound to that thread's looper.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
        }
    };

    @Override
    public void initLoad() {
        // Same extra as in initView; collected items start with isCollect = true, so the first
        // press of the collect button uncollects.
        if (getIntent().getBooleanExtra("type", false)) {
            isCollect = true;
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the displayed image on each tap. Trace: the first tap loads localUrl and
                // sets false; the second loads tarfile again and sets true.
                if (isChange) {
                    GlideApp.with(PicResultActivity.this).load(localUrl).into(iv);
                    isChange = false;
                } else {
                    GlideApp.with(PicResultActivity.this).load(tarfile).into(iv);
                    isChange = true;
                }

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_forword, R.id.iv_collect, R.id.iv_share, R.id.tv_remark})
    public void onViewClicked(View view) {
        // Dispatches every bound control; ids not listed in the switch fall through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The progress dialog shown here is dismissed by the request callbacks. Uncollect
            // sends the current fileKey. Collect first needs a local history row for it; when none
            // is found nothing is sent and the dialog is closed again.
            case R.id.iv_collect:
                showDialog();
                if (isCollect) {
                    Log.e("PicResultActivity", "come not collect image");
                    Log.e("PicResultActivity", "come not collect image fileKey is" + fileKey);
                    cancel(fileKey);
                } else {
                    Log.e("PicResultActivity", "come collect image");
                    Log.e("PicResultActivity", "come collect image fileKey is" + fileKey);
                    TranslateHistoryBean translateHistoryBean = dbController.searchTranslateBanPic(fileKey);
                    if (translateHistoryBean != null) {
                        upImage(translateHistoryBean);
                    } else {
                        dissDialog();
                    }


                }
                break;
            // Forward dialog: both save buttons download an image and write it to the external
            // storage root through saveBitmap. tvShareJun downloads comFile and tvShareWeiXin
            // downloads tarfile; neither one composes a QR strip or shares anything.
            case R.id.iv_forword:
                (tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pic_dialog_save)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount((float) 0.6)
                        .setScreenWidthAspect(this, (float) 1)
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

                                        // Fetched on a new thread because HttpClient.execute
                                        // blocks, and Android rejects network calls on the main
                                        // thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                HttpClient httpClient = new DefaultHttpClient();
                                                HttpGet httpGet = new HttpGet(comFile);
                                                try {
                                                    HttpResponse response = httpClient.execute(httpGet);
                                                    int stateCode = response.getStatusLine().getStatusCode();

                                                    // Only a 200 response is decoded and saved; any
                                                    // other status, or an IOException, just ends the
                                                    // thread with no message to the user.
                                                    if (stateCode == 200) {
                                                        HttpEntity httpEntity = response.getEntity();
                                                        byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                        // The current time in milliseconds names the file,
                                                        // so two saves made in different milliseconds never
                                                        // collide.
                                                        long c = System.currentTimeMillis();
                                                        saveBitmap(bitmap, c + ".png");

                                                    }
                                                } catch (ClientProtocolException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    // Shutting down the connection manager in finally
                                                    // releases the connection whether the download
                                                    // succeeded, got a non-200 status, or threw.
                                                    if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                        httpClient.getConnectionManager().shutdown();
                                                    }
                                                }
                                            }
                                        }).start();
                                        // The dialog closes at once; the download and save carry
                                        // on in the background thread.
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {

                                                HttpClient httpClient = new DefaultHttpClient();
                                                HttpGet httpGet = new HttpGet(tarfile);
                                                try {
                                                    HttpResponse response = httpClient.execute(httpGet);
                                                    int stateCode = response.getStatusLine().getStatusCode();

                                                    if (stateCode == 200) {
                                                        HttpEntity httpEntity = response.getEntity();
                                                        byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                        long c = System.currentTimeMillis();
                                                        saveBitmap(bitmap, c + ".png");

                                                    }
                                                } catch (ClientProtocolException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                        httpClient.getConnectionManager().shutdown();
                                                    }
                                                }

                                            }
                                        }).start();


                                        tDialogs.dismiss();
                                    }
                                });
                            }
                        })
                        .create())
                        .show();



                break;
            case R.id.iv_share:
                // Reset on every opening so a new dialog uses comFile until a radio button other
                // than rb1 is checked.
                isTarge = false;
                (tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pic_dialog_share)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount((float) 0.6)
                        .setScreenWidthAspect(this, (float) 1)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                ((RadioGroup) viewHolder.getView(R.id.rg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        // rb1 selects comFile; any other checked id selects
                                        // tarfile.
                                        if (checkedId == R.id.rb1) {
                                            isTarge = false;
                                        } else {
                                            isTarge = true;
                                        }
                                    }
                                });
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Builds the QR bitmap on the UI thread before the worker
                                        // starts, so qrCode_bitmap is ready when addLeftToRight
                                        // reads it; its side equals include_bottom's current
                                        // height.
                                        generateQrCodeAndDisplay();
                                        ContactDetailsActivity.shareNum(context);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {

                                                HttpClient httpClient = new DefaultHttpClient();
                                                // isTarge is read when the thread runs, so it
                                                // reflects the radio choice made before the button
                                                // was tapped.
                                                HttpGet httpGet = isTarge ? new HttpGet(tarfile) : new HttpGet(comFile);
                                                try {
                                                    HttpResponse response = httpClient.execute(httpGet);
                                                    int stateCode = response.getStatusLine().getStatusCode();

                                                    if (stateCode == 200) {
                                                        HttpEntity httpEntity = response.getEntity();
                                                        byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                        // Pictures narrower than 480 px are stretched to
                                                        // exactly 480x240, ignoring their aspect ratio, e.g.
                                                        // 300x600 becomes 480x240; pictures 480 px or wider
                                                        // keep their size. This keeps enough width for the
                                                        // QR code beside the strip.
                                                        if (bitmap.getWidth() < 480) {
                                                            bitmap = zoomImg(bitmap, 480, 240);
                                                        }
                                                        // Snapshot of the bottom item layout at its
                                                        // on-screen size; addLeftToRight later rescales it
                                                        // to fit beside the QR code.
                                                        Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                        Log.e("PicResultActivity", "layoutBitMap.width is " + layoutBitMap.getWidth());
                                                        // Gives a strip exactly as wide as the picture: the
                                                        // scaled snapshot on the left, the QR code on the
                                                        // right.
                                                        Bitmap resultTemp = addLeftToRight(layoutBitMap, qrCode_bitmap,
                                                                bitmap);
                                                        Log.e("PicResultActivity", "resultTemp.width is " + resultTemp.getWidth());
                                                        // Final image is the picture on top with the strip
                                                        // below it, e.g. 480x240 over 480x200 gives 480x440.
                                                        Bitmap newBmp = addUpToDownBitmap(bitmap, resultTemp);
                                                        // Passes the composed bitmap straight to
                                                        // WxShareUtils.shareImg; nothing is written to a
                                                        // file on this path.
                                                        WxShareUtils.shareImg(PicResultActivity.this, "YOUR_WX_APP_ID", newBmp);

                                                    }
                                                } catch (ClientProtocolException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                        httpClient.getConnectionManager().shutdown();
                                                    }
                                                }

                                            }
                                        }).start();
                                        tDialogs.dismiss();
                                    }
                                });
                                // Composes the same picture-plus-strip image, saves it under
                                // Config.PHOTO_SAVE_DIR with saveJunbanBitmap, and then forwards
                                // it as a chat image message through shareJunBan.
                                viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        generateQrCodeAndDisplay();
                                        ContactDetailsActivity.shareNum(context);
                                        // From Android 11 on, saving here first needs all-files
                                        // access. Without it the tap only asks for that access and
                                        // does nothing more, so the user has to tap again after
                                        // granting it.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            if (!Environment.isExternalStorageManager()) {
                                                RequestPermission.request(PicResultActivity.this);
                                            } else {
                                                // Both PermissionApply callbacks, apply after the
                                                // runtime permission request succeeds and ok
                                                // directly, end in the same download, compose and
                                                // save sequence; only the permission step before it
                                                // differs.
                                                CommonUtil.permissionBefore(PicResultActivity.this, "3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                // Closes the dialog that CommonUtil shows before the
                                                                // request, then starts the work.
                                                                CommonUtil.dissmissDialog();
                                                                new Thread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        HttpClient httpClient = new DefaultHttpClient();
                                                                        // Same source choice and compose steps as the direct
                                                                        // share, except that the result is saved and
                                                                        // forwarded rather than handed to a share API.
                                                                        HttpGet httpGet = isTarge ? new HttpGet(tarfile) : new HttpGet(comFile);
                                                                        try {
                                                                            HttpResponse response = httpClient.execute(httpGet);
                                                                            int stateCode = response.getStatusLine().getStatusCode();

                                                                            if (stateCode == 200) {
                                                                                HttpEntity httpEntity = response.getEntity();
                                                                                byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                                                if (bitmap.getWidth() < 480) {
                                                                                    bitmap = zoomImg(bitmap, 480, 240);
                                                                                }
                                                                                long c = System.currentTimeMillis();
                                                                                Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                                                Bitmap resultTemp = addLeftToRight(layoutBitMap, qrCode_bitmap,
                                                                                        bitmap);
                                                                                Bitmap newBmp = addUpToDownBitmap(bitmap, resultTemp);
                                                                                saveJunbanBitmap(newBmp, c + ".png");

                                                                            }
                                                                        } catch (ClientProtocolException e) {
                                                                            e.printStackTrace();
                                                                        } catch (IOException e) {
                                                                            e.printStackTrace();
                                                                        } finally {
                                                                            if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                                                httpClient.getConnectionManager().shutdown();
                                                                            }
                                                                        }

                                                                    }
                                                                }).start();

                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                // Handling of refused permissions is left to
                                                                // CommonUtil, with the same "3" tag used for
                                                                // permissionBefore.
                                                                CommonUtil.refusePermission(PicResultActivity.this, refusedPermissions, "3");
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void ok() {
                                                        // Runs the same work as onAllPermissionOk without
                                                        // requesting permissions first.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                HttpClient httpClient = new DefaultHttpClient();
                                                                HttpGet httpGet = isTarge ? new HttpGet(tarfile) : new HttpGet(comFile);
                                                                try {
                                                                    HttpResponse response = httpClient.execute(httpGet);
                                                                    int stateCode = response.getStatusLine().getStatusCode();

                                                                    if (stateCode == 200) {
                                                                        HttpEntity httpEntity = response.getEntity();
                                                                        byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                                        if (bitmap.getWidth() < 480) {
                                                                            bitmap = zoomImg(bitmap, 480, 240);
                                                                        }
                                                                        long c = System.currentTimeMillis();
                                                                        Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                                        Bitmap resultTemp = addLeftToRight(layoutBitMap, qrCode_bitmap,
                                                                                bitmap);
                                                                        Bitmap newBmp = addUpToDownBitmap(bitmap, resultTemp);
                                                                        saveJunbanBitmap(newBmp, c + ".png");

                                                                    }
                                                                } catch (ClientProtocolException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                } finally {
                                                                    if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                                        httpClient.getConnectionManager().shutdown();
                                                                    }
                                                                }

                                                            }
                                                        }).start();

                                                    }
                                                });
                                            }
                                        } else {
                                            // Before Android 11 no all-files access is needed; the
                                            // flow is the same permissionBefore sequence as in the
                                            // branch above.
                                            CommonUtil.permissionBefore(PicResultActivity.this, "3", new CommonUtil.PermissionApply() {
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    HttpClient httpClient = new DefaultHttpClient();
                                                                    HttpGet httpGet = isTarge ? new HttpGet(tarfile) : new HttpGet(comFile);
                                                                    try {
                                                                        HttpResponse response = httpClient.execute(httpGet);
                                                                        int stateCode = response.getStatusLine().getStatusCode();

                                                                        if (stateCode == 200) {
                                                                            HttpEntity httpEntity = response.getEntity();
                                                                            byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                                            if (bitmap.getWidth() < 480) {
                                                                                bitmap = zoomImg(bitmap, 480, 240);
                                                                            }
                                                                            long c = System.currentTimeMillis();
                                                                            Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                                            Bitmap resultTemp = addLeftToRight(layoutBitMap, qrCode_bitmap,
                                                                                    bitmap);
                                                                            Bitmap newBmp = addUpToDownBitmap(bitmap, resultTemp);
                                                                            saveJunbanBitmap(newBmp, c + ".png");

                                                                        }
                                                                    } catch (ClientProtocolException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    } finally {
                                                                        if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                                            httpClient.getConnectionManager().shutdown();
                                                                        }
                                                                    }

                                                                }
                                                            }).start();

                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(PicResultActivity.this, refusedPermissions, "3");
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void ok() {
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            HttpClient httpClient = new DefaultHttpClient();
                                                            HttpGet httpGet = isTarge ? new HttpGet(tarfile) : new HttpGet(comFile);
                                                            try {
                                                                HttpResponse response = httpClient.execute(httpGet);
                                                                int stateCode = response.getStatusLine().getStatusCode();

                                                                if (stateCode == 200) {
                                                                    HttpEntity httpEntity = response.getEntity();
                                                                    byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                                    if (bitmap.getWidth() < 480) {
                                                                        bitmap = zoomImg(bitmap, 480, 240);
                                                                    }
                                                                    long c = System.currentTimeMillis();
                                                                    Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                                    Bitmap resultTemp = addLeftToRight(layoutBitMap, qrCode_bitmap,
                                                                            bitmap);
                                                                    Bitmap newBmp = addUpToDownBitmap(bitmap, resultTemp);
                                                                    saveJunbanBitmap(newBmp, c + ".png");

                                                                }
                                                            } catch (ClientProtocolException e) {
                                                                e.printStackTrace();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            } finally {
                                                                if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                                    httpClient.getConnectionManager().shutdown();
                                                                }
                                                            }

                                                        }
                                                    }).start();

                                                }
                                            });
                                        }


                                        // Closes the share dialog right away; the permission
                                        // prompts and worker threads started above carry on
                                        // without it.
                                        tDialogs.dismiss();
                                    }
                                });
                                // When isQQClientAvailable is false, only a short toast is shown
                                // and no QR code, counter call or download happens.
                                viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (WxShareUtils.isQQClientAvailable(context)) {
                                            generateQrCodeAndDisplay();
                                            ContactDetailsActivity.shareNum(context);
                                            //分享图片
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HttpClient httpClient = new DefaultHttpClient();
                                                    // Composes as in the other share paths, but the
                                                    // result goes to WxShareUtils.saveImage instead of a
                                                    // share call.
                                                    HttpGet httpGet = isTarge ? new HttpGet(tarfile) : new HttpGet(comFile);
                                                    try {
                                                        HttpResponse response = httpClient.execute(httpGet);
                                                        int stateCode = response.getStatusLine().getStatusCode();

                                                        if (stateCode == 200) {
                                                            HttpEntity httpEntity = response.getEntity();
                                                            byte[] bytes = EntityUtils.toByteArray(httpEntity);
                                                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                            if (bitmap.getWidth() < 480) {
                                                                bitmap = zoomImg(bitmap, 480, 240);
                                                            }
                                                            Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                            Log.e("PicResultActivity", "layoutBitMap.width is " + layoutBitMap.getWidth());
                                                            Bitmap resultTemp = addLeftToRight(layoutBitMap, qrCode_bitmap,
                                                                    bitmap);
                                                            Log.e("PicResultActivity", "resultTemp.width is " + resultTemp.getWidth());
                                                            Bitmap newBmp = addUpToDownBitmap(bitmap, resultTemp);
                                                            WxShareUtils.saveImage(newBmp, PicResultActivity.this);

                                                        }
                                                    } catch (ClientProtocolException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        if (httpClient != null && httpClient.getConnectionManager() != null) {
                                                            httpClient.getConnectionManager().shutdown();
                                                        }
                                                    }

                                                }
                                            }).start();
                                        } else {
                                            ToastUtils.showShort(context, "您还没有安装QQ");
                                        }

                                        tDialogs.dismiss();
                                    }
                                });
                            }
                        })
                        .create())
                        .show();
                break;
            // Opens TranslatePicActivity and finishes this screen, so Back from there does not
            // return here.
            case R.id.tv_remark:
                Intent intent = new Intent(this, TranslatePicActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void shareJunBan(String image) {
        Log.e("image", "image===" + image);
        // The absolute path is decoded and parsed as a Uri only to take its encoded path back out
        // for the message content.
        Uri uri = Uri.parse(Uri.decode(new File(image).getAbsolutePath()));
        // The thumbnail file is generated from the saved image before the message that refers to
        // it is built.
        ImageUtils.genThumbImgFile(image);
        ImageMessageContent content = new ImageMessageContent(uri.getEncodedPath());
        content.setSafeMode("1");
        Message message = new Message();
        message.setContent(content);

        // The message is passed to ForwardActivity, where the chat target is chosen; this screen
        // only prepares the content.
        Intent intent = new Intent(PicResultActivity.this, ForwardActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("name", "分享");
        startActivity(intent);
    }

    /**
     * 保存到收藏
     *
     * @param translateHistoryBean
     */
    private void savePic(TranslateHistoryBean translateHistoryBean, String sourceIamges, String comparisonImage) {
        // Sends the history row's picture paths with the prefix BaseUtil.IMAGE_FRONT removed, so
        // the server receives relative paths. From upImage, sourceIamges is the first entry's
        // compressed path and comparisonImage its source path, which end up under
        // sourceThumbnailImage and sourceImage. Any exception while building the map, such as a
        // null picture path, is printed and no request is sent.
        try {
            Log.e("PicResultActivity", "comparisonImage is" + translateHistoryBean.getPicGeoge());
            Map<String, Object> params = new HashMap<>();
            params.put("comparisonImage", translateHistoryBean.getPicGeoge().replace(BaseUtil.IMAGE_FRONT, ""));
            params.put("comparisonThumbnailImage", translateHistoryBean.getPicGeoge1().replace(BaseUtil.IMAGE_FRONT, ""));
            // filesize comes from the upImage loop and is "" if no entry matched its else branch.
            params.put("fileSize", filesize);
            params.put("fromLanguage", translateHistoryBean.getFromLanguage());
            params.put("sourceImage", comparisonImage);
            params.put("sourceThumbnailImage", sourceIamges);
            params.put("targetImage", translateHistoryBean.getPicResult().replace(BaseUtil.IMAGE_FRONT, ""));
            params.put("targetThumbnailImage", translateHistoryBean.getPicResult1().replace(BaseUtil.IMAGE_FRONT, ""));
            params.put("toLanguage", translateHistoryBean.getToLanguage());
            RetrofitManager.sendPostRequestJson(CommonService.savePicLan, params, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(FileBean fileBean) {
                    // Code 1 is success. The returned data becomes the row's new fileKey, so a
                    // later uncollect from the history sends the server's id; the row is also
                    // marked collected before the screen closes.
                    if (fileBean.getCode() == 1) {
                        dissDialog();
                        ToastUtils.showShort(context, "收藏成功，在收藏夹中查看");
                        isCollect = true;
                        translateHistoryBean.setState(true);
                        translateHistoryBean.setFileKey(fileBean.getData());
                        dbController.updateTranslateBan(translateHistoryBean);
                        ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_press);
                        // The screen is closed right after the icon change, so the pressed icon is
                        // visible only briefly.
                        finish();
                    } else {
                        dissDialog();
                        ToastUtils.showShort(context, fileBean.getMsg());
                    }

                }

                @Override
                public void onAfterFailure() {
                    // Network failures only close the progress dialog; isCollect and the icon stay
                    // unchanged.
                    dissDialog();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消收藏
     */
    private void cancel(String fileKey) {
        // Sends a one-element list under "ids", using the batch delete call to remove just this
        // item.
        Map<String, Object> params = new HashMap<>();
        List<String> strings = new ArrayList<>();
        Log.e("PicResultActivity", "fileKey is" + fileKey);
        strings.add(fileKey);
        params.put("ids", strings);
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, params, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CancleBean cancleBean) {
                // On code 1 the local row found by fileKey, if one exists, is marked not
                // collected; when none is found only the screen state changes.
                if (cancleBean.getCode() == 1) {
                    TranslateHistoryBean translateHistoryBean = dbController.searchTranslateBanPic(fileKey);
                    if (translateHistoryBean != null) {
                        translateHistoryBean.setState(false);
                        dbController.updateTranslateBan(translateHistoryBean);
                    }
                    dissDialog();
                    ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_white);
                    isCollect = false;
                    ToastUtils.showShort(context, "取消收藏");
                    // When the caller passed internet_collect as "true", result code 2 is returned
                    // with the original intent so that screen can react to the removal; otherwise
                    // no result is set.
                    if (getIntent().getStringExtra("internet_collect").equals("true")) {
                        Bundle bundle = new Bundle();
                        Intent backintent = getIntent();
                        // The bundle is empty, so the returned intent carries only the extras it
                        // arrived with.
                        backintent.putExtras(bundle);
                        PicResultActivity.this.setResult(2, backintent);
                    }
                    finish();
                } else {
                    // A non-1 code closes the dialog silently and keeps the item collected.
                    dissDialog();
                }

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void upImage(TranslateHistoryBean translateHistoryBean) {
        //图片路径
        Log.e("PicResultActivity", "file is " + getIntent().getStringExtra("file"));
        // The upload source is the "file" extra, a local path distinct from localUrl and tarfile.
        File sourceFile = new File(getIntent().getStringExtra("file"));
        File imgFile3 = new File(sourceFile.getPath());
        List<File> files = new ArrayList<>();
        // Exactly one file is uploaded, under the multipart field name "files".
        files.add(imgFile3);
        //进行上传
        Map<String, RequestBody> params = new HashMap<>();
        // Height and width are both sent as the text "200", giving the size requested for the
        // compressed copy.
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
        params.put("height", RequestBody.create(MediaType.parse("multipart/form-data"), "200"));
        params.put("width", requestBody2);

        RetrofitManager.postStreamWithParams(CommonService.compressImageList, files, "files", params, FileComplareBean.class, new RetrofitManager.AbstractResultHandler<FileComplareBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FileComplareBean fileComplareBean) {
                // Each response entry is sorted by the name of its source image: names containing
                // "target" fill targetPath, names containing "Comparison" fill comPath, and any
                // other entry supplies filesize and sourcePath. The "target" test runs first, so a
                // name containing both words counts as target.
                if (fileComplareBean.getCode() == 1) {
                    Log.e("PicResultActivity", "come=============================");
                    for (FileComplareBean.DataBean data : fileComplareBean.getData()) {
                        if (data.getSourceImage().getName().contains("target")) {
                            targetPath = data.getSourceImage().getPath();
                        } else if (data.getSourceImage().getName().contains("Comparison")) {
                            comPath = data.getSourceImage().getPath();
                        } else {
                            filesize = data.getCompressImage().getFileSize() + "";
                            sourcePath = data.getCompressImage().getPath() + "";
                        }
                    }
                    // Whichever branch it matched, savePic is given the compressed path and the
                    // source path of entry get(0).
                    savePic(translateHistoryBean, fileComplareBean.getData().get(0).getCompressImage().getPath(), fileComplareBean.getData().get(0).getSourceImage().getPath());
                } else {
                    Log.e("PicResultActivity", "not come=============================");
                    // A non-1 code closes the dialog without a message, and savePic is never
                    // called.
                    dissDialog();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Failure shows a retry toast; no collect request is made.
                ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
            }
        });
    }

    public void saveJunbanBitmap(Bitmap bm, String bitName) {
        Log.e("bitName", "bitName===" + bitName);
        // Saves into Config.PHOTO_SAVE_DIR; any file already at that path is deleted first, so a
        // name reused in the same millisecond overwrites.
        String filePath = Config.PHOTO_SAVE_DIR + bitName;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Compressed as JPEG at quality 90 whatever the file name's extension is.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Forwarding starts after the try block, whatever happened while writing the file.
        shareJunBan(filePath);


    }

    public void saveBitmap(Bitmap bm, String bitName) {
        Log.e("bitName", "bitName===" + bitName);
        // Unlike saveJunbanBitmap, this writes to the external storage root, and the file is
        // followed by a media-scan broadcast and a toast instead of a forward.
        String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + bitName;
        Log.e("bitName", "fileName===" + filePath);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //通知系统相册更新图片
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));

        // Looper.prepare throws if the thread already has a Looper, so saveBitmap may only run on
        // a worker thread that has none, such as the download threads above. ToastUtils posts the
        // toast to the main thread; this thread's looper is quit first, so Looper.loop returns at
        // once and the download thread ends.
        Looper.prepare();
        ToastUtils.show(PicResultActivity.this, "保存成功");
        Looper.myLooper().quitSafely();
        Looper.loop();
    }


    private void generateQrCodeAndDisplay() {
        // The logo is decoded again on every call and passed to the encoder as an overlay on the
        // QR code.
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_icon);

        // Encodes synchronously on the calling thread; the side length is include_bottom's
        // laid-out height, so the layout has to be measured before this runs.
        qrCode_bitmap = QRCodeEncoder.syncEncodeQRCode("https://share.example:31587/download.html", include_bottom.getHeight(), Color.BLACK, logoBitmap);
    }

    /**
     * Renders the view into a bitmap as wide as bitmap minus qrCode_bitmap, e.g. 720 and 200 give
     * 520, and as tall as the view; whatever part of the view lies outside is clipped. If the QR
     * code is as wide as the bitmap or wider, the width is not positive and Bitmap.createBitmap
     * throws IllegalArgumentException.
     */
    private static Bitmap drawMeasureView(View view, Bitmap bitmap, Bitmap qrCode_bitmap) {
        Log.e("PicResultActivity", "bitmap width is" + bitmap.getWidth() + "qrBitmap width is" + qrCode_bitmap.getWidth());
        int width = bitmap.getWidth() > qrCode_bitmap.getWidth() ? bitmap.getWidth() : qrCode_bitmap.getWidth() - bitmap.getWidth();
        int height = view.getHeight();
        Log.e("PicResultActivity", "width is " + width + "height is " + height);

        Bitmap bitmapTemp = Bitmap.createBitmap(bitmap.getWidth() - qrCode_bitmap.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvasTemp = new Canvas(bitmapTemp);
        view.draw(canvasTemp);
        Log.e("bitmap", "left is " + bitmapTemp.getWidth() + "qrBitmap is" + qrCode_bitmap.getWidth() + "three is " + bitmap.getWidth());
        return bitmapTemp;
    }

    private static Bitmap drawMeasureView(View view) {

        // Snapshot at the view's current laid-out size in RGB_565, which has no alpha, so
        // transparent areas come out black. A view with zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmapTemp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvasTemp = new Canvas(bitmapTemp);
        view.draw(canvasTemp);
        Log.e("bitmap", "left is " + bitmapTemp.getWidth() + "bitmapTemp is" + bitmapTemp.getWidth() + "bitmapTemp is " + bitmapTemp.getWidth());
        return bitmapTemp;
    }

    private Bitmap addUpToDownBitmap(Bitmap resultTemp, Bitmap drawMeasureView) {
        // The output is as wide as the top bitmap and as tall as both added together; any part of
        // the lower bitmap beyond that width is cut off.
        Bitmap bitmap = Bitmap.createBitmap(resultTemp.getWidth(), resultTemp.getHeight() +
                drawMeasureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(resultTemp, 0, 0, null);
        // The lower bitmap starts exactly at the top bitmap's bottom edge, so the two touch with
        // no gap or overlap.
        canvas.drawBitmap(drawMeasureView, 0, resultTemp.getHeight(), null);
        return bitmap;

    }

    private Bitmap addLeftToRight(Bitmap drawMeasureView, Bitmap qrCode_bitmap, Bitmap bitmap) {
        Log.e("PicResultActivity", "first width is " + drawMeasureView.getWidth() + "second width is " + qrCode_bitmap.getWidth() + "three width is " + bitmap.getWidth());
        // The strip is exactly the picture's width. Its height is the snapshot's height, so a QR
        // code taller than the snapshot is clipped at the bottom.
        int newWidth = bitmap.getWidth();
        int newHeight = Math.max(drawMeasureView.getHeight(), drawMeasureView.getHeight());
        // The snapshot is resized to fill the space left of the QR code. Trace: picture width 480
        // and a 200x200 QR code turn a 1080x200 snapshot into 280x200 drawn at x 0, with the QR
        // code drawn at x 280.
        Bitmap bitmap1 = zoomImg(drawMeasureView, bitmap.getWidth() - qrCode_bitmap.getWidth(), qrCode_bitmap.getHeight());

        Bitmap result = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(qrCode_bitmap, bitmap.getWidth() - qrCode_bitmap.getWidth(), 0, null);
        return result;
    }

    /**
     * 缩放图片
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Stretches bm to the requested size by scaling each axis on its own through a Matrix,
        // with filtering on, so the aspect ratio is not kept. Trace: 300x600 to 480x240 gives
        // scaleWidth 1.6 and scaleHeight 0.4.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // Bitmap.createBitmap with a matrix returns a new bitmap; the input bitmap is left
        // unchanged.
        return newbm;
    }


    @Override
    public int getLayoutId() {
        // Supplies the content layout for BaseActivity, which holds every view bound by @BindView
        // above.
        return R.layout.activity_pic_result;
    }

    public int getWindowWidth() {
        // Display.getSize reports the size of the area available to the app in pixels, which can
        // be smaller than the physical screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        return outPoint.x;
    }

    public int getWindowHeight() {
        // Reads the same Display.getSize result as getWindowWidth and returns its height
        // component.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        return outPoint.y;
    }
}
