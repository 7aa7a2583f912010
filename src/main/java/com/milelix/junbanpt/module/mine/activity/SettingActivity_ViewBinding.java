/*
 * Attaches SettingActivity's layout views to its fields and routes clicks on thirteen of them to
 * its onViewClicked method, then undoes all of that on unbind. The constructor looks up twenty
 * views by id in a root view and fails if any is absent or of the wrong type. For the clickable
 * ones it also keeps the raw View in a private field, so unbind can later remove the listener.
 * unbind must run at most once, and after it the activity's view fields are null.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    private SettingActivity target;

    /**
     * Each of the thirteen fields below holds a clickable view exactly as found. This lets unbind
     * detach its listener without going through the activity's fields, which unbind has already
     * cleared by then.
     */
    private View rlBackView;
    private View rlMimaView;
    private View rlMoreView;
    private View rlShoushiView;
    private View rlChangePhoneView;
    private View rlSafeView;
    private View rlMessageView;
    private View tvLogoutView;
    private View rlYuyanView;
    private View rlGuanyuView;
    private View tvQiehuanView;
    private View rlAddressView;
    private View rlClearView;

    /**
     * Uses the window's decor view as the search root, so every view in the activity's window can
     * be found. The window must already hold the inflated layout, so this can only be called after
     * the content view is set.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required view is looked up in source. A missing id, or a view of another class, makes
     * the binding throw at once, so a layout change that drops any of these ids fails here rather
     * than later in a click handler.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A view that both fills a field and takes a click is found once as a plain View and then
        // cast. The same object is then used for the field, the listener and unbind.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // Every clickable view shares the single onViewClicked handler, which has to tell them
        // apart by the view passed in. The debouncing wrapper drops further clicks that arrive in
        // quick succession after one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and typed in one call and get no listener, so unbind has
        // nothing to detach for them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlMima, "field 'rlMima' and method 'onViewClicked'");
        target.rlMima = Utils.castView(view, R.id.rlMima, "field 'rlMima'", RelativeLayout.class);
        rlMimaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMore, "field 'rlMore' and method 'onViewClicked'");
        target.rlMore = Utils.castView(view, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlShoushi, "field 'rlShoushi' and method 'onViewClicked'");
        target.rlShoushi = Utils.castView(view, R.id.rlShoushi, "field 'rlShoushi'", RelativeLayout.class);
        rlShoushiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlChangePhone, "field 'rlChangePhone' and method 'onViewClicked'");
        target.rlChangePhone = Utils.castView(view, R.id.rlChangePhone, "field 'rlChangePhone'", RelativeLayout.class);
        rlChangePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSafe, "field 'rlSafe' and method 'onViewClicked'");
        target.rlSafe = Utils.castView(view, R.id.rlSafe, "field 'rlSafe'", RelativeLayout.class);
        rlSafeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onViewClicked'");
        target.rlMessage = Utils.castView(view, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
        rlMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvLogout and tvQiehuan are cast to TextView rather than RelativeLayout. The matching
        // field types in SettingActivity must agree with these classes, or the cast fails during
        // binding.
        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlYuyan, "field 'rlYuyan' and method 'onViewClicked'");
        target.rlYuyan = Utils.castView(view, R.id.rlYuyan, "field 'rlYuyan'", RelativeLayout.class);
        rlYuyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGuanyu, "field 'rlGuanyu' and method 'onViewClicked'");
        target.rlGuanyu = Utils.castView(view, R.id.rlGuanyu, "field 'rlGuanyu'", RelativeLayout.class);
        rlGuanyuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQiehuan, "field 'tvQiehuan' and method 'onViewClicked'");
        target.tvQiehuan = Utils.castView(view, R.id.tvQiehuan, "field 'tvQiehuan'", TextView.class);
        tvQiehuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        rlAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGuanyu = Utils.findRequiredViewAsType(source, R.id.tvGuanyu, "field 'tvGuanyu'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
        // rlClear is the last clickable binding. Adding a new clickable view needs both a stored
        // View field here and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.rlClear, "field 'rlClear' and method 'onViewClicked'");
        target.rlClear = Utils.castView(view, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
        rlClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the references to all twenty views and detaches all thirteen listeners, so neither
     * these views nor this object keep the activity reachable through the listeners.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws instead of running on. Otherwise the View fields below would
        // already be null and their setOnClickListener calls would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first, so any later access to them from the activity
        // sees null.
        target.rlBack = null;
        target.title = null;
        target.rlMima = null;
        target.rlMore = null;
        target.rlShoushi = null;
        target.rlChangePhone = null;
        target.rlSafe = null;
        target.rlMessage = null;
        target.tvLogout = null;
        target.rlYuyan = null;
        target.rlGuanyu = null;
        target.tvQiehuan = null;
        target.ivImage = null;
        target.rightBtn = null;
        target.rightBtnImage = null;
        target.rlAddress = null;
        target.tvGuanyu = null;
        target.tvPhoneNum = null;
        target.tvClear = null;
        target.rlClear = null;

        // Removing each listener drops the anonymous class that captured the activity, and then
        // the stored View reference is dropped too.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlMimaView.setOnClickListener(null);
        rlMimaView = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
        rlShoushiView.setOnClickListener(null);
        rlShoushiView = null;
        rlChangePhoneView.setOnClickListener(null);
        rlChangePhoneView = null;
        rlSafeView.setOnClickListener(null);
        rlSafeView = null;
        rlMessageView.setOnClickListener(null);
        rlMessageView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        rlYuyanView.setOnClickListener(null);
        rlYuyanView = null;
        rlGuanyuView.setOnClickListener(null);
        rlGuanyuView = null;
        tvQiehuanView.setOnClickListener(null);
        tvQiehuanView = null;
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        rlClearView.setOnClickListener(null);
        rlClearView = null;
    }
}
