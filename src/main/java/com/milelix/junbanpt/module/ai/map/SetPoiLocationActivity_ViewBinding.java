/*
 * Wires SetPoiLocationActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's matching field with a type check, and gives six of those views a click
 * listener that forwards to the activity's onViewClicked. The six clickable views are also kept in
 * this object so unbind can detach their listeners after clearing the activity's fields. Binding
 * must happen after the layout is set, and unbind may run only once.
 */
package com.milelix.junbanpt.module.ai.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SetPoiLocationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SetPoiLocationActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after the activity
   * reference is dropped; the other five view fields below serve the same purpose.
   */
  private View viewBef3;

  private View viewB4f3;

  private View viewC3bf;

  private View viewC1d5;

  private View viewBf94;

  private View viewC36f;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public SetPoiLocationActivity_ViewBinding(SetPoiLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPoiLocationActivity_ViewBinding(final SetPoiLocationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when no view with this id exists, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBef3 = view;
    // Debouncing drops rapid repeat clicks; every listener here calls the same onViewClicked, so
    // that method must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in one call; a view of another class
    // makes the cast fail with an error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    viewB4f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewC3bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDesc = Utils.findRequiredViewAsType(source, R.id.addressDesc, "field 'addressDesc'", TextView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_nolocation, "field 'tvNolocation' and method 'onViewClicked'");
    target.tvNolocation = Utils.castView(view, R.id.tv_nolocation, "field 'tvNolocation'", TextView.class);
    viewC1d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewBf94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivlocation, "field 'ivlocation' and method 'onViewClicked'");
    target.ivlocation = Utils.castView(view, R.id.ivlocation, "field 'ivlocation'", ImageView.class);
    viewC36f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.ivDataClose = Utils.findRequiredViewAsType(source, R.id.iv_data_close, "field 'ivDataClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPoiLocationActivity target = this.target;
    // Because target is cleared right after this check, any later call reaches the throw instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.rl = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.address = null;
    target.addressDesc = null;
    target.btnEnsure = null;
    target.tvNolocation = null;
    target.lvData = null;
    target.tv = null;
    target.llPoi = null;
    target.ivlocation = null;
    target.searchLl = null;
    target.ivDataClose = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listeners capture.
    viewBef3.setOnClickListener(null);
    viewBef3 = null;
    viewB4f3.setOnClickListener(null);
    viewB4f3 = null;
    viewC3bf.setOnClickListener(null);
    viewC3bf = null;
    viewC1d5.setOnClickListener(null);
    viewC1d5 = null;
    viewBf94.setOnClickListener(null);
    viewBf94 = null;
    viewC36f.setOnClickListener(null);
    viewC36f = null;
  }
}
