/*
 * Shows a temporary-call message with a button that asks the server for a temporary phone line to
 * the conversation's other user. onBind only stores the message. The button's click reads the
 * stored message, posts the conversation target as imUserId to applyTempPhone, and, when the
 * result code is 1, sends a group-report notice into the same conversation. Any other code shows
 * the server's message as a toast.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.TemporaryCallMessageContent;
import cn.wildfirechat.message.notification.GroupReportMessageContent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.bean.TemporaryBean;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

@EnableContextMenu
@MessageContentType(TemporaryCallMessageContent.class)
public class TemporaryVoipMessageViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView textView;
    @BindView(R.id.tv_temporary)
    TextView tvTemporary;

    /**
     * Set by onBind and read by getData, so a tap on tv_temporary depends on the row having been
     * bound first.
     */
    UiMessage uiMessage;

    public TemporaryVoipMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        this.uiMessage = message;

    }

    @OnClick(R.id.tv_temporary)
    public void call(View view) {
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The conversation target is sent as the user whose temporary line is requested.
        map.put("imUserId", uiMessage.message.conversation.target);
        RetrofitManager.sendPostRequestFrom(CommonService.applyTempPhone, map, TemporaryBean.class, new RetrofitManager.AbstractResultHandler<TemporaryBean>(fragment.getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(TemporaryBean result) {
                // Code 1 is the only success path; any other code shows result.getMsg() and sends
                // nothing.
                if (1 == result.getCode()) {
                    GroupReportMessageContent content = new GroupReportMessageContent();
                    // The notice tells both sides that a temporary call was set up and lasts seven
                    // days.
                    content.msg = "已建立临时通话，有效期7天";

                    // Sent through the inherited view model into the conversation of the stored
                    // message.
                    messageViewModel.sendMessage(uiMessage.message.conversation, content);

                } else {
                    ToastUtils.show(fragment.getActivity(), result.getMsg());
                }
            }
        });

    }

}
