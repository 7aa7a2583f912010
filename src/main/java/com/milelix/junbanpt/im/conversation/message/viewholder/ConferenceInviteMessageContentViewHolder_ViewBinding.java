/*
 * Binds the host portrait, title and description views of
 * ConferenceInviteMessageContentViewHolder. A click on contentLayout calls joinConference. That
 * method takes no argument, so the clicked view is dropped. unbind reverses both and clears the
 * parent's bindings last.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ConferenceInviteMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ConferenceInviteMessageContentViewHolder target;

  private View contentLayoutView;

  public ConferenceInviteMessageContentViewHolder_ViewBinding(
      ConferenceInviteMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.hostPortraitImageView = Utils.findRequiredViewAsType(source, R.id.hostPortraitImageView, "field 'hostPortraitImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View view;
    // The layout has no holder field. It is kept in contentLayoutView only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'joinConference'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinConference();
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceInviteMessageContentViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostPortraitImageView = null;
    target.titleTextView = null;
    target.descTextView = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    // The parent binding is cleared after this class's own fields and listener.
    super.unbind();
  }
}
