/*
 * Shows the logged-in account and a fixed list of nine placeholder contacts, one of them removed
 * by a stored position, and reacts to incoming-call signals. Push notification clicks arrive
 * through onSysNoticeOpened, and socket messages arrive as PhoneMessageEvent over EventBus. Both
 * an "in_call" event and a notification click open WaitIngCallPhoneActivity with the room id and
 * type. The socket taken from HeartService is shared by onResume, the "open" event and logOut: the
 * first two send a phone check request and logOut disconnects it. EventBus registration in
 * onCreate must stay paired with unregistration in onDestroy.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.adapter.RecyclerViewAdapters;
import com.milelix.junbanpt.module.netphone.bean.Model;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;
import com.milelix.junbanpt.module.netphone.socket.EchoSocket;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.socket.Request;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class CallPhoneActivity extends AndroidPopupActivity {//继承 AndroidPopupActivity 以接收阿里云推送通知的点击
    /**
     * Read once when the activity instance is created, so a later reassignment of
     * HeartService.socket is not seen through this field.
     */
    EchoSocket socket = HeartService.socket;
    @BindView(R.id.recyclerviews)
    RecyclerView recyclerviews;
    @BindView(R.id.tv_boda)
    TextView tvBoda;
    @BindView(R.id.tv_loginName)
    TextView tvLoginName;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_recyclerviews)
    RelativeLayout llRecyclerviews;
    /**
     * Filled with nine entries in initView, then shrunk by one in setAdapter before the adapter
     * receives it.
     */
    private List<Model> mModelList =new ArrayList<>();
    private int size = 0;
    private List<NetPhoneSufaceViewbean> viewbeans = new ArrayList<>();//用于存储打电话接收信息UserId
    private PopupWindow mPopWindow;
    private RecyclerViewAdapters mAdapter;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_phone);
        ButterKnife.bind(this);
        // Registered here so onEvent receives PhoneMessageEvent posts; onDestroy unregisters so
        // delivery stops once the activity is destroyed.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        for (int i = 1; i <= 9; i++) {//添加九个数据
            mModelList.add(new Model("张二" + i));
        }
        // Only a non-null extra overwrites the stored position; without it, the value saved by an
        // earlier launch is reused by setAdapter.
        if (getIntent().getStringExtra("position")!=null) {
            SpUtils.put(context, "phonePosition", getIntent().getStringExtra("position"));
        }

        if (!socket.isHttps()) {
            connectSocket("" + SpUtils.get(context, "loginName", ""));
        }
        // Must run after the list is filled and the position is stored, since setAdapter reads
        // both.
        setAdapter();
        LogUtils.e("========crashInfo",""+SpUtils.get(context,"crashInfo",""));
    }


    private void connectSocket(String loginName) {
    }

    private void setAdapter() {
        // Passing an int selects List.remove(int), so this removes by index: a stored "3" drops
        // the fourth entry, "张二4". The stored value must parse as an int from 0 to 8, otherwise
        // parseInt or remove throws.
        mModelList.remove(Integer.parseInt(String.valueOf(SpUtils.get(context, "phonePosition", ""))));
        mAdapter = new RecyclerViewAdapters( mModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviews.setHasFixedSize(true);
        recyclerviews.setLayoutManager(layoutManager);
        recyclerviews.setAdapter(mAdapter);
        tvLoginName.setText("当前登录账号：" + SpUtils.get(context, "loginName", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the server is queried each time the screen
        // becomes visible; a JSONException while building the request is only printed.
        try {
            Request.sendCheckPhone(socket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_boda, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_boda:
                View contentView = LayoutInflater.from(context).inflate(R.layout.phone_dialog_call2, null);
                // The field is replaced on every tap, and the three listeners below read the field
                // at click time, so they dismiss the most recently created popup.
                mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopWindow.setTouchable(true);
                mPopWindow.setOutsideTouchable(false);
                //设置PopupWindow的View
                mPopWindow.setContentView(contentView);
                mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                RelativeLayout rlShiPin = (RelativeLayout) contentView.findViewById(R.id.rlShiPin);
                RelativeLayout rlYuYin = (RelativeLayout) contentView.findViewById(R.id.rlYuYin);
                TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
                rlYuYin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopWindow.dismiss();
                    }
                });
                rlShiPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopWindow.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopWindow.dismiss();
                    }
                });
                break;

            case R.id.tv_exit:
                logOut();
                break;
        }
    }

    private void logOut() {
        // The unbind callbacks are empty, so logout goes on at once without waiting for the push
        // service result; the activity is finished after starting the login screen so back
        // navigation does not return here.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        SpUtils.clear(context);
        socket.disconnect();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    private void newUserId(String UserId, String postion) {
        NetPhoneSufaceViewbean netPhoneViewbean = new NetPhoneSufaceViewbean();
        netPhoneViewbean.setUserId(UserId);
        netPhoneViewbean.setPosition(postion + "");
        viewbeans.add(netPhoneViewbean);
    }
    //点击通知栏，打开本应用调用此内容，打开来电等待界面
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Intent intent = new Intent(this, WaitIngCallPhoneActivity.class);
        // REORDER_TO_FRONT brings an existing WaitIngCallPhoneActivity forward instead of stacking
        // another; a key missing from extMap yields a null extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 单例
        intent.putExtra("roomId", extMap.get("roomId"));
        intent.putExtra("type", extMap.get("type"));
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*接受打开推送 在EventBus事件总线中 是否要跳转 WaitIngCallPhoneActivity */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        String action = event.getAction();
        // A switch on a String throws NullPointerException when action is null; values other than
        // "in_call" and "open" are ignored.
        switch (action) {
            case "in_call"://判断是来电
                // getString throws JSONException when roomId or type is missing, and then no
                // activity is started; the exception is only printed.
                try {
                    Intent intent = new Intent(this, WaitIngCallPhoneActivity.class);
                    intent.putExtra("roomId", event.getJsonObject().getString("roomId"));
                    intent.putExtra("type", event.getJsonObject().getString("type"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 单例
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "open"://打开推送时 向服务器发送查询
                // Same check request as onResume, triggered by the notification-open event instead
                // of a lifecycle change.
                try {
                    Request.sendCheckPhone(socket);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
