/*
 * Binds VoipMessageViewHolder's views to its layout and routes clicks on ll_voice to call, on top
 * of the parent binding. The constructor looks up each view by id and fails if a required one is
 * missing. unbind reverses this by nulling the fields and removing the click listener, so a second
 * unbind throws.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class VoipMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private VoipMessageViewHolder target;

  private View llVoiceView;

  public VoipMessageViewHolder_ViewBinding(final VoipMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'textView'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'call'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceView = view;
    // The debouncing listener ignores clicks that follow too closely, in addition to the
    // NoDoubleClick check inside call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.call(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VoipMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind hits the exception above.
    this.target = null;

    target.textView = null;
    target.ivLeft = null;
    target.tv_second = null;
    target.llVoice = null;

    llVoiceView.setOnClickListener(null);
    llVoiceView = null;

    // Parent bindings are released after this class's own fields.
    super.unbind();
  }
}
