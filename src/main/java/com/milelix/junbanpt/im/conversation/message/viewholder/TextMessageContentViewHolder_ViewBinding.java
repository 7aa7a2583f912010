/*
 * Links the text holder's seven views to its row and attaches listeners to three of them. A tap on
 * the body calls onClickTest, a tap on tv_safe calls onClickSafe, and taps on the translation
 * panel call onClickSound through debouncing listeners. A long press on the panel calls
 * onLongClickSound. unbind clears every field and listener before the parent binding cleans up its
 * own views.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TextMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TextMessageContentViewHolder target;

  /**
   * These three fields keep the views that carry listeners so unbind can detach them; the views
   * with no listener are not kept.
   */
  private View view2131296654;

  private View view2131299613;

  private View view2131298951;

  public TextMessageContentViewHolder_ViewBinding(
      final TextMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The same local variable is reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView' and method 'onClickTest'");
    target.contentTextView = Utils.castView(view, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    view2131299613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    // tv_second and ll_text are bound as fields only and get no listener.
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    // translateLayout carries two handlers, and the description string names both methods for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.translateLayout, "field 'translateLayout', method 'onClickSound', and method 'onLongClickSound'");
    target.translateLayout = Utils.castView(view, R.id.translateLayout, "field 'translateLayout'", LinearLayout.class);
    view2131298951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClickSound(p0);
        // Returning true consumes the long press, so it goes no further once onLongClickSound has
        // run.
        return true;
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.tvLange = Utils.findRequiredViewAsType(source, R.id.tv_lange, "field 'tvLange'", TextView.class);
  }

  @Override
  public void unbind() {
    TextMessageContentViewHolder target = this.target;
    // Throws on a second unbind, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.tv_safe = null;
    target.tv_second = null;
    target.ll_text = null;
    target.translateLayout = null;
    target.tvTranslate = null;
    target.tvLange = null;

    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131299613.setOnClickListener(null);
    view2131299613 = null;
    // The translation panel needs both listeners removed, the click one and the long-click one.
    view2131298951.setOnClickListener(null);
    view2131298951.setOnLongClickListener(null);
    view2131298951 = null;

    // The parent binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
