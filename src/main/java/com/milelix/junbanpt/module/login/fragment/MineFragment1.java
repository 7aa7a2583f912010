/*
 * Drives a personal-account screen: loadData fills the header (avatar, nickname or masked user
 * name, signature, invite image) from values read through SpUtils, and an EventBus subscriber
 * repeats that fill when a matching MessageEvent arrives. One Butter Knife click handler maps many
 * views to activities. Most entries require the stored "isLogin" value to equal "true" and
 * otherwise hand off to MineFragment.loginNoPop. yaoQing opens a bottom share sheet, and two
 * static builders show bottom call dialogs whose rows dial, start audio or video calls through
 * HeartService, or open a chat through inContact. Dialog references are kept in fields so that
 * button callbacks can dismiss the dialog that holds them.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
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
import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.detail.ImCollectActivity;
import com.milelix.junbanpt.module.Property.activity.OldAgePensionActivity;
import com.milelix.junbanpt.module.Property.activity.ProReturnActivity;
import com.milelix.junbanpt.module.Property.activity.PropertyAnnouncementActivity;
import com.milelix.junbanpt.module.Property.activity.VisitorApplyActivity;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.delicacy.DragonCardShopActivity;
import com.milelix.junbanpt.module.delicacy.MainCardActivity;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.activity.EvaluateMineActivity;
import com.milelix.junbanpt.module.mine.activity.FileManagerActivity;
import com.milelix.junbanpt.module.mine.activity.FoodOrderActivity;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.LegalAdviceActivity;
import com.milelix.junbanpt.module.mine.activity.MyTracksActivity;
import com.milelix.junbanpt.module.mine.activity.NotificationActivity;
import com.milelix.junbanpt.module.mine.activity.PaymentActivity;
import com.milelix.junbanpt.module.mine.activity.PersonalCenterActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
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

public class MineFragment1 extends BaseFragment {


    @BindView(R.id.iv_header_icon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.ivName)
    ImageView ivName;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.ivRenwu)
    ImageView ivRenwu;
    @BindView(R.id.ivSetting)
    TextView ivSetting;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.tvShoucang)
    TextView tvShoucang;
    @BindView(R.id.tvLiulan)
    TextView tvLiulan;
    @BindView(R.id.tvDing1)
    TextView tvDing1;
    @BindView(R.id.tvDing2)
    TextView tvDing2;
    @BindView(R.id.tvDing3)
    TextView tvDing3;
    @BindView(R.id.tvDing4)
    TextView tvDing4;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Holds the invite share sheet built in yaoQing. It is reassigned on every call, and the
     * sheet's own buttons read it when clicked, so they close whichever sheet was built last.
     */
    TDialog tDialogs;
    @BindView(R.id.tvJifen)
    TextView tvJifen;
    @BindView(R.id.tvKajuan)
    TextView tvKajuan;
    @BindView(R.id.tvGexing)
    TextView tvGexing;
    @BindView(R.id.tvNameGone)
    TextView tvNameGone;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.iv111)
    ImageView iv111;
    @BindView(R.id.tvYaoqing1)
    TextView tvYaoqing1;
    @BindView(R.id.tvYaoqing2)
    TextView tvYaoqing2;
    @BindView(R.id.tvYaoqing3)
    TextView tvYaoqing3;
    @BindView(R.id.tvYaoqing4)
    TextView tvYaoqing4;
    @BindView(R.id.tvYaoqing5)
    TextView tvYaoqing5;
    @BindView(R.id.tvYaoqing6)
    TextView tvYaoqing6;
    @BindView(R.id.tvYaoqing7)
    TextView tvYaoqing7;
    @BindView(R.id.tvZichan1)
    TextView tvZichan1;
    @BindView(R.id.tvPingjia)
    TextView tvPingjia;
    @BindView(R.id.tvYiliao1)
    TextView tvYiliao1;
    @BindView(R.id.tvYiliao2)
    TextView tvYiliao2;
    @BindView(R.id.tvWuye1)
    TextView tvWuye1;
    @BindView(R.id.tvWuye2)
    TextView tvWuye2;
    @BindView(R.id.tvWuye3)
    TextView tvWuye3;
    @BindView(R.id.tvWuye4)
    TextView tvWuye4;
    @BindView(R.id.ivyaoqing)
    ImageView ivyaoqing;
    @BindView(R.id.tvZichan2)
    TextView tvZichan2;
    @BindView(R.id.tvHuiyuandengji)
    TextView tvHuiyuandengji;
    /**
     * Written on a pool thread by setQr and read back on the UI thread in the Runnable that setQr
     * posts. It stays null until the first encode has finished.
     */
    private Bitmap bitmap = null;

    /**
     * The ids bound above must all exist in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine1;
    }

    /**
     * Left empty: the header content is filled in loadData and the views come from the bindings,
     * not from code here.
     */
    @Override
    protected void init(View view) {
    }

    /**
     * Reads the login state and profile values through SpUtils each time it runs, then shows one
     * of two header states. Logged in shows the name row and iv111, hides tvNameGone and uses the
     * first invite image. Logged out does the reverse and uses the second image. Avatar, name and
     * signature are set only in the logged-in branch, so a logged-out header keeps whatever those
     * views held before.
     */
    @Override
    protected void loadData() {
        // The value is compared with the exact string "true". A missing key returns the default ""
        // and counts as logged out. The cast assumes the stored value is a String.
        if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
            tvNameGone.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            iv111.setVisibility(View.VISIBLE);
            // An empty headerIcon falls back to the bundled mine_header image. Otherwise the
            // stored value is turned into a string with "" + and passed to Glide as the load
            // source.
            if (!((String) SpUtils.get(getActivity(), "headerIcon", "")).equals("")) {
                Glide.with(getActivity()).load("" + SpUtils.get(getActivity(), "headerIcon", "")).into(ivHeaderIcon);
            } else {
                Glide.with(getActivity()).load(R.mipmap.mine_header).into(ivHeaderIcon);
            }
            // nickName takes precedence over userName, so the masked userName appears only when
            // nickName is empty. If userName is also empty, the masking below yields just "****".
            if (!((String) SpUtils.get(getActivity(), "nickName", "")).equals("")) {
                tvName.setText("" + SpUtils.get(getActivity(), "nickName", ""));
            } else {
                // Mask the middle digits of the user name
                String n = "" + SpUtils.get(getActivity(), "userName", "");
                // Masks the stored user name by keeping characters 0–2 and everything from index 7
                // on, so four characters become four stars and the length stays the same:
                // "12345678901" becomes "123****8901". A shorter user name keeps up to its first
                // three characters followed by the four stars.
                String s = n.substring(0, Math.min(3, n.length()));
                String s1 = n.substring(Math.min(7, n.length()), n.length());
                String s2 = s + "****" + s1;
                tvName.setText(s2);
            }
            // An empty signature clears tvGexing explicitly, so text from an earlier state does
            // not linger.
            if (!((String) SpUtils.get(getActivity(), "signature", "")).equals("")) {
                tvGexing.setText("" + SpUtils.get(getActivity(), "signature", ""));
            } else {
                tvGexing.setText("");
            }
            // The invite image switches between mine_yaoqing1 for logged in and mine_yaoqing2 for
            // logged out. onEvent makes the same choice when profile data changes.
            ivyaoqing.setImageResource(R.mipmap.mine_yaoqing1);
        } else {
            ivyaoqing.setImageResource(R.mipmap.mine_yaoqing2);
            tvNameGone.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
            iv111.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every id in this list. The login-gated cases all follow the same order:
     * the isDoubleClick check, then the "isLogin" check, then startActivity or the login fallback.
     */
    @OnClick({R.id.iv_header_icon, R.id.tvName, R.id.rlClick, R.id.llName, R.id.ivName, R.id.ivRenwu, R.id.tvDing1,
            R.id.tvDing2, R.id.tvDing3, R.id.tvDing4, R.id.ivSetting, R.id.tvShoucang, R.id.tvKajuan, R.id.tvNameGone, R.id.iv111,
            R.id.tvLiulan, R.id.tvPingjia, R.id.ivNotice, R.id.tvJifen, R.id.tvHuiyuandengji, R.id.tvYiliao1, R.id.tvYiliao2, R.id.tvWuye1, R.id.tvWuye2,
            R.id.tvWuye3, R.id.tvWuye4, R.id.tvYaoqing1, R.id.tvYaoqing2, R.id.tvYaoqing3, R.id.tvYaoqing4, R.id.tvYaoqing5,
            R.id.tvYaoqing6, R.id.tvYaoqing7, R.id.ivyaoqing, R.id.tvZichan1, R.id.tvZichan2})
    public void onClick(View view) {
        // Switching on view ids needs R.id values that are compile-time constants, as they are for
        // app-module resources. If this class moves into a library module, the switch must become
        // if/else.
        switch (view.getId()) {
            case R.id.ivName://名片
                // The double-click check comes before the login check, so a rejected repeat tap
                // neither opens a screen nor starts the login flow.
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent = new Intent(getContext(), MyBusinessCardActivity.class);
                        startActivity(intent);
                    } else {
                        // A logged-out user goes to MineFragment.loginNoPop with the host activity
                        // instead of the target screen. Every login-gated case below, and yaoQing,
                        // uses this same fallback.
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.ivNotice://通知
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent = new Intent(getContext(), NotificationActivity.class);
                        startActivity(intent);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // The about screen and the settings screen open with only the double-click check,
            // without reading the login flag.
            case R.id.ivRenwu://关于我们
                if (!isDoubleClick()) {
                    Intent intent1 = new Intent(getContext(), AboutUsActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ivSetting://设置
                if (!isDoubleClick()) {
                    Intent intent4 = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent4);
                }
                break;
            // When logged in, the invite image opens DragonCardShopActivity. tvYaoqing6, which
            // carries the same label, goes through yaoQing and its share sheet instead.
            case R.id.ivyaoqing://邀请有礼
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent4 = new Intent(getContext(), DragonCardShopActivity.class);
                        startActivity(intent4);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // Five header views share one branch: the avatar, the name row, the nickname layout,
            // iv111 and tvName all lead to PersonalCenterActivity when logged in.
            case R.id.iv_header_icon://头像
            case R.id.llName://登录后得名字
            case R.id.rlClick://登录后的昵称布局
            case R.id.iv111:
            case R.id.tvName:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent2 = new Intent(getContext(), PersonalCenterActivity.class);
                        startActivity(intent2);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // loadData shows tvNameGone only in the logged-out state, so this case starts the
            // login flow without reading the flag.
            case R.id.tvNameGone://登录前得名字
                if (!isDoubleClick()) {
                    MineFragment.loginNoPop(getActivity());
                }
                break;

            case R.id.tvDing1:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent15 = new Intent(getContext(), VisitorApplyActivity.class);
                        startActivity(intent15);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvDing2://订单
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent13 = new Intent(getContext(), FoodOrderActivity.class);
                        startActivity(intent13);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvDing3:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent13 = new Intent(getContext(), ProReturnActivity.class);
                        startActivity(intent13);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvKajuan:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent2 = new Intent(getContext(), MainCardActivity.class);
                        startActivity(intent2);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;

            case R.id.tvShoucang://收藏
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent = new Intent(getContext(), ImCollectActivity.class);
                        startActivity(intent);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvLiulan://浏览记录
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent = new Intent(getContext(), MyTracksActivity.class);
                        startActivity(intent);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvPingjia:  // 我的评价
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent = new Intent(getContext(), EvaluateMineActivity.class);
                        startActivity(intent);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;

            case R.id.tvWuye4:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent = new Intent(getContext(), PropertyAnnouncementActivity.class);
                        startActivity(intent);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;

            case R.id.tvYaoqing1://法务建议
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent2 = new Intent(getContext(), LegalAdviceActivity.class);
                        startActivity(intent2);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // This case has no double-click or login check of its own. yaoQing does the login
            // check, and each tap builds and shows a new share sheet.
            case R.id.tvYaoqing6://邀请有礼
                yaoQing();
                break;

            // Requests storage, audio and location permissions in one batch and opens a screen
            // only when all of them are granted. The target is chosen inside the grant callback,
            // so styleName is read when permission is granted, not when the user taps.
            case R.id.tvYaoqing2:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                //传入要申请的权限
                                Permissions.build(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO, android.Manifest.permission
                                                .READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                                                .permission.ACCESS_FINE_LOCATION),
                                //实现申请结果监听
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // A missing or empty styleName leads to
                                        // TakeWorkNoSettingActivity; any stored value leads to
                                        // TakeWorkeActivity.
                                        if (TextUtils.isEmpty((String) SpUtils.get(getActivity(), "styleName", ""))) {
                                            Intent intent7 = new Intent(getActivity(), TakeWorkNoSettingActivity.class);
                                            startActivity(intent7);
                                        } else {
                                            Intent intent7 = new Intent(getActivity(), TakeWorkeActivity.class);
                                            startActivity(intent7);
                                        }
                                    }

                                    // Receives the refused permissions. The loop below acts on the
                                    // first one that is still not granted.
                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // The break stops the loop after the first permission that
                                        // is not granted. The toast and the jump to the app
                                        // settings page therefore happen at most once per denial,
                                        // however many permissions were refused.
                                        for (Permission permission : refusedPermissions) {
                                            Log.e("permission==", "permission=====" + permission.shouldRationale());
                                            if (permission.isGranted() == false) {
                                                ToastUtils.showShort(getActivity(), "请开启麦克风和定位权限权限");
                                                SoulPermission.getInstance().goApplicationSettings();
                                                break;
                                            }
                                        }
                                    }
                                });
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvYaoqing4://帮助中心
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent20 = new Intent(getContext(), HelpActivity.class);
                        startActivity(intent20);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvYaoqing5://联系客服
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        // Opens the static call dialog with type "君办客服", which sets fixed header
                        // texts. The second argument serves as both the dial target and the lookup
                        // key inside showMsgDialogs. The empty name is not shown for this type.
                        showMsgDialogs(getActivity(),"君办客服","13800000000","");
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            // Opens FileManagerActivity directly, without the double-click and login checks that
            // the other entries use.
            case R.id.tvYaoqing7:
                startActivity(new Intent(getActivity(), FileManagerActivity.class));
                break;
            case R.id.tvZichan1:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent2 = new Intent(getContext(), PaymentActivity.class);
                        startActivity(intent2);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tvZichan2:
                if (!isDoubleClick()) {
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        Intent intent2 = new Intent(getContext(), OldAgePensionActivity.class);
                        startActivity(intent2);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
        }
    }


    /**
     * Shows the share sheet only to logged-in users; others go to the login fallback. Each call
     * builds a new TDialog anchored to the bottom, at the full-width aspect, with a 0.6 dim.
     * setCancelOutside(false) keeps outside taps from closing it, so the cancel and share buttons
     * are the only ways out.
     */
    private void yaoQing() { //邀请好友
        if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
            tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_share_2)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1.0f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        // The button listeners read tDialogs only when clicked, by which point the
                        // assignment from create() has completed.
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialogs.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ContactDetailsActivity.shareNum runs before each share
                                    // attempt: here on the tvShareWeiXin path, and on the QQ path
                                    // only after storage permission is granted.
                                    ContactDetailsActivity.shareNum(getContext());
                                    // The launcher icon is decoded on every tap and passed to
                                    // shareWeb as its image argument.
                                    Bitmap drawable = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    WxShareUtils.shareWeb(getActivity(),
                                            "YOUR_WX_APP_ID",
                                            "https://share-pre.example:31587/download.html",
                                            "示例",
                                            "示例下载地址",
                                            drawable);
                                    // The sheet closes as soon as shareWeb returns, whatever the
                                    // outcome of the share.
                                    tDialogs.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Checks for the QQ client before asking for storage
                                    // permission. Without the client, the user sees a toast and no
                                    // permission prompt appears.
                                    if (WxShareUtils.isQQClientAvailable(getActivity())) {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                //传入要申请的权限
                                                Permissions.build(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                //实现申请结果监听
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        ContactDetailsActivity.shareNum(getContext());
                                                        WxShareUtils.qqShare(getActivity());
                                                    }

                                                    // A refused storage permission ends here silently,
                                                    // with no toast and no share.
                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {

                                                    }
                                                });
                                    } else {
                                        ToastUtils.showShort(getActivity(), "您还没有安装QQ");
                                    }

                                    // Runs right after the permission request starts, so the sheet
                                    // is gone before the user answers the prompt. The grant
                                    // callback still shares because it uses only the context and
                                    // activity, not the sheet.
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialogs.show();
        } else {
            MineFragment.loginNoPop(getActivity());
        }
    }

    /**
     * Encodes content as a QR bitmap on a GlobalThreadPools thread, at a size taken from
     * AbScreenUtils.dp2px with 100, then posts the result back to show it. view must be an
     * ImageView because of the cast in the posted Runnable.
     */
    private void setQr(String content, View view) {
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The encode call blocks until the bitmap is ready, which is why it runs off the
                // UI thread. Its result goes into the shared bitmap field that the posted Runnable
                // reads.
                bitmap = QRCodeEncoder.syncEncodeQRCode(content,
                        AbScreenUtils.dp2px(getContext(), 100));
                // Glide's into() must be called on the main thread, so the bitmap is handed back
                // through runOnUiThread before loading.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getContext())
                                .asBitmap()
                                .load(bitmap)
                                .into((ImageView) view);
                    }
                });

            }
        });
    }

    /**
     * Registers this fragment with EventBus before the base class builds the view. onDestroyView
     * unregisters it, so each rebuilt view registers once. EventBus rejects registering a
     * subscriber that is already registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the register in onCreateView; events posted after this call no longer reach
        // onEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives MessageEvent on the main thread and acts only on the type "更新个人信息"; other types are
     * ignored. It repeats loadData's fill with two differences: avatar, signature and name are
     * refreshed even when logged out, and an empty userName leaves tvName unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("更新个人信息")) {
            // ThreadMode.MAIN already delivers on the UI thread. In that case runOnUiThread runs
            // the action at once instead of queueing it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Visibility and the invite image follow the same two states as in loadData.
                    if (((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        tvNameGone.setVisibility(View.GONE);
                        llName.setVisibility(View.VISIBLE);
                        iv111.setVisibility(View.VISIBLE);
                        ivyaoqing.setImageResource(R.mipmap.mine_yaoqing1);
                    } else {
                        ivyaoqing.setImageResource(R.mipmap.mine_yaoqing2);
                        tvNameGone.setVisibility(View.VISIBLE);
                        llName.setVisibility(View.GONE);
                        iv111.setVisibility(View.GONE);
                    }
                    // The avatar uses the same fallback as loadData: an empty headerIcon shows
                    // mine_header.
                    if (!((String) SpUtils.get(getActivity(), "headerIcon", "")).equals("")) {
                        Glide.with(getActivity()).load("" + SpUtils.get(getActivity(), "headerIcon", "")).into(ivHeaderIcon);
                    } else {
                        Glide.with(getActivity()).load(R.mipmap.mine_header).into(ivHeaderIcon);
                    }
                    if (!((String) SpUtils.get(getActivity(), "signature", "")).equals("")) {
                        tvGexing.setText("" + SpUtils.get(getActivity(), "signature", ""));
                    } else {
                        tvGexing.setText("");
                    }

                    if (!((String) SpUtils.get(getActivity(), "nickName", "")).equals("")) {
                        tvName.setText("" + SpUtils.get(getActivity(), "nickName", ""));
                    } else {
                        // Unlike loadData, this skips masking when userName is empty. A non-empty
                        // name is masked as in loadData, e.g. "12345678901" gives "123****8901".
                        if (!((String) SpUtils.get(getActivity(), "userName", "")).equals("")) {
                            String n = "" + SpUtils.get(getActivity(), "userName", "");
                            String s = n.substring(0, Math.min(3, n.length()));
                            String s1 = n.substring(Math.min(7, n.length()), n.length());
                            String s2 = s + "****" + s1;
                            tvName.setText(s2);
                        }
                    }
                }
            });
        }
    }

    /**
     * These are static so the static builders and their listeners can reach them. tDialog belongs
     * to showMsgDialogs and tDialog1 to showMsgDialogs1. Each build replaces the previous
     * reference, so a dismiss call always acts on the dialog most recently built by that method.
     */
    public static TDialog tDialog;
    public static TDialog tDialog1;

    /**
     * Builds and shows the bottom call dialog when the caller already knows the target's id,
     * junban and phone. All four rows are wired at bind time with those values, and no server
     * lookup is made. Any type other than the two strings checked below leaves the header texts as
     * the layout defines them.
     */
    public static void showMsgDialogs1(FragmentActivity activity, String type, String phone, String name, String junban, String id) {
        // Uses the same bottom, full-width, 0.6-dim settings as the share sheet, with
        // phone_dialog_call4 and outside touches disabled.
        tDialog1 = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivHeaderIcon = viewHolder.getView(R.id.ivHeaderIcon);
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);

                        // Only "君办客服" and "商家电话" set text. The first uses fixed labels. The second
                        // prefixes the phone and the name, so phone "123" shows as "呼叫：123".
                        if (type.equals("君办客服")) {
                            tvName.setText("示例客服");
                            tvNickName.setText("示例客服");
                        } else if (type.equals("商家电话")) {
                            tvName.setText("呼叫：" + phone);
                            tvNickName.setText("昵称：" + name);
                        }

                        // The placeholder, the error image and the load source are all
                        // mine_header. RoundedCorners(120) rounds it with a corner radius given in
                        // pixels.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.mine_header)
                                .error(R.mipmap.mine_header)
                                .transform(new RoundedCorners(120));
                        Glide.with(activity).load(R.mipmap.mine_header).apply(options).into(ivHeaderIcon);

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                            }
                        });

                        // Dialing goes through CommonUtil.permissionBefore with key "7". Its
                        // apply() callback requests CALL_PHONE and dials on grant, while ok()
                        // dials straight away. permissionBefore decides which of the two runs.
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.permissionBefore(activity, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                //传入要申请的权限
                                                Permissions.build(android.Manifest.permission.CALL_PHONE),
                                                //实现申请结果监听
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                                        // The number is appended to "tel:" unencoded, so
                                                        // "123" gives tel:123. ACTION_DIAL opens the dialer
                                                        // with the number filled in; it does not place the
                                                        // call.
                                                        Uri data = Uri.parse("tel:" + phone);
                                                        intent.setData(data);
                                                        activity.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(activity, refusedPermissions, "7");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        activity.startActivity(intent);
                                    }
                                });

                                // The dialog is dismissed as soon as permissionBefore returns,
                                // before any permission answer. The callbacks therefore rely only
                                // on activity and phone, not on the dialog.
                                tDialog1.dismiss();
                            }
                        });

                        // The video row follows the same permissionBefore pattern with key "6",
                        // requests audio and camera, then calls HeartService.callPhone with
                        // "video" and the caller-supplied id, phone and junban.
                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.permissionBefore(activity, "6", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                //传入要申请的权限
                                                Permissions.build(android.Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                                                //实现申请结果监听
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        HeartService.callPhone(activity, "video", id, phone, junban, "");
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(activity, refusedPermissions, "6");

                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        HeartService.callPhone(activity, "video", id, phone, junban, "");
                                    }
                                });

                                tDialog1.dismiss();
                            }
                        });

                        // The audio row uses key "1", requests only RECORD_AUDIO, then calls
                        // callPhone with "audio" and the same caller-supplied values.
                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.permissionBefore(activity, "1", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                //传入要申请的权限
                                                Permissions.build(android.Manifest.permission.RECORD_AUDIO),
                                                //实现申请结果监听
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        HeartService.callPhone(activity, "audio", id, phone, junban, "");
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(activity, refusedPermissions, "1");

                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        HeartService.callPhone(activity, "audio", id, phone, junban, "");
                                    }
                                });

                                tDialog1.dismiss();
                            }
                        });

                        // The message row requests no permissions. It starts inContact and closes
                        // the dialog at once, while the relation lookup is still in progress.
                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inContact(activity, id, junban, phone);
                                tDialog1.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Variant of showMsgDialogs1 for when only a phone number is known. Cancel and dial are wired
     * immediately. Video, audio and message are wired only after a server lookup by phone
     * succeeds, and they use the id, phone number and junban number the server returns. Until that
     * answer arrives, or if the request fails while the network is still connected, these three
     * rows get no listener from this method.
     */
    public static void showMsgDialogs(FragmentActivity activity, String type, String phone, String name) {
        // Uses the same layout and builder settings as showMsgDialogs1, so both bindView methods
        // depend on the same ids in phone_dialog_call4.
        tDialog = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1.0f)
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
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.mine_header)
                                .error(R.mipmap.mine_header)
                                .transform(new RoundedCorners(120));
                        Glide.with(activity).load(R.mipmap.mine_header).apply(options).into(ivHeaderIcon);

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        // The dial row behaves as in showMsgDialogs1 and dials the phone passed
                        // in, not the looked-up number.
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.permissionBefore(activity, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                //传入要申请的权限
                                                Permissions.build(android.Manifest.permission.CALL_PHONE),
                                                //实现申请结果监听
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                                        Uri data = Uri.parse("tel:" + phone);
                                                        intent.setData(data);
                                                        activity.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(activity, refusedPermissions, "7");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        activity.startActivity(intent);
                                    }
                                });

                                tDialog.dismiss();
                            }
                        });

                        // The lookup URL is the constant prefix followed directly by the raw
                        // phone, with no encoding. The request is sent from bindView, so each bind
                        // of the dialog view sends one request.
                        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + phone,
                                QueryNumberTypeBean.class,
                                new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(activity) {
                                    @Override
                                    public void onResult(QueryNumberTypeBean bean) {
                                        // Code 1 counts as success. Any other code shows the
                                        // server's msg and leaves the three rows without listeners
                                        // from this method.
                                        if (bean.getCode() == 1) {
                                            viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CommonUtil.permissionBefore(activity, "6", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    //传入要申请的权限
                                                                    Permissions.build(android.Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                                                                    //实现申请结果监听
                                                                    new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            // Video and audio calls use the server's phone
                                                                            // number and junban number rather than the phone
                                                                            // passed in, so the call target follows the lookup
                                                                            // result.
                                                                            HeartService.callPhone(activity, "video", bean.getData().getId(), bean.getData().getPhoneNumber(),
                                                                                    bean.getData().getJunBanNumber(), "");
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            CommonUtil.refusePermission(activity, refusedPermissions, "6");

                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            HeartService.callPhone(activity, "video", bean.getData().getId(), bean.getData().getPhoneNumber(),
                                                                    bean.getData().getJunBanNumber(), "");
                                                        }
                                                    });

                                                    // As with dialing, the dialog closes before the
                                                    // permission answer arrives. The callbacks use only
                                                    // activity and the bean.
                                                    tDialog.dismiss();
                                                }
                                            });

                                            viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CommonUtil.permissionBefore(activity, "1", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    //传入要申请的权限
                                                                    Permissions.build(android.Manifest.permission.RECORD_AUDIO),
                                                                    //实现申请结果监听
                                                                    new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            HeartService.callPhone(activity, "audio", bean.getData().getId(), bean.getData().getPhoneNumber(),
                                                                                    bean.getData().getJunBanNumber(), "");
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            CommonUtil.refusePermission(activity, refusedPermissions, "1");

                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            HeartService.callPhone(activity, "audio", bean.getData().getId(), bean.getData().getPhoneNumber(),
                                                                    bean.getData().getJunBanNumber(), "");
                                                        }
                                                    });

                                                    tDialog.dismiss();
                                                }
                                            });

                                            viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The chat opens with the looked-up id, junban
                                                    // number and phone number, in the argument order
                                                    // that inContact expects.
                                                    inContact(activity, bean.getData().getId(), bean.getData().getJunBanNumber(), bean.getData().getPhoneNumber());
                                                    tDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            ToastUtils.show(activity, bean.getMsg());
                                        }
                                    }

                                    // On request failure, the rows are wired only when
                                    // NetBroadcastReceiver returns exactly "网络已断开". Any other
                                    // failure leaves them unwired.
                                    @Override
                                    public void onAfterFailure() {
                                        if (NetBroadcastReceiver.getNetworkConnectionType(activity).equals("网络已断开")) {
                                            // With no looked-up data to call with, each of the
                                            // three rows is rebound to show a network toast and
                                            // close the dialog.
                                            viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtils.showShort(activity, "网络连接失败");
                                                    tDialog.dismiss();
                                                }
                                            });

                                            viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtils.showShort(activity, "网络连接失败");
                                                    tDialog.dismiss();
                                                }
                                            });

                                            viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtils.showShort(activity, "网络连接失败");
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    }

                                    // Nothing needs to happen before the result is delivered.
                                    @Override
                                    public void onBeforeResult() {
                                    }
                                });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Looks up the relation between the current IM user and userId1, then opens a single-chat
     * conversation that carries that relation type. A code other than 1 shows the server's msg,
     * and transport failures are ignored.
     */
    private static void inContact(FragmentActivity activity, String userId1, String junBan, String phone) {
        // The query string is built by plain concatenation: the prefix, userId1, "&ownImUserId=",
        // then the stored imUserId. For example, "u1" and "me" give prefix + "u1&ownImUserId=me".
        // A missing imUserId leaves that parameter empty.
        String relationUrl = CommonService.queryRelationByTargetUserId +
                userId1 + "&ownImUserId=" + (String) SpUtils.get(activity, "imUserId", "");
        // Declared with the raw AbstractResultHandler type. onResult still receives a
        // ContactFlagBean because the anonymous subclass supplies that type argument.
        RetrofitManager.AbstractResultHandler callBack = new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean callBackModelBean) {
                if (1 == callBackModelBean.getCode()) {
                    // relationType is an int; it is turned into a string with + "" for
                    // sendMessage, so 2 becomes "2".
                    int relationType = callBackModelBean.getData().getRelationType();
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId1, 0);
                    // Every argument to sendMessage is a String, so the compiler cannot catch
                    // swapped positions. junBan goes first, phone third and the relation type
                    // fifth, with empty strings between them.
                    StartConversationUtils.sendMessage(junBan, "", phone, "", relationType + "", conversation, activity);
                } else {
                    ToastUtils.show(activity, callBackModelBean.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        };
        // The request is asynchronous and inContact returns at once, which is why callers can
        // dismiss their dialog right after calling it.
        RetrofitManager.sendGetRequest(relationUrl, ContactFlagBean.class, callBack);
    }
}
