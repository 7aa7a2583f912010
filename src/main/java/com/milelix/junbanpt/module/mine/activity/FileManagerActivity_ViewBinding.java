/*
 * ButterKnife binding for FileManagerActivity. The constructor assigns llBack, tvTitle and rv from
 * source and wires clicks on ll_back to onViewClicked, which finishes the activity. unbind nulls
 * the three fields and detaches the back listener; it throws on a second call because target is
 * then null.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FileManagerActivity_ViewBinding implements Unbinder {
  private FileManagerActivity target;

  private View view2131297638;

  @UiThread
  public FileManagerActivity_ViewBinding(FileManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileManagerActivity_ViewBinding(final FileManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when ll_back is absent, and castView throws when it is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The type check requires a SwipeRecyclerView in the layout; a plain RecyclerView with this id
    // would throw.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rv = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
  }
}
