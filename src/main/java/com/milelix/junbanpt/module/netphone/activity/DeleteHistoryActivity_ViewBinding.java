/*
 * Connects DeleteHistoryActivity to its layout. The constructor finds each required view by id
 * under the source view, casts it and stores it in the activity's fields. Clicks on the back area,
 * right_btn1 and right_btn go to onViewClicked through a DebouncingOnClickListener, which drops
 * rapid repeat taps. unbind() undoes this once, nulling the fields and removing the three
 * listeners.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class DeleteHistoryActivity_ViewBinding implements Unbinder {
  private DeleteHistoryActivity target;

  /**
   * The three clickable views are kept here only so that unbind() can clear their listeners.
   */
  private View rlBackClickView;
  private View rightBtn1ClickView;
  private View rightBtnClickView;

  public DeleteHistoryActivity_ViewBinding(DeleteHistoryActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteHistoryActivity_ViewBinding(final DeleteHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this text in the message, so the layout must
    // contain rlBack, title, right_btn1, tvResult, right_btn and school_friend_member.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn1, "field 'rightBtn1' and method 'onViewClicked'");
    target.rightBtn1 = Utils.castView(view, R.id.right_btn1, "field 'rightBtn1'", TextView.class);
    rightBtn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and tvResult are bound without a click listener.
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
  }

  @Override
  public void unbind() {
    DeleteHistoryActivity target = this.target;
    // target is the bound marker: a second unbind() finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn1 = null;
    target.tvResult = null;
    target.rightBtn = null;
    target.schoolFriendMember = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rightBtn1ClickView.setOnClickListener(null);
    rightBtn1ClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
  }
}
