/*
 * Shows the profile of a person found by search and offers the actions a user can take on them:
 * call, video call, message, add as contact, blacklist, report and share. initLoad reads the
 * intent extras into the String fields, fills the header, and starts a chain of two requests.
 * getUserInfo fetches the motto and profile id, then getUserInfoByUsernameYin1 sets foeFlag,
 * userIdYichu and the blacklist banner. The popup, the banner and removeBlack all read that shared
 * state, so removal only has a contact id to send after that chain has answered. Calls and
 * messaging go through the relation query in getUserInfoByUsernameYin, which picks the action from
 * its third argument.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.detail.ImReportActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.EnterpriseDetailsImBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContanctSearchDetailsActivity extends BaseActivity {


    /**
     * ButterKnife views bound from activity_contanct_search_details. rlAdd, right_btn, ivPhone and
     * ivPhoneVideo are hidden when the profile is the logged-in user's own.
     */
    @BindView(R.id.rlAdd)
    RelativeLayout rlAdd;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.ivPhone)
    TextView ivPhone;
    @BindView(R.id.ivPhoneMgs)
    TextView ivPhoneMgs;
    @BindView(R.id.ivPhoneVideo)
    TextView ivPhoneVideo;
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvQianming)
    TextView tvQianming;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvJunNum)
    TextView tvJunNum;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llBlack)
    LinearLayout llBlack;
    @BindView(R.id.ivErweima)
    ImageView ivErweima;
    @BindView(R.id.include_title)
    RelativeLayout includeTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvClick)
    TextView tvClick;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivImage)
    ImageView ivImage;


    /**
     * The display name from the "name" extra. It is the name put on a shared user card, while
     * messages and contact saves read tvName1's text.
     */
    private String name = "";
    /**
     * Every field defaults to "", so the equals calls in initLoad and onClick never meet null when
     * an extra is absent. userIdYichu stays "" until the contact lookup returns a contact; userId
     * is the IM user id used by calls, messaging, reporting and addBlack.
     */
    private String avatarPath = "", junBanNumber = "", userId = "", userIdYichu = "", phone = "", type = "";
    /**
     * tDialog is reassigned by each confirm or QR dialog that opens, and the Cancel and OK
     * listeners dismiss whatever the field holds at tap time. tDialogs holds the share sheet
     * separately, so opening it from the QR dialog's OK is not undone when that dialog is
     * dismissed.
     */
    TDialog tDialog,tDialogs;
    private TListDialog tDialog11;
    /**
     * "0" means not blacklisted. The popup then offers to add to the blacklist and the banner
     * stays hidden. Any other value offers removal.
     */
    private String foeFlag = "0";
    /**
     * Set to true in initLoad when the profile matches the stored userName or junBanNumber.
     */
    private boolean mySelf = false;
    /**
     * Reused as the one-element body list of removeBlack; it is cleared on each call.
     */
    private List<String> phones = new ArrayList<>();
    /**
     * Written on a GlobalThreadPools worker in setQr and read inside the runOnUiThread block that
     * follows.
     */
    private Bitmap bitmap = null;
    private TransformersTip transformersTip;
    @Override
    public int getLayoutId() {
        return R.layout.activity_contanct_search_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // Each extra overwrites its "" default only when present, so a missing extra leaves the
        // default in place.
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().getStringExtra("id") != null) {
            userId = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("avatarPath") != null) {
            avatarPath = getIntent().getStringExtra("avatarPath");
        }
        if (getIntent().getStringExtra("junBanNumber") != null) {
            junBanNumber = getIntent().getStringExtra("junBanNumber");
        }
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // "junban" profiles hide the phone row. tvClick then sends an empty third argument to add,
        // which yields addType "1".
        if (type.equals("junban")) {
            tvPhone.setVisibility(View.GONE);
        }

        tvPhone.setText(phone);
        tvName1.setText(name);
        tvJunNum.setText("君办号:" + junBanNumber);

        // The avatar URL goes to Glide as given. The large preview in showContanct falls back to a
        // default image only when avatarPath is "".
        Glide.with(this).load(avatarPath).into(ivHeaderIcon);
        // Starts the profile, then contact, request chain. Until both reply, foeFlag stays "0" and
        // userIdYichu stays "".
        getUserInfo(junBanNumber);

        // Either match marks the profile as the user's own. The phone row is shown again even for
        // type "junban", and the call buttons and add or more controls are hidden. The message
        // button stays available.
        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone) || String.valueOf(SpUtils.get(context, "junBanNumber", "")).equals(junBanNumber)) {
            mySelf = true;
            tvPhone.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
            ivPhoneVideo.setVisibility(View.GONE);
            rlAdd.setVisibility(View.INVISIBLE);
            right_btn.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * One handler serves all nine bound clickable views, dispatching on the view id.
     */
    @OnClick({R.id.rlBack, R.id.ivPhoneMgs, R.id.ivPhoneVideo, R.id.right_btn, R.id.ivPhone, R.id.tvClick, R.id.ivHeaderIcon, R.id.llBlack, R.id.ivErweima})
    public void onClick(View view) {
        switch (view.getId()) {
            // The QR dialog binds ivIcon and starts setQr, which fills the image later from a
            // worker thread. OK opens the share sheet before this dialog is dismissed.
            case R.id.ivErweima:
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_share)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                View ivIcon = viewHolder.getView(R.id.ivIcon);
                                setQr(name,phone,ivIcon);
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareContacts();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            // Tapping the avatar opens a full-width preview that closes on an outside tap or a tap
            // on its container.
            case R.id.ivHeaderIcon:
                showContanct(this, avatarPath);
                break;
            // The banner is visible only when foeFlag is not "0", so its confirm dialog always
            // offers removal.
            case R.id.llBlack:
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {

                                viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Removal sends userIdYichu, the contact id that
                                        // getUserInfoByUsernameYin1 reads, while addBlack sends
                                        // the IM userId.
                                        removeBlack(userIdYichu);
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.ivPhone:
                // The button is disabled before the double-click check, so a second tap is
                // ignored. It is enabled again in onResume, when the "音视频拨打双击处理" event
                // arrives, or when the relation check answers another code than 1.
                ivPhone.setClickable(false);
                // When isDoubleClick reports true, the return leaves ivPhone disabled and starts
                // nothing.
                if (isDoubleClick()) {
                    return;
                }
                // Both callbacks end in the same self-number check and relation query. apply first
                // requests RECORD_AUDIO through SoulPermission, while ok goes straight on.
                CommonUtil.permissionBefore(ContanctSearchDetailsActivity.this, "1", new CommonUtil.PermissionApply() {
                    @SuppressLint("NewApi")
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // Calling a profile whose phone equals the stored userName
                                        // stops with a toast, and the button stays disabled.
                                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                                            ToastUtils.showShort(context, "不能呼叫本机号码");
                                            return;
                                        }
                                        // The third argument "audio" makes a code-1 reply start an
                                        // audio call through HeartService.
                                        getUserInfoByUsernameYin("" + SpUtils.get(context, "userId", ""), userId, "audio");

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // On denial no relation query is made, so ivPhone stays
                                        // disabled until one of the re-enable paths named above
                                        // runs.
                                        CommonUtil.refusePermission(ContanctSearchDetailsActivity.this, refusedPermissions, "1");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                            ToastUtils.showShort(context, "不能呼叫本机号码");
                            return;
                        }
                        getUserInfoByUsernameYin("" + SpUtils.get(context, "userId", ""), userId, "audio");
                    }
                });
                break;
            case R.id.ivPhoneMgs:
                // Messaging has no permission step or double-click guard. A code-1 reply opens a
                // single conversation with this user.
                getUserInfoByUsernameYin("" + SpUtils.get(context, "userId", ""), userId, "conversation");
                break;
            case R.id.ivPhoneVideo:
                // Video follows the audio path but asks for CAMERA as well as RECORD_AUDIO, and
                // passes "6" and "video" in place of "1" and "audio".
                ivPhoneVideo.setClickable(false);
                if (isDoubleClick()) {
                    return;
                }
                CommonUtil.permissionBefore(ContanctSearchDetailsActivity.this, "6", new CommonUtil.PermissionApply() {
                    @SuppressLint("NewApi")
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                                            ToastUtils.showShort(context, "不能呼叫本机号码");
                                            return;
                                        }
                                        getUserInfoByUsernameYin("" + SpUtils.get(context, "userId", ""), userId, "video");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ContanctSearchDetailsActivity.this, refusedPermissions, "6");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                            ToastUtils.showShort(context, "不能呼叫本机号码");
                            return;
                        }
                        getUserInfoByUsernameYin("" + SpUtils.get(context, "userId", ""), userId, "video");
                    }
                });
                break;
            case R.id.rlBack:
                finish();
                break;
            // Adding sends phone as the third argument only for non-"junban" profiles. For
            // example, a "phone" profile with a non-empty phone gives addType "2".
            case R.id.tvClick:
                if (type.equals("junban")) {
                    add(junBanNumber, tvName1.getText().toString(), "");
                } else {
                    add(junBanNumber, tvName1.getText().toString(), phone);
                }

                break;
            case R.id.right_btn:
                setPopup(right_btn);
                break;
        }
    }

    /**
     * Builds a full-width preview dialog each time the avatar is tapped. tDialog11 keeps the
     * latest one so the container's click can dismiss it.
     */
    public void showContanct(FragmentActivity fragmentActivity, String header) {
        tDialog11 = new TListDialog.Builder(fragmentActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.enter_details_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(fragmentActivity, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView imageView = viewHolder.getView(R.id.iv);
                        View llCanct = viewHolder.getView(R.id.ll);
                        llCanct.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog11.dismiss();
                            }
                        });
                        // An empty header loads the bundled mine_header image in place of a URL.
                        if (!header.equals("")) {
                            Glide.with(fragmentActivity).load(header).into(imageView);
                        } else {
                            Glide.with(fragmentActivity).load(R.mipmap.mine_header).into(imageView);
                        }
                    }
                })
                .create();
        tDialog11.show();
    }

    /**
     * Re-enables both call buttons that onClick disables before a call attempt, so a call screen
     * that returns here leaves them usable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ivPhone.setClickable(true);
        ivPhoneVideo.setClickable(true);
    }

    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("音视频拨打双击处理")) {
            ivPhone.setClickable(true);
            ivPhoneVideo.setClickable(true);
        }
        // add() posts this event after a contact is saved, so every instance of this screen that
        // receives it finishes.
        if (event.getType().equals("ContanctSearchDetailsActivity结束")) {
            finish();
        }
    }

    /**
     * The request URL carries only username, as imUserId. The first parameter shadows the field
     * userId and is not placed in the query. audio chooses the action for a code-1 reply: "video"
     * or "audio" start a call, and any other value opens a conversation. onAfterFailure is empty,
     * so a failed request leaves the call button disabled.
     */
    private void getUserInfoByUsernameYin(String userId, String username, String audio) {

        RetrofitManager.sendGetRequest(com.milelix.junbanpt.utils.net.Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + username, ExampleResult.class
                , new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult baseSendResultBean) {
                        // Re-enables only the button that started the attempt. For example,
                        // "audio" with code 101005 re-enables ivPhone and then shows the "无此用户"
                        // toast further down.
                        if (baseSendResultBean.getCode() != 1 && "audio".equals(audio)) {
                            ivPhone.setClickable(true);
                        } else if (baseSendResultBean.getCode() != 1 && "video".equals(audio)) {
                            ivPhoneVideo.setClickable(true);
                        }
                        if (baseSendResultBean.getCode() == 1) {
                            // Both call branches pass the same arguments apart from the mode
                            // string. The field is named through
                            // ContanctSearchDetailsActivity.this because the parameter userId
                            // shadows it.
                            if (audio.equals("video")) {
                                HeartService.callPhone(context, audio, ContanctSearchDetailsActivity.this.userId, phone, junBanNumber,"");
                            } else if (audio.equals("audio")) {
                                HeartService.callPhone(context, audio, ContanctSearchDetailsActivity.this.userId, phone, junBanNumber,"");
                            } else {
                                // Passes 1 as the conversation type, which startConversation turns
                                // into the string "1".
                                startConversation(ContanctSearchDetailsActivity.this.userId, junBanNumber, 1);
                            }
                        }else if (baseSendResultBean.getCode() == 101010) {
                            ToastUtils.show(context, baseSendResultBean.getMsg());
                        } else if (baseSendResultBean.getCode() == 101005) {
                            ToastUtils.show(context, "无此用户");
                        }else if (baseSendResultBean.getCode() == 101013) {
                            ToastUtils.show(context, baseSendResultBean.getMsg());
                        } else if (baseSendResultBean.getCode() == 101011) {
                            ToastUtils.show(context, baseSendResultBean.getMsg());
                        }else if (baseSendResultBean.getCode() == 101012) {
                            ToastUtils.show(context, baseSendResultBean.getMsg());
                        }else if (baseSendResultBean.getCode() == 101014) {
                            ToastUtils.show(context, "该用户已禁用,不能发消息和打电话");
                        } else if (baseSendResultBean.getCode() == 101015) {
                            ToastUtils.show(context, "该用户已离开当前企业");
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Shows the motto, using a fixed placeholder when it is empty, and then checks the contact and
     * blacklist state.
     */
    private void getUserInfo(String number) {
        // The number is appended to the path as is. A non-1 reply leaves the motto line at its
        // layout text and skips the contact lookup.
        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER + number, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(QueryNumberTypeBean queryNumberTypeBean) {
                if (queryNumberTypeBean.getCode() == 1) {
                    if (!queryNumberTypeBean.getData().getMotto().equals("")) {
                        tvQianming.setText("个性签名：" + queryNumberTypeBean.getData().getMotto());
                    } else {
                        tvQianming.setText("个性签名：" + "这个人很神秘，没有写个性签名~……");
                    }
                    // Passes the profile id from this reply, not the IM userId, to the contact
                    // lookup.
                    getUserInfoByUsernameYin1(queryNumberTypeBean.getData().getId());
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * The parameter shadows the field userId. getUserInfo passes the profile id, while addBlack
     * passes the field userId. A code-1 reply is the only one that changes foeFlag, userIdYichu or
     * the banner.
     */
    private void getUserInfoByUsernameYin1(String userId) {

        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userId, EnterpriseDetailsImBean.class
                , new RetrofitManager.AbstractResultHandler<EnterpriseDetailsImBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(EnterpriseDetailsImBean baseSendResultBean) {
                        if (baseSendResultBean.getCode() == 1) {
                            // With no contact, the banner is hidden and foeFlag is reset, but
                            // userIdYichu keeps any value from an earlier lookup.
                            if (baseSendResultBean.getData().getContact() == null) {
                                llBlack.setVisibility(View.GONE);
                                foeFlag = "0";
                            } else {
                                // foeFlag takes the server's value as is, and userIdYichu becomes
                                // the contact id that removeBlack sends. Any value other than "0"
                                // shows the banner.
                                foeFlag = baseSendResultBean.getData().getContact().getFoeFlag();
                                userIdYichu = baseSendResultBean.getData().getContact().getId();
                                if (foeFlag.equals("0")) {
                                    llBlack.setVisibility(View.GONE);
                                } else {
                                    llBlack.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }


    /**
     * The body holds appNameCode "junban", the field userId as imUserId, and addType. addType is
     * "2" when name1 is non-empty and "1" otherwise; number and nickName are not put into the map.
     * The server's message is shown as a toast for every reply.
     */
    private void add(String number, String nickName, String name1) {
        Map<String, Object> map = new HashMap<>();
        map.put("appNameCode", "junban");
        map.put("imUserId", userId);
        if (!name1.equals("")) {
            map.put("addType", "2");
        } else {
            map.put("addType", "1");
        }
        RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVE, map, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CreatContactBean createContactBean) {
                ToastUtils.showShort(context, createContactBean.getMsg());
                if (createContactBean.getCode() == 1) {
                    // Opens the contact screen with values from the saved contact. Its "phone"
                    // extra carries the junbanNumber from the reply, not the phone field.
                    startActivity(new Intent(context, ContactDetailsActivity.class)
                            .putExtra("name", createContactBean.getData().getDummyName()).putExtra("id", createContactBean.getData().getId())
                            .putExtra("type", "本地添加联系人").putExtra("phone", createContactBean.getData().getJunbanNumber()));
                    // The events are posted before finish(): the close event reaches other
                    // subscribed screens, and the other three carry the new contact's imUserId or
                    // empty payloads to their listeners.
                    EventBus.getDefault().post(new MessageEvent("ContanctSearchDetailsActivity结束", ""));
                    EventBus.getDefault().post(new MsgEvent("updateRelation", createContactBean.getData().getImUserId()));
                    EventBus.getDefault().post(new MsgEvent("CreatContactIM", ""));

                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Copies the saved contact from a CreatContactBean reply into a ContactBean and stores it
     * through the local contact table DAO. The phone list holds only the junBanNumber argument,
     * and relationType, companyName and employeeId are stored as "".
     */
    private void addContactLocation(String nickName, String junBanNumber, CreatContactBean createContactBean) {
        ContactBean contact = new ContactBean();
        contact.setId(createContactBean.getData().getId());
        contact.setName(nickName);
        // This local list shadows the phones field, so the list used by removeBlack is left
        // untouched.
        List<String> phones = new ArrayList<>();
        phones.add(junBanNumber);
        contact.setPhone(phones);
        contact.setFoeFlag(createContactBean.getData().getFoeFlag());
        contact.setAvatarPath(createContactBean.getData().getAvatarUrl());
        contact.setJunbanNum(createContactBean.getData().getJunbanNumber());
        contact.setSex(createContactBean.getData().getSex());
        contact.setUserId(createContactBean.getData().getImUserId());
        contact.setNickName(createContactBean.getData().getDummyName());
        contact.setRelationType("");
        contact.setAddType(createContactBean.getData().getAddType());
        contact.setAppNameCode(createContactBean.getData().getAppNameCode());
        contact.setCompanyName("");
        contact.setEmployeeId("");
        contact.setFriendFlag(createContactBean.getData().getFriendFlag());
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(contact);
    }

    private void startConversation(String list, String junBanNumber, int type) {
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, list, 0);
        StartConversationUtils.sendMessage(junBanNumber, tvName1.getText().toString(), phone,"","" + type, conversation, this);
    }

    /**
     * Builds the "more" tip anchored to right_btn with three entries. tv4's label follows foeFlag
     * at the moment the tip is built.
     */
    private void setPopup(View view) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_search_details) {
            @Override
            protected void initView(View tipView) {
                TextView tv5 = tipView.findViewById(R.id.tv5);
                TextView tv3 = tipView.findViewById(R.id.tv3);
                TextView tv4 = tipView.findViewById(R.id.tv4);
                if (foeFlag.equals("0")) {
                    tv4.setText("加入黑名单");
                } else {
                    tv4.setText("移出黑名单");
                }
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareContacts();
                    }
                });
                tv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The report screen receives a Single conversation keyed by the IM userId,
                        // the same form startConversation uses.
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
                        Intent reportIntent = new Intent(ContanctSearchDetailsActivity.this.context, ImReportActivity.class);
                        reportIntent.putExtra("conversation", conversation);
                        startActivity(reportIntent);
                    }
                });
                tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Branches on foeFlag at tap time, which can differ from the label if a
                        // lookup replied after the tip was built.
                        if (foeFlag.equals("0")) {
                            tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setDimAmount(0.6f)
                                    .setScreenWidthAspect(ContanctSearchDetailsActivity.this, 0.8f)
                                    .setCancelOutside(false)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要加入黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    addBlack();
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();
                        } else {
                            tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setDimAmount(0.6f)
                                    .setScreenWidthAspect(ContanctSearchDetailsActivity.this, 0.8f)
                                    .setCancelOutside(false)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Removal sends the contact id, so it depends on a
                                                    // lookup having returned a contact.
                                                    removeBlack(userIdYichu);
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();
                        }

                        // Closes the tip after the confirm dialog is shown; tv3 and tv5 do not
                        // call dismissTip.
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);//布局展示位置
        transformersTip.setArrowGravity(257);
        // Shifts the tip 60dp to the left of the position set by the gravity values above.
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Posts imUserId as a form. On code 1 the banner appears at once and foeFlag becomes "1". The
     * contact lookup then runs again, so userIdYichu receives a contact id for a later removal and
     * foeFlag takes the server's value.
     */
    private void addBlack() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("imUserId", userId);

        RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult backResults) {
                ToastUtils.showShort(context, backResults.getMsg());
                if (backResults.getCode() == 1) {
                    foeFlag = "1";
                    llBlack.setVisibility(View.VISIBLE);
                    getUserInfoByUsernameYin1(userId);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Sends the JSON body {"contactIdList": [id]}. On code 1 foeFlag returns to "0" and the banner
     * hides, while userIdYichu keeps its value. The server message is toasted for every reply.
     */
    private void removeBlack(String id) {
        phones.clear();
        phones.add(id);
        Map<String, Object> map = new HashMap<>(16);
        map.put("contactIdList", phones);
        RetrofitManager.sendPostRequestJson(Constant.BATCHDELETEBLACK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult backResults) {
                ToastUtils.showShort(context, backResults.getMsg());
                if (backResults.getCode() == 1) {
                    foeFlag = "0";
                    llBlack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * On a pool thread, serialises {"nickName", "username"} with Gson, encrypts it with AESUtils,
     * prefixes "tsqkj:" and encodes a QR code 100dp on a side converted to pixels. The image is
     * then handed to the UI thread, since Glide and view updates must run there.
     */
    private void setQr(String nickName,String username,View view) {
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String,Object>map = new HashMap<>(16);
                map.put("nickName",nickName);
                map.put("username",username);
                Gson gson = new Gson();
                String s1 = gson.toJson(map);
                bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(s1), AbScreenUtils.dp2px(context, 100));
                // A null view skips the display step, leaving the bitmap only in the field.
                if (view!=null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context).asBitmap().load(bitmap).into((ImageView)view);
                        }
                    });
                }
            }
        });
    }

    /**
     * Bottom share sheet with four choices. The in-app and WeChat choices call
     * ContactDetailsActivity.shareNum first, while the QQ choice does not. Every choice except
     * Cancel dismisses the sheet right after starting its flow, before any permission answer
     * arrives.
     */
    private void shareContacts() {
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(ContanctSearchDetailsActivity.this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        View tvCancel = viewHolder.getView(R.id.tvCancel);
                        View tvShareJun = viewHolder.getView(R.id.tvShareJun);
                        View tvShareWeiXin = viewHolder.getView(R.id.tvShareWeiXin);
                        View tvShareQQ = viewHolder.getView(R.id.tvShareQQ);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                        tvShareJun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ContactDetailsActivity.shareNum(context);
                                // On API 30 and later, the in-app share proceeds only when
                                // all-files access is already granted. Otherwise
                                // RequestPermission.request is called and nothing is shared from
                                // this tap. Below API 30 it goes straight to the storage
                                // permission flow.
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                                    if (Environment.isExternalStorageManager()){
                                        CommonUtil.permissionBefore(ContanctSearchDetailsActivity.this,"3", new CommonUtil.PermissionApply() {
                                            @SuppressLint("NewApi")
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        ), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                shareJunBan();
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(ContanctSearchDetailsActivity.this,refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                shareJunBan();
                                            }
                                        });
                                    }else{
                                        RequestPermission.request(ContanctSearchDetailsActivity.this);
                                    }
                                }else{
                                    CommonUtil.permissionBefore(ContanctSearchDetailsActivity.this,"3", new CommonUtil.PermissionApply() {
                                        @SuppressLint("NewApi")
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    ), new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            shareJunBan();
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(ContanctSearchDetailsActivity.this,refusedPermissions, "3");
                                                        }
                                                    });

                                        }

                                        @Override
                                        public void ok() {
                                            shareJunBan();
                                        }
                                    });
                                }

                                // Runs on every path, including the one that only asked for
                                // all-files access.
                                tDialogs.dismiss();
                            }
                        });
                        tvShareWeiXin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ContactDetailsActivity.shareNum(context);
                                // The WeChat share sends a web page with the launcher icon as its
                                // thumbnail. It needs no storage permission.
                                Bitmap bmpShareIcon = BitmapFactory
                                        .decodeResource(getResources(),
                                                R.mipmap.ic_launcher);

                        /*
                         * 点击分享的按钮响应的事件
                         */
                                WxShareUtils.shareWeb(context, "YOUR_WECHAT_APP_ID", "https://share-pre.example:31587/download.html", "君办", "君办下载地址", bmpShareIcon);
                                tDialogs.dismiss();
                            }
                        });
                        tvShareQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Without a QQ client only a toast is shown. Otherwise it follows
                                // the same API 30 split as the in-app share before calling
                                // qqShare.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                                        if (Environment.isExternalStorageManager()){
                                            CommonUtil.permissionBefore(ContanctSearchDetailsActivity.this,"3", new CommonUtil.PermissionApply() {
                                                @SuppressLint("NewApi")
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                            ), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    WxShareUtils.qqShare(ContanctSearchDetailsActivity.this);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(ContanctSearchDetailsActivity.this,refusedPermissions, "3");
                                                                }
                                                            });

                                                }

                                                @Override
                                                public void ok() {
                                                    WxShareUtils.qqShare(ContanctSearchDetailsActivity.this);
                                                }
                                            });
                                        }else{
                                            RequestPermission.request(ContanctSearchDetailsActivity.this);
                                        }
                                    }else{
                                        CommonUtil.permissionBefore(ContanctSearchDetailsActivity.this,"3", new CommonUtil.PermissionApply() {
                                            @SuppressLint("NewApi")
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        ), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                WxShareUtils.qqShare(ContanctSearchDetailsActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(ContanctSearchDetailsActivity.this,refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                WxShareUtils.qqShare(ContanctSearchDetailsActivity.this);
                                            }
                                        });
                                    }

                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }
                                tDialogs.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialogs.show();
    }

    /**
     * Builds a user card from the profile fields with safeMode "1" and a fixed company name. It
     * wraps the card in a Message and opens ForwardActivity with it.
     */
    private void shareJunBan() {
        UserCardMessageContent contacts = new UserCardMessageContent();
        contacts.setCompanyName("君办");
        contacts.setUserId(userId);
        contacts.setPhone(phone);
        contacts.setName(name);
        contacts.setPortrait(avatarPath);
        contacts.setSafeMode("1");

        Message message = new Message();
        message.setContent(contacts);

        Intent intent = new Intent(this, ForwardActivity.class);
        intent.putExtra("message", message);
        // This local shadows the field name, so the card above still carries the profile's name
        // while the intent's "name" extra is the fixed label.
        String name = "分享";
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * Runs on the calling thread, unlike setQr. The payload carries an empty nickName and the
     * given username, encrypted and prefixed the same way. The QR is written as a quality-100
     * JPEG, and the path is returned even when the write threw and only printed its stack trace.
     */
    private String setPhoneQr(String nickName, String username) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("nickName", "");
        map.put("username", username);
        Gson gson = new Gson();
        String s1 = gson.toJson(map);
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(s1), AbScreenUtils.dp2px(context, 100));

        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // share one path.
        long date = Calendar.getInstance().getTimeInMillis();
        String path = Config.PHOTO_SAVE_DIR + date + ".jpg";
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

}
