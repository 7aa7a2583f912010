/*
 * Binds FoodTaocanMessageViewHolder's title text, image and content-layout tap on top of the
 * parent holder's bindings. unbind clears these and then releases the parent's bindings.
 */
package com.milelix.junbanpt.im.conversation.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.message.viewholder.NormalMessageContentViewHolder_ViewBinding;

public class FoodTaocanMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FoodTaocanMessageViewHolder target;

  private View view2108;

  public FoodTaocanMessageViewHolder_ViewBinding(final FoodTaocanMessageViewHolder target,
      View source) {
    // The parent binds first, so its fields are set before this holder's own lookups run.
    super(target, source);

    this.target = target;

    View view;
    target.userCardNameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'userCardNameTextView'", TextView.class);
    target.userCardPortraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'userCardPortraitImageView'", ImageView.class);
    // contentLayout is looked up only to attach the click, and it has no field on the holder.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onClick'");
    view2108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FoodTaocanMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCardNameTextView = null;
    target.userCardPortraitImageView = null;

    view2108.setOnClickListener(null);
    view2108 = null;

    // The parent's bindings are released last, after this holder's own fields and listener are
    // cleared.
    super.unbind();
  }
}
