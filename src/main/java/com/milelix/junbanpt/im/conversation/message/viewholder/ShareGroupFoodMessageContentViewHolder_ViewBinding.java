/*
 * Binds the share-group-food row's four views and the contentLayout tap that calls onGroupClick,
 * after the normal-message binding has filled the parent fields. unbind clears these fields and
 * the listener, then defers to the parent binding.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ShareGroupFoodMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ShareGroupFoodMessageContentViewHolder target;

  private View contentLayoutView;

  public ShareGroupFoodMessageContentViewHolder_ViewBinding(
      final ShareGroupFoodMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Fields resolve by declared type, so this sets the subclass's portraitImageView and
    // nameTextView, while the super call already set the parent's fields of the same names to
    // other views.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'portraitImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
    target.disTextView = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'disTextView'", TextView.class);
    target.originTextView = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'originTextView'", TextView.class);
    View view;
    // contentLayout is looked up only for its click handler; no field keeps it.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onGroupClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareGroupFoodMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameTextView = null;
    target.disTextView = null;
    target.originTextView = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    super.unbind();
  }
}
