/*
 * Lists the messages of the conversation passed in the intent, using the app-scope
 * ConversationViewModel and a ConversationMessageAdapter. initView builds the adapter and list,
 * then loadMessage subscribes to the view model's message LiveData. Each emission replaces the
 * adapter's messages and read state and redraws the whole list. Only the back button acts on
 * clicks, and message checks are accepted but ignored.
 */
package com.milelix.junbanpt.im.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.WfcUIKit;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.ConversationViewModel;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.util.MyLinearLayoutManager;

import java.util.List;
import java.util.Map;

public class ReportMessagesActivity extends BaseActivity implements ConversationMessageAdapter.OnMessageCheckListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_selcet)
    TextView tvSelcet;
    @BindView(R.id.rl)
    LinearLayout rl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lll)
    RelativeLayout lll;
    /**
     * Read from the "conversation" parcelable extra in initView; every lookup in loadMessage uses
     * it.
     */
    Conversation conversation;
    private ConversationViewModel conversationViewModel;
    private ConversationMessageAdapter adapter;
    private boolean moveToBottom = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_messages;
    }

    @Override
    public void initView() {
        conversation = getIntent().getParcelableExtra("conversation");
        // The fragment is created only so the adapter can be constructed.
        ConversationFragment fragment = new ConversationFragment();
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        adapter = new ConversationMessageAdapter(fragment);
        adapter.setOnMessageCheckListener(this);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Passes 0 rather than -1, so each update takes the focus branch: it looks up message id 0
        // and scrolls only if the adapter finds it. The scroll-to-bottom branch runs only for -1.
        loadMessage(0);
    }

    @Override
    public void initLoad() {

    }

    private void loadMessage(long focusMessageId) {
        MutableLiveData<List<UiMessage>> messages = conversationViewModel.getMessages(conversation, null);
        // Delivery and read state are seeded once before any data arrives; read state is fetched
        // again on every emission below.
        adapter.setDeliveries(ChatManager.Instance().getMessageDelivery(conversation));
        adapter.setReadEntries(ChatManager.Instance().getConversationRead(conversation));
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed on destroy.
        messages.observe(this, messageList -> {
            Map<String, Long> readMap = ChatManager.Instance().getConversationRead(conversation);
            adapter.setReadEntries(readMap);
            adapter.setMessages(messageList);
            // A full redraw, because each emission replaces the whole list.
            adapter.notifyDataSetChanged();
            // With zero or one item, no scrolling happens.
            if (adapter.getItemCount() > 1) {
                if (focusMessageId != -1) {
                    int position = adapter.getMessagePosition(focusMessageId);
                    if (position != -1) {
                        rv.scrollToPosition(position);
                        adapter.highlightFocusMessage(position);
                    }
                } else {
                    moveToBottom = true;
                    // Scrolls to the last index; for example, 20 items scroll to position 19.
                    rv.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up views in the window's decor view, so the layout must already
        // be set when it runs.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_selcet})
    public void onViewClicked(View view) {
        // tv_selcet is routed here too but has no case, so clicks on it do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Required by OnMessageCheckListener; checking a message has no effect on this screen.
     */
    @Override
    public void onMessageCheck(UiMessage message, boolean checked) {

    }
}
