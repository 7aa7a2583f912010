/*
 * Shows the signed-in user's profile page: a header filled from a profile request, four counters,
 * and a two-page pager of the user's own videos and liked videos whose tab underline follows the
 * selected page. init wires the pager and a long-press copy on the number label, and loadData
 * either requests the profile or opens the login screen when the stored login flag is not "true".
 * Profile refreshes and tab totals arrive as EventBus messages, received only between onCreateView
 * and onDestroyView. Static helpers build a bottom contact sheet whose call row dials at once and
 * whose video, voice and message rows depend on a phone-number lookup. A second sheet handles
 * invitation sharing.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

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
import com.milelix.junbanpt.module.delicacy.MainCardActivity;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.module.login.utils.MyFragmentPagerAdapter;
import com.milelix.junbanpt.module.mine.activity.PersonalCenterActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.video.activity.GuanzhuFensiActivity;
import com.milelix.junbanpt.module.video.activity.LookHistoryActivity;
import com.milelix.junbanpt.module.video.activity.LookVideoActivity;
import com.milelix.junbanpt.module.video.activity.NewFansActivity;
import com.milelix.junbanpt.module.video.activity.VisitorActivity;
import com.milelix.junbanpt.module.video.bean.VideoOtherUserInfoBean;
import com.milelix.junbanpt.module.video.fragment.MyVideoFragment;
import com.milelix.junbanpt.module.video.fragment.MyVideoLikeFragment;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.NetBroadcastReceiver;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hooks init, loadData and getLayoutId are overridden here, and isDoubleClick is inherited from
 * the base class hierarchy.
 */
public class NewVideoMineFragment extends BaseFragment {

