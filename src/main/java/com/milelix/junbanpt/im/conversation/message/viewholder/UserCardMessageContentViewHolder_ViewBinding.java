/*
 * Connects the user-card holder's fields to views found by id in the item view, and routes taps on
 * the content layout to onUserCardClick. unbind reverses this and may be called only once per
 * binding.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private UserCardMessageContentViewHolder target;

  private View contentLayoutView;

  public UserCardMessageContentViewHolder_ViewBinding(UserCardMessageContentViewHolder target,
      View source) {
    // Base-class views and listeners are bound first, so this class adds only the user-card ones.
    super(target, source);
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'portraitImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'nameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onUserCardClick'");
    contentLayoutView = view;
    // The debouncing listener keeps a rapid double tap from calling onUserCardClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCardMessageContentViewHolder target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.userIdTextView = null;
    target.tv_second = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    super.unbind();
  }
}
