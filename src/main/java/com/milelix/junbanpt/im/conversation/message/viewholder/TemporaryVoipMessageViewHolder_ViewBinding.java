/*
 * Links the temporary-call holder's text view and button to its row. Taps on the button reach call
 * through a debouncing listener; unbind clears the fields and the listener before the parent
 * binding cleans up.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TemporaryVoipMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TemporaryVoipMessageViewHolder target;

  /**
   * Keeps the tv_temporary view so unbind can detach its listener.
   */
  private View view2131299673;

  public TemporaryVoipMessageViewHolder_ViewBinding(
      final TemporaryVoipMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'textView'", TextView.class);
    // The same view fills the tvTemporary field and carries the click handler for call.
    view2131299673 = Utils.findRequiredView(source, R.id.tv_temporary, "field 'tvTemporary' and method 'call'");
    target.tvTemporary = Utils.castView(view2131299673, R.id.tv_temporary, "field 'tvTemporary'", TextView.class);
    view2131299673.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemporaryVoipMessageViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvTemporary = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the released holder.
    view2131299673.setOnClickListener(null);
    view2131299673 = null;

    super.unbind();
  }
}
