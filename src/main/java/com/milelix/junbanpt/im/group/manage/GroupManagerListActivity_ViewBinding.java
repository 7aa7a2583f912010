/*
 * Connects GroupManagerListActivity to its layout. Each view field is looked up by id and
 * assigned. The back and add views route clicks to the activity's onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores a click that arrives too soon after another. Unbind
 * clears every field and the target, and a second call throws.
 */
package com.milelix.junbanpt.im.group.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupManagerListActivity_ViewBinding implements Unbinder {
    private GroupManagerListActivity target;

    /**
     * Held only so that unbind can remove the click listeners set here.
     */
    private View ivBackClickView;
    private View tvAddClickView;

    public GroupManagerListActivity_ViewBinding(GroupManagerListActivity target) {
        // With no root given, lookups search the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GroupManagerListActivity_ViewBinding(final GroupManagerListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupManagerListActivity target = this.target;
        // The target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.rl = null;
        target.tvNum = null;
        target.rv = null;
        target.tvAdd = null;

        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvAddClickView.setOnClickListener(null);
        tvAddClickView = null;
    }
}
