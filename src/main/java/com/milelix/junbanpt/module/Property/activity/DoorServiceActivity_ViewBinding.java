/*
 * Binds the five views of DoorServiceActivity into its fields. The back view rlBack also gets a
 * debouncing click listener that calls the activity's no-argument onClick. unbind clears the
 * fields and that listener, and it can run only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.utils.WrapMyRecyclerView;

public class DoorServiceActivity_ViewBinding implements Unbinder {
  private DoorServiceActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public DoorServiceActivity_ViewBinding(DoorServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorServiceActivity_ViewBinding(final DoorServiceActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the handler method and appears in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lvProductCategory = Utils.findRequiredViewAsType(source, R.id.lv_product_category, "field 'lvProductCategory'", ListView.class);
    // Cast to the activity's own WrapMyRecyclerView type, so the layout must hold that class under
    // this id.
    target.lvProductList = Utils.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvProductList'", WrapMyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoorServiceActivity target = this.target;
    // A second call to unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.lvProductCategory = null;
    target.lvProductList = null;
    target.refreshLayout = null;

    // Detaching the listener releases the anonymous class that captured the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
