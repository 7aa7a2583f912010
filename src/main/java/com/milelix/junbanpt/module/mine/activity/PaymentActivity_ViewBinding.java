/*
 * Connects PaymentActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The two-argument constructor looks up each id under a source view, casts
 * it to the declared field type and stores it on the activity. For clickable ids it also keeps the
 * view in a private field and installs a listener that forwards to the activity's onClick. unbind
 * reverses this: it drops the activity reference, nulls every activity field and removes every
 * listener it installed. Binding needs the layout already in place, and unbind may run only once
 * per instance.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private PaymentActivity target;

  /**
   * Each ...ClickView holds the view that received a listener, so unbind can detach it even after
   * the activity's own field has been cleared.
   */
  private View rlBackClickView;
  private View rlClickClickView;
  private View llQianbao1ClickView;
  private View llQianbao2ClickView;
  private View llQianbao3ClickView;
  private View llQianbao4ClickView;
  private View tvShenghuo1ClickView;
  private View tvShenghuo2ClickView;
  private View tvShenghuo3ClickView;
  private View tvMeishi1ClickView;
  private View tvMeishi2ClickView;
  private View tvMeishi3ClickView;
  private View tvYiliao1ClickView;
  private View tvYiliao2ClickView;
  private View tvYiliao3ClickView;
  private View tvYiliao4ClickView;
  private View tvJiaotong1ClickView;
  private View tvJiaotong2ClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any ancestor of the bound views, because each lookup searches its subtree by id.
   */
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable id: it is looked up once, cast for the
    // field, recorded for unbind, then given a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    // castView checks the view against RelativeLayout and throws on a type mismatch, so a layout
    // change that swaps the widget type fails here rather than at first use.
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // step posted after the accepted click has run, then hands the view to doClick. The anonymous
    // class captures the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable ids funnel into the same onClick, which tells them apart by view.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which combines lookup and cast and
    // attaches no listener, so title and the tvQianbao views have no ClickView record.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvQianbao1 = Utils.findRequiredViewAsType(source, R.id.tvQianbao1, "field 'tvQianbao1'", TextView.class);
    // The llQianbao rows take listeners, while their tvQianbao labels are bound only as fields.
    view = Utils.findRequiredView(source, R.id.llQianbao1, "field 'llQianbao1' and method 'onClick'");
    target.llQianbao1 = Utils.castView(view, R.id.llQianbao1, "field 'llQianbao1'", LinearLayout.class);
    llQianbao1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQianbao2 = Utils.findRequiredViewAsType(source, R.id.tvQianbao2, "field 'tvQianbao2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llQianbao2, "field 'llQianbao2' and method 'onClick'");
    target.llQianbao2 = Utils.castView(view, R.id.llQianbao2, "field 'llQianbao2'", LinearLayout.class);
    llQianbao2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQianbao3 = Utils.findRequiredViewAsType(source, R.id.tvQianbao3, "field 'tvQianbao3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llQianbao3, "field 'llQianbao3' and method 'onClick'");
    target.llQianbao3 = Utils.castView(view, R.id.llQianbao3, "field 'llQianbao3'", LinearLayout.class);
    llQianbao3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQianbao4 = Utils.findRequiredViewAsType(source, R.id.tvQianbao4, "field 'tvQianbao4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llQianbao4, "field 'llQianbao4' and method 'onClick'");
    target.llQianbao4 = Utils.castView(view, R.id.llQianbao4, "field 'llQianbao4'", LinearLayout.class);
    llQianbao4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, every id is a TextView that is both a field and a click target, bound with the
    // same lookup, cast, record and listen steps.
    view = Utils.findRequiredView(source, R.id.tvShenghuo1, "field 'tvShenghuo1' and method 'onClick'");
    target.tvShenghuo1 = Utils.castView(view, R.id.tvShenghuo1, "field 'tvShenghuo1'", TextView.class);
    tvShenghuo1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShenghuo2, "field 'tvShenghuo2' and method 'onClick'");
    target.tvShenghuo2 = Utils.castView(view, R.id.tvShenghuo2, "field 'tvShenghuo2'", TextView.class);
    tvShenghuo2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShenghuo3, "field 'tvShenghuo3' and method 'onClick'");
    target.tvShenghuo3 = Utils.castView(view, R.id.tvShenghuo3, "field 'tvShenghuo3'", TextView.class);
    tvShenghuo3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeishi1, "field 'tvMeishi1' and method 'onClick'");
    target.tvMeishi1 = Utils.castView(view, R.id.tvMeishi1, "field 'tvMeishi1'", TextView.class);
    tvMeishi1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeishi2, "field 'tvMeishi2' and method 'onClick'");
    target.tvMeishi2 = Utils.castView(view, R.id.tvMeishi2, "field 'tvMeishi2'", TextView.class);
    tvMeishi2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeishi3, "field 'tvMeishi3' and method 'onClick'");
    target.tvMeishi3 = Utils.castView(view, R.id.tvMeishi3, "field 'tvMeishi3'", TextView.class);
    tvMeishi3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiliao1, "field 'tvYiliao1' and method 'onClick'");
    target.tvYiliao1 = Utils.castView(view, R.id.tvYiliao1, "field 'tvYiliao1'", TextView.class);
    tvYiliao1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiliao2, "field 'tvYiliao2' and method 'onClick'");
    target.tvYiliao2 = Utils.castView(view, R.id.tvYiliao2, "field 'tvYiliao2'", TextView.class);
    tvYiliao2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiliao3, "field 'tvYiliao3' and method 'onClick'");
    target.tvYiliao3 = Utils.castView(view, R.id.tvYiliao3, "field 'tvYiliao3'", TextView.class);
    tvYiliao3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiliao4, "field 'tvYiliao4' and method 'onClick'");
    target.tvYiliao4 = Utils.castView(view, R.id.tvYiliao4, "field 'tvYiliao4'", TextView.class);
    tvYiliao4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJiaotong1, "field 'tvJiaotong1' and method 'onClick'");
    target.tvJiaotong1 = Utils.castView(view, R.id.tvJiaotong1, "field 'tvJiaotong1'", TextView.class);
    tvJiaotong1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. If any earlier lookup or cast threw, the constructor aborted, listeners
    // already installed stayed on their views, and no instance was produced to unbind them.
    view = Utils.findRequiredView(source, R.id.tvJiaotong2, "field 'tvJiaotong2' and method 'onClick'");
    target.tvJiaotong2 = Utils.castView(view, R.id.tvJiaotong2, "field 'tvJiaotong2'", TextView.class);
    tvJiaotong2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance is already marked unbound even if a
    // later step throws.
    this.target = null;

    // After this, the activity no longer references its views, and code touching these fields gets
    // a NullPointerException.
    target.rlBack = null;
    target.rlClick = null;
    target.title = null;
    target.tvQianbao1 = null;
    target.llQianbao1 = null;
    target.tvQianbao2 = null;
    target.llQianbao2 = null;
    target.tvQianbao3 = null;
    target.llQianbao3 = null;
    target.tvQianbao4 = null;
    target.llQianbao4 = null;
    target.tvShenghuo1 = null;
    target.tvShenghuo2 = null;
    target.tvShenghuo3 = null;
    target.tvMeishi1 = null;
    target.tvMeishi2 = null;
    target.tvMeishi3 = null;
    target.tvYiliao1 = null;
    target.tvYiliao2 = null;
    target.tvYiliao3 = null;
    target.tvYiliao4 = null;
    target.tvJiaotong1 = null;
    target.tvJiaotong2 = null;

    // Each listener captures the activity, so it is detached from the recorded view and the record
    // is cleared, breaking the view-to-activity reference.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlClickClickView.setOnClickListener(null);
    rlClickClickView = null;
    llQianbao1ClickView.setOnClickListener(null);
    llQianbao1ClickView = null;
    llQianbao2ClickView.setOnClickListener(null);
    llQianbao2ClickView = null;
    llQianbao3ClickView.setOnClickListener(null);
    llQianbao3ClickView = null;
    llQianbao4ClickView.setOnClickListener(null);
    llQianbao4ClickView = null;
    tvShenghuo1ClickView.setOnClickListener(null);
    tvShenghuo1ClickView = null;
    tvShenghuo2ClickView.setOnClickListener(null);
    tvShenghuo2ClickView = null;
    tvShenghuo3ClickView.setOnClickListener(null);
    tvShenghuo3ClickView = null;
    tvMeishi1ClickView.setOnClickListener(null);
    tvMeishi1ClickView = null;
    tvMeishi2ClickView.setOnClickListener(null);
    tvMeishi2ClickView = null;
    tvMeishi3ClickView.setOnClickListener(null);
    tvMeishi3ClickView = null;
    tvYiliao1ClickView.setOnClickListener(null);
    tvYiliao1ClickView = null;
    tvYiliao2ClickView.setOnClickListener(null);
    tvYiliao2ClickView = null;
    tvYiliao3ClickView.setOnClickListener(null);
    tvYiliao3ClickView = null;
    tvYiliao4ClickView.setOnClickListener(null);
    tvYiliao4ClickView = null;
    tvJiaotong1ClickView.setOnClickListener(null);
    tvJiaotong1ClickView = null;
    // The detach order does not matter, since each pair only touches its own view.
    tvJiaotong2ClickView.setOnClickListener(null);
    tvJiaotong2ClickView = null;
  }
}
