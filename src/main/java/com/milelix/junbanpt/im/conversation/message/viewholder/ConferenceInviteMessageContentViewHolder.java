package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.utils.ToastUtils;

/**
 * An invitation to a video conference. The app has no conference service, so no message kind is shown with
 * this row and joining only tells so.
 */
public class ConferenceInviteMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.hostPortraitImageView)
    ImageView hostPortraitImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.descTextView)
    TextView descTextView;

    public ConferenceInviteMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        titleTextView.setText("会议邀请");
        descTextView.setText(message.message.content.digest(message.message));
    }

    @OnClick(R.id.contentLayout)
    public void joinConference() {
        ToastUtils.show(fragment.getActivity(), "暂不支持视频会议");
    }
}
