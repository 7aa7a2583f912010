/*
 * Binds the views of a ContanctSearchDetailsActivity layout into the activity's fields by resource
 * id, and routes clicks on nine of them to the activity's single onClick method. The constructor
 * looks up every view, and fails if one is missing. Views that take clicks get a debouncing
 * listener, and the binding keeps its own reference to each of them. unbind then clears the
 * activity's fields and detaches those listeners through the kept references. unbind can run only
 * once per binding, because it also clears target.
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

public class ContanctSearchDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is what
   * makes a second unbind call throw.
   */
  private ContanctSearchDetailsActivity target;

  /**
   * These click-view fields hold the same View objects that the activity's fields point to. They
   * let unbind remove listeners even after it has already nulled the activity's fields.
   */
  private View llBlackClickView;
  private View ivErweimaClickView;
  private View rlBackClickView;
  private View rightBtnClickView;
  private View ivHeaderIconClickView;
  private View tvClickClickView;
  private View ivPhoneClickView;
  private View ivPhoneVideoClickView;
  private View ivPhoneMgsClickView;

  public ContanctSearchDetailsActivity_ViewBinding(ContanctSearchDetailsActivity target) {
    // When only the activity is given, lookup starts at the window's decor view, so the whole
    // window hierarchy is searched. The layout must already be set, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ContanctSearchDetailsActivity_ViewBinding(final ContanctSearchDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type. The quoted text names the field in that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Clickable views are fetched untyped first, then cast. The untyped View is the one kept for
    // unbind and given the listener, and the message names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.llBlack, "field 'llBlack' and method 'onClick'");
    target.llBlack = Utils.castView(view, R.id.llBlack, "field 'llBlack'", LinearLayout.class);
    llBlackClickView = view;
    // The debouncing listener ignores a click that comes in before the previous click's re-enable
    // has run on the main thread. So a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick(View), so the activity must tell them
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivErweima, "field 'ivErweima' and method 'onClick'");
    target.ivErweima = Utils.castView(view, R.id.ivErweima, "field 'ivErweima'", ImageView.class);
    ivErweimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and assigned, so unbind has nothing to detach
    // for them.
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rlAdd, "field 'rlAdd'", RelativeLayout.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJunNum = Utils.findRequiredViewAsType(source, R.id.tvJunNum, "field 'tvJunNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon' and method 'onClick'");
    target.ivHeaderIcon = Utils.castView(view, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", CircleImageView.class);
    ivHeaderIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClick, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tvClick, "field 'tvClick'", TextView.class);
    tvClickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tvQianming, "field 'tvQianming'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onClick'");
    // Whatever view the layout has at R.id.ivPhone must be a TextView or a subclass of it, or
    // castView throws. The same holds for ivPhoneVideo and ivPhoneMgs below.
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", TextView.class);
    ivPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneVideo, "field 'ivPhoneVideo' and method 'onClick'");
    target.ivPhoneVideo = Utils.castView(view, R.id.ivPhoneVideo, "field 'ivPhoneVideo'", TextView.class);
    ivPhoneVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneMgs, "field 'ivPhoneMgs' and method 'onClick'");
    target.ivPhoneMgs = Utils.castView(view, R.id.ivPhoneMgs, "field 'ivPhoneMgs'", TextView.class);
    ivPhoneMgsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContanctSearchDetailsActivity target = this.target;
    // A second unbind, or one after target was otherwise cleared, fails fast instead of touching
    // already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the view hierarchy after
    // unbinding.
    target.ivImage = null;
    target.llBlack = null;
    target.ivErweima = null;
    target.rlBack = null;
    target.rlAdd = null;
    target.includeTitle = null;
    target.tvName = null;
    target.tvJunNum = null;
    target.right_btn = null;
    target.ivHeaderIcon = null;
    target.tvName1 = null;
    target.tvClick = null;
    target.tvQianming = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tv1 = null;
    target.ivPhone = null;
    target.ivPhoneVideo = null;
    target.ivPhoneMgs = null;

    // The anonymous listeners capture target, so removing them breaks the view-to-activity
    // reference. Setting each kept view to null then releases the binding's own hold on it.
    llBlackClickView.setOnClickListener(null);
    llBlackClickView = null;
    ivErweimaClickView.setOnClickListener(null);
    ivErweimaClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    ivHeaderIconClickView.setOnClickListener(null);
    ivHeaderIconClickView = null;
    tvClickClickView.setOnClickListener(null);
    tvClickClickView = null;
    ivPhoneClickView.setOnClickListener(null);
    ivPhoneClickView = null;
    ivPhoneVideoClickView.setOnClickListener(null);
    ivPhoneVideoClickView = null;
    ivPhoneMgsClickView.setOnClickListener(null);
    ivPhoneMgsClickView = null;
  }
}
