/*
 * Shows one contact's detail screen and the actions on it. initLoad takes the contact id, name,
 * phone and type from the launching intent. getUserInfoByUsername then fetches the contact's
 * record, writes it to the local contact table, fills the views and asks getUserInfo for the
 * signature. The string fields hold the contact's current state: server replies and
 * MessageEventThree events overwrite them, and later clicks read the latest values. Calls and
 * chats first pass a relation check in getUserInfoByUsernameYin. Renames and number edits run put,
 * then addContactLocation, then post an event that this activity also handles to refresh its
 * views.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.detail.ImReportActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的联系人详情页面
 */

public class ContactDetailsActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJunNum)
    TextView tvJunNum;
    /**
     * Voice-call button. A tap turns its clickability off. onResume, the MessageEvent handler, the
     * own-number check and a non-1 relation reply turn it back on.
     */
    @BindView(R.id.ivPhone)
    TextView ivPhone;
    @BindView(R.id.ivPhoneMgs)
    TextView ivPhoneMgs;
    /**
     * Video-call button, disabled and re-enabled on the same paths as ivPhone.
     */
    @BindView(R.id.ivPhoneVideo)
    TextView ivPhoneVideo;
    @BindView(R.id.rlDongtai)
    RelativeLayout rlDongtai;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Shown when the server reports addType "1". Its tap opens editTextInfo1 with type "2", and a
     * successful save swaps it back out for ivPhoneChange and tvPhone.
     */
    @BindView(R.id.tvAddPhone)
    TextView tvAddPhone;
    /**
     * Row whose tap opens the dialer, but only when tvPhone has text.
     */
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.ivErweima)
    ImageView ivErweima;
    /**
     * Visible only while foeFlag is not "0". Tapping it asks to take the contact off the
     * blacklist.
     */
    @BindView(R.id.llBlack)
    LinearLayout llBlack;
    /**
     * Filled by getUserInfo with the contact's motto or a fixed placeholder line.
     */
    @BindView(R.id.tvQianming)
    TextView tvQianming;
    /**
     * Holds the contact's dummy name. editTextInfo prefills from it, and editTextInfo1 sends it
     * unchanged as the name alongside a new number.
     */
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivtvName1)
    ImageView ivtvName1;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Edit-number icon. It is hidden when addType is "1" and shown again after a number is added
     * through editTextInfo1 with type "2".
     */
    @BindView(R.id.ivPhoneChange)
    ImageView ivPhoneChange;
    /**
     * Contact state. Each field starts as "" so the equals calls on them work before any data
     * arrives. initLoad fills name, id, phone and type from the intent. A successful
     * getUserInfoByUsername reply overwrites id, phone, nickname, foeFlag, junBanNumber, userId,
     * userType and avatarPath. foeFlag "0" means not blacklisted. userType is set to "1" on a
     * code-1 reply and to "0" otherwise.
     */
    private String name = "", nickname = "", id = "", phone = "", type = "",
            foeFlag = "", junBanNumber = "", userId = "", userType = "", avatarPath = "";
    /**
     * Last QR bitmap built by setQr; it is stored even when setQr has no view to show it in.
     */
    private Bitmap bitmap = null;
    /**
     * tDialog is reused by every confirm and edit dialog, so its button handlers dismiss whichever
     * dialog the field refers to when they run. tDialogs holds only the share sheet. The QR
     * dialog's OK button opens that sheet and then dismisses tDialog, so the two need separate
     * fields.
     */
    TDialog tDialog, tDialogs;
    /**
     * Avatar preview dialog, kept in a field so its own click handler can dismiss it.
     */
    private TListDialog tDialog11;

    /**
     * The "more" popup, rebuilt on each setPopup call; its item handlers close it through this
     * field.
     */
    private TransformersTip transformersTip;
    /**
     * 删除联系人时是否同时删除对应的手机联系人
     */
    private boolean rlDeleteType = false;

    /**
     * 请求中提交的联系人id集合
     */

    private List<String> phones = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_details;
    }

    @Override
    public void initView() {
        // The title bar's right button reads "更多". Its tap reaches onViewClicked, which opens
        // setPopup anchored to it.
        rightBtn.setText("更多");
    }

    /**
     * Fetches the contact record for a contact id and makes it the screen's state. On a code-1
     * reply it writes the record to the local contact table, copies it into the fields and views,
     * and starts the signature lookup. initLoad calls it first, and addBlack calls it again to
     * reload the blacklist state.
     */
    private void getUserInfoByUsername(String username) {
        // With an empty id no request is sent, so userType stays "" and the views keep their
        // layout defaults.
        if (username.equals("")) {
            return;
        }
        // The id goes in as the contactId query parameter; addContactLocation sends the same
        // request after an edit.
        RetrofitManager.sendGetRequest(Constant.GETFOEFLAGBYPHONE + "?contactId=" + username, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onResult(CreatContactBean result) {
                // A non-1 code only sets userType to "0"; the fields and views taken from the
                // intent stay as they were.
                if (result.getCode() == 1) {
                    // The reply can arrive after the screen has started closing; in that case
                    // neither the table nor the views are touched.
                    if (!isFinishing()) {
                        // A contact opened with type "本地添加联系人" gets a new row built from the
                        // reply. Any other type updates the existing row with the same id.
                        if (type.equals("本地添加联系人")) {
                            ContactBean contactBean = new ContactBean();
                            contactBean.setId(result.getData().getId());
                            contactBean.setName(result.getData().getName());
                            // The stored phone list holds exactly one entry, the server's dummy
                            // phone. deleteContacts later reads entry 0 of the row it finds by
                            // that phone.
                            List<String> phone = new ArrayList<>();
                            phone.add(result.getData().getDummyPhone());
                            contactBean.setPhone(phone);
                            contactBean.setFoeFlag(result.getData().getFoeFlag());
                            contactBean.setAvatarPath(result.getData().getAvatarUrl());
                            contactBean.setJunbanNum(result.getData().getJunbanNumber());
                            contactBean.setSex(result.getData().getSex());
                            contactBean.setUserId(result.getData().getImUserId());
                            contactBean.setNickName(result.getData().getDummyName());
                            // Relation type, company name and employee id are stored as empty
                            // strings on this path.
                            contactBean.setRelationType("");
                            contactBean.setAddType(result.getData().getAddType());
                            contactBean.setAppNameCode(result.getData().getAppNameCode());
                            contactBean.setCompanyName("");
                            contactBean.setEmployeeId("");
                            contactBean.setFriendFlag(result.getData().getFriendFlag());
                            Model.getInstance().getDbManager().getContactTableListDao().saveContact(contactBean);

                        } else {
                            // The update is keyed by the server's id. It passes the same reply
                            // fields as the insert branch, with an empty string in the tenth
                            // position.
                            Model.getInstance().getDbManager().getContactTableListDao()
                                    .updateContacts(result.getData().getId(),
                                            result.getData().getDummyPhone(),
                                            result.getData().getName(), result.getData().getJunbanNumber(),
                                            result.getData().getFoeFlag(), result.getData().getAvatarUrl(), result.getData().getSex(),
                                            result.getData().getImUserId(), result.getData().getDummyName(), "", result.getData().getAppNameCode(), result.getData().getAddType());
                        }
                        // The event carries empty content, so this activity's own
                        // MessageEventThree handler skips it; only other subscribers can act on
                        // it.
                        EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", "", ""));
                        junBanNumber = result.getData().getJunbanNumber();
                        tvJunNum.setText("君办号:" + junBanNumber);
                        // foeFlag and the fields below replace the intent values. Later calls,
                        // dialling, sharing and blacklist actions therefore use the server's data.
                        foeFlag = result.getData().getFoeFlag();
                        tvName1.setText(result.getData().getDummyName());
                        userType = "1";
                        userId = result.getData().getImUserId();
                        id = result.getData().getId();
                        avatarPath = result.getData().getAvatarUrl();
                        nickname = result.getData().getName();
                        // phone now holds the dummy phone instead of the intent's phone. The
                        // own-number check, dialling and deletion all compare or look up with this
                        // value.
                        phone = result.getData().getDummyPhone();
                        // addType "1" hides the edit icon and offers the add-number text. Because
                        // "1" is not "2", the next check also hides tvPhone, so such a contact
                        // shows no number at all.
                        if (result.getData().getAddType().equals("1")) {
                            ivPhoneChange.setVisibility(View.GONE);
                            tvAddPhone.setVisibility(View.VISIBLE);
                        }
                        if (foeFlag.equals("0")) {
                            llBlack.setVisibility(View.GONE);
                        } else {
                            llBlack.setVisibility(View.VISIBLE);
                        }
                        // Only addType "2" shows the number. For "2", tvPhone shows the dummy
                        // phone and ivPhoneChange keeps its layout visibility; for any other value
                        // tvPhone is hidden.
                        if (result.getData().getAddType().equals("2")) {
                            tvPhone.setText(result.getData().getDummyPhone());
                        } else {
                            tvPhone.setVisibility(View.GONE);
                        }
                        // The signature lookup is chained here because it needs the number from
                        // this reply; an empty number skips it.
                        if (!junBanNumber.equals("")) {
                            getUserInfo(junBanNumber);
                        }
                        // tvName shows the server's name field, while tvName1 above shows the
                        // dummy name.
                        tvName.setText("昵  称:" + result.getData().getName());
                        // userType was set to "1" a few lines up, so on this path the avatar is
                        // always loaded.
                        if (userType.equals("1")) {
                            Glide.with(context).load(result.getData().getAvatarUrl()).into(ivHeaderIcon);
                        }
                    }
                } else {
                    userType = "0";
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

    //    根据君办号查个性签名
    private void getUserInfo(String junBanNumber) {
        // Fills the signature view on code 1, and only while the screen is not closing; any other
        // code leaves it untouched. The number is appended straight after the endpoint constant,
        // with no parameter name.
        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER + junBanNumber, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
            @Override
            public void onResult(QueryNumberTypeBean result) {
                if (result.getCode() == 1) {
                    if (!isFinishing()) {
                        // An empty motto shows a fixed placeholder line instead.
                        if (!result.getData().getMotto().equals("")) {
                            tvQianming.setText("个性签名：" + result.getData().getMotto());
                        } else {
                            tvQianming.setText("个性签名：这个人很神秘，没有写个性签名~……");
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
     * 读取传入的联系人数据并加载详情
     */
    @Override
    public void initLoad() {
        // Each extra replaces its "" default only when present, so a missing extra leaves the
        // field as a non-null empty string.
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        // The lookup is started before phone and type are read from the intent. Its reply handler
        // reads type to choose insert or update, and it overwrites phone. Both therefore use
        // whatever the fields hold when the reply is handled.
        getUserInfoByUsername(id);
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
    }

    /**
     * 显示我的联系人的头像
     */

    public void showContanct(FragmentActivity activity, String img) {
        // Shows the avatar at full width over a dimmed background; tapping the ll container or
        // outside the dialog closes it. It is called with avatarPath, which stays "" until the
        // contact lookup succeeds.
        tDialog11 = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.enter_details_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv = viewHolder.getView(R.id.iv);
                        viewHolder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog11.dismiss();
                            }
                        });
                        // An empty address falls back to the bundled mine_header image.
                        if (!img.equals("")) {
                            Glide.with(activity).load(img).into(iv);
                        } else {
                            Glide.with(activity).load(R.mipmap.mine_header).into(iv);
                        }
                    }
                })
                .create();
        tDialog11.show();

    }

    @OnClick({R.id.tvAddPhone, R.id.right_btn, R.id.ivPhoneChange, R.id.ivHeaderIcon, R.id.rlBack, R.id.ivtvName1, R.id.ivPhone, R.id.ivPhoneMgs,
            R.id.ivPhoneVideo, R.id.rlDongtai, R.id.llPhone, R.id.ivErweima, R.id.llBlack})
    public void onViewClicked(View view) {
        // One handler covers all bound clicks. The audio and video branches disable their button
        // first, so further taps are ignored until something turns the button back on.
        switch (view.getId()) {
            case R.id.ivHeaderIcon://头像
                showContanct(this, avatarPath);
                break;
            // An empty type marks an edit of an existing number. tvAddPhone passes "2" instead, so
            // a successful save also swaps the add-number text for the number views.
            case R.id.ivPhoneChange://编辑联系人手机号
                editTextInfo1("");
                break;
            case R.id.tvAddPhone://添加联系人手机号
                editTextInfo1("2");
                break;
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.right_btn://更多
                setPopup(rightBtn);
                break;
            case R.id.ivPhone://语音
                // Clickability is turned off before the double-click test. A tap rejected as a
                // double click therefore still leaves the button off until onResume or the
                // MessageEvent turns it back on.
                ivPhone.setClickable(false);
                if (isDoubleClick()) {
                    return;
                }

                // permissionBefore answers on one of two paths. apply() runs the RECORD_AUDIO
                // request and continues only when it is granted, while ok() continues directly.
                // Both paths repeat the own-number check and then send the relation query.
                CommonUtil.permissionBefore(ContactDetailsActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // Compares the stored "userName" with the contact's phone. Calling
                                // one's own number stops here with a toast, and the button is
                                // turned back on.
                                if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                                    ToastUtils.showShort(ContactDetailsActivity.this.context, "不能呼叫本机号码");
                                    ivPhone.setClickable(true);
                                    return;
                                }
                                // The relation query checks the contact's userId; the call itself
                                // is started in its reply handler.
                                getUserInfoByUsernameYin("" + SpUtils.get(context, "imUserId", ""), userId, "audio");

                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal the button is not turned back on here; onResume or
                                // the MessageEvent does that later.
                                CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "1");
                            }
                        });

                    }

                    @Override
                    public void ok() {
                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                            ToastUtils.showShort(ContactDetailsActivity.this.context, "不能呼叫本机号码");
                            ivPhone.setClickable(true);
                            return;
                        }
                        getUserInfoByUsernameYin("" + SpUtils.get(context, "imUserId", ""), userId, "audio");
                    }
                });

                break;
            case R.id.ivPhoneMgs://消息
                // The message button is never disabled, so only isDoubleClick guards against
                // repeated taps.
                if (isDoubleClick()) {
                    return;
                }

                // For one's own number the relation query targets one's own imUserId. The reply
                // handler still opens the conversation with the userId field.
                if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                    getUserInfoByUsernameYin("" + SpUtils.get(context, "imUserId", ""), "" + SpUtils.get(context, "imUserId", ""), "conversation");
                    return;
                }
                getUserInfoByUsernameYin("" + SpUtils.get(context, "imUserId", ""), userId, "conversation");
                break;
            case R.id.ivPhoneVideo://视频
                // Same flow as the voice call, but with prompt code "6", RECORD_AUDIO plus CAMERA,
                // and the video type.
                ivPhoneVideo.setClickable(false);
                if (isDoubleClick()) {
                    return;
                }
                CommonUtil.permissionBefore(ContactDetailsActivity.this, "6", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                                            ToastUtils.showShort(ContactDetailsActivity.this.context, "不能呼叫本机号码");
                                            ivPhoneVideo.setClickable(true);
                                            return;
                                        }
                                        getUserInfoByUsernameYin("" + SpUtils.get(context, "imUserId", ""), userId, "video");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "6");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        if (String.valueOf(SpUtils.get(context, "userName", "")).equals(phone)) {
                            ToastUtils.showShort(ContactDetailsActivity.this.context, "不能呼叫本机号码");
                            ivPhoneVideo.setClickable(true);
                            return;
                        }
                        getUserInfoByUsernameYin("" + SpUtils.get(context, "imUserId", ""), userId, "video");
                    }
                });


                break;
            case R.id.rlDongtai://动态
                ToastUtils.show(context, "敬请期待");
                break;
            case R.id.llPhone://拨打电话
                // The visible text only decides whether to dial; the number dialled is the phone
                // field, not the text.
                if (!tvPhone.getText().toString().equals("")) {
                    callPhone1(phone);
                }
                break;
            case R.id.ivtvName1://设置联系人姓名
                editTextInfo();
                break;
            case R.id.ivErweima://二维码
                // QR dialog at 80% width that only its buttons can close. OK opens the share sheet
                // and then closes this dialog.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_share)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                // This QR carries name and junBanNumber; the popup's share item
                                // calls setQr with phone in that place instead.
                                setQr(name, junBanNumber, viewHolder.getView(R.id.ivIcon));
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareContacts();
                                        tDialog.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.llBlack://移除黑名单
                // Confirm dialog; OK sends removeBlack for the contact id.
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
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removeBlack(id);
                                        tDialog.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                tDialog.show();
                break;

        }
    }


    /**
     * 编辑联系人手机号
     */


    private void editTextInfo1(String type) {
        // Phone-number editor. The type argument shadows the field and is passed through put to
        // addContactLocation, where "2" switches the screen from add-number to show-number.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details1)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et);
                        ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle, "编辑手机号");
                        // The clear icon starts visible only when a number is already shown; the
                        // watcher below then keeps it in step with the input.
                        if (!tvPhone.getText().toString().trim().equals("")) {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }

                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        // The keyboard is requested after 200 ms, once the dialog's field is on
                        // screen. The one-shot timer cancels itself after that run.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                                timer.cancel();
                            }
                        }, 200);

                        // Prefills the field with the shown number and puts the cursor at its end.
                        et.setText(tvPhone.getText().toString().trim());
                        et.setSelection(tvPhone.getText().toString().trim().length());
                        et.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (et.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);

                                }
                            }
                        });

                        iv_search_close.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                et.setText("");

                            }
                        });
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in this order. Empty input toasts and keeps the
                                // dialog open. A valid number is saved if it is the contact's
                                // current number or not yet in the local contact table. A number
                                // already in the table, or an invalid one, only toasts. Every
                                // non-empty case then closes the dialog.
                                String strPhone = et.getText().toString().trim();
                                if (strPhone.equals("")) {
                                    ToastUtils.showShort(ContactDetailsActivity.this.context, "手机号不能为空");
                                    return;
                                } else if (ValidationUtils.isPhone(strPhone)) {
                                    // The unchanged number skips the table check, since the
                                    // contact's own row would match it. The name sent is the
                                    // current tvName1 text, so only the number changes.
                                    if (phone.equals(strPhone)) {
                                        put(strPhone,tvName1.getText().toString().trim(), type);

                                    } else {
                                        // queryContact returning true means the local table
                                        // already has this number.
                                        if (!Model.getInstance().getDbManager().getContactTableListDao().queryContact(strPhone)) {
                                            put(strPhone,tvName1.getText().toString().trim(), type);
                                        } else {
                                            ToastUtils.showShort(ContactDetailsActivity.this.context, "此号码已存在");
                                        }

                                    }

                                } else {
                                    ToastUtils.showShort(ContactDetailsActivity.this.context, "请输入正确的手机号");
                                }

                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Name editor using the same dialog mechanics as editTextInfo1. tvName1 provides the prefill,
     * and the name is the value saved.
     */
    private void editTextInfo() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et);
                        ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle, "设置联系人姓名");
                        if (!tvName1.getText().toString().trim().equals("")) {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }

                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                                timer.cancel();
                            }
                        }, 200);

                        et.setText(tvName1.getText().toString().trim());
                        // The cursor goes to the end of the name but no further than position 10;
                        // a 12-character name puts it after the 10th character.
                        if (tvName1.getText().toString().trim().length() > 10) {
                            et.setSelection(10);
                        } else {
                            et.setSelection(tvName1.getText().toString().trim().length());
                        }

                        et.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (et.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);

                                }
                            }
                        });

                        iv_search_close.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                et.setText("");

                            }
                        });
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strName = et.getText().toString().trim();
                                // A blank name toasts and keeps the dialog open.
                                if (!ValidationUtils.isNotEmpty(et.getText().toString().trim())) {
                                    ToastUtils.showShort(ContactDetailsActivity.this.context, "备注名不可为空");
                                    return;
                                } else {
                                    // Saves with the shown number and an empty type, so
                                    // addContactLocation leaves the visibility of the number views
                                    // unchanged.
                                    put(tvPhone.getText().toString().trim(),strName, "");
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }



    /**
     * 拨打电话
     */

    private void callPhone1(final String phone2) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone2);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Main-thread handler for the base class's MessageEvent. The "音视频拨打双击处理" type re-enables both
     * call buttons.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("音视频拨打双击处理")) {
            ivPhone.setClickable(true);
            ivPhoneVideo.setClickable(true);
        }
    }

    /**
     * Main-thread handler for contact changes. Only "CreatphonePutContacts" with non-empty content
     * updates the screen: the content becomes the name and the second value the phone, in both the
     * views and the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventThree event) {
        if (event.getType().equals("CreatphonePutContacts")) {
            // The lookup posts this type with empty content, so that post is skipped here.
            // addContactLocation posts the edited name and number, and those are applied.
            if (!event.getContect().equals("")) {
                tvName1.setText(event.getContect());
                tvPhone.setText(event.getContectPostion());
                name = event.getContect();
                phone = event.getContectPostion();
            }
        }
    }

    /**
     * 加入黑名单
     */

    private void addBlack() {
        // Adds the contact to the blacklist by its userId with a form post; the server's message
        // is toasted whatever the code.
        Map<String, Object> params = new HashMap<>(16);
        params.put("imUserId", userId);
        RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(ContactDetailsActivity.this.context, result.getMsg());
                if (result.getCode() == 1) {
                    // On success foeFlag is set locally and the record is reloaded. The reload
                    // sets foeFlag again from the server and shows or hides llBlack to match.
                    foeFlag = "1";
                    getUserInfoByUsername(id);
                }
            }
        });
    }

    /**
     * 删除联系人
     */
    private void deleteContacts() {
        // The shared phones list is cleared and then holds just this contact's id, which is sent
        // as contactIdList in a JSON body.
        phones.clear();
        phones.add(id);
        Map<String, Object> params = new HashMap<>(16);
        params.put("contactIdList", phones);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTDELETE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // Only code 1 continues; any other reply does nothing, not even a toast.
                if (result.getCode() == 1) {
                    ToastUtils.showShort(ContactDetailsActivity.this.context, result.getMsg());
                    // The local row is read before it is deleted, because the MsgEvent below is
                    // built from its fields.
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(phone);
                    // The event carries the row's first phone and its other stored fields.
                    EventBus.getDefault().post(new MsgEvent("one", contactBean.getPhone().get(0), contactBean.getUserId(), contactBean.getNickName(), contactBean.getAvatarPath(), contactBean.getJunbanNum(), contactBean.getSex(), contactBean.getFoeFlag(),
                            contactBean.getAddType(), contactBean.getAppNameCode(), contactBean.getCompanyName(), contactBean.getEmployeeId(), contactBean.getFriendFlag()));
                    // The row is removed by the phone value, the same key used for the lookup
                    // above.
                    Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(phone);
                    // Tells subscribers which phone was removed; the number travels in the third
                    // argument.
                    EventBus.getDefault().post(new MessageEventThree("deletephonePutContacts", "", phone));
                    // The screen closes because its contact no longer exists.
                    finish();
                }
            }
        });
    }

    /**
     * 根据电话号码取得联系人姓名，并删除该手机联系人
     */
    public static void testReadNameByPhone(Context context, String strPhoneNumber) {
        // Deletes a device contact by number in two steps. It first looks up the display name that
        // the phone filter URI returns for the number, then hands that name to testDelete.
        String strPhoneNumber1 = strPhoneNumber;
        String strPhoneContactName = "";
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/"
                + strPhoneNumber1);
        String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME};
        // The phone filter URI matches by number, and only the first match's display name is used.
        // The delete that follows removes only the first raw contact with that display name.
        Cursor cursor = context.getContentResolver().query(uri, projection, null,
                null, null);
        // 取第一条匹配结果
        if (cursor.moveToFirst()) {
            // Column 0 is DISPLAY_NAME, the only projected column.
            strPhoneContactName = cursor.getString(0);
            Log.i("Contacts", "name=" + strPhoneContactName);
            // Any failure inside testDelete is printed and swallowed, so the caller goes on to the
            // server-side deletion.
            try {
                testDelete(context, strPhoneContactName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();

    }

    /**
     * 删除手机联系人
     */
    public static void testDelete(Context context, String strDeleteContact)
            throws Exception {
        // Removes the device contact whose display name matches, working on raw contacts rather
        // than aggregated contacts.
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        // Only the first matching raw contact's id is kept, and only that raw contact and its
        // data rows are deleted.
        Cursor cursor = resolver.query(uri, new String[]{ContactsContract.RawContacts._ID},
                "display_name=?", new String[]{strDeleteContact}, null);
        if (cursor.moveToFirst()) {
            // The raw contact id is read first so both deletes below can use it.
            int id = cursor.getInt(0);
            // The raw contact row goes first, then every data row that carries its id.
            resolver.delete(uri, ContactsContract.RawContacts._ID + "=?", new String[]{id + ""});
            uri = Uri.parse("content://com.android.contacts/data");
            resolver.delete(uri, "raw_contact_id=?", new String[]{id + ""});
        }
        cursor.close();
    }


    /**
     * Checks the relation to a target IM user, then starts the action named by type. "audio" or
     * "video" starts a call through HeartService, and any other value opens a chat. Error codes
     * show a toast.
     */
    private void getUserInfoByUsernameYin(String cUserId, String tuserId, String type) {
        // Only tuserId is sent, as imUserId; cUserId is not part of the request.
        RetrofitManager.sendGetRequest(Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + tuserId, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // On a non-1 reply the button for that type is turned back on, since no call will
                // start.
                if (result.getCode() != 1 && "audio".equals(type)) {
                    ivPhone.setClickable(true);
                } else if (result.getCode() != 1 && "video".equals(type)) {
                    ivPhoneVideo.setClickable(true);
                }
                // The call and the chat use the fields userId, phone and junBanNumber, not the
                // method's arguments.
                if (result.getCode() == 1) {
                    if ("video".equals(type)) {
                        // Both call branches pass the same arguments; HeartService tells audio
                        // from video by the type string.
                        HeartService.callPhone(ContactDetailsActivity.this.context, type, userId, phone, junBanNumber, "");
                    } else if ("audio".equals(type)) {
                        HeartService.callPhone(ContactDetailsActivity.this.context, type, userId, phone, junBanNumber, "");
                    } else {
                        startConversation(userId, 1);
                    }
                } else if (result.getCode() == 101010) {
                    // Codes 101010 to 101013 show the server's message. 101005, 101014 and 101015
                    // show fixed texts. Any unlisted code shows nothing.
                    ToastUtils.show(ContactDetailsActivity.this.context, result.getMsg());
                } else if (result.getCode() == 101005) {
                    ToastUtils.show(ContactDetailsActivity.this.context, "无此用户");

                } else if (result.getCode() == 101013) {
                    ToastUtils.show(ContactDetailsActivity.this.context, result.getMsg());
                } else if (result.getCode() == 101011) {
                    ToastUtils.show(ContactDetailsActivity.this.context, result.getMsg());
                } else if (result.getCode() == 101012) {
                    ToastUtils.show(ContactDetailsActivity.this.context, result.getMsg());
                } else if (result.getCode() == 101014) {
                    ToastUtils.show(ContactDetailsActivity.this.context, "该用户已禁用,不能发消息和打电话");
                } else if (result.getCode() == 101015) {
                    ToastUtils.show(ContactDetailsActivity.this.context, "该用户已离开当前企业");
                }
            }
        });
    }

    private void startConversation(String userId, int type) {
        // The conversation is built from the userId field, while the message helper gets the
        // argument. The only caller passes that same field, so both match. The type is sent as a
        // string, "1" on this path.
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, this.userId, 0);
        StartConversationUtils.sendMessage(userId, name, phone, "", type + "", conversation, this);
    }


    /**
     * 二维码
     */

    private void setQr(String contect, String phone, View view) {
        // Builds the contact QR. The name and number go into a JSON map, the JSON is encrypted
        // with AESUtils and prefixed with "tsqkj:", and the text is encoded as a square QR whose
        // side is 100 dp converted to pixels.
        Map<String, Object> map = new HashMap<>(16);
        map.put("nickName", contect);
        map.put("username", phone);
        Gson gson = new Gson();
        CharSequence sb = "tsqkj:" + AESUtils.encrypt(gson.toJson(map));
        bitmap = QRCodeEncoder.syncEncodeQRCode
                (sb.toString(), AbScreenUtils.dp2px(context, 100));
        // Passing null only refreshes the bitmap field; with a view, the bitmap is shown through
        // Glide.
        if (view != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(bitmap)
                    .into((ImageView) view);
        }
    }

    /**
     * 分享弹窗
     */

    private void shareContacts() {
        // Bottom share sheet with four options; each option closes the sheet after it acts.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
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
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share count is posted before any permission check, so it is
                                // counted even when the storage step stops the share.
                                shareNum(context);
                                // From API 30 the app also needs all-files access. Without it the
                                // user is sent to grant it, and this tap shares nothing.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    // 判断 管理外部存储权限
                                    if (!Environment.isExternalStorageManager()) {
                                        // 没有权限, 跳到申请权限的界面
                                        RequestPermission.request(ContactDetailsActivity.this);
                                    } else {
                                        // With that access, the code "3" prompt and the storage
                                        // permissions lead to shareJunBan. Below API 30 the same
                                        // prompt runs without the all-files check.
                                        CommonUtil.permissionBefore(ContactDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                shareJunBan();
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                shareJunBan();
                                            }
                                        });


                                    }
                                } else {

                                    CommonUtil.permissionBefore(ContactDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                    new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            shareJunBan();
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "3");
                                                        }
                                                    });

                                        }

                                        @Override
                                        public void ok() {
                                            shareJunBan();
                                        }
                                    });

                                }
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Counts the share and sends a web share through
                                // WxShareUtils.shareWeb, with the launcher icon as the thumbnail.
                                shareNum(context);
                                Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                WxShareUtils.shareWeb(context, "YOUR_WX_APP_ID", "https://share.example:31587/download.html",
                                        "君办", "君办下载地址", image);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This option checks for the client first and, unlike the other
                                // two options, does not call shareNum. The storage steps then
                                // match tvShareJun's and end in WxShareUtils.qqShare.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        // 判断 管理外部存储权限
                                        if (!Environment.isExternalStorageManager()) {
                                            // 没有权限, 跳到申请权限的界面
                                            RequestPermission.request(ContactDetailsActivity.this);
                                        } else {
                                            CommonUtil.permissionBefore(ContactDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                            new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    WxShareUtils.qqShare(ContactDetailsActivity.this);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "3");
                                                                }
                                                            });

                                                }

                                                @Override
                                                public void ok() {
                                                    WxShareUtils.qqShare(ContactDetailsActivity.this);
                                                }
                                            });

                                        }
                                    } else {
                                        CommonUtil.permissionBefore(ContactDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                WxShareUtils.qqShare(ContactDetailsActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                WxShareUtils.qqShare(ContactDetailsActivity.this);
                                            }
                                        });

                                    }
                                } else {
                                    ToastUtils.showShort(ContactDetailsActivity.this.context, "您还没有安装QQ");
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    private void shareJunBan() {
        // Builds a user card for the contact with the server's name, avatar and phone. It then
        // opens ForwardActivity so the user can pick where to send it.
        UserCardMessageContent userCardMessageInfo = new UserCardMessageContent();
        userCardMessageInfo.setCompanyName("君办");
        userCardMessageInfo.setUserId(userId);
        userCardMessageInfo.setPhone(phone);
        userCardMessageInfo.setName(nickname);
        userCardMessageInfo.setPortrait(avatarPath);
        userCardMessageInfo.setSafeMode("1");
        Message message = new Message();
        message.setContent(userCardMessageInfo);
        Intent intent = new Intent(this, ForwardActivity.class);
        // The card travels in the "message" extra, and "分享" goes in as the name extra.
        intent.putExtra("message", message);
        intent.putExtra("name", "分享");
        startActivity(intent);

    }

    /**
     * 移除黑名单
     */
    
    private void removeBlack(String id) {
        // Uses the same list reuse and JSON body as deleteContacts. On success foeFlag becomes "0"
        // and llBlack is hidden locally, without reloading the record. The message is toasted
        // whatever the code.
        phones.clear();
        phones.add(id);
        Map<String, Object> params = new HashMap<>(16);
        params.put("contactIdList", phones);
        RetrofitManager.sendPostRequestJson(Constant.BATCHDELETEBLACK, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(ContactDetailsActivity.this.context, result.getMsg());
                if (result.getCode() == 1) {
                    foeFlag = "0";
                    llBlack.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 更多 对话框
     */
    
    private void setPopup(View target) {

        // Builds the "more" popup anchored to the right button, with five items: edit, share,
        // delete, blacklist toggle and report.
        transformersTip = new TransformersTip(target, R.layout.popup_contacts_details) {
            @Override
            protected void initView(View tipView) {
                TextView tv1 = (TextView) tipView.findViewById(R.id.tv1);
                TextView tv2 = (TextView) tipView.findViewById(R.id.tv2);
                TextView tv3 = (TextView) tipView.findViewById(R.id.tv3);
                TextView tv4 = (TextView) tipView.findViewById(R.id.tv4);
                TextView tv5 = (TextView) tipView.findViewById(R.id.tv5);
                // The blacklist item's label is fixed when the popup is built. Because the popup
                // is rebuilt on each open, the label follows foeFlag at that moment.
                if (foeFlag.equals("0")) {
                    tv4.setText("加入黑名单");
                } else {
                    tv4.setText("移出黑名单");

                }
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor gets the intent's id and name, and the phone the server's
                        // reply gave (the intent's phone until it arrives).
                        Intent intent = new Intent(context, EditContactActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });

                // Rebuilds the QR bitmap with phone as the number and no view, then opens the
                // share sheet.
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQr(name, phone, null);
                        shareContacts();
                        transformersTip.dismissTip();
                    }
                });
                // Opens the report screen with a single-chat conversation for the contact's
                // userId.
                tv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
                        Intent intent = new Intent(context, ImReportActivity.class);
                        intent.putExtra("conversation", conversation);
                        startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion asks for contact permissions because the dialog can also remove
                        // the device contact. Both permission paths show the same confirm dialog.
                        CommonUtil.permissionBefore(ContactDetailsActivity.this, "10", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                        Manifest.permission.READ_CONTACTS,
                                        Manifest.permission.WRITE_CONTACTS),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                                        .setLayoutRes(R.layout.phone_dialog_more_check)
                                                        .setGravity(Gravity.CENTER)
                                                        .setDimAmount(0.6f)
                                                        .setScreenWidthAspect(ContactDetailsActivity.this, 0.8f)
                                                        .setCancelOutside(false)
                                                        .setOnBindViewListener(new OnBindViewListener() {
                                                            @Override
                                                            public void bindView(BindViewHolder viewHolder) {
                                                                ImageView imageView = viewHolder.getView(R.id.ivClick);
                                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // The check image toggles rlDeleteType, which
                                                                        // decides whether OK also deletes the device
                                                                        // contact.
                                                                        if (rlDeleteType) {
                                                                            imageView.setImageResource(R.mipmap.activation_medical_card4);
                                                                            rlDeleteType = false;
                                                                        } else {
                                                                            imageView.setImageResource(R.mipmap.activation_medical_card3);
                                                                            rlDeleteType = true;
                                                                        }
                                                                    }
                                                                });

                                                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        tDialog.dismiss();
                                                                    }
                                                                });
                                                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // The device contact is removed first, synchronously
                                                                        // and by the current phone, and then the server
                                                                        // deletion is sent. The dismiss that follows resets
                                                                        // rlDeleteType.
                                                                        if (rlDeleteType) {
                                                                            testReadNameByPhone(context, phone);
                                                                        }
                                                                        deleteContacts();
                                                                        tDialog.dismiss();
                                                                    }
                                                                });
                                                            }
                                                        })
                                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                            @Override
                                                            public void onDismiss(DialogInterface dialogInterface) {
                                                                // Resetting on dismiss makes the next delete dialog
                                                                // start with the option off.
                                                                rlDeleteType = false;

                                                            }
                                                        })
                                                        .create();
                                                tDialog.show();

                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(ContactDetailsActivity.this, refusedPermissions, "10");
                                            }
                                        });

                            }

                            @Override
                            public void ok() {
                                // The no-prompt path shows the same dialog with the same handlers.
                                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                        .setLayoutRes(R.layout.phone_dialog_more_check)
                                        .setGravity(Gravity.CENTER)
                                        .setDimAmount(0.6f)
                                        .setScreenWidthAspect(ContactDetailsActivity.this, 0.8f)
                                        .setCancelOutside(false)
                                        .setOnBindViewListener(new OnBindViewListener() {
                                            @Override
                                            public void bindView(BindViewHolder viewHolder) {
                                                ImageView imageView = viewHolder.getView(R.id.ivClick);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (rlDeleteType) {
                                                            imageView.setImageResource(R.mipmap.activation_medical_card4);
                                                            rlDeleteType = false;
                                                        } else {
                                                            imageView.setImageResource(R.mipmap.activation_medical_card3);
                                                            rlDeleteType = true;
                                                        }
                                                    }
                                                });

                                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        tDialog.dismiss();
                                                    }
                                                });
                                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (rlDeleteType) {
                                                            testReadNameByPhone(context, phone);
                                                        }
                                                        deleteContacts();
                                                        tDialog.dismiss();
                                                    }
                                                });
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                rlDeleteType = false;

                                            }
                                        })
                                        .create();
                                tDialog.show();
                            }
                        });

                        // The popup closes right away; the permission prompt and the dialog
                        // continue on their own.
                        transformersTip.dismissTip();
                    }
                });
                tv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // foeFlag "0" asks to add the contact to the blacklist; any other value
                        // asks to remove it.
                        if (foeFlag.equals("0")) {
                            tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setDimAmount(0.6f)
                                    .setScreenWidthAspect(ContactDetailsActivity.this, 0.8f)
                                    .setCancelOutside(false)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要加入黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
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
                                    .setScreenWidthAspect(ContactDetailsActivity.this, 0.8f)
                                    .setCancelOutside(false)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    removeBlack(id);
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();

                        }
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        // Tip styling: a white shadow, an 8 dp arrow, a -60 dp horizontal shift, no background
        // dim, and closing on outside touch. The gravity values are passed to TransformersTip as
        // they are.
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);//设置弓起高度
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();

    }


    /**
     * Reports one share to the server with an empty JSON body and ignores the reply. It is static
     * and needs only a Context.
     */
    public static void shareNum(Context context) {
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.ADDSHARENUM, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {

            }
        });

    }


    /**
     * 修改联系人信息
     */
    private void put( String strPhone,String strName,String type) {
        // Saves the contact's dummy name and phone for its id. On code 1 it toasts and refreshes
        // through addContactLocation; other codes do nothing visible.
        Map<String, Object> params = new HashMap<>();
        params.put("dummyName", strName);
        params.put("dummyPhone", strPhone);
        params.put("imContactId", id);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTUPDATE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.showShort(ContactDetailsActivity.this.context, result.getMsg());
                    addContactLocation(strName, strPhone, id, type);

                }
            }
        });
    }
    /**
     * Runs after a successful save. It refetches the contact, writes the edited name and phone
     * with the reply's other fields into the local table, and posts them for the views.
     */
    private void addContactLocation(String name, String phone, String ids, String type) {


        // The request uses the id field rather than the ids argument; put passes that field, so
        // the two are the same.
        RetrofitManager.sendGetRequest(Constant.GETFOEFLAGBYPHONE + "?contactId=" + id, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(CreatContactBean result) {
                if (result.getCode() == 1) {
                    // Type "2" comes from the add-number path and switches the number views from
                    // add to show.
                    if (type.equals("2")) {
                        ivPhoneChange.setVisibility(View.VISIBLE);
                        tvAddPhone.setVisibility(View.GONE);
                        tvPhone.setVisibility(View.VISIBLE);
                    }
                    // Keyed by ids, with the edited phone and name in the second and third places
                    // and the reply filling the rest.
                    Model.getInstance().getDbManager().getContactTableListDao()
                            .updateContacts(ids, phone,
                                    name, result.getData().getJunbanNumber(),
                                    result.getData().getFoeFlag(), result.getData().getAvatarUrl(), result.getData().getSex(),
                                    result.getData().getImUserId(), result.getData().getDummyName(), "", result.getData().getAppNameCode(), result.getData().getAddType());
                    // This activity's MessageEventThree handler receives the event and updates
                    // tvName1, tvPhone, name and phone when the name is not empty. In the number
                    // editor the name is the tvName1 text, so an empty name skips that update.
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts", name, phone));

                }
            }
        });
    }

    /**
     * Both call buttons are re-enabled whenever the screen resumes. This covers paths that left
     * them off, such as a refused permission or a tap caught by isDoubleClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ivPhone.setClickable(true);
        ivPhoneVideo.setClickable(true);
    }
}
