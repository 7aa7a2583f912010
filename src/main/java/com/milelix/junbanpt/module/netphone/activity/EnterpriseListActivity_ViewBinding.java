/*
 * Binds the views of an EnterpriseListActivity layout to the activity's fields on the UI thread.
 * Each id is looked up under a root view and the typed view is stored on the activity. rlBack,
 * iv_voice and rlClick also get a debouncing listener that passes the clicked view to the
 * activity's onClick(View). Those three views are kept here so unbind() can detach their listeners
 * later. unbind() may run only once, and afterwards every bound field on the activity is null.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.utils.SideBar;

public class EnterpriseListActivity_ViewBinding implements Unbinder {
  private EnterpriseListActivity target;

  private View rlBackBoundView;

  private View ivVoiceBoundView;

  private View rlClickBoundView;

  @UiThread
  public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseListActivity_ViewBinding(final EnterpriseListActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    View view;
    // The same view instance becomes the field value, the listener host and the stored reference
    // for unbind; a missing id makes the lookup throw rather than leave the field null.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view through, so the activity must tell rlBack,
        // iv_voice and rlClick apart by the view's id.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseListActivity target = this.target;
    // A second unbind() throws here instead of silently clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.schoolFriendSidrbar = null;
    target.schoolFriendMember = null;
    target.frameLayout = null;
    target.lll = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    rlBackBoundView.setOnClickListener(null);
    rlBackBoundView = null;
    ivVoiceBoundView.setOnClickListener(null);
    ivVoiceBoundView = null;
    rlClickBoundView.setOnClickListener(null);
    rlClickBoundView = null;
  }
}
