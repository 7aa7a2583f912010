/*
 * Connects the holder's notificationTextView to the row and routes taps on it to the holder's
 * onClick. The constructor runs the parent binding, finds the required view, casts it to TextView
 * and keeps it in notificationTextViewClickView so the listener can be removed later. Taps go
 * through DebouncingOnClickListener, which ignores rapid repeat clicks. unbind throws on a second
 * call; the first clears the field and removes the listener before the parent unbinds.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.message.viewholder.MessageContentViewHolder_ViewBinding;

public class CreateGroupNotificationContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private CreateGroupNotificationContentViewHolder target;

  private View notificationTextViewClickView;

  public CreateGroupNotificationContentViewHolder_ViewBinding(CreateGroupNotificationContentViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notificationTextView, "field 'notificationTextView' and method 'onClick'");
    target.notificationTextView = Utils.castView(view, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    notificationTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupNotificationContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;

    notificationTextViewClickView.setOnClickListener(null);
    notificationTextViewClickView = null;

    super.unbind();
  }
}
