/*
 * Wires a file-message holder to its item layout. The constructor first lets the parent binding
 * attach the shared views, then looks up each required view by id and stores six of them in the
 * holder's fields. It also routes clicks on tv_safe and imageView to the holder's onClickSafe and
 * onClick. unbind reverses this: it nulls the holder's fields, detaches both listeners and then
 * delegates to the parent, and it may run only once per binding.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FileMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  /**
   * Holds the bound holder until unbind; a null value afterwards is how a repeated unbind is
   * detected.
   */
  private FileMessageContentViewHolder target;

  /**
   * Kept only so unbind can remove the listener that was set on the tv_safe view.
   */
  private View tvSafeView;

  private View imageView;

  public FileMessageContentViewHolder_ViewBinding(final FileMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view has another type, so a layout lacking any of these ids cannot be bound.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.fileSizeTextView, "field 'sizeTextView'", TextView.class);
    View view;
    // This view serves as both a field and a click source, so it is fetched once untyped, then
    // cast for the field and kept in tvSafeView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe( p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.fileIconImageView = Utils.findRequiredViewAsType(source, R.id.fileIconImageView, "field 'fileIconImageView'", ImageView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // imageView is needed only for its click, so no holder field receives it.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileMessageContentViewHolder target = this.target;
    // The check runs before target is cleared, so a second unbind fails here instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.sizeTextView = null;
    target.tv_safe = null;
    target.rl = null;
    target.fileIconImageView = null;
    target.tv_second = null;

    tvSafeView.setOnClickListener(null);
    tvSafeView = null;
    imageView.setOnClickListener(null);
    imageView = null;

    // The parent's views are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
