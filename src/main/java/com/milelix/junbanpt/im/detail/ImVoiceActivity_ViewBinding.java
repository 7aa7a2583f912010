/*
 * Looks up each view that ImVoiceActivity declares as a field inside a given root view and stores
 * it on the activity. Clicks on the back, more and voice-row views all go to the activity's single
 * onViewClicked handler, which tells them apart by view id. The three clickable views are also
 * kept in fields of their own, so unbind can detach their listeners after it has nulled the
 * activity's fields. Binding happens once, in a constructor on the UI thread, and unbind may run
 * only once per binding.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ImVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ImVoiceActivity target;

  private View view7f090433;

  private View view7f0903ef;

  private View view7f0905f1;

  @UiThread
  public ImVoiceActivity_ViewBinding(ImVoiceActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImVoiceActivity_ViewBinding(final ImVoiceActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws IllegalStateException naming
    // the field and method in this description, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvCollectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_collect_author, "field 'tvCollectAuthor'", TextView.class);
    target.tvCollectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tvCollectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImVoiceActivity target = this.target;
    // The target is cleared just below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.ivMore = null;
    target.rl = null;
    target.iv = null;
    target.tvText = null;
    target.tvCollectAuthor = null;
    target.tvCollectDate = null;
    target.llVoice = null;

    // Listeners are removed from the retained views because each anonymous listener holds a
    // reference to the activity.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
  }
}
