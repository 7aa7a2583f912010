/*
 * Lets the user pick several chat conversations and delete them in one step. initLoad fetches
 * single, group and channel conversations from ChatManager into beans and hands that same list to
 * a DeleteConversationAdapter, so checks made through the adapter and edits made here act on the
 * same objects. The type flag records whether the select-all button will next check or uncheck
 * everything. The adapter's item callback, the select-all click and the delete click each keep
 * that flag, the button label and the delete button's color in step. Delete removes checked
 * conversations from ChatManager, then from beans, and then refreshes the list.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAllConversationListActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn1)
    TextView rightBtn1;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    private List<ConversationInfo> beans = new ArrayList<>();
    private DeleteConversationAdapter mAdapter;
    /**
     * true while the select-all button shows its select-all label and a press will check every
     * item; false once everything is checked.
     */
    private boolean type=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_all_conversation_list;
    }

    @Override
    public void initView() {
        title.setText("批量删除");
        rightBtn1.setText("全选");
        rightBtn.setText("删除");
        rightBtn.setTextColor(getResources().getColor(R.color.gray11));
    }

    @Override
    public void initLoad() {
        // The list is replaced here, so the adapter must be built after this call to see the
        // fetched conversations. The second argument passes 0 as its only value.
        beans = ChatManager.Instance().getConversationList( Arrays.asList(Conversation.ConversationType.Single
                , Conversation.ConversationType.Group, Conversation.ConversationType.Channel), Arrays.asList(0));
        // An empty fetch shows tvResult instead of leaving a blank list.
        if (beans.size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
        mAdapter = new DeleteConversationAdapter(beans, context);
        schoolFriendMember.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DeleteConversationAdapter.OnItemCheckListener() {
            @Override
            public void setItemPosition(int position) {
                // Recounts all checked items on each toggle rather than keeping a running total,
                // so the count always comes from the beans themselves.
                int count=0;
              if (beans.get(position).isCheck) {
                  rightBtn.setTextColor(getResources().getColor(R.color.color_3));
              }
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isCheck()) {
                        count = count + 1;
                    }
                }
                // With 3 items: 0 checked resets the label to select-all and greys delete. 3
                // checked flips the label to cancel-select-all. 1 or 2 checked only colors delete
                // and leaves type unchanged.
                if (count==0){
                    type=true;
                    rightBtn1.setText("全选");
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));

                }else if (beans.size()==count){
                    type=false;
                    rightBtn.setTextColor(getResources().getColor(R.color.color_3));
                    rightBtn1.setText("取消全选");
                }else{

                    rightBtn.setTextColor(getResources().getColor(R.color.color_3));
                }

            }
        });
    }


    /**
     * Reads type before onViewClicked flips it. The order there, this call first and then the
     * flip, decides whether items end up checked or unchecked.
     */
    public void selectAllList() {
        if (type) {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).isCheck = true;
            }
        }
        else {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).isCheck = false;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rlBack, R.id.right_btn1, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn1:
                selectAllList();
                if (type) {
                    rightBtn.setTextColor(getResources().getColor(R.color.color_3));
                    type=false;
                    rightBtn1.setText("取消全选");
                }
                else {
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    type=true;
                    rightBtn1.setText("全选");

                }
                break;
            case R.id.right_btn:
                for (int i = 0; i <beans.size(); i++) {
                    if (beans.get(i).isCheck()) {
                        // Unread status is cleared before the conversation is removed, and false
                        // is passed as the second argument of removeConversation.
                        ChatManager.Instance().clearUnreadStatus(beans.get(i).conversation);
                        ChatManager.Instance().removeConversation(beans.get(i).conversation,false);
                    }
                }
                // 只从列表中移除已删除（选中）的会话
                for (int i = beans.size() - 1; i >= 0; i--) {
                    // Walking from the end keeps lower indices valid after each remove. Going
                    // forward would skip the item that slides into a removed slot.
                    if (beans.get(i).isCheck()) {
                        beans.remove(i);
                    }
                }
                // Both branches reset the select-all label, grey the delete button and set type
                // back to true, since no checked item remains after deletion. They differ only in
                // whether the empty-state text shows.
                if (beans.size()==0) {
                    tvResult.setVisibility(View.VISIBLE);
                    rightBtn1.setText("全选");
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    type=true;
                }else {
                    tvResult.setVisibility(View.GONE);
                    rightBtn1.setText("全选");
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    type=true;
                }

                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
