/*
 * Shows a bottom sheet that offers an in-app voice call, an in-app video call, the system dialer,
 * or cancel for one number. The creator passes type, JunBan number, user id and a flag to the
 * constructor, and the number through setTitle before show(). onCreate then uses type and flag to
 * decide whether the ll section is visible. In-app calls go to HeartService only when the flag is
 * "0" and the number differs from the signed-in one. The static fields are shared by every
 * instance and keep their values after a dialog closes.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.ContactDetailsBean;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨打电话弹框
 */
public class CallPhoneDialog extends Dialog {
    /**
     * Number to dial, set by setTitle. It stays empty if setTitle is not called before the dialog
     * is shown.
     */
    private String phone = "";
    private static List<NetPhoneSufaceViewbean> viewbeans = new ArrayList<>();
    private static String username = "";
    private static String id = "";
    /**
     * Class-wide value, rewritten by each dialog created with a non-contact type and by
     * getUserInfoByUsername.
     */
    private static String foeFlag = "";
    private TextView tvNormal;
    private TextView tvCall;
    private TextView tvVideo;
    private TextView tvCancle;
    private LinearLayout ll;
    private Window window = null;
    private String type;
    private String junbanNumber;
    private String junbanId;
    /**
     * Caller's flag, where "0" permits in-app calls. It is read in onCreate and again on every
     * voice or video tap.
     */
    private String flog;

    public CallPhoneDialog(Context context, String type, String junbanNumber, String junbanId, String flog) {
        super(context, R.style.CustomDialog);
        this.type = type;
        this.junbanNumber = junbanNumber;
        this.junbanId = junbanId;
        this.flog = flog;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument resolves to this more specific
     * overload, which only records the number and shows no title.
     */
    public void setTitle(String phone) {

        this.phone = phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_ai_call);
        this.setCanceledOnTouchOutside(false);
        tvNormal = findViewById(R.id.tv_normal);
        tvCall = findViewById(R.id.tv_call);
        tvVideo = findViewById(R.id.tv_video);
        tvCancle = findViewById(R.id.tv_cancle);
        ll = findViewById(R.id.ll);
        windowDeploy();

        // A "contact" dialog always hides ll; any other type shows ll only when flog is "0". A
        // null type throws here, and so does a null flog for a non-contact type.
        if (type.equals("contact")) {
            ll.setVisibility(View.GONE);
        } else {
            foeFlag = flog;
            if (foeFlag.equals("0")) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        }
        /**
         * 取消
         */
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 视频通话
         */
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The signed-in number stored under "userName" is compared with the target, so a
                // user cannot call themselves.
                if (String.valueOf(SpUtils.get(getContext(), "userName", "")).equals(phone)) {
                    ToastUtils.showShort(getContext(), "被叫号码不能是本机号码");

                } else {
                    if (flog.equals("0")) {
                        // Video and voice calls differ only in the "video" or "audio" argument
                        // passed to HeartService.callPhone, together with the JunBan id, phone and
                        // JunBan number.
                        HeartService.callPhone(getContext(), "video", junbanId, phone, junbanNumber, "");
                    } else {
                        ToastUtils.showShort(getContext(), "暂时无法接通");

                    }

                }


            }
        });
        /**
         * 语音通话
         */
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (String.valueOf(SpUtils.get(getContext(), "userName", "")).equals(phone)) {
                    ToastUtils.showShort(getContext(), "被叫号码不能是本机号码");
                } else {
                    if (flog.equals("0")) {
                        HeartService.callPhone(getContext(), "audio", junbanId, phone, junbanNumber, "");
                    } else {
                        ToastUtils.showShort(getContext(), "暂时无法接通");
                    }
                }
            }
        });
        /**
         * 调用系统拨号
         */
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // confirms the call there.
                callPhoneXiTong(getContext(), phone);
            }
        });


    }

    /**
     * 设置窗口显示
     */
    private void windowDeploy() {
        window = getWindow(); // 得到对话框

        window.setGravity(Gravity.BOTTOM); // 设置窗口弹出位置

        WindowManager.LayoutParams wl = window.getAttributes();

        // MATCH_PARENT width lets the sheet span the screen, while WRAP_CONTENT height keeps it
        // only as tall as its content.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;

        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);


    }


    /**
     * 根据用户名判断是否是君办用户
     */
    private static void getUserInfoByUsername(LinearLayout linearLayout, String username, Context context) {
        final LinearLayout linearLayout1 = linearLayout;
        // Looks the user up by username. An empty id hides the layout. Otherwise the foe flag is
        // stored statically, and only for "0" is the layout shown and the id and phone saved. A
        // null data body leaves everything unchanged. The username parameter shadows the static
        // field, which is why the writes name the class explicitly.
        RetrofitManager.sendGetRequest(Constant.GETBYPHONE + "" + "?username=" + username, ContactDetailsBean.class, new RetrofitManager.AbstractResultHandler<ContactDetailsBean>(context) {
            @Override
            public void onResult(ContactDetailsBean result) {
                if (result.getData() != null) {

                    if (result.getData().getId().equals("")) {
                        linearLayout1.setVisibility(View.GONE);
                    } else {
                        CallPhoneDialog.foeFlag = result.getData().getFoeFlag();
                        if (result.getData().getFoeFlag().equals("0")) {
                            linearLayout1.setVisibility(View.VISIBLE);

                            CallPhoneDialog.id = result.getData().getId();

                            CallPhoneDialog.username = result.getData().getPhone();
                        }

                    }

                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 调用系统拨打电话
     */
    private static void callPhoneXiTong(Context context, String phone) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);

    }


}
