/*
 * Sends the user somewhere to update the app once the package-query permission is granted. It
 * tries a fixed list of app stores in priority order and opens this app's detail page in the first
 * one that is installed. If none is installed, Honor devices open the Honor store for a different
 * package id, and other devices open appUrl with ACTION_VIEW. isAvilible does the installed check
 * and launchAppDetail builds the market intent. If the permission is denied, nothing happens.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdat {
    public static void initVersionUpdat(Context context, String appUrl) {
        // Without this permission, getInstalledPackages on Android 11 and later returns only
        // visible packages, so installed stores could be missed.
        Permissions permission = Permissions.build(Manifest.permission.QUERY_ALL_PACKAGES);
        SoulPermission.getInstance().checkAndRequestPermissions(permission, new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                List<String> packageNameList = new ArrayList<String>();
                // 将各个应用商店的packagename加入到列表中
                packageNameList.add("com.tencent.android.qqdownloader");// 应用宝
                packageNameList.add("com.hihonor.appmarket");// 荣耀商店
                packageNameList.add("com.xiaomi.market");// 小米商店
                packageNameList.add("com.huawei.appmarket");// 华为商店
                packageNameList.add("com.heytap.market");// oppo商店
                packageNameList.add("com.bbk.appstore");// VIVO商店

                // List order is the priority. For example, with both the Huawei and Vivo stores
                // installed, index 3 matches first and the loop breaks before index 5. The
                // fallback runs only when the last index also fails, so it happens at most once.
                for (int i = 0; i < packageNameList.size(); i++) {
                    // 如果检测到分发市场，就跳转到该应用市场的指定页面
                    if (isAvilible(context, packageNameList.get(i))) {
                        launchAppDetail(context, "com.milelix.junbanpt", packageNameList.get(i));
                        break;
                    } else {
                        if (i == packageNameList.size() - 1) {
                            // The brand is compared in lowercase, so "HONOR" and "Honor" both
                            // match.
                            if (Build.BRAND.toLowerCase().equals("honor") && Build.BRAND != null) {
                                //荣耀去属于自己的商店😅😅
                                //浏览器接收Url则是market://details?id=<application id>
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.milelix.junbanshanghu"));//被跳转的应用包名
                                intent.setPackage("com.hihonor.appmarket");
                                context.startActivity(intent);
                            } else {
                                //没有匹配的应用市场的包名就执行Action.VIEW跳转
                                Uri uri = Uri.parse(appUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {

            }
        });
    }
    //根据应用商店包名跳转到应用详情页
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty app package returns without launching anything. A non-empty market package
            // pins the intent to that store; otherwise the system picks the handler. NEW_TASK lets
            // this start from a non-activity context, and any launch failure, such as no matching
            // activity, is only printed.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //ArrayList遍历查询对应的包名
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        // 用于存储所有已安装程序的包名
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                pName.add(packName);
            }
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

}
