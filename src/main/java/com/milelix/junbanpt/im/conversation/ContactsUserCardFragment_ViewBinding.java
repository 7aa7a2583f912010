/*
 * Binds the fragment's annotated view fields by looking each id up in the source view, and clears
 * them again on unbind. findRequiredViewAsType fails if an id is missing from the layout. After
 * one unbind, a second call throws because the target has been released. schoolFriendMember is not
 * handled here; the fragment finds it itself.
 */
package com.milelix.junbanpt.im.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.utils.SideBar;

public class ContactsUserCardFragment_ViewBinding implements Unbinder {
  private ContactsUserCardFragment target;

  public ContactsUserCardFragment_ViewBinding(ContactsUserCardFragment target, View source) {
    this.target = target;

    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    target.rlClick1 = Utils.findRequiredViewAsType(source, R.id.rlClick1, "field 'rlClick1'", RelativeLayout.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tvClick, "field 'tvClick'", TextView.class);
    target.tvClick1 = Utils.findRequiredViewAsType(source, R.id.tvClick1, "field 'tvClick1'", TextView.class);
    target.tvClick2 = Utils.findRequiredViewAsType(source, R.id.tvClick2, "field 'tvClick2'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsUserCardFragment target = this.target;
    // Throwing here makes unbind a one-time call per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference stops the binding from keeping the fragment alive after views
    // are released.
    this.target = null;

    target.schoolFriendSidrbar = null;
    target.frameLayout = null;
    target.relativeLayout = null;
    target.rlClick = null;
    target.rlClick1 = null;
    target.tvClick = null;
    target.tvClick1 = null;
    target.tvClick2 = null;
    target.tvResult = null;
  }
}
