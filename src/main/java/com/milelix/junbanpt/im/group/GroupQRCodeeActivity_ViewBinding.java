/*
 * Connects GroupQRCodeeActivity's fields and click handler to its layout. The constructor finds
 * each required view by id in the source view, casts it to the field's type and assigns it to the
 * activity. The back, save and share views also get debounced listeners that forward to
 * onViewClicked. unbind nulls those fields and listeners, and a second call fails.
 */
package com.milelix.junbanpt.im.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupQRCodeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses a null value to detect a repeated unbind.
   */
  private GroupQRCodeeActivity target;

  /**
   * This and the two view fields below are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View llLayout1View;

  private View llLayout2View;

  public GroupQRCodeeActivity_ViewBinding(GroupQRCodeeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GroupQRCodeeActivity_ViewBinding(final GroupQRCodeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    target.tvEwmName = Utils.findRequiredViewAsType(source, R.id.tv_ewm_name, "field 'tvEwmName'", TextView.class);
    target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", LinearLayout.class);
    target.ivEwmIcon = Utils.findRequiredViewAsType(source, R.id.iv_ewm_icon, "field 'ivEwmIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_1, "field 'llLayout1' and method 'onViewClicked'");
    target.llLayout1 = Utils.castView(view, R.id.ll_layout_1, "field 'llLayout1'", LinearLayout.class);
    llLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_2, "field 'llLayout2' and method 'onViewClicked'");
    target.llLayout2 = Utils.castView(view, R.id.ll_layout_2, "field 'llLayout2'", LinearLayout.class);
    llLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupQRCodeeActivity target = this.target;
    // Only the first call after binding proceeds; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.rl = null;
    target.ivHeadIcon = null;
    target.tvEwmName = null;
    target.llInfoLayout = null;
    target.ivEwmIcon = null;
    target.tvDesc = null;
    target.ivSave = null;
    target.tvSave = null;
    target.llLayout1 = null;
    target.ivShare = null;
    target.tvShare = null;
    target.llLayout2 = null;
    target.tvInvite = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // on to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLayout1View.setOnClickListener(null);
    llLayout1View = null;
    llLayout2View.setOnClickListener(null);
    llLayout2View = null;
  }
}
