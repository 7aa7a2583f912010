/*
 * Connects SearchDelicacyActivity's annotated fields and click handler to the views in its layout
 * and later clears them. The constructor looks up each view by id, casts it to the field's type
 * and assigns it. Five clickable views also get a debouncing listener that forwards to
 * onViewClicked, and are kept in fields. unbind nulls every target field, removes those five
 * listeners and can run only once.
 */
package com.milelix.junbanpt.module.delicacy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanpt.R;

public class SearchDelicacyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here means the bindings were already
     * cleared.
     */
    private SearchDelicacyActivity target;

    /**
     * The five clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f0904c7;
    private View view7f090433;
    private View view7f090581;
    private View view7f0904a9;
    private View view7f0903b9;

    public SearchDelicacyActivity_ViewBinding(SearchDelicacyActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public SearchDelicacyActivity_ViewBinding(final SearchDelicacyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or has the wrong type, so a layout change
        // surfaces as a crash at bind time.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view7f0904c7 = view;
        // The debouncing listener drops a second click that arrives too soon after the first
        // before calling onViewClicked.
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
        target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SmartTabLayout.class);
        target.vg = Utils.findRequiredViewAsType(source, R.id.vg, "field 'vg'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        SearchDelicacyActivity target = this.target;
        // A second unbind call fails instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object is still
        // referenced.
        target.et = null;
        target.ivVoice = null;
        target.ivBack = null;
        target.ll = null;
        target.tv = null;
        target.llDel = null;
        target.rvHistory = null;
        target.tv1 = null;
        target.rvRecomend = null;
        target.slidingTabs = null;
        target.vg = null;
        target.ivSearchClose = null;
        target.ivClick = null;

        // Removing each listener drops its reference back to the activity.
        view7f0904c7.setOnClickListener(null);
        view7f0904c7 = null;
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f090581.setOnClickListener(null);
        view7f090581 = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        view7f0903b9.setOnClickListener(null);
        view7f0903b9 = null;
    }
}
