/*
 * Fills each view field of MarkerMainActivity by looking up its id under a root view, and clears
 * those fields again on unbind. The annotated fields in the activity and the assignments here must
 * list the same ids and types.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.CommonSearchView;

public class MarkerMainActivity_ViewBinding implements Unbinder {
    private MarkerMainActivity target;

    /**
     * Uses the activity window's decor view as the root, so the whole layout is searched.
     */
    public MarkerMainActivity_ViewBinding(MarkerMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarkerMainActivity_ViewBinding(MarkerMainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name appears in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.nearbyText = Utils.findRequiredViewAsType(source, R.id.nearbyText, "field 'nearbyText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
        target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TextView.class);
        target.nearbyArrow = Utils.findRequiredViewAsType(source, R.id.nearbyArrow, "field 'nearbyArrow'", ImageView.class);
        target.typeArrow = Utils.findRequiredViewAsType(source, R.id.typeArrow, "field 'typeArrow'", ImageView.class);
        target.filterArrow = Utils.findRequiredViewAsType(source, R.id.filterArrow, "field 'filterArrow'", ImageView.class);
        target.nearbyRl = Utils.findRequiredViewAsType(source, R.id.nearbyRl, "field 'nearbyRl'", RelativeLayout.class);
        target.typeRl = Utils.findRequiredViewAsType(source, R.id.typeRl, "field 'typeRl'", RelativeLayout.class);
        target.filterRl = Utils.findRequiredViewAsType(source, R.id.filterRl, "field 'filterRl'", RelativeLayout.class);
        target.toOrderLayer = Utils.findRequiredViewAsType(source, R.id.toOrderLayer, "field 'toOrderLayer'", Layer.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
    }

    @Override
    public void unbind() {
        MarkerMainActivity target = this.target;
        // A second unbind throws, because the first call already cleared target. After unbinding,
        // the activity's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.nearbyText = null;
        target.typeText = null;
        target.filterText = null;
        target.nearbyArrow = null;
        target.typeArrow = null;
        target.filterArrow = null;
        target.nearbyRl = null;
        target.typeRl = null;
        target.filterRl = null;
        target.toOrderLayer = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.searchView = null;
    }
}
