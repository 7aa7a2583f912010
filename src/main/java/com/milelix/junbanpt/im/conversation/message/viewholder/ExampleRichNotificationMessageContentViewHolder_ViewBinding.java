/*
 * Binds stickerImageView to the holder's imageView and sends its clicks to onClick. unbind throws
 * on a second call, clears the field, detaches the listener and then calls the parent's unbind.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ExampleRichNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private ExampleRichNotificationMessageContentViewHolder target;

  private View stickerView;

  public ExampleRichNotificationMessageContentViewHolder_ViewBinding(
      ExampleRichNotificationMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves the field and the click method. A missing view or a non-ImageView throws
    // here.
    view = Utils.findRequiredView(source, R.id.stickerImageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.stickerImageView, "field 'imageView'", ImageView.class);
    // Kept so unbind can remove the listener after the holder field is nulled.
    stickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleRichNotificationMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Always set, since the constructor's required lookup either succeeded or threw.
    stickerView.setOnClickListener(null);
    stickerView = null;

    super.unbind();
  }
}
