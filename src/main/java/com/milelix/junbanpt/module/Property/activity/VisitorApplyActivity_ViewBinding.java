/*
 * Looks up each annotated field of VisitorApplyActivity under a root view and casts it to its
 * declared type. It also attaches debouncing listeners that send clicks on six of those views to
 * the activity's onClick. unbind reverses this work: it nulls every target field, detaches the six
 * listeners and nulls target, so a second unbind throws. The constructor must run before unbind,
 * and unbind runs only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class VisitorApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings are cleared.
   */
  private VisitorApplyActivity target;

  /**
   * The six clickable views are kept here only so unbind can remove their listeners.
   */
  private View rlBackView;
  private View rightBtnView;
  private View ivShareView;
  private View ivStarTimeView;
  private View ivEndTimeView;
  private View tvFinishView;

  public VisitorApplyActivity_ViewBinding(VisitorApplyActivity target) {
    // Binds against the whole window by using the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorApplyActivity_ViewBinding(final VisitorApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // click method involved.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice, for example opening two pickers or two share sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are found and cast in one step with findRequiredViewAsType.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tvStarTime, "field 'tvStarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivStarTime, "field 'ivStarTime' and method 'onClick'");
    target.ivStarTime = Utils.castView(view, R.id.ivStarTime, "field 'ivStarTime'", ImageView.class);
    ivStarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlClick1 = Utils.findRequiredViewAsType(source, R.id.rlClick1, "field 'rlClick1'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEndTime, "field 'ivEndTime' and method 'onClick'");
    target.ivEndTime = Utils.castView(view, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    ivEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlClick2 = Utils.findRequiredViewAsType(source, R.id.rlClick2, "field 'rlClick2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorApplyActivity target = this.target;
    // Prevents a second unbind from running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.ivShare = null;
    target.tv2 = null;
    target.tvStarTime = null;
    target.ivStarTime = null;
    target.rlClick1 = null;
    target.tv3 = null;
    target.tvEndTime = null;
    target.ivEndTime = null;
    target.rlClick2 = null;
    target.tvFinish = null;

    // Clearing the listeners means these views no longer keep a reference to the activity after
    // unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivStarTimeView.setOnClickListener(null);
    ivStarTimeView = null;
    ivEndTimeView.setOnClickListener(null);
    ivEndTimeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
