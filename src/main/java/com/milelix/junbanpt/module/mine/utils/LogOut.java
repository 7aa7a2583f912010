/*
 * Logs the user out by tearing down local session state in a fixed order. logOut first calls ali,
 * which unbinds the push alias and posts the server logout request while the stored alias can
 * still be read. It then reads the values to keep and hands them to clearSp, which wipes shared
 * preferences and writes back only those values plus three marker flags. Last, it empties both
 * phone-module contact tables, broadcasts logout events on the default EventBus, and shuts down
 * IM, the phone client and the collaborative phone service.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;

import cn.wildfirechat.remote.ChatManager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;
import com.milelix.phone.core.service.PhoneClientService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LogOut {

    public static void logOut(Context context) {
        ali(context);
        // Every argument is read before clearSp runs its clear, so these values survive the wipe.
        // "imMinite" falls back to 3 when it is absent. Moving ali after this call would lose
        // "addAlias", because it would already be cleared.
        clearSp(context, "" + SpUtils.get(context, "deviceId", ""), "" + SpUtils.get(context, "userId", ""), "" + SpUtils.get(context, "onCheckedChanged", ""), "" + SpUtils.get(context, "refresh_token", ""), SpUtils.getInt(context, "imMinite", 3), "" + SpUtils.get(context, "isPhoneVideo", ""), "" + SpUtils.get(context, "isIm", ""));
        //删除数据库电话模块数据
        Model.getInstance().getDbManager().getContactTableDao().deleteAllContact();
        Model.getInstance().getDbManager().getContactTableListDao().deleteAllContact();

        EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
        EventBus.getDefault().post(new MessageEvent("phoneLocationHistory", ""));
        EventBus.getDefault().post(new MessageEvent("取消系统消息未读数", ""));
        EventBus.getDefault().post(new MessageEvent("退出登录", ""));
        //取消所有设备协同电话模块
        EventBus.getDefault().post(new MessageEventThree("phoneClearContacts", "1", ""));
        //断开IM连接
        ChatManager.Instance().disconnect(true, false);
        PhoneClientService.getInstance().deInit();
        //关闭协同电话服务
        OpenPermissions.stopCsService(context);

    }

    /**
     * Works by clearing and then restoring. After SpUtils.clear, the listed keys get back the
     * passed-in values. The three flag keys are each written with their own name as the value, so
     * a later check for their presence still passes after logout.
     */
    public static void clearSp(Context context, String deviceId, String userId, String onCheckedChanged, String refresh_token, int imMinite, String isPhoneVideo, String isIm) {
        SpUtils.clear(context);

        //保存首次进入应用标记
        SpUtils.put(context, "首次进入APP", "首次进入APP");
        SpUtils.put(context, "SDk初始化", "SDk初始化");

        SpUtils.put(context, "OPEN_HOUTAIHUODONG", "OPEN_HOUTAIHUODONG");

        SpUtils.put(context, "userId", userId);
        SpUtils.put(context, "refresh_token", refresh_token);
        SpUtils.put(context, "onCheckedChanged", onCheckedChanged);
        SpUtils.put(context, "deviceId", deviceId);
        SpUtils.put(context, "imMinite", imMinite);
        SpUtils.put(context, "isPhoneVideo", isPhoneVideo);
        SpUtils.put(context, "isIm", isIm);
    }

    private static void ali(Context context) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        try {
            // The alias is read from preferences right here, so this must run before clearSp. The
            // removal result is ignored and any exception is swallowed, so logout continues either
            // way.
            pushService.removeAlias("" + SpUtils.get(context, "addAlias", ""), new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        } catch (Exception e) {
        }

        HashMap<String, Object> map = new HashMap<>();

        // Posts an empty JSON body to the logout endpoint. Every callback is empty, so the local
        // teardown in logOut neither waits for nor depends on the server reply.
        RetrofitManager.sendPostRequestJson(Constant.LOGINOUT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
            }
        });
    }
}
