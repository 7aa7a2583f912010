/*
 * Connects CardVoucherActivity2's nine view fields to the layout and routes clicks on rlBack and
 * rlYouhui1 to its onClick. The constructor finds each view under source and assigns it to the
 * activity. It keeps its own references only to the two clickable views, so unbind can later
 * detach their listeners. unbind may run once: it nulls the activity's fields and those listeners,
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;

public class CardVoucherActivity2_ViewBinding implements Unbinder {
  private CardVoucherActivity2 target;

  private View rlBackView;

  private View rlYouhui1View;

  public CardVoucherActivity2_ViewBinding(CardVoucherActivity2 target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CardVoucherActivity2_ViewBinding(final CardVoucherActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws if rlBack is missing from the layout, naming the field and handler in the message.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_btn is only looked up here; in this screen it gets no click listener.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlYouhui1, "field 'rlYouhui1' and method 'onClick'");
    target.rlYouhui1 = Utils.castView(view, R.id.rlYouhui1, "field 'rlYouhui1'", RelativeLayout.class);
    rlYouhui1View = view;
    // Debounced, so a second tap that arrives before the first click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardVoucherActivity2 target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.stl = null;
    target.nsvp = null;
    target.iv1 = null;
    target.rlYouhui1 = null;
    target.lll = null;

    // Detaching the listeners matters because each one captured target and would otherwise keep
    // the activity reachable from its view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlYouhui1View.setOnClickListener(null);
    rlYouhui1View = null;
  }
}
