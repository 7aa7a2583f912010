/*
 * Binds the title and content text views and sends clicks on compositeContentLayout to
 * onCompositeClick. That layout has no field on the holder; it is kept only here so unbind can
 * remove its listener. unbind throws on a second call, nulls both fields, detaches the listener
 * and then clears the parent's bindings.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CompositeMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private CompositeMessageContentViewHolder target;

  private View compositeContentLayoutView;

  public CompositeMessageContentViewHolder_ViewBinding(CompositeMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    View view;
    // The description names only the method because no holder field receives this view.
    view = Utils.findRequiredView(source, R.id.compositeContentLayout, "method 'onCompositeClick'");
    compositeContentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompositeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompositeMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;

    // Safe to dereference because the required lookup in the constructor either set it or threw.
    compositeContentLayoutView.setOnClickListener(null);
    compositeContentLayoutView = null;

    super.unbind();
  }
}
