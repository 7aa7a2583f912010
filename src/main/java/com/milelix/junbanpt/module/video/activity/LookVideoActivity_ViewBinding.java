/*
 * Binds LookVideoActivity's pager and both tab layouts, with their texts and indicator images,
 * into the activity's fields. It makes ll_guanzhu, ll_tuijian, iv_back and iv_search call the
 * activity's onClick through debouncing listeners. The two tab layouts are both fields and click
 * targets, so each is looked up once and then cast. unbind reverses all of it and may run only
 * once.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class LookVideoActivity_ViewBinding implements Unbinder {
  private LookVideoActivity target;

  private View view7f090591;

  private View view7f0905ed;

  private View view7f090433;

  private View view7f0904a8;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public LookVideoActivity_ViewBinding(LookVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookVideoActivity_ViewBinding(final LookVideoActivity target, View source) {
    this.target = target;

    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The lookup's description names both the field and the method, so the error for a missing
    // view covers both uses.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'll_guanzhu' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored.
    target.ll_guanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.iv_guanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'iv_guanzhu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'll_tuijian' and method 'onClick'");
    target.ll_tuijian = Utils.castView(view, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    target.iv_tuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'iv_tuijian'", ImageView.class);
    // iv_back and iv_search are only click targets, so they get no field in the activity, just a
    // holder here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookVideoActivity target = this.target;
    // target was cleared on the first call, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.ll_guanzhu = null;
    target.tv_guanzhu = null;
    target.iv_guanzhu = null;
    target.ll_tuijian = null;
    target.tv_tuijian = null;
    target.iv_tuijian = null;

    // Each kept view has its listener removed before the holder is nulled, which is why every
    // clickable view was saved during binding.
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
  }
}
