/*
 * Searches the stored contacts and the chat groups loaded at startup as the user types, and also
 * takes voice input that is appended to the search box. Each text change reruns the search. The
 * search fills a list shared with the adapter and updates the header counts. When nothing matches
 * and the text is all digits, it instead offers a server lookup of that number. Voice recognition
 * goes through a permission flow first; partial results are joined by their sequence key and shown
 * in a bottom popup that a handler later closes. An event bus message switches between the short
 * and the full contact list.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.GroupListBean;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.netphone.adapter.ContactAdapter1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ContanctSearchActivity extends AppCompatActivity implements View.OnClickListener {
    protected ImmersionBar mImmersionBar;
    /**
     * Passed to the immersion bar as its dark status bar font flag.
     */
    private boolean statusBarColor = true;
    /**
     * True until the first window focus is handled; onWindowFocusChanged sets it false so its
     * voice or keyboard setup runs only once.
     */
    private boolean type = true;
    private EditText et;
    private TextView tv_cancle;
    private ImageView iv_voice;
    private RelativeLayout rlNum;
    private TextView tvNum, tvNumQun;

    private IatUtil mIatUtil;
    /**
     * Recognition fragments keyed by their sn value. Insertion order keeps the joined text in
     * arrival order, and a repeated sn replaces its earlier fragment in the same position. The map
     * is cleared after the last fragment of a session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    PopupWindow mPopWindow;
    /**
     * Latest joined recognition text, written by printResult and read by the handler when it
     * updates the popup.
     */
    private String res = "";
    /**
     * Message 1 shows res in the popup and schedules message 2 for 1200 ms later, which dismisses
     * the popup. Every message 1 schedules its own dismissal, so the popup closes 1200 ms after
     * the first one runs.
     */
    Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_content.setText(res);
                    popupHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    mPopWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Text view inside the current popup, bound again each time showPopupWindow builds a new
     * popup.
     */
    TextView tv_content;
    private TextView tvResult;
    ListView schoolFriendMember;
    ContactAdapter1 adapter;
    /**
     * Rows shared with the adapter: matching contacts first, then matching groups. The list is
     * cleared and rebuilt on each search.
     */
    List<ContactBean> mDatas;
    TDialog tDialog;
    /**
     * Groups converted from the chat SDK in afterViews. Searches read this list, and it is only
     * filled once the SDK callback returns.
     */
    private List<GroupListBean.DataBean> beanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_contanct_search);
        EventBus.getDefault().register(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Group loading starts before the views are bound. initView must run before initLoad,
        // because initLoad attaches listeners to the views that initView finds.
        afterViews();
        initView();

        initLoad();

    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    public void initView() {
        tv_cancle = findViewById(R.id.tv_cancle);
        iv_voice = findViewById(R.id.iv_voice);
        et = findViewById(R.id.et);
        tvResult = findViewById(R.id.tvResult);
        tvNum = findViewById(R.id.tvNum);
        tvNumQun = findViewById(R.id.tvNumQun);
        rlNum = findViewById(R.id.rlNum);

        schoolFriendMember = findViewById(R.id.school_friend_member);
    }

    /**
     * Sets up the click handlers, the recognizer, the adapter over mDatas and the text watcher.
     * The not-found text is set once here and only shown or hidden afterwards.
     */
    public void initLoad() {
        tv_cancle.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        mDatas = new ArrayList();
        adapter = new ContactAdapter1(mDatas,this,false);
        schoolFriendMember.setAdapter(adapter);
        tvResult.setText("未找到相关搜索内容\n还可输入君办号查找君办用户");

        // The number row opens local contact details when a stored contact has that phone, and
        // otherwise asks the server. The double-click check drops rapid repeat taps.
        rlNum.setOnClickListener(v -> {
            if (!BaseActivity.isDoubleClick()) {
                if (!Model.getInstance().getDbManager().getContactTableListDao().queryContact(tvNum.getText().toString())) {
                    getUserInfoByUsername(tvNum.getText().toString());
                } else {
                    ContactBean contact1 = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(tvNum.getText().toString());

                    // The details screen gets the stored name and id, the contact's first phone,
                    // and an EditContactActivity marker extra.
                    startActivity(new Intent(getApplicationContext(), ContactDetailsActivity.class)
                            .putExtra("name", contact1.getName())
                            .putExtra("EditContactActivity", "EditContactActivity")
                            .putExtra("id", contact1.getId())
                            .putExtra("phone", contact1.getPhone().get(0)));
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text clears the rows and hides every result area
                // instead of searching. Other text is searched untrimmed, in the short mode that
                // caps contacts.
                if (et.getText().toString().trim().equals("")) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    rlNum.setVisibility(View.GONE);
                    tvNumQun.setVisibility(View.GONE);
                } else {
                    doSearchContanct(et.getText().toString(), "部分");
                }
            }
        });
    }


    /**
     * The pattern accepts zero or more digits, so an empty string also counts as numeric; any
     * space, sign or letter makes it false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, because type is set false at the end. The recognizer
        // callback is attached here, so results are handled only after the window first has focus.
        if (hasFocus && type) {
            mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
                @Override
                public void callBack(RecognizerResult results, boolean isLast) {
                    printResult(results, isLast);
                }

                @Override
                public void onBegin() {

                }

                @Override
                public void onError() {
                    // A recognizer error closes the listening popup.
                    mPopWindow.dismiss();
                }
            });
            // The type extra of the starting intent picks the mode. The value yuyin starts voice
            // input at once, through the same permission flow as the voice button. Any other value
            // focuses the search box and opens the keyboard.
            if (getIntent().getStringExtra("type").equals("yuyin")) {
                if (!BaseActivity.isDoubleClick()) {
                    CommonUtil.permissionBefore(ContanctSearchActivity.this, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void ok() {
                            DeviceUtil.startOrCloseKeyboard(iv_voice);
                            if (!ContanctSearchActivity.this.isFinishing()) {
                                showPopupWindow();
                            }
                            mIatUtil.starIat();
                        }

                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            DeviceUtil.startOrCloseKeyboard(iv_voice);
                                            if (!ContanctSearchActivity.this.isFinishing()) {
                                                showPopupWindow();
                                            }
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(ContanctSearchActivity.this,refusedPermissions,"1");
                                        }
                                    });
                        }
                    });

                }


            } else {
                // The editor is made focusable and takes focus before the keyboard is requested,
                // so the keyboard attaches to it.
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();

                // The keyboard is requested 200 ms later rather than at once, and the timer
                // cancels itself after its single run.
                Timer timer = new Timer();
                //弹出软键盘的定时器
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et, 0);
                        timer.cancel();
                    }
                }, 200);
            }
            type = false;
        }
    }

    /**
     * The String type parameter hides the boolean field of the same name. Only the value 部分 limits
     * the contacts; any other value lists all of them.
     */
    private void doSearchContanct(String str, String type) {
        mDatas.clear();
        int cntCnt = 0;
        // A contact matches when its first phone, nickname or junban number contains the text. The
        // user's own phone, read from SpUtils under userName, is always skipped.
        for (ContactBean cnt : Model.getInstance().getDbManager().getContactTableListDao().getAllContact()) {
            if (cnt.getPhone().get(0).contains(str) || cnt.getNickName().contains(str) || cnt.getJunbanNum().contains(str)) {
                if (type.equals("部分")) {
                    // cntCnt starts at 0, and a contact is added while cntCnt is 0, 1 or 2, so the
                    // short mode keeps at most three contacts.
                    if (cntCnt <= 2 && !cnt.getPhone().get(0).equals("" + SpUtils.get(this, "userName", ""))) {
                        mDatas.add(cnt);
                        cntCnt++;
                    }
                } else {
                    // In the full mode, every match except the user's own phone is added and
                    // counted.
                    if (!cnt.getPhone().get(0).equals("" + SpUtils.get(this, "userName", ""))) {
                        mDatas.add(cnt);
                        cntCnt++;
                    }
                }
            }
        }
        // Index of the last contact row, which is passed to the adapter. Three contacts give 2,
        // while no contacts give 0, the same value as one contact.
        int start = mDatas.size() != 0 ? mDatas.size() - 1 : 0;
        //符合条件的群聊总数
        int groupCount = 0;
        // Group rows are ContactBean entries built from beanList. A group named Team with 5
        // members appears as Team(5), and relationType getGroupId marks the row as a group.
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getName().contains(str)) {
                ContactBean contactBean1 = new ContactBean();
                contactBean1.setName(beanList.get(i).getName() + "(" + beanList.get(i).getMemberCount() + ")");
                contactBean1.setUserId(beanList.get(i).getGroupId());
                contactBean1.setAvatarPath(beanList.get(i).getPortrait());
                contactBean1.setRelationType("getGroupId");
                groupCount++;
                mDatas.add(contactBean1);
            }
        }
        // The header names only the counts that are non-zero. Two contacts and one group give both
        // numbers; no contacts and one group give only the group part; rows with neither count
        // leave the header empty.
        if (mDatas.size() > 0) {
            schoolFriendMember.setVisibility(View.VISIBLE);
            tvNumQun.setVisibility(View.VISIBLE);
            if (cntCnt != 0) {
                if (groupCount != 0) {
                    tvNumQun.setText("找到" + cntCnt + "个联系人，" + groupCount + "个群聊");
                } else {
                    tvNumQun.setText("找到" + cntCnt + "个联系人");
                }
            } else {
                if (groupCount != 0) {
                    tvNumQun.setText("找到" + groupCount + "个群聊");
                } else {
                    tvNumQun.setText("");
                }
            }
            adapter.Refresh(mDatas, str, "#0013FF",cntCnt,groupCount,start);
            tvResult.setVisibility(View.GONE);
            rlNum.setVisibility(View.GONE);


        } else {
            tvNumQun.setVisibility(View.GONE);
            schoolFriendMember.setVisibility(View.GONE);
            // With no rows, digit-only text is offered as a number to look up through rlNum. Any
            // other text shows the not-found message instead.
            if (isNumeric(str)) {
                rlNum.setVisibility(View.VISIBLE);
                tvNum.setText(str);
            } else {
                rlNum.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            // The voice button first runs CommonUtil.permissionBefore. Its ok branch starts
            // recognition at once. Its apply branch requests RECORD_AUDIO, starts recognition only
            // when granted, and reports a refusal otherwise. The popup is skipped while the
            // activity is finishing, but recognition still starts.
            case R.id.iv_voice:
                if (!BaseActivity.isDoubleClick()) {
                    CommonUtil.permissionBefore(ContanctSearchActivity.this, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void ok() {
                            DeviceUtil.startOrCloseKeyboard(iv_voice);
                            if (!ContanctSearchActivity.this.isFinishing()) {
                                showPopupWindow();
                            }
                            mIatUtil.starIat();
                        }

                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // The pre-permission dialog is dismissed only in the
                                            // granted branch, before the keyboard is closed.
                                            CommonUtil.dissmissDialog();
                                            DeviceUtil.startOrCloseKeyboard(iv_voice);
                                            if (!ContanctSearchActivity.this.isFinishing()) {
                                                showPopupWindow();
                                            }
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(ContanctSearchActivity.this,refusedPermissions,"1");
                                        }
                                    });
                        }
                    });

                }

                break;
        }
    }

    private void printResult(RecognizerResult results, boolean isLast) {

        // The shown text comes from JsonParser, while the sn key is read separately from the raw
        // JSON. If that parse fails, sn stays null and the fragment is stored under the null key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // All fragments stored so far are joined in key order, so each partial result shows the
        // whole sentence up to that point.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Clearing after the last fragment makes the next session start empty; the joined text is
        // already held in resultBuffer.
        if (isLast) {
            mIatResults.clear();
        }
        res = resultBuffer.toString();
        // Posting to the handler moves the popup update onto the handler's thread, with no delay.
        popupHandler.sendEmptyMessageDelayed(1, 0);
        // Only the final, non-empty result reaches the search box, and a result that is just a
        // full stop is dropped. The text is appended to what is already typed.
        if (!TextUtils.isEmpty(resultBuffer.toString()) && isLast) {
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {


                String con = et.getText().toString() + resultBuffer.toString();
                // setText fires the text watcher, so the appended speech is searched at once; the
                // selection then moves the cursor to the end.
                et.setText(con);
                et.setSelection(et.getText().toString().length());
            }
        }
    }

    /**
     * A new popup is built on every call, so tv_content and mPopWindow always refer to the newest
     * one. It fills the width and sits at the bottom of the window. The close button or a touch
     * outside dismisses it.
     */
    private void showPopupWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_search_voice, null);
        //创建并显示popWindow
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout ll_close = view.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);
        tv_content = view.findViewById(R.id.tv_content);
        ImageView iv_audio = view.findViewById(R.id.iv_audio);
        iv_audio.setImageResource(R.drawable.audio_recode);
        // The cast relies on audio_recode being an animation drawable; starting it plays the
        // recording animation while the popup is open.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_audio.getDrawable();
        animationDrawable.start();
        View rootView = getWindow().getDecorView();
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate. The immersion bar is only destroyed
        // if it was created.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }
    }

    /**
     * Text starting with 1 is looked up as a phone number, and anything else as a junban number. A
     * reply with code 1 opens enterprise details when appNameCode is shop_app, and user details
     * otherwise. Any other code shows a dialog that its OK button closes and that ignores touches
     * outside it.
     */
    private void getUserInfoByUsername(String username) {
        if (username.startsWith("1")) {
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + username,
                    QueryNumberTypeBean.class,
                    new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(ContanctSearchActivity.this) {
                        @Override
                        public void onResult(QueryNumberTypeBean types) {
                            if (types.getCode() == 1) {
                                if (types.getData().getAppNameCode().equals("shop_app")) {
                                    startActivity(new Intent(ContanctSearchActivity.this, EnterpriseDetailsActivity.class)
                                            .putExtra("contactId", "")
                                            .putExtra("imUserId", types.getData().getId()));
                                } else {
                                    // The phone lookup passes the typed text as the phone and
                                    // marks the type as phone.
                                    startActivity(new Intent(ContanctSearchActivity.this, ContanctSearchDetailsActivity.class)
                                            .putExtra("name", types.getData().getNickName())
                                            .putExtra("id", types.getData().getId())
                                            .putExtra("phone", username)
                                            .putExtra("type", "phone")
                                            .putExtra("avatarPath", types.getData().getAvatarPath())
                                            .putExtra("junBanNumber", types.getData().getJunBanNumber()));
                                }
                            } else {
                                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                        .setLayoutRes(R.layout.contanct_dialog_search)
                                        .setGravity(Gravity.CENTER)
                                        .setDimAmount(0.6f)
                                        .setScreenWidthAspect(ContanctSearchActivity.this, 0.8f)
                                        .setCancelOutside(false)
                                        .setOnBindViewListener(new OnBindViewListener() {
                                            @Override
                                            public void bindView(com.timmy.tdialog.base.BindViewHolder viewHolder) {
                                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        tDialog.dismiss();
                                                    }
                                                });
                                            }
                                        })
                                        .create();
                                tDialog.show();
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
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER + username,
                    QueryNumberTypeBean.class,
                    new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(ContanctSearchActivity.this) {
                        @Override
                        public void onResult(QueryNumberTypeBean types) {
                            if (types.getCode() == 1) {
                                if (types.getData().getAppNameCode().equals("shop_app")) {
                                    startActivity(new Intent(ContanctSearchActivity.this, EnterpriseDetailsActivity.class)
                                            .putExtra("contactId", "")
                                            .putExtra("imUserId", types.getData().getId()));
                                } else {
                                    // The junban lookup takes the phone from the reply instead,
                                    // and marks the type as junban.
                                    startActivity(new Intent(ContanctSearchActivity.this, ContanctSearchDetailsActivity.class)
                                            .putExtra("name", types.getData().getNickName())
                                            .putExtra("id", types.getData().getId())
                                            .putExtra("type", "junban")
                                            .putExtra("phone", types.getData().getPhoneNumber())
                                            .putExtra("avatarPath", types.getData().getAvatarPath())
                                            .putExtra("junBanNumber", types.getData().getJunBanNumber()));
                                }
                            } else {
                                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                        .setLayoutRes(R.layout.contanct_dialog_search)
                                        .setGravity(Gravity.CENTER)
                                        .setDimAmount(0.6f)
                                        .setScreenWidthAspect(ContanctSearchActivity.this, 0.8f)
                                        .setCancelOutside(false)
                                        .setOnBindViewListener(new OnBindViewListener() {
                                            @Override
                                            public void bindView(com.timmy.tdialog.base.BindViewHolder viewHolder) {
                                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        tDialog.dismiss();
                                                    }
                                                });
                                            }
                                        })
                                        .create();
                                tDialog.show();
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
     * 将群组信息转换为群组列表项
     **/
    private GroupListBean.DataBean convertProtoGroupInfo(GroupInfo protoGroupInfo) {
        // A null group gives null. Otherwise the target, name, portrait and member count are
        // copied into a new list item.
        if (protoGroupInfo == null) {
            return null;
        }
        GroupListBean.DataBean groupInfo = new GroupListBean.DataBean();
        groupInfo.setGroupId(protoGroupInfo.target);
        groupInfo.setName(protoGroupInfo.name);
        groupInfo.setPortrait(protoGroupInfo.portrait);
        groupInfo.setMemberCount(protoGroupInfo.memberCount);
        return groupInfo;
    }

    /**
     * Requests the chat SDK's group list once per creation. onSuccess clears beanList before
     * refilling it, and a null list leaves it empty. A failure leaves beanList as it was at
     * creation, empty, so searches then find no groups.
     */
    protected void afterViews() {
        //加载群聊

        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                beanList.clear();
                if (null != groupInfos) {
                    for (GroupInfo groupInfo1 : groupInfos) {
                        beanList.add(convertProtoGroupInfo(groupInfo1));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {

            }
        });
    }

    /**
     * Handles the event posted to expand or collapse more contacts on the search page. The event's
     * content becomes the search mode, so 部分 gives the short list and any other value the full
     * one. It runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("搜索页面更多联系人展开和收起")) {
            doSearchContanct(et.getText().toString(), event.getContect());
        }
    }

    /**
     * Always true here; onCreate checks it before it sets up the immersion bar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
