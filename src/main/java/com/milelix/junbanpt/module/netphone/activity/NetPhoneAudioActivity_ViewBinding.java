/*
 * Binds views from a NetPhoneAudioActivity layout into that activity's fields and sends clicks on
 * three of them to its onViewClicked method, using ButterKnife's Utils helpers. A binding is built
 * once per target, from either the activity's decor view or a given root view. unbind reverses the
 * work: it nulls the eight fields and detaches the three click listeners, and it can succeed only
 * once.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

/**
 * The target is held until unbind, and its being null is how a second unbind call is caught.
 */
public class NetPhoneAudioActivity_ViewBinding implements Unbinder {
    private NetPhoneAudioActivity target;

    /**
     * Only the three clickable views are kept, so unbind can detach their listeners; the other
     * five get no listener and need no reference here.
     */
    private View tvGuaduanYuyinView, ivJingYinView, ivSpeakerView;

    public NetPhoneAudioActivity_ViewBinding(NetPhoneAudioActivity target) {
        // Searching from the decor view covers every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public NetPhoneAudioActivity_ViewBinding(final NetPhoneAudioActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tvGuaduanYuyin, "field 'tvGuaduanYuyin' and method 'onViewClicked'");
        target.tvGuaduanYuyin = Utils.castView(view, R.id.tvGuaduanYuyin, "field 'tvGuaduanYuyin'", TextView.class);
        tvGuaduanYuyinView = view;
        // All three listeners call the same onViewClicked, so the activity must tell them apart by
        // the clicked view's id; the debouncing base folds a rapid double tap into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ivJingYin, "field 'ivJingYin' and method 'onViewClicked'");
        target.ivJingYin = Utils.castView(view, R.id.ivJingYin, "field 'ivJingYin'", ImageView.class);
        ivJingYinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivSpeaker, "field 'ivSpeaker' and method 'onViewClicked'");
        target.ivSpeaker = Utils.castView(view, R.id.ivSpeaker, "field 'ivSpeaker'", ImageView.class);
        ivSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", TextView.class);

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);

        target.ivWait = Utils.findRequiredViewAsType(source, R.id.ivWait, "field 'ivWait'", ImageView.class);

        target.tvNameImg = Utils.findRequiredViewAsType(source, R.id.tvNameImg, "field 'tvNameImg'", TextView.class);

    }

    @Override
    public void unbind() {
        NetPhoneAudioActivity target = this.target;
        // Since target is nulled just below, a second unbind lands here and throws instead of
        // touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGuaduanYuyin = null;
        target.tvName = null;
        target.ivJingYin = null;
        target.ivSpeaker = null;
        target.timerView = null;
        target.tvType = null;
        target.ivWait = null;
        target.tvNameImg = null;

        // Each anonymous listener captures target, so clearing the listeners drops the views' hold
        // on the activity.
        tvGuaduanYuyinView.setOnClickListener(null);
        tvGuaduanYuyinView = null;
        ivJingYinView.setOnClickListener(null);
        ivJingYinView = null;
        ivSpeakerView.setOnClickListener(null);
        ivSpeakerView = null;
    }
}
