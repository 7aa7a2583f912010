/*
 * Shows an announcement message in a conversation. onBind renders the announcement text in one of
 * two ways: as HTML when the text both starts with "<" and ends with ">", or otherwise as plain
 * text with emoji faces resolved. It then installs a link handler on the text view. A tapped link
 * containing "tel:" opens the phone dialer with the part after "tel:". Any other link opens
 * WebViewActivity with the link as its "url" extra.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.message.GongGaoMessageContent;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.widget.LinkClickListener;
import com.milelix.junbanpt.im.widget.LinkTextViewMovementMethod;
import com.milelix.junbanpt.module.ai.WebViewActivity;
import com.milelix.junbanpt.utils.ValidationUtils;

/**
 * 公告 消息item
 */

@EnableContextMenu
@MessageContentType(GongGaoMessageContent.class)
public class GongGaoMessageViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    /**
     * Overwritten on every onBind with the current announcement text.
     */
    String content="";

    public GongGaoMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // The holder's views must be bound here, before onBind touches contentTextView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        content = ((GongGaoMessageContent) message.message.content).getContent();
        // For example, "<p>Hi</p>" goes through Html.fromHtml, while "Hi <b>" is shown as text
        // with emoji.
        if (content.startsWith("<") && content.endsWith(">")) {
            contentTextView.setText(Html.fromHtml(content));
        }else {
            MoonUtils.identifyFaceExpression(fragment.getContext(), contentTextView, ((GongGaoMessageContent) message.message.content).getContent(), ImageSpan.ALIGN_BOTTOM);
        }

        contentTextView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String m) {
                if (m.contains("tel:")){
                    // Takes the text after the first "tel:"; for example, "tel:123" gives "123".
                    String number=m.split("tel:")[1];
                    // The validation result is only logged; dialing goes ahead whatever it
                    // returns.
                    Log.e("isPhone","isPhone==="+ValidationUtils.isIMPhone(number));
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + number);
                    intent.setData(data);
                    fragment.getActivity().startActivity(intent);
                }else {
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", m));
                }
                // Returning true reports the tap as handled by this listener.
                return true;
            }
        }));
    }
}
