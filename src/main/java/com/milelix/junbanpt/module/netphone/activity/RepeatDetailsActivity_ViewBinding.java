/*
 * Binds the five fields of RepeatDetailsActivity from its layout, and the only click wiring is on
 * rlBack, which calls the activity's no-argument onClick. unbind clears those fields and the back
 * row's listener, and it throws if called a second time.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class RepeatDetailsActivity_ViewBinding implements Unbinder {
  private RepeatDetailsActivity target;

  /**
   * Kept so unbind can remove the back row's listener after the activity's rlBack field has been
   * set to null.
   */
  private View rlBackView;

  @UiThread
  public RepeatDetailsActivity_ViewBinding(RepeatDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatDetailsActivity_ViewBinding(final RepeatDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because onClick takes no parameter, which works because
        // rlBack is the only view routed here.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // rv is only looked up here; the activity sets its layout manager and adapter in initLoad.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.tvNum = null;
    target.rv = null;

    // rlBack was the only view given a listener, so it is the only one that needs detaching.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
