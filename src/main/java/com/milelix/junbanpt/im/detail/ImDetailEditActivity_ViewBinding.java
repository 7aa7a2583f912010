/*
 * Binds ImDetailEditActivity's back icon, title text and content edit field from a root view, and
 * routes back-icon clicks to its onClick handler. unbind clears these fields and the listener and
 * may run only once.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ImDetailEditActivity_ViewBinding implements Unbinder {
  private ImDetailEditActivity target;

  private View ivBackClickView;

  public ImDetailEditActivity_ViewBinding(ImDetailEditActivity target) {
    // Looks views up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ImDetailEditActivity_ViewBinding(final ImDetailEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ImDetailEditActivity target = this.target;
    // Throws on a repeated unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_name = null;
    target.et_content = null;

    // Clearing the listener drops the view's link to the activity's click handler.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
