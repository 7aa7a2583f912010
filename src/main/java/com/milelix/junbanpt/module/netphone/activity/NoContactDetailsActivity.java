/*
 * Shows the call history and account actions for a phone number that is not saved as a contact,
 * and lets the user message it, call it, blacklist it or save it as a contact. initLoad reads the
 * number from the launching intent, loads its local call records newest-first, and starts two
 * independent server lookups. One lookup fills userId and the other fills foeFlag; both replies
 * arrive asynchronously and are read later by the click handlers. Message and call clicks query
 * the server again for the account before opening a chat or starting a call through HeartService.
 * EventBus events from the contact-creation screen can switch the page to the saved contact or
 * close it.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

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
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.conversation.ConversationSafeActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.adapter.NoContactDetailsAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactDetailsBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared mutable state (phone, name, userId, foeFlag, callListBeanList, adapter, tDialog) is
 * written by initLoad, by network callbacks and by onEvent, so a click reads whatever the latest
 * writer left.
 */
public class NoContactDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivPhoneVideo)
    TextView ivPhoneVideo;
    @BindView(R.id.ivPhoneMgs)
    TextView ivPhoneMgs;
    @BindView(R.id.ivPhone)
    TextView ivPhone;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rlAddPerson)
    RelativeLayout rlAddPerson;
    @BindView(R.id.tvJoinBlack)
    TextView tvJoinBlack;
    @BindView(R.id.rlJoinBlack)
    RelativeLayout rlJoinBlack;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Replaced by a new instance whenever onEvent reloads the records, so hold no reference to it
     * outside this field.
     */
    private NoContactDetailsAdapter adapter;
    /**
     * Backing list of the adapter; it is mutated in place and later cleared and refilled, so the
     * adapter must be notified or rebuilt after each change.
     */
    private List<UserInfo> callListBeanList = new ArrayList<>();
    private String name = "";
    private String id = "";
    /**
     * The IM user id of the number's account, which the blacklist takes; "" until the lookup
     * replies, or when the number has no account.
     */
    private String userId = "";
    /**
     * Holds only the most recently built dialog; every dialog's button handlers dismiss through
     * this field, so they rely on no second dialog being built while one is open.
     */
    TDialog tDialog;
    private boolean userInfo=true;
    private String phone="";
    private List<String> phonelist=new ArrayList<>();
    /**
     * "0" means the number is not blacklisted, and any other value means it is; it stays "" until
     * getUserInfoByUsernameBlack gets a 200 reply, and "" takes the remove-from-blacklist branch
     * in onViewClicked.
     */
    private String foeFlag="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_no_contact_details;
    }

    @Override
    public void initView() {

    }

    /**
     * Runs after the layout is inflated and the views are bound, since it writes to tvName,
     * tvPhone, tvResult and rv.
     */
    @Override
    public void initLoad() {
        // An extra is copied only when present, so a missing one leaves the field at "" rather
        // than null, which keeps the later equals calls on these fields safe from a
        // NullPointerException.
        if (null != getIntent().getStringExtra("name")) {
            name=getIntent().getStringExtra("name");
        }
        if (null != getIntent().getStringExtra("id")) {
            id=getIntent().getStringExtra("id");
        }
        if (null != getIntent().getStringExtra("phone")) {
            phone=getIntent().getStringExtra("phone");
        }

        // The page has no saved name for the number, so the number fills the name view too until
        // onEvent supplies a real name.
        tvName.setText(phone);
        tvPhone.setText(phone);
        // The two lookups run in parallel, and neither waits for the other; their replies may
        // arrive in either order or not at all.
        getUserInfoByUsernameBlack(phone);
        getUserInfoByUsername(phone);
        // getContactByHx returns the stored call records for this number; they are sorted in place
        // because invertOrderList mutates its argument, and its return value is not needed.
        callListBeanList.addAll(Model.getInstance().getDbManager().getContactTableDao().getContactByHx(phone));
        invertOrderList(callListBeanList);
        // tvResult is the empty-state text: it is shown only when no record exists for the number.
        if (callListBeanList.size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
        adapter=new NoContactDetailsAdapter(R.layout.np_contact_details_item,callListBeanList);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    @OnClick({R.id.rlBack, R.id.ivPhoneMgs, R.id.ivPhone, R.id.ivPhoneVideo,R.id.tvClear,R.id.rlAddPerson,R.id.rlJoinBlack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                NoContactDetailsActivity.this.finish();
                break;
            case R.id.ivPhoneMgs:
                // The number stored under "userName" in SpUtils is compared with the page's
                // number, so the user cannot message their own account.
                if(String.valueOf(SpUtils.get(context, "userName","")).equals(phone)){
                    ToastUtils.showShort(context,"不能发送消息给本机号码");
                }else {
                    if (userInfo){
                        // Passing "conversation" makes getUserInfoByUsernameYin open a chat,
                        // because any mode other than "audio" or "video" takes the chat branch.
                        getUserInfoByUsernameYin(phone,"conversation");
                    }
                }

                break;
            case R.id.ivPhone://语音
                // isDoubleClick filters repeated taps before the permission prompt appears.
                if ( !isDoubleClick()) {
                    // Both microphone and camera are requested even for a voice call; if either is
                    // refused, onPermissionDenied does nothing and no call is placed.
                    SoulPermission.getInstance()
                            .checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    if(String.valueOf(SpUtils.get(context, "userName","")).equals(phone)){
                                        ToastUtils.showShort(context,"不能呼叫本机号码");
                                    }else {
                                        if (userInfo){
                                            // The account is looked up again at call time instead
                                            // of reusing userId, so the call uses the server's
                                            // current id and blacklist flag.
                                            getUserInfoByUsernameYin(phone,"audio");
                                        }
                                    }
                                }
                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                }
                            });

                }

                break;
            case R.id.ivPhoneVideo:
                if ( !isDoubleClick()) {
                    SoulPermission.getInstance()
                            .checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    if(String.valueOf(SpUtils.get(context, "userName","")).equals(phone)){
                                        ToastUtils.showShort(context,"不能呼叫本机号码");
                                    }else {
                                        if (userInfo){
                                            getUserInfoByUsernameYin(phone,"video");
                                        }
                                    }
                                }
                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                }
                            });

                }
                break;
            // Opens the contact-creation screen pre-filled with this number; the
            // "noContactDetails" extra marks where it came from, and its outcome returns through
            // the events handled in onEvent.
            case R.id.rlAddPerson:
                Intent intent2 = new Intent(context, CreatContactActivity.class);
                intent2.putExtra("phone",phone);
                intent2.putExtra("noContactDetails","noContactDetails");
                startActivity(intent2);
                break;
            case R.id.rlJoinBlack:
                // The label and the dialog chosen both follow foeFlag: "0" offers to add the
                // number to the blacklist, anything else offers to remove it.
                if(foeFlag.equals("0")){
                    tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.phone_dialog_more)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(this, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.setText(R.id.tvMsg,"确定要加入黑名单吗？");
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialog.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // addBlack runs before dismiss, but its request is
                                            // asynchronous, so the dialog closes before the server
                                            // replies.
                                            addBlack();
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create()
                            .show();
                }else {
                    tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.phone_dialog_more)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(this, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.setText(R.id.tvMsg,"确定要移出黑名单吗？");
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialog.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            removeBlack(phone);
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.tvClear:
                //清空通话记录
                if(Model.getInstance().getDbManager().getContactTableDao().getContactByHx(phone).size()==0){
                    ToastUtils.showShort(context, "当前无通话记录");
                }else {
                    tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.phone_dialog_more)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(this, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.setText(R.id.tvMsg,"确定要清空通话记录吗？");
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialog.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Each row is deleted by its own COL_ID, taken from
                                            // the records currently shown, so the database rows
                                            // removed are exactly the ones on screen.
                                            for (int i=0;i<callListBeanList.size();i++){
                                                Model.getInstance().getDbManager().getContactTableDao().deleteContactByHxId(callListBeanList.get(i).getCOL_ID());
                                            }
                                            callListBeanList.clear();
                                            // Reloading from the database after the deletes makes
                                            // the list show whatever actually remains, normally
                                            // nothing, and the empty-state text follows from that
                                            // count.
                                            callListBeanList.addAll(Model.getInstance().getDbManager().getContactTableDao().getContactByHx(phone));
                                            if (callListBeanList.size() == 0) {
                                                tvResult.setVisibility(View.VISIBLE);
                                            } else {
                                                tvResult.setVisibility(View.GONE);
                                            }
                                            adapter.notifyDataSetChanged();
                                            // Posting "phoneDelete" lets any other subscribed
                                            // screen refresh its copy of the call history.
                                            EventBus.getDefault().post(new MessageEvent("phoneDelete", ""));
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create()
                            .show();
                }

                break;
        }
    }

    private void sDialog(String audio) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView titleList = viewHolder.getView(R.id.tvMsg);
                        if (audio.equals("audio")) {

                        } else if (audio.equals("video")) {

                        } else if (audio.equals("message")) {

                        }
                        viewHolder.setText(R.id.btnOk, "拨打");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoulPermission.getInstance()
                                        .checkAndRequestPermission(Manifest.permission.CALL_PHONE, new CheckRequestPermissionListener() {
                                            @Override
                                            public void onPermissionOk(Permission permission) {
                                                callPhone(phone);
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
                .create()
                .show();
    }

    /**
     * Sends whatever userId holds at the moment of the click, so the request carries the account
     * id only if getUserInfoByUsername has already replied with code 200.
     */
    private void addBlack() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("imUserId", userId);

        RetrofitManager.sendPostRequestFrom(com.milelix.junbanpt.utils.net.Constant.SAVEBLACK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown for every reply; only code 200 flips foeFlag to
                // "1" and relabels the button, so the next tap on rlJoinBlack offers removal.
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 200) {
                    foeFlag="1";
                    tvJoinBlack.setText("移出黑名单");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //根据时间倒序
    public static List<UserInfo> invertOrderList(List<UserInfo> list) {
        // The pattern must match the stored time strings exactly; a string that does not match
        // makes parse return null instead of throwing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        UserInfo tempIndex = new UserInfo();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // A fresh ParsePosition for every parse, because parse advances the position it is
                // given and a reused one would start past the end of the text.
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = format.parse(list.get(i).getTime(), pos1);
                Date dt2 = format.parse(list.get(j).getTime(), pos2);
                // Any pair with an unparseable time is left as it is, so such rows stay where the
                // other swaps leave them.
                if (dt1 == null || dt2 == null) continue;
                try {
                    if (dt1.before(dt2)) {
                        tempIndex = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, tempIndex);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        return list;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to start the
     * call there.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, which the view updates in this handler require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventThree event) {
        // "CreatphonePutContacts" comes back from the contact-creation flow; a non-empty
        // getContect is the saved name and getContectPostion is the number.
        if (event.getType().equals("CreatphonePutContacts")) {
            if(!event.getContect().equals("")){
                tvName.setText(event.getContect());
                tvPhone.setText(event.getContectPostion());
                name=event.getContect();
                phone=event.getContectPostion();
                // Once the number is saved as a contact, the add-person row is hidden so it cannot
                // be saved twice from this page.
                rlAddPerson.setVisibility(View.GONE);
            }
            callListBeanList.clear();
            // The records are reloaded for the event's number even when the name is empty, so the
            // list always follows the number carried by the event.
            callListBeanList.addAll(Model.getInstance().getDbManager().getContactTableDao().getContactByHx(event.getContectPostion()));
            invertOrderList(callListBeanList);
            if (callListBeanList.size() == 0) {
                tvResult.setVisibility(View.VISIBLE);
            } else {
                tvResult.setVisibility(View.GONE);
            }
            // A new adapter is built over the same refilled list, and the layout manager is reset
            // with it.
            adapter=new NoContactDetailsAdapter(R.layout.np_contact_details_item,callListBeanList);
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);
        }
        // This event type tells the page to close after the contact has been created successfully.
        if (event.getType().equals("新建联系人成功结束当前页面")) {
            this.finish();
        }
    }


    /**
     * Resolves the number to its IM account id; only a 200 reply sets userId, so on any failure
     * userId keeps its previous value.
     */
    private void getUserInfoByUsername(String phone){
        // Uri.encode keeps characters such as a leading "+" from being read as query syntax.
        String url = Constant.GETBYPHONE+"?username="+Uri.encode(phone);
        RetrofitManager.sendGetRequest(url, ContactDetailsBean.class, new RetrofitManager.AbstractResultHandler<ContactDetailsBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ContactDetailsBean result) {
                if (result.getCode()==200){
                    userId=result.getData().getId();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
    private void getUserInfoByUsernameBlack(String phone){
        // The number is encoded before it is appended to the query.
        String url = Constant.GETFOEFLAGBYPHONE+"?phone="+Uri.encode(phone);
        RetrofitManager.sendGetRequest(url, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CreatContactBean result) {
                if (result.getCode()==200){
                    // The flag is assigned before the branch, so the label and later clicks on
                    // rlJoinBlack agree with the server's value.
                    foeFlag=result.getData().getFoeFlag();
                    if(foeFlag.equals("0")){
                        tvJoinBlack.setText("加入黑名单");
                    }else {
                        tvJoinBlack.setText("移出黑名单");
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
    private void removeBlack(String phone){
    }

    /**
     * Looks up the number's account and then acts by mode: "audio" or "video" starts that call and
     * any other mode opens a chat. Nothing happens for non-200 replies or network failure. With
     * code 200 and an empty id, the server's message is shown; with an id whose foeFlag is not
     * "0", a "cannot connect for now" toast is shown instead of a call or chat.
     */
    private void getUserInfoByUsernameYin(String phone,String audio){
        String url = Constant.GETBYPHONE+"?username="+Uri.encode(phone);
        RetrofitManager.sendGetRequest(url, ContactDetailsBean.class, new RetrofitManager.AbstractResultHandler<ContactDetailsBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ContactDetailsBean result) {
                if (result.getCode()==200){
                    if (!result.getData().getId().equals("")){

                        if(result.getData().getFoeFlag().equals("0")){
                            // "audio" and "video" place that call to the number's account; other
                            // modes open a chat.
                            if(!"video".equals(audio)&&!"audio".equals(audio)){
                                startConversation(result.getData().getId());
                            }else {
                                // HeartService.callPhone receives the mode, the account id and the
                                // dialled number; the two trailing arguments are passed as "".
                                HeartService.callPhone(context, audio, result.getData().getId(), phone, "", "");
                            }
                        }else {
                            ToastUtils.showShort(context, "暂时无法接通");
                        }
                    }else {
                        ToastUtils.showShort(context, result.getMsg());
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
    /**
     * Opens a single-type chat with the given account id; the name and phone extras are the page's
     * current values, which onEvent may have replaced after a contact was saved.
     */
    private void startConversation(String userId) {
        Intent intent;
        intent = new Intent(this, ConversationSafeActivity.class);
        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Single, userId, 0));
        // The "safe" extra is passed along with the conversation so the chat screen receives it
        // together with the name and number.
        intent.putExtra("safe","safe");
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        startActivity(intent);
    }

    private void showMsgDialogs(String title, String message) {//语音视频

        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }
}
