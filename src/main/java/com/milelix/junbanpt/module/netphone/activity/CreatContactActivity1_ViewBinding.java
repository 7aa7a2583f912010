/*
 * Wires CreatContactActivity1's views. The constructor looks up each required view by id under the
 * source view, which is the window's decor view by default, and casts it into the activity's
 * field. Clicks on the back area and the finish text go to the activity's onClick through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind() clears the
 * fields and listeners and throws IllegalStateException if called a second time.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CreatContactActivity1_ViewBinding implements Unbinder {
  private CreatContactActivity1 target;

  /**
   * Held only so that unbind() can detach their click listeners.
   */
  private View rlBackClickView;
  private View tvFinishClickView;

  public CreatContactActivity1_ViewBinding(CreatContactActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatContactActivity1_ViewBinding(final CreatContactActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description in its message when the id is missing or
    // the view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatContactActivity1 target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.tvName = null;
    target.tvFinish = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through their callbacks.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
  }
}
