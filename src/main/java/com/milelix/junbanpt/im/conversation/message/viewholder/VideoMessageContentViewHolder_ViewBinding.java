/*
 * Connects the video holder's fields to views found by id in the item view and makes two of them
 * clickable. Taps on the safe label call onClickSafe with the tapped view, and taps on the video
 * layout call play. unbind clears the fields and both listeners, then lets the base class clear
 * its own, and throws if the binding was already cleared.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.widget.BubbleImageView;

public class VideoMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private VideoMessageContentViewHolder target;

  /**
   * These views are kept so unbind can remove the click listeners set on them.
   */
  private View tvSafeView;

  private View videoContentLayoutView;

  public VideoMessageContentViewHolder_ViewBinding(final VideoMessageContentViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    // tv_safe is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    // castView throws if the view found is not a TextView.
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    // A tap anywhere on the video layout calls play, which takes no argument.
    view = Utils.findRequiredView(source, R.id.videoContentLayout, "field 'videoContentLayout' and method 'play'");
    target.videoContentLayout = Utils.castView(view, R.id.videoContentLayout, "field 'videoContentLayout'", RelativeLayout.class);
    videoContentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    // Like the other lookups, this throws during construction if the layout lacks tv_second.
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMessageContentViewHolder target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playImageView = null;
    target.tv_safe = null;
    target.videoContentLayout = null;
    target.tv_second = null;

    // Both listeners are removed before super.unbind so the views no longer call into the holder.
    tvSafeView.setOnClickListener(null);
    tvSafeView = null;
    videoContentLayoutView.setOnClickListener(null);
    videoContentLayoutView = null;

    super.unbind();
  }
}
