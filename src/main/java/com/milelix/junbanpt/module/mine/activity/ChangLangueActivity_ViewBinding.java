/*
 * Binds the views of ChangLangueActivity by id and routes clicks on its back row and both language
 * rows to its onClick method through debouncing listeners. The constructor stores the activity,
 * fills its six view fields and keeps the three clickable views. unbind clears those fields,
 * detaches the listeners and throws if it is called a second time.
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

public class ChangLangueActivity_ViewBinding implements Unbinder {
  private ChangLangueActivity target;

  /**
   * The clicked views are stored so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View rlBackClickView;

  private View rlYuyanClickView;

  private View rlYuyan1ClickView;

  public ChangLangueActivity_ViewBinding(ChangLangueActivity target) {
    // The lookup starts at the decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ChangLangueActivity_ViewBinding(final ChangLangueActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not in the layout, and the quoted text names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // Each listener forwards the clicked view itself, so onClick can tell rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlYuyan, "field 'rlYuyan' and method 'onClick'");
    target.rlYuyan = Utils.castView(view, R.id.rlYuyan, "field 'rlYuyan'", RelativeLayout.class);
    rlYuyanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYuyan1, "field 'rlYuyan1' and method 'onClick'");
    target.rlYuyan1 = Utils.castView(view, R.id.rlYuyan1, "field 'rlYuyan1'", RelativeLayout.class);
    rlYuyan1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivYuyan1 = Utils.findRequiredViewAsType(source, R.id.ivYuyan1, "field 'ivYuyan1'", ImageView.class);
    target.ivYuyan = Utils.findRequiredViewAsType(source, R.id.ivYuyan, "field 'ivYuyan'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangLangueActivity target = this.target;
    // Guards against unbinding twice; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rlYuyan = null;
    target.rlYuyan1 = null;
    target.ivYuyan1 = null;
    target.ivYuyan = null;

    // Detaching the listeners ensures that later clicks cannot reach an activity whose view fields
    // are now null.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlYuyanClickView.setOnClickListener(null);
    rlYuyanClickView = null;
    rlYuyan1ClickView.setOnClickListener(null);
    rlYuyan1ClickView = null;
  }
}
