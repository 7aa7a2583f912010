/*
 * Connects GroupListActivity's header, search and list views to views found under a root view.
 * Debounced taps on the back, clear and voice icons all go to the one onViewClicked(View) handler,
 * which tells them apart by id. The three clickable views are also kept in their own fields, so
 * unbind() can detach their listeners after nulling every activity field.
 */
package com.milelix.junbanpt.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupListActivity_ViewBinding implements Unbinder {
    private GroupListActivity target;

    private View view7f09015f;
    private View view7f090189;
    private View view7f0902f3;

    public GroupListActivity_ViewBinding(GroupListActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here with a message naming the field, so
        // binding stops at the first view that is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view7f0902f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind() fails at the check above
        // instead of running again.
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.rl = null;
        target.et = null;
        target.ivSearchClose = null;
        target.ivVoice = null;
        target.rv = null;
        target.tvResult = null;

        // Each stored view loses its listener, so later taps no longer reach the released
        // activity.
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f0902f3.setOnClickListener(null);
        view7f0902f3 = null;
    }
}
