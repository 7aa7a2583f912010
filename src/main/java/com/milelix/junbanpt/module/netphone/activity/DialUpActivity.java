/*
 * A dial-pad screen. Digit taps build inputString, and each change filters the locally stored
 * contacts into the ListView. The phone button first goes through a permission step and checks the
 * input. It then looks the number up over HTTP, by mobile number when it starts with "1" and by
 * junBanNumber otherwise. A successful lookup leads to a relation query. When that succeeds, a
 * bottom dialog offers a video or audio call through HeartService, a chat, or the system dialer; a
 * failed lookup shows a reduced dialog instead. inputString, tDialog and the mDatas/adapter pair
 * are shared by all these paths, and each dialog action resets the input to its placeholder.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.alibaba.fastjson.JSON;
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
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.adapter.ContactAdapter2;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class DialUpActivity extends BaseActivity {
    @BindView(R.id.tv_input)
    TextView tv_input;
    /**
     * The digits typed so far; "" means nothing is typed. Every dialog action sets it back to ""
     * and puts the placeholder text in tv_input.
     */
    public String inputString = "";

    /**
     * The touch point at ACTION_DOWN (posX/posY) and at ACTION_UP (curPosX/curPosY). getX/getY are
     * relative to whichever view got the event, and all key views share these fields.
     */
    float posX;
    float curPosX;
    float posY;
    float curPosY;

    /**
     * The twelve key cells, in the same order as the ids. onViewClicked casts each to LinearLayout
     * and reads its first child as a TextView, so every cell must keep that structure.
     */
    @BindViews({R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive, R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine, R.id.llZero
            , R.id.llStar, R.id.llWell})
    List<LinearLayout> numbers;
    @BindView(R.id.llKeyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    /**
     * Backing list of the ContactAdapter2 shown in schoolFriendMember. The same instance is
     * cleared and refilled by doSearchContanct and the delete key.
     */
    List<ContactBean> mDatas;
    ContactAdapter2 adapter;
    @BindView(R.id.iv_dissmis)
    ImageView iv_dissmis;
    @BindView(R.id.iv_shownumber)
    ImageView ivShownumber;
    @BindView(R.id.iv1)
    RelativeLayout iv1;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvAddPhone)
    TextView tvAddPhone;
    @BindView(R.id.tvSavePhone)
    TextView tvSavePhone;
    @BindView(R.id.tvCallPhone)
    TextView tvCallPhone;
    @BindView(R.id.tvMessagePhone)
    TextView tvMessagePhone;

    /**
     * Handles collapse, show-keyboard and hide-keyboard taps. iv1 closes the screen outright,
     * while the other two only toggle llKeyboard.
     */
    @OnClick({R.id.iv1, R.id.iv_dissmis, R.id.iv_shownumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1://收起
                finish();
                break;
            case R.id.iv_shownumber://显示输入键盘
                // A tap that isDoubleClick rejects leaves the keyboard as it is.
                if (!isDoubleClick()) {
                    llKeyboard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_dissmis://隐藏输入键盘
                if (!isDoubleClick()) {
                    llKeyboard.setVisibility(View.GONE);
                }

                break;
            default:

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dial_up;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initLoad() {
        // The call button. Both CommonUtil callbacks run the same input checks: apply() does so
        // after RECORD_AUDIO and CAMERA are granted, and ok() does so directly.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.permissionBefore(DialUpActivity.this, "6", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {//已经授权了
                                CommonUtil.dissmissDialog();
                                // Checked after the permission result, so a quick second tap that
                                // reaches this point is dropped here as well.
                                if (isDoubleClick()) {
                                    return;
                                }
                                // Typing the signed-in user's own stored userName or junBanNumber
                                // opens the "myself" dialog and does no lookup.
                                if (String.valueOf(SpUtils.get(context, "userName", "")).equals(inputString) || String.valueOf(SpUtils.get(context, "junBanNumber", "")).equals(inputString)) {
                                    showNoContanct(inputString, "myself");
                                } else {
                                    // Only input longer than five characters is looked up. For
                                    // example, "123456" goes to the server, "12345" gets the
                                    // "enter a correct number" toast, and "" gets the "enter a
                                    // phone number" toast.
                                    if (inputString.length() > 5) {//查询单个固定号码
                                        getUserInfoByUsername(inputString, "");//去赋值呼叫号码，打开会话框
                                    } else if (inputString.length() == 0) {
                                        ToastUtils.showShort(context, "请输入手机号");
                                    } else {
                                        ToastUtils.showShort(context, "请输入正确的手机号");
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // The refused permissions and the same "6" key go back to
                                // CommonUtil, which handles the denial.
                                CommonUtil.refusePermission(DialUpActivity.this, refusedPermissions, "6");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        if (isDoubleClick()) {
                            return;
                        }
                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(inputString) || String.valueOf(SpUtils.get(context, "junBanNumber", "")).equals(inputString)) {
                            showNoContanct(inputString, "myself");
                        } else {
                            if (inputString.length() > 5) {//查询单个固定号码
                                getUserInfoByUsername(inputString, "");//去赋值呼叫号码，打开会话框
                            } else if (inputString.length() == 0) {
                                ToastUtils.showShort(context, "请输入手机号");
                            } else {
                                ToastUtils.showShort(context, "请输入正确的手机号");
                            }
                        }

                    }
                });


            }
        });
        // The keyboard starts visible. The swipe listener goes on every key and on the container,
        // so a downward swipe that starts and ends on one of them can hide it.
        llKeyboard.setVisibility(View.VISIBLE);
        for (int i = 0; i < numbers.size(); i++) {
            numbers.get(i).setOnTouchListener(listener_touch);
        }
        llKeyboard.setOnTouchListener(listener_touch);


        // The adapter is created over the still-empty mDatas and is filled later by
        // doSearchContanct.
        mDatas = new ArrayList<>();
        adapter = new ContactAdapter2(mDatas, this, false);
        schoolFriendMember.setAdapter(adapter);
    }

    /**
     * Detects a downward swipe. If the finger rises more than 90 pixels below where it went down
     * (for example, down at y=20 and up at y=130), the keyboard plays push_bottom_out and becomes
     * GONE when the animation ends. Returning false leaves the event to the view's own handling,
     * so digit clicks still fire.
     */
    View.OnTouchListener listener_touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    posX = event.getX();
                    posY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    curPosX = event.getX();
                    curPosY = event.getY();
                    if (curPosY - posY > 90) {
                        //下滑
                        Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
                        llKeyboard.startAnimation(translateAnimation);
                        // GONE is set only in onAnimationEnd. The panel stays in place while the
                        // slide-out plays and disappears once it finishes.
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                llKeyboard.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;
            }
            return false;
        }
    };


    /**
     * The dialog most recently created by showNoContanct or showMsgDialogs. The dismiss calls in
     * both dialogs go through this field.
     */
    private TDialog tDialog;
    /**
     * Scratch copy of every stored contact, reloaded from the database on each search.
     */
    List<ContactBean> contactBeanList = new ArrayList<>();

    /**
     * Opens the system prompt that asks to exempt this package from battery optimization. Any
     * exception from startActivity, such as no activity handling the action, is caught and only
     * printed.
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据username查询用户信息
    private void getUserInfoByUsername(String phone, String type) {

        // Input starting with "1" is treated as a mobile number. It is appended to the JSON string
        // list kept under "CallPhoneIM" before the request is sent. The list is not deduplicated,
        // so a number looked up twice is stored twice.
        if (phone.startsWith("1")) {//输入是手机号

            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(SpUtils.getString(context, "CallPhoneIM", ""))) {
                list.addAll(JSON.parseArray(SpUtils.getString(context, "CallPhoneIM", ""), String.class));
            }
            list.add(phone);
            SpUtils.put(context, "CallPhoneIM", JSON.toJSON(list));

            // The number is passed through Uri.encode before it is added to the URL. Code 1
            // carries the target's junBanNumber, IM id, avatar and nickname on to the relation
            // query; any other code opens the "noUser" dialog. Network failures do nothing here
            // because onAfterFailure is empty.
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + Uri.encode(phone), QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                @Override
                public void onResult(QueryNumberTypeBean queryNumberTypeBean) {
                    if (queryNumberTypeBean.getCode() == 1) {
                        getUserInfoByUsernameYin(SpUtils.get(context, "userId", "") + "", queryNumberTypeBean.getData().getJunBanNumber(), queryNumberTypeBean.getData().getId(), phone, type,
                                queryNumberTypeBean.getData().getAvatarPath(), queryNumberTypeBean.getData().getNickName());
                    } else {
                        showNoContanct(phone, "noUser");
                    }

                }

                @Override
                public void onAfterFailure() {
                }

                @Override
                public void onBeforeResult() {
                }
            });
        } else {
            // Any other input is sent to the junBanNumber lookup. The result is handled exactly as
            // in the mobile branch.
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER + Uri.encode(phone), QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                @Override
                public void onResult(QueryNumberTypeBean queryNumberTypeBean) {
                    if (queryNumberTypeBean.getCode() == 1) {
                        getUserInfoByUsernameYin(SpUtils.get(context, "userId", "") + "", queryNumberTypeBean.getData().getJunBanNumber(), queryNumberTypeBean.getData().getId(), phone, type,
                                queryNumberTypeBean.getData().getAvatarPath(), queryNumberTypeBean.getData().getNickName());

                    } else {

                        showNoContanct(phone, "noUser");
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

    /**
     * Fallback dialog for the "myself" and "noUser" cases. It shows the typed number and at most a
     * system-dial row and a message row.
     */
    private void showNoContanct(String phone, String type) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView name = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);
                        RelativeLayout rlPhone = viewHolder.getView(R.id.rlPhone);
                        RelativeLayout rlMessage = viewHolder.getView(R.id.rlMessage);
                        // rlMessage is hidden only for "noUser". rlPhone is hidden here too, but
                        // the next check sets it again: input starting with "1" always shows the
                        // dial row, and anything else always hides it.
                        if (type.equals("noUser")) {
                            rlPhone.setVisibility(View.GONE);
                            rlMessage.setVisibility(View.GONE);
                        }

                        if (phone.startsWith("1")) {//输入是手机号
                            name.setText("呼叫手机号  " + phone);
                            rlPhone.setVisibility(View.VISIBLE);
                        } else {
                            rlPhone.setVisibility(View.GONE);
                            name.setText("呼叫君办号  " + phone);
                        }

                        // Only "myself" gets the "自己" label. Every other type gets the text saying
                        // the number is not a registered user and cannot get free calls.
                        if (type.equals("myself")) {
                            tvNickName.setText("自己");
                        } else {
                            tvNickName.setText("该用户还不是君办用户，不可拨打免费电话");
                        }

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The input is cleared before the permission flow starts. phone is
                                // captured by the closure, so it can still be dialled afterwards.
                                inputString = "";
                                tv_input.setText("请输入电话号码");

                                // Same permission pattern as the call button, with key "7" and
                                // CALL_PHONE. Either path ends in callPhoneXiTong with the typed
                                // number.
                                CommonUtil.permissionBefore(DialUpActivity.this, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CALL_PHONE), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {//已经授权了


                                                CommonUtil.dissmissDialog();

                                                callPhoneXiTong(phone);

                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {

                                                CommonUtil.refusePermission(DialUpActivity.this, refusedPermissions, "7");
                                            }
                                        });
                                    }

                                    @Override
                                    public void ok() {
                                        callPhoneXiTong(phone);
                                    }
                                });

                                // Dismissal happens right after the permission flow is started,
                                // without waiting for its result.
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                // Relation type 3 is passed, together with the signed-in user's
                                // own stored junBanNumber and userId. The conversation built in
                                // sendMessage therefore targets the current user's own id.
                                sendMessage(3, phone, (SpUtils.get(context, "junBanNumber", "") + ""), SpUtils.get(context, "userId", "") + "");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //查询与该用户的关系
    private void getUserInfoByUsernameYin(String userId, String junBanNumber, String getJunBanUserId, String phone, String type, String header, String nickName) {
        // Asks the server about the relation with the looked-up IM user. type selects the
        // follow-up: "" opens the contact dialog with relationType 1, "sendmessage" opens a chat,
        // and any other value is passed to HeartService.callPhone as the call type. The dial pad
        // only passes "", so from this screen a successful result always opens the dialog.
        String url = Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + getJunBanUserId;
        RetrofitManager.AbstractResultHandler handler = new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult responseResult) {
                if (responseResult.getCode() == 1) {
                    if (type.equals("")) {
                        showMsgDialogs(getJunBanUserId, phone, junBanNumber, header, nickName, 1);
                    } else if (type.equals("sendmessage")) {
                        sendMessage(1, phone, junBanNumber, getJunBanUserId);
                    } else {
                        inputString = "";
                        tv_input.setText("请输入电话号码");
                        HeartService.callPhone(context, type, getJunBanUserId, phone, junBanNumber, "");
                    }
                } else if (responseResult.getCode() == 101010) {
                    ToastUtils.show(context, responseResult.getMsg());
                } else if (responseResult.getCode() == 101005) {
                    ToastUtils.show(context, "无此用户");
                } else if (responseResult.getCode() == 101013) {
                    ToastUtils.show(context, responseResult.getMsg());
                } else if (responseResult.getCode() == 101011) {
                    ToastUtils.show(context, responseResult.getMsg());
                } else if (responseResult.getCode() == 101012) {
                    ToastUtils.show(context, responseResult.getMsg());
                } else if (responseResult.getCode() == 101014) {
                    ToastUtils.show(context, "该用户已禁用,不能发消息和打电话");
                } else if (responseResult.getCode() == 101015) {
                    ToastUtils.show(context, "该用户已离开当前企业");
                }


            }

            @Override
            public void onAfterFailure() {
                // On a failed request the handling is left to disCollentToa.
                disCollentToa();
            }

            @Override
            public void onBeforeResult() {

            }
        };
        RetrofitManager.sendGetRequest(url, ExampleResult.class, handler);
    }

    /**
     * Full action dialog for a registered user. id is the IM user id used for calls and chat, and
     * userName is the typed number. relationType goes unchanged to sendMessage.
     */
    private void showMsgDialogs(String id, String userName, String junBanNumber, String header, String nickName, int relationType) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivHead = viewHolder.getView(R.id.ivHeaderIcon);
                        TextView name = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);
                        RelativeLayout rlPhone = viewHolder.getView(R.id.rlPhone);
                        // The avatar is drawn with rounded corners of radius 120 pixels.
                        RequestOptions mRequestOptions =
                                new RequestOptions().
                                        transform(new RoundedCorners(120));
                        Glide.with(context).load(header).apply(mRequestOptions).into(ivHead);

                        // getContactInfo is compared with "", so an empty result means the number
                        // has no local contact entry. In that case the title shows the raw number,
                        // the nickname line is filled, and the dial row is shown for numbers
                        // starting with "1" and hidden for ones starting with "9". When an entry
                        // exists, the title uses it and rlPhone and tvNickName keep their layout
                        // state.
                        String s = Model.getInstance().getDbManager().getContactTableListDao().getContactInfo(userName);
                        if (s.equals("")) {
                            name.setText("呼叫  " + userName);
                            if (userName.startsWith("1")) {
                                rlPhone.setVisibility(View.VISIBLE);
                            } else if (userName.startsWith("9")) {
                                rlPhone.setVisibility(View.GONE);
                            }
                            tvNickName.setText("昵称：" + nickName);
                        } else {
                            name.setText("呼叫  " + s);
                        }

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // Video and audio rows both clear the input and hand id, number and
                        // junBanNumber to HeartService.callPhone. They differ only in the
                        // "video"/"audio" type.
                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                HeartService.callPhone(context, "video", id, userName, junBanNumber, "");
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                HeartService.callPhone(context, "audio", id, userName, junBanNumber, "");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");
                                sendMessage(relationType, userName, junBanNumber, id);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                tv_input.setText("请输入电话号码");

                                CommonUtil.permissionBefore(DialUpActivity.this, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CALL_PHONE), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {//已经授权了


                                                CommonUtil.dissmissDialog();

                                                // Numbers starting with "1" are dialled as typed.
                                                // Any other number is mapped to a phone through the
                                                // local contact table, and when that returns ""
                                                // nothing is dialled, although the dialog still
                                                // closes.
                                                if (userName.startsWith("1")) {
                                                    callPhoneXiTong(userName);
                                                } else {
                                                    if (!Model.getInstance().getDbManager().getContactTableListDao().getPhoneByJunbanNum(userName).equals("")) {
                                                        callPhoneXiTong(Model.getInstance().getDbManager().getContactTableListDao().getPhoneByJunbanNum(userName));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {

                                                CommonUtil.refusePermission(DialUpActivity.this, refusedPermissions, "7");
                                            }
                                        });
                                    }

                                    @Override
                                    public void ok() {
                                        if (userName.startsWith("1")) {
                                            callPhoneXiTong(userName);
                                        } else {
                                            if (!Model.getInstance().getDbManager().getContactTableListDao().getPhoneByJunbanNum(userName).equals("")) {
                                                callPhoneXiTong(Model.getInstance().getDbManager().getContactTableListDao().getPhoneByJunbanNum(userName));
                                            }
                                        }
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


    /**
     * ACTION_DIAL opens the system dialer with the number filled in. The user still has to press
     * call there.
     */
    private void callPhoneXiTong(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @OnClick({R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive, R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine, R.id.llZero
            , R.id.llStar, R.id.llWell})
    public void onViewClicked(View view) {
        // Keys are accepted only while the input is under 11 bytes. With ASCII digits the eleventh
        // key is still accepted, and every key after that is ignored. Each accepted key appends
        // the cell's label and reruns the contact search.
        if (inputString.getBytes().length < 11) {
            LinearLayout layout = (LinearLayout) view;
            // The key's label is read from its first child. A tap on the "5" cell, for example,
            // appends "5".
            TextView textView = (TextView) layout.getChildAt(0);
            inputString += textView.getText();
            tv_input.setText(inputString);
            doSearchContanct(inputString);
        }

    }

    @OnClick(R.id.iv_delect)
    public void onViewClicked() {
        // With zero or one character left, delete resets everything: the input, the placeholder
        // text, the result list, and the visibility of ll1 and the list. Otherwise it drops the
        // last character and searches again, so "1234" becomes "123".
        if (inputString.getBytes().length < 2) {
            inputString = "";
            tv_input.setText("请输入电话号码");
            mDatas.clear();
            adapter.notifyDataSetChanged();
            ll1.setVisibility(View.VISIBLE);
            schoolFriendMember.setVisibility(View.GONE);

        } else {
            inputString = inputString.substring(0, inputString.getBytes().length - 1);
            tv_input.setText(inputString);


            doSearchContanct(inputString);
        }

    }

    /**
     * The view shown in place of the result list when nothing is typed or nothing matches.
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;

    /**
     * Reloads every contact and keeps those whose first phone, name_shouzimu or junbanNum contains
     * s as a substring; for example, "38" matches any number containing "38". Each contact must
     * have at least one phone entry, because get(0) is called without a check. Matches are shown
     * with s highlighted in "#0013FF"; with no match the list hides and ll1 shows.
     */
    private void doSearchContanct(String s) {
        mDatas.clear();
        contactBeanList.clear();
        contactBeanList.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContact());
        for (ContactBean contactBean : contactBeanList) {
            if (contactBean.getPhone().get(0).contains(s) || contactBean.getName_shouzimu().contains(s) || contactBean.getJunbanNum().contains(s)) {
                mDatas.add(contactBean);
            }
        }
        if (mDatas.size() > 0) {
            schoolFriendMember.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
            adapter.Refresh(mDatas, s, "#0013FF");
        } else {
            schoolFriendMember.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
        }

    }


    private void sendMessage(int relationType, String userName, String junBanNumber, String userId) {
        String s = Model.getInstance().getDbManager().getContactTableListDao().getContactInfo(userName);
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
        StartConversationUtils.sendMessage(junBanNumber, s, userName, "", relationType + "", conversation, this);

    }
}
