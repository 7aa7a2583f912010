/*
 * Connects CardVoucherActivity1's view fields and click handling to the inflated layout. The
 * constructor looks up each required view under source and stores it in the activity's field. For
 * rlBack, right_btn, rlYouhui1 and rlYouhui2 it also keeps its own reference and installs a
 * listener that forwards to the activity's onClick. unbind reverses this once: it clears the
 * activity fields, detaches those four listeners and drops its references, and a second call
 * throws IllegalStateException.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class CardVoucherActivity1_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there is what detects a repeated call.
   */
  private CardVoucherActivity1 target;

  /**
   * Kept only so unbind can remove the listeners these views received.
   */
  private View rlBackView;

  private View rightBtnView;

  private View rlYouhui1View;

  private View rlYouhui2View;

  public CardVoucherActivity1_ViewBinding(CardVoucherActivity1 target) {
    // Searches the whole window through its decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CardVoucherActivity1_ViewBinding(final CardVoucherActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click binding are found and cast in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlYouhui1, "field 'rlYouhui1' and method 'onClick'");
    target.rlYouhui1 = Utils.castView(view, R.id.rlYouhui1, "field 'rlYouhui1'", RelativeLayout.class);
    rlYouhui1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYouhui2, "field 'rlYouhui2' and method 'onClick'");
    target.rlYouhui2 = Utils.castView(view, R.id.rlYouhui2, "field 'rlYouhui2'", RelativeLayout.class);
    rlYouhui2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardVoucherActivity1 target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.stl = null;
    target.nsvp = null;
    target.rlYouhui1 = null;
    target.rlYouhui2 = null;

    // Removing the listeners matters because each anonymous listener captured target and would
    // otherwise keep the activity reachable from its view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlYouhui1View.setOnClickListener(null);
    rlYouhui1View = null;
    rlYouhui2View.setOnClickListener(null);
    rlYouhui2View = null;
  }
}
