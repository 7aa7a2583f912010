/*
 * Adds a video call entry to the conversation extension panel. The annotated video method drops
 * rapid repeat taps, obtains audio and camera permission, and then asks the server about the
 * conversation target. A success code starts a call through PhoneClientService, while each listed
 * error code shows a toast and sends a call message through SendCallMessageUtils. The view passed
 * in is disabled for the whole request and re-enabled from the network or call callbacks,
 * whichever thread they run on. filter keeps the entry only in a single chat with another user.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.Conversation;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.conversation.util.SendCallMessageUtils;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.phone.core.listener.PhoneCallBack;
import com.milelix.phone.core.service.PhoneClientService;

import java.util.ArrayList;
import java.util.List;

public class VoipExt extends ConversationExt {
    private List<NetPhoneSufaceViewbean> viewbeans = new ArrayList<>();

    /**
     * The tag lets ConversationExtension find this method by reflection and call it with its
     * container layout and the current conversation, so the parameter list must stay (View,
     * Conversation).
     */
    @ExtContextMenuItem(tag = "voipVideo")
    public void video(final View containerView, final Conversation conversation) {
        // A tap within 500 ms of the last click recorded in BaseActivity.lastClickTime is dropped
        // before any permission work starts.
        if (isDoubleClick()) return;
        CommonUtil.permissionBefore(activity, "6", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                // Both permissions are requested together, and the call path runs only once every
                // one is granted, after the pre-permission dialog is dismissed.
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        doIt(activity, containerView);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(activity, refusedPermissions,"6");
                    }
                });
            }

            @Override
            public void ok() {
                // This branch goes straight to the call path without requesting permissions here.
                doIt(activity, containerView);
            }
        });
    }
    private void doIt(FragmentActivity activity, View containerView){
        // The stored IM user id is passed as the caller, and the "" default keeps it a non-null
        // string when nothing is stored.
        String imUserId = (String) SpUtils.get(activity, "imUserId", "");
        String name = "";
        String headPath = "";
        // The title and avatar come only from a ConversationActivity; from any other activity the
        // call starts with empty name and avatar strings.
        if (activity instanceof ConversationActivity){
            name = ((ConversationActivity) activity).getConversationFragment().conversationTitle;
            headPath = ((ConversationActivity) activity).avatarPath;
        }
        getUserInfoByUsername(imUserId,conversation.target,name,headPath,"video", containerView);
    }

    /**
     * 500毫秒内再次点击视为重复操作，将其过滤掉
     * @return
     */
    public static synchronized boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // Every call reads and then overwrites the shared timestamp, so even a filtered tap
        // restarts the window: taps at 1000, 1400 and 1800 ms give false, true, true.
        long timeD = time - BaseActivity.lastClickTime;
        BaseActivity.lastClickTime = time;
        return timeD <= 500;
    }
    private void setEnableView(final View view, final boolean b){
        // View state must change on the main thread, so from a background callback the change is
        // posted to the view's queue and runs later.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(b);
                }
            });
        }else {
            view.setEnabled(b);
        }
    }
    /**
     * The view stays disabled from here on. Only the call callback, a result code other than 1 or
     * onAfterFailure enables it again.
     */
    private void getUserInfoByUsername(String fromUserId, String toUserId, String name, String headPath, String type, View containerView) {
        // Disabling the view first blocks a second request while this one is pending.
        setEnableView(containerView,false);
        // Only the target's id goes into the query.
        String url = Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + toUserId;
        RetrofitManager.AbstractResultHandler handler = new RetrofitManager.AbstractResultHandler<ExampleResult>(activity) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // Any code other than 1 re-enables the view at once, before the specific branches
                // run, including codes that have no branch of their own.
                if (result.getCode() != 1) {
                    setEnableView(containerView,true);
                }
                if (result.getCode() == 1) {
                    // chatType 2 and chatType 1 differ only in the boolean passed to callPhone,
                    // and the callback re-enables the view whatever result it reports.
                    if (conversation.chatType == 2) {
                        PhoneClientService.getInstance().callPhone(type, conversation.target, name, headPath, true, new PhoneCallBack() {
                            @Override
                            public void result(int res, String errMsg) {
                                setEnableView(containerView,true);
                            }
                        });
                    } else if (conversation.chatType == 1) {
                        PhoneClientService.getInstance().callPhone(type, conversation.target, name, headPath, false, new PhoneCallBack() {
                            @Override
                            public void result(int res, String errMsg) {
                                setEnableView(containerView,true);
                            }
                        });
                    }
                } else if (result.getCode() == 101010) {
                    // Codes 101010 through 101013 show a toast and send a call message with false,
                    // using the fragment's activity.
                    SendCallMessageUtils.sendMessage(fragment.getActivity(), String.valueOf(conversation.chatType), conversation, false);
                    ToastUtils.show(activity, result.getMsg());
                } else if (result.getCode() == 101005) {//您的通讯录中本来没有此人
                    ToastUtils.show(activity, "无此用户");
                    SendCallMessageUtils.sendMessage(fragment.getActivity(), String.valueOf(conversation.chatType), conversation, false);
                } else if (result.getCode() == 101013) {
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(fragment.getActivity(), String.valueOf(conversation.chatType), conversation, false);
                } else if (result.getCode() == 101011) {
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(fragment.getActivity(), String.valueOf(conversation.chatType), conversation, false);
                } else if (result.getCode() == 101012) {
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(fragment.getActivity(), String.valueOf(conversation.chatType), conversation, false);
                } else if (result.getCode() == 101014) {//该用户已禁用,不能聊天
                    ToastUtils.show(activity, "该用户已禁用,不能发消息和打电话");
                    // Codes 101014 and 101015 show a fixed text and send the call message with
                    // true, using the extension's activity instead.
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101015) {//该用户已离开当前企业
                    ToastUtils.show(activity, "该用户已离开当前企业");
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                }
            }

            @Override
            public void onAfterFailure() {
               // A failed request has no result to inspect, so the view is re-enabled here.
               setEnableView(containerView,true);
            }
        };
        // The request is asynchronous, so this method returns while the view is still disabled.
        RetrofitManager.sendGetRequest(url, ExampleResult.class, handler);
    }

    @Override
    public boolean filter(Conversation conversation) {
        // Returning true hides the extension, because ConversationExtManager keeps only those
        // whose filter is false. It therefore shows only in a single chat whose target differs
        // from the stored user id, and is hidden in groups and every other type.
        if (conversation.type == Conversation.ConversationType.Single) {
            // Concatenating with "" turns the stored Object into a String for equals.
            String imUserId = "" + SpUtils.get(MyApplication.getContext(), "imUserId", "");
            if (conversation.target.equals(imUserId))
                return true;
            return false;
        }
        if (conversation.type == Conversation.ConversationType.Group) {
            return true;
        }
        return true;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_video;
    }

    @Override
    public int priority() {
        return 99;
    }

    @Override
    public String title(Context context) {
        return "视频";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Every tag gets the same title as the panel entry.
        return title(context);
    }
}
