/*
 * Connects DialUpActivity to its layout. The constructor looks up each required view under a root
 * view, writes it into the activity's fields, and adds click listeners that forward to the
 * activity's onClick or onViewClicked handlers. The sixteen clickable views are also kept in this
 * object's own fields, so unbind can later remove their listeners. unbind works only once: it
 * clears the activity's view fields and then detaches every listener this object added.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class DialUpActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private DialUpActivity target;

  /**
   * The clickable views below are plain View references kept only so unbind can remove their
   * listeners; they are separate from the typed fields written into the activity.
   */
  private View iv1;

  private View ivShownumber;

  private View ivDissmis;

  private View llOne;

  private View llTwo;

  private View llThree;

  private View llFour;

  private View llFive;

  private View llSix;

  private View llSeven;

  private View llEight;

  private View llNine;

  private View llZero;

  private View llStar;

  private View llWell;

  private View ivDelect;

  public DialUpActivity_ViewBinding(DialUpActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DialUpActivity_ViewBinding(final DialUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method so the error says what needed the view; castView then throws if
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", RelativeLayout.class);
    iv1 = view;
    // Each listener captures target, which is why unbind removes them; DebouncingOnClickListener
    // ignores repeat clicks that arrive before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are bound by type in one step and are not kept in this object.
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shownumber, "field 'ivShownumber' and method 'onClick'");
    target.ivShownumber = Utils.castView(view, R.id.iv_shownumber, "field 'ivShownumber'", ImageView.class);
    ivShownumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.llKeyboard, "field 'llKeyboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dissmis, "field 'iv_dissmis' and method 'onClick'");
    target.iv_dissmis = Utils.castView(view, R.id.iv_dissmis, "field 'iv_dissmis'", ImageView.class);
    ivDissmis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvAddPhone = Utils.findRequiredViewAsType(source, R.id.tvAddPhone, "field 'tvAddPhone'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tvCallPhone, "field 'tvCallPhone'", TextView.class);
    target.tvSavePhone = Utils.findRequiredViewAsType(source, R.id.tvSavePhone, "field 'tvSavePhone'", TextView.class);
    target.tvMessagePhone = Utils.findRequiredViewAsType(source, R.id.tvMessagePhone, "field 'tvMessagePhone'", TextView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    // The twelve keypad rows are looked up here only to attach listeners; no single activity field
    // receives them, and they reach the activity only through the numbers list at the end.
    view = Utils.findRequiredView(source, R.id.llOne, "method 'onViewClicked'");
    llOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All keypad rows share this one handler, so the activity must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTwo, "method 'onViewClicked'");
    llTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llThree, "method 'onViewClicked'");
    llThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFour, "method 'onViewClicked'");
    llFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFive, "method 'onViewClicked'");
    llFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSix, "method 'onViewClicked'");
    llSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSeven, "method 'onViewClicked'");
    llSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEight, "method 'onViewClicked'");
    llEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNine, "method 'onViewClicked'");
    llNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZero, "method 'onViewClicked'");
    llZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStar, "method 'onViewClicked'");
    llStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWell, "method 'onViewClicked'");
    llWell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delect, "method 'onViewClicked'");
    ivDelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the keypad rows, this calls the no-argument onViewClicked overload, so the
        // handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
    // Collects the same twelve keypad views in the order 1 to 9, then zero, star and well; for
    // example, numbers.get(9) is llZero. Each lookup is required and throws rather than returning
    // null, so when this line completes, listFilteringNull has nothing to drop and the list holds
    // twelve entries.
    target.numbers = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.llOne, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llThree, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llFour, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llFive, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llSix, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llSeven, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llEight, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llNine, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llZero, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llStar, "field 'numbers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.llWell, "field 'numbers'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    DialUpActivity target = this.target;
    // A second unbind call fails here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views so they are no longer reachable through the
    // activity.
    target.iv1 = null;
    target.schoolFriendMember = null;
    target.ll1 = null;
    target.ivShownumber = null;
    target.llKeyboard = null;
    target.iv_dissmis = null;
    target.ivPhone = null;
    target.tvAddPhone = null;
    target.tvCallPhone = null;
    target.tvSavePhone = null;
    target.tvMessagePhone = null;
    target.tv_input = null;
    target.numbers = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    iv1.setOnClickListener(null);
    iv1 = null;
    ivShownumber.setOnClickListener(null);
    ivShownumber = null;
    ivDissmis.setOnClickListener(null);
    ivDissmis = null;
    llOne.setOnClickListener(null);
    llOne = null;
    llTwo.setOnClickListener(null);
    llTwo = null;
    llThree.setOnClickListener(null);
    llThree = null;
    llFour.setOnClickListener(null);
    llFour = null;
    llFive.setOnClickListener(null);
    llFive = null;
    llSix.setOnClickListener(null);
    llSix = null;
    llSeven.setOnClickListener(null);
    llSeven = null;
    llEight.setOnClickListener(null);
    llEight = null;
    llNine.setOnClickListener(null);
    llNine = null;
    llZero.setOnClickListener(null);
    llZero = null;
    llStar.setOnClickListener(null);
    llStar = null;
    llWell.setOnClickListener(null);
    llWell = null;
    ivDelect.setOnClickListener(null);
    ivDelect = null;
  }
}
