/*
 * Shows the contacts that the local contact table returns from getAllContactYesQy, and lets the
 * user jump through them with a letter side bar, open a search screen, and act on a row. Row
 * actions arrive as MessageEventThree events, which open dialogs that share, delete, blacklist or
 * un-blacklist a contact. Every change goes to the server first; only when the reply code is 1 is
 * the local table updated and a reload message posted to postHandler. The reload clears and
 * refills the same datasList instance that the adapter holds, so all row indexes are resolved
 * against whatever the list holds at that moment.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.UserCardMessageContent;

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
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.adapter.EnterpriseListAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the side bar's letter listener, so dragging over a letter scrolls the list to that
 * letter's first row.
 */
public class EnterpriseListActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {//联系人

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.lll)
    LinearLayout lll;


    /**
     * tDialogs holds the share sheet and tDialog holds the confirm dialog. Their click listeners
     * read these fields to dismiss, which works because each field is assigned before show() is
     * called.
     */
    private TDialog tDialogs,tDialog;
    /**
     * This list is handed to the adapter once and never reassigned. Reloads mutate it in place so
     * that the adapter keeps seeing the current rows.
     */
    private List<ContactBean> datasList = new ArrayList<>();
    /**
     * Created in initLoad. The reload handler calls notifyDataSetChanged on it, so it must exist
     * before the first reload message is handled.
     */
    private EnterpriseListAdapter mAdapter;

    /**
     * The Handler is created with no Looper argument, so it binds to the thread that builds the
     * activity, and reloads therefore run on that thread. Posting with a zero delay queues the
     * reload behind the work that is already running, such as the DB update that came just before.
     */
    private Handler postHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled; any other code is ignored.
            if (msg.what == 1){
                datasList.clear();
                // clear then addAll rather than assigning a new list, because the adapter holds a
                // reference to this exact list instance.
                datasList.addAll(Model.getInstance().getDbManager().getContactTableListDao().getAllContactYesQy());
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * A one-element scratch list of contact ids. removeBlack and deleteContacts both clear it,
     * fill it, and send it as contactIdList, so its contents always reflect the most recent of
     * those calls.
     */
    private List<String> phone = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_list;
    }

    @Override
    public void initView() {
        title.setText("企业联系人");
    }

    @Override
    public void initLoad() {
        // Wires the side bar and builds the adapter over the shared datasList. The list is still
        // empty here and is filled by the reload that onResume triggers.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        mAdapter = new EnterpriseListAdapter(datasList, context);
        schoolFriendMember.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so rows changed from other screens, such as the search screen,
        // show up again when the user returns.
        postHandler.sendEmptyMessageDelayed(1,0L);
    }

    @OnClick({R.id.rlBack, R.id.rlClick,  R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                // Both search entries open the same activity and differ only in the "type" extra.
                // A tap is skipped when isDoubleClick reports true.
                if (!isDoubleClick())
                    startActivity(new Intent(context, ContanctSearchActivity.class).putExtra("type","wenzi"));
                break;
            case R.id.iv_voice:
                if (!isDoubleClick())
                    startActivity(new Intent(context, ContanctSearchActivity.class).putExtra("type","yuyin"));
                break;
        }
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // Defaults to row 0 when the adapter is not built yet. In that case the list is reset to
        // the top.
        int position = 0;
        if (mAdapter != null) {
            // Only the first character of the touched label is used, so s must be non-empty or
            // charAt(0) throws.
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        // A result of -1 means no row starts with that letter. In that case only the "#" label
        // moves the list, back to row 0; any other missing letter leaves the list where it is.
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);
        }
    }

    /**
     * Runs on the main thread, so the dialogs and list access below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventThree event) {
        // getContectPostion is a decimal string parsed as an index into datasList, so it must be a
        // valid row index for the list as it is now. For a share, the row's first phone number
        // serves as the username, which requires at least one phone. For the other actions, the
        // position string and event.getType() are passed through unchanged.
        if (event.getContect().equals("phoneContactsClick_share")){
            //分享
            shareContacts(datasList.get(Integer.parseInt(event.getContectPostion())).getName(),datasList.get(Integer.parseInt(event.getContectPostion())).getPhone().get(0),Integer.parseInt(event.getContectPostion()));
        }else if (event.getContect().equals("phoneContactsClick_black")){
            //加入黑名单
            phoneContactsClick("black",event.getContectPostion(),event.getType());
        }else if (event.getContect().equals("phoneContactsClick_delete")){
            //删除好友
            phoneContactsClick("delete",event.getContectPostion(),event.getType());
        }else if (event.getContect().equals("phoneContactsClick_black_remove")){
            //移出黑名单
            phoneContactsClick("black_remove",event.getContectPostion(),event.getType());

        }

    }

    /**
     * 分享好友
     */
    private void shareContacts(String nickName,String username,int position) {
        // The QR payload is built from the same name and phone that the share options use.
        setQr(nickName, username);
        // A bottom sheet at full screen width that only its own buttons can close, because tapping
        // outside does not cancel it.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this,1f)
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
                        // Records the share through ContactDetailsActivity.shareNum, then forwards
                        // a user card for the row at position.
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ContactDetailsActivity.shareNum(context);
                                shareJunBan(nickName,username,position);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ContactDetailsActivity.shareNum(context);
                                // The launcher icon is decoded as the thumbnail passed to shareWeb
                                // along with the fixed title, description and page link.
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                WxShareUtils.shareWeb(context, "YOUR_WECHAT_APP_ID", "https://share.example/download.html", "君办", "君办下载地址", bmp);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The QQ client check runs first; when it returns false, only a
                                // toast is shown and nothing is shared.
                                boolean qq= WxShareUtils.isQQClientAvailable(context);
                                if (qq) {
                                    // On Android 11 (API 30) and above without all-files access,
                                    // this tap only asks for that access and does not share. The
                                    // user has to tap again after granting it.
                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)&&!Environment.isExternalStorageManager()) {
                                        RequestPermission.request((EnterpriseListActivity.this));
                                    }else {
                                        // permissionBefore takes one of two callbacks. In apply(),
                                        // storage permissions are requested at runtime and the
                                        // share runs only when both are granted. In ok(), the
                                        // share runs directly.
                                        CommonUtil.permissionBefore(EnterpriseListActivity.this, "3", new CommonUtil.PermissionApply(){
                                            @Override
                                            public void apply() {
                                                // READ and WRITE external storage are requested
                                                // together. If either is refused, refusePermission
                                                // handles it with the same "3" code, and nothing is
                                                // shared.
                                                SoulPermission.getInstance().checkAndRequestPermissions
                                                        (Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                ContactDetailsActivity.shareNum(context);
                                                                WxShareUtils.qqShare(EnterpriseListActivity.this);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(EnterpriseListActivity.this, refusedPermissions, "3");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                ContactDetailsActivity.shareNum(context);
                                                WxShareUtils.qqShare(EnterpriseListActivity.this);
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }
                                // The sheet is dismissed whichever branch ran, including while a
                                // permission prompt is still open.
                                tDialogs.dismiss();
                            }
                        });

                    }
                })
                .create();
        // The sheet is shown after the listeners are bound, so tDialogs is already set when any
        // button reads it.
        tDialogs.show();
    }


    /**
     * 分享至君办
     */
    private void shareJunBan(String name,String phone,int position) {
        // The user id and avatar are read from datasList when the runnable executes. If a reload
        // has replaced the rows by then, position refers to whatever row now sits at that index.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserCardMessageContent userCardMessageContent = new UserCardMessageContent();
                // The company name is sent empty and safe mode is set to "1". The name and phone
                // come from the arguments, not from the row.
                userCardMessageContent.setCompanyName("");
                userCardMessageContent.setUserId(datasList.get(position).getUserId());
                userCardMessageContent.setPhone(phone);
                userCardMessageContent.setName(name);
                userCardMessageContent.setPortrait(datasList.get(position).getAvatarPath());
                userCardMessageContent.setSafeMode("1");
                cn.wildfirechat.message.Message shareMessage = new cn.wildfirechat.message.Message();
                shareMessage.setContent(userCardMessageContent);
                // The card is wrapped in an IM message and handed to ForwardActivity under the
                // "message" extra. The "name" extra carries the screen title.
                Intent intent = new Intent(context, ForwardActivity.class);
                intent.putExtra("message", shareMessage);
                intent.putExtra("name", "分享");
                startActivity(intent);
            }
        });
    }


    /**
     * 生成二维码
     *
     * @param nickName
     * @param username
     */
    private void setQr(String nickName, String username) {
        // The nickName and username pair is serialized to JSON, for example
        // {"nickName":"A","username":"138..."}, then encrypted with AESUtils.
        Map<String, String> map = new HashMap<>(16);
        map.put("nickName", nickName);
        map.put("username", username);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        String encryptJunBan = AESUtils.encrypt(json);
        // The code text is the encrypted string with the "tsqkj:" prefix. The side length is 100dp
        // converted to pixels for this screen's density.
        QRCodeEncoder.syncEncodeQRCode("tsqkj:" + encryptJunBan, AbScreenUtils.dp2px(context, 100f));
    }

    /**
     * 移出黑名单
     *
     * @param phones
     */
    private void removeBlack(final String phones,String postion) {
        // phones is sent as the only entry of contactIdList in a JSON body.
        phone.clear();
        phone.add(phones);
        Map<String, Object> params = new HashMap<>(16);
        params.put("contactIdList", phone);
        RetrofitManager.sendPostRequestJson(Constant.BATCHDELETEBLACK, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult entity) {
                // Only code 1 updates local state: the foe flag of the row's first phone is set to
                // "0", then a reload is queued. The server message is toasted whatever the code.
                if (entity.getCode() == 1) {
                    // postion is parsed as the row index here, so it must index datasList when the
                    // reply arrives.
                    Model.getInstance().getDbManager().getContactTableListDao().updateIsFoeflag(datasList.get(Integer.parseInt(postion)).getPhone().get(0), "0");
                    postHandler.sendEmptyMessageDelayed(1, 0L);
                }
                ToastUtils.showShort(context, entity.getMsg());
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
     * 删除联系人
     *
     * @param postion
     */
    private void deleteContacts(final String postion) {
        // The row's id, not its phone, identifies the contact to the server.
        phone.clear();
        phone.add(datasList.get(Integer.parseInt(postion)).getId());
        Map<String, Object> params = new HashMap<>(16);
        params.put("contactIdList", phone);
        RetrofitManager.sendPostRequestJson(Constant.CONTACTDELETE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult entity) {
                ToastUtils.showShort(context, entity.getMsg());
                // The toast comes first for any code, and deletion side effects follow only on
                // code 1.
                if (entity.getCode() == 1) {
                    // The MsgEvent is built from the row before the local delete and before the
                    // reload. The reload clears datasList, so reading the row after it could
                    // return a different contact or run past the end.
                    MsgEvent msgEvent = new MsgEvent("one", datasList.get(Integer.parseInt(postion)).getPhone().get(0),
                            datasList.get(Integer.parseInt(postion)).getUserId(),
                            datasList.get(Integer.parseInt(postion)).getNickName(),
                            datasList.get(Integer.parseInt(postion)).getAvatarPath(),
                            datasList.get(Integer.parseInt(postion)).getJunbanNum(),
                            datasList.get(Integer.parseInt(postion)).getSex(),
                            datasList.get(Integer.parseInt(postion)).getFoeFlag(),
                            datasList.get(Integer.parseInt(postion)).getAddType(),
                            datasList.get(Integer.parseInt(postion)).getAppNameCode(),
                            datasList.get(Integer.parseInt(postion)).getCompanyName(),
                            datasList.get(Integer.parseInt(postion)).getEmployeeId(),
                            datasList.get(Integer.parseInt(postion)).getFriendFlag());
                    EventBus.getDefault().post(msgEvent);
                    // The local row is deleted by its junbanNum, then the list is reloaded from
                    // the table, so the deleted contact disappears from view.
                    Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(datasList.get(Integer.parseInt(postion)).getJunbanNum());
                    postHandler.sendEmptyMessageDelayed(1, 0L);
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
     * The checkbox state of the delete dialog. It is shared with the dialog's listeners and reset
     * on dismiss, so each new delete dialog starts unchecked.
     */
    private boolean rlDeleteType = false;
    private void phoneContactsClick(String black,String ContectPostion,String Postion) {
        // "delete" opens the dialog with a checkbox. Every other action value opens the plain
        // confirm dialog, whose text and OK action depend on whether it is "black" or
        // "black_remove".
        if(black.equals("delete")){
            tDialog = new TListDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more_check)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect((Activity) this, 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            ImageView iv_click = viewHolder.getView(R.id.ivClick);
                            iv_click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap flips rlDeleteType and swaps the icon to match, so
                                    // the image always mirrors the flag.
                                    if (!rlDeleteType){
                                        iv_click.setImageResource(R.mipmap.activation_medical_card3);
                                        rlDeleteType =true;
                                    }else {
                                        iv_click.setImageResource(R.mipmap.activation_medical_card4);
                                        rlDeleteType = false;
                                    }
                                }
                            });
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When the box is checked, deletion first goes through the
                                    // storage permission flow and calls testReadNameByPhone with
                                    // the row's first phone. When it is unchecked, only the server
                                    // delete runs.
                                    if (rlDeleteType){
                                        // On Android 11 and above without all-files access, this
                                        // OK tap only asks for access. No delete is sent, and the
                                        // dialog still closes below.
                                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)&&!Environment.isExternalStorageManager()) {
                                            RequestPermission.request((EnterpriseListActivity.this));
                                        }else {
                                            CommonUtil.permissionBefore(EnterpriseListActivity.this, "3", new CommonUtil.PermissionApply(){
                                                @Override
                                                public void apply() {
                                                    SoulPermission.getInstance().checkAndRequestPermissions
                                                            (Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    // testReadNameByPhone runs before deleteContacts,
                                                                    // using the row index as it stands when permissions
                                                                    // are granted.
                                                                    ContactDetailsActivity.testReadNameByPhone(context,datasList.get(Integer.parseInt(ContectPostion)).getPhone().get(0));
                                                                    deleteContacts(ContectPostion);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(EnterpriseListActivity.this, refusedPermissions, "3");
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void ok() {
                                                    ContactDetailsActivity.testReadNameByPhone(context,datasList.get(Integer.parseInt(ContectPostion)).getPhone().get(0));
                                                    deleteContacts(ContectPostion);
                                                }
                                            });
                                        }
                                    }else {
                                        // The unchecked path needs no permission and goes straight
                                        // to the server delete.
                                        deleteContacts(ContectPostion);
                                    }
                                    // Dismissing here also fires the dismiss listener, which
                                    // clears rlDeleteType.
                                    tDialog.dismiss();
                                }
                            });
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Resetting here covers both Cancel and OK, so the checked state never
                            // carries over to the next contact.
                            rlDeleteType = false;
                        }
                    })
                    .create();
            tDialog.show();
        }else {
            // The same centred dialog, at 80% width and not cancelable from outside, is shared by
            // blacklist add and remove. Its text and action are chosen from the action string.
            tDialog = new TListDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect((Activity) this, 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Only "black" and "black_remove" set a message; any other action
                            // leaves the layout's default text.
                            if (black.equals("black")){
                                viewHolder.setText(R.id.tvMsg, "确定要加入黑名单吗？");
                            }else if (black.equals("black_remove")){
                                viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                            }
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The OK tap passes both strings on unchanged: the first
                                    // becomes the id sent to the server, and the second is parsed
                                    // as the row index.
                                    if (black.equals("black")){
                                        addBlack(ContectPostion,Postion);
                                    }else if (black.equals("black_remove")){
                                        removeBlack(ContectPostion,Postion);
                                    }
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        }
    }

    /**
     * 加入到黑名单
     *
     * @param imUserId
     */
    private void addBlack(final String imUserId,String postion) {
        // Unlike removeBlack, this sends a single imUserId as a form field rather than a JSON id
        // list.
        Map<String, Object> params = new HashMap<>(16);
        params.put("imUserId", imUserId);
        RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult entity) {
                // The toast comes first for any reply. On code 1, the row's first phone gets foe
                // flag "1" and the list reloads, so the row reflects its blacklisted state.
                ToastUtils.showShort(context, entity.getMsg());
                if (entity.getCode() == 1) {
                    Model.getInstance().getDbManager().getContactTableListDao().updateIsFoeflag(datasList.get(Integer.parseInt(postion)).getPhone().get(0), "1");
                    postHandler.sendEmptyMessageDelayed(1, 0L);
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
}
