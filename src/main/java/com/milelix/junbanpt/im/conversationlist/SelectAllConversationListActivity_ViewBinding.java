/*
 * Attaches the batch-delete screen's views to a SelectAllConversationListActivity and forwards
 * clicks on the back, select-all and delete views to its onViewClicked. Each clickable view is
 * also kept in a private field so unbind can remove its listener; title, tvResult and
 * schoolFriendMember are bound without listeners. unbind may be called once and clears every field
 * it set.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SelectAllConversationListActivity_ViewBinding implements Unbinder {
  private SelectAllConversationListActivity target;

  private View view7f09081c;

  private View view7f09080b;

  private View view7f09080a;

  public SelectAllConversationListActivity_ViewBinding(
      SelectAllConversationListActivity target) {
    // Searches from the window's decor view, which requires the activity's layout to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAllConversationListActivity_ViewBinding(
      final SelectAllConversationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // A debounced listener, so a burst of clicks yields one call into the activity. onViewClicked
    // picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn1, "field 'rightBtn1' and method 'onViewClicked'");
    target.rightBtn1 = Utils.castView(view, R.id.right_btn1, "field 'rightBtn1'", TextView.class);
    view7f09080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectAllConversationListActivity target = this.target;
    // A cleared target marks a finished unbind, so repeating it fails fast rather than touching
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn1 = null;
    target.tvResult = null;
    target.rightBtn = null;
    target.schoolFriendMember = null;

    // Removing the listeners drops the views' references to the activity.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f09080b.setOnClickListener(null);
    view7f09080b = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
  }
}
