/*
 * Binds MyWalletActivity's nineteen annotated views and wires eighteen of them to the activity's
 * single onClick, then reverses that in unbind. The one-argument constructor uses the window's
 * decor view as the search root. For every id except title, the two-argument constructor finds the
 * view and casts it into the matching activity field. It also keeps the view in a private field
 * and sets a listener that forwards the clicked view to target.onClick. title is only looked up
 * and cast. unbind nulls the activity fields, then detaches and drops the kept views.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private MyWalletActivity target;

  /**
   * Each of these eighteen fields holds a view that was given a click listener, kept only so
   * unbind can remove that listener.
   */
  private View rlBackView;

  private View rightBtnView;

  private View tvYueView;

  private View llYueView;

  private View tvFukuanmaView;

  private View llFukuanmaView;

  private View tvJinrong1View;

  private View tvJinrong2View;

  private View tvJinrong3View;

  private View tvJinrong4View;

  private View tvJinrong5View;

  private View tvJinrong6View;

  private View tvTouzi1View;

  private View tvTouzi2View;

  private View tvTouzi3View;

  private View tvYouhui1View;

  private View tvYouhui2View;

  private View tvYouhui3View;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Binding against the decor view needs the activity's content view to be set already, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description, when the id is absent; castView throws if the view found is not of the
    // requested class.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another. It
    // then calls doClick with the clicked view, and the activity's onClick switches on that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no click method for title, so it is looked up and cast in one call and gets
    // no listener or kept view.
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
    view = Utils.findRequiredView(source, R.id.tvYue, "field 'tvYue' and method 'onClick'");
    target.tvYue = Utils.castView(view, R.id.tvYue, "field 'tvYue'", TextView.class);
    tvYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both tvYue and llYue forward to onClick, but only the llYue id opens BalanceActivity there.
    view = Utils.findRequiredView(source, R.id.llYue, "field 'llYue' and method 'onClick'");
    target.llYue = Utils.castView(view, R.id.llYue, "field 'llYue'", LinearLayout.class);
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvFukuanma and llFukuanma are bound the same way; their clicks reach onClick but match none
    // of its cases.
    view = Utils.findRequiredView(source, R.id.tvFukuanma, "field 'tvFukuanma' and method 'onClick'");
    target.tvFukuanma = Utils.castView(view, R.id.tvFukuanma, "field 'tvFukuanma'", TextView.class);
    tvFukuanmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFukuanma, "field 'llFukuanma' and method 'onClick'");
    target.llFukuanma = Utils.castView(view, R.id.llFukuanma, "field 'llFukuanma'", LinearLayout.class);
    llFukuanmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six tvJinrong views, and the tvTouzi and tvYouhui views below, follow the same find,
    // cast, keep and listen steps. onClick has no case for their ids, so their taps reach the
    // handler and end without effect.
    view = Utils.findRequiredView(source, R.id.tvJinrong1, "field 'tvJinrong1' and method 'onClick'");
    target.tvJinrong1 = Utils.castView(view, R.id.tvJinrong1, "field 'tvJinrong1'", TextView.class);
    tvJinrong1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJinrong2, "field 'tvJinrong2' and method 'onClick'");
    target.tvJinrong2 = Utils.castView(view, R.id.tvJinrong2, "field 'tvJinrong2'", TextView.class);
    tvJinrong2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJinrong3, "field 'tvJinrong3' and method 'onClick'");
    target.tvJinrong3 = Utils.castView(view, R.id.tvJinrong3, "field 'tvJinrong3'", TextView.class);
    tvJinrong3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJinrong4, "field 'tvJinrong4' and method 'onClick'");
    target.tvJinrong4 = Utils.castView(view, R.id.tvJinrong4, "field 'tvJinrong4'", TextView.class);
    tvJinrong4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJinrong5, "field 'tvJinrong5' and method 'onClick'");
    target.tvJinrong5 = Utils.castView(view, R.id.tvJinrong5, "field 'tvJinrong5'", TextView.class);
    tvJinrong5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJinrong6, "field 'tvJinrong6' and method 'onClick'");
    target.tvJinrong6 = Utils.castView(view, R.id.tvJinrong6, "field 'tvJinrong6'", TextView.class);
    tvJinrong6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTouzi1, "field 'tvTouzi1' and method 'onClick'");
    target.tvTouzi1 = Utils.castView(view, R.id.tvTouzi1, "field 'tvTouzi1'", TextView.class);
    tvTouzi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTouzi2, "field 'tvTouzi2' and method 'onClick'");
    target.tvTouzi2 = Utils.castView(view, R.id.tvTouzi2, "field 'tvTouzi2'", TextView.class);
    tvTouzi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTouzi3, "field 'tvTouzi3' and method 'onClick'");
    target.tvTouzi3 = Utils.castView(view, R.id.tvTouzi3, "field 'tvTouzi3'", TextView.class);
    tvTouzi3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouhui1, "field 'tvYouhui1' and method 'onClick'");
    target.tvYouhui1 = Utils.castView(view, R.id.tvYouhui1, "field 'tvYouhui1'", TextView.class);
    tvYouhui1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouhui2, "field 'tvYouhui2' and method 'onClick'");
    target.tvYouhui2 = Utils.castView(view, R.id.tvYouhui2, "field 'tvYouhui2'", TextView.class);
    tvYouhui2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouhui3, "field 'tvYouhui3' and method 'onClick'");
    target.tvYouhui3 = Utils.castView(view, R.id.tvYouhui3, "field 'tvYouhui3'", TextView.class);
    tvYouhui3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind finds the null target and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets marks this binding as used.
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds references to these
    // views.
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.tvYue = null;
    target.llYue = null;
    target.tvFukuanma = null;
    target.llFukuanma = null;
    target.tvJinrong1 = null;
    target.tvJinrong2 = null;
    target.tvJinrong3 = null;
    target.tvJinrong4 = null;
    target.tvJinrong5 = null;
    target.tvJinrong6 = null;
    target.tvTouzi1 = null;
    target.tvTouzi2 = null;
    target.tvTouzi3 = null;
    target.tvYouhui1 = null;
    target.tvYouhui2 = null;
    target.tvYouhui3 = null;

    // Each listener closes over target, so removing it breaks the reference from the view to the
    // activity; the kept field is then dropped too.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvYueView.setOnClickListener(null);
    tvYueView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    tvFukuanmaView.setOnClickListener(null);
    tvFukuanmaView = null;
    llFukuanmaView.setOnClickListener(null);
    llFukuanmaView = null;
    tvJinrong1View.setOnClickListener(null);
    tvJinrong1View = null;
    tvJinrong2View.setOnClickListener(null);
    tvJinrong2View = null;
    tvJinrong3View.setOnClickListener(null);
    tvJinrong3View = null;
    tvJinrong4View.setOnClickListener(null);
    tvJinrong4View = null;
    tvJinrong5View.setOnClickListener(null);
    tvJinrong5View = null;
    tvJinrong6View.setOnClickListener(null);
    tvJinrong6View = null;
    tvTouzi1View.setOnClickListener(null);
    tvTouzi1View = null;
    tvTouzi2View.setOnClickListener(null);
    tvTouzi2View = null;
    tvTouzi3View.setOnClickListener(null);
    tvTouzi3View = null;
    tvYouhui1View.setOnClickListener(null);
    tvYouhui1View = null;
    tvYouhui2View.setOnClickListener(null);
    tvYouhui2View = null;
    tvYouhui3View.setOnClickListener(null);
    tvYouhui3View = null;
  }
}
