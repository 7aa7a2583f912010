/*
 * Lets the user add groups to forwarding targets already picked elsewhere. The picks live in
 * conversationList, with image holding each target's picture at the same index. Both lists arrive
 * in a sticky selection event, are edited by toggle, and are posted back as a new sticky event
 * when the screen is destroyed. Groups come from the chat SDK in initLoad, and each row's tick is
 * derived from conversationList on every bind. Sending hands the targets, pictures and messages
 * from the sticky forward event to ForwardUtils.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SelectOtherContactEvent;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwarding to groups: the user's groups to tick, added to the targets already picked in the forward screen
 * (sticky "selectContact"), with the messages to forward (sticky ForWardEvent). "发送" forwards to all picked
 * targets; leaving hands the picked targets back to the forward screen ("selectContact2").
 */
public class SelectGroupActivity extends BaseActivity {
    /**
     * The cap counts every picked target, including people carried in from before, not only the
     * groups ticked here.
     */
    private static final int MAX_TARGETS = 9;

    private List<Message> messages = new ArrayList<>();
    /**
     * Parallel to conversationList: entry i belongs to target i, so both lists must change
     * together.
     */
    private List<String> image = new ArrayList<>();
    private List<Conversation> conversationList = new ArrayList<>();
    private final List<GroupInfo> groups = new ArrayList<>();
    private GroupAdapter adapter;
    private TextView tvSend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_group;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("选择群聊");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> send());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter();
        rv.setAdapter(adapter);
        refreshSendLabel();
    }

    @Override
    public void initLoad() {
        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                groups.clear();
                if (groupInfos != null) {
                    groups.addAll(groupInfos);
                }
                // The empty hint shows when the SDK returns no groups or null.
                findViewById(R.id.tv_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private int indexOf(String groupId) {
        for (int i = 0; i < conversationList.size(); i++) {
            Conversation conversation = conversationList.get(i);
            // Only group conversations match, so a person's chat with the same target id is never
            // taken for this group.
            if (conversation.type == Conversation.ConversationType.Group && conversation.target.equals(groupId)) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(GroupInfo groupInfo) {
        int index = indexOf(groupInfo.target);
        if (index >= 0) {
            conversationList.remove(index);
            // The size check keeps the removal from throwing when the incoming picture list is
            // shorter than the target list.
            if (index < image.size()) {
                image.remove(index);
            }
        } else {
            // Adding is refused at 9 picked targets, while removing always goes through.
            if (conversationList.size() >= MAX_TARGETS) {
                ToastUtils.show(this, "最多只能选择" + MAX_TARGETS + "个聊天");
                return;
            }
            conversationList.add(new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0));
            // A null portrait is stored as "" so the two lists stay the same length.
            image.add(groupInfo.portrait == null ? "" : groupInfo.portrait);
        }
        adapter.notifyDataSetChanged();
        refreshSendLabel();
    }

    private void refreshSendLabel() {
        // For example, three picks show "发送(3)", and none shows plain "发送".
        tvSend.setText(conversationList.isEmpty() ? "发送" : "发送(" + conversationList.size() + ")");
    }

    private void send() {
        if (conversationList.isEmpty()) {
            ToastUtils.show(this, "请选择联系人");
            return;
        }
        // Only whether the intent has a "title" extra is passed on; its value is not read.
        new ForwardUtils(this, image, conversationList, messages, getIntent().hasExtra("title"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onForWardEvent(ForWardEvent event) {
        // Only the two known types replace messages: "forwordAll" takes the whole list and
        // "forwordJL" wraps the single message; any other type leaves messages as they are.
        if ("forwordAll".equals(event.getType())) {
            messages = event.getMsgs();
        } else if ("forwordJL".equals(event.getType())) {
            messages = new ArrayList<>();
            messages.add(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectEvent(SelectOtherContactEvent event) {
        if ("selectContact".equals(event.getType())) {
            // Both lists arrive as JSON and are copied into new ArrayLists, so a failed parse
            // gives empty lists and toggle can add and remove freely.
            List<Conversation> picked = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class);
            List<String> pictures = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            conversationList = picked == null ? new ArrayList<>() : new ArrayList<>(picked);
            image = pictures == null ? new ArrayList<>() : new ArrayList<>(pictures);
            // If the event comes before initView has made the adapter, the lists are still kept
            // and shown once the adapter exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                refreshSendLabel();
            }
        }
    }

    /**
     * The forwarding went out: close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        if ("shareFinish".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before posting keeps this screen from receiving the sticky event it posts
        // itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Gson gson = new Gson();
        // Posted on every destroy, whether by back, send or shareFinish, so the forward screen
        // gets the current picks; being sticky, the event also reaches a subscriber that registers
        // later.
        EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact2", gson.toJson(image), gson.toJson(conversationList)));
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_group_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GroupInfo groupInfo = groups.get(position);
            holder.name.setText(groupInfo.name + "(" + groupInfo.memberCount + ")");
            Glide.with(SelectGroupActivity.this).load(groupInfo.portrait).placeholder(R.mipmap.avatar_def).into(holder.portrait);
            // The tick is recomputed on every bind, so a recycled row never shows another group's
            // state.
            holder.check.setChecked(indexOf(groupInfo.target) >= 0);
            holder.itemView.setOnClickListener(v -> toggle(groupInfo));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final CheckBox check;
            final ImageView portrait;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                check = itemView.findViewById(R.id.check);
                portrait = itemView.findViewById(R.id.portraitImageView);
                name = itemView.findViewById(R.id.nameTextView);
            }
        }
    }
}
