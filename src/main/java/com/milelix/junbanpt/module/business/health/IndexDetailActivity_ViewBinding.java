/*
 * Binds IndexDetailActivity's views with ButterKnife: the constructor looks up title, tv_name,
 * tv_range and tv_des by id and stores them in the activity's fields, and attaches a click
 * listener on rlBack that forwards to the activity's onClick. unbind clears those fields and the
 * listener, and may run only once per binding.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class IndexDetailActivity_ViewBinding implements Unbinder {
  private IndexDetailActivity target;

  private View rlBackView;

  public IndexDetailActivity_ViewBinding(IndexDetailActivity target) {
    // Without an explicit root view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IndexDetailActivity_ViewBinding(final IndexDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.title = null;
    target.tv_name = null;
    target.tv_range = null;
    target.tv_des = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
