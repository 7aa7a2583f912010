/*
 * Shows a list of notification types fetched from the server and lets the user mark them all as
 * read. loadData() sets up the RecyclerView and starts getData(), which replaces the list contents
 * and installs a fresh adapter on each successful reply. The "clear unread" button opens a confirm
 * dialog; on OK it saves read markers in SpUtils and posts an EventBus event. onEvent() catches
 * that event, and two other event types, and fetches again. The fragment registers for EventBus in
 * onCreateView() and unregisters in onDestroyView(), so events only arrive while its view exists.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.activity.NotificationListActivity;
import com.milelix.junbanpt.module.mine.adapter.NotificationAdapter;
import com.milelix.junbanpt.module.mine.bean.NotificationBean;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.icon)
    ImageView icon;

    /**
     * Stays null until the first reply with code 1 arrives, so onHiddenChanged() treats a non-null
     * adapter as "already loaded once".
     */
    private NotificationAdapter adapter;
    /**
     * One instance shared by the adapter, the item click handler and the clear-unread loop;
     * getData() clears and refills it in place rather than replacing it.
     */
    private List<NotificationBean.Data> list = new ArrayList<>();
    private String msgId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again only when the fragment becomes visible and has loaded at least once, so
        // the first load comes only from loadData().
        if (adapter!=null&&!hidden){
            getData();
        }

    }

    @Override
    protected void init(View view) {
        // The back area is hidden, and the right-hand text button becomes the trigger for
        // onClick()'s clear-unread dialog.
        rlBack.setVisibility(View.GONE);
        rightBtn.setText("清除未读");
        title.setText("消息");

    }

    @Override
    protected void loadData() {
        // The layout manager is set before the first request, so the adapter installed later in
        // onResult() already has one.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData();
        disCollent(icon);
    }

    /**
     * Kept in a field so the button listeners created inside bindView() can dismiss it; each click
     * builds and shows a new dialog.
     */
    TDialog tDialog;
    @OnClick(R.id.right_btn)
    public void onClick() {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager()).setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f).setScreenWidthAspect(getActivity(), 0.8f).setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg,"确定要清除消息里的所有未读吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Store each message type's latest msgId so it counts as read
                                for (int i = 0; i <list.size() ; i++) {
                                    SpUtils.put(getContext(),list.get(i).getId(),list.get(i).getMsgId());
                                }
                                // Posting this type also reaches this fragment's own onEvent(),
                                // which reloads the list so the cleared state shows at once.
                                EventBus.getDefault().post(new MessageEvent("取消系统消息未读数", ""));
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();



    }


    /**
     * Sends a GET to the message-list endpoint; the before-result and failure hooks do nothing, so
     * a failed request leaves the current list and adapter unchanged.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGELIST,  NotificationBean.class, new RetrofitManager.AbstractResultHandler<NotificationBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(NotificationBean data) {
                // Any code other than 1 is ignored, keeping whatever was shown before.
                if (data.getCode() == 1) {

                    list.clear();
                    list.addAll(data.getData());
                    // A new adapter replaces the old one on every success, and the click listener
                    // is attached again each time.
                    adapter = new NotificationAdapter(R.layout.notification_item, list);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (!isDoubleClick()){
                                // Position indexes the shared list, and the opened screen receives
                                // that item's id as "msgTypeId".
                                startActivity(new Intent(getContext(), NotificationListActivity.class).putExtra("msgTypeId",list.get(position).getId()));
                            }

                        }
                    });

                    // Shows the empty-result text when the server returned no items.
                    if (list.size() == 0) {
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to the view's lifetime; it pairs with the unregister in
        // onDestroyView().
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing flag defaults to "", so only the exact string "true" counts as logged in;
        // otherwise the result text shows and the list hides, even if data was loaded earlier.
        if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            tvResult.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            tvResult.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Three event types each trigger getData() on the UI thread; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("系统消息未读数")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            });
        }

        if (event.getType().equals("取消系统消息未读数")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            });
        }

        if (event.getType().equals("重新加载系统消息未读数")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            });
        }
    }
}
