/*
 * Shows plain and PText text messages. Both types are read through a TextMessageContent cast.
 * onBind fills an optional translation panel when the UiMessage carries a translation. It renders
 * the body as HTML when the body is wrapped in angle brackets, and otherwise with emoji images. It
 * sends tapped tel: links to the dialer and other links to WebViewActivity, then starts the
 * inherited countdown. The context menu offers copy and translate. Translate opens an
 * ImTranslateUtils dialog whose callback stores a TranslateContent on the UiMessage and redraws
 * the list, so the next onBind shows the panel. Taps open detail screens, mark the message read,
 * or read the translation aloud.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.wildfirechat.message.PTextMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.TranslateContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.NoDoubleClick;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.TextContentActivity;
import com.milelix.junbanpt.im.conversation.message.ImTranslateUtils;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.detail.IMTextDetailActivity;
import com.milelix.junbanpt.im.widget.LinkClickListener;
import com.milelix.junbanpt.im.widget.LinkTextViewMovementMethod;
import com.milelix.junbanpt.module.ai.WebViewActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ValidationUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@EnableContextMenu
@MessageContentType({TextMessageContent.class, PTextMessageContent.class})
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {
    // Static, so every holder shares one reference, and each translate call replaces it with a new
    // helper.
    public static ImTranslateUtils imTranslateUtils;

    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.tv_second)
    TextView tv_second;


    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.translateLayout)
    LinearLayout translateLayout;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.tv_lange)
    TextView tvLange;


    private int limitTime;
    private Disposable disposable;

    // Body text saved by the last onBind; onClickSafe sends this cached value to
    // TextContentActivity.
    String content = "";

    public TextMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);

    }

    @Override
    public void onBind(UiMessage message) {
        content = ((cn.wildfirechat.message.TextMessageContent) message.message.content).getContent();
        String sendInImUserId = (String) SpUtils.get(fragment.getActivity(), "imUserId", "");

        Log.e("content", "TextMessageContentViewHolder==" + content + message.message.messageId);
        // isTranslate and translateContent are filled in by the translate callback below.
        if (message.isTranslate) {
            translateLayout.setVisibility(View.VISIBLE);
            // Adds an img tag whose src is the sound icon's resource id, so the ImageGetter can
            // turn it back into a drawable.
            String text = message.translateContent.getTranslateText() + String.format("<img src='%1$s'" + ">", R.mipmap.ic_im_translate_sound);

            tvTranslate.setText(Html.fromHtml(text, new Html.ImageGetter() {
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    //这里根据自己的需要，如果img标签图片有src属性，那可以根据这个路径去加载图片
                    int image = Integer.valueOf(source);
                    drawable = fragment.getActivity().getResources().getDrawable(image);

                    // Without bounds the span's drawable has zero size and the icon would not
                    // appear; the intrinsic size draws it at its natural dimensions.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;

                }
            }, null));
            // Shows the direction, for example "en >> zh" for an origin of en and a target of zh.
            tvLange.setText(message.translateContent.getOriginLan() + " >> " + message.translateContent.getTargetLan());
        } else {
            translateLayout.setVisibility(View.GONE);

        }

        // Only text that both starts with "<" and ends with ">", such as "<b>hi</b>", is parsed as
        // HTML; anything else goes through the emoji parser.
        if (content.startsWith("<") && content.endsWith(">")) {
            contentTextView.setText(Html.fromHtml(content));
        } else
            MoonUtils.identifyFaceExpression(fragment.getContext(), contentTextView, ((cn.wildfirechat.message.TextMessageContent) message.message.content).getContent(), ImageSpan.ALIGN_BOTTOM);

        // A new movement method is set on each bind, so link taps always use the current fragment.
        contentTextView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                if (url.contains("tel:")) {//访问手机
                    // "tel:12345" splits into "" and "12345", so index 1 is the number passed on
                    // to the dialer.
                    String phone = url.split("tel:")[1];

                    Log.e("isPhone", "isPhone===" + ValidationUtils.isIMPhone(phone));
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    fragment.getActivity().startActivity(intent);
                } else
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", url));
                Log.e("link===", "link====" + url);
                // Returning true marks the link tap as handled.
                return true;
            }
        }));

        setTimeCountDown(message, tv_second);
    }


    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // Repeated fast taps are ignored; only an accepted tap changes the status or opens the
        // screen.
        if (!NoDoubleClick.isDoubleClick()) {
            if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
                message.message.status = MessageStatus.Readed;
                // Redraws this row only, unlike the full refresh used by the translate callback.
                adapter.notifyItemChanged(position);
                ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
            }
            // The screen opens on every accepted tap, even when the message was already read.
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), TextContentActivity.class).putExtra("name", content));
        }
    }

    /**
     * 点击翻译按键的点击事件
     *
     * @param view
     */
    @OnClick(R.id.translateLayout)
    public void onClickSound(View view) {
        if (!NoDoubleClick.isDoubleClick()) {
            // Reads the translation text aloud through the inherited speech helper.
            mSpechUtils.speck(tvTranslate.getText().toString(), fragment.getActivity());
        }
    }

    /**
     * 点击翻译按键的长按事件
     *
     * @param view
     */
    @OnLongClick(R.id.translateLayout)
    public void onLongClickSound(View view) {
        Log.e("onLongClickSound====", "onLongClickSound=============");
    }


    @OnClick(R.id.contentTextView)
    public void onClickTest(View view) {
        // Reads the text from the current message rather than from the cached content field.
        String text = ((TextMessageContent) message.message.content).getContent();
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), IMTextDetailActivity.class).putExtra("content", text));
    }

    // Copies the raw body, not the rendered HTML or emoji spans. If the clipboard service is
    // missing, it does nothing.
    @MessageContextMenuItem(tag = "clip", confirm = false, priority = 10)
    public void clip(View itemView, UiMessage message) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null)
            return;
        ClipData clip = ClipData.newPlainText("messageContent", ((cn.wildfirechat.message.TextMessageContent) message.message.content).getContent());
        clipboard.setPrimaryClip(clip);
    }


    /**
     * 消息的翻译
     *
     * @param itemView
     * @param message
     */
    @MessageContextMenuItem(tag = "translate", confirm = false, priority = 13)
    public void translate(View itemView, UiMessage message) {
        // Posts a translateInput event before the language dialog is built.
        EventBus.getDefault().post(new MsgEvent("translateInput", ""));


        cn.wildfirechat.message.TextMessageContent textMessageContent = ((cn.wildfirechat.message.TextMessageContent) message.message.content);

        imTranslateUtils = new ImTranslateUtils(fragment.getActivity(), textMessageContent.getContent(), fragment.getChildFragmentManager());


        imTranslateUtils.setOnTranslateDialogItemClick(new ImTranslateUtils.OnTranslateDialogItemClick() {
            @Override
            public void getLanguge(String sourceText, String targetLan, String originLan) {

                message.isTranslate = true;
                TranslateContent translateContent = new TranslateContent(originLan, targetLan, sourceText);
                message.translateContent = translateContent;

                // A full refresh rebinds the row, so onBind now shows the translation panel; the
                // imscroll event then carries the message id to whoever scrolls the list.
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MsgEvent("imscroll", message.message.messageId));
            }
        });

    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Titles for the two menu tags added here: copy and translate. Every other tag is left to
        // the parent.
        if ("clip".equals(tag))
            return "复制";
        if ("translate".equals(tag))
            return "翻译";
        return super.contextMenuTitle(context, tag);
    }
}
