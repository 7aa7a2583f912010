/*
 * Shows the messages bundled inside a composite chat message as a list, titles the screen by who
 * the record is between, and offers a bottom sheet to forward or favorite it. The message does not
 * come from onCreate but from a sticky ForWardEvent of type "compositeAll". onForWardEvent stores
 * it, leaves the event bus, clears sticky events and only then calls afterViews, which builds the
 * list or closes the screen. For conversation type 0, getPhone chains two user lookups so the
 * header is written once both names are known.
 */
package com.milelix.junbanpt.im.conversation.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.SaveSuccessBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompositeMessageContentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    /**
     * Null until onForWardEvent sets it. afterViews, the forward action and collect all read it.
     */
    private Message message;
    /**
     * Holds the most recent options sheet, because the click listeners inside the sheet dismiss it
     * through this field.
     */
    private TDialog tDialog;

    protected void afterViews() {
        // Any message that is not composite content, including a null message, closes the screen
        // instead of showing an empty list.
        if (message != null && message.content instanceof CompositeMessageContent) {
            CompositeMessageContent compositeMessageContent = (CompositeMessageContent) message.content;
            setTitle(compositeMessageContent.getTitle());
            CompositeMessageContentAdapter adapter = new CompositeMessageContentAdapter(message);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // The "collect" intent extra always wins and gives a fixed chat-history title.
            // Otherwise conversation type 0 looks up both user names, and every other type gets a
            // group chat-history title.
            if (getIntent().hasExtra("collect")){
                tvName.setText("聊天记录");
            }else {
                if (compositeMessageContent.getConverstionType()==0){
                    getPhone(compositeMessageContent.getFromUser(),compositeMessageContent.getToUer());

                }else {
                    tvName.setText("群聊的聊天记录");
                }}
        } else {
            finish();
        }
    }
    /**
     * Shared by the two nested callbacks in getPhone. The first response writes fromName, and the
     * second reads it when it builds the header.
     */
    String fromName="";
    String toName ="";
    /**
     * Looks up the sender, and only after a code-1 reply looks up the receiver, so the header
     * changes only when both replies return code 1. For each user the nickname is used unless the
     * contact has a non-empty dummy name. For example, nickname "A" with dummy name "B", followed
     * by a receiver nicknamed "C" with no contact, gives "B和C的聊天记录".
     */
    private void getPhone(String fromUser, String toUer) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact+fromUser, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
            @Override
            public void onResult(UserPhoneBean bean) {
                if (1==bean.getCode()){
                  fromName = bean.getData().getNickname();
                    if (bean.getData().getContact()!=null){
                        if (!TextUtils.isEmpty(bean.getData().getContact().getDummyName())){
                            fromName = bean.getData().getContact().getDummyName();
                        }
                    }
                    // The second request is nested inside the first callback so that fromName is
                    // already set when the header text is built.
                    RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact+toUer, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(CompositeMessageContentActivity.this) {
                        @Override
                        public void onResult(UserPhoneBean bean) {
                            if (1==bean.getCode()) {
                                toName = bean.getData().getNickname();
                                if (bean.getData().getContact() != null) {
                                    if (!TextUtils.isEmpty(bean.getData().getContact().getDummyName())) {
                                        toName = bean.getData().getContact().getDummyName();
                                    }
                                }
                                tvName.setText(fromName+"和"+toName+"的聊天记录");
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

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void initLoad() {}


    @Override
    public void initView() {
        ivMore.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.composite_message_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up through the window's decor view, so it runs after super.onCreate
        // has set up the activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivMore, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:
                // Opens a full-width bottom sheet that outside taps cannot cancel. tv_one forwards
                // the composite message, tv_all favorites it, and tv_cancle only closes the sheet.
                tDialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.layout_im_composite)
                        .setGravity(Gravity.BOTTOM)
                        .setScreenWidthAspect(this, 1.0f)
                        .setCancelableOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(CompositeMessageContentActivity.this, ForwardActivity.class);
                                        intent.putExtra("message", message);
                                        intent.putExtra("name", "转发");
                                        startActivity(intent);
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        collect();
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
     * Sends a one-element id list holding this message's uid under "imMessageIdList". A success
     * toast appears only when data is true; a false result or a failed request shows nothing here.
     */
    private void collect() {

        Map<String, Object> map = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        ids.add(message.messageUid);
        map.put("imMessageIdList", ids);
        RetrofitManager.sendPostRequestJson(CommonService.collect, map, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(this) {
            @Override
            public void onResult(SaveSuccessBean bean) {
                if (bean.isData()) {
                    ToastUtils.show(CompositeMessageContentActivity.this, "收藏成功");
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
    /**
     * The event is sticky, so one posted before this activity subscribed is still delivered. Event
     * types other than "compositeAll" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onForWardEvent(ForWardEvent msg) {
        switch (msg.getType()) {
            case "compositeAll":
                message = msg.getMessage();
                // Unregistering and removing all sticky events, not only this one, stops the same
                // event from being replayed to this or any later subscriber.
                EventBus.getDefault().unregister(this);
                EventBus.getDefault().removeAllStickyEvents();
                afterViews();
                break;

        }

    }
}
