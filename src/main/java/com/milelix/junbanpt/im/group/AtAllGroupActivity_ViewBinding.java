/*
 * Binds the views of AtAllGroupActivity's layout to that activity's fields and sends clicks on
 * five of them to its onViewClicked method. The constructor finds each view by id under a root
 * view, checks its type and stores it in the activity. It also keeps its own reference to each
 * clickable view so that unbind can remove the listeners later. Create the binding after the
 * layout is set, and call unbind at most once: a second call throws.
 */
package com.milelix.junbanpt.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.utils.SideBar;

/**
 * The binding owns nothing beyond the references it stores. After unbind, neither the activity nor
 * this object points at the bound views.
 */
public class AtAllGroupActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
     * already run.
     */
    private AtAllGroupActivity target;

    /**
     * These five fields each hold one clickable view. They exist only so that unbind can detach
     * the click listeners set in the constructor.
     */
    private View view7f090433;
    private View view7f0904a9;
    private View view7f0904c7;
    private View view7f0900a5;
    private View view7f090caf;

    /**
     * Uses the window's decor view as the search root. The layout must already be set on the
     * activity, or the required-view lookups fail.
     */
    public AtAllGroupActivity_ViewBinding(AtAllGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing under source, so a layout without any one
     * of these views stops binding at that view.
     */
    public AtAllGroupActivity_ViewBinding(final AtAllGroupActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message when the view is missing.
        // It names both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090433 = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // clicks after the previous one, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step. They are not kept in a local
        // field, because unbind has no listener to remove from them.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view7f0904c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The shared onViewClicked receives the clicked view, so it must tell the five sources
        // apart by the view itself.
        view = Utils.findRequiredView(source, R.id.atAllLinearLayout, "field 'atAllLinearLayout' and method 'onViewClicked'");
        target.atAllLinearLayout = Utils.castView(view, R.id.atAllLinearLayout, "field 'atAllLinearLayout'", LinearLayout.class);
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contactTitle = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'contactTitle'", TextView.class);
        target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        view7f090caf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        AtAllGroupActivity target = this.target;
        // Guards against double unbinding, since the target reference is already gone after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views that belong to the layout
        // being torn down.
        target.ivBack = null;
        target.tvName = null;
        target.rl = null;
        target.ivSearch = null;
        target.et = null;
        target.ivSearchClose = null;
        target.ivVoice = null;
        target.atAllLinearLayout = null;
        target.contactTitle = null;
        target.schoolFriendSidrbar = null;
        target.lv = null;
        target.schoolFriendMember = null;
        target.frameLayout = null;
        target.tvMoreTitle = null;
        target.ivHeaderIcon = null;
        target.tvPhone = null;
        target.tvResult = null;

        // Each listener captures the activity. Clearing it stops the views from keeping the
        // activity reachable, and the field is then nulled as well.
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        view7f0904c7.setOnClickListener(null);
        view7f0904c7 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f090caf.setOnClickListener(null);
        view7f090caf = null;
    }
}
