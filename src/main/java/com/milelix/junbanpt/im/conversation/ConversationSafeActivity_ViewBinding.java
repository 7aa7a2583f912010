/*
 * Connects ConversationSafeActivity's layout views to its annotated fields and click handlers, and
 * undoes that on unbind. The constructor finds five views by id under the given root, casts each
 * into the matching activity field and attaches a debouncing click listener. iv_back, tv_name and
 * ll_back call back(), ivMore calls setMore(), and ivSafe calls setSafe().
 */
package com.milelix.junbanpt.im.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ConversationSafeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null value marks the binding as spent.
   */
  private ConversationSafeActivity target;

  /**
   * Each of these view fields holds one clicked view, so unbind() can remove its listener later.
   */
  private View view7f090433;

  private View view7f090cb9;

  private View view7f0903ef;

  private View view7f090403;

  private View view7f090566;

  public ConversationSafeActivity_ViewBinding(ConversationSafeActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationSafeActivity_ViewBinding(final ConversationSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'back'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view7f090cb9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'setMore'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSafe, "field 'ivSafe' and method 'setSafe'");
    target.ivSafe = Utils.castView(view, R.id.ivSafe, "field 'ivSafe'", TextView.class);
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationSafeActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.ivMore = null;
    target.ivSafe = null;
    target.llBack = null;

    // Removing the listeners stops the views from keeping references into the activity.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090cb9.setOnClickListener(null);
    view7f090cb9 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
  }
}
