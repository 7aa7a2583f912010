/*
 * Binds HealthInfoActivity's views and clicks. The constructor looks up each view by id under the
 * given root and stores it in the activity's field. It also sends clicks on seven views to the
 * activity's onClick through a debouncing listener. unbind undoes all of this; the view references
 * kept here let it remove those listeners.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HealthInfoActivity_ViewBinding implements Unbinder {
  private HealthInfoActivity target;

  private View tvSexView;

  private View tvBornView;

  private View tvHeighView;

  private View tvWeightView;

  private View tvOtherView;

  private View nextView;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root, so each id is searched for in the whole activity
   * layout.
   */
  public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthInfoActivity_ViewBinding(final HealthInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    tvSexView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_born, "field 'tv_born' and method 'onClick'");
    target.tv_born = Utils.castView(view, R.id.tv_born, "field 'tv_born'", TextView.class);
    tvBornView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heigh, "field 'tv_heigh' and method 'onClick'");
    target.tv_heigh = Utils.castView(view, R.id.tv_heigh, "field 'tv_heigh'", TextView.class);
    tvHeighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tv_weight' and method 'onClick'");
    target.tv_weight = Utils.castView(view, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    tvWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = Utils.castView(view, R.id.tv_other, "field 'tv_other'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next and rlBack have no fields in the activity; they are looked up only so the click can be
    // attached.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs once: it clears target first, and a second call throws. It then nulls the activity's
   * fields and detaches every listener, so the views no longer reference the activity through
   * them.
   */
  @Override
  public void unbind() {
    HealthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_number = null;
    target.tv_sex = null;
    target.tv_born = null;
    target.tv_heigh = null;
    target.tv_weight = null;
    target.tv_other = null;

    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvBornView.setOnClickListener(null);
    tvBornView = null;
    tvHeighView.setOnClickListener(null);
    tvHeighView = null;
    tvWeightView.setOnClickListener(null);
    tvWeightView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
