/*
 * Binds the views of ChangAccountActivity by id and routes clicks on three of its rows to the
 * activity's onClick method. The constructor looks up each view, casts it to the field's declared
 * type, assigns it to the activity and keeps the clickable views so their listeners can be removed
 * later. unbind reverses this: it clears the activity's fields and listeners, and it may run only
 * once per binding.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ChangAccountActivity_ViewBinding implements Unbinder {
  private ChangAccountActivity target;

  /**
   * These three references exist only so unbind can detach the click listeners it attached in the
   * constructor.
   */
  private View rlBackClickView;

  private View rlYuyanClickView;

  private View rlYuyan1ClickView;

  public ChangAccountActivity_ViewBinding(ChangAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ChangAccountActivity_ViewBinding(final ChangAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw at once, with the quoted field and method names
    // in its message.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before passing the view on to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivYuyan = Utils.findRequiredViewAsType(source, R.id.ivYuyan, "field 'ivYuyan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlYuyan, "field 'rlYuyan' and method 'onClick'");
    target.rlYuyan = Utils.castView(view, R.id.rlYuyan, "field 'rlYuyan'", RelativeLayout.class);
    rlYuyanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivYuyan1 = Utils.findRequiredViewAsType(source, R.id.ivYuyan1, "field 'ivYuyan1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlYuyan1, "field 'rlYuyan1' and method 'onClick'");
    target.rlYuyan1 = Utils.castView(view, R.id.rlYuyan1, "field 'rlYuyan1'", RelativeLayout.class);
    rlYuyan1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangAccountActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivYuyan = null;
    target.rlYuyan = null;
    target.ivYuyan1 = null;
    target.rlYuyan1 = null;

    // Removing the listeners releases the anonymous classes that keep the activity reachable from
    // the views.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlYuyanClickView.setOnClickListener(null);
    rlYuyanClickView = null;
    rlYuyan1ClickView.setOnClickListener(null);
    rlYuyan1ClickView = null;
  }
}
