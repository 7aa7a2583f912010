/*
 * Helpers around installed apps and URLs. openApp scans the installed packages for one whose label
 * contains the given name and launches it. If that launch throws, it falls back to system Settings
 * or a new calendar event for two fixed names. Otherwise it posts a "music_speak" message on the
 * EventBus saying no such app was found. isAvilible checks whether a package name is installed,
 * and isUrl tests a string against an http or https pattern.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.milelix.junbanpt.module.ai.bean.MsgEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class OpenApp {
    /**
     * @说明 根据appName打开应用程序，如果应用程序label包含该参数则打开该应用，否则发送提示事件
     */
    public static boolean openApp(Context context, String appName) {
        PackageManager pckMan = context.getPackageManager();
        List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
        Log.e("", "pInfo==" + packageInfo.size());
        for (int i = 0; i < packageInfo.size(); i++) {
            PackageInfo pInfo = packageInfo.get(i);
            Log.e("tag", "pInfo==" + pInfo.packageName);
            // getApplicationLabel gives the display name, so matching is done on what users see
            // rather than on the package name.
            String name = pckMan.getApplicationLabel(pInfo.applicationInfo).toString();  //取全名
            Log.d("tag", "label====" + name);
            Log.d("tag", "appName====" + appName);
            // The label must contain the query, case ignored, e.g. "qq" matches a label containing
            // "QQ" and "wechat" one containing "WeChat". Chinese text is unchanged by upper-casing.
            // The first match in list order wins.
            if (name.toUpperCase().contains(appName.toUpperCase())) { //包含关键字即判断为该应用

                Log.d("tag", "appName====" + name);
                //通过packageName获取该应用程序包名
                String pName = pInfo.packageName;
                Log.d("tag", "pName====" + pName);
                //根据包名打开该应用程序
                try {
                    // Any exception from getting or starting the launch intent is caught. The
                    // first matching package then settles the result, because every catch branch
                    // returns and no further packages are tried.
                    Intent intent = pckMan.getLaunchIntentForPackage(pName);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // Settings and calendar are two fixed names with built-in fallbacks: the
                    // system Settings screen, or an insert screen for a new calendar event.
                    if (appName.equals("设置")) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                        return true;
                    } else if (appName.equals("日历")){
                        Intent calIntent = new Intent(Intent.ACTION_INSERT)
                                .setData(Uri.parse("content://com.android.calendar/events"));
                        context.startActivity(calIntent);
                        return true;
                    }else{
                        Log.d("tag", "没有为您找到此应用====");
                        EventBus.getDefault().post(new MsgEvent("music_speak", "没有为您找到此应用"));
                        return false;
                    }
                }
            }
        }
        // Reached only when no label matched. The same message is posted as in the failed-launch
        // branch.
        EventBus.getDefault().post(new MsgEvent("music_speak", "没有为您找到此应用"));
        return false;
    }

    /**
     * @param context
     * @param packageName
     * @return
     * @说明 判断该应用程序是否已经存在，该方法传递一个packageName（包名）到该方法中，
     * 并与已经安装的应用程序包名比较，返回值为boolean类型，如果已经存在则返回true，否则反之。
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // All package names are collected first, then a single contains check runs. A null
            // list gives an empty list and therefore false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /*
     *说明 判断字符串是否是URL地址
     */
    public static boolean isUrl(String s) {
        String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\\\/])+$";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(s);
        boolean isMatch = matcher.matches();
        return isMatch;
    }
}
