/*
 * Connects AddRunRemarkActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id under the given root and routes clicks on right_btn and rlBack to
 * onClick. unbind clears those fields and listeners.
 */
package com.milelix.junbanpt.module.runerrands;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class AddRunRemarkActivity_ViewBinding implements Unbinder {
  private AddRunRemarkActivity target;

  private View rightBtnClickView;

  /**
   * rlBack has no field on the activity, so this reference is kept only to detach its listener in
   * unbind.
   */
  private View rlBackClickView;

  public AddRunRemarkActivity_ViewBinding(AddRunRemarkActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddRunRemarkActivity_ViewBinding(final AddRunRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // The view is fetched once and then cast, because it serves both as the right_btn field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRunRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.tv_title = null;
    target.right_btn = null;
    target.edt_content = null;
    target.tv_content_num = null;

    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
