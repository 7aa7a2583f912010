/*
 * Fills a RecallMessageContentViewHolder's notificationTextView and reeditTextView, both required
 * in the layout, and sends taps on reeditTextView to the holder's onClick. unbind clears both
 * fields, removes that listener and then lets the parent binding clear timeTextView.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class RecallMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private RecallMessageContentViewHolder target;

  private View reeditTextViewView;

  public RecallMessageContentViewHolder_ViewBinding(final RecallMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.reeditTextView, "field 'reeditTextView' and method 'onClick'");
    target.reeditTextView = Utils.castView(view, R.id.reeditTextView, "field 'reeditTextView'", TextView.class);
    reeditTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecallMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTextView = null;
    target.reeditTextView = null;

    // The listener is removed before the reference is dropped, so the view no longer points at the
    // holder.
    reeditTextViewView.setOnClickListener(null);
    reeditTextViewView = null;

    super.unbind();
  }
}
