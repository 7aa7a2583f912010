/*
 * Binds the views of an AIFragment layout to the fragment's fields and sends clicks on most of
 * them to the fragment's single onViewClicked method. The constructor looks up each view by id,
 * checks its type and stores it in the target. For clickable views it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener. unbind reverses all of this exactly
 * once: it nulls each target field, detaches and drops each stored listener, and throws on a
 * second call.
 */
package com.milelix.junbanpt.module.ai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.youth.banner.Banner;

public class AIFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private AIFragment target;

    /**
     * Each of these fields keeps one clickable view so that unbind can remove its listener; views
     * bound without a listener get no field here.
     */
    private View view7f090bd7;
    private View view7f090d23;
    private View view7f090ce0;
    private View view7f090d6a;
    private View view7f090ca1;
    private View view7f090c11;
    private View view7f090c88;
    private View view7f090c4a;
    private View view7f09059e;
    private View view7f090d35;
    private View view7f090d96;
    private View view7f090c59;
    private View view7f090bc2;
    private View view7f090889;
    private View view7f09088d;
    private View view7f0904a1;
    private View view7f0904cd;
    private View view7f0904a5;
    private View view7f090490;
    private View view7f090589;
    private View view7f090267;
    private View view7f090575;
    private View view7f09042d;

    /**
     * source is the root view searched for every id; a missing id or a view of the wrong class
     * throws at this point, and the message carries the field description string.
     */
    public AIFragment_ViewBinding(final AIFragment target, View source) {
        this.target = target;

        // The banner is bound without a click handler, so it needs no stored view.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Reused for each clickable view in turn: looked up once, cast into the target field,
        // saved in its own field, then given a listener.
        View view;
        // Required lookup; the description names both the field and the click method, so an error
        // shows which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        // Stored only for unbind, because the target field is nulled there before the listeners
        // are removed.
        view7f090bd7 = view;
        // The debouncing listener filters rapid repeat clicks and passes the clicked view on, so
        // onViewClicked receives the view itself as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvScan shares the one handler with every other clickable view here; only the clicked
        // view passed in differs between them.
        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
        target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
        view7f090d23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvPay is a TextView; castView checks that class and throws if the layout holds something
        // else under that id.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f090ce0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvTrip follows the same four steps; without the store into view7f090d6a, unbind could
        // not detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_trip, "field 'tvTrip' and method 'onViewClicked'");
        target.tvTrip = Utils.castView(view, R.id.tv_trip, "field 'tvTrip'", TextView.class);
        view7f090d6a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvMedicine is bound and wired the same way, and unbind detaches its listener in the same
        // order the views are bound here.
        view = Utils.findRequiredView(source, R.id.tv_medicine, "field 'tvMedicine' and method 'onViewClicked'");
        target.tvMedicine = Utils.castView(view, R.id.tv_medicine, "field 'tvMedicine'", TextView.class);
        view7f090ca1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvDelicacy follows the same pattern: TextView target and the shared click handler.
        view = Utils.findRequiredView(source, R.id.tv_delicacy, "field 'tvDelicacy' and method 'onViewClicked'");
        target.tvDelicacy = Utils.castView(view, R.id.tv_delicacy, "field 'tvDelicacy'", TextView.class);
        view7f090c11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvLife follows the same pattern; the anonymous listener captures the final target
        // parameter, so it keeps the fragment reachable until unbind removes it.
        view = Utils.findRequiredView(source, R.id.tv_life, "field 'tvLife' and method 'onViewClicked'");
        target.tvLife = Utils.castView(view, R.id.tv_life, "field 'tvLife'", TextView.class);
        view7f090c88 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvGoOn is a TextView bound with a click handler, like the entries above.
        view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tvGoOn' and method 'onViewClicked'");
        target.tvGoOn = Utils.castView(view, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
        view7f090c4a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // llList is a LinearLayout rather than a TextView; the whole row is clickable, and its
        // field type must match that class.
        view = Utils.findRequiredView(source, R.id.ll_list, "field 'llList' and method 'onViewClicked'");
        target.llList = Utils.castView(view, R.id.ll_list, "field 'llList'", LinearLayout.class);
        view7f09059e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvService is a TextView with the click handler.
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
        view7f090d35 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The id and the field here are both tvlaw, used exactly as the layout and the fragment
        // name them.
        view = Utils.findRequiredView(source, R.id.tvlaw, "field 'tvlaw' and method 'onViewClicked'");
        target.tvlaw = Utils.castView(view, R.id.tvlaw, "field 'tvlaw'", TextView.class);
        view7f090d96 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvHouse is a TextView with the click handler, stored in view7f090c59 for unbind.
        view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
        target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
        view7f090c59 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvAroundLife closes the run of TextView entries that share the click handler.
        view = Utils.findRequiredView(source, R.id.tv_around_life, "field 'tvAroundLife' and method 'onViewClicked'");
        target.tvAroundLife = Utils.castView(view, R.id.tv_around_life, "field 'tvAroundLife'", TextView.class);
        view7f090bc2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // viewFlipper is only looked up and typed; it has no listener, so it has no matching
        // stored-view field.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);

        // rlNew is a clickable RelativeLayout, so the cast uses that class.
        view = Utils.findRequiredView(source, R.id.rl_new, "field 'rlNew' and method 'onViewClicked'");
        target.rlNew = Utils.castView(view, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
        view7f090889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // ivLaw is display-only: it is bound with findRequiredViewAsType and given no listener.
        target.ivLaw = Utils.findRequiredViewAsType(source, R.id.iv_law, "field 'ivLaw'", ImageView.class);

        // rlRemind is the second clickable RelativeLayout and takes the same steps as rlNew.
        view = Utils.findRequiredView(source, R.id.rl_remind, "field 'rlRemind' and method 'onViewClicked'");
        target.rlRemind = Utils.castView(view, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
        view7f09088d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // ivProvide is the first clickable ImageView; the listener sits on the image itself.
        view = Utils.findRequiredView(source, R.id.iv_provide, "field 'ivProvide' and method 'onViewClicked'");
        target.ivProvide = Utils.castView(view, R.id.iv_provide, "field 'ivProvide'", ImageView.class);
        view7f0904a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // nestScroll is an androidx NestedScrollView, bound without a handler.
        target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);

        // ivWeathy is a clickable ImageView, stored in view7f0904cd so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.iv_weathy, "field 'ivWeathy' and method 'onViewClicked'");
        target.ivWeathy = Utils.castView(view, R.id.iv_weathy, "field 'ivWeathy'", ImageView.class);
        view7f0904cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // tvLocation is a TextView without a click handler, unlike the TextViews bound earlier.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);

        // ivRing is a clickable ImageView with the shared handler.
        view = Utils.findRequiredView(source, R.id.iv_ring, "field 'ivRing' and method 'onViewClicked'");
        target.ivRing = Utils.castView(view, R.id.iv_ring, "field 'ivRing'", ImageView.class);
        view7f0904a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // ivMore is a clickable ImageView with the shared handler.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view7f090490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // These five are only looked up and typed; a missing id for any of them still throws,
        // because each lookup is the required kind.
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        target.ivTongqiti = Utils.findRequiredViewAsType(source, R.id.ivTongqiti, "field 'ivTongqiti'", ImageView.class);
        target.ivNewsTi = Utils.findRequiredViewAsType(source, R.id.ivNewsTi, "field 'ivNewsTi'", ImageView.class);

        // The field is lletSearch while the id is ll_et_search; the description string uses the
        // field name, and that name is what a failure message shows.
        view = Utils.findRequiredView(source, R.id.ll_et_search, "field 'lletSearch' and method 'onViewClicked'");
        target.lletSearch = Utils.castView(view, R.id.ll_et_search, "field 'lletSearch'", LinearLayout.class);
        view7f090589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // etSearch is an EditText, yet it gets the same click listener as the layouts and text
        // views.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        view7f090267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // llCity is a clickable LinearLayout with the shared handler.
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        view7f090575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // ivActivity is the last clickable view; its field ends the list of stored views that
        // unbind walks.
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
        target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
        view7f09042d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Releases the bindings once; afterwards the fragment must not use the bound fields, since
     * each of them becomes null.
     */
    @Override
    public void unbind() {
        AIFragment target = this.target;
        // A second call finds target null and throws, so callers must call unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field work, so even a partial run leaves the binding marked as spent.
        this.target = null;

        // Nulling every field drops the fragment's references to the views, so the view tree is
        // not held through the fragment.
        target.banner = null;
        target.tvCall = null;
        target.tvScan = null;
        target.tvPay = null;
        target.tvTrip = null;
        target.tvMedicine = null;
        target.tvDelicacy = null;
        target.tvLife = null;
        target.tvGoOn = null;
        target.llList = null;
        target.tvService = null;
        target.tvlaw = null;
        target.tvHouse = null;
        target.tvAroundLife = null;
        target.viewFlipper = null;
        target.rlNew = null;
        target.ivLaw = null;
        target.rlRemind = null;
        target.ivProvide = null;
        target.nestScroll = null;
        target.ivWeathy = null;
        target.tvLocation = null;
        target.ivRing = null;
        target.ivMore = null;
        target.llSearch = null;
        target.rl = null;
        target.ivUp = null;
        target.ivTongqiti = null;
        target.ivNewsTi = null;
        target.lletSearch = null;
        target.etSearch = null;
        target.llCity = null;
        target.ivActivity = null;

        // Each stored view loses its listener before its field is nulled; the listeners capture
        // the fragment, so a view outliving unbind would otherwise keep the fragment reachable.
        view7f090bd7.setOnClickListener(null);
        view7f090bd7 = null;
        view7f090d23.setOnClickListener(null);
        view7f090d23 = null;
        view7f090ce0.setOnClickListener(null);
        view7f090ce0 = null;
        view7f090d6a.setOnClickListener(null);
        view7f090d6a = null;
        view7f090ca1.setOnClickListener(null);
        view7f090ca1 = null;
        view7f090c11.setOnClickListener(null);
        view7f090c11 = null;
        view7f090c88.setOnClickListener(null);
        view7f090c88 = null;
        view7f090c4a.setOnClickListener(null);
        view7f090c4a = null;
        view7f09059e.setOnClickListener(null);
        view7f09059e = null;
        view7f090d35.setOnClickListener(null);
        view7f090d35 = null;
        view7f090d96.setOnClickListener(null);
        view7f090d96 = null;
        view7f090c59.setOnClickListener(null);
        view7f090c59 = null;
        view7f090bc2.setOnClickListener(null);
        view7f090bc2 = null;
        view7f090889.setOnClickListener(null);
        view7f090889 = null;
        view7f09088d.setOnClickListener(null);
        view7f09088d = null;
        view7f0904a1.setOnClickListener(null);
        view7f0904a1 = null;
        view7f0904cd.setOnClickListener(null);
        view7f0904cd = null;
        view7f0904a5.setOnClickListener(null);
        view7f0904a5 = null;
        view7f090490.setOnClickListener(null);
        view7f090490 = null;
        view7f090589.setOnClickListener(null);
        view7f090589 = null;
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
        view7f090575.setOnClickListener(null);
        view7f090575 = null;
        view7f09042d.setOnClickListener(null);
        view7f09042d = null;
    }

}
