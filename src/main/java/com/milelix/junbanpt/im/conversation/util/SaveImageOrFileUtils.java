/*
 * Downloads a remote file into an app save directory and reports success with a toast. saveFile
 * writes to Config.VIDEO_SAVE_DIR under a name the caller gives, without asking for permissions.
 * saveImage first clears storage permissions, then names the file from the current time plus the
 * URL's extension. It saves the file to Config.PHOTO_SAVE_VISIABLEDIC and broadcasts a media scan
 * so the image is indexed for galleries. Each save goes through DownloadManager.download and posts
 * its toast through UIUtils.postTaskSafely from the success callback; the progress and failure
 * callbacks have empty bodies.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.third.utils.UIUtils;
import com.milelix.junbanpt.im.utils.DownloadManager;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;

import java.io.File;

public class SaveImageOrFileUtils {
    /**
     * 保存视频到本地
     */
    public static void saveFile(String remoteUrl, Context context, String filename) {
        // An empty or null URL stops here with the failure toast, before any download starts.
        if (TextUtils.isEmpty(remoteUrl)) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show();
        } else {
            // filename is used unchanged, so its extension and uniqueness are up to the caller.
            DownloadManager.download(remoteUrl, Config.VIDEO_SAVE_DIR, filename, new DownloadManager.OnDownloadListener() {
                @Override
                public void onSuccess(File file) {
                    // Only success shows feedback; the toast is handed to UIUtils.postTaskSafely
                    // instead of being shown inside the callback.
                    UIUtils.postTaskSafely(() -> Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show());

                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * Returns the extension of the URL's last path segment, including its dot, so a query string
     * never leaks in; a URL with no path gives an empty string. Only the last dot counts, so
     * a.tar.gz gives .gz.
     */
    private static String extensionOf(String remoteUrl) {
        String segment = Uri.parse(remoteUrl).getLastPathSegment();
        if (segment == null) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        return dot < 0 ? "" : segment.substring(dot);
    }

    /**
     * 保存图片到本地
     */
    public static void saveImage(String remoteUrl, FragmentActivity context) {
        // From API 30 on, all-files access is checked first. Without it, RequestPermission.request
        // is called and this call saves nothing, so the save must be triggered again after access
        // is granted.
        if(Build.VERSION.SDK_INT>=30){
            if(!Environment.isExternalStorageManager()){
                RequestPermission.request(context);
            }else{
                // permissionBefore, given code "3", chooses between two callbacks: apply asks for
                // read and write storage first, while ok downloads at once. Both lead to the same
                // download.
                CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // For example, millis 12345 and ".../b.jpg" give
                                        // "12345.jpg", while ".../b.png?x=1" gives
                                        // "12345.png". A last path segment with no '.' gives
                                        // "12345".
                                        String filename = System.currentTimeMillis() + extensionOf(remoteUrl);
                                        // Images go to Config.PHOTO_SAVE_VISIABLEDIC, and the
                                        // timestamp name means a repeated save of the same URL
                                        // gets a different name each time.
                                        DownloadManager.download(remoteUrl, Config.PHOTO_SAVE_VISIABLEDIC, filename, new DownloadManager.OnDownloadListener() {
                                            @Override
                                            public void onSuccess(File file) {
                                                UIUtils.postTaskSafely(() -> {
                                                    Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + file.toString())));
                                                });
                                            }

                                            @Override
                                            public void onProgress(int progress) {
                                            }

                                            @Override
                                            public void onFail() {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // On refusal nothing is downloaded, and refusePermission
                                        // receives the same code "3" as permissionBefore.
                                        CommonUtil.refusePermission(context, refusedPermissions, "3");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        // Same naming as the apply path: millis 12345 and .../c.webp give
                        // 12345.webp.
                        String filename = System.currentTimeMillis() + extensionOf(remoteUrl);
                        DownloadManager.download(remoteUrl, Config.PHOTO_SAVE_VISIABLEDIC, filename, new DownloadManager.OnDownloadListener() {
                            @Override
                            public void onSuccess(File file) {
                                UIUtils.postTaskSafely(() -> {
                                    Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + file.toString())));
                                });

                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    }
                });
            }
        }else {
            // Below API 30 the all-files check is skipped, and the flow is the same
            // permissionBefore sequence as above.
            CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    // Same download as the API 30 branch: timestamp name, photo
                                    // directory, success toast and media scan.
                                    String filename = System.currentTimeMillis() + extensionOf(remoteUrl);
                                    DownloadManager.download(remoteUrl, Config.PHOTO_SAVE_VISIABLEDIC, filename, new DownloadManager.OnDownloadListener() {
                                        @Override
                                        public void onSuccess(File file) {
                                            UIUtils.postTaskSafely(() -> {
                                                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + file.toString())));
                                            });
                                        }

                                        @Override
                                        public void onProgress(int progress) {
                                        }

                                        // As in the other downloads, a failed download shows
                                        // nothing.
                                        @Override
                                        public void onFail() {
                                        }
                                    });
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // Denial ends the save here, as in the other branch.
                                    CommonUtil.refusePermission(context, refusedPermissions, "3");
                                }
                            });

                }

                @Override
                public void ok() {
                    // The ok path skips the runtime request and downloads straight away.
                    String filename = System.currentTimeMillis() + extensionOf(remoteUrl);
                    DownloadManager.download(remoteUrl, Config.PHOTO_SAVE_VISIABLEDIC, filename, new DownloadManager.OnDownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            UIUtils.postTaskSafely(() -> {
                                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://" + file.toString())));
                            });

                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
            });
        }

    }
}
