package com.milelix.junbanpt.module.netphone.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.im.conversationlist.ConversationListFragment;
import com.milelix.junbanpt.im.conversationlist.ConversationListViewModel;
import com.milelix.junbanpt.im.conversationlist.ConversationListViewModelFactory;
import com.milelix.junbanpt.module.netphone.activity.MessageListActivity;
import com.milelix.junbanpt.module.netphone.adapter.MessageTypeListAdapter;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListBean;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListResultBean;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Arrays;
import java.util.List;

/**
 * The Messages tab of MainNowActivity: the message centre's types with their latest message and
 * unread count (Constant.QUERYMESSAGETYPELIST; a tap opens that type's messages) above the chat
 * conversations. initLoad() reloads the types; MainNowActivity calls it when it comes back.
 */
public class MessageTypeListFragment extends BaseFragmentNow {

    private RecyclerView recyclerView;
    private TextView empty;
    private MessageTypeListAdapter adapter;
    private LiveData<List<ConversationInfo>> chats;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagetypelist;
    }

    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        empty = view.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MessageTypeListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            MessageTypeListBean.MessageTypeListOutputDTOS data = (MessageTypeListBean.MessageTypeListOutputDTOS) baseQuickAdapter.getData().get(position);
            MessageListActivity.start(getContext(), data.getId(), data.getName());
        });
        if (getChildFragmentManager().findFragmentByTag("conversations") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.conversationContainer, new ConversationListFragment(), "conversations")
                    .commitAllowingStateLoss();
        }
        // the chats listed below (as the chat list reads them): "暂无消息" only when neither lists anything
        chats = new ViewModelProvider(this, new ConversationListViewModelFactory(Arrays.asList(Conversation.ConversationType.Single,
                Conversation.ConversationType.Group), Arrays.asList(0))).get(ConversationListViewModel.class).conversationListLiveData();
        chats.observe(this, it -> showEmpty());
        // read or new messages change the unread counts shown here
        PushJumpUtil.getInstance().refreshMessageLiveData.observe(this, it -> initLoad());
    }

    @Override
    public void loadData() {
        initLoad();
    }

    public void initLoad() {
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGETYPELIST, MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(getContext()) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MessageTypeListResultBean reponsedata) {
                if (adapter == null) {
                    return;
                }
                MessageTypeListBean data = reponsedata.getData();
                List<MessageTypeListBean.MessageTypeListOutputDTOS> types = data == null ? null : data.getMessageTypeListOutputDTOS();
                if (types != null) {
                    adapter.setNewData(types);
                }
                showEmpty();
            }

            @Override
            public void onAfterFailure() {
                if (adapter != null) {
                    showEmpty();
                }
            }
        });
    }

    private void showEmpty() {
        empty.setVisibility(adapter.getData().isEmpty() && chats.getValue().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
