/*
 * Links the sticker holder's fields to the views in its row and routes taps on tv_safe to
 * onClickSafe through a debouncing listener. unbind clears those fields, detaches the listener,
 * and then lets the parent binding clean up its own views.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class StickerMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private StickerMessageContentViewHolder target;

  /**
   * Keeps the tv_safe view so unbind can remove its click listener.
   */
  private View view2131299613;

  public StickerMessageContentViewHolder_ViewBinding(
      final StickerMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.stickerImageView, "field 'imageView'", ImageView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // One lookup serves both the tv_safe field and the click handler, and the description string
    // names both for the error raised when the view is missing.
    view2131299613 = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view2131299613, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    view2131299613.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StickerMessageContentViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_second = null;
    target.tv_safe = null;

    view2131299613.setOnClickListener(null);
    view2131299613 = null;

    // The parent's views are released last, after this class's own fields and listener.
    super.unbind();
  }
}
