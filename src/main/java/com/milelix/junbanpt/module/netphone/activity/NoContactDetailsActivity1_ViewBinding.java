/*
 * Looks up the second contact-details screen's views by resource id, assigns them to the
 * activity's fields, and routes clicks on six of them to the activity's single onClick method. The
 * one-argument constructor passes the window's decor view to the two-argument one, which does all
 * the work, so the content view must already be inflated. unbind reverses the binding: it nulls
 * every field it set on the activity and detaches each listener. A second unbind call throws
 * instead of running twice.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class NoContactDetailsActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; unbind treats null here as proof that it
   * has already run.
   */
  private NoContactDetailsActivity1 target;

  /**
   * Kept only so unbind can detach this view's click listener; each other field ending in View
   * below plays the same part for its own view.
   */
  private View ivtvName1View;

  private View ivPhoneChangeView;

  private View rlBackView;

  private View rightBtnView;

  private View ivErweimaView;

  private View llPhoneView;

  public NoContactDetailsActivity1_ViewBinding(NoContactDetailsActivity1 target) {
    // Searching from the decor view lets any id in the whole window resolve, including views
    // outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public NoContactDetailsActivity1_ViewBinding(final NoContactDetailsActivity1 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description text only serves to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivtvName1, "field 'ivtvName1' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout's view type must match
    // the field's type.
    target.ivtvName1 = Utils.castView(view, R.id.ivtvName1, "field 'ivtvName1'", ImageView.class);
    ivtvName1View = view;
    // Every clickable view forwards to the same target.onClick, so the activity must tell the
    // buttons apart by p0's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneChange, "field 'ivPhoneChange' and method 'onClick'");
    target.ivPhoneChange = Utils.castView(view, R.id.ivPhoneChange, "field 'ivPhoneChange'", ImageView.class);
    ivPhoneChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivImage has no click handler, so one call does both the lookup and the cast and no reference
    // is kept for unbind.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivErweima, "field 'ivErweima' and method 'onClick'");
    target.ivErweima = Utils.castView(view, R.id.ivErweima, "field 'ivErweima'", ImageView.class);
    ivErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views are display-only and get no listener.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvYaoqing = Utils.findRequiredViewAsType(source, R.id.tvYaoqing, "field 'tvYaoqing'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before the cleanup makes a second call fail at the
    // null check.
    NoContactDetailsActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivtvName1 = null;
    target.ivPhoneChange = null;
    target.ivImage = null;
    target.rlBack = null;
    target.rightBtn = null;
    target.ivErweima = null;
    target.tvName1 = null;
    target.tvPhone = null;
    target.tvYaoqing = null;
    target.tvHeader = null;
    target.llPhone = null;

    // Removing the listeners breaks the view-to-listener-to-activity chain, because each anonymous
    // listener captures target.
    ivtvName1View.setOnClickListener(null);
    ivtvName1View = null;
    ivPhoneChangeView.setOnClickListener(null);
    ivPhoneChangeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivErweimaView.setOnClickListener(null);
    ivErweimaView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
