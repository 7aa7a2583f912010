/*
 * Connects the store card holder to its layout. After the parent binding runs, the constructor
 * fills six view fields by id and sends clicks on contentLayout to the holder's onClick, which
 * takes no view argument. unbind clears those fields, detaches that listener and then calls the
 * parent's unbind, and it throws if called a second time.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FoodMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FoodMessageViewHolder target;

  /**
   * Retained only so unbind can detach its click listener; the holder has no field for this view.
   */
  private View contentLayout;

  public FoodMessageViewHolder_ViewBinding(final FoodMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.userCardNameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'userCardNameTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onClick'");
    contentLayout = view;
    // The debouncing listener ignores taps that arrive before it has re-enabled itself after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FoodMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCardNameTextView = null;
    target.ratingBar = null;
    target.tvName = null;
    target.userIdTextView = null;
    target.phoneTextView = null;
    target.ivHeaderIcon = null;

    contentLayout.setOnClickListener(null);
    contentLayout = null;

    // The parent's views are released after this class's own, the reverse of the binding order.
    super.unbind();
  }
}
