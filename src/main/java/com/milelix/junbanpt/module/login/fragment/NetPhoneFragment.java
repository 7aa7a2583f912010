/*
 * Drives a home screen with three tabbed pages and the dialogs around them: a login prompt, a
 * contacts-permission prompt, an overflow menu, bulk contact deletion, a contact-sync progress
 * dialog and a gesture or fingerprint unlock check. BaseFragment supplies the layout through
 * getLayoutId and calls init and loadData; loadData builds the pager and wires the buttons, and
 * onHiddenChanged repeats the unlock check whenever a logged-in user returns to the fragment.
 * Login state is the SpUtils value "isLogin" compared with "true", and the per-user unlock flags
 * come from the local database, keyed by the stored "userId". Other screens reach this one through
 * EventBus MessageEvent types, and the fragment is subscribed only between onCreateView and
 * onDestroyView. The static tDialog, tDialogs and transformersTip fields hold the dialog or popup
 * built most recently, so their button listeners act on whichever instance was assigned last.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UnreadCount;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.im.conversation.CreateConversationActivity;
import com.milelix.junbanpt.im.conversationlist.ConversationListFragment;
import com.milelix.junbanpt.im.conversationlist.ConversationListViewModel;
import com.milelix.junbanpt.im.conversationlist.ConversationListViewModelFactory;
import com.milelix.junbanpt.im.detail.ImCollectActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.PagerAdapter;
import com.milelix.junbanpt.module.mine.activity.GestureLoginActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.netphone.activity.BlackListActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.DialUpActivity;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.activity.NetPhonePermisActivity;
import com.milelix.junbanpt.module.netphone.activity.RepeatDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.ContactsFragment;
import com.milelix.junbanpt.module.netphone.fragment.TalkNewFragment;
import com.milelix.junbanpt.module.netphone.utils.CircleProgressBar;
import com.milelix.junbanpt.module.newmain.activity.MineActivity;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;
import com.milelix.junbanpt.view.ContactPermissionDialog;
import com.milelix.junbanpt.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment body; most of its UI work is either here or in static helpers that take the hosting
 * FragmentActivity, so other screens can reuse them without an instance.
 */
