/*
 * Shows one enterprise user's contact card and lets the signed-in user message or call them, share
 * or report the card, block or unblock them, and add, delete, rename or set a phone for them as a
 * contact. initLoad reads the target's IM user id from the intent. getUserInfoByUsername then
 * fetches the card, fills the shared fields (name, phone, junBanNumber, avatarPath, id, foeFlag,
 * isContact) and the views, and finally asks for the relation that decides whether the add row
 * shows. The click handlers read those fields, so actions only carry real data once that first
 * fetch has succeeded. Each successful change of block state, contact record or remark data ends
 * with another getUserInfoByUsername call, and messages and calls first pass the server relation
 * check in getUserInfoByUsernameYin.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.EnterpriseDetailsImBean;
import com.milelix.junbanpt.module.netphone.bean.QueryTargetBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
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

//企业用户通讯录详情页
public class EnterpriseDetailsActivity extends BaseActivity {

    @BindView(R.id.include_title)
    RelativeLayout includeTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack; //返回键
    @BindView(R.id.right_btn)
    TextView rightBtn; //popupwindow
    @BindView(R.id.tvName1)
    TextView tvName1; //用户姓名
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon; //用户头像
    @BindView(R.id.tvJunbanNum)
    TextView tvJunbanNum; //军号
    @BindView(R.id.tvEnterPrise)
    TextView tvEnterPrise; //企业名称
    @BindView(R.id.tvName)
    TextView tvName; //用户姓名
    @BindView(R.id.ivPhoneMgs)
    TextView ivPhoneMgs; //消息
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivPhoneVideo)
    TextView ivPhoneVideo; //视频
    @BindView(R.id.ivPhone)
    TextView ivPhone; //语音
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ivtvName1)
    ImageView ivtvName1;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    /**
     * tvPhoneAdd opens the phone dialog with type "1", and a successful save then hides it and
     * shows tvPhone and tvBianji. tvBianji opens the same dialog with type "", which leaves the
     * rows as they are.
     */
    @BindView(R.id.tvPhoneAdd)
    TextView tvPhoneAdd;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBianji)
    TextView tvBianji;
    /**
     * Shown whenever foeFlag is not "0" after a reload. Tapping it asks for confirmation and then
     * calls removeBlack with the current contact id.
     */
    @BindView(R.id.llBlack)
    LinearLayout llBlack;
    /**
     * Its visibility is set only by getUserInfoByUsernameYin1: hidden for relationType 1 or 2,
     * shown for any other relation. Tapping it creates a contact through add.
     */
    @BindView(R.id.rlAdd)
    RelativeLayout rlAdd;

    /**
     * The server nickname, never the remark name. It is sent with the chat start, put into the QR
     * payload and placed on the shared user card.
     */
    private String name = ""; //用户名
    /**
     * The contact record id. It stays "" until the loader finds a contact record or add succeeds.
     * deleteContact and addContactLocation do nothing while it is "", and put and removeBlack send
     * it as the contact to change.
     */
    private String id = ""; //联系人id
    private String phone = ""; //电话号码
    /**
     * With "0", the popup offers blocking and llBlack is hidden; any other value offers unblocking
     * and shows llBlack. The server value is copied in only for friends, so for a non-friend the
     * local "1" or "0" set by addBlack or removeBlack decides what the reload shows.
     */
    private String foeFlag = "0";
    /**
     * Static and shared by the static showContanct and by every confirmation and edit dialog. Each
     * dialog's buttons dismiss whatever tDialog refers to at tap time, which is the dialog created
     * last.
     */
    private static TListDialog tDialog;
    private String junBanNumber = ""; //军号
    /**
     * Assigned in setPopup; each popup item's listener closes the popup through this field after
     * starting its action.
     */
    private TransformersTip transformersTip;
    /**
     * Holds the share sheet apart from tDialog, so the sheet's buttons dismiss the sheet and not a
     * confirmation dialog.
     */
    TDialog tDialogs;
    /**
     * The target user's IM id from the intent extra "imUserId". Reloads, blocking, reporting,
     * calls and the chat all address the target through it.
     */
    private String userId = "";
    /**
     * Avatar URL from the last successful load. It feeds the enlarged header dialog and the shared
     * user card.
     */
    private String avatarPath = "";
    /**
     * True only when the last load returned a contact record whose friendFlag is "1". It gates the
     * remark row, the phone row, the edit icon and the delete entry in the popup.
     */
    private boolean isContact=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_details;
    }

    @Override
    public void initView() {
    }

    /**
     * The IM user id is stored before the first load. Every later reload passes the stored userId,
     * so the card keeps showing the same target.
     */
    @Override
    public void initLoad() {
        userId = getIntent().getStringExtra("imUserId");
        getUserInfoByUsername(getIntent().getStringExtra("imUserId"));

    }

    /**
     * One handler for all bound buttons. Most branches act on fields filled by
     * getUserInfoByUsername, so before that load finishes they see empty strings.
     */
    @OnClick({R.id.ivHeaderIcon, R.id.ivPhoneMgs, R.id.ivPhoneVideo, R.id.ivPhone, R.id.llBlack, R.id.right_btn
            , R.id.rlBack, R.id.ivtvName1,R.id.rlAdd,R.id.tvPhoneAdd,R.id.tvBianji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivtvName1: //编辑按钮
                editTextInfo();
                break;
            case R.id.ivHeaderIcon: //头像放大
                showContanct(EnterpriseDetailsActivity.this,avatarPath);
                break;
            case R.id.ivPhoneMgs://发消息
                // A matching junBanNumber in SpUtils means the card shows the signed-in user. In
                // that case the relation check runs with the user's own imUserId as target, while
                // startConversation still opens the chat with userId.
                if (String.valueOf(SpUtils.get(context,"junBanNumber","")).equals(junBanNumber)) {
                    getUserInfoByUsernameYin(SpUtils.get(context, "imUserId", "") + "", SpUtils.get(context, "imUserId", "") + "", "conversation");
                } else {
                    getUserInfoByUsernameYin(SpUtils.get(context, "imUserId", "") + "", userId, "conversation");
                }
                break;
            case R.id.ivPhoneVideo: //发起视频
                // The button is disabled once a tap passes the double-click check. It is re-enabled
                // in onResume, for example on return from the call screen, or when the permission
                // or relation check rejects the call.
                if (!isDoubleClick()) {
                    ivPhoneVideo.setClickable(false);
                    // permissionBefore continues on one of two paths. apply() requests microphone
                    // and camera through SoulPermission and, once both are granted, calls
                    // CommonUtil.dissmissDialog before the relation check. ok() runs the relation
                    // check at once. On denial, refusePermission gets the refused list and the
                    // button becomes clickable again.
                    CommonUtil.permissionBefore(context, "6", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.CAMERA
                                    ), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            getUserInfoByUsernameYin(SpUtils.get(context, "imUserId", "") + "", userId, "video");
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(EnterpriseDetailsActivity.this.context, refusedPermissions, "6");
                                            ivPhoneVideo.setClickable(true);
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            getUserInfoByUsernameYin(SpUtils.get(context, "imUserId", "") + "", userId, "video");
                        }
                    });
                }
                break;
            case R.id.ivPhone: //发起音频
                // Two permission chains start one after the other. The first, for coarse and fine
                // location, ends after its own grant or denial and places no call. Only the
                // second, for microphone and camera, reaches the relation check with flag "audio",
                // either from apply() after grant or directly from ok().
                ivPhone.setClickable(false);
                if (!isDoubleClick()) {
                    CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                    ), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(EnterpriseDetailsActivity.this.context, refusedPermissions, "5");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                        }
                    });
                    CommonUtil.permissionBefore(context, "6", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.CAMERA
                                    ), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            getUserInfoByUsernameYin(SpUtils.get(context, "imUserId", "") + "", userId, "audio");
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(EnterpriseDetailsActivity.this.context, refusedPermissions, "6");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            getUserInfoByUsernameYin(SpUtils.get(context, "imUserId", "") + "", userId, "audio");
                        }
                    });
                }
                break;
            case R.id.llBlack: //移除黑名单
                // Confirming removes the blacklist entry for the current contact id, which is
                // known once the user has a contact record, as a friend or as a blocked user.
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
            case R.id.tvBianji: //编辑手机号
                // The empty type means the phone rows stay as they are after a successful save.
                editTextInfo1("");
                break;
            case R.id.tvPhoneAdd: //添加，编辑手机号
                // Type "1" makes addContactLocation swap tvPhoneAdd for tvPhone and tvBianji once
                // the server confirms the change.
                editTextInfo1("1");
                break;
            case R.id.right_btn: //popupwindow
                setPopup(rightBtn);
                break;
            case R.id.rlAdd: //添加
                // The parameter named strPhone receives junBanNumber, and the nickname comes from
                // tvName1, which always holds the server nickname and never the remark.
                add(junBanNumber,tvName1.getText().toString(),phone);
                break;
            case R.id.rlBack: //返回
                finish();
                break;
        }
    }

    /**
     * Static, so it can show the avatar dialog from any FragmentActivity. It stores the dialog in
     * the shared static tDialog, and tapping the dialog's root layout dismisses it.
     */
    public static void showContanct(FragmentActivity activity, String header) {
        tDialog = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.enter_details_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) //设置dialog半透明度 0为透明到1为黑色
                .setScreenWidthAspect(activity, 1.0f) //屏幕宽度比例 0-1之间把屏幕横向平均分成1000等份 比如屏幕宽度给屏幕横向的1/4
                .setCancelOutside(true) //点击外部dismiss default true
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView imageView = viewHolder.getView(R.id.iv);
                        viewHolder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // An empty path loads the bundled default avatar, so the dialog shows an
                        // image even when no avatar URL was loaded.
                        if(!header.equals("")) {
                            Glide.with(activity).load(header).into(imageView);
                        }else {
                            Glide.with(activity).load(R.mipmap.mine_header).into(imageView);
                        }

                    }
                })
                .create();
        tDialog.show();

    }
    /**
     * Builds the overflow popup anchored to the given view. The entries' labels and visibility are
     * read from foeFlag and isContact when the popup is built, so each time it opens it reflects
     * the last reload.
     */
    private void setPopup(View right_btn) {
        (transformersTip = new TransformersTip(right_btn, R.layout.popup_enter_details) {

            @Override
            protected void initView(View mContentView) {
                TextView tv2 = (TextView) mContentView.findViewById(R.id.tv2);
                TextView tv4 = (TextView) mContentView.findViewById(R.id.tv4);
                TextView tv5 = (TextView) mContentView.findViewById(R.id.tv5);
                TextView tv3 = (TextView) mContentView.findViewById(R.id.tv3);
                // The label follows foeFlag: "0" offers blocking, and any other value offers
                // unblocking.
                if (foeFlag.equals("0")) {
                    tv4.setText("加入黑名单");
                } else {
                    tv4.setText("移出黑名单");
                }
                // Deleting only makes sense for a friend, so the entry is hidden unless the last
                // load set isContact.
                if(isContact){ //是否是好友
                    tv3.setVisibility(View.VISIBLE);
                }else {
                    tv3.setVisibility(View.GONE);
                }
                tv2.setOnClickListener(new View.OnClickListener() { //分享
                    @Override
                    public void onClick(View v) {
                        // setQr runs on a worker thread and gets a null view here, so its bitmap
                        // only lands in the field; the share sheet opens right after without
                        // waiting for it.
                        setQr(name, phone, null);
                        shareContacts();
                        transformersTip.dismissTip();

                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() { //删除联系人
                    @Override
                    public void onClick(View v) {
                        // A confirmation dialog comes first. deleteContact runs only from its OK
                        // button, and cancelling leaves the contact untouched.
                        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.phone_dialog_more)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(EnterpriseDetailsActivity.this, 0.8f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "确定要删除联系人吗？");
                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tDialog.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                deleteContact();
                                                tDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialog.show();
                        transformersTip.dismissTip();
                    }
                });
                tv5.setOnClickListener(new View.OnClickListener() { //举报
                    @Override
                    public void onClick(View v) {
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
                        Intent intent = new Intent(context, ImReportActivity.class);
                        intent.putExtra("conversation", conversation);
                        startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tv4.setOnClickListener(new View.OnClickListener() { //加入黑名单/移除黑名单
                    @Override
                    public void onClick(View v) {
                        // Reads foeFlag again at tap time and opens the matching confirmation. The
                        // block path calls addBlack and the unblock path calls removeBlack(id);
                        // both reload the card on success.
                        if (foeFlag.equals("0")) {
                            tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setDimAmount(0.6f)
                                    .setScreenWidthAspect(EnterpriseDetailsActivity.this, 0.8f)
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
                                    .setScreenWidthAspect(EnterpriseDetailsActivity.this, 0.8f)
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
        }).setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true); //点击外部是否隐藏
        transformersTip.show();

    }


    /**
     * Asks the server how the target relates to the signed-in user, passing both IM ids in the
     * query string, and uses only relationType. The result is ignored unless the code is 1 and the
     * activity is still alive.
     */
    private void getUserInfoByUsernameYin1(String imUserId) {
        RetrofitManager.sendGetRequest(Constant.CONTACTBYIMUSERID + "?imUserId=" + imUserId + "&ownImUserId=" +
                SpUtils.get(context, "imUserId", ""), QueryTargetBean.class, new RetrofitManager.AbstractResultHandler<QueryTargetBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(QueryTargetBean result) {
                if (result.getCode() == 1) {
                    if(!isFinishing()) {
                        // relationType 1 or 2 hides the add row; any other value, for example 0,
                        // shows it.
                        if (result.getData().getRelationType() == 1 || result.getData().getRelationType() == 2) {
                            rlAdd.setVisibility(View.GONE);
                        } else {
                            rlAdd.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void deleteContact() { //删除联系人
        // There is nothing to delete when no contact id is known; id is filled from a contact
        // record (a friend's or a blocked user's) or after a successful add.
        if (id.equals("")) {
            return;
        }
        // The whole request rests on the current id. On success, the local table and the screen
        // are brought back in line with the server.
        Map<String, Object> params = new HashMap<>(16);
        params.put("contactIdList", id);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTDELETE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    // The local row is removed by junBanNumber, not by contact id. The reload then
                    // recomputes isContact and, when no friend record comes back, hides the
                    // remark, phone and edit rows.
                    Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(junBanNumber);
                    getUserInfoByUsername(userId);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Blocks by the target's IM id, not the contact id, so a user with no contact record can also
     * be blocked. The request is sent as a form, unlike the JSON requests used for deleting and
     * unblocking.
     */
    private void addBlack() { //加入黑名单
        Map<String, Object> params = new HashMap<>(16);
        params.put("imUserId", userId);
        RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    // Set locally before the reload because the loader only copies foeFlag from
                    // the server for friends. For a non-friend this local "1" is what makes
                    // llBlack and the unblock label appear.
                    foeFlag = "1";
                    getUserInfoByUsername(userId);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Loads the target's card by IM id and is the single place where the shared fields and most
     * views are set. Reloads come from addBlack, removeBlack, deleteContact and
     * addContactLocation; a non-1 code or failure leaves the screen unchanged.
     */
    private void getUserInfoByUsername(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + imUserId
                , EnterpriseDetailsImBean.class, new RetrofitManager.AbstractResultHandler<EnterpriseDetailsImBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(EnterpriseDetailsImBean result) {
                if (result.getCode() == 1) {
                    // Stops view updates once the activity is finishing, since the response can
                    // arrive after the user has left the screen.
                    if(!isFinishing()) {
                        junBanNumber = result.getData().getJunbanNumber();
                        phone = result.getData().getPhone();
                        name = result.getData().getNickname();
                        avatarPath=result.getData().getAvatarUrl();
                        // tvName1 keeps the nickname. tvName starts with the nickname and is
                        // replaced by the remark further down when a friend has one.
                        tvName1.setText(result.getData().getNickname());
                        tvName.setText(result.getData().getNickname());
                        tvJunbanNum.setText(junBanNumber);
                        //设置头像
                        Glide.with(context).load(result.getData().getAvatarUrl()).into(ivHeaderIcon);
                        //设置企业名称
                        if (result.getData().getEmployee() != null) {
                            tvEnterPrise.setText(result.getData().getEmployee().getCompanyName());
                        }
                        // isContact is true only when a contact record exists and its friendFlag
                        // is "1". Otherwise foeFlag and the remark phone keep their previous
                        // values, and the friend-only rows are hidden. The contact id is taken
                        // from any contact record, so a blocked non-friend's block can be removed.
                        if (result.getData().getContact() != null) { //是否是好友
                            id = result.getData().getContact().getId();
                            if(result.getData().getContact().getFriendFlag().equals("1")){
                                isContact=true;
                            }else {
                                isContact=false;
                            }
                        } else {
                            isContact=false;
                        }

                        if(isContact){
                            // The friend's remark name is written into the local contact table
                            // under the contact id, which keeps locally listed names in step with
                            // the server.
                            Model.getInstance().getDbManager().getContactTableListDao().updateQYCompanyName(result.getData().getContact().getId()
                                    ,result.getData().getContact().getDummyName());
                            ivtvName1.setVisibility(View.VISIBLE);
                            // Example: a friend whose remark is "Boss" shows the remark row and
                            // "Boss" in tvName, while tvName1 still shows the nickname. An empty
                            // remark hides the row and puts the nickname back in tvName.
                            if (!result.getData().getContact().getDummyName().equals("")) {
                                //显示备注名
                                rlName.setVisibility(View.VISIBLE);
                                tvName.setText(result.getData().getContact().getDummyName());
                            } else {
                                //去掉备注名
                                rlName.setVisibility(View.GONE);
                                tvName.setText(result.getData().getNickname());
                            }
                            llPhone.setVisibility(View.VISIBLE);
                            // The blacklist flag is taken from the server only for friends;
                            // deleteContact and the edit paths depend on the id filled above.
                            foeFlag = result.getData().getContact().getFoeFlag();
                            // The phone row shows the remark phone stored on the contact record,
                            // not the account phone kept in the phone field.
                            tvPhone.setText(result.getData().getContact().getDummyPhone());
                        }else {
                            ivtvName1.setVisibility(View.GONE);
                            rlName.setVisibility(View.GONE);
                            llPhone.setVisibility(View.GONE);
                        }
                        // Evaluated after the friend branch, so it sees either the server's flag
                        // for friends or the value kept locally for others.
                        if (foeFlag.equals("0")) {
                            llBlack.setVisibility(View.GONE);
                        } else {
                            llBlack.setVisibility(View.VISIBLE);
                        }
                        //获取用户与自己的关系，赋值
                        if (!imUserId.equals("")) {
                            getUserInfoByUsernameYin1(imUserId);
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
     * Saves remark name and remark phone for contact id on the server. Both dialogs pass the
     * current value of the field they do not edit, so each save sends both values. On success it
     * shows the server message and hands on to addContactLocation, which refreshes the local
     * record and the screen.
     */
    private void put(String strPhone, String strName,String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("dummyName", strName);
        params.put("dummyPhone", strPhone);
        params.put("imContactId", id);
        RetrofitManager.AbstractResultHandler abstractResultHandler = new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.showShort(context, result.getMsg());
                    // The contact id and the type go along, so the follow-up can rebuild the local
                    // row and, for type "1", swap the phone rows.
                    addContactLocation(strName,strPhone,id,type);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        };
        RetrofitManager.sendPostRequestJson(Constant.CONTACTUPDATE, params, ExampleResult.class, abstractResultHandler);
    }
    //修改联系人信息，更新备注名
    private void addContactLocation(String strName,String strPhone,String contactId,String type) {
        // Rebuilds the local copy of a contact after the server changed it. It fetches the
        // contact's current data by the id field, replaces the local row and reloads the card.
        // Without a contact id there is nothing to query, so it returns.
        if (id.equals("")) {
            return;
        }
        // The query uses the id field, while the contactId parameter only becomes the local row's
        // id; add and put pass the same value for both.
        String strRul = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.AbstractResultHandler abstractResultHandler = new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CreatContactBean result) {
                if (result.getCode() == 1) {
                    // Only the add-phone path, type "1", turns the "add phone" entry into the
                    // shown phone with its edit button.
                    if(type.equals("1")){
                        tvPhoneAdd.setVisibility(View.GONE);
                        tvPhone.setVisibility(View.VISIBLE);
                        tvBianji.setVisibility(View.VISIBLE);
                    }
                    // Deleting by junBanNumber before saving makes the save a replacement, so an
                    // edit never leaves two local rows for one user.
                    Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(junBanNumber);
                    ContactBean contactBean = new ContactBean();
                    contactBean.setId(contactId);
                    contactBean.setName(strName);
                    List<String> list = new ArrayList<>();
                    // The phone list holds just the one value the caller passed, which is the
                    // edited phone for put and the first argument of add.
                    list.add(strPhone);
                    contactBean.setPhone(list);
                    contactBean.setFoeFlag(result.getData().getFoeFlag());
                    contactBean.setAvatarPath(result.getData().getAvatarUrl());
                    contactBean.setJunbanNum(result.getData().getJunbanNumber());
                    contactBean.setSex(result.getData().getSex());
                    contactBean.setUserId(result.getData().getImUserId());
                    contactBean.setNickName(result.getData().getDummyName());
                    contactBean.setRelationType("");
                    contactBean.setAddType(result.getData().getAddType());
                    contactBean.setAppNameCode(result.getData().getAppNameCode());
                    // The company name is read from the screen rather than from the response, so
                    // it is whatever the last successful load put there.
                    contactBean.setCompanyName(tvEnterPrise.getText().toString());
                    contactBean.setEmployeeId("");
                    contactBean.setFriendFlag(result.getData().getFriendFlag());
                    Model.getInstance().getDbManager().getContactTableListDao().saveContact(contactBean);
                    // The reload picks up the new friend state, remark and phone from the server
                    // and redraws every row that depends on them.
                    getUserInfoByUsername(userId); //添加后
                }
            }

            @Override
            public void onAfterFailure() {

            }
        };
        RetrofitManager.sendGetRequest(strRul, CreatContactBean.class, abstractResultHandler);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the call buttons that were disabled on tap; this is the audio button's only
        // path back to clickable.
        ivPhone.setClickable(true);
        ivPhoneVideo.setClickable(true);
    }

    private List<String> phones = new ArrayList<>();

    /**
     * Unblocks one contact. The id parameter hides the field of the same name, and the callers
     * pass that field. The shared phones list is cleared first, so the request's contactIdList
     * always holds exactly this one id.
     */
    private void removeBlack(String id) {
        phones.clear();
        phones.add(id);
        Map<String, Object> params = new HashMap<>(16);
        params.put("contactIdList", phones);
        RetrofitManager.sendPostRequestJson(Constant.BATCHDELETEBLACK, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    // Reset locally for the same reason addBlack sets "1": for non-friends the
                    // reload keeps this value, so llBlack disappears only because of it.
                    foeFlag = "0";
                    getUserInfoByUsername(userId);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Opens the phone editor. type is passed through put to addContactLocation and only changes
     * which phone rows show after success. The field starts with the phone shown in tvPhone, and
     * the clear icon shows only while the text is not blank.
     */
    private void editTextInfo1(String type) { //添加联系人电话弹出框
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details1)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) //设置dialog半透明度 0为透明到1为黑色
                .setScreenWidthAspect(this, 1.0f) //屏幕宽度比例 0-1之间把屏幕横向平均分成1000等份 比如屏幕宽度给屏幕横向的1/4
                .setCancelOutside(false) //点击外部dismiss default true
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText editText = viewHolder.getView(R.id.et);
                        ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle,"编辑手机号");
                        if (!tvPhone.getText().toString().trim().equals("")) {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        // The keyboard is requested 200 ms later from a Timer thread, which gives
                        // the dialog time to lay out and the field time to take focus. The timer
                        // cancels itself after its single run.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(editText, 0);
                                timer.cancel();
                            }
                        }, 200);

                        editText.setText(tvPhone.getText().toString().trim());
                        // The cursor is put after the prefilled number. The length is measured on
                        // the same trimmed text, so it never passes the end.
                        editText.setSelection(tvPhone.getText().toString().trim().length());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Keeps the clear icon in step with the text: hidden when blank
                                // after trimming, shown otherwise, and the same rule applies to
                                // the prefilled text.
                                if (editText.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        iv_search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editText.setText("");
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
                                String editString = editText.getText().toString().trim();
                                // A blank number shows a toast and returns before the dismiss, so
                                // the dialog stays open for another try.
                                if (editString.equals("")) {
                                    ToastUtils.showShort(context, "手机号不能为空");
                                    return;
                                } else {
                                    // A number that ValidationUtils.isPhone accepts is saved
                                    // together with the name shown in tvName, which is the remark
                                    // when one exists. A rejected number only shows a toast, and
                                    // the dialog still closes.
                                    if (ValidationUtils.isPhone(editString)) { //判断手机号码是否正确
                                        put(editString, tvName.getText().toString().trim(),type);
                                    } else {
                                        ToastUtils.showShort(context, "请输入正确的手机号");
                                    }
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
     * Opens the remark-name editor prefilled from tvName. The OK button saves the new name
     * together with the phone shown in tvPhone through put, with an empty type so the phone rows
     * do not change.
     */
    private void editTextInfo() { //编辑

        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) //设置dialog半透明度 0为透明到1为黑色
                .setScreenWidthAspect(this, 1.0f) //屏幕宽度比例 0-1之间把屏幕横向平均分成1000等份 比如屏幕宽度给屏幕横向的1/4
                .setCancelOutside(false) //点击外部dismiss default true
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText editText = viewHolder.getView(R.id.et);
                        ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle,"设置联系人姓名");
                        if (!tvName1.getText().toString().trim().equals("")) {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(editText, 0);
                                timer.cancel();
                            }
                        }, 200);
                        editText.setText(tvName.getText().toString().trim());
                        // The cursor is capped at position 10: a 12-character name puts it at 10,
                        // and a 4-character name puts it at the end, 4.
                        if (tvName.getText().toString().trim().length() > 10) {
                            editText.setSelection(10);
                        } else {
                            editText.setSelection(tvName.getText().toString().trim().length());
                        }
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (editText.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        iv_search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editText.setText("");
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
                                // A blank name shows a toast and returns before the dismiss, so
                                // the dialog stays open; a non-blank name is saved and the dialog
                                // closes.
                                if (ValidationUtils.isNotEmpty(editText.getText().toString().trim())) {
                                    put(tvPhone.getText().toString().trim(), editText.getText().toString().trim(),"");
                                } else {
                                    ToastUtils.showShort(context, "备注名不可为空");
                                    return;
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
     * Asks the server whether the target given by imUserId may be reached, then acts on flag:
     * "video" and "audio" start a call through HeartService, and any other flag opens the chat.
     * The call and the chat always use the userId field, whichever id was checked.
     */
    private void getUserInfoByUsernameYin(String mineImId, String imUserId, String flag) { //校验被加好友是否被拉黑，发消息，视频音频
        RetrofitManager.sendGetRequest(Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + imUserId
                , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // A failed check makes the video button clickable again here. The audio button
                // only becomes clickable again in onResume.
                if (result.getCode() != 1) {
                    ivPhoneVideo.setClickable(true);
                }
                // Video and audio are handed to HeartService.callPhone with the same arguments,
                // the target's userId, phone and junBanNumber, and differ only in the flag.
                if (result.getCode() == 1) { //对方正常
                    if ("video".equals(flag)) { //视频通话
                        HeartService.callPhone(context, flag, userId, phone, junBanNumber, "");
                    } else if ("audio".equals(flag)) { //语音通话
                        HeartService.callPhone(context, flag, userId, phone, junBanNumber, "");
                    } else { //发消息
                        startConversation(userId, 1);
                    }
                } else if (result.getCode() == 101010) {
                    // The other listed codes only show a toast, either with the server's message
                    // or with fixed text. A code outside this chain, or a network failure, gives
                    // no feedback at all.
                    ToastUtils.show(context, result.getMsg());
                } else if (result.getCode() == 101005) {
                    ToastUtils.show(context, "无此用户");
                } else if (result.getCode() == 101013) {
                    ToastUtils.show(context, result.getMsg());
                } else if (result.getCode() == 101011) {
                    ToastUtils.show(context, result.getMsg());
                } else if (result.getCode() == 101012) {
                    ToastUtils.show(context, result.getMsg());
                } else if (result.getCode() == 101014) { //该用户已禁用,不能发消息和打电话
                    ToastUtils.show(context, "该用户已禁用,不能发消息和打电话");
                } else if (result.getCode() == 101015) { //该用户已离开当前企业
                    ToastUtils.show(context, "该用户已离开当前企业");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * The Conversation is always built from the userId field. The userId parameter, which hides
     * that field, is only passed to sendMessage along with name, phone and the type as text, for
     * example 1 becoming "1".
     */
    private void startConversation(String userId, int type) { //跳转聊天窗口
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, this.userId, 0);
        StartConversationUtils.sendMessage(userId, name, phone, "", type + "", conversation, this);
    }

    /**
     * Written on a pool thread by setQr and read on the UI thread when a view is given.
     */
    private Bitmap bitmap = null;

    /**
     * Builds a QR bitmap on a GlobalThreadPools thread, so the caller returns before the code
     * exists. The image goes into a view only when one is passed; otherwise it stays in the bitmap
     * field.
     */
    private void setQr(String nickName, String username, View view) {
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>(16);
                map.put("nickName", nickName);
                map.put("username", username);
                // Example payload before encryption: {"nickName":"…","username":"…"}, built from
                // the nickname and phone passed by the share entry. Gson gives no fixed key order
                // for a HashMap.
                String json = new Gson().toJson(map);
                // The encrypted JSON gets the "tsqkj:" prefix, and the code is drawn 100 dp
                // square, converted to pixels by AbScreenUtils.
                bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(json),
                        AbScreenUtils.dp2px(EnterpriseDetailsActivity.this.context, 100));
                if (view != null) {
                    // Glide and the view must be used on the main thread, so the finished bitmap
                    // is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context).asBitmap().load(bitmap).into((ImageView) view);
                        }
                    });
                }
            }
        });
    }
    /**
     * Bottom share sheet with four entries: forward the user card inside the app, share a web
     * link, share to QQ, or cancel. Every entry closes the sheet through tDialogs once its action
     * has started.
     */
    private void shareContacts() {

        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f) //设置dialog半透明度 0为透明到1为黑色
                .setScreenWidthAspect(this, 1.0f) //屏幕宽度比例 0-1之间把屏幕横向平均分成1000等份 比如屏幕宽度给屏幕横向的1/4
                .setCancelOutside(false) //点击外部dismiss default true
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
                                // From SDK 30 on, the in-app share first needs all-files access.
                                // Without it, RequestPermission.request is called and nothing is
                                // shared on this tap; the user has to tap again after granting.
                                if (Build.VERSION.SDK_INT >= 30) { //SDK版本30及以上
                                    if (!Environment.isExternalStorageManager()) {
                                        RequestPermission.request(EnterpriseDetailsActivity.this);
                                    } else {
                                        CommonUtil.permissionBefore(EnterpriseDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        ), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                // After the storage permissions are granted the card
                                                                // is forwarded. A denial goes to refusePermission
                                                                // and ends the share.
                                                                shareJunBan();
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(EnterpriseDetailsActivity.this, refusedPermissions, "3");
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
                                    CommonUtil.permissionBefore(EnterpriseDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    ), new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            shareJunBan();
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(EnterpriseDetailsActivity.this, refusedPermissions, "3");
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ok() {
                                            shareJunBan();
                                        }
                                    });
                                }

                                // Runs right after the permission flow has started, so the sheet
                                // closes even while the permission request is still open.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The launcher icon is decoded once per tap and used as the
                                // thumbnail of the shared web page.
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                WxShareUtils.shareWeb(context, "YOUR_WECHAT_APP_ID", "https://app-download.example/download.html", "君办",
                                        "君办下载地址", thumb);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The QQ share runs only when WxShareUtils finds the QQ client. It
                                // then goes through the same all-files and storage permission
                                // steps as the in-app share before calling qqShare.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    if (Build.VERSION.SDK_INT >= 30) { //SDK版本30及以上
                                        if (!Environment.isExternalStorageManager()) {
                                            RequestPermission.request(EnterpriseDetailsActivity.this);
                                        } else {
                                            CommonUtil.permissionBefore(EnterpriseDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                                            Permissions.build(
                                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                            ), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    WxShareUtils.qqShare(EnterpriseDetailsActivity.this);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(EnterpriseDetailsActivity.this, refusedPermissions, "3");
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void ok() {
                                                    WxShareUtils.qqShare(EnterpriseDetailsActivity.this);
                                                }
                                            });
                                        }
                                    } else {
                                        CommonUtil.permissionBefore(EnterpriseDetailsActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        ), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                WxShareUtils.qqShare(EnterpriseDetailsActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(EnterpriseDetailsActivity.this, refusedPermissions, "3");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                WxShareUtils.qqShare(EnterpriseDetailsActivity.this);
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }

                                // As with the other entries, the sheet closes whether the QQ share
                                // started, is waiting for permission or was refused because QQ is
                                // missing.
                                tDialogs.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialogs.show();

    }

    /**
     * Packs the loaded card into a UserCardMessageContent: company from tvEnterPrise, userId,
     * phone, nickname and avatar. ForwardActivity receives it as a Message under "message", with
     * "分享" under "name". Before the first load succeeds these values are empty.
     */
    private void shareJunBan() {
        UserCardMessageContent userCardMessageContent = new UserCardMessageContent();
        userCardMessageContent.setCompanyName(tvEnterPrise.getText().toString());
        userCardMessageContent.setUserId(userId);
        userCardMessageContent.setPhone(phone);
        userCardMessageContent.setName(name);
        userCardMessageContent.setPortrait(avatarPath);
        // The card is always sent with safe mode "1".
        userCardMessageContent.setSafeMode("1");
        Message messages = new Message();
        messages.setContent(userCardMessageContent);
        Intent intent = new Intent(EnterpriseDetailsActivity.this, ForwardActivity.class);
        intent.putExtra("message", messages);
        intent.putExtra("name", "分享");
        startActivity(intent);
    }

    /**
     * Creates a contact for userId on the server with fixed appNameCode "shop_app" and addType
     * "2". strPhone and nickName are only used afterwards, for the local copy.
     */
    private void add(String strPhone,String nickName,String phoneNumber) { //创建联系人
        // An empty nickname falls back to strPhone. The rlAdd handler passes junBanNumber there,
        // so a user without a nickname is stored under their junBanNumber.
        String strName=nickName.equals("") ? strPhone : nickName;
        Map<String, Object> params = new HashMap<>();
        params.put("appNameCode", "shop_app");
        params.put("imUserId", userId);
        params.put("addType", "2");
        RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVE, params,
                CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CreatContactBean result) {
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    // The new contact id is kept in the shared id field, so delete, remark edit
                    // and unblock work right after adding. addContactLocation with type "1" then
                    // stores the local row and reloads the card.
                    id=result.getData().getId();
                    addContactLocation(strName,strPhone,id,"1");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
