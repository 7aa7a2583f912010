package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class NoContactDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the binding as cleared.
   */
  private NoContactDetailsActivity target;

  /**
   * Each field ending in View holds one clickable view, so unbind can take its listener off.
   */
  private View rlBackView;

  private View ivPhoneView;

  private View ivPhoneVideoView;

  private View ivPhoneMgsView;

  private View rlAddPersonView;

  private View rlJoinBlackView;

  private View tvClearView;

  public NoContactDetailsActivity_ViewBinding(NoContactDetailsActivity target) {
    // The decor view covers the whole window, so the activity's content must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NoContactDetailsActivity_ViewBinding(final NoContactDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the error thrown when rlBack is absent.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The listener calls onViewClicked with the clicked view, and the activity switches on its id;
    // debouncing ignores rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five text views are only displayed, so they are bound without listeners or a stored
    // reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvJoinBlack = Utils.findRequiredViewAsType(source, R.id.tvJoinBlack, "field 'tvJoinBlack'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onViewClicked'");
    // ivPhone, ivPhoneVideo and ivPhoneMgs are cast to TextView, so the layout must declare them
    // as TextView or a subclass or castView throws.
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", TextView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneVideo, "field 'ivPhoneVideo' and method 'onViewClicked'");
    target.ivPhoneVideo = Utils.castView(view, R.id.ivPhoneVideo, "field 'ivPhoneVideo'", TextView.class);
    ivPhoneVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneMgs, "field 'ivPhoneMgs' and method 'onViewClicked'");
    target.ivPhoneMgs = Utils.castView(view, R.id.ivPhoneMgs, "field 'ivPhoneMgs'", TextView.class);
    ivPhoneMgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RelativeLayout rows are clickable containers bound the same way as the text buttons.
    view = Utils.findRequiredView(source, R.id.rlAddPerson, "field 'rlAddPerson' and method 'onViewClicked'");
    target.rlAddPerson = Utils.castView(view, R.id.rlAddPerson, "field 'rlAddPerson'", RelativeLayout.class);
    rlAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJoinBlack, "field 'rlJoinBlack' and method 'onViewClicked'");
    target.rlJoinBlack = Utils.castView(view, R.id.rlJoinBlack, "field 'rlJoinBlack'", RelativeLayout.class);
    rlJoinBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound last and gets no listener; its adapter is set up elsewhere.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and then nulling the field turns a repeated unbind into an
    // IllegalStateException rather than a second cleanup.
    NoContactDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tvJoinBlack = null;
    target.tvResult = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.ivPhoneVideo = null;
    target.ivPhoneMgs = null;
    target.rlAddPerson = null;
    target.rlJoinBlack = null;
    target.tvClear = null;
    target.rv = null;

    // Each listener captures the activity, so clearing it stops the views from keeping the
    // activity alive.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivPhoneVideoView.setOnClickListener(null);
    ivPhoneVideoView = null;
    ivPhoneMgsView.setOnClickListener(null);
    ivPhoneMgsView = null;
    rlAddPersonView.setOnClickListener(null);
    rlAddPersonView = null;
    rlJoinBlackView.setOnClickListener(null);
    rlJoinBlackView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