public class NetPhoneFragment extends BaseFragment {
    /**
     * 标记数
     */
    private QBadgeView qBadgeView;
    /**
     * Tab strip bound to nsvp in loadData; it also forwards page-selection callbacks.
     */
    private SmartTabLayout stl;
    /**
     * Overlay asking the user to log in; visible whenever "isLogin" is not "true", and toggled by
     * the login-success and logout events in onEvent.
     */
    private RelativeLayout rlLogin;
    private Button btnLogin;
    /**
     * Pager holding the three child pages built in loadData.
     */
    private ViewPager nsvp;
    private ImageView ivMore;
    @BindView(R.id.ivMain)
    ImageView ivMain;
    @BindView(R.id.iv_shownumber)
    ImageView iv_shownumber;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.tvKaiqi)
    TextView tvKaiqi;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    /**
     * Shown only for the four handset makers checked in init, and only on API 23 or later.
     */
    private LinearLayout ll;
    private String type = "CallFragment";
    private TextView tvYun;
    private ContactPermissionDialog permissionDialog;
    /**
     * Overflow popup anchored to ivMore; static so the menu's click handlers can dismiss the
     * instance currently showing.
     */
    public static TransformersTip transformersTip;

    private ConversationListViewModel conversationListViewModel;
    /**
     * Shared by the login, permission, delete-confirm and sync dialogs; each new dialog replaces
     * the reference, so a dismiss call always closes the one created last.
     */
    public static TDialog tDialog;
    /**
     * Fingerprint prompt built by showTishi(); it is dismissed from the authentication callbacks.
     */
    public static TDialog tDialogs;
    /**
     * 指纹管理类
     */
    private FingerprintManager manager;
    /**
     * 取消识别的信号
     */
    CancellationSignal mCancellationSignal;
    /**
     * True until loadData has run its first unlock check, so that check happens once there; later
     * checks rely on onHiddenChanged.
     */
    private boolean hiddenChanged = true;
    /**
     * Unread total last computed in setRotNum: unread plus unreadSafe, or 0 when there is nothing
     * unread.
     */
    private int imUnReadCount;
    /**
     * Once true, getShoushi skips both the gesture and the fingerprint prompt. A fingerprint
     * success or the matching MessageEvent sets it; the login-success event clears it so the next
     * check prompts again.
     */
    private boolean showTishi = false;

    @Override
    protected void init(View view) {
        // Plain lookups; these six views are not ButterKnife-bound like the annotated fields
        // above.
        stl = (SmartTabLayout) view.findViewById(R.id.stl);
        rlLogin = (RelativeLayout) view.findViewById(R.id.rlLogin);
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        nsvp = (ViewPager) view.findViewById(R.id.nsvp);
        ivMore = (ImageView) view.findViewById(R.id.ivMore);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        // One badge view is reused for every unread update; each call rebinds it to phoneNum.
        qBadgeView = new QBadgeView(getContext());
        // Below API 23 ll is left as the layout inflated it, because the maker check only runs
        // inside this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each branch calls checkPhoneFirm again; any value other than the four compared
            // strings hides ll.
            if (OpenPermissions.checkPhoneFirm().equals("isHuawei")) {
                ll.setVisibility(View.VISIBLE);
            } else if (OpenPermissions.checkPhoneFirm().equals("isXiaomi")) {
                ll.setVisibility(View.VISIBLE);
            } else if (OpenPermissions.checkPhoneFirm().equals("isOppo")) {
                ll.setVisibility(View.VISIBLE);
            } else if (OpenPermissions.checkPhoneFirm().equals("isVivo")) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible (hidden == false) and the user is logged in;
        // hiding never triggers a check.
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true") && !hidden) {
            getShoushi();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 检验是否需要开启手势指纹验证
     */
    private void getShoushi() {
        // The outer database flag must be "1" for any unlock check. The lookup key is the stored
        // userId concatenated with "", so a missing id becomes an empty key rather than null.
        if (Model.getInstance().getDbManager().getUnlockingTableDao().getJunxun(SpUtils.get(getActivity(), "userId", "") + "").equals("1")) {
            if (!showTishi) {
                // The gesture and fingerprint flags are independent; with both set to "1", the
                // gesture activity starts and the fingerprint dialog also opens on top of this
                // fragment.
                if (Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(getActivity(), "userId", "") + "").equals("1")) {
                    startActivity(new Intent(getActivity(), GestureLoginActivity.class).putExtra("type", "jiaoyan"));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // manager is refreshed on every check; setOpenFinger treats null as unusable
                    // and shows a toast instead of authenticating.
                    manager = getActivity().getSystemService(FingerprintManager.class);
                    if (Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(getActivity(), "userId", "") + "").equals("1")) {
                        setOpenFinger();
                    }
                }
            }
        }
    }

    /**
     * Shared toggle for the checkbox row in the permission dialog. It starts true; each tap on
     * llClick flips it and swaps the icon. In the empty-type dialog, false makes Back, Cancel and
     * OK record the "SHOUSHISHEZHI" key. Being static, its value carries over between dialogs.
     */
    public static boolean quanXian = true;

    /**
     * Shows a contacts-permission explanation dialog, but only while READ_CONTACTS is not granted.
     * An empty type is the automatic prompt from the tab listener and appears only while
     * "SHOUSHISHEZHI" is absent from SpUtils; any other type, such as "1" from the overflow menu,
     * shows the dialog every time.
     */
    private static void getQuanxian(String type, FragmentActivity context) {
        if (!SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_CONTACTS).isGranted()) {
            if (type.equals("")) {
                // Guards the automatic prompt so it appears once until this key is cleared.
                if (!SpUtils.contains(context, "SHOUSHISHEZHI")) {
                    tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.quanxian_dialog1)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(context, 1f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    LinearLayout llClick = (LinearLayout) viewHolder.getView(R.id.llClick);
                                    ImageView ivImage = (ImageView) viewHolder.getView(R.id.ivImage);
                                    Button btnCancel = (Button) viewHolder.getView(R.id.btnCancel);
                                    Button btnOk = (Button) viewHolder.getView(R.id.btnOk);
                                    ImageView ivBack = viewHolder.getView(R.id.ivBack);
                                    ivBack.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // With the checkbox cleared (quanXian false), Back
                                            // also writes the key before closing.
                                            if (!quanXian) {
                                                SpUtils.put(context, "SHOUSHISHEZHI", "SHOUSHISHEZHI");
                                            }
                                            tDialog.dismiss();
                                        }
                                    });
                                    llClick.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (quanXian) {
                                                quanXian = false;
                                                ivImage.setImageResource(R.mipmap.contact56);
                                            } else {
                                                quanXian = true;
                                                ivImage.setImageResource(R.mipmap.contact57);
                                            }
                                        }
                                    });
                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!quanXian) {
                                                SpUtils.put(context, "SHOUSHISHEZHI", "SHOUSHISHEZHI");
                                            }
                                            tDialog.dismiss();
                                        }
                                    });
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!quanXian) {
                                                SpUtils.put(context, "SHOUSHISHEZHI", "SHOUSHISHEZHI");
                                            }
                                            // OK asks for the permission and closes the dialog
                                            // right away; the result arrives later through the
                                            // listener, so the dismiss does not wait for it.
                                            SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                                                @Override
                                                public void onPermissionOk(Permission permission) {
                                                    // A grant posts the same MessageEventThree type that
                                                    // showTongbu's start button posts; the listener for
                                                    // it lives elsewhere. A denial does nothing.
                                                    EventBus.getDefault().post(new MessageEventThree("同步通讯录", "", ""));
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission permission) {

                                                }
                                            });

                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create();
                    tDialog.show();
                    // The key is stored as soon as the dialog opens, whatever the user then picks,
                    // so this automatic prompt shows at most once.
                    SpUtils.put(context, "SHOUSHISHEZHI", "SHOUSHISHEZHI");
                }
            } else {
                // Same layout and permission flow as the branch above, but none of its buttons
                // write to SpUtils and the checkbox only changes quanXian and the icon.
                tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                        .setLayoutRes(R.layout.quanxian_dialog1)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(context, 1f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                LinearLayout llClick = (LinearLayout) viewHolder.getView(R.id.llClick);
                                ImageView ivImage = (ImageView) viewHolder.getView(R.id.ivImage);
                                Button btnCancel = (Button) viewHolder.getView(R.id.btnCancel);
                                Button btnOk = (Button) viewHolder.getView(R.id.btnOk);
                                ImageView ivBack = viewHolder.getView(R.id.ivBack);
                                ivBack.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                llClick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (quanXian) {
                                            quanXian = false;
                                            ivImage.setImageResource(R.mipmap.contact56);
                                        } else {
                                            quanXian = true;
                                            ivImage.setImageResource(R.mipmap.contact57);
                                        }
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // On grant, posts the same MessageEventThree as the
                                        // automatic prompt; a denial is ignored.
                                        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                                            @Override
                                            public void onPermissionOk(Permission permission) {
                                                EventBus.getDefault().post(new MessageEventThree("同步通讯录", "", ""));
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission permission) {

                                            }
                                        });

                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        }

    }

    @Override
    protected void loadData() {
        // The login overlay is shown here but never hidden here; hiding it happens only through
        // the login-success event in onEvent.
        if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            rlLogin.setVisibility(View.VISIBLE);
        }
        // Runs the unlock check only on the first loadData; clearing hiddenChanged stops repeats,
        // and later visits go through onHiddenChanged.
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true") && hiddenChanged) {
            getShoushi();
            hiddenChanged = false;
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the login helper on MineFragment directly, with no confirmation dialog.
                MineFragment.loginNoPop(getActivity());
            }
        });
        // Pages are created by class through FragmentPagerItems, with the activity's fragment
        // manager, in the order TalkNewFragment (0), ConversationListFragment (1),
        // ContactsFragment (2).
        PagerAdapter adapter = new PagerAdapter(
                getActivity().getSupportFragmentManager(), FragmentPagerItems.with(getActivity())
                .add("业务", TalkNewFragment.class)
                .add("聊天", ConversationListFragment.class)
                .add("通讯录", ContactsFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // With two offscreen pages and the middle page current, pages 0 and 2 both stay alive next
        // to page 1, so all three stay loaded.
        nsvp.setOffscreenPageLimit(2);
        // Opens on the conversation list. This happens before the listener below is attached, so
        // the starting position does not trigger the permission prompt.
        nsvp.setCurrentItem(1);
        stl.setViewPager(nsvp);
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only selecting index 1, the conversation list, by swipe or tab tap runs the
                // automatic contacts-permission prompt.
                if (i == 1) {
                    getQuanxian("", getActivity());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user gets the login confirmation dialog instead of the menu.
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    login(getActivity());
                } else {
                    setPopup(ivMore, getActivity());
                }
            }
        });
        iv_shownumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDoubleClick comes from BaseFragment; a true result drops the tap.
                if (isDoubleClick()) {
                    return;
                }
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    login(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), DialUpActivity.class));
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_phone;
    }


    /**
     * Static so other screens can reuse the prompt. OK calls MineFragment.loginNoPop and then
     * closes the dialog; Cancel only closes it. The dialog cannot be closed by tapping outside.
     */
    public static void login(FragmentActivity context) {
        // Overwrites the shared tDialog, so the listeners below dismiss this dialog as long as no
        // other dialog is built while it is open.
        tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(context, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "当前还没有登录，是否进行登录？");
                        View btnCancel = viewHolder.getView(R.id.btnCancel);
                        View btnOk = viewHolder.getView(R.id.btnOk);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MineFragment.loginNoPop(context);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }


    /**
     * 更多菜单弹窗
     */
    public static void setPopup(View view, FragmentActivity context) {
        // Each call builds a new popup from the layout and stores it in the static field, so each
        // item's handler can call dismissTip on the popup that is showing.
        transformersTip = new TransformersTip(view, R.layout.popup_phone_contacts_more1) {
            @Override
            protected void initView(View rootView) {
                TextView tv1 = (TextView) rootView.findViewById(R.id.tv1);
                TextView tv2 = (TextView) rootView.findViewById(R.id.tv2);
                TextView tv3 = (TextView) rootView.findViewById(R.id.tv3);
                TextView tv4 = (TextView) rootView.findViewById(R.id.tv4);
                TextView tvQun = (TextView) rootView.findViewById(R.id.tvQun);
                TextView tvMingpian = (TextView) rootView.findViewById(R.id.tvMingpian);
                TextView tvDarao = (TextView) rootView.findViewById(R.id.tvDarao);
                TextView tvShou = (TextView) rootView.findViewById(R.id.tvShou);
                TextView tvDelete = (TextView) rootView.findViewById(R.id.tvDelete);
                // The sync-permission item tv4 shows only while READ_CONTACTS is not granted.
                if (SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_CONTACTS).isGranted()) {
                    tv4.setVisibility(View.GONE);
                } else {
                    tv4.setVisibility(View.VISIBLE);
                }
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CreatContactActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete confirmation reuses the shared tDialog field, so it replaces
                        // whatever dialog reference was there before.
                        tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                                .setLayoutRes(R.layout.phone_dialog_more)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(context, 0.8f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "是否删除全部联系人？");
                                        View btnCancel = viewHolder.getView(R.id.btnCancel);
                                        View btnOk = viewHolder.getView(R.id.btnOk);
                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialog.dismiss();
                                            }
                                        });
                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Deletion runs asynchronously; the popup and the
                                                // dialog close right away, without waiting for the
                                                // server reply.
                                                deleteContacts(context);
                                                transformersTip.dismissTip();
                                                tDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialog.show();
                    }
                });
                tvQun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transformersTip.dismissTip();
                        Intent intent = new Intent(context, CreateConversationActivity.class);
                        context.startActivity(intent);
                    }
                });
                tvMingpian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyBusinessCardActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tvDarao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup only posts this event; a subscriber elsewhere handles it.
                        EventBus.getDefault().post(new MessageEventThree("防打扰设置", "", ""));
                        transformersTip.dismissTip();
                    }
                });
                tvShou.setOnClickListener(new View.OnClickListener() {//收藏
                    @Override
                    public void onClick(View v) {
                        transformersTip.dismissTip();
                        Intent intent = new Intent(context, ImCollectActivity.class);
                        context.startActivity(intent);
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storage and camera must all be granted before the scanner opens; if any
                        // is refused, nothing happens. The popup closes at once, before the
                        // request result.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        Intent intent = new Intent(context, ZxingActivity.class);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                    }
                                });
                        transformersTip.dismissTip();
                    }
                });

                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BlackListActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing "1" skips the once-only SpUtils guard, so the permission dialog
                        // appears every time READ_CONTACTS is still missing.
                        if (!isDoubleClick()) {
                            getQuanxian("1", context);
                        }
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        // Visual setup of the popup: white shadow, an 8dp arrow, the tip offset 60dp left and the
        // arrow 20dp left, no background dim, and closing on an outside touch.
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setArrowOffsetXDp(-20);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Deletes contacts on the server and then clears the local contact table. Local ids starting
     * with "t" are left out of the request, yet on success the whole local table is still wiped.
     * Example: local ids "12", "t3" and "45" send ["12", "45"] and remove all three rows. With no
     * qualifying ids, an empty list is still posted.
     */
    public static void deleteContacts(FragmentActivity context) {
        List<String> contactId = new ArrayList<>();
        List<ContactBean> contacts = new ArrayList<>();
        // Both lists are brand new, so these clears change nothing.
        contactId.clear();
        contacts.clear();
        contacts.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContact());
        for (ContactBean bean : contacts) {
            if (!bean.getId().startsWith("t")) {
                contactId.add(bean.getId());
            }
        }

        // The request body is the JSON object {"contactIdList": [...]}; 16 is only the initial map
        // capacity.
        Map<String, Object> map_ = new HashMap<>(16);
        map_.put("contactIdList", contactId);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTDELETE, map_, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onResult(ExampleResult result) {
                // The server message is shown as a toast whatever the result code.
                ToastUtils.showShort(context, result.getMsg());
                // Local data changes only when the code is 1. The deletion runs after the MsgEvent
                // is posted, so a subscriber to that event still sees the old rows.
                if (result.getCode() == 1) {
                    EventBus.getDefault().post(new MsgEvent("all", null));
                    Model.getInstance().getDbManager().getContactTableListDao().deleteAllContact();
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                }
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps one subscription per view
        // instance; if the view is recreated, it subscribes again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Delivered on the main thread. The checks are separate ifs, not else-ifs, so each type string
     * is tested against every block; event types not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("登录成功结束当前页")) {
            showTishi = false;
            // Hides the login overlay through handler.post, on a later main-loop pass; showTishi
            // is reset first so the next unlock check prompts again.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    rlLogin.setVisibility(View.GONE);
                }
            });

        }
        if (event.getType().equals("校验过解锁设置手势指纹了")) {
            showTishi = true;
        }

        if (event.getType().equals("更新个人信息")) {
            // Profile updates clear the unread badge without recounting.
            qBadgeView.bindTarget(phoneNum)
                    .hide(false);
        }
        if (event.getType().equals("音视频角标更新")) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rebuilds the unread observer; see setRotNum.
                    setRotNum();
                }
            });

        }
        if (event.getType().equals("退出登录")) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    rlLogin.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * 启动指纹登录验证
     */
    private void setOpenFinger() {
        // Checks run in order: no manager, no sensor, no enrolled fingerprint. Each failure shows
        // a toast and returns before the dialog opens, so the dialog appears only when
        // authentication will actually start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (manager == null) {
                ToastUtils.show(getActivity(), "尚未录入指纹，请在手机设置中设置指纹");
                return;
            }

            if (!manager.isHardwareDetected()) {
                ToastUtils.show(getActivity(), "没有指纹识别功能");
                return;
            }

            //判断是否设置了指纹
            if (!manager.hasEnrolledFingerprints()) {
                ToastUtils.show(getActivity(), "尚未录入指纹，请在手机设置中设置指纹");
                return;
            }
            // The prompt is shown before authenticate is called, and tDialogs is already assigned
            // when the callbacks run.
            showTishi();
            //指纹识别回调
            FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {
                //errorCode ： 指纹操作错误代码
                //errString ： 指纹操作错误时呈现的错误消息
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Only a lockout error shows the system message; every error closes the prompt
                    // and drops the signal.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        ToastUtils.show(getActivity(), errString.toString());
                    }
                    tDialogs.dismiss();
                    if (mCancellationSignal != null) {
                        mCancellationSignal.cancel();
                        mCancellationSignal = null;
                    }
                }

                //authenticationResult ：认证的结果
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
                    // Setting showTishi stops getShoushi from prompting again until the
                    // login-success event clears it. Dismissing the dialog runs its onDismiss,
                    // which cancels the signal.
                    showTishi = true;
                    tDialogs.dismiss();
                    ToastUtils.show(getActivity(), "验证成功");
                }

                /**
                 * 当验证的指纹与已录入的指纹没有匹配时被调用
                 */
                @Override
                public void onAuthenticationFailed() {
                    // A non-matching finger leaves the session running, so the user can try again
                    // in the same dialog.
                    ToastUtils.show(getActivity(), "匹配失败,请重试");
                }

                // 当出现帮助错误时调用 帮助错误信息
                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                }
            };

            // A fresh signal for each session; the dialog's Cancel button and its dismiss listener
            // both cancel it and set it to null, so a closed dialog also stops listening.
            mCancellationSignal = new CancellationSignal();

            //启动指纹识别
            manager.authenticate(null, mCancellationSignal, 0, callback, null);
        }

    }

    /**
     * Builds and shows the fingerprint dialog, stored in the static tDialogs. Both the Cancel
     * button and any dismissal cancel the running authentication through mCancellationSignal.
     */
    private void showTishi() {
        tDialogs = new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.finger_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        View btnCancel = viewHolder.getView(R.id.btnCancel);

                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mCancellationSignal != null) {
                                    mCancellationSignal.cancel();
                                    mCancellationSignal = null;
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Every dismissal goes through here, including ones started from the
                        // authentication callbacks, so the null check keeps the signal from being
                        // cancelled twice.
                        if (mCancellationSignal != null) {
                            mCancellationSignal.cancel();
                            mCancellationSignal = null;
                        }
                    }
                })
                .create();
        tDialogs.show();
    }

    /**
     * ButterKnife routes these four ids here; each case drops double taps through isDoubleClick
     * before opening its screen.
     */
    @OnClick({R.id.ivMain, R.id.iv_voice, R.id.rlClick, R.id.tvKaiqi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMain:
                if (isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getContext(), MineActivity.class));
                break;
            case R.id.iv_voice:
                if (isDoubleClick()) {
                    return;
                }
                // The same search screen serves both entry points; only the "type" extra, "yuyin"
                // or "wenzi", differs.
                startActivity(new Intent(getContext(), ContanctSearchActivity.class).putExtra("type", "yuyin"));
                break;
            case R.id.rlClick:
                if (isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getContext(), ContanctSearchActivity.class).putExtra("type", "wenzi"));
                break;
            case R.id.tvKaiqi:
                if (isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getContext(), NetPhonePermisActivity.class));
                break;
        }
    }

    private LoadingDialog mLoadingDialog;
    private TextView tvLocation;
    private LinearLayout llStart;
    private TextView tvStart;
    private ImageView ivBack;
    private TextView tvZhegnzai;
    private LinearLayout llStarting, llFinish;
    private TextView tvNum, tvClickChuli, tvTishi, tvChongfu;
    /**
     * Result slot read by the sync poller: "" means no result yet, "0" means nothing to handle,
     * any other value shows the handling row. Nothing in this class assigns it other than the
     * poller's reset.
     */
    private String userIdExistList = "";
    private String copyListSize = "";
    private LinearLayout llClickChuli;
    private CircleProgressBar circleProgressBar;

    /**
     * Sync progress dialog. Start asks for READ_CONTACTS; on grant it switches to the in-progress
     * views, starts the progress animation and posts the sync event. Closing the dialog removes
     * the poller from the handler.
     */
    private void showTongbu() {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.tongbu_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The dialog's views are kept in fragment fields so the poller and the
                        // animation can update them after binding.
                        circleProgressBar = (CircleProgressBar) viewHolder.getView(R.id.progress_bar);//圆形进度条
                        llStart = (LinearLayout) viewHolder.getView(R.id.llStart);
                        tvStart = viewHolder.getView(R.id.tvStart);
                        ivBack = (ImageView) viewHolder.getView(R.id.ivBack);
                        llStarting = (LinearLayout) viewHolder.getView(R.id.llStarting);
                        tvZhegnzai = (TextView) viewHolder.getView(R.id.tvZhegnzai);
                        tvTishi = (TextView) viewHolder.getView(R.id.tvTishi);
                        llFinish = (LinearLayout) viewHolder.getView(R.id.llFinish);
                        tvNum = (TextView) viewHolder.getView(R.id.tvNum);
                        llClickChuli = (LinearLayout) viewHolder.getView(R.id.llClickChuli);
                        tvClickChuli = (TextView) viewHolder.getView(R.id.tvClickChuli);
                        tvChongfu = (TextView) viewHolder.getView(R.id.tvChongfu);
                        ivBack.setOnClickListener(v -> tDialog.dismiss());
                        // Opens the handling screen for the reported result and closes this
                        // dialog, which also stops the poller.
                        tvClickChuli.setOnClickListener(v -> {
                            startActivity(new Intent(getActivity(), RepeatDetailsActivity.class));
                            tDialog.dismiss();
                        });
                        tvStart.setOnClickListener(v -> {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_CONTACTS), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    llStarting.setVisibility(View.VISIBLE);
                                    llStart.setVisibility(View.GONE);
                                    tvZhegnzai.setVisibility(View.VISIBLE);
                                    llFinish.setVisibility(View.GONE);
                                    tvTishi.setVisibility(View.VISIBLE);
                                    llClickChuli.setVisibility(View.GONE);
                                    // exchange drives the field circleProgressBar, not the view it
                                    // is passed.
                                    exchange(circleProgressBar);
                                    EventBus.getDefault().post(new MessageEventThree("同步通讯录", "", ""));
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                }
                            });

                        });

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Needed because the runnable reschedules itself every second; without
                        // this removal it would keep running after the dialog is gone.
                        handler.removeCallbacks(runnable);
                    }
                })
                .create();
        tDialog.show();


    }

    /**
     * Fills circleProgressBar from 0 to 100 over 3000 ms. The view argument is not read; the field
     * bound in showTongbu is updated instead.
     */
    public void exchange(View view) {
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                circleProgressBar.setProgress((int) animatedValue);
                // Floats are compared with ==, so the poller starts only when a frame reports
                // exactly 100, as the final frame normally does; it then begins one second later.
                if (animatedValue == 100) {
                    handler.postDelayed(runnable, 1000);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Created on the thread that builds the fragment, normally the main thread, so posted work can
     * update views.
     */
    Handler handler = new Handler();
    /**
     * Polls once a second. When userIdExistList is set, it swaps the in-progress views for the
     * finished views and resets the slot to "" so the same result is applied only once. It keeps
     * rescheduling itself until onDismiss removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (!userIdExistList.equals("")) {
                tvZhegnzai.setVisibility(View.GONE);
                llFinish.setVisibility(View.VISIBLE);
                tvTishi.setVisibility(View.GONE);
                // "0" hides the row for handling results; any other non-empty value shows it.
                if (userIdExistList.equals("0")) {
                    llClickChuli.setVisibility(View.GONE);
                } else {
                    llClickChuli.setVisibility(View.VISIBLE);
                }
                userIdExistList = "";
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 显示未读红点
     */
    private void setRotNum() {
        conversationListViewModel = ViewModelProviders
                .of(this, new ConversationListViewModelFactory(Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group, Conversation.ConversationType.Channel), Arrays.asList(0)))
                .get(ConversationListViewModel.class);
        // Each call registers another observer with this fragment as its lifecycle owner; every
        // observer updates the same badge.
        conversationListViewModel.unreadCountLiveData().observe(this, new Observer<UnreadCount>() {
            @Override
            public void onChanged(UnreadCount count) {
                // The badge number includes unreadSafe, but whether the badge shows depends only
                // on unread. Example: unread 2 and unreadSafe 3 show 5; unread 0 and unreadSafe 3
                // hide it and reset the count to 0.
                imUnReadCount = count.unread + count.unreadSafe;
                if (count != null && count.unread > 0) {
                    // The badge sits on phoneNum, offset 95dp horizontally (the third argument
                    // gives the offset in dp), with the red color resource as background.
                    qBadgeView.bindTarget(phoneNum)
                            .setBadgeNumber(imUnReadCount)
                            .setGravityOffset(95, 0, true)
                            .setBadgeBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    imUnReadCount = 0;
                    qBadgeView.bindTarget(phoneNum)
                            .hide(false);
                }

            }
        });
    }

    private void permissNotice() {
        // The dialog is created once, on first use, and shown again on later calls.
        if (permissionDialog == null) {
            permissionDialog = new ContactPermissionDialog(getContext());
        }
        permissionDialog.show();
    }
}
