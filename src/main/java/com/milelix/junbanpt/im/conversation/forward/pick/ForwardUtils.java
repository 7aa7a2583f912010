/*
 * Building this object at once shows a centered confirmation dialog for forwarding messages to a
 * set of conversations. The dialog shows the target pictures in a five-column grid and a preview
 * of what will be sent. Tapping OK dismisses it, shows a loading dialog and may append a typed
 * text message. It then forwards the whole message array to each conversation through the
 * activity-scoped ForwardViewModel. Each result arrives as LiveData observed on the activity and
 * is tallied; after the last one the loading dialog closes, a toast reports the outcome and a
 * shareFinish event is posted on EventBus.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.common.OperateResult;
import com.milelix.junbanpt.im.conversation.forward.ForwardViewModel;
import com.milelix.junbanpt.im.conversation.message.ImTranslateUtils;
import com.milelix.junbanpt.im.utils.WfcTextUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForwardUtils {
    /**
     * Host activity, used for the dialog's fragment manager, the ViewModel scope, Glide loads,
     * toasts and as lifecycle owner for the forward observers.
     */
    private FragmentActivity activity;

    /**
     * Picture paths or URLs for the targets; the constructor stores the caller's list reference,
     * which is then handed to the grid adapter.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Forward targets; their count is the number of results that must arrive before the summary
     * runs.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    private String text;
    /**
     * Messages to forward; the OK handler may append a text message to this same list, so the
     * caller's list can grow.
     */
    private List<Message> messages;
    /**
     * Chooses which of the two label prefixes the preview uses for a single composite message.
     */
    private boolean hasTitle;
    private ForwardViewModel forwardViewModel;
    /**
     * Created on the first OK tap and reused after that.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Assigned inside the builder expression before show(), so the button listeners can dismiss
     * the dialog.
     */
    TDialog tDialog;
    private ImTranslateUtils.OnTranslateDialogItemClick onTranslateDialogItemClick;
    private String originLan = "";
    String safeMode = "";

    public void setOnTranslateDialogItemClick(ImTranslateUtils.OnTranslateDialogItemClick onTranslateDialogItemClick) {
        this.onTranslateDialogItemClick = onTranslateDialogItemClick;
    }

    /**
     * All fields are set before showPopLan() runs, because the dialog's bind and click code reads
     * them. Any other code in the same activity that asks for ForwardViewModel gets the same
     * instance.
     */
    public ForwardUtils(FragmentActivity activity, List<String> image, List<Conversation> conversationList, List<Message> messages, boolean hasTitle) {
        this.activity = activity;
        this.image = image;
        this.conversationList = conversationList;
        this.messages = messages;
        this.hasTitle = hasTitle;
        forwardViewModel = ViewModelProviders.of(activity).get(ForwardViewModel.class);
        showPopLan();
    }


    /**
     * cout counts forward results received and failCount counts unsuccessful results. Both are
     * fields, so they carry over between taps of OK on the same instance.
     */
    int cout = 0;
    int failCount = 0;

    /**
     * Builds the dialog at 80% of screen width with a 0.6 dim; a tap outside cancels it the same
     * way Cancel does.
     */
    private void showPopLan() {

        (tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.forward_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        TextView tvMsg = viewHolder.getView(R.id.tv_msg);
                        ImageView contentImageView = viewHolder.getView(R.id.contentImageView);
                        EditText editText = viewHolder.getView(R.id.et);

                        // Five targets fit on each row, so seven targets fill one row of five and
                        // a second row of two.
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
                        CheckImageAdapter checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header_forward, image);
                        recyclerView.setAdapter(checkImageAdapter);


                        // A single message gets a preview chosen by its content type; two or more
                        // messages get only a count.
                        if (messages.size() == 1) {
                            final Message msg = messages.get(0);
                            // Image and video content show their thumbnail bitmap in place of the
                            // text line.
                            if (msg.content instanceof ImageMessageContent) {
                                ImageMessageContent content = (ImageMessageContent) msg.content;
                                contentImageView.setImageBitmap(content.getThumbnail());
                                contentImageView.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                            } else if (msg.content instanceof StickerMessageContent) {
                                StickerMessageContent stickerMessageContent = (StickerMessageContent) msg.content;
                                // A sticker loads from its local path when one is set and falls
                                // back to the remote URL otherwise.
                                if (!TextUtils.isEmpty(stickerMessageContent.localPath)) {
                                    GlideApp.with(activity)
                                            .load(stickerMessageContent.localPath)
                                            .into(contentImageView);
                                } else {
                                    GlideApp.with(activity)
                                            .load(stickerMessageContent.remoteUrl)
                                            .into(contentImageView);
                                }
                                contentImageView.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                            } else if (msg.content instanceof VideoMessageContent) {
                                VideoMessageContent videoMessageContent = (VideoMessageContent) msg.content;
                                contentImageView.setImageBitmap(videoMessageContent.getThumbnail());
                                contentImageView.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                            } else if (msg.content instanceof CompositeMessageContent) {
                                contentImageView.setVisibility(View.GONE);
                                tvMsg.setVisibility(View.VISIBLE);
                                // A composite message shows its title after one of two prefixes
                                // chosen by hasTitle.
                                if (hasTitle) {
                                    tvMsg.setText("[合并转发] " + ((CompositeMessageContent) msg.content).getTitle());
                                } else {
                                    tvMsg.setText("[聊天记录] " + ((CompositeMessageContent) msg.content).getTitle());
                                }
                            } else {
                                contentImageView.setVisibility(View.GONE);
                                tvMsg.setVisibility(View.VISIBLE);
                                // Any other content shows its digest with HTML converted to plain
                                // text.
                                tvMsg.setText(WfcTextUtils.htmlToText(msg.digest()));
                            }
                        } else {
                            contentImageView.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                            // Three messages, for example, show a count of 3 after the prefix.
                            tvMsg.setText("[逐条转发]" + "共" + messages.size() + "条消息");
                        }


                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The confirmation dialog closes before the loading dialog appears
                                // and forwarding starts.
                                tDialog.dismiss();
                                if (mLoadingDialog == null) {
                                    mLoadingDialog = LoadingDialog.showDialog(activity, "");
                                }
                                mLoadingDialog.show();
                                Message msg2 = null;
                                // Non-empty input becomes an extra text message with safe mode
                                // "1". Being appended last, it is the final element of the array
                                // sent to each target.
                                if (!TextUtils.isEmpty(editText.getText().toString())) {
                                    TextMessageContent textMessageContent = new TextMessageContent(editText.getText().toString());
                                    textMessageContent.setSafeMode("1");
                                    msg2 = new Message();
                                    msg2.content = textMessageContent;
                                }
                                if (msg2 != null) {
                                    messages.add(msg2);
                                }
                                // Each conversation gets its own forward call with the same array,
                                // and its own observer. With three targets there are three
                                // results, and the summary runs when cout reaches 3.
                                for (Conversation conversation : conversationList) {
                                    forwardViewModel.forward(conversation, messages.toArray(new Message[0])).observe(activity, new Observer<OperateResult<Integer>>() {
                                        @Override
                                        public void onChanged(OperateResult<Integer> result) {
                                            cout++;
                                            // Any unsuccessful result adds to failCount; with
                                            // three targets and one failure, the toast reports 1.
                                            if (!result.isSuccess()) {
                                                failCount++;
                                            }
                                            Log.e("cout===", "cout===" + cout + "======" + conversationList.size());
                                            // The summary runs once, in the callback of the last
                                            // conversation to answer, when failCount holds every
                                            // failure.
                                            if (cout == conversationList.size()) {

                                                if (mLoadingDialog != null) {
                                                    mLoadingDialog.dismiss();
                                                }

                                                // Both branches post the same shareFinish event;
                                                // only the toast text differs.
                                                if (failCount > 0) {
                                                    ToastUtils.show(activity, "您有" + failCount + "条发送失败");
                                                    EventBus.getDefault().post(new MsgEvent("shareFinish", "finish"));

                                                } else {
                                                    ToastUtils.show(activity, "发送成功");
                                                    EventBus.getDefault().post(new MsgEvent("shareFinish", "finish"));


                                                }

                                            }
                                        }
                                    });

                                }
                            }
                        });
                        // Cancel only closes the dialog; nothing is forwarded and messages is left
                        // unchanged.
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // The close icon does the same as Cancel.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }
}
