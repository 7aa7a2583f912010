/*
 * Binds the views and click handlers of a location message row for
 * LocationMessageContentViewHolder, on top of the normal message binding, and clears them again on
 * unbind. The constructor looks up each required view by id and fails if the layout lacks one. It
 * routes clicks on tv_safe to onClickSafe and clicks on locationLinearLayout to onClick.
 */
package com.milelix.junbanpt.im.third.location.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.message.viewholder.NormalMessageContentViewHolder_ViewBinding;

public class LocationMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private LocationMessageContentViewHolder target;

  /**
   * Own reference to the clickable view, kept so unbind can remove its listener after the target's
   * field has been cleared.
   */
  private View tvSafeView;

  private View locationLinearLayoutView;

  public LocationMessageContentViewHolder_ViewBinding(LocationMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.locationTitleTextView = Utils.findRequiredViewAsType(source, R.id.locationTitleTextView, "field 'locationTitleTextView'", TextView.class);
    target.locationImageView = Utils.findRequiredViewAsType(source, R.id.locationImageView, "field 'locationImageView'", ImageView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.locationAddress, "field 'locationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    // The debouncing listener drops clicks that follow the previous one too closely, so rapid taps
    // do not run onClickSafe twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationLinearLayout, "field 'locationLinearLayout' and method 'onClick'");
    target.locationLinearLayout = Utils.castView(view, R.id.locationLinearLayout, "field 'locationLinearLayout'", LinearLayout.class);
    locationLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationMessageContentViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTitleTextView = null;
    target.locationImageView = null;
    target.locationAddress = null;
    target.tv_safe = null;
    target.locationLinearLayout = null;
    target.tv_second = null;

    tvSafeView.setOnClickListener(null);
    tvSafeView = null;
    locationLinearLayoutView.setOnClickListener(null);
    locationLinearLayoutView = null;

    // The parent binding is released last, after this class's own views and listeners.
    super.unbind();
  }
}
