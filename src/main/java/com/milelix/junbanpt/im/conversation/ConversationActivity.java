/*
 * Opens one conversation in ConversationFragment and drives it from the title bar. onCreate reads
 * the extras, builds the title and adds the fragment. onStart hands the conversation to the
 * fragment once, and onNewIntent hands over a new one when the screen is reused. Report mode
 * reuses the fragment's multi-select, and the picked messages' uids travel as a JSON string array:
 * in through the "list" extra and out through the "reportMessage" event. Leaving a normal chat
 * broadcasts the finish actions BaseMainActivity listens for, so a burn-after-reading screen
 * behind it closes too.
 */
package com.milelix.junbanpt.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat screen: title bar (back with the unread count of the other chats, the chat's name, burn-after-reading
 * switch for single chats, chat info) over the ConversationFragment. Extras: "conversation" (required), "name",
 * "phone", "image" (the other side's avatar), "relationType", "uid", "toFocusMessageId". With "report" it picks
 * messages as evidence for a complaint ("list": those picked before) and hands them back as a "reportMessage"
 * event.
 */
public class ConversationActivity extends BaseMainActivity {
    private static final List<Conversation.ConversationType> TYPES = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
    private static final List<Integer> LINES = Arrays.asList(0);

    /**
     * The other side's avatar in a single chat.
     */
    public String avatarPath = "";
    private Conversation conversation;
    private ConversationFragment conversationFragment;
    private TextView tvName;
    private TextView tvCount;
    private boolean reportMode;
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // The static flag is shared by every ConversationFragment. This screen shows the normal
        // chat, so the flag is cleared before the fragment is made.
        ConversationFragment.isSafe = false;
        conversation = getIntent().getParcelableExtra("conversation");
        // Without a conversation there is nothing to show. Returning here also skips the EventBus
        // registration, which onDestroy allows for.
        if (conversation == null) {
            finish();
            return;
        }
        // 1: the normal chat (2 is the burn-after-reading one)
        conversation.chatType = 1;
        // Only the presence of "report" counts, not its value.
        reportMode = getIntent().hasExtra("report");
        avatarPath = getIntent().getStringExtra("image") == null ? "" : getIntent().getStringExtra("image");

        tvName = findViewById(R.id.tv_name);
        tvCount = findViewById(R.id.tv_count);
        ImageView ivMore = findViewById(R.id.ivMore);
        TextView ivSafe = findViewById(R.id.ivSafe);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ivMore.setOnClickListener(v -> showConversationInfo());
        ivSafe.setOnClickListener(v -> openSafeChat());
        tvConfirm.setOnClickListener(v -> confirmReport());
        // In report mode the info button and the burn-after-reading switch are hidden and the
        // confirm button is shown; the switch also needs a single chat.
        ivMore.setVisibility(reportMode ? View.GONE : View.VISIBLE);
        ivSafe.setVisibility(!reportMode && conversation.type == Conversation.ConversationType.Single ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(reportMode ? View.VISIBLE : View.GONE);

        conversationFragment = new ConversationFragment();
        // commitNow adds the fragment at once, so the fields set just below reach the same
        // instance that onStart later sets up.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerFrameLayout, conversationFragment, "content")
                .commitNow();
        String title = titleOf(conversation);
        tvName.setText(title);
        conversationFragment.conversationTitle = title;
        conversationFragment.avatarPath = avatarPath;
        EventBus.getDefault().register(this);
    }

    /**
     * The chat is shown once the fragment has its views.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back into view, so the flag keeps the setup to
        // the first time.
        if (initialized) {
            return;
        }
        initialized = true;
        // A missing toFocusMessageId gives -1, which the fragment treats as no focus and scrolls
        // to the newest message.
        conversationFragment.setupConversation(conversation, tvName.getText().toString(), getIntent().getLongExtra("toFocusMessageId", -1), null);
        if (reportMode) {
            // Passing null enters multi-select without checking any message, because the fragment
            // starts outside that mode.
            conversationFragment.toggleMultiMessageMode(null);
            checkReported();
        }
    }

    /**
     * Picks the title in this order: a non-empty "name" extra; for a group, its stored name, or a
     * fixed fallback title when it has none; otherwise the "phone" extra; without that, the IM
     * display name of the target user.
     */
    private String titleOf(Conversation conversation) {
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            return groupInfo == null || TextUtils.isEmpty(groupInfo.name) ? "群聊" : groupInfo.name;
        }
        String phone = getIntent().getStringExtra("phone");
        return TextUtils.isEmpty(phone) ? ChatManager.Instance().getUserDisplayName(conversation.target) : phone;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on each resume, because messages of other chats may have arrived while another
        // screen was on top.
        showOtherUnreadCount();
    }

    /**
     * The unread messages of the other chats, beside the back button.
     */
    private void showOtherUnreadCount() {
        UnreadCount all = ChatManager.Instance().getUnreadCountEx(TYPES, LINES);
        UnreadCount mine = ChatManager.Instance().getUnreadCount(conversation);
        // Example: 12 unread in all and 5 here shows "(7)"; 150 in all and 0 here shows "(99+)". A
        // null total counts as 0, and a result of 0 or less hides the label.
        int others = all == null ? 0 : all.unread - (mine == null ? 0 : mine.unread);
        tvCount.setVisibility(others > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText("(" + (others > 99 ? "99+" : String.valueOf(others)) + ")");
    }

    public ConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    private void showConversationInfo() {
        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        // A conversation with no stored record still gets a record that holds just the
        // conversation, so the info screen always receives one.
        if (conversationInfo == null) {
            conversationInfo = new ConversationInfo();
            conversationInfo.conversation = conversation;
        }
        Intent intent = new Intent(this, ConversationInfoActivity.class);
        intent.putExtra("conversationInfo", conversationInfo);
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("name", tvName.getText().toString());
        intent.putExtra("image", avatarPath);
        intent.putExtra("uid", getIntent().getStringExtra("uid"));
        // relationType is passed on as a string extra.
        intent.putExtra("relationType", getIntent().getStringExtra("relationType"));
        startActivity(intent);
    }

    /**
     * Switches to the burn-after-reading chat with the same person.
     */
    private void openSafeChat() {
        Intent intent = new Intent(this, ConversationSafeActivity.class);
        // Same type, target and line, but with chat type 2, the burn-after-reading one.
        intent.putExtra("conversation", new Conversation(conversation.type, conversation.target, conversation.line, 2));
        intent.putExtra("name", tvName.getText().toString());
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("image", avatarPath);
        intent.putExtra("uid", getIntent().getStringExtra("uid"));
        // The "safe" extra is what ConversationFragment checks on its host's intent to treat the
        // chat as burn-after-reading.
        intent.putExtra("safe", "safe");
        startActivity(intent);
    }

    /**
     * In report mode, checks the messages picked before.
     */
    private void checkReported() {
        String json = getIntent().getStringExtra("list");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The list holds messageUid values as strings, so each message's uid goes through
        // String.valueOf before the lookup. Only messages already loaded into the fragment can be
        // checked.
        List<String> ids = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        for (UiMessage message : conversationFragment.getMessages()) {
            if (ids.contains(String.valueOf(message.message.messageUid))) {
                message.isChecked = true;
            }
        }
        conversationFragment.refreshMessages();
    }

    /**
     * Hands the picked messages to the complaint screen.
     */
    private void confirmReport() {
        // Collected as strings in the same form checkReported reads, so the complaint screen can
        // send them back through "list".
        List<String> ids = new ArrayList<>();
        for (UiMessage message : conversationFragment.getMessages()) {
            if (message.isChecked) {
                ids.add(String.valueOf(message.message.messageUid));
            }
        }
        // With nothing picked, the screen stays open and shows a hint.
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择聊天证据", Toast.LENGTH_SHORT).show();
            return;
        }
        EventBus.getDefault().post(new MsgEvent("reportMessage", new Gson().toJson(ids)));
        finish();
    }

    @Override
    public void onBackPressed() {
        // In a normal chat the fragment first gets to close multi-select or an open panel. In
        // report mode multi-select is the whole screen, so back leaves at once.
        if (!reportMode && conversationFragment != null && conversationFragment.onBackPressed()) {
            return;
        }
        if (reportMode) {
            finish();
        } else {
            // closes the burn-after-reading chat this one was opened from as well
            ConversationSafeActivity.sendFinishActivityBroadcast(this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts, so holding back does not call onBackPressed repeatedly.
        // Returning true consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Conversation newConversation = intent.getParcelableExtra("conversation");
        if (newConversation == null) {
            return;
        }
        // setIntent comes first, so titleOf and later extra reads see the new intent's name, phone
        // and uid.
        setIntent(intent);
        conversation = newConversation;
        conversation.chatType = 1;
        String title = titleOf(conversation);
        tvName.setText(title);
        conversationFragment.conversationTitle = title;
        conversationFragment.setupConversation(conversation, title, intent.getLongExtra("toFocusMessageId", -1), null);
    }

    /**
     * "setGroupName": the group got a name. "reportFinish": the complaint these messages were picked for was
     * sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        if ("setGroupName".equals(event.getType())) {
            // The group-name event only changes the title text here; the fragment takes the new
            // name through its own subscription.
            tvName.setText(event.getContect());
        } else if ("reportFinish".equals(event.getType()) && reportMode) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers onCreate's early return, when the screen was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
