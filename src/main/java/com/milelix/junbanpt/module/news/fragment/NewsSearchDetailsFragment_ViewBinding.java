/*
 * Connects the fragment's tvSearch and ll2 fields to views in the given layout, and clears them
 * again later. The constructor looks up each view by id and type, and throws if one is missing.
 * unbind nulls both fields and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.milelix.junbanpt.module.news.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class NewsSearchDetailsFragment_ViewBinding implements Unbinder {
  private NewsSearchDetailsFragment target;

  @UiThread
  public NewsSearchDetailsFragment_ViewBinding(NewsSearchDetailsFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSearchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.ll2 = null;
  }
}