    /**
     * Page 0 holds the user's own videos and page 1 the liked videos, in the order they are added
     * to fragmentList in init.
     */
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Tab title for page 0; onEvent rewrites it with the total carried by a "my-video-total"
     * event.
     */
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    /**
     * Tab title for page 1; onEvent rewrites it with the total carried by a "my-video-like-total"
     * event.
     */
    @BindView(R.id.tv_like)
    TextView tv_like;
    /**
     * Underline under the first tab. setSelectPager makes it visible only while page 0 is
     * selected.
     */
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.iv_like)
    ImageView iv_like;

    @BindView(R.id.iv_header_icon)
    CircleImageView iv_header_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.tv_description)
    TextView tv_description;

    @BindView(R.id.tv_zan)
    TextView tv_zan;

    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    @BindView(R.id.tv_look)
    TextView tv_look;

    @BindView(R.id.tv_jun_number)
    TextView tv_jun_number;

    /**
     * Last profile payload that came back with code 1. It stays null until the first such response
     * and is read only inside that response handler.
     */
    private VideoOtherUserInfoBean.DataBean dataBean;

    /**
     * The list order fixes the page indices that onClick and setSelectPager rely on.
     */
    private List<Fragment> fragmentList;

    @Override
    protected void init(View view) {
        // A long press copies the label text minus its label prefix. For example, a label reading
        // the prefix followed by 12345 puts only 12345 on the clipboard.
        tv_jun_number.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("", tv_jun_number.getText().toString().replace("君办号：","")));
                ToastUtils.show(getContext(),"复制成功");
                return false;
            }
        });
        // Adding MyVideoFragment first and MyVideoLikeFragment second makes them pages 0 and 1.
        fragmentList = new ArrayList<>();
        MyVideoFragment myVideoFragment = new MyVideoFragment();
        MyVideoLikeFragment myVideoLikeFragment = new MyVideoLikeFragment();
        fragmentList.add(myVideoFragment);
        fragmentList.add(myVideoLikeFragment);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the host activity's.
        FragmentManager fm = getChildFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
        view_pager.setAdapter(pagerAdapter);
        // The listener is attached after this call, and item 0 is already current, so no
        // onPageSelected fires here. The initial underline state therefore comes from the layout.
        view_pager.setCurrentItem(0);
        // Only page selection matters here. The scroll callbacks are left empty.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setSelectPager(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void loadData() {
        // The login flag is stored as the string "true". Any other value, including the empty
        // default, sends the user to OtherLoginActivity, and the header keeps its layout defaults.
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            getMyselfInfo();
            // The number label is filled from preferences right away, before the profile request
            // answers, and getMyselfInfo sets it again on success.
            tv_jun_number.setText("君办号："+ SpUtils.get(getContext(),"junBanNumber",""));
        }else {
            startActivity(new Intent(getContext(), OtherLoginActivity.class));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_video_mine;
    }

    /**
     * ButterKnife routes taps on every listed id to this one method, and the switch dispatches on
     * the view id.
     */
    @OnClick({R.id.rl_mine, R.id.rl_like,R.id.iv_header_icon,R.id.tv_name,
            R.id.iv_service,R.id.iv_set,R.id.tv_edit,R.id.ll_zan,R.id.ll_fans,R.id.ll_guanzhu,
            R.id.tv_order,R.id.ll_look,R.id.tv_card,R.id.tv_collect,R.id.tv_look_all,R.id.tv_invite,R.id.iv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mine://我的作品
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_like://我的喜欢
                view_pager.setCurrentItem(1);
                break;
            case R.id.iv_service://客服
                // Cases wrapped in isDoubleClick ignore a rapid second tap. The follow, fans,
                // order, likes, visitor, collect, all-history and invite cases run on every tap.
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        // Opens the static contact sheet with the service type. The name argument
                        // is empty because that type sets fixed labels and never reads it.
                        showMsgDialogs(getActivity(), "君办客服", "13700000000", "");
                    } else {
                        // When the user is not logged in, the login prompt is delegated to
                        // MineFragment.loginNoPop.
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.iv_set://设置
                if (!isDoubleClick()) {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            // The edit button, avatar and name fall through to one branch, and all three open
            // PersonalCenterActivity.
            case R.id.tv_edit://编辑
            case R.id.iv_header_icon://头像
            case R.id.tv_name://昵称
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), PersonalCenterActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.iv_code://二维码
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), MyBusinessCardActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.ll_guanzhu://关注
                // Follows and fans open the same activity. The only difference is the "position"
                // extra, 0 here and 1 in the fans case.
                startActivity(new Intent(getActivity(), GuanzhuFensiActivity.class).putExtra("position", 0));
                break;
            case R.id.ll_fans://粉丝
                startActivity(new Intent(getActivity(), GuanzhuFensiActivity.class).putExtra("position", 1));
                break;
            case R.id.tv_order://订单
                // The order list opens in TestActivity through a route string passed to its static
                // start method.
                TestActivity.start(getContext(),"#/pages/door-service-module/orderList");
                break;
            case R.id.ll_zan://获赞
                startActivity(new Intent(getActivity(), NewFansActivity.class));
                break;
            case R.id.ll_look://访客
                startActivity(new Intent(getActivity(), VisitorActivity.class));
                break;
            case R.id.tv_card://名片夹
                if (!isDoubleClick()) {
                    if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                        startActivity(new Intent(getContext(), MainCardActivity.class));
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.tv_collect://收藏
                startActivity(new Intent(getActivity(), LookVideoActivity.class));
                break;
            case R.id.tv_look_all://全部
                startActivity(new Intent(getActivity(), LookHistoryActivity.class));
                break;
            case R.id.tv_invite://邀请
                // yaoQing does its own login check, so no check is made here.
                yaoQing();
                break;
        }
    }

    /**
     * 设置选中的frgament
     *
     * @param fragmentIndext
     */
    private void setSelectPager(int fragmentIndext) {
        // Indexes other than 0 and 1 leave both underlines unchanged. Only two pages exist, so
        // that case does not arise from the pager.
        if (0 == fragmentIndext){
            iv_mine.setVisibility(View.VISIBLE);
            iv_like.setVisibility(View.INVISIBLE);
        }else if (fragmentIndext == 1){
            iv_mine.setVisibility(View.INVISIBLE);
            iv_like.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户信息
     */
    private void getMyselfInfo() {
        // GET request to the own-profile endpoint. The body is parsed into VideoOtherUserInfoBean
        // and the result comes back through the handler's onResult.
        RetrofitManager.sendGetRequest(CommonService.getMyselfInfo, VideoOtherUserInfoBean.class, new RetrofitManager.AbstractResultHandler<VideoOtherUserInfoBean>(getContext()) {
            @Override
            public void onResult(VideoOtherUserInfoBean indexBean) {
                // Only code 1 updates the header. Any other code leaves every view as it was.
                if (indexBean.code == 1) {
                    dataBean = indexBean.data;
                    Glide.with(getContext()).load(dataBean.avatarPath).into(iv_header_icon);
                    // A trailing space is appended so the gender icon can replace it. For name
                    // "Li", the text is "Li " with length 3, and the span covers index 2 to 3.
                    SpannableString spannableString = new SpannableString(dataBean.name + " ");
                    Drawable drawable;
                    // Sex 0 picks the male icon, and every other value picks the female icon.
                    if (dataBean.sex == 0) {
                        drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_mine_man_new);
                    } else {
                        drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_mine_woman_new);
                    }
                    // ImageSpan draws the drawable within its bounds. Without setBounds the bounds
                    // stay empty and the icon would not show.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_name.setText(spannableString);

                    tv_description.setText(dataBean.motto);
                    // Appending "" turns each count into a String. Passing a bare int to setText
                    // would be treated as a string resource id.
                    tv_zan.setText(dataBean.likeNum + "");
                    tv_fans.setText(dataBean.fansNum + "");
                    tv_guanzhu.setText(dataBean.followNum + "");
                    tv_look.setText(dataBean.viewNum + "");
                    // The number shown comes from stored preferences, not from the response.
                    tv_jun_number.setText("君办号："+ SpUtils.get(getContext(),"junBanNumber",""));
                }
            }

            // Failure and pre-result hooks do nothing, so the header keeps whatever it showed
            // before.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }


    /**
     * Holds the share sheet so its button listeners can dismiss it. Each invite tap replaces it
     * with a new sheet.
     */
    TDialog tDialogs;
    /**
     * 邀请
     */
    private void yaoQing(){
        // Only logged-in users get the share sheet. Others go to the login prompt in the else
        // branch.
        if (SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            // A full-width sheet pinned to the bottom with 0.6 dim. Outside taps don't close it,
            // so only the cancel and share buttons dismiss it.
            tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_share_2)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1.0f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialogs.dismiss();
                                }
                            });

                            viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ContactDetailsActivity.shareNum is called before the web
                                    // share is built. The QQ path makes the same call before
                                    // sharing.
                                    ContactDetailsActivity.shareNum(getContext());
                                    String url = "https://share-pre.example:31587/download.html";
                                    // The launcher icon is decoded and used as the share
                                    // thumbnail.
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", url, "君办", "君办下载地址", bmp);
                                    tDialogs.dismiss();
                                }
                            });

                            viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without the QQ client only a toast is shown. The sheet is
                                    // still dismissed below.
                                    if (WxShareUtils.isQQClientAvailable(getActivity())) {
                                        // On Android 11 and later without all-files access,
                                        // RequestPermission.request is called and no share happens
                                        // on this tap, so the user has to tap again after granting
                                        // access.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()){
                                            RequestPermission.request(getActivity());
                                        }else {
                                            // CommonUtil.permissionBefore calls back one of two
                                            // paths. In apply, SoulPermission requests storage
                                            // read and write, and the share runs only when all are
                                            // granted. In ok, the share runs at once. The same
                                            // code "3" is passed on to refusePermission when the
                                            // request is denied.
                                            CommonUtil.permissionBefore(getActivity(), "3", new CommonUtil.PermissionApply() {
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                            , new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    // The dialog shown by permissionBefore is closed
                                                                    // before the share starts.
                                                                    CommonUtil.dissmissDialog();
                                                                    ContactDetailsActivity.shareNum(getContext());
                                                                    WxShareUtils.qqShare(getActivity());
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(getActivity(),refusedPermissions,"3");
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
                                    // Dismissal runs right after the permission flow starts or the
                                    // toast shows, without waiting for any permission callback.
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialogs.show();
        }else {
            // Not logged in, so the login prompt is shown in place of the sheet.
            MineFragment.loginNoPop(getActivity());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with unregistration in onDestroyView. onEvent therefore only
        // runs while the bound views exist, and EventBus refuses to register the same subscriber
        // twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * MAIN thread mode delivers events on the UI thread, which the setText calls and the request
     * start require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Three event types are handled. The profile-update type re-requests the profile, and the
        // two total types rewrite the tab titles; for example, content 5 on "my-video-total" gives
        // the first tab title with "(5)".
        if(event.getType().equals("更新个人信息")){
            getMyselfInfo();
        }
        if(event.getType().equals("my-video-total")){
            tv_mine.setText("作品("+event.getContect()+")");
        }
        if(event.getType().equals("my-video-like-total")){
            tv_like.setText("喜欢("+event.getContect()+")");
        }
    }

    /**
     * call,message,video,
     */
    public static TDialog tDialog;
    /**
     * The type sets the header text. "君办客服" gives fixed labels, "商家电话" shows the phone and name,
     * and any other value keeps the layout defaults. The phone and cancel rows work at once. The
     * video, voice and message rows get handlers only after the number lookup answers.
     */
    public static void showMsgDialogs(FragmentActivity activity, String type, String phone, String name) {
        // The sheet is stored in the static field so the row handlers, which are anonymous classes
        // inside this static method, can dismiss it. The dismiss listener resets the field to
        // null.
        tDialog = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1.0f)
                .setCancelOutside(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tDialog = null;
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // For types other than the two checked below, the name labels keep the
                        // layout text.
                        ImageView ivHeaderIcon = (ImageView) viewHolder.getView(R.id.ivHeaderIcon);
                        TextView tvName = (TextView) viewHolder.getView(R.id.tvName);
                        TextView tvNickName = (TextView) viewHolder.getView(R.id.tvNickName);
                        if (type.equals("君办客服")) {
                            tvName.setText("君办客服");
                            tvNickName.setText("君办客服");
                        } else if (type.equals("商家电话")) {
                            tvName.setText("呼叫：" + phone);
                            tvNickName.setText("昵称：" + name);
                        }
                        // The avatar is always the default mipmap, drawn with a 120-pixel corner
                        // radius. The placeholder and error images are the same resource.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.mine_header)
                                .error(R.mipmap.mine_header)
                                .transform(new RoundedCorners(120));
                        Glide.with(activity).load(R.mipmap.mine_header).apply(options).into(ivHeaderIcon);
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The call row uses permission code "7" and CALL_PHONE. Both
                                // callback paths end in doIt3, which opens the dialer with the
                                // phone.
                                CommonUtil.permissionBefore(activity, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                Permissions.build(Manifest.permission.CALL_PHONE)
                                                , new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        doIt3(activity, phone);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(activity,refusedPermissions,"7");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        doIt3(activity,phone);
                                    }
                                });

                                // The sheet closes as soon as the permission flow starts.
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // The lookup URL is the constant with the phone appended, and it is sent
                        // each time the sheet binds its views. Until it answers, this code sets no
                        // handler on the video, voice and message rows.
                        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + phone, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(activity) {
                            @Override
                            public void onResult(QueryNumberTypeBean bean) {
                                // Video, voice and message are wired only when the lookup
                                // returns code 1. With any other code those rows have no handlers.
                                if (bean.getCode() == 1) {
                                    viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Video uses code "6" and needs both RECORD_AUDIO and
                                            // CAMERA before doIt1 places the call.
                                            CommonUtil.permissionBefore(activity, "6", new CommonUtil.PermissionApply() {
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                                            Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                                                            , new CheckRequestPermissionsListener() {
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

                                    viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Voice uses code "1" and needs only RECORD_AUDIO
                                            // before doIt2 places the call.
                                            CommonUtil.permissionBefore(activity, "1", new CommonUtil.PermissionApply() {
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                                            Permissions.build(Manifest.permission.RECORD_AUDIO)
                                                            , new CheckRequestPermissionsListener() {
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

                                    viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The message row passes the looked-up user's id,
                                            // number and phone to inContact, which makes its own
                                            // request before a conversation opens.
                                            inContact(activity, bean.getData().getId(), bean.getData().getJunBanNumber(), bean.getData().getPhoneNumber());
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAfterFailure() {
                                // Only when the connectivity check reports the disconnected state
                                // do the three rows get a toast-and-close handler. Any other
                                // failure leaves them without handlers.
                                if (NetBroadcastReceiver.getNetworkConnectionType(activity).equals("网络已断开")) {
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
     * ACTION_DIAL opens the dialer with the number filled in, for example "tel:123" for phone
     * "123". The user still places the call from the dialer.
     */
    private static void doIt3(FragmentActivity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * Starts an audio call through HeartService.callPhone with the looked-up id, phone number and
     * number. The last argument is passed empty.
     */
    private static void doIt2(FragmentActivity activity, QueryNumberTypeBean bean) {
        HeartService.callPhone(activity, "audio", bean.getData().getId(), bean.getData().getPhoneNumber(), bean.getData().getJunBanNumber(), "");
    }

    /**
     * Same as doIt2, but passes the "video" type.
     */
    private static void doIt1(FragmentActivity activity, QueryNumberTypeBean bean) {
        HeartService.callPhone(activity, "video", bean.getData().getId(), bean.getData().getPhoneNumber(), bean.getData().getJunBanNumber(), "");
    }

    private static void inContact(FragmentActivity activity, final String userId, final String junBanNumber, final String phoneNumber) {
        String url = CommonService.queryRelationByTargetUserId + userId + "&ownImUserId=" + SpUtils.get(activity, "imUserId", "");
        RetrofitManager.sendGetRequest(url, ContactFlagBean.class, new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean bean) {
                if (1 == bean.getCode()) {
                    int flag = bean.getData().getRelationType();
                    Conversation.ConversationType mConversationType = Conversation.ConversationType.Single;
                    Conversation mConversation = new Conversation(mConversationType, userId, 0);
                    StartConversationUtils.sendMessage(junBanNumber, "", phoneNumber, "", flag + "", mConversation, activity);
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

}
