/*
 * Binds ForgetGestureActivity's nine view fields by id and forwards debounced taps on the back
 * row, the get-code text and the finish text to its onClick(View), which switches on the view id.
 * Those three views are kept in private fields so unbind can remove their listeners. unbind also
 * nulls every bound field on the activity and refuses a second call.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ForgetGestureActivity_ViewBinding implements Unbinder {
  private ForgetGestureActivity target;

  private View view7f09081c;

  private View view7f090ae8;

  private View view7f090ae2;

  public ForgetGestureActivity_ViewBinding(ForgetGestureActivity target) {
    // Uses the activity's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetGestureActivity_ViewBinding(final ForgetGestureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // provide all nine views.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier debounced tap is still
    // being handled. Quick double taps on get-code or finish therefore do not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets the single onClick tell the three sources apart by id.
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    view7f090ae8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetGestureActivity target = this.target;
    // Clearing target first makes a second call throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvFinish = null;

    // Detaching the listeners breaks the link from these views back to the activity through the
    // anonymous click classes.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090ae8.setOnClickListener(null);
    view7f090ae8 = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
  }
}
