/*
 * Binds NewsSearchActivity's annotated view fields and its click handler to views in its layout.
 * The constructor finds each view by id, casts it to the field's type and stores it in the
 * activity. For five views it also installs a click listener that forwards to onViewClicked, and
 * it keeps those five views here so unbind can detach them. unbind reverses all of this and may
 * run only once.
 */
package com.milelix.junbanpt.module.news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  private View view7f0904c7;

  private View view7f0904a9;

  private View view7f090433;

  private View view7f090581;

  private View view7f0903b9;

  /**
   * With only the activity given, views are looked up from its window's decor view, so the content
   * view must already be set.
   */
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the source, naming the field in its
    // message.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view7f0904c7 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps run
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    view7f0904a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll, tv, tv1 and rvRecomend are bound without listeners.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
    target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view7f090581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.rvRecomend = Utils.findRequiredViewAsType(source, R.id.rv_recomend, "field 'rvRecomend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsSearchActivity target = this.target;
    // target is nulled below, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivVoice = null;
    target.ivSearchClose = null;
    target.ivBack = null;
    target.ll = null;
    target.tv = null;
    target.llDel = null;
    target.rvHistory = null;
    target.tv1 = null;
    target.rvRecomend = null;
    target.ivClick = null;

    // Detaches each listener, since each one captured the activity and would otherwise keep
    // calling into it.
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
  }
}
