/*
 * Connects CardVoucherActivity's views to the layout and sends clicks from the back row and the
 * three tab labels to onViewClicked, which uses the view id to pick the page. The constructor
 * fills each activity field from source and keeps its own reference to the four clickable views.
 * unbind clears the fields, detaches those four listeners and may be called only once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class CardVoucherActivity_ViewBinding implements Unbinder {
  private CardVoucherActivity target;

  private View rlBackView;

  /**
   * The tab label views are held here as well as in the activity, so unbind can still reach them
   * after nulling the activity's fields.
   */
  private View tvDaishiyongView;

  private View tvYishiyongView;

  private View tvYiguoqiView;

  public CardVoucherActivity_ViewBinding(CardVoucherActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CardVoucherActivity_ViewBinding(final CardVoucherActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id makes binding throw with this description.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each tab label gets its own debounced listener, all forwarding to the same onViewClicked,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tvDaishiyong, "field 'tvDaishiyong' and method 'onViewClicked'");
    target.tvDaishiyong = Utils.castView(view, R.id.tvDaishiyong, "field 'tvDaishiyong'", TextView.class);
    tvDaishiyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYishiyong, "field 'tvYishiyong' and method 'onViewClicked'");
    target.tvYishiyong = Utils.castView(view, R.id.tvYishiyong, "field 'tvYishiyong'", TextView.class);
    tvYishiyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiguoqi, "field 'tvYiguoqi' and method 'onViewClicked'");
    target.tvYiguoqi = Utils.castView(view, R.id.tvYiguoqi, "field 'tvYiguoqi'", TextView.class);
    tvYiguoqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; onViewClicked reads vg to change the page.
    target.vg = Utils.findRequiredViewAsType(source, R.id.vg, "field 'vg'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CardVoucherActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvDaishiyong = null;
    target.tvYishiyong = null;
    target.tvYiguoqi = null;
    target.vg = null;

    // Removing the listeners drops their captured reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDaishiyongView.setOnClickListener(null);
    tvDaishiyongView = null;
    tvYishiyongView.setOnClickListener(null);
    tvYishiyongView = null;
    tvYiguoqiView.setOnClickListener(null);
    tvYiguoqiView = null;
  }
}
