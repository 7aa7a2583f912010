/*
 * Shows a voice or video call record in a chat conversation and lets the user start a new call of
 * the same kind by tapping it. onBind reads the call content and marks received messages as read.
 * It picks an icon from the call type and from whether the stored IM user id sent the message,
 * then shows either the call duration or a status text adjusted to the viewer's side. A tap passes
 * a double-click guard, a permission step and a network check, then getUserInfoByUsername queries
 * the server about the conversation target before handing off to PhoneClientService. The tapped
 * view stays disabled from that request until a result, failure or call callback turns it back on.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.Manifest;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.NoDoubleClick;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.phone.core.listener.PhoneCallBack;
import com.milelix.phone.core.service.PhoneClientService;

import io.reactivex.disposables.Disposable;

@EnableContextMenu
@MessageContentType(CallMessageContent.class)
public class VoipMessageViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView textView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;


    @BindView(R.id.tv_second)
    TextView tv_second;

    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    /**
     * Copied from the bound content in onBind; it decides whether a tap starts an audio or a video
     * call.
     */
    private boolean isAudioOnly;
    /**
     * IM user id read from preferences in onBind. It is compared with the message sender to choose
     * the outgoing or incoming icon, and is passed as the first argument of getUserInfoByUsername.
     */
    private String userId;
    private int limitTime;
    private Disposable disposable;


    public VoipMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);

        // Fills the @BindView fields and wires the ll_voice click to call through the generated
        // binding class.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void onBind(UiMessage message) {
        CallMessageContent callMessageContent = (CallMessageContent) message.message.content;


        Log.e("content", "content===" + callMessageContent.getStatus());
        // Read again on every bind, so the field follows whichever IM account is currently stored.
        userId = (String) SpUtils.get(fragment.getActivity(), "imUserId", "");
        isAudioOnly = callMessageContent.isAudioOnly();
        if (message.message.direction == MessageDirection.Receive) {
            // Only the in-memory message object is changed here, so a received call record counts
            // as read once it is bound.
            message.message.status = MessageStatus.Readed;
        }
        setTimeCountDown(message, tv_second);
        // Four icons cover outgoing or incoming crossed with audio or video, where outgoing means
        // the sender equals the stored user id.
        if (callMessageContent.isAudioOnly()) {
            if (message.message.sender.equals(userId)) {
                ivLeft.setBackgroundResource(R.mipmap.icon_im_callphone);
            } else {
                ivLeft.setBackgroundResource(R.mipmap.icon_in_receive_callphone);

            }
        } else {
            if (message.message.sender.equals(userId)) {
                ivLeft.setBackgroundResource(R.mipmap.icon_im_send_videp);
            } else {
                ivLeft.setBackgroundResource(R.mipmap.icon_im_revice_video);

            }

        }


        // Connected calls show a duration; every other call shows a status text instead.
        if (!callMessageContent.isConnect()) {
            String status = callMessageContent.getStatus();
            Log.e("states====", "states====" + status);
            // Map the stored call status to the text shown from this side of the call
            String time = "";
            if (message.message.direction == MessageDirection.Send) {
                Log.e("content", "content===" + MessageDirection.Send);
                // Each line tests the original status against a different literal, so at most one
                // line matches and the rest pass the previous value through. A status with no
                // match is shown unchanged.
                time = callMessageContent.getStatus().equals("未接听") ? "对方未接听" : status;
                time = callMessageContent.getStatus().equals("已拒接") ? "对方已拒接" : time;
                time = callMessageContent.getStatus().equals("本地网络不佳") ? "本地网络中断" : time;
                time = callMessageContent.getStatus().equals("本地网络中断") ? "本地网络中断" : time;
            } else {
                // The receive side shows the peer's view of the same status, so the local and peer
                // network labels are swapped. For example, a record stored as local network poor
                // is shown here as peer network poor.
                time = callMessageContent.getStatus().equals("已取消") ? "对方已取消" : status;
                time = callMessageContent.getStatus().equals("对方已拒接") ? "连接失败" : time;
                time = callMessageContent.getStatus().equals("对方未接听") ? "未接听" : time;
                time = callMessageContent.getStatus().equals("对方忙") ? "未接听" : time;
                time = callMessageContent.getStatus().equals("连接失败") ? "对方已取消" : time;
                time = callMessageContent.getStatus().equals("本地网络不佳") ? "对方网络不佳" : time;
                time = callMessageContent.getStatus().equals("本地网络中断") ? "对方网络中断" : time;
                time = callMessageContent.getStatus().equals("对方网络不佳") ? "本地网络不佳" : time;
                time = callMessageContent.getStatus().equals("对方网络中断") ? "本地网络中断" : time;

            }
            textView.setText(time);
        } else {
            // getTime is appended exactly as stored, with no formatting here.
            textView.setText("通话时长：" + callMessageContent.getTime());
        }


    }








    @OnClick(R.id.ll_voice)
    public void call(final View view) {
        // Drops rapid repeat taps before any permission or network work starts.
        if (NoDoubleClick.isDoubleClick()) {
            return;
        }

        // apply requests the microphone and camera before calling, while ok goes straight to the
        // network check and the call.
        CommonUtil.permissionBefore(fragment.getActivity(), "6", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                // Both permissions are requested even when the record is an audio-only call.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        // Checked before getUserInfoByUsername, so with no network the view is
                        // never disabled and no request is sent.
                        if (!HeartService.isNetSystemUsable(view.getContext())) {

                            ToastUtils.showShort(view.getContext(), "本地网络中断，请检察本地网络设置！");
                            return;
                        }
                        String userId = (String) SpUtils.get(fragment.getActivity(), "junBanNumber", "");

                        if (isAudioOnly) {
                            getUserInfoByUsername(VoipMessageViewHolder.this.userId, VoipMessageViewHolder.this.message.message.conversation.target, VoipMessageViewHolder.this.fragment.conversationTitle, VoipMessageViewHolder.this.fragment.avatarPath, "audio", view);
                        } else {
                            getUserInfoByUsername(VoipMessageViewHolder.this.userId, VoipMessageViewHolder.this.message.message.conversation.target, VoipMessageViewHolder.this.fragment.conversationTitle, VoipMessageViewHolder.this.fragment.avatarPath, "video", view);
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(fragment.getActivity(), refusedPermissions, "6");
                    }
                });
            }

            @Override
            public void ok() {
                if (!HeartService.isNetSystemUsable(view.getContext())) {
                    ToastUtils.showShort(view.getContext(), "本地网络中断，请检察本地网络设置！");
                    return;
                }
                String userId = (String) SpUtils.get(fragment.getActivity(), "junBanNumber", "");

                if (isAudioOnly) {
                    getUserInfoByUsername(VoipMessageViewHolder.this.userId, VoipMessageViewHolder.this.message.message.conversation.target, VoipMessageViewHolder.this.fragment.conversationTitle, VoipMessageViewHolder.this.fragment.avatarPath, "audio", view);
                } else {
                    getUserInfoByUsername(VoipMessageViewHolder.this.userId, VoipMessageViewHolder.this.message.message.conversation.target, VoipMessageViewHolder.this.fragment.conversationTitle, VoipMessageViewHolder.this.fragment.avatarPath, "video", view);
                }

            }
        });
    }

    /**
     * View state must change on the UI thread, so a call made off the main thread posts the change
     * to the view's message queue instead.
     */
    private void setEnableView(final View view, final boolean isSucess) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {// 如果在子线程中
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(isSucess);
                }
            });
        } else {

            view.setEnabled(isSucess);
        }
    }

    private void getUserInfoByUsername(String userId, String targetUserId, String userName, String avatarPath, String voipType, View view) {
        // Disabled first so repeated taps cannot start a second lookup or call while this one is
        // pending.
        setEnableView(view, false);

        String userInfoURL = Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + targetUserId;
        RetrofitManager.AbstractResultHandler<ExampleResult> handler = new RetrofitManager.AbstractResultHandler<ExampleResult>(fragment.getActivity()) {
            @Override
            public void onResult(ExampleResult data) {
                // Re-enables the view now unless a call is about to start; with code 1 and
                // chatType 1 or 2, the PhoneCallBack re-enables it instead. For example, code 1
                // with chatType 3 re-enables here and starts nothing, and code 101005 re-enables
                // and then shows a toast.
                if (data.getCode() != 1 || (message.message.conversation.chatType != 1 && message.message.conversation.chatType != 2)) {
                    setEnableView(view, true);
                }
                if (data.getCode() == 1) {
                    if (message.message.conversation.chatType == 2) {
                        // chatType 2 passes true and chatType 1 passes false as the fifth
                        // callPhone argument. Both call the conversation target and re-enable the
                        // view in the callback whatever the status code.
                        PhoneClientService.getInstance().callPhone(voipType, message.message.conversation.target, userName, avatarPath, true, new PhoneCallBack() {
                            @Override
                            public void result(int statusCode, String msg) {
                                setEnableView(view, true);

                            }
                        });
                    } else if (message.message.conversation.chatType == 1) {
                        PhoneClientService.getInstance().callPhone(voipType, message.message.conversation.target, userName, avatarPath, false, new PhoneCallBack() {
                            @Override
                            public void result(int statusCode, String msg) {

                                setEnableView(view, true);

                            }
                        });
                    }
                } else if (data.getCode() == 101010) {
                    // Known error codes show either the server message or a fixed text. Any other
                    // code other than 1 shows nothing, but the view was already re-enabled above.
                    ToastUtils.show(fragment.getActivity(), data.getMsg());
                } else if (data.getCode() == 101005) {
                    ToastUtils.show(fragment.getActivity(), "无此用户");
                } else if (data.getCode() == 101013) {
                    ToastUtils.show(fragment.getActivity(), data.getMsg());
                } else if (data.getCode() == 101011) {
                    ToastUtils.show(fragment.getActivity(), data.getMsg());
                } else if (data.getCode() == 101012) {
                    ToastUtils.show(fragment.getActivity(), data.getMsg());
                } else if (data.getCode() == 101014) {
                    ToastUtils.show(fragment.getActivity(), "该用户已禁用,不能发消息和打电话");
                } else if (data.getCode() == 101015) {
                    ToastUtils.show(fragment.getActivity(), "该用户已离开当前企业");
                }
            }

            @Override
            public void onAfterFailure() {
                // A failed request must also re-enable the view, or the call area would stay
                // disabled.
                setEnableView(view, true);
            }

            @Override
            public void onBeforeResult() {

            }
        };
        // The handler's onResult or onAfterFailure decides when the view comes back on.
        RetrofitManager.sendGetRequest(userInfoURL, ExampleResult.class, handler);
    }

}
