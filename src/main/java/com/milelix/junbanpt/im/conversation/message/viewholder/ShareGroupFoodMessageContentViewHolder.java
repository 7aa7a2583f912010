/*
 * Renders a shared group-food offer in a chat row: title, discounted price, the original price
 * struck through and a rounded picture loaded with Glide, all read from the message's
 * ShareGroupFoodMessageContent. Tapping contentLayout opens SpotDetailActivity from the fragment.
 * Its portraitImageView and nameTextView hide the parent fields of the same names and are bound to
 * the iv and tv_name views.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ShareGroupFoodMessageContent;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.arround.SpotDetailActivity;

@MessageContentType(ShareGroupFoodMessageContent.class)
@EnableContextMenu
public class ShareGroupFoodMessageContentViewHolder extends NormalMessageContentViewHolder {
    ShareGroupFoodMessageContent shareGroupFoodMessageContent;
    @BindView(R.id.iv)
    ImageView portraitImageView;
    @BindView(R.id.tv_name)
    TextView nameTextView;
    @BindView(R.id.tv_discount)
    TextView disTextView;
    @BindView(R.id.tv_origin)
    TextView originTextView;

    public ShareGroupFoodMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // The cast assumes this holder only receives ShareGroupFoodMessageContent, the type named
        // in its annotation; other content throws ClassCastException.
        shareGroupFoodMessageContent = (ShareGroupFoodMessageContent) message.message.content;
        nameTextView.setText(shareGroupFoodMessageContent.getTitle());
        disTextView.setText(shareGroupFoodMessageContent.getDiscountPrice());
        // The strike-through flag set next is ORed in, so rebinding a recycled row leaves the
        // flags unchanged.
        originTextView.setText(shareGroupFoodMessageContent.getOriginPrice());
        // Strike-through is added to the paint's existing flags.
        originTextView.getPaint().setFlags(originTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // RoundedCorners(4) rounds the picture by 4 pixels; loading through the fragment ties the
        // request to its lifecycle.
        GlideApp.with(fragment).load(shareGroupFoodMessageContent.getPicUrl()).transforms(new RoundedCorners(4)).into(portraitImageView);
    }

    @OnClick(R.id.contentLayout)
    void onGroupClick() {
        // No extras are put on the intent, so SpotDetailActivity receives nothing about the shared
        // offer.
        Intent intent = new Intent(fragment.getContext(), SpotDetailActivity.class);
        fragment.startActivity(intent);
    }
}
