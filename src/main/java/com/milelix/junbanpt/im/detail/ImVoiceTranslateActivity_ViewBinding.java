/*
 * Looks up each view that ImVoiceTranslateActivity declares as a field inside a root view and
 * assigns it to the activity. Clicks on the back button, the voice row and the icon are forwarded
 * to the activity's single onClick, which switches on the view id. The three clickable views are
 * kept here so that unbind can remove their listeners after clearing the activity's fields.
 * Binding is done once, on the UI thread, and unbind is allowed only once.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ImVoiceTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null to mark the binding as cleared.
   */
  private ImVoiceTranslateActivity target;

  private View view7f090433;

  private View view7f0905f3;

  private View view7f090471;

  @UiThread
  public ImVoiceTranslateActivity_ViewBinding(ImVoiceTranslateActivity target) {
    // Without an explicit root, lookups go through the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImVoiceTranslateActivity_ViewBinding(final ImVoiceTranslateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException, and the exception message
    // quotes this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090433 = view;
    // The debouncing listener ignores a click that follows another too quickly, so onClick runs
    // once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    target.iv_voice_red_pot = Utils.findRequiredViewAsType(source, R.id.iv_voice_red_pot, "field 'iv_voice_red_pot'", ImageView.class);
    target.tv_fun2 = Utils.findRequiredViewAsType(source, R.id.tv_fun2, "field 'tv_fun2'", TextView.class);
    target.tv_fun3 = Utils.findRequiredViewAsType(source, R.id.tv_fun3, "field 'tv_fun3'", TextView.class);
    target.ll_layout_2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_2, "field 'll_layout_2'", LinearLayout.class);
    target.ll_layout_3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_3, "field 'll_layout_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_voice_root, "field 'llVoiceRoot' and method 'onClick'");
    target.llVoiceRoot = Utils.castView(view, R.id.ll_voice_root, "field 'llVoiceRoot'", LinearLayout.class);
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVoiceTranslateText = Utils.findRequiredViewAsType(source, R.id.tv_voice_translate_text, "field 'tvVoiceTranslateText'", TextView.class);
    target.llVoiceLayout = Utils.findRequiredViewAsType(source, R.id.ll_voice_layout, "field 'llVoiceLayout'", LinearLayout.class);
    // The icon has no field on the activity. It is looked up only to attach the click listener,
    // yet it still has to exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.iv_icon3, "method 'onClick'");
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImVoiceTranslateActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_voice_time = null;
    target.iv_voice_red_pot = null;
    target.tv_fun2 = null;
    target.tv_fun3 = null;
    target.ll_layout_2 = null;
    target.ll_layout_3 = null;
    target.llVoiceRoot = null;
    target.tvVoiceTranslateText = null;
    target.llVoiceLayout = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // capture.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
  }
}
