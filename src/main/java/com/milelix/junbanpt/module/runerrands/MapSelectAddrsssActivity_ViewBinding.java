/*
 * Connects MapSelectAddrsssActivity's annotated view fields and its onViewClicked handler to the
 * views of a layout. The constructor looks up each view by id under the given root and assigns it
 * to the activity. For nine clickable views it also stores the view here and attaches a debouncing
 * listener that forwards to onViewClicked. unbind reverses this: it nulls every bound field,
 * removes the listeners, drops the stored views and may run only once.
 */
package com.milelix.junbanpt.module.runerrands;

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

public class MapSelectAddrsssActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null state to detect a repeated call.
   */
  private MapSelectAddrsssActivity target;

  /**
   * Each ...ClickView field keeps a view that received a listener, so unbind can remove that
   * listener without a second lookup.
   */
  private View rightBtnClickView;

  private View ivVoiceClickView;

  private View tvLocationAddressClickView;

  private View tvRelocationClickView;

  private View ivSearchCloseClickView;

  private View tvCityClickView;

  private View ivLayerClickView;

  private View ivGoClickView;

  /**
   * The back view is the only clickable one with no matching activity field; it is bound for its
   * click alone.
   */
  private View rlBackClickView;

  public MapSelectAddrsssActivity_ViewBinding(MapSelectAddrsssActivity target) {
    // Uses the window's decor view as root, so every id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MapSelectAddrsssActivity_ViewBinding(final MapSelectAddrsssActivity target, View source) {
    this.target = target;

    View view;
    // The layout's title view is bound to the field tvName. findRequiredViewAsType throws if the
    // view is absent or of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvName'", TextView.class);
    // Views that are both a field and a click source are fetched once with findRequiredView and
    // then cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onViewClicked'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnClickView = view;
    // All nine listeners call the same onViewClicked, so the activity must tell the views apart by
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress' and method 'onViewClicked'");
    target.tvLocationAddress = Utils.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    tvLocationAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocation, "field 'tvRelocation' and method 'onViewClicked'");
    target.tvRelocation = Utils.castView(view, R.id.tv_relocation, "field 'tvRelocation'", TextView.class);
    tvRelocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three RecyclerViews are bound in this constructor: rv, rvSearch and rvNear.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNowlocation = Utils.findRequiredViewAsType(source, R.id.tv_nowlocation, "field 'tvNowlocation'", TextView.class);
    // The field named view takes a plain View, so no cast type is passed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvNearlocation = Utils.findRequiredViewAsType(source, R.id.tv_nearlocation, "field 'tvNearlocation'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_layer, "field 'ivLayer' and method 'onViewClicked'");
    target.ivLayer = Utils.castView(view, R.id.iv_layer, "field 'ivLayer'", ImageView.class);
    ivLayerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'rvNear'", RecyclerView.class);
    target.llNear = Utils.findRequiredViewAsType(source, R.id.ll_near, "field 'llNear'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.iv_loaction = Utils.findRequiredViewAsType(source, R.id.iv_loaction, "field 'iv_loaction'", ImageView.class);
    // The message names only the method, since rlBack fills no field.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapSelectAddrsssActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so each new binding needs a matching
    // reset.
    target.tvName = null;
    target.right_btn = null;
    target.et = null;
    target.ivVoice = null;
    target.tvLocationAddress = null;
    target.tvRelocation = null;
    target.rv = null;
    target.rvSearch = null;
    target.ivSearchClose = null;
    target.tvNowlocation = null;
    target.view = null;
    target.tvNearlocation = null;
    target.search = null;
    target.ll = null;
    target.tvCity = null;
    target.llHistory = null;
    target.ivLayer = null;
    target.ivGo = null;
    target.rvNear = null;
    target.llNear = null;
    target.ivSearch = null;
    target.iv_loaction = null;

    // Listeners are removed from the stored views before the views are dropped, so those views no
    // longer call into the unbound activity.
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    ivVoiceClickView.setOnClickListener(null);
    ivVoiceClickView = null;
    tvLocationAddressClickView.setOnClickListener(null);
    tvLocationAddressClickView = null;
    tvRelocationClickView.setOnClickListener(null);
    tvRelocationClickView = null;
    ivSearchCloseClickView.setOnClickListener(null);
    ivSearchCloseClickView = null;
    tvCityClickView.setOnClickListener(null);
    tvCityClickView = null;
    ivLayerClickView.setOnClickListener(null);
    ivLayerClickView = null;
    ivGoClickView.setOnClickListener(null);
    ivGoClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
