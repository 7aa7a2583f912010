/*
 * Shows a user's collected chat items in a RecyclerView and lets each one be either opened or sent
 * on. Every row inflates one layout holding all sections. `bind` makes one section visible
 * according to collectType and contentType, and fills it from the record's imData, decoding Base64
 * payloads into bitmaps or chat message content. The adapter's setters hold a mode flag (`type`),
 * a target conversation, an activity and the isSafe string, and `bind` copies them into each
 * holder. When the flag is true, a tapped item is rebuilt as a message, sent through
 * MessageViewModel and the activity is finished; when it is false, a viewer or preview screen
 * opens instead. A long press on any clickable view in a row reports its current adapter position
 * to the registered listener.
 */
package com.milelix.junbanpt.im.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.bean.ImCollectList;
import com.milelix.junbanpt.im.conversation.file.FileWebViewActivity;
import com.milelix.junbanpt.im.conversation.message.CompositeMessageContentActivity;
import com.milelix.junbanpt.im.conversationlist.TimeDiffity;
import com.milelix.junbanpt.im.mm.MMPreviewActivity;
import com.milelix.junbanpt.im.third.location.ui.activity.ShowLocationActivity;
import com.milelix.junbanpt.im.utils.DownloadManager;
import com.milelix.junbanpt.im.utils.FileUtils;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.module.arround.SpotDetailActivity;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so when
     * the owner changes the list it must also notify the adapter.
     */
    private final List<ImCollectList.DataBean.RecordsBean> typeList;

    /**
     * Send mode flag. When true, taps send the item to `conversation` and finish
     * `fragmentActivity`, so both must be set before any tap. Values set after a row is bound
     * reach that row only when it is bound again.
     */
    private boolean type;
    private Conversation conversation;
    private FragmentActivity fragmentActivity;
    /**
     * Passed to setSafeMode only by the image, text and video send paths. The composite, file,
     * share and location sends use the literal "1" instead.
     */
    private String isSafe;
    /**
     * May stay null. Long presses are then still consumed but reported to no one.
     */
    private OnLongClickListener onLongClickListener;

    public MyCollectAdapter(Context context, List<ImCollectList.DataBean.RecordsBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public void setType(boolean isType) {
        type = isType;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    public void setSafe(String safe) {
        isSafe = safe;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates the same layout, and `bind` hides the sections a
        // record does not use.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_collect3, parent, false);
        return new AllViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates AllViewHolder instances.
        AllViewHolder allViewHolder = ((AllViewHolder) holder);
        allViewHolder.bind(typeList.get(position), type, isSafe, fragmentActivity, conversation);
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException on
        // every bind.
        RelativeLayout itemView = (RelativeLayout) holder.itemView;
        // Runs on every bind, so each clickable view's long-click listener is replaced with a new
        // one for the current holder.
        processContentLongClick(allViewHolder.getClass(), allViewHolder, itemView);
    }

    private void processContentLongClick(final Class<? extends AllViewHolder> holderClass, final RecyclerView.ViewHolder holder, View itemView) {
        // Only the subtree under R.id.lll gets the long-click listener. The same view is passed to
        // the callback, for example as an anchor for a menu.
        final View contentLayout = itemView.findViewById(R.id.lll);

        setOnLongClickListenerForAllClickableChildView(contentLayout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e("onLongClick", "onLongClick======");
                if (onLongClickListener != null) {
                    // The position is read when the press happens, not captured at bind, so it
                    // reflects inserts and removals made since. It can be RecyclerView.NO_POSITION
                    // (-1) while an adapter update is still pending.
                    onLongClickListener.setPositon(holder.getAdapterPosition(), contentLayout);
                }
                // Returning true consumes the long press, so the view's ordinary click does not
                // also fire when the finger lifts.
                return true;
            }
        });
    }

    // Applies the long-click listener to every clickable view in the tree
    private void setOnLongClickListenerForAllClickableChildView(View view, View.OnLongClickListener onLongClickListener) {
        // Children are visited before their parent, and a non-clickable ViewGroup is still
        // descended into. Nested targets such as llFile or compositeContentLayout therefore get
        // the listener, not only the outer container.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setOnLongClickListenerForAllClickableChildView(((ViewGroup) view).getChildAt(i), onLongClickListener);
            }
        }
        if (view.isClickable()) {
            view.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. RecyclerView then reuses a
        // holder only for the position it was created for, and creates a new holder the first time
        // each position is shown.
        return position;
    }

    /**
     * Callback for long presses. setPositon receives the adapter position and the R.id.lll view of
     * the pressed row.
     */
    public interface OnLongClickListener {
        void setPositon(int position, View view);
    }

    /**
     * One holder serves every kind of collected item. All content sections exist in every row, and
     * `bind` turns them on or off. The fields below `ivCollcet` keep the last bound record and
     * adapter settings for the click handlers.
     */
    static class AllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_collect_img)
        ImageView ivCollectImg;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.iv_collect5_img)
        ImageView ivCollect5Img;
        @BindView(R.id.tv_collect5_file)
        TextView tvCollect5File;
        @BindView(R.id.ll_file)
        LinearLayout llFile;
        @BindView(R.id.userCardPortraitImageView)
        ImageView userCardPortraitImageView;
        @BindView(R.id.userCardNameTextView)
        TextView userCardNameTextView;
        @BindView(R.id.userIdTextView)
        TextView userIdTextView;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.contentLayout)
        RelativeLayout contentLayout;
        @BindView(R.id.iv_collect8_img)
        ImageView ivCollect8Img;
        @BindView(R.id.fl_collect8_bg)
        FrameLayout flCollect8Bg;
        @BindView(R.id.ll_video)
        LinearLayout llVideo;
        @BindView(R.id.iv_collect4_img)
        ImageView ivCollect4Img;
        @BindView(R.id.tv_collect4_time)
        TextView tvCollect4Time;
        @BindView(R.id.ll_voice)
        LinearLayout llVoice;
        @BindView(R.id.iv_collect6_img)
        ImageView ivCollect6Img;
        @BindView(R.id.tv_collect6_address1)
        TextView tvCollect6Address1;
        @BindView(R.id.tv_collect6_address2)
        TextView tvCollect6Address2;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.iv_collect2_img)
        ImageView ivCollect2Img;
        @BindView(R.id.tv_collect2_url)
        TextView tvCollect2Url;
        @BindView(R.id.rl_line_text)
        RelativeLayout rlLineText;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_collect_author)
        TextView tvCollectAuthor;
        @BindView(R.id.tv_collect_date)
        TextView tvCollectDate;
        @BindView(R.id.compositeTitleTextView)
        TextView compositeTitleTextView;
        @BindView(R.id.compositeContentTextView)
        TextView compositeContentTextView;
        @BindView(R.id.compositeContentLayout)
        LinearLayout compositeContentLayout;
        @BindView(R.id.iv_collcet)
        ImageView ivCollcet;

        private ImCollectList.DataBean.RecordsBean data;
        private boolean type;
        private String safe;
        private FragmentActivity activity;
        private Conversation conversation;
        private int position;

        public AllViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and attaches the @OnClick methods through the ViewBinding
            // class. A layout missing any of the ids fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the record and the adapter settings for later clicks, then chooses a section.
         * With collectType 1 the choice follows contentType; any other collectType is shown as a
         * list of child messages. For a collectType-1 record whose contentType is not handled, no
         * visibility or text changes, so the row keeps what it showed before. The author and date
         * lines are set in every case.
         */
        void bind(ImCollectList.DataBean.RecordsBean data, boolean type, String s, FragmentActivity activity, Conversation conversation) {
            this.data = data;
            this.type = type;
            this.safe = s;
            this.activity = activity;
            this.conversation = conversation;
            if (data.getImData().getCollectType() == 1) {
                if (data.getImData().getContentType() == 1) {
                    // 文本
                    tvText.setVisibility(View.VISIBLE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    tvText.setText(data.getImData().getTextContent());
                } else if (data.getImData().getContentType() == 2) {
                    // 语音
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.VISIBLE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // The duration gets two single quotes appended; for example 12 is shown as
                    // 12''.
                    tvCollect4Time.setText(data.getImData().getDuration() + "''");
                } else if (data.getImData().getContentType() == 3) {
                    // 图片
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.VISIBLE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // The image comes from the Base64 data stored in the record, not from fileUrl.
                    // A null dataBase64 throws NullPointerException here, and the rest of `bind`
                    // does not run.
                    byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    GlideApp.with(itemView).load(bitmap).into(ivCollectImg);
                } else if (data.getImData().getContentType() == 4) {
                    // 地理位置
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.VISIBLE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // `extra` is JSON with a location_address key, and the title line comes from
                    // textContent. If parsing fails, both label updates are skipped, because they
                    // come after getString. The exception is swallowed, and both address labels
                    // keep their previous text.
                    String extra = data.getImData().getExtra();
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        String location_address = jsonObject.getString("location_address");
                        tvCollect6Address1.setText(data.getImData().getTextContent());
                        tvCollect6Address2.setText(location_address);
                    } catch (Exception exception) {
                    }
                } else if (data.getImData().getContentType() == 5) {
                    // 文件
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.VISIBLE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    tvCollect5File.setText(data.getImData().getTextContent());
                } else if (data.getImData().getContentType() == 6) {
                    // 视频
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.VISIBLE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // The video thumbnail goes into ivCollcet, the image inside the video section,
                    // not into ivCollectImg.
                    Bitmap bitmap = null;
                    byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                    GlideApp.with(itemView).load(bitmap).into(ivCollcet);
                } else if (data.getImData().getContentType() == 7) {
                    // 表情
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.VISIBLE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // This type loads its image from fileUrl through Glide, unlike contentType 3,
                    // which decodes embedded Base64.
                    GlideApp.with(itemView).load(data.getImData().getFileUrl()).into(ivCollectImg);
                } else if (data.getImData().getContentType() == 8) {
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // contentType 8 shows the rlLineText row, with textContent in tvCollect2Url.
                    tvCollect2Url.setText(data.getImData().getTextContent());
                } else if (data.getImData().getContentType() == 11) {
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.VISIBLE);
                    try {
                        // Rebuilds the composite content from the record. textContent becomes the
                        // payload content and the decoded Base64 becomes the binary content, then
                        // decode resolves the payload through ChatManager.
                        CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                        byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                        MessagePayload messagePayload = new MessagePayload();
                        messagePayload.content = data.getImData().getTextContent();
                        messagePayload.binaryContent = bytes;
                        compositeMessageContent.decode(messagePayload, ChatManager.Instance());
                        StringBuilder builder = new StringBuilder();
                        // Previews at most the first four messages, one "name: digest" line each,
                        // with names looked up through getUserInfo. For example, six messages give
                        // four lines, each ending in a newline.
                        for (int i = 0; i < compositeMessageContent.getMessages().size() && i < 4; i++) {
                            Message message = compositeMessageContent.getMessages().get(i);
                            builder.append(ChatManager.Instance().getUserInfo(message.sender, false).displayName + ": " + message.content.digest(message));
                            builder.append("\n");
                        }

                        compositeContentTextView.setText(builder.toString());
                        compositeTitleTextView.setText("聊天记录");
                    } catch (Exception exception) {

                        // Any exception from decoding or name lookup is printed, and both
                        // composite text views keep their previous text.
                        exception.printStackTrace();
                    }

                } else if (data.getImData().getContentType() == 1002) {
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    compositeContentLayout.setVisibility(View.GONE);
                    try {
                        // The card is decoded from searchableContent plus the binary payload,
                        // whereas the composite case fills `content`. Its title, subtitle and
                        // image url fill the contentLayout views.
                        ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                        byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                        MessagePayload messagePayload = new MessagePayload();
                        messagePayload.searchableContent = data.getImData().getTextContent();
                        messagePayload.binaryContent = bytes;

                        shareShopMessageContent.decode(messagePayload);


                        userCardNameTextView.setText(shareShopMessageContent.getTitle());
                        userIdTextView.setText(shareShopMessageContent.getSubTitle());
                        GlideApp.with(itemView).load(shareShopMessageContent.getUrl()).into(userCardPortraitImageView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                //合并聊天
                tvText.setVisibility(View.GONE);
                ivCollectImg.setVisibility(View.GONE);
                llFile.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                llVoice.setVisibility(View.GONE);
                rlLineText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                compositeContentLayout.setVisibility(View.VISIBLE);


                StringBuilder builder = new StringBuilder();
                // Builds the preview from childData directly, with no decoding, using the same
                // four-line limit. A child whose contentType is 11 shows a fixed bracketed label
                // instead of its text.
                for (int i = 0; i < data.getImData().getChildData().size() && i < 4; i++) {
                    ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean childDataBean = data.getImData().getChildData().get(i);
                    String content = childDataBean.getTextContent();
                    if (childDataBean.getContentType() == 11) {
                        content = "[聊天记录]";
                    }
                    builder.append(childDataBean.getSendUserName() + ": " + content);
                    builder.append("\n");
                }

                compositeContentTextView.setText(builder.toString());
                compositeTitleTextView.setText("聊天记录");
            }

            // conversationType 0 shows a fixed prefix followed by the sender name; any other value
            // shows groupName.
            if (data.getImData().getConversationType() == 0) {
                //私聊合并
                tvCollectAuthor.setText("来自     " + data.getImData().getSendUserName());
            } else {
                tvCollectAuthor.setText(data.getImData().getGroupName());
            }

            // sendTime is shown as the stored string, with no formatting.
            tvCollectDate.setText(data.getImData().getSendTime());
        }


        /**
         * In send mode, a collectType-1 record is decoded from its stored payload, and its sender,
         * receiver, messages and title are copied into a new composite. Any other collectType
         * turns each child into a Message through MakeCompositionMessage. In view mode the same
         * content is wrapped in a Message and handed to CompositeMessageContentActivity through a
         * sticky event.
         */
        @OnClick({R.id.compositeContentLayout})
        void composite() {
            if (type) {
                if (data.getImData().getCollectType() == 1) {
                    CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                    byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                    MessagePayload messagePayload = new MessagePayload();
                    messagePayload.content = data.getImData().getContent();
                    messagePayload.binaryContent = bytes;
                    compositeMessageContent.decode(messagePayload, ChatManager.Instance());
                    // A new content object is sent rather than the decoded one. Only the sender,
                    // receiver, messages and title carry over, with setSafeMode "1" added.
                    CompositeMessageContent sendMsg = new CompositeMessageContent();
                    sendMsg.setSafeMode("1");
                    sendMsg.setFromUser(compositeMessageContent.getFromUser());
                    sendMsg.setToUer(compositeMessageContent.getToUer());
                    sendMsg.setMessages(compositeMessageContent.getMessages());
                    sendMsg.setTitle(compositeMessageContent.getTitle());
                    ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, sendMsg);
                } else {
                    CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                    List<Message> messages = new ArrayList<>();
                    for (ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean childDataBean : data.getImData().getChildData()) {
                        messages.add(new MakeCompositionMessage().toMessage(childDataBean));
                    }
                    compositeMessageContent.setFromUser(data.getImData().getSendUserId());
                    compositeMessageContent.setSafeMode("1");
                    compositeMessageContent.setMessages(messages);
                    compositeMessageContent.setConverstionType(2);
                    compositeMessageContent.setTitle("聊天记录");
                    ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, compositeMessageContent);
                }
                // The activity closes right after the message is handed to its view model, in both
                // send branches.
                activity.finish();
            } else {
                Message message = new Message();
                if (data.getImData().getCollectType() == 1) {
                    CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                    byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                    MessagePayload messagePayload = new MessagePayload();
                    messagePayload.content = data.getImData().getTextContent();
                    messagePayload.binaryContent = bytes;
                    compositeMessageContent.decode(messagePayload, ChatManager.Instance());
                    compositeMessageContent.setSafeMode("1");
                    message.content = compositeMessageContent;
                } else {
                    CompositeMessageContent compositeMessageContent = new CompositeMessageContent();
                    message.content = compositeMessageContent;
                    // serverTime is set only on this branch, parsed from sendTime by TimeDiffity.
                    message.serverTime = TimeDiffity.getStringToDate(data.getImData().getSendTime());
                    List<Message> messages = new ArrayList<>();
                    for (ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean childDataBean : data.getImData().getChildData()) {
                        messages.add(new MakeCompositionMessage().toMessage(childDataBean));
                    }
                    compositeMessageContent.setFromUser(data.getImData().getSendUserId());
                    compositeMessageContent.setConverstionType(2);
                    compositeMessageContent.setTitle("聊天记录");
                    compositeMessageContent.setSafeMode("1");
                    compositeMessageContent.setMessages(messages);
                }
                Intent intent = new Intent(itemView.getContext(), CompositeMessageContentActivity.class);
                // The event is posted sticky, so the new activity can still receive it after it
                // starts and subscribes. The "collect" extra is the only other data passed in the
                // intent.
                EventBus.getDefault().postSticky(new ForWardEvent("compositeAll", message));
                intent.putExtra("collect", "collect");
                itemView.getContext().startActivity(intent);
            }
        }

        /**
         * In send mode, sends an ImageMessageContent whose only image data is the decoded Base64
         * thumbnail, with setOriginal "0" and the isSafe value. Otherwise ImImgActivity opens with
         * the record id, sender name, time, fileUrl and the undecoded Base64 string.
         */
        @OnClick({R.id.iv_collect_img})
        void img() {
            if (type) {
                ImageMessageContent imageMessageContent = new ImageMessageContent();
                imageMessageContent.setSafeMode(safe);
                imageMessageContent.setOriginal("0");
                imageMessageContent.setThumbnailBytes(Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT));
                ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, imageMessageContent);
                activity.finish();
            } else {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), ImImgActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("name", data.getImData().getSendUserName())
                        .putExtra("time", data.getImData().getSendTime())
                        .putExtra("url", data.getImData().getFileUrl())
                        .putExtra("data", data.getImData().getDataBase64())
                );
            }
        }

        /**
         * In send mode, sends textContent as a text message marked with the isSafe value and
         * closes the activity. Otherwise IMTextActivity shows it along with the sender, record id
         * and time.
         */
        @OnClick({R.id.tv_text})
        void text() {
            if (type) {
                TextMessageContent textMessageContent = new TextMessageContent();
                textMessageContent.setContent(data.getImData().getTextContent());
                textMessageContent.setSafeMode(safe);
                ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, textMessageContent);
                activity.finish();
            } else {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), IMTextActivity.class)
                        .putExtra("name", data.getImData().getSendUserName())
                        .putExtra("id", data.getId())
                        .putExtra("text", data.getImData().getTextContent())
                        .putExtra("time", data.getImData().getSendTime())
                );
            }
        }

        /**
         * In send mode, sends a file message that points at the existing remote url, so nothing is
         * uploaded. textContent is the file name and `content` must be a decimal size. In view
         * mode the file is downloaded into the save directory and opened.
         */
        @OnClick({R.id.ll_file})
        void file() {
            if (type) {
                FileMessageContent fileMessageContent = new FileMessageContent();
                fileMessageContent.setSafeMode("1");
                fileMessageContent.setName(data.getImData().getTextContent());
                // A non-numeric or out-of-range `content` throws NumberFormatException here,
                // before anything is sent.
                fileMessageContent.setSize(Integer.parseInt(data.getImData().getContent()));
                fileMessageContent.remoteUrl = data.getImData().getFileUrl();
                fileMessageContent.mediaType = MessageContentMediaType.FILE;
                ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, fileMessageContent);
                activity.finish();
            } else {
                // The local path is the save directory followed directly by textContent, so the
                // stored name decides where the file lands.
                final File targetFile = new File(Config.FILE_SAVE_DIR + data.getImData().getTextContent());
                // A name that resolves outside the save directory, for example one containing
                // "../", returns without downloading or showing anything.
                if (!isInsideDir(targetFile, Config.FILE_SAVE_DIR)) {
                    return;
                }

                // Downloads into the target's directory under the name plus ".tmp". onSuccess then
                // renames the downloaded file to the final name before opening it.
                DownloadManager.download(data.getImData().getFileUrl(), targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        file.renameTo(targetFile);
                        // The type test is a substring match on the lower-cased url. For example,
                        // a url ending in Report.PDF matches ".pdf" and opens FileWebViewActivity
                        // with safe "0". Any other url goes to an external viewer built by
                        // FileUtils.getViewIntent.
                        String fileName = data.getImData().getFileUrl().toString().toLowerCase();
                        if (fileName.contains(".doc") || fileName.contains(".docx") || fileName.contains(".pdf") || fileName.contains(".ppt") || fileName.contains(".pptx") || fileName.contains(".xls") || fileName.contains(".xlsx") || fileName.contains(".txt") || fileName.contains(".xml")) {
                            Intent intent = new Intent(itemView.getContext(), FileWebViewActivity.class);
                            intent.putExtra("file", targetFile.getAbsolutePath());
                            intent.putExtra("url", data.getImData().getFileUrl());
                            intent.putExtra("name", data.getImData().getTextContent());
                            intent.putExtra("safe", "0");
                            itemView.getContext().startActivity(intent);
                        } else {
                            Intent intent = FileUtils.getViewIntent(itemView.getContext(), targetFile);
                            // When no installed app can handle the intent, a toast is shown
                            // instead, because startActivity would otherwise throw
                            // ActivityNotFoundException.
                            if (intent.resolveActivity(itemView.getContext().getPackageManager()) == null) {
                                Toast.makeText(itemView.getContext(), "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            itemView.getContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    // A failed download shows nothing and opens nothing.
                    @Override
                    public void onFail() {

                    }
                });
            }
        }

        /**
         * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
         * stops a sibling with the same prefix from passing: with base /files/, the path /files2/a
         * is rejected. An IOException while resolving either path counts as outside.
         */
        private static boolean isInsideDir(File file, String dir) {
            try {
                String base = new File(dir).getCanonicalPath();
                if (!base.endsWith(File.separator)) {
                    base = base + File.separator;
                }
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * In send mode, sends a video that points at the existing remote url, with the decoded
         * Base64 used both as thumbnail bytes and as a thumbnail bitmap. Out of send mode, the
         * same url and bytes go to MMPreviewActivity.previewVideo.
         */
        @OnClick({R.id.ll_video})
        void video() {
            if (type) {
                VideoMessageContent videoMessageContent = new VideoMessageContent();
                videoMessageContent.setSafeMode(safe);
                videoMessageContent.mediaType = MessageContentMediaType.VIDEO;
                videoMessageContent.remoteUrl = data.getImData().getFileUrl();
                byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                videoMessageContent.setThumbnailBytes(bytes);
                // BitmapFactory returns null when the bytes are not a decodable image, so the
                // thumbnail bitmap can be null while its bytes are still set.
                videoMessageContent.setThumbnail(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                try {
                    JSONObject jsonObject = new JSONObject(data.getImData().getContent());
                    // If `content` is not JSON or lacks a duration key, the exception is swallowed
                    // and the video is sent without setting a duration.
                    videoMessageContent.setDuration(jsonObject.getLong("duration"));
                } catch (Exception e) {
                }
                ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, videoMessageContent);
                activity.finish();
            } else {
                VideoMessageContent videoMessageContent = new VideoMessageContent();
                videoMessageContent.remoteUrl = data.getImData().getFileUrl();
                // This path decodes the String directly instead of its bytes; for Base64 text both
                // give the same result.
                videoMessageContent.setThumbnailBytes(Base64.decode(data.getImData().getDataBase64(), Base64.DEFAULT));
                MMPreviewActivity.previewVideo(itemView.getContext(), videoMessageContent);
            }
        }

        /**
         * Voice items cannot be sent: send mode only shows a toast, and the activity stays open.
         * Otherwise ImVoiceActivity receives the url and the duration under the key "dura".
         */
        @OnClick({R.id.ll_voice})
        void voice() {
            if (type) {
                ToastUtils.show(activity, "语音消息不能转发");
            } else {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), ImVoiceActivity.class)
                        .putExtra("name", data.getImData().getSendUserName())
                        .putExtra("time", data.getImData().getSendTime())
                        .putExtra("url", data.getImData().getFileUrl())
                        .putExtra("dura", data.getImData().getDuration())
                );
            }
        }

        /**
         * Both modes decode the shared card the same way, from searchableContent plus the Base64
         * payload. Send mode copies its data json, mobile, title, subtitle and url into a new card
         * marked "1". View mode parses the data json into an ArroundPlaceBean.DataBean for
         * SpotDetailActivity.
         */
        @OnClick({R.id.contentLayout})
        void share() {
            if (type) {
                ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                MessagePayload messagePayload = new MessagePayload();
                messagePayload.searchableContent = data.getImData().getTextContent();
                messagePayload.binaryContent = bytes;
                shareShopMessageContent.decode(messagePayload);
                ShareShopMessageContent sendMsg = new ShareShopMessageContent();
                sendMsg.setDataJson(shareShopMessageContent.getDataJson());
                sendMsg.setMobile(shareShopMessageContent.getMobile());
                sendMsg.setSafeMode("1");
                sendMsg.setSubTitle(shareShopMessageContent.getSubTitle());
                sendMsg.setTitle(shareShopMessageContent.getTitle());
                sendMsg.setUrl(shareShopMessageContent.getUrl());
                ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, sendMsg);
                activity.finish();
            } else {
                ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                MessagePayload messagePayload = new MessagePayload();
                messagePayload.searchableContent = data.getImData().getTextContent();
                messagePayload.binaryContent = bytes;
                shareShopMessageContent.decode(messagePayload);
                Intent intent = new Intent(itemView.getContext(), SpotDetailActivity.class);
                itemView.getContext().startActivity(intent);
                ArroundPlaceBean.DataBean dataBean = GsonUtils.fromJson(shareShopMessageContent.getDataJson(), ArroundPlaceBean.DataBean.class);

                // Posted after startActivity, but sticky, so SpotDetailActivity still receives the
                // place once it subscribes. If the data json does not parse, whatever GsonUtils
                // returns is posted as is.
                EventBus.getDefault().postSticky(new ShopEvent("shop", "", dataBean));
            }
        }

        @OnClick({R.id.ll_location})
        void location() {
            if (type) {
                LocationMessageContent locationMessageContent = new LocationMessageContent();

                String extra = data.getImData().getExtra();
                byte[] bytes = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                Bitmap snapshot = null;
                snapshot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The fields are set in order inside one try. A bad `extra` or a non-numeric
                // latitude or longitude stops the remaining fields from being set, and the
                // exception is swallowed.
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    String location_address = jsonObject.getString("location_address");
                    locationMessageContent.setSafeMode("1");
                    locationMessageContent.setAddress(location_address);
                    locationMessageContent.setThumbnail(snapshot);
                    locationMessageContent.setTitle(data.getImData().getTextContent());
                    locationMessageContent.getLocation().setLatitude(Double.parseDouble(data.getImData().getLatitude()));
                    locationMessageContent.getLocation().setLongitude(Double.parseDouble(data.getImData().getLongitude()));
                } catch (Exception exception) {
                }
                // Sent even when the try above stopped partway, carrying whichever fields were set
                // before the exception.
                ViewModelProviders.of(activity).get(MessageViewModel.class).sendMessage(conversation, locationMessageContent);
                activity.finish();
            } else {
                String extra = data.getImData().getExtra();
                // Any parse failure here means no screen opens and nothing is shown to the user.
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    String location_address = jsonObject.getString("location_address");
                    Intent intent = new Intent(itemView.getContext(), ShowLocationActivity.class);

                    intent.putExtra("Lat", Double.parseDouble(data.getImData().getLatitude()));
                    intent.putExtra("Long", Double.parseDouble(data.getImData().getLongitude()));
                    intent.putExtra("title", data.getImData().getTextContent());
                    intent.putExtra("address", location_address);
                    itemView.getContext().startActivity(intent);
                } catch (Exception exception) {
                }
            }
        }


    }
}
