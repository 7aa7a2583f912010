/*
 * Connects a HealthDataActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches click listeners to eight views, and
 * every one of them calls the activity's single onClick. The private View fields keep six of those
 * clickable views so that unbind can detach their listeners. The constructor runs once on the UI
 * thread. unbind may then run once, clearing the activity's view fields and every listener.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private HealthDataActivity target;

  /**
   * Each of these View fields holds one clicked view found in the constructor, kept only so unbind
   * can clear its listener.
   */
  private View view2131296533;

  private View view2131297573;

  private View view2131297574;

  private View view2131297575;

  private View view2131298617;

  private View view2131298931;

  @UiThread
  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDataActivity_ViewBinding(final HealthDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.taga = Utils.findRequiredViewAsType(source, R.id.taga, "field 'taga'", TextView.class);
    target.tagb = Utils.findRequiredViewAsType(source, R.id.tagb, "field 'tagb'", TextView.class);
    // The title field is filled from the view with id tagc.
    target.title = Utils.findRequiredViewAsType(source, R.id.tagc, "field 'title'", TextView.class);
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weightValue, "field 'weightValue'", TextView.class);
    target.weightTip = Utils.findRequiredViewAsType(source, R.id.weightTip, "field 'weightTip'", TextView.class);
    target.pressValue = Utils.findRequiredViewAsType(source, R.id.pressValue, "field 'pressValue'", TextView.class);
    target.pressTip = Utils.findRequiredViewAsType(source, R.id.pressTip, "field 'pressTip'", TextView.class);
    target.sugarValue = Utils.findRequiredViewAsType(source, R.id.sugarValue, "field 'sugarValue'", TextView.class);
    target.sugarTip = Utils.findRequiredViewAsType(source, R.id.sugarTip, "field 'sugarTip'", TextView.class);
    // A view that is both a field and a click target is found once, cast into its field, then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.medicalreportNum, "field 'medicalreportNum' and method 'onClick'");
    target.medicalreportNum = Utils.castView(view, R.id.medicalreportNum, "field 'medicalreportNum'", TextView.class);
    view2131297573 = view;
    // Rapid repeat clicks are dropped before doClick runs; every click here lands in
    // target.onClick, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportNum, "field 'reportNum' and method 'onClick'");
    target.reportNum = Utils.castView(view, R.id.reportNum, "field 'reportNum'", TextView.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // back, llImport, llread and topbg have no activity field; only their listeners are wired and
    // their views kept here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImport, "method 'onClick'");
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llread, "method 'onClick'");
    view2131298617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbg, "method 'onClick'");
    view2131298931 = view;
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
    // target is copied to a local before being cleared so the activity's fields can still be
    // nulled below.
    HealthDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.desc = null;
    target.taga = null;
    target.tagb = null;
    target.title = null;
    target.weightValue = null;
    target.weightTip = null;
    target.pressValue = null;
    target.pressTip = null;
    target.sugarValue = null;
    target.sugarTip = null;
    target.medicalreportNum = null;
    target.reportNum = null;
    target.rv = null;

    // Clearing each listener drops its reference to the activity, and nulling the field drops this
    // binder's reference to the view.
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131298617.setOnClickListener(null);
    view2131298617 = null;
    view2131298931.setOnClickListener(null);
    view2131298931 = null;
  }
}
