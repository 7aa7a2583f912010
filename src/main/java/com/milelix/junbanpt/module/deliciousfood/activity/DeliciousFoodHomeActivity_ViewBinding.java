/*
 * Connects DeliciousFoodHomeActivity to its layout for ButterKnife. The constructor looks up nine
 * views by id, writes them into the activity's fields and attaches click listeners to the three
 * labels; unbind() reverses all of it. Clicks pass through DebouncingOnClickListener to the
 * activity's single onClick, which tells the labels apart by id. The three clickable views are
 * also held here, so their listeners can still be removed after the activity's fields are cleared.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class DeliciousFoodHomeActivity_ViewBinding implements Unbinder {
    private DeliciousFoodHomeActivity target;

    /**
     * Raw references to the three clickable labels, kept only so unbind() can detach their
     * listeners.
     */
    private View view2131296724;
    private View view2131296718;
    private View view2131296720;

    public DeliciousFoodHomeActivity_ViewBinding(DeliciousFoodHomeActivity target) {
        // Searches from the decor view, so the whole window content is covered.
        this(target, target.getWindow().getDecorView());
    }

    public DeliciousFoodHomeActivity_ViewBinding(final DeliciousFoodHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is missing, and castView
        // does the same if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.delicious_food_home_nearby_tv, "field 'delicious_food_home_nearby_tv'");
        target.delicious_food_home_nearby_tv = Utils.castView(view, R.id.delicious_food_home_nearby_tv, "field 'delicious_food_home_nearby_tv'", TextView.class);
        view2131296724 = view;
        // The debouncing listener drops a click that comes too soon after another, then forwards
        // the view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delicious_food_home_all_categories_tv, "field 'delicious_food_home_all_categories_tv'");
        target.delicious_food_home_all_categories_tv = Utils.castView(view, R.id.delicious_food_home_all_categories_tv, "field 'delicious_food_home_all_categories_tv'", TextView.class);
        view2131296718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delicious_food_home_filter_tv, "field 'delicious_food_home_filter_tv'");
        target.delicious_food_home_filter_tv = Utils.castView(view, R.id.delicious_food_home_filter_tv, "field 'delicious_food_home_filter_tv'", TextView.class);
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The arrow and indicator images take no clicks, so one typed lookup each is enough.
        target.delicious_food_home_nearby_iv = Utils.findRequiredViewAsType(source, R.id.delicious_food_home_nearby_iv, "field 'delicious_food_home_nearby_iv'", ImageView.class);
        target.delicious_food_home_all_categories_iv = Utils.findRequiredViewAsType(source, R.id.delicious_food_home_all_categories_iv, "field 'delicious_food_home_all_categories_iv'", ImageView.class);
        target.delicious_food_home_filter_iv = Utils.findRequiredViewAsType(source, R.id.delicious_food_home_filter_iv, "field 'delicious_food_home_filter_iv'", ImageView.class);
        target.delicious_food_home_select_nearby = Utils.findRequiredViewAsType(source, R.id.delicious_food_home_select_nearby, "field 'delicious_food_home_select_nearby'", ImageView.class);
        target.delicious_food_home_select_categories = Utils.findRequiredViewAsType(source, R.id.delicious_food_home_select_categories, "field 'delicious_food_home_select_categories'", ImageView.class);
        target.delicious_food_home_select_filter = Utils.findRequiredViewAsType(source, R.id.delicious_food_home_select_filter, "field 'delicious_food_home_select_filter'", ImageView.class);
    }

    @Override
    public void unbind() {
        DeliciousFoodHomeActivity target = this.target;
        // Because this.target is cleared first, a second unbind() fails at this check instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delicious_food_home_nearby_tv = null;
        target.delicious_food_home_all_categories_tv = null;
        target.delicious_food_home_filter_tv = null;
        target.delicious_food_home_nearby_iv = null;
        target.delicious_food_home_all_categories_iv = null;
        target.delicious_food_home_filter_iv = null;
        target.delicious_food_home_select_nearby = null;
        target.delicious_food_home_select_categories = null;
        target.delicious_food_home_select_filter = null;

        // Listeners are removed after the fields are nulled, so the labels are reached through the
        // saved views rather than the activity. Removing them drops the listeners' reference to
        // the activity.
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
    }
}
