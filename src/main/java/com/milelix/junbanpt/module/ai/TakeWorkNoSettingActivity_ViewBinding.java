/*
 * Wires the activity's views and clicks in the ButterKnife way. The constructor looks up each id
 * in the source view, casts it to the field's type and stores it on the activity. For the ten
 * clickable ids it also attaches a DebouncingOnClickListener that forwards to onViewClicked. Those
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears every injected field and listener, and it may run only once; after it,
 * the activity's view fields are null.
 */
package com.milelix.junbanpt.module.ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class TakeWorkNoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what marks the binding as already
   * cleared.
   */
  private TakeWorkNoSettingActivity target;

  /**
   * Each ClickView field holds the view that got a listener, so unbind can still remove the
   * listener after the activity's own field has been nulled.
   */
  private View ivBackClickView;

  private View tvMoreTitleClickView;

  private View etClickView;

  private View etEndClickView;

  private View llCarClickView;

  private View llBusClickView;

  private View llWalkClickView;

  private View llRideClickView;

  private View tvTimeClickView;

  private View tvSubmitClickView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set or
   * the required lookups fail.
   */
  public TakeWorkNoSettingActivity_ViewBinding(TakeWorkNoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks the views up in layout order. Any required id missing from source, or bound to a view of
   * the wrong type, makes the Utils call fail with a message naming the field.
   */
  public TakeWorkNoSettingActivity_ViewBinding(final TakeWorkNoSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // For clickable ids the view is fetched once, cast for the field, and reused for the listener,
    // so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The listener passes the clicked view on, and onViewClicked tells the ids apart with getId.
    // Rapid repeated clicks are dropped before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named rl is bound to the id rl11, which the activity uses as the car row's
    // background.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl11, "field 'rl'", RelativeLayout.class);
    // Stored as a plain View, so no cast and no type check take place.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onViewClicked'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", TextView.class);
    etClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_end, "field 'etEnd' and method 'onViewClicked'");
    target.etEnd = Utils.castView(view, R.id.et_end, "field 'etEnd'", TextView.class);
    etEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloseEnd = Utils.findRequiredViewAsType(source, R.id.iv_close_end, "field 'ivCloseEnd'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    llCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvColor2 = Utils.findRequiredViewAsType(source, R.id.tv_color2, "field 'tvColor2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bus, "field 'llBus' and method 'onViewClicked'");
    target.llBus = Utils.castView(view, R.id.ll_bus, "field 'llBus'", LinearLayout.class);
    llBusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.r3 = Utils.findRequiredViewAsType(source, R.id.r3, "field 'r3'", RelativeLayout.class);
    target.tvColor3 = Utils.findRequiredViewAsType(source, R.id.tv_color3, "field 'tvColor3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_walk, "field 'llWalk' and method 'onViewClicked'");
    target.llWalk = Utils.castView(view, R.id.ll_walk, "field 'llWalk'", LinearLayout.class);
    llWalkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.tvColor4 = Utils.findRequiredViewAsType(source, R.id.tv_color4, "field 'tvColor4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ride, "field 'llRide' and method 'onViewClicked'");
    target.llRide = Utils.castView(view, R.id.ll_ride, "field 'llRide'", LinearLayout.class);
    llRideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bound here and given no listener; the mode cases in onViewClicked restyle the rows
    // inside it themselves.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit listener is attached even while the button looks disabled; the isCommit check in
    // onViewClicked does the gating.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeWorkNoSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the check above.
    this.target = null;

    // From here on, activity code that reads these fields gets null instead of the views.
    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.rl = null;
    target.view = null;
    target.tv = null;
    target.et = null;
    target.ivClose = null;
    target.etEnd = null;
    target.ivCloseEnd = null;
    target.iv = null;
    target.tvColor = null;
    target.llCar = null;
    target.iv2 = null;
    target.rl2 = null;
    target.tvColor2 = null;
    target.llBus = null;
    target.iv3 = null;
    target.r3 = null;
    target.tvColor3 = null;
    target.llWalk = null;
    target.iv4 = null;
    target.rl4 = null;
    target.tvColor4 = null;
    target.llRide = null;
    target.radioGroup = null;
    target.tvTime = null;
    target.tvSubmit = null;

    // Removing the listeners matters because each anonymous listener captures the final target, so
    // a view kept alive elsewhere would otherwise keep holding the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvMoreTitleClickView.setOnClickListener(null);
    tvMoreTitleClickView = null;
    etClickView.setOnClickListener(null);
    etClickView = null;
    etEndClickView.setOnClickListener(null);
    etEndClickView = null;
    llCarClickView.setOnClickListener(null);
    llCarClickView = null;
    llBusClickView.setOnClickListener(null);
    llBusClickView = null;
    llWalkClickView.setOnClickListener(null);
    llWalkClickView = null;
    llRideClickView.setOnClickListener(null);
    llRideClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
