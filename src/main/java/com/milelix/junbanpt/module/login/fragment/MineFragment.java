/*
 * Drives the account tab: it reads the login flag and profile fields from SpUtils preferences,
 * then shows either a login prompt or the user's avatar, name and signature, along with the cache
 * size. One click handler routes every tapped row, and most rows first check the "isLogin" flag.
 * When that flag is not "true", they hand off to loginNoPop, which picks a fingerprint or another
 * login screen from a database value and the device's fingerprint support. TDialog popups handle
 * sharing and cache clearing, and a worker thread renders a QR code into the card view. An
 * EventBus subscriber, registered only while the fragment's view exists, refreshes the profile
 * block when a profile-update event arrives.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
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
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.login.FingerLoginActivity;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.activity.CardVoucherActivity;
import com.milelix.junbanpt.module.mine.activity.EvaluateMineActivity;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.NotificationActivity;
import com.milelix.junbanpt.module.mine.activity.PersonalCenterActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.ivSaoyisao)
    ImageView ivSaoyisao;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivLongkaNo)
    ImageView ivLongkaNo;
    @BindView(R.id.rlLongka)
    RelativeLayout rlLongka;
    @BindView(R.id.rlKajuan)
    RelativeLayout rlKajuan;
    @BindView(R.id.rlPingjian)
    RelativeLayout rlPingjian;
    @BindView(R.id.rlHelp)
    RelativeLayout rlHelp;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.iv_header_icon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.tvNameGone)
    TextView tvNameGone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvQianming)
    TextView tvQianming;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.rlFriend)
    RelativeLayout rlFriend;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.rlTongqin)
    RelativeLayout rlTongqin;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.ivyaoqing)
    ImageView ivyaoqing;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * Holds the cache-clear confirmation dialog. It is a field, not a local, because the button
     * listeners built inside the builder call dismiss on it, and a local could not be referenced
     * from its own initializer.
     */
    TDialog tDialog;
    /**
     * Holds the share bottom sheet, kept as a field for the same reason, so that its Cancel,
     * WeChat and QQ listeners can dismiss it.
     */
    TDialog tDialogs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {
        // The flag is compared as a string, so the user counts as logged in only when the stored
        // value equals "true"; a missing value (default "") shows the login prompt.
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            tvNameGone.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            // An empty headerIcon falls back to the bundled mine_header image instead of loading a
            // URL.
            if (!SpUtils.get(getActivity(), "headerIcon", "").equals("")) {
                Glide.with(getActivity())
                        .load(SpUtils.get(getActivity(), "headerIcon", ""))
                        .into(ivHeaderIcon);
            } else {
                Glide.with(getActivity())
                        .load(R.mipmap.mine_header)
                        .into(ivHeaderIcon);
            }
            // A non-empty nickname takes priority; the stored userName is shown only when no
            // nickname is saved.
            if (!SpUtils.get(getActivity(), "nickName", "").equals("")) {
                tvName.setText("" + SpUtils.get(getActivity(), "nickName", ""));
            } else {
                // Mask the middle digits of the user name
                String userName = "" + SpUtils.get(getActivity(), "userName", "");
                // Keeps the first 3 characters and everything from index 7 on, so 12345678901
                // shows as 123****8901; a shorter user name keeps up to its first 3.
                String substring = ValidationUtils.maskPhone(userName);
                tvName.setText(substring);
            }
            // The "" + prefix turns whatever SpUtils returns into a String, so a missing signature
            // shows as empty text.
            tvQianming.setText("" + SpUtils.get(getActivity(), "signature", ""));
        } else {
            // The logged-out branch only swaps visibility; the avatar and name views keep whatever
            // they last showed.
            tvNameGone.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
        }
        // If reading the cache size throws, the trace is printed and tvClear keeps its previous
        // text.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(getContext());
            tvClear.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by the worker thread in setQr and read by the UI-thread runnable it posts; a later
     * setQr call overwrites it.
     */
    private Bitmap bitmap = null;

    /**
     * All fifteen listed ids arrive here. Rows wrapped in isDoubleClick proceed only when that
     * check returns false; ivyaoqing, ivLongkaNo, rlLongka and rlClear skip that check.
     */
    @OnClick({R.id.ivNotice, R.id.ivSaoyisao, R.id.ivLongkaNo, R.id.rlLongka,
            R.id.rlKajuan, R.id.rlPingjian, R.id.rlHelp, R.id.rlAbout, R.id.rlSetting,
            R.id.rlTongqin, R.id.rlClear, R.id.rlClick, R.id.ivyaoqing, R.id.tvNameGone, R.id.rlFriend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tvNameGone is visible only in the logged-out state, so it goes straight to
            // loginNoPop without reading the flag.
            case R.id.tvNameGone:
                if (!isDoubleClick()) {
                    loginNoPop(getActivity());
                }
                break;
            // The invite icon needs a login, then opens a full-width bottom share sheet.
            case R.id.ivyaoqing:
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    loginNoPop(getActivity());
                } else {
                    // setCancelOutside(false) means a tap outside does not close the sheet; only
                    // its three buttons call dismiss.
                    tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                            .setLayoutRes(R.layout.phone_dialog_share_2)
                            .setGravity(Gravity.BOTTOM)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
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
                                            // The launcher icon is decoded on each tap and passed
                                            // as the share thumbnail.
                                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                            WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", "https://download.example:31587/download.html", "君办", "君办下载地址", bitmap);
                                            tDialogs.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // QQ sharing first checks that a QQ client is
                                            // available and then needs storage write permission;
                                            // tDialogs.dismiss() below runs on both branches,
                                            // right after the request is issued.
                                            if (WxShareUtils.isQQClientAvailable(getActivity())) {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                WxShareUtils.qqShare(getActivity());
                                                            }

                                                            // When permission is refused nothing happens, so no
                                                            // share is attempted.
                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {

                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showShort(getActivity(), "您还没有安装QQ");
                                            }
                                            tDialogs.dismiss();
                                        }
                                    });
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.ivNotice:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        startActivity(new Intent(getContext(), NotificationActivity.class));
                    }
                }
                break;
            // The scanner needs storage read, storage write and camera permission; ZxingActivity
            // opens only when all three are granted, and a refusal is silent.
            case R.id.ivSaoyisao:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        Intent intent = new Intent(getContext(), ZxingActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {

                                    }
                                });
                    }
                }
                break;
            // Tapping the placeholder swaps it for the card view and encodes a new QR image into
            // ivIcon on every tap.
            case R.id.ivLongkaNo:
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    loginNoPop(getActivity());
                } else {
                    ivLongkaNo.setVisibility(View.GONE);
                    rlLongka.setVisibility(View.VISIBLE);
                    // The fixed text given here is what the QR code encodes.
                    setQr("二维码是空的", ivIcon);
                }
                break;
            // Tapping the card hides it and shows the placeholder again; the last QR bitmap stays
            // in ivIcon.
            case R.id.rlLongka:
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    loginNoPop(getActivity());
                } else {
                    ivLongkaNo.setVisibility(View.VISIBLE);
                    rlLongka.setVisibility(View.GONE);
                }
                break;
            case R.id.rlKajuan:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        startActivity(new Intent(getContext(), CardVoucherActivity.class));
                    }
                }
                break;
            case R.id.rlPingjian:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        startActivity(new Intent(getContext(), EvaluateMineActivity.class));
                    }
                }
                break;
            case R.id.rlHelp:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        startActivity(new Intent(getContext(), HelpActivity.class));
                    }
                }
                break;
            case R.id.rlAbout:
                if (!isDoubleClick()) {
                    startActivity(new Intent(getContext(), AboutUsActivity.class));
                }
                break;
            case R.id.rlSetting:
                if (!isDoubleClick()) {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            // This row requires five permissions (storage write and read, audio recording, and
            // coarse and fine location) before either work screen opens.
            case R.id.rlTongqin:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // The cast assumes styleName is stored as a String. A
                                        // missing or empty styleName opens
                                        // TakeWorkNoSettingActivity; any other value opens
                                        // TakeWorkeActivity.
                                        if (TextUtils.isEmpty((String) SpUtils.get(getActivity(), "styleName", ""))) {
                                            startActivity(new Intent(getActivity(), TakeWorkNoSettingActivity.class));
                                        } else {
                                            startActivity(new Intent(getActivity(), TakeWorkeActivity.class));
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // shouldRationale is logged for each refused permission
                                        // visited. On the first one that is not granted, the code
                                        // shows one toast and opens the app settings, and the
                                        // break stops repeated toasts and settings launches.
                                        for (Permission refusedPermission : refusedPermissions) {
                                            Log.e("permission==", "permission=====" + refusedPermission.shouldRationale());
                                            if (!refusedPermission.isGranted()) {
                                                ToastUtils.showShort(getActivity(), "请开启麦克风和定位权限权限");
                                                SoulPermission.getInstance().goApplicationSettings();
                                                break;
                                            }
                                        }
                                    }
                                });
                    }
                }
                break;
            // Cache clearing has no login or isDoubleClick check, so a logged-out user can use it.
            case R.id.rlClear:
                // The confirmation dialog is centered, 80% of the screen width and dimmed, and a
                // tap outside does not cancel it.
                tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "是否清除缓存？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // After clearing, the label is set to the fixed "0.00M"
                                        // instead of being recomputed. If clearAllCache throws,
                                        // the label and toast are skipped.
                                        try {
                                            CleanDataUtils.clearAllCache(getContext());
                                            tvClear.setText("0.00M");
                                            ToastUtils.show(getContext(), "清除成功");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // dismiss sits outside the try, so the dialog closes
                                        // whether clearing succeeded or not.
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create()
                        .show();
                break;
            // The profile header row opens PersonalCenterActivity for logged-in users.
            case R.id.rlClick:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        loginNoPop(getActivity());
                    } else {
                        startActivity(new Intent(getContext(), PersonalCenterActivity.class));
                    }
                }
                break;
            // rlFriend is bound in @OnClick but has no case, so its taps end here.
            default:
                break;
        }
    }

    /**
     * Static and usable with any Context. It reads userId from SpUtils and asks the personal-info
     * DAO for its fingerprint value; only a value equal to "0" enters the fingerprint checks, and
     * any other value opens OtherLoginActivity.
     */
    public static void loginNoPop(Context context){
        if (Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger("" + SpUtils.get(context, "userId", "")).equals("0")) {
//            指纹
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 判断指纹识别
                FingerprintManager fingerprinManager = context.getSystemService(FingerprintManager.class);

                // A null manager returns without opening any screen, so in that case the tap shows
                // no login page.
                if (fingerprinManager == null) {
                    return;
                }
                // Without fingerprint hardware, the code falls back to OtherLoginActivity.
                if (!fingerprinManager.isHardwareDetected()) {
                    context.startActivity(new Intent(context, OtherLoginActivity.class));
                } else {
                    if (!fingerprinManager.hasEnrolledFingerprints()) {
                        // This happens when no fingerprints are registered.
                        context.startActivity(new Intent(context, OtherLoginActivity.class));
                    } else {
                        // The fingerprint screen opens only when hardware is present and at least
                        // one fingerprint is enrolled.
                        context.startActivity(new Intent(context, FingerLoginActivity.class));
                    }
                }
            } else {
                context.startActivity(new Intent(context, FingerLoginActivity.class));
            }
        }else {
            context.startActivity(new Intent(context, OtherLoginActivity.class));
        }
    }

    /**
     * Encodes content as a QR bitmap and shows it in view, which must be an ImageView because of
     * the cast.
     */
    private void setQr(final String content, View view) {
        final ImageView imageView = (ImageView) view;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encoding runs off the main thread, at a side length of 100dp converted to pixels
                // for the current screen density.
                bitmap = QRCodeEncoder.syncEncodeQRCode(content, AbScreenUtils.dp2px(getContext(), 100));
                // The result is posted back to the UI thread because Glide's into() and the
                // ImageView must be used there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getContext()).asBitmap().load(bitmap).into(imageView);
                    }
                });
            }
        }).start();
    }

    /**
     * No extra view setup is done here; the view content is filled by loadData, onResume and the
     * event handler.
     */
    @Override
    protected void init(View view) {
    }

    /**
     * The "version" flag is re-read on every resume, so a change saved while another screen was
     * open shows as soon as the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the exact string "true" shows the image; any other or missing value hides it.
        if (SpUtils.get(getActivity(), "version", "").equals("true")) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Registration is tied to the view lifecycle and paired with the unregister in onDestroyView.
     * EventBus throws if the same subscriber registers twice, so the two calls must stay matched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away stops events from touching views that
        // ButterKnife no longer holds.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * ThreadMode.MAIN already delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events whose type equals the profile-update string are handled; any other type is
        // ignored.
        if (event.getType().equals("更新个人信息")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike loadData, both branches set the visibility of the prompt and the name
                    // block, so logging out through this event hides the name block again.
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        tvNameGone.setVisibility(View.GONE);
                        llName.setVisibility(View.VISIBLE);
                    } else {
                        tvNameGone.setVisibility(View.VISIBLE);
                        llName.setVisibility(View.GONE);
                    }
                    // Avatar logic matches loadData: a saved headerIcon loads through Glide,
                    // otherwise mine_header is shown.
                    if (!SpUtils.get(getActivity(), "headerIcon", "").equals("")) {
                        Glide.with(getActivity())
                                .load(SpUtils.get(getActivity(), "headerIcon", ""))
                                .into(ivHeaderIcon);
                    } else {
                        Glide.with(getActivity())
                                .load(R.mipmap.mine_header)
                                .into(ivHeaderIcon);
                    }
                    if (!SpUtils.get(getActivity(), "nickName", "").equals("")) {
                        tvName.setText("" + SpUtils.get(getActivity(), "nickName", ""));
                    } else {
                        // In this path the stored userName is shown as it is, without the
                        // maskPhone step that loadData applies.
                        tvName.setText("" + SpUtils.get(getActivity(), "userName", ""));
                    }
                    // The signature is refreshed on every profile-update event, whatever the login
                    // state.
                    tvQianming.setText("" + SpUtils.get(getActivity(), "signature", ""));
                }
            });
        }
    }
}
