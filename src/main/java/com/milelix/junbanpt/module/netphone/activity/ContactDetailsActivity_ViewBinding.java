/*
 * Looks up the views of ContactDetailsActivity under a root view, stores them in the activity's
 * fields and sends clicks on thirteen of them to the activity's single onViewClicked(View) method.
 * The two-argument constructor does all of the binding, and the one-argument constructor only
 * picks the window's decor view as the root. Each clickable view is also kept in a private field
 * of this class so that unbind() can detach its listener later. unbind() is meant to run once:
 * after it, the activity's view fields are null, and a second call throws.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind() has run, and unbind() uses that null to detect a repeat call.
     */
    private ContactDetailsActivity target;

    /**
     * These clickable views are held only so unbind() can remove their listeners. Each one is set
     * in the constructor right after its lookup, so the constructor's assignments, not the field
     * order, show which view each field holds.
     */
    private View view2131624237;
    private View view2131624695;
    private View view2131624729;
    private View view2131624040;
    private View view2131624043;
    private View view2131624745;
    private View view2131624748;
    private View view2131624754;
    private View view2131624755;
    private View view2131624476;
    private View view2131624758;
    private View view2131624761;
    private View view2131624762;

    /**
     * Binds against the whole window by using the decor view as the root. The activity's content
     * view must already be set, or the required lookups fail.
     */
    public ContactDetailsActivity_ViewBinding(ContactDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id makes findRequiredView throw IllegalStateException
     * naming the field from the description string, and a view of the wrong class makes castView
     * throw. The constructor therefore either binds everything or stops partway, leaving the
     * fields assigned so far set on the activity.
     */
    public ContactDetailsActivity_ViewBinding(final ContactDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same steps: find it once, cast it into the activity's
        // field, keep the same instance in a private field for unbind(), then attach a listener.
        // The description also names onViewClicked, so a failed lookup reports that method as
        // well.
        view = Utils.findRequiredView(source, R.id.ivtvName1, "field 'ivtvName1' and method 'onViewClicked'");
        target.ivtvName1 = Utils.castView(view, R.id.ivtvName1, "field 'ivtvName1'", ImageView.class);
        view2131624237 = view;
        // The listener passes the clicked view to onViewClicked. That method must tell the sources
        // apart by the view itself, such as its id, because all thirteen listeners call it.
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable step has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBlack, "field 'llBlack' and method 'onViewClicked'");
        target.llBlack = Utils.castView(view, R.id.llBlack, "field 'llBlack'", LinearLayout.class);
        view2131624695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoneChange, "field 'ivPhoneChange' and method 'onViewClicked'");
        target.ivPhoneChange = Utils.castView(view, R.id.ivPhoneChange, "field 'ivPhoneChange'", ImageView.class);
        view2131624729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        view2131624040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
        view2131624043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call and get no listener, so unbind() only
        // has to null their fields.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivErweima, "field 'ivErweima' and method 'onViewClicked'");
        target.ivErweima = Utils.castView(view, R.id.ivErweima, "field 'ivErweima'", ImageView.class);
        view2131624745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAddPhone, "field 'tvAddPhone' and method 'onViewClicked'");
        target.tvAddPhone = Utils.castView(view, R.id.tvAddPhone, "field 'tvAddPhone'", TextView.class);
        view2131624748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onViewClicked'");
        // ivPhone, like ivPhoneVideo and ivPhoneMgs below, is bound as TextView. The activity's
        // field must accept a TextView, and the view in the layout must be one, or castView
        // throws.
        target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", TextView.class);
        view2131624754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoneVideo, "field 'ivPhoneVideo' and method 'onViewClicked'");
        target.ivPhoneVideo = Utils.castView(view, R.id.ivPhoneVideo, "field 'ivPhoneVideo'", TextView.class);
        view2131624755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoneMgs, "field 'ivPhoneMgs' and method 'onViewClicked'");
        target.ivPhoneMgs = Utils.castView(view, R.id.ivPhoneMgs, "field 'ivPhoneMgs'", TextView.class);
        view2131624476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJunNum = Utils.findRequiredViewAsType(source, R.id.tvJunNum, "field 'tvJunNum'", TextView.class);
        target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tvQianming, "field 'tvQianming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon' and method 'onViewClicked'");
        // The header view is cast to CircleImageView, so the layout must use that class for this
        // id.
        target.ivHeaderIcon = Utils.castView(view, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", CircleImageView.class);
        view2131624758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
        view2131624761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDongtai, "field 'rlDongtai' and method 'onViewClicked'");
        target.rlDongtai = Utils.castView(view, R.id.rlDongtai, "field 'rlDongtai'", RelativeLayout.class);
        view2131624762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the check and the nulling
        // below still act on the activity.
        ContactDetailsActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the activity let go of its views. Activity code that reads
        // these fields after unbind() sees null, so it must not run past that point.
        target.ivtvName1 = null;
        target.llBlack = null;
        target.ivPhoneChange = null;
        target.rlBack = null;
        target.rightBtn = null;
        target.tvName = null;
        target.tvName1 = null;
        target.ivErweima = null;
        target.tvPhone = null;
        target.tvAddPhone = null;
        target.ivPhone = null;
        target.ivPhoneVideo = null;
        target.ivPhoneMgs = null;
        target.tvJunNum = null;
        target.tvQianming = null;
        target.ivHeaderIcon = null;
        target.tv1 = null;
        target.llPhone = null;
        target.rlDongtai = null;

        // Each anonymous listener holds the activity through the captured target. Clearing the
        // listeners removes each view's path back to the activity, and nulling the fields then
        // releases the views from this object too. This step only needs the private fields, which
        // is why the constructor kept them.
        view2131624237.setOnClickListener(null);
        view2131624237 = null;
        view2131624695.setOnClickListener(null);
        view2131624695 = null;
        view2131624729.setOnClickListener(null);
        view2131624729 = null;
        view2131624040.setOnClickListener(null);
        view2131624040 = null;
        view2131624043.setOnClickListener(null);
        view2131624043 = null;
        view2131624745.setOnClickListener(null);
        view2131624745 = null;
        view2131624748.setOnClickListener(null);
        view2131624748 = null;
        view2131624754.setOnClickListener(null);
        view2131624754 = null;
        view2131624755.setOnClickListener(null);
        view2131624755 = null;
        view2131624476.setOnClickListener(null);
        view2131624476 = null;
        view2131624758.setOnClickListener(null);
        view2131624758 = null;
        view2131624761.setOnClickListener(null);
        view2131624761 = null;
        view2131624762.setOnClickListener(null);
        view2131624762 = null;
    }
}
