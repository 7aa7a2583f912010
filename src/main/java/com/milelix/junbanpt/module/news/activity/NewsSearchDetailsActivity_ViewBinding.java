/*
 * Connects NewsSearchDetailsActivity's annotated fields to views found under a root view, and
 * sends clicks on the close, voice and back views to the activity's onClick, which chooses what to
 * do by view id. unbind reverses this by clearing the fields and detaching the listeners.
 */
package com.milelix.junbanpt.module.news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;

public class NewsSearchDetailsActivity_ViewBinding implements Unbinder {
  private NewsSearchDetailsActivity target;

  private View viewIvSearchClose;

  private View viewIvVoice;

  private View viewIvBack;

  public NewsSearchDetailsActivity_ViewBinding(NewsSearchDetailsActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NewsSearchDetailsActivity_ViewBinding(final NewsSearchDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, with the quoted description naming the
    // field.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    // The view is kept so unbind can detach its listener after the target's fields are cleared.
    viewIvSearchClose = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the voice icon cannot
    // start recognition twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsSearchDetailsActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.ivBack = null;
    target.tablayout = null;
    target.viewPager = null;

    viewIvSearchClose.setOnClickListener(null);
    viewIvSearchClose = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
