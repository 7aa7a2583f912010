/*
 * Connects QuickReportActivity's views for Butter Knife. Each bound field is looked up by id in
 * the source view and cast to its declared type. The seven clickable views get a debouncing
 * listener that forwards to target.onClick, and they are kept in private fields so unbind can
 * detach those listeners. unbind clears every target field and listener, and only one call is
 * allowed.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class QuickReportActivity_ViewBinding implements Unbinder {
  private QuickReportActivity target;

  private View rlBackView;

  private View rlClickView;

  private View rightBtnView;

  private View tvVoiceClickView;

  private View tvXiangqingView;

  private View tvXuanzeView;

  private View tvFinishView;

  /**
   * Uses the window's decor view as the root, so every bound id must be present in the activity's
   * content.
   */
  public QuickReportActivity_ViewBinding(QuickReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickReportActivity_ViewBinding(final QuickReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a second tap that comes in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title has no click handler, so it is looked up and cast in one step and no view field is
    // kept for it.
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
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvGone = Utils.findRequiredViewAsType(source, R.id.tvGone, "field 'tvGone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvXiangqing, "field 'tvXiangqing' and method 'onClick'");
    target.tvXiangqing = Utils.castView(view, R.id.tvXiangqing, "field 'tvXiangqing'", TextView.class);
    tvXiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXuanze, "field 'tvXuanze' and method 'onClick'");
    target.tvXuanze = Utils.castView(view, R.id.tvXuanze, "field 'tvXuanze'", TextView.class);
    tvXuanzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    QuickReportActivity target = this.target;
    // target also serves as the bound flag. null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields means the activity no longer holds these views after unbinding.
    target.rlBack = null;
    target.rlClick = null;
    target.title = null;
    target.rightBtn = null;
    target.etText = null;
    target.tvNum = null;
    target.tvVoiceClick = null;
    target.rvPic = null;
    target.tvGone = null;
    target.tvXiangqing = null;
    target.tvXuanze = null;
    target.tvFinish = null;

    // Each listener is removed so the views stop referring back to the activity through onClick.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    tvXiangqingView.setOnClickListener(null);
    tvXiangqingView = null;
    tvXuanzeView.setOnClickListener(null);
    tvXuanzeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
