/*
 * Shows a translation result as a zoomable image, lets the user flip between it and the original
 * picture, and saves the result as a JPEG. The result arrives as a Base64 string in a sticky
 * MsgEvent of type "data", which onMessageEvent stores in data. The original picture is a file
 * path read from the "file" intent extra. initLoad renders data once and then installs the click
 * handlers: iv_change, ll_text and ll_image switch tabs by restyling the two header groups and
 * changing what iv_image shows, and currentIndex records the visible tab. iv_save passes through
 * storage permission checks, then decodes data again and writes it to external storage.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanTransResultActivity extends BaseActivity {


    /**
     * One view serves both tabs: it holds either the bitmap decoded from data or the original file
     * loaded by Glide.
     */
    private PhotoView iv_image;

    private ImageView iv_change;
    private ImageView iv_save;
    private LinearLayout ll_image;
    private LinearLayout ll_text;
    private LinearLayout llBack;
    /**
     * 1 means the result tab is showing and 0 means the original-image tab is showing. It starts
     * at 1 because initLoad first shows the result, so the first iv_change tap switches to the
     * original.
     */
    private int currentIndex = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity__lan_trans;
    }

    @Override
    public void initView() {
        // ll_text and ll_image are later used by child index: child 0 must be a TextView label and
        // child 1 the indicator view. Any other layout makes the casts in the tab handlers throw.
        llBack = findViewById(R.id.llBack);
        ll_image = findViewById(R.id.ll_image);
        ll_text = findViewById(R.id.ll_text);
        iv_image = findViewById(R.id.iv_image);
        iv_change = findViewById(R.id.iv_change);
        iv_save = findViewById(R.id.iv_save);


    }

    // Base64 image of the translation result, delivered by a sticky MsgEvent
    String data = "";

    @Override
    public void initLoad() {
        // The path of the original picture. It is loaded only when the image tab is chosen.
        String url = getIntent().getStringExtra("file");

        // initLoad sees only the value onMessageEvent stored before it ran. A later event changes
        // data but is drawn only when the result tab is chosen again.
        if (!TextUtils.isEmpty(data)) {
            // Base64.DEFAULT accepts line breaks in the encoded text. The decoded bytes must be an
            // image format BitmapFactory can read.
            byte[] encodeByte = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            iv_image.setImageBitmap(bitmap1);
            iv_image.setVisibility(View.VISIBLE);
        } else {
            // With no result, both the image and the save button are hidden. None of the handlers
            // below makes iv_save visible again.
            iv_image.setVisibility(View.GONE);
            iv_save.setVisibility(View.GONE);
            ToastUtils.showShort(getApplicationContext(), "翻译结果为空，请重试！");
        }


        // Flips between the two tabs. The selected tab gets the black0 label at size 20 with its
        // indicator visible; the other gets the color_9 label at size 16 with its indicator
        // invisible.
        iv_change.setOnClickListener(view -> {
            if (currentIndex == 1) {
                ((TextView) ll_text.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_9));
                ll_text.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) ll_text.getChildAt(0)).setTextSize(16);

                ((TextView) ll_image.getChildAt(0)).setTextColor(getResources().getColor(R.color.black0));
                ll_image.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ll_image.getChildAt(0)).setTextSize(20);
                iv_image.setVisibility(View.VISIBLE);
                // Loads the original picture from disk by path into the same PhotoView, replacing
                // any result bitmap.
                Glide.with(LanTransResultActivity.this).load(new File(url)).into(iv_image);
                currentIndex = 0;
            } else {
                ((TextView) ll_text.getChildAt(0)).setTextColor(getResources().getColor(R.color.black0));
                ll_text.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) ll_text.getChildAt(0)).setTextSize(20);

                ((TextView) ll_image.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_9));
                ll_image.getChildAt(1).setVisibility(View.INVISIBLE);
                ((TextView) ll_image.getChildAt(0)).setTextSize(16);

                // Rebuilds the bitmap from data on each switch, so a result delivered after
                // initLoad shows up here.
                if (!TextUtils.isEmpty(data)) {
                    Log.e("data", "data====" + data);
                    byte[] encodeByte1 = Base64.decode(data, Base64.DEFAULT);
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte1, 0, encodeByte1.length);
                    iv_image.setImageBitmap(bitmap1);
                    iv_image.setVisibility(View.VISIBLE);
                } else {
                    iv_image.setVisibility(View.GONE);
                    Log.e("data", "data====" + data);
                    ToastUtils.showShort(getApplicationContext(), "翻译结果为空，请重试！");
                }
                currentIndex = 1;
            }

        });
        // Saving has three routes. On API 30 and later without all-files access, the tap only
        // requests that access and does not save. Otherwise CommonUtil.permissionBefore calls back
        // apply, which asks for storage permissions before saving, or ok, which saves at once.
        iv_save.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Environment.isExternalStorageManager reports whether all-files access has been
                // granted. Once it has, a later tap takes the else branch.
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(LanTransResultActivity.this);
                } else {
                    CommonUtil.permissionBefore(LanTransResultActivity.this, "3", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {

                            // onAllPermissionOk runs only when both READ and WRITE storage are
                            // granted. If any is refused, onPermissionDenied gets the refused
                            // list.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            try {

                                                // Decodes data the same way as the display code. An
                                                // empty data decodes to zero bytes, decodeByteArray
                                                // returns null, and compress then throws into the
                                                // catch below.
                                                byte[] encodeByte1 = Base64.decode(data, Base64.DEFAULT);
                                                Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte1, 0, encodeByte1.length);

                                                // Writes to the root of external storage. The name
                                                // is the current time in milliseconds plus ".jpg",
                                                // e.g. 1234567890123.jpg, so successive saves
                                                // produce separate files.
                                                String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();  // 保存到sd根目录
                                                File file = new File(dirName, String.valueOf(System.currentTimeMillis()) + (".jpg"));

                                                FileOutputStream os = new FileOutputStream(file);
                                                BufferedOutputStream bos = new BufferedOutputStream(os);
                                                try {
                                                    // The result is re-encoded as JPEG at quality 100,
                                                    // whatever format the Base64 data was.
                                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                    bos.flush();
                                                } finally {
                                                    // Closing the buffered stream also flushes and
                                                    // closes the FileOutputStream under it, so os needs
                                                    // no separate close.
                                                    bos.close();
                                                }
                                                ToastUtils.show(LanTransResultActivity.this, "保存成功");


                                            } catch (Exception e) {
                                                // Any failure, a null bitmap included, says the save
                                                // failed.
                                                e.printStackTrace();
                                                ToastUtils.show(LanTransResultActivity.this, "保存失败");
                                            }


                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // The "3" matches the tag passed to permissionBefore
                                            // for this save flow.
                                            CommonUtil.refusePermission(LanTransResultActivity.this, refusedPermissions, "3");
                                        }
                                    });

                        }

                        @Override
                        public void ok() {

                            try {

                                // Same save steps as onAllPermissionOk, but without a runtime
                                // permission request.
                                byte[] encodeByte1 = Base64.decode(data, Base64.DEFAULT);
                                Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte1, 0, encodeByte1.length);

                                String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();   //设置路径
                                File file = new File(dirName, String.valueOf(System.currentTimeMillis()) + (".jpg"));

                                FileOutputStream os = new FileOutputStream(file);
                                BufferedOutputStream bos = new BufferedOutputStream(os);
                                try {
                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    //将当前位图对象中的压缩数据写入到输出流
                                    bos.flush();
                                } finally {
                                    bos.close();
                                }
                                ToastUtils.show(LanTransResultActivity.this, "保存成功");


                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show(LanTransResultActivity.this, "保存失败");
                            }

                        }

                    });
                }
            } else {
                // Below API 30 there is no all-files access check. Permissions go straight through
                // permissionBefore, with the same apply and ok routes as above.
                CommonUtil.permissionBefore(LanTransResultActivity.this, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {

                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        try {
                                            // An exception from any step, including a bad Base64
                                            // string, ends in the "保存失败" toast.
                                            byte[] encodeByte1 = Base64.decode(data, Base64.DEFAULT);
                                            Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte1, 0, encodeByte1.length);

                                            String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();  // 保存到sd根目录
                                            File file = new File(dirName, String.valueOf(System.currentTimeMillis()) + (".jpg"));

                                            FileOutputStream os = new FileOutputStream(file);
                                            BufferedOutputStream bos = new BufferedOutputStream(os);
                                            try {
                                                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                bos.flush();
                                            } finally {
                                                bos.close();
                                            }
                                            ToastUtils.show(LanTransResultActivity.this, "保存成功");


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.show(LanTransResultActivity.this, "保存失败");
                                        }


                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(LanTransResultActivity.this, refusedPermissions, "3");
                                    }
                                });

                    }

                    @Override
                    public void ok() {

                        try {

                            // Same decode-and-write steps as the other three save routes.
                            byte[] encodeByte1 = Base64.decode(data, Base64.DEFAULT);
                            Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte1, 0, encodeByte1.length);

                            String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();   //设置路径
                            File file = new File(dirName, String.valueOf(System.currentTimeMillis()) + (".jpg"));

                            FileOutputStream os = new FileOutputStream(file);
                            BufferedOutputStream bos = new BufferedOutputStream(os);
                            try {
                                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                //将当前位图对象中的压缩数据写入到输出流
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                            ToastUtils.show(LanTransResultActivity.this, "保存成功");


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(LanTransResultActivity.this, "保存失败");
                        }

                    }

                });

            }

        });

        // Back closes the screen.
        llBack.setOnClickListener(view -> {
            finish();
        });
        // Selects the result tab directly, with the same styling and rendering as iv_change's
        // second branch. Setting currentIndex keeps a later iv_change tap in step.
        ll_text.setOnClickListener(view -> {
            ((TextView) ll_text.getChildAt(0)).setTextColor(getResources().getColor(R.color.black0));
            ll_text.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) ll_text.getChildAt(0)).setTextSize(20);

            ((TextView) ll_image.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_9));
            ll_image.getChildAt(1).setVisibility(View.INVISIBLE);
            ((TextView) ll_image.getChildAt(0)).setTextSize(16);

            if (!TextUtils.isEmpty(data)) {
                Log.e("data", "data====" + data);
                byte[] encodeByte1 = Base64.decode(data, Base64.DEFAULT);
                Bitmap bitmap1 = BitmapFactory.decodeByteArray(encodeByte1, 0, encodeByte1.length);
                iv_image.setImageBitmap(bitmap1);
                iv_image.setVisibility(View.VISIBLE);
            } else {
                iv_image.setVisibility(View.GONE);
                Log.e("data", "data====" + data);
                ToastUtils.showShort(getApplicationContext(), "翻译结果为空，请重试！");
            }
            currentIndex = 1;
        });
        // Selects the original-image tab directly, mirroring iv_change's first branch.
        ll_image.setOnClickListener(view -> {
            ((TextView) ll_text.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_9));
            ll_text.getChildAt(1).setVisibility(View.INVISIBLE);
            ((TextView) ll_text.getChildAt(0)).setTextSize(16);

            ((TextView) ll_image.getChildAt(0)).setTextColor(getResources().getColor(R.color.black0));
            ll_image.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) ll_image.getChildAt(0)).setTextSize(20);
            iv_image.setVisibility(View.VISIBLE);
            Glide.with(LanTransResultActivity.this).load(new File(url)).into(iv_image);
            currentIndex = 0;
        });


    }

    /**
     * Writes the string's bytes, in the platform default charset, to the given path, replacing any
     * existing file content.
     */
    public static void toFile(String data, String fileName) throws Exception {
        //  构建File文件的字节输出流
        byte[] bt = data.getBytes();
        FileOutputStream os = new FileOutputStream(fileName);
        os.write(bt);
        os.close();
    }

    /**
     * Sticky delivery hands over the last posted MsgEvent when this subscriber registers, on the
     * main thread. Only events of type "data" replace the stored result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        Log.e("data", "dataevent====" + event.getType());
        if ("data".equals(event.getType())) {
            data = event.getContect();
            Log.e("data", "data====" + data);
        }

    }
}
