/*
 * Binds BlackListActivity's views to its fields and wires its clicks, in the Butterknife manner.
 * The constructor looks up each required view by id in the source view and assigns it to the
 * activity. It attaches a DebouncingOnClickListener to rlBack, right_btn and llXuan, each
 * forwarding to onViewClicked. Those three views are also kept in fields so that unbind can detach
 * their listeners. unbind then clears every bound field and may run only once.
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

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  private View view7f09081c;

  private View view7f09080a;

  private View view7f09055a;

  /**
   * This constructor uses the activity window's decor view as the root for every lookup.
   */
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id. The description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // The debouncing listener drops clicks that come too close together before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.ivXuan = Utils.findRequiredViewAsType(source, R.id.ivXuan, "field 'ivXuan'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvXuan = Utils.findRequiredViewAsType(source, R.id.tvXuan, "field 'tvXuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llXuan, "field 'llXuan' and method 'onViewClicked'");
    target.llXuan = Utils.castView(view, R.id.llXuan, "field 'llXuan'", LinearLayout.class);
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.tvResult = null;
    target.schoolFriendMember = null;
    target.ivXuan = null;
    target.icon = null;
    target.tvXuan = null;
    target.llXuan = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // click handlers.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
  }
}
