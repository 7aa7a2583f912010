/*
 * Connects a NormalMessageContentViewHolder's fields to views in its row and routes clicks. The
 * error layout calls onRetryClick and, when present, the group receipt frame calls
 * OnGroupMessageReceiptClick. Required views must exist in the layout, while the single receipt,
 * group receipt and delivery and read progress views are optional and may stay null. unbind nulls
 * every field, detaches the listeners it set and then lets the parent binding clear timeTextView.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private NormalMessageContentViewHolder target;

  private View errorLinearLayoutView;

  private View groupReceiptFrameLayoutView;

  public NormalMessageContentViewHolder_ViewBinding(final NormalMessageContentViewHolder target,
      View source) {
    // The parent binding fills timeTextView first, so it is ready before any subclass field.
    super(target, source);

    this.target = target;

    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    View view;
    // findRequiredView throws if the layout lacks errorLinearLayout; the view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    errorLinearLayoutView = view;
    // DebouncingOnClickListener ignores taps that arrive while a previous one is still being
    // handled, so a quick double tap retries once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvSendfail = Utils.findRequiredViewAsType(source, R.id.tv_sendfail, "field 'tvSendfail'", TextView.class);
    target.singleReceiptImageView = Utils.findOptionalViewAsType(source, R.id.singleReceiptImageView, "field 'singleReceiptImageView'", ImageView.class);
    // Plain findViewById here, so layouts without a group receipt frame yield null, and that case
    // gets no listener.
    view = source.findViewById(R.id.groupReceiptFrameLayout);
    target.groupReceiptFrameLayout = Utils.castView(view, R.id.groupReceiptFrameLayout, "field 'groupReceiptFrameLayout'", FrameLayout.class);
    if (view != null) {
      groupReceiptFrameLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnGroupMessageReceiptClick(p0);
        }
      });
    }
    target.deliveryProgressBar = Utils.findOptionalViewAsType(source, R.id.deliveryProgressBar, "field 'deliveryProgressBar'", ProgressBar.class);
    target.readProgressBar = Utils.findOptionalViewAsType(source, R.id.readProgressBar, "field 'readProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.errorLinearLayout = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.checkBox = null;
    target.tvSendfail = null;
    target.singleReceiptImageView = null;
    target.groupReceiptFrameLayout = null;
    target.deliveryProgressBar = null;
    target.readProgressBar = null;

    // errorLinearLayoutView is always set by the constructor, so it needs no null check, unlike
    // the optional group receipt view.
    errorLinearLayoutView.setOnClickListener(null);
    errorLinearLayoutView = null;
    if (groupReceiptFrameLayoutView != null) {
      groupReceiptFrameLayoutView.setOnClickListener(null);
      groupReceiptFrameLayoutView = null;
    }

    // Parent cleanup runs last, after this binding's own fields and listeners.
    super.unbind();
  }
}
