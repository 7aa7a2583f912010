/*
 * Binds ProReturnActivity's views by id and routes clicks on rlBack, right_btn, tvVoiceClick, rlNi
 * and tvFinish to its single onViewClicked method, which dispatches on the view id. Every lookup
 * is required, so binding must happen once the activity's layout is in place. unbind releases the
 * view fields and detaches the five click listeners.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ProReturnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private ProReturnActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlBackView;

  private View rightBtnView;

  private View tvVoiceClickView;

  private View rlNiView;

  private View tvFinishView;

  /**
   * Uses the window's decor view as the root to search for every id.
   */
  public ProReturnActivity_ViewBinding(ProReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProReturnActivity_ViewBinding(final ProReturnActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the quoted description naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each listener passes the clicked view on, so onViewClicked can tell the five sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onViewClicked'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvGone = Utils.findRequiredViewAsType(source, R.id.tvGone, "field 'tvGone'", TextView.class);
    target.ivNiyes = Utils.findRequiredViewAsType(source, R.id.ivNiyes, "field 'ivNiyes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlNi, "field 'rlNi' and method 'onViewClicked'");
    target.rlNi = Utils.castView(view, R.id.rlNi, "field 'rlNi'", RelativeLayout.class);
    rlNiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProReturnActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are released before the stored views' listeners are detached.
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.tvNum = null;
    target.rvPic = null;
    target.tvGone = null;
    target.ivNiyes = null;
    target.rlNi = null;
    target.tvFinish = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    rlNiView.setOnClickListener(null);
    rlNiView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
