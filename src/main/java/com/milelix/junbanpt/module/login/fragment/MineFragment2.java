/*
 * Shows the signed-in user's profile page and routes its taps to other screens, to bottom dialogs,
 * and to call or chat flows. Profile values are read from SpUtils under keys such as isLogin,
 * nickName, headerIcon and junBanNumber. They are read first in loadData and again whenever an
 * EventBus event of type 更新个人信息 arrives between onCreateView and onDestroyView. onClick checks the
 * stored login flag for most entries and sends signed-out users to MineFragment.loginNoPop. It
 * also gates storage, location, phone, audio and camera access through CommonUtil.permissionBefore
 * and SoulPermission before acting. The static showMsgDialogs opens a call sheet and looks the
 * number up through RetrofitManager. Its video, voice and message rows are wired only from that
 * answer, and they lead to HeartService.callPhone or inContact.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.detail.ImCollectActivity;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.delicacy.DragonCardShopActivity;
import com.milelix.junbanpt.module.delicacy.MainCardActivity;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.PersonalCenterActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.NetBroadcastReceiver;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人
 */
public class MineFragment2 extends BaseFragment {
    /**
     * Holds the call sheet most recently built by showMsgDialogs. Because it is static, every
     * listener inside a sheet dismisses whatever this field points to at click time, so a later
     * call to showMsgDialogs replaces the dialog that earlier listeners would close.
     */
    public static TDialog tDialog;
    /**
     * ButterKnife injects these views by layout id. loadData, onClick and onEvent write to them
     * directly, so they are only usable while the view from getLayoutId exists.
     */
    @BindView(R.id.serveLl)
    LinearLayout serveLl;
    @BindView(R.id.kajuanLl)
    LinearLayout kajuanLl;
    @BindView(R.id.collectLl)
    LinearLayout collectLl;
    @BindView(R.id.usernumber)
    TextView usernumberText;
    @BindView(R.id.iv_header_icon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGexing)
    TextView tvGexing;
    @BindView(R.id.ivName)
    ImageView ivName;
    @BindView(R.id.tvYaoqing2)
    TextView tvYaoqing2;
    @BindView(R.id.inviteImg)
    ImageView inviteImg;
    @BindView(R.id.ivSetting)
    TextView ivSetting;
    @BindView(R.id.tvYaoqing4)
    TextView tvYaoqing4;
    @BindView(R.id.rlClick)
    ConstraintLayout rlClick;
    @BindView(R.id.toDoorServeOrder)
    TextView toDoorServeOrder;
    @BindView(R.id.toTogetherBuyOrder)
    TextView toTogetherBuyOrder;
    /**
     * The share sheet built by yaoQing. Its cancel, WeChat and QQ listeners dismiss it through
     * this field, which is reassigned each time yaoQing runs.
     */
    TDialog tDialogs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newmine2;
    }

    @Override
    protected void init(View rootView) {

    }

    @Override
    protected void loadData() {
        // Every value is read with an empty-string default and compared as text, so a missing key
        // behaves like an empty one. isLogin must be exactly the text true for the profile to be
        // filled; any other value starts OtherLoginActivity instead.
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            // A stored avatar address is loaded by Glide. Without one, the bundled mine_header
            // image is loaded, so the view never keeps an avatar from an earlier load.
            if (!SpUtils.get(getActivity(), "headerIcon", "").equals("")) {
                Glide.with(getActivity()).load(SpUtils.get(getActivity(), "headerIcon", "")).into(ivHeaderIcon);
            } else {
                Glide.with(getActivity()).load(R.mipmap.mine_header).into(ivHeaderIcon);
            }
            if (!SpUtils.get(getActivity(), "nickName", "").equals("")) {
                tvName.setText("" + SpUtils.get(getActivity(), "nickName", ""));
            } else {
                // Without a nickname, the account name is masked by keeping characters 0 to 2 and
                // everything from index 7 on. For example, 13812345678 becomes 138 + **** + 5678 =
                // 138****5678. A name of 8 characters or fewer fails the length check and tvName
                // keeps whatever text it already had.
                String phone = SpUtils.get(getActivity(), "userName", "") + "";
                if (phone.length() > 8) {
                    String hidePhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    tvName.setText(hidePhone);
                }
            }
            if (!SpUtils.get(getActivity(), "signature", "").equals("")) {
                tvGexing.setText("" + SpUtils.get(getActivity(), "signature", ""));
            } else {
                // An empty signature is cleared explicitly, so text set by an earlier run does not
                // remain.
                tvGexing.setText("");
            }

            // This displayed number is exactly what the usernumberCopy tap later places on the
            // clipboard.
            usernumberText.setText(SpUtils.get(getContext(), "junBanNumber", "") + "");
        } else {
            startActivity(new Intent(getContext(), OtherLoginActivity.class));
        }
    }

    /**
     * One handler serves every bound id. Most branches first skip when isDoubleClick() returns
     * true, then require isLogin to equal true and call MineFragment.loginNoPop otherwise. The
     * copy and both order branches skip both checks, and inviteImg leaves the login check to
     * yaoQing.
     */
    @OnClick({R.id.serveLl, R.id.kajuanLl, R.id.collectLl, R.id.rlClick, R.id.tvName, R.id.ivName, R.id.tvYaoqing2, R.id.ivyaoqing, R.id.inviteImg, R.id.ivSetting, R.id.iv_header_icon, R.id.tvYaoqing4, R.id.usernumberCopy, R.id.toDoorServeOrder, R.id.toTogetherBuyOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar, the header area and the name all lead to the same
            // PersonalCenterActivity.
            case R.id.iv_header_icon:
            case R.id.rlClick:
            case R.id.tvName:
                //个人中心
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), PersonalCenterActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // ivName opens MyBusinessCardActivity under the same repeat-tap and login guard as the
            // header.
            case R.id.ivName:
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), MyBusinessCardActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.inviteImg:
                yaoQing();
                break;
            case R.id.ivSetting:
                if (!isDoubleClick()) {
                    //设置
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            case R.id.tvYaoqing4:
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        //帮助
                        startActivity(new Intent(getContext(), HelpActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.collectLl:
                if (!isDoubleClick()) {
                    //收藏
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), ImCollectActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.serveLl:
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        // Opens the shared call sheet with the customer-service type and an empty
                        // name, so bindView takes its first type branch and the later number
                        // lookup uses the given number.
                        showMsgDialogs(getActivity(), "君办客服", "13800000000", "");
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // ivyaoqing opens DragonCardShopActivity, and kajuanLl below opens MainCardActivity,
            // both behind the repeat-tap and login guard.
            case R.id.ivyaoqing:
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), DragonCardShopActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.kajuanLl:
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), MainCardActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.usernumberCopy:
                // Copies whatever usernumberText currently shows, which is empty until loadData or
                // onEvent has filled it. The clip label is an empty string because only the text
                // matters to the paste target.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("", usernumberText.getText().toString()));
                ToastUtils.show(getContext(), "复制成功");
                break;
            case R.id.tvYaoqing2:
                if (!isDoubleClick()) {
                    // This entry runs three gates in order: login, then all-files access on API 30
                    // and later, then the runtime permissions. Each early return stops the flow,
                    // and the user must tap again after granting access.
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(getActivity());
                        return;
                    }
                    // On Android 11 and later, Environment.isExternalStorageManager must return
                    // true. Otherwise RequestPermission.request is started and nothing further
                    // happens on this tap.
                    if (Build.VERSION.SDK_INT >= 30) {//Android11
                        if (!Environment.isExternalStorageManager()) {
                            RequestPermission.request(getActivity());
                            return;
                        }
                    }
                    // permissionBefore receives the code 9 and two callbacks. apply() performs the
                    // runtime request for both storage permissions and both location permissions.
                    // ok() goes straight to doIt without a request.
                    CommonUtil.permissionBefore(getActivity(), "9",
                            new CommonUtil.PermissionApply() {
                                @Override
                                public void apply() {
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // The CommonUtil dialog is dismissed only after a full
                                            // grant. On denial, the refused list and the same code
                                            // go to CommonUtil.refusePermission, and doIt is not
                                            // reached.
                                            CommonUtil.dissmissDialog();
                                            doIt(getActivity());
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(getActivity(), refusedPermissions, "9");
                                        }
                                    });
                                }

                                @Override
                                public void ok() {
                                    doIt(getActivity());
                                }
                            });
                }
                break;
            case R.id.toDoorServeOrder:
                //订单列表
                TestActivity.start(getContext(), "#/pages/door-service-module/orderList");
                break;
            case R.id.toTogetherBuyOrder:
                // Opens RetirementActivity directly, with no login or repeat-tap guard.
                Intent intent = new Intent(getContext(), RetirementActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Chooses the next screen from the stored styleName. TextUtils.isEmpty treats a missing or
     * empty value as not set up and opens TakeWorkNoSettingActivity. Any other value opens
     * TakeWorkeActivity.
     */
    private void doIt(FragmentActivity activity) {
        if (TextUtils.isEmpty((String) SpUtils.get(getActivity(), "styleName", ""))) {
            Intent intent = new Intent(getActivity(), TakeWorkNoSettingActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TakeWorkeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds and shows the bottom share sheet only for signed-in users. The sheet spans the full
     * screen width, dims the background to 0.6 and ignores outside taps, so only its own buttons
     * close it.
     */
    private void yaoQing() {
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_share_2)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            View tvCancel = viewHolder.getView(R.id.tvCancel);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialogs.dismiss();
                                }
                            });
                            // The WeChat button first calls ContactDetailsActivity.shareNum. It
                            // then sends a web page share through WxShareUtils, using the app
                            // launcher icon decoded as a Bitmap for the thumbnail, and closes the
                            // sheet.
                            View tvShareWeiXin = viewHolder.getView(R.id.tvShareWeiXin);
                            tvShareWeiXin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ContactDetailsActivity.shareNum(getContext());
                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", "https://share-pre.example:31587/download.html", "示例", "示例下载地址", bitmap);
                                    tDialogs.dismiss();
                                }
                            });
                            View tvShareQQ = viewHolder.getView(R.id.tvShareQQ);
                            tvShareQQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // QQ sharing first checks that the QQ client is installed and
                                    // shows a toast if it is not. With the client present, it
                                    // repeats the all-files check on API 30 and later, then
                                    // requests both storage permissions under code 3.
                                    if (WxShareUtils.isQQClientAvailable(getActivity())) {
                                        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {//Android11
                                            RequestPermission.request(getActivity());
                                        } else {
                                            CommonUtil.permissionBefore(getActivity(), "3",
                                                    new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    // The granted path and ok() both call shareNum
                                                                    // before qqShare, the same order the WeChat button
                                                                    // uses.
                                                                    CommonUtil.dissmissDialog();
                                                                    ContactDetailsActivity.shareNum(getContext());
                                                                    WxShareUtils.qqShare(getActivity());
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(getActivity(), refusedPermissions, "3");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            ContactDetailsActivity.shareNum(getContext());
                                                            WxShareUtils.qqShare(getActivity());
                                                        }
                                                    });
                                        }
                                    } else {
                                        ToastUtils.showShort(getActivity(), "您还没有安装QQ");
                                    }
                                    // The sheet is dismissed on every QQ path. Permission
                                    // callbacks that arrive afterwards rely only on the captured
                                    // fragment context and activity, not on the sheet's views.
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    }).create();
            tDialogs.show();
        } else {
            MineFragment.loginNoPop(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime, so onEvent stops receiving events once the bound views are gone. EventBus
        // throws if the same subscriber registers twice, and this pairing keeps to one
        // registration per view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receive
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the event type 更新个人信息 triggers a refresh. The block repeats loadData's avatar,
        // signature, name and number steps from SpUtils, but it neither checks isLogin nor starts
        // the login screen.
        if (messageEvent.getType().equals("更新个人信息")) {
            // ThreadMode.MAIN already delivers this event on the main thread. Posting the block
            // through runOnUiThread additionally requires getActivity() to be attached when the
            // event arrives.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!SpUtils.get(getActivity(), "headerIcon", "").equals("")) {
                        Glide.with(getActivity()).load(SpUtils.get(getActivity(), "headerIcon", "")).into(ivHeaderIcon);
                    } else {
                        Glide.with(getActivity()).load(R.mipmap.mine_header).into(ivHeaderIcon);
                    }
                    if (!SpUtils.get(getActivity(), "signature", "").equals("")) {
                        tvGexing.setText("" + SpUtils.get(getActivity(), "signature", ""));
                    } else {
                        tvGexing.setText("");
                    }
                    if (!SpUtils.get(getActivity(), "nickName", "").equals("")) {
                        tvName.setText(SpUtils.get(getActivity(), "nickName", "") + "");
                    } else if (!SpUtils.get(getActivity(), "userName", "").equals("")) {
                        String phone = SpUtils.get(getActivity(), "userName", "") + "";
                        if (phone.length() > 8) {
                            String hidePhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                            tvName.setText(hidePhone);
                        }
                    }

                    usernumberText.setText(SpUtils.get(getContext(), "junBanNumber", "") + "");
                }
            });
        }
    }

    //拨打电话
    //name 用户名  phone 手机号
    public static void showMsgDialogs(FragmentActivity activity, String type, String phone, String name) {
        // Builds a bottom call sheet for any FragmentActivity, since the method is static and all
        // its callbacks capture only the parameters. type chooses the header text: 君办客服 sets fixed
        // service labels, 商家电话 shows the number and nickname, and any other value leaves the
        // layout's own text. The sheet closes only through its own rows and cancel button.
        tDialog = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivHeaderIcon = viewHolder.getView(R.id.ivHeaderIcon);
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);
                        if (type.equals("君办客服")) {
                            tvName.setText("示例客服");
                            tvNickName.setText("示例客服");
                        } else if (type.equals("商家电话")) {
                            tvName.setText("呼叫：" + phone);
                            tvNickName.setText("昵称：" + name);
                        }
                        //Glide
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.mine_header)
                                .error(R.mipmap.mine_header)
                                .transform(new RoundedCorners(120));
                        Glide.with(activity).load(R.mipmap.mine_header).apply(options).into(ivHeaderIcon);

                        // Dialing goes through permissionBefore with code 7 and a CALL_PHONE
                        // request. The sheet is dismissed as soon as that flow starts, and doIt3
                        // later uses only the captured activity and phone.
                        View rlPhone = viewHolder.getView(R.id.rlPhone);
                        rlPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CommonUtil.permissionBefore(activity, "7",
                                        new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CALL_PHONE), new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        doIt3(activity, phone);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(activity, refusedPermissions, "7");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void ok() {
                                                doIt3(activity, phone);
                                            }
                                        });
                                tDialog.dismiss();
                            }
                        });
                        View tvCancel = viewHolder.getView(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        // The phone number is appended to the lookup URL as is. The request is
                        // sent from bindView, and the video, voice and message rows depend
                        // entirely on its answer.
                        String httpUrl = Constant.GETUSERINFOBYPHONENUMBER + phone;
                        RetrofitManager.AbstractResultHandler resultHandler = new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(activity) {
                            @Override
                            public void onResult(QueryNumberTypeBean bean) {
                                // The video, voice and message rows get their click
                                // listeners here only when the lookup returns code 1. Until the
                                // response arrives, or for any other code, this method sets no
                                // handler on them.
                                if (bean.getCode() == 1) {
                                    View rlShiPin = viewHolder.getView(R.id.rlShiPin);
                                    rlShiPin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Video needs both RECORD_AUDIO and CAMERA under code
                                            // 6. The granted path and ok() both reach doIt1 with
                                            // the bean returned by the lookup.
                                            CommonUtil.permissionBefore(activity, "6",
                                                    new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            //录音 相机 必选
                                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    doIt1(activity, bean);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(activity, refusedPermissions, "6");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            doIt1(activity, bean);
                                                        }
                                                    });
                                            tDialog.dismiss();
                                        }
                                    });
                                    View rlYuYin = viewHolder.getView(R.id.rlYuYin);
                                    rlYuYin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Voice requests only RECORD_AUDIO under code 1, then
                                            // calls doIt2 with the same looked-up bean.
                                            CommonUtil.permissionBefore(activity, "1",
                                                    new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    doIt2(activity, bean);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(activity, refusedPermissions, "1");
                                                                }
                                                            });

                                                        }

                                                        @Override
                                                        public void ok() {
                                                            doIt2(activity, bean);
                                                        }
                                                    });
                                            tDialog.dismiss();
                                        }
                                    });
                                    View rlMessage = viewHolder.getView(R.id.rlMessage);
                                    rlMessage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Messaging needs no permission. It passes the
                                            // looked-up id, account number and phone to inContact,
                                            // which runs a second lookup before any chat opens.
                                            inContact(activity, bean.getData().getId(), bean.getData().getJunBanNumber(), bean.getData().getPhoneNumber());
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {
                                // Only when the network type text reads 网络已断开 do the three rows
                                // get handlers that toast a connection failure and close the
                                // sheet. Any other failure leaves the rows without handlers.
                                if (NetBroadcastReceiver.getNetworkConnectionType(activity).equals("网络已断开")) {
                                    View rlShiPin = viewHolder.getView(R.id.rlShiPin);
                                    rlShiPin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ToastUtils.showShort(activity, "网络连接失败");
                                            tDialog.dismiss();
                                        }
                                    });
                                    View rlYuYin = viewHolder.getView(R.id.rlYuYin);
                                    rlYuYin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ToastUtils.showShort(activity, "网络连接失败");
                                            tDialog.dismiss();
                                        }
                                    });
                                    View rlMessage = viewHolder.getView(R.id.rlMessage);
                                    rlMessage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ToastUtils.showShort(activity, "网络连接失败");
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        };
                        // sendGetRequest returns before the answer arrives. onResult or
                        // onAfterFailure later attach row handlers through the captured
                        // viewHolder.
                        RetrofitManager.sendGetRequest(httpUrl, QueryNumberTypeBean.class, resultHandler);
                    }
                }).create();
        tDialog.show();
    }

    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves placing
     * the call to the user. For example, phone 12345 becomes tel:12345.
     */
    private static void doIt3(FragmentActivity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * Starts a voice call through HeartService.callPhone with the looked-up id, phone number and
     * account number, and an empty final argument.
     */
    private static void doIt2(FragmentActivity activity, QueryNumberTypeBean bean) {
        HeartService.callPhone(activity, "audio", bean.getData().getId(), bean.getData().getPhoneNumber(), bean.getData().getJunBanNumber(), "");
    }

    /**
     * Identical to doIt2 except that it passes video instead of audio as the call type.
     */
    private static void doIt1(FragmentActivity activity, QueryNumberTypeBean bean) {
        HeartService.callPhone(activity, "video", bean.getData().getId(), bean.getData().getPhoneNumber(), bean.getData().getJunBanNumber(), "");

    }

    /**
     * 消息
     */
    private static void inContact(FragmentActivity activity, String id, String junBanNumber, String phoneNumber) {
        // Builds the relation query from the target id and the stored imUserId. When no imUserId
        // is stored, the ownImUserId parameter is sent empty.
        String httpUrl = CommonService.queryRelationByTargetUserId + id + "&ownImUserId=" + (String) SpUtils.get(activity, "imUserId", "");
        RetrofitManager.AbstractResultHandler resultHandler = new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean bean) {
                // Only code 1 opens a conversation. The relation type is turned into a string and
                // passed to StartConversationUtils.sendMessage, together with a Single
                // Conversation for the target id with 0 as its third argument. Other codes and
                // request failures do nothing visible.
                if (1 == bean.getCode()) {
                    int isContact = bean.getData().getRelationType();
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
                    StartConversationUtils.sendMessage(junBanNumber, "", phoneNumber, "", "" + isContact, conversation, activity);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        };
        RetrofitManager.sendGetRequest(httpUrl, ContactFlagBean.class, resultHandler);
    }
}
