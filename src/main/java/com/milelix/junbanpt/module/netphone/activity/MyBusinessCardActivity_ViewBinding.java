/*
 * Connects the card activity's layout to its fields and sends clicks on rlBack, right_btn and
 * tvYinsi to target.onClick through debouncing listeners. The constructor resolves every view by
 * ID from a root view. With only the activity given, that root is the window's decor view. unbind
 * reverses this: it clears the target reference, nulls every bound field and detaches the three
 * listeners, and a second call throws.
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

public class MyBusinessCardActivity_ViewBinding implements Unbinder {
  private MyBusinessCardActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131298332;

  private View view2131298314;

  private View view2131299226;

  public MyBusinessCardActivity_ViewBinding(MyBusinessCardActivity target) {
    // Using the decor view as the root lets lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyBusinessCardActivity_ViewBinding(final MyBusinessCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the ID is not found in the source view.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131298332 = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks that the found view is a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJunbanNum = Utils.findRequiredViewAsType(source, R.id.tvJunbanNum, "field 'tvJunbanNum'", TextView.class);
    target.tvJunbanNum1 = Utils.findRequiredViewAsType(source, R.id.tvJunbanNum1, "field 'tvJunbanNum1'", TextView.class);
    target.llJunbanNum = Utils.findRequiredViewAsType(source, R.id.llJunbanNum, "field 'llJunbanNum'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tvPhone1, "field 'tvPhone1'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvYinsi, "field 'tvYinsi' and method 'onClick'");
    target.tvYinsi = Utils.castView(view, R.id.tvYinsi, "field 'tvYinsi'", TextView.class);
    view2131299226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBusinessCardActivity target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvJunbanNum = null;
    target.tvJunbanNum1 = null;
    target.llJunbanNum = null;
    target.tvPhone = null;
    target.tvPhone1 = null;
    target.llPhone = null;
    target.ivIcon = null;
    target.tvYinsi = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
    view2131299226.setOnClickListener(null);
    view2131299226 = null;
  }
}
