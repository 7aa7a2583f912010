/*
 * Binds GuaduanActivity's seven views by id under a root view. It wires ivAdd and ivFinish to the
 * activity's onClick(View) through debouncing listeners. The two clickable views are kept in
 * fields so unbind() can remove their listeners. unbind() clears every bound field on the activity
 * and throws if it is called a second time.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GuaduanActivity_ViewBinding implements Unbinder {
  private GuaduanActivity target;

  private View ivAddBoundView;

  private View ivFinishBoundView;

  @UiThread
  public GuaduanActivity_ViewBinding(GuaduanActivity target) {
    // The decor view is the lookup root, so the layout must already be in the window; a missing id
    // throws from the required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaduanActivity_ViewBinding(final GuaduanActivity target, View source) {
    this.target = target;

    target.tvNameWait = Utils.findRequiredViewAsType(source, R.id.tvNameWait, "field 'tvNameWait'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward the clicked view, and the activity switches on its id to choose
        // between adding a contact and closing.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClick'");
    target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
    ivFinishBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlwaiting = Utils.findRequiredViewAsType(source, R.id.rlwaiting, "field 'rlwaiting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuaduanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call hit the exception above.
    this.target = null;

    target.tvNameWait = null;
    target.tvName = null;
    target.tv = null;
    target.ivAdd = null;
    target.ivFinish = null;
    target.tvTime = null;
    target.rlwaiting = null;

    // Removing the listeners stops clicks from reaching the activity after its fields have been
    // nulled.
    ivAddBoundView.setOnClickListener(null);
    ivAddBoundView = null;
    ivFinishBoundView.setOnClickListener(null);
    ivFinishBoundView = null;
  }
}
