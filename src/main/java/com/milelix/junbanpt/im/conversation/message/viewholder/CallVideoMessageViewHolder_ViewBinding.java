/*
 * Binds contentTextView to the holder's textView and sends its clicks to call. It keeps the view
 * in contentTextViewView so unbind can detach the listener, then clears the parent's bindings
 * last.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CallVideoMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private CallVideoMessageViewHolder target;

  private View contentTextViewView;

  public CallVideoMessageViewHolder_ViewBinding(CallVideoMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves the field and the click method. A missing view or a non-TextView throws
    // here.
    view = Utils.findRequiredView(source, R.id.contentTextView, "field 'textView' and method 'call'");
    target.textView = Utils.castView(view, R.id.contentTextView, "field 'textView'", TextView.class);
    contentTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallVideoMessageViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    contentTextViewView.setOnClickListener(null);
    contentTextViewView = null;

    super.unbind();
  }
}
