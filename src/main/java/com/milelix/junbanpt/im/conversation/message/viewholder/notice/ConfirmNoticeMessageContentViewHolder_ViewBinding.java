/*
 * Connects the holder's notificationTextView to the row view and releases it again. The
 * constructor runs the parent binding first, then finds the required view by id and casts it to
 * TextView. unbind works only once: a second call throws, and the first clears the field before
 * the parent unbinds.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.message.viewholder.MessageContentViewHolder_ViewBinding;

public class ConfirmNoticeMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private ConfirmNoticeMessageContentViewHolder target;

  public ConfirmNoticeMessageContentViewHolder_ViewBinding(ConfirmNoticeMessageContentViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmNoticeMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;

    super.unbind();
  }
}
