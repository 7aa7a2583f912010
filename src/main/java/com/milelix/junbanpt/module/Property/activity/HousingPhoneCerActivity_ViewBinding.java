/*
 * Binds HousingPhoneCerActivity's six view fields from a source view and forwards clicks on
 * rlBack, tvGet and tvFinish to the activity's onClick. Every lookup is required, so the layout
 * must be in place before the constructor runs. unbind clears the fields and detaches the three
 * listeners through the references kept here, and it can run only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class HousingPhoneCerActivity_ViewBinding implements Unbinder {
  private HousingPhoneCerActivity target;
  private View viewRlBack;
  private View viewTvGet;
  private View viewTvFinish;

  public HousingPhoneCerActivity_ViewBinding(HousingPhoneCerActivity target) {
    // Searches from the activity window's decor view. A missing id makes findRequiredView throw
    // rather than leave a field null.
    this(target, target.getWindow().getDecorView());
  }

  public HousingPhoneCerActivity_ViewBinding(HousingPhoneCerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // All three listeners forward to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity captured from the constructor parameter, which remains reachable
        // until unbind removes this listener.
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tvPhone and etCode are only read by the activity, never clicked. They are bound by type
    // without a listener or a saved reference.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
    target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HousingPhoneCerActivity target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGet = null;
    target.tvFinish = null;

    // Listeners are removed through the saved views, because the activity's fields were cleared
    // just above.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
