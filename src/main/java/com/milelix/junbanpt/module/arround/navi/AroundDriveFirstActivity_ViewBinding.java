/*
 * Connects AroundDriveFirstActivity's view fields to the views in its layout and sends clicks on
 * twelve of those views to the activity's onViewClicked. The constructor looks up each layout id
 * under a root view, casts the result to the field's type and stores it on the target, adding a
 * debounced click listener where a click is needed. References to the clickable views are also
 * kept in this object so that unbind can detach their listeners after it has nulled the target's
 * fields. Every lookup is required, so binding has to wait until the activity's layout is in
 * place, and unbind may run only once.
 */
package com.milelix.junbanpt.module.arround.navi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.newmain.view.WrapRecycleView;

public class AroundDriveFirstActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null doubles as the
     * already-unbound marker.
     */
    private AroundDriveFirstActivity target;

    /**
     * Kept separately from the target's fields because unbind clears those first yet still needs
     * these views to remove their click listeners.
     */
    private View viewIvBack;
    private View viewIvChange;
    private View viewLlCar;
    private View viewLlBus;
    private View viewLlWalk;
    private View viewTvNavi;
    private View viewTvBusNavi;
    private View viewLlRide;
    private View viewTvLocation;
    private View viewTvMap;
    private View viewClearHistoryTv;
    private View viewTopView;

    public AroundDriveFirstActivity_ViewBinding(AroundDriveFirstActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AroundDriveFirstActivity_ViewBinding(final AroundDriveFirstActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is missing under source; the
        // description string naming the field and method appears only in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the view is an ImageView and throws with a descriptive message if
        // not, rather than failing later with a ClassCastException.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so onViewClicked has
                // to tell the buttons apart itself, e.g. by the view's id.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step, and they get no field of
        // their own in this class.
        target.etStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'etStart'", EditText.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // Stored as a plain View with no cast, so any widget type with this id is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.etEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'etEnd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
        target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
        viewIvChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvDrive = Utils.findRequiredViewAsType(source, R.id.tv_drive, "field 'tvDrive'", TextView.class);
        // Bound, cast to LinearLayout and wired to the shared handler in the same way as ivBack;
        // the pattern repeats for each entry whose description mentions onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
        target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
        viewLlCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
        target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bus, "field 'llBus' and method 'onViewClicked'");
        target.llBus = Utils.castView(view, R.id.ll_bus, "field 'llBus'", LinearLayout.class);
        viewLlBus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWalk = Utils.findRequiredViewAsType(source, R.id.iv_walk, "field 'ivWalk'", ImageView.class);
        target.tvWalk = Utils.findRequiredViewAsType(source, R.id.tv_walk, "field 'tvWalk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_walk, "field 'llWalk' and method 'onViewClicked'");
        target.llWalk = Utils.castView(view, R.id.ll_walk, "field 'llWalk'", LinearLayout.class);
        viewLlWalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.mRouteMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mRouteMapView'", MapView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_navi, "field 'tvNavi' and method 'onViewClicked'");
        target.tvNavi = Utils.castView(view, R.id.tv_navi, "field 'tvNavi'", TextView.class);
        viewTvNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNavi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'llNavi'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bus_navi, "field 'tvBusNavi' and method 'onViewClicked'");
        // Cast to ImageView, so the layout element with id tv_bus_navi must be an ImageView or
        // castView throws.
        target.tvBusNavi = Utils.castView(view, R.id.tv_bus_navi, "field 'tvBusNavi'", ImageView.class);
        viewTvBusNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRide = Utils.findRequiredViewAsType(source, R.id.iv_ride, "field 'ivRide'", ImageView.class);
        target.tvRide = Utils.findRequiredViewAsType(source, R.id.tv_ride, "field 'tvRide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ride, "field 'llRide' and method 'onViewClicked'");
        target.llRide = Utils.castView(view, R.id.ll_ride, "field 'llRide'", LinearLayout.class);
        viewLlRide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        viewTvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onViewClicked'");
        target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
        viewTvMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        // Layout id bottom_sheet feeds bottomSheetHistory, while bottom_sheet_travel further down
        // feeds bottomSheetTravel; both must be RelativeLayouts.
        target.bottomSheetHistory = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetHistory'", RelativeLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_up_rl, "field 'rlTitle'", RelativeLayout.class);
        target.voiceIv = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceIv'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clear_history_tv, "field 'clearHistoryTv' and method 'onViewClicked'");
        target.clearHistoryTv = Utils.castView(view, R.id.clear_history_tv, "field 'clearHistoryTv'", TextView.class);
        viewClearHistoryTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Layout id tv_start feeds the field currentTag; ids and field names are not paired by
        // name here, so renaming either side means editing this line.
        target.currentTag = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'currentTag'", TextView.class);
        target.bottomSheetTravel = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_travel, "field 'bottomSheetTravel'", RelativeLayout.class);
        // Like target.view, top_view is stored as a plain View without a cast, but unlike it this
        // view also gets the shared click listener.
        view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view' and method 'onViewClicked'");
        target.top_view = view;
        viewTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast requires the rv_list element to be declared as a WrapRecycleView in the layout,
        // not as a plain RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", WrapRecycleView.class);
    }

    /**
     * Runs at most once; afterwards neither the activity nor this binding holds any of the bound
     * views.
     */
    @Override
    public void unbind() {
        // Reading the field into a local first lets the null check act as the guard against a
        // second unbind.
        AroundDriveFirstActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be released even if the activity object itself
        // stays reachable.
        target.ivBack = null;
        target.etStart = null;
        target.iv = null;
        target.view = null;
        target.etEnd = null;
        target.ivChange = null;
        target.rl = null;
        target.ivCar = null;
        target.tvDrive = null;
        target.llCar = null;
        target.ivBus = null;
        target.tvBus = null;
        target.llBus = null;
        target.ivWalk = null;
        target.tvWalk = null;
        target.llWalk = null;
        target.ll = null;
        target.mRouteMapView = null;
        target.rv = null;
        target.tvNavi = null;
        target.llNavi = null;
        target.llEmpty = null;
        target.tvBusNavi = null;
        target.ivRide = null;
        target.tvRide = null;
        target.llRide = null;
        target.tvLocation = null;
        target.tvMap = null;
        target.rvHistory = null;
        target.tvResult = null;
        target.bottomSheetHistory = null;
        target.coordinator = null;
        target.rlTitle = null;
        target.voiceIv = null;
        target.imageView = null;
        target.clearHistoryTv = null;
        target.currentTag = null;
        target.bottomSheetTravel = null;
        target.top_view = null;
        target.rvList = null;

        // Each of the twelve listeners is removed before its reference is dropped, so no view
        // keeps a listener that still points at the old target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvChange.setOnClickListener(null);
        viewIvChange = null;
        viewLlCar.setOnClickListener(null);
        viewLlCar = null;
        viewLlBus.setOnClickListener(null);
        viewLlBus = null;
        viewLlWalk.setOnClickListener(null);
        viewLlWalk = null;
        viewTvNavi.setOnClickListener(null);
        viewTvNavi = null;
        viewTvBusNavi.setOnClickListener(null);
        viewTvBusNavi = null;
        viewLlRide.setOnClickListener(null);
        viewLlRide = null;
        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
        viewTvMap.setOnClickListener(null);
        viewTvMap = null;
        viewClearHistoryTv.setOnClickListener(null);
        viewClearHistoryTv = null;
        viewTopView.setOnClickListener(null);
        viewTopView = null;
    }
}
