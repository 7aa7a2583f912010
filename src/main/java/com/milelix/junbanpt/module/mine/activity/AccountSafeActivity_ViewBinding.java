/*
 * Connects AccountSafeActivity's eleven annotated fields to views in its layout. Taps on seven
 * rows (back, password, change phone, more login types, gesture, identity verification and
 * cancellation) go to its single onClick, which branches on the view id. The image, title, phone
 * number and verification label are only looked up. Binding must happen after the layout is
 * inflated. unbind clears every field and listener and can run only once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * One reference per clickable row, kept only so unbind can remove its listener; the four
   * look-up-only views need none.
   */
  private View rlBackView;
  private View rlMimaView;
  private View rlChangePhoneView;
  private View rlMoreView;
  private View rlShoushiView;
  private View rlShenfenView;
  private View rlZhuxiaoView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails at once with a message naming the field. A
    // layout change that drops an id therefore shows up here rather than as a later null.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Lookup and typing are split between findRequiredView and castView because the same view is
    // needed both as the field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each listener is a DebouncingOnClickListener. It drops taps arriving in quick succession and
    // passes the rest to onClick with the tapped view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMima, "field 'rlMima' and method 'onClick'");
    target.rlMima = Utils.castView(view, R.id.rlMima, "field 'rlMima'", RelativeLayout.class);
    rlMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlChangePhone, "field 'rlChangePhone' and method 'onClick'");
    target.rlChangePhone = Utils.castView(view, R.id.rlChangePhone, "field 'rlChangePhone'", RelativeLayout.class);
    rlChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMore, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShoushi, "field 'rlShoushi' and method 'onClick'");
    target.rlShoushi = Utils.castView(view, R.id.rlShoushi, "field 'rlShoushi'", RelativeLayout.class);
    rlShoushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShenfen = Utils.findRequiredViewAsType(source, R.id.tvShenfen, "field 'tvShenfen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlShenfen, "field 'rlShenfen' and method 'onClick'");
    target.rlShenfen = Utils.castView(view, R.id.rlShenfen, "field 'rlShenfen'", RelativeLayout.class);
    rlShenfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlZhuxiao, "field 'rlZhuxiao' and method 'onClick'");
    target.rlZhuxiao = Utils.castView(view, R.id.rlZhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
    rlZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Calling unbind again throws, because target is nulled here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rlMima = null;
    target.tvPhoneNum = null;
    target.rlChangePhone = null;
    target.rlMore = null;
    target.rlShoushi = null;
    target.tvShenfen = null;
    target.rlShenfen = null;
    target.rlZhuxiao = null;

    // Detaching the listeners removes the link from the views back to the activity, which the
    // anonymous listeners hold.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMimaView.setOnClickListener(null);
    rlMimaView = null;
    rlChangePhoneView.setOnClickListener(null);
    rlChangePhoneView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    rlShoushiView.setOnClickListener(null);
    rlShoushiView = null;
    rlShenfenView.setOnClickListener(null);
    rlShenfenView = null;
    rlZhuxiaoView.setOnClickListener(null);
    rlZhuxiaoView = null;
  }
}
