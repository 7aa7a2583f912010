/*
 * Butter Knife binding for OpinionUpdataActivity, built the same way as the numbered variant but
 * with more clickable views. The constructor looks up each required view in the source and assigns
 * it to the activity's field. It attaches a debouncing listener to rlBack, tvFinish, tvName1 to
 * tvName4 and tvVoiceClick, each forwarding to onViewClicked. title, etText and rvPic are only
 * bound, and unbind clears the target first, then nulls the fields and detaches the seven
 * listeners.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OpinionUpdataActivity_ViewBinding implements Unbinder {
  private OpinionUpdataActivity target;

  private View rlBackView;

  private View tvFinishView;

  /**
   * Each clickable view is held here as well as in the activity, so unbind can still reach it to
   * detach the listener after the activity field is nulled.
   */
  private View tvName1View;

  private View tvName2View;

  private View tvName3View;

  private View tvName4View;

  private View tvVoiceClickView;

  @UiThread
  public OpinionUpdataActivity_ViewBinding(OpinionUpdataActivity target) {
    // The decor view is the lookup root, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionUpdataActivity_ViewBinding(final OpinionUpdataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four tvName views share onViewClicked, so the activity has to branch on the view id to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tvName1, "field 'tvName1' and method 'onViewClicked'");
    target.tvName1 = Utils.castView(view, R.id.tvName1, "field 'tvName1'", TextView.class);
    tvName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName2, "field 'tvName2' and method 'onViewClicked'");
    target.tvName2 = Utils.castView(view, R.id.tvName2, "field 'tvName2'", TextView.class);
    tvName2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName3, "field 'tvName3' and method 'onViewClicked'");
    target.tvName3 = Utils.castView(view, R.id.tvName3, "field 'tvName3'", TextView.class);
    tvName3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName4, "field 'tvName4' and method 'onViewClicked'");
    target.tvName4 = Utils.castView(view, R.id.tvName4, "field 'tvName4'", TextView.class);
    tvName4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etText is looked up between the click views but gets no listener.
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
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OpinionUpdataActivity target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvFinish = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.rvPic = null;

    // Listeners are removed through the views kept in this object, since the activity fields were
    // already set to null above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvName1View.setOnClickListener(null);
    tvName1View = null;
    tvName2View.setOnClickListener(null);
    tvName2View = null;
    tvName3View.setOnClickListener(null);
    tvName3View = null;
    tvName4View.setOnClickListener(null);
    tvName4View = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
  }
}
