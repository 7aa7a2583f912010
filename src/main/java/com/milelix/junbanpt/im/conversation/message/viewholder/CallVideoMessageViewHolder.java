/*
 * Shows a call record message as one line of text, chosen from the call's time, its status and who
 * sent it. The local user's id is read from SpUtils under "junBanNumber". When it equals the
 * message sender, the caller's view is shown; otherwise the other side's wording is shown.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CallVideoMessageContent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.utils.SpUtils;

@MessageContentType(CallVideoMessageContent.class)
@EnableContextMenu
public class CallVideoMessageViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView textView;

    public CallVideoMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Binds the annotated textView and its click handler through the generated
        // CallVideoMessageViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(UiMessage message) {


        Log.e("content", "content===" + message);
        CallVideoMessageContent content = (CallVideoMessageContent) message.message.content;
        Log.e("content", "content===" + content.getStatus());
        String sender=(String) SpUtils.get(fragment.getActivity(),"junBanNumber","");
        // A time of "00:00" means no talk time. In that case the status text is shown; any other
        // time shows the duration.
        if(content.getTime().equals("00:00")){
            // The sender sees the status exactly as stored.
            if (message.message.sender.equals(sender)) {
                textView.setText(content.getStatus());
            }else{
                // For the receiver, "未接听" becomes "对方无应答". A status containing "对方" shows the
                // piece after its first occurrence, so "对方已拒绝" shows "已拒绝". Any other status gets
                // "对方" prepended.
                if(content.getStatus().equals("未接听")){
                    textView.setText("对方无应答");
                }else if(content.getStatus().contains("对方")){
                    String resultNumber = content.getStatus().split("对方")[1];
                    textView.setText(resultNumber);
                }else{
                    textView.setText("对方"+content.getStatus());
                }
            }
        }else{
            // For example, a time of "01:23" shows "聊天时长01:23".
            textView.setText("聊天时长"+content.getTime());
        }

    }

    @OnClick(R.id.contentTextView)
    public void call(View view) {

    }
}
