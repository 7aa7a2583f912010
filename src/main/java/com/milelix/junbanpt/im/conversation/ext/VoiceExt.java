/*
 * Adds a voice-call entry to the conversation extension panel. A tap must first pass a 500 ms
 * debounce and then a permission step through CommonUtil, which reaches doIt either after
 * RECORD_AUDIO is granted or directly through ok(). doIt gathers the title and avatar of the
 * hosting ConversationActivity and hands them to getUserInfoByUsername. That method disables the
 * tapped view, queries the relation with the conversation target over GET and, on code 1, starts
 * an audio call through PhoneClientService. The view is re-enabled by the call callback, by any
 * other result code or by a request failure.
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
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.phone.core.listener.PhoneCallBack;
import com.milelix.phone.core.service.PhoneClientService;

public class VoiceExt extends ConversationExt {
    /**
     * Single chats return true only when the target equals the imUserId kept in SpUtils, turned
     * into a String by appending "". Otherwise they return false. Group chats and every other
     * conversation type return true.
     */
    @Override
    public boolean filter(Conversation conversation) {
        if (conversation.type == Conversation.ConversationType.Single) {
            if (conversation.target.equals(SpUtils.get(MyApplication.getContext(), "imUserId", "") + "")) {
                return true;
            } else {
                return false;
            }
        } else if (conversation.type == Conversation.ConversationType.Group) {
            return true;
        }
        return true;
    }

    @Override
    public int priority() {
        return 99;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_voice;
    }

    @Override
    public String title(Context context) {
        return "语音";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    /**
     * Registered under the voipAudio tag. A tap within 500 ms of the previous one is dropped
     * before any permission work starts.
     */
    @ExtContextMenuItem(tag = "voipAudio")
    public void audio(View containerView, Conversation conversation) {
        if (isDoubleClick()) {
            return;
        }
        // CommonUtil decides which callback runs. apply() goes through the SoulPermission request
        // for RECORD_AUDIO, while ok() proceeds straight to doIt.
        CommonUtil.permissionBefore(activity, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // CommonUtil's dialog is dismissed before the call flow starts. On
                                // denial, CommonUtil.refusePermission handles the refused list and
                                // doIt is never reached.
                                CommonUtil.dissmissDialog();
                                doIt(activity, containerView);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(activity, refusedPermissions, "1");
                            }
                        });
            }

            @Override
            public void ok() {
                doIt(activity, containerView);
            }
        });
    }

    /**
     * Outside a ConversationActivity the name and avatar stay empty strings, and the call flow
     * still continues with them.
     */
    private void doIt(FragmentActivity activity, View containerView) {
        String userId = (String) SpUtils.get(activity, "imUserId", "");
        String userName = "";
        String avatarPath = "";
        if (activity instanceof ConversationActivity) {
            ConversationActivity conversationActivity = (ConversationActivity) activity;
            userName = conversationActivity.getConversationFragment().conversationTitle;
            avatarPath = conversationActivity.avatarPath;
        }
        getUserInfoByUsername(userId, conversation.target, userName, avatarPath, containerView);
    }

    /**
     * Compares against BaseActivity.lastClickTime, a static field outside this class, and
     * overwrites it on every call, even a rejected one. Example: taps at 1000, 1400 and 1950 ms
     * give gaps of 400 (double click) and then 550 (accepted). The gap is measured from the last
     * tap, not the last accepted one.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        if (currentTime - BaseActivity.lastClickTime <= 500)
            doubleClick = true;
        else {
            doubleClick = false;
        }
        BaseActivity.lastClickTime = currentTime;
        return doubleClick;
    }

    /**
     * View state may only be changed on the main thread. A call from any other thread is therefore
     * posted to the view's message queue instead of applied at once.
     */
    private void setEnableView(View view, boolean enable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(enable);
                }
            });
        } else {
            view.setEnabled(enable);
        }
    }

    /**
     * The view stays disabled from here until a result or failure arrives, which blocks repeated
     * taps. The query URL carries the target id as its imUserId parameter.
     */
    private void getUserInfoByUsername(String userId, String targetId, String userName, String avatarPath,
                                       View containerView) {

        //不能重复点击
        setEnableView(containerView, false);
        // 发送网络请求
        String url = Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + targetId;
        RetrofitManager.AbstractResultHandler<ExampleResult> resultHandler = new RetrofitManager.AbstractResultHandler<ExampleResult>(activity) {
            @Override
            public void onResult(ExampleResult result) {
                // Code 1 starts an audio call. Any other code re-enables the view; each listed one
                // also shows a toast and calls SendCallMessageUtils.sendMessage.
                if (result.getCode() != 1) {
                    setEnableView(containerView, true);
                }
                if (result.getCode() == 1) {
                    // chatType 2 passes true and chatType 1 passes false as callPhone's fifth
                    // argument. In both cases the view is re-enabled only when PhoneCallBack
                    // reports back, whatever code it carries.
                    if (conversation.chatType == 2) {
                        PhoneClientService.getInstance().callPhone("audio", conversation.target, userName, avatarPath, true, new PhoneCallBack() {
                            @Override
                            public void result(int code, String message) {
                                setEnableView(containerView, true);
                            }
                        });
                    } else if (conversation.chatType == 1) {
                        PhoneClientService.getInstance().callPhone("audio", conversation.target, userName, avatarPath, false, new PhoneCallBack() {
                            @Override
                            public void result(int code, String message) {
                                setEnableView(containerView, true);
                            }
                        });
                    }
                } else if (result.getCode() == 101010) {
                    // The toast text differs by code. 101010, 101011, 101012 and 101013 show the
                    // server's message, while 101005, 101014 and 101015 show fixed text.
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101005) {
                    ToastUtils.show(activity, "无此用户");
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101013) {
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101011) {
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101012) {
                    ToastUtils.show(activity, result.getMsg());
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101014) {
                    ToastUtils.show(activity, "该用户已禁用,不能发消息和打电话");
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                } else if (result.getCode() == 101015) {
                    ToastUtils.show(activity, "该用户已离开当前企业");
                    SendCallMessageUtils.sendMessage(activity, String.valueOf(conversation.chatType), conversation, true);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            // onResult never runs on failure, so without this the view would stay disabled.
            @Override
            public void onAfterFailure() {
                setEnableView(containerView, true);
            }
        };
        RetrofitManager.sendGetRequest(url, ExampleResult.class, resultHandler);
    }

}
