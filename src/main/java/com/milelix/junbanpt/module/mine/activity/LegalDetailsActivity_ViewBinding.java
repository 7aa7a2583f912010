/*
 * Binds LegalDetailsActivity's five views from a root view and sends rlBack clicks to its
 * no-argument onClick. unbind clears those fields and the listener.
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

public class LegalDetailsActivity_ViewBinding implements Unbinder {
  private LegalDetailsActivity target;

  private View rlBackView;

  public LegalDetailsActivity_ViewBinding(LegalDetailsActivity target) {
    // The decor view must already hold the activity's content, or findRequiredViewAsType cannot
    // find the ids.
    this(target, target.getWindow().getDecorView());
  }

  public LegalDetailsActivity_ViewBinding(final LegalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and throws when the id is missing or the
    // view has a different type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // A debounced listener, so repeated quick taps run finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LegalDetailsActivity target = this.target;
    // Only the first unbind proceeds; a second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;

    // Clears the only listener set by this binder, since rlBack is the only click binding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
