/*
 * Shows a merged chat-history message as a title and a digest, and opens the full history on
 * click. onBind always sets the digest. For conversation type 0 it chains two RetrofitManager
 * lookups, first the sender and then the receiver, and only the second's success writes the
 * combined title. bindSeq counts binds: each request captures it and drops its reply if the holder
 * was rebound in the meantime, so a recycled row never shows another message's names. The click
 * handler posts the message as a sticky ForWardEvent and then starts
 * CompositeMessageContentActivity.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CompositeMessageContent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.CompositeMessageContentActivity;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;

@MessageContentType(CompositeMessageContent.class)
@EnableContextMenu
public class CompositeMessageContentViewHolder extends NormalMessageContentViewHolder {

  @BindView(R.id.titleTextView)
  TextView titleTextView;

  @BindView(R.id.contentTextView)
  TextView contentTextView;
  /**
   * Written by the first lookup and read by the second when it builds the title. toName is used
   * only by the second.
   */
  String fromName="";
  String toName="";
  /**
   * Only compared for equality, so wrapping past the int range does not matter in practice.
   */
  private int bindSeq;

  public CompositeMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
    super(fragment, adapter, itemView);
  }

  @Override
  public void onBind(UiMessage message) {
    CompositeMessageContent content = (CompositeMessageContent) message.message.content;
    // Incremented before any lookup starts, so replies from earlier binds no longer match.
    bindSeq++;
    // Type 0 builds its title from two asynchronous lookups. Until both succeed, the title shows
    // the generic text. Type 1 and all other types set a fixed title at once.
    if(content.getConverstionType()==0){
      titleTextView.setText("聊天记录");
      Log.e("getFromUser", "getFromUser====" +content.getFromUser()+"==="+ content.getToUer());
    getPhone(content.getFromUser(),content.getToUer());
    }else if(content.getConverstionType()==1){
      titleTextView.setText("群聊的聊天记录");
    }else{
      titleTextView.setText("聊天记录");
    }
    Log.e("content", "content====" + content.compositeDigest());
    // The digest is set on every bind, whatever the conversation type.
    contentTextView.setText(content.compositeDigest());
  }


  private void getPhone(String fromUser, String toUer) {
    // Snapshot taken when the request is made and compared when the reply arrives.
    final int seq = bindSeq;
    RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact+fromUser , UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(fragment.getContext()) {
      @Override
      public void onResult(UserPhoneBean bean) {
        // Only code 1 with a current seq proceeds. Any other code, a stale reply or a failure
        // leaves the generic title and skips the second lookup.
        if (seq == bindSeq && 1 == bean.getCode()) {
          fromName=bean.getData().getNickname();
          // A non-empty dummyName from the contact takes precedence over the nickname.
          if(bean.getData().getContact()!=null&& !TextUtils.isEmpty(bean.getData().getContact().getDummyName())){
            fromName=bean.getData().getContact().getDummyName();
          }
          // Chained here so fromName is already set when the receiver's reply builds the title.
          getPhoneToName(toUer);
        }
      }

      @Override
      public void onAfterFailure() {
      }

      @Override
      public void onBeforeResult() {
      }

    });
  }
  private void getPhoneToName(String toUer) {
    // Captured again, so a rebind between the two requests also discards this reply.
    final int seq = bindSeq;
    RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact+toUer , UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(fragment.getContext()) {
      @Override
      public void onResult(UserPhoneBean bean) {
        if (seq == bindSeq && 1 == bean.getCode()) {
          toName=bean.getData().getNickname();
          if(bean.getData().getContact()!=null&& !TextUtils.isEmpty(bean.getData().getContact().getDummyName())){
            toName=bean.getData().getContact().getDummyName();
          }
          // For example, fromName "A" and toName "B" give "A和B的聊天记录".
          titleTextView.setText(fromName+"和"+toName+"的聊天记录");
        }
      }

      @Override
      public void onAfterFailure() {
      }

      @Override
      public void onBeforeResult() {
      }

    });
  }

  @OnClick(R.id.compositeContentLayout)
  public void onCompositeClick(View view) {
    Log.e("composi========", "compositeContentLayout==========");
    Intent intent=new Intent(fragment.getContext(), CompositeMessageContentActivity.class);
    // A sticky post stays held by EventBus, so a subscriber that registers after the activity
    // starts still receives it. It carries the holder's message field, not a parameter.
    EventBus.getDefault().postSticky(new ForWardEvent("compositeAll",message.message));
    fragment.getActivity().startActivity(intent);
  }
}
