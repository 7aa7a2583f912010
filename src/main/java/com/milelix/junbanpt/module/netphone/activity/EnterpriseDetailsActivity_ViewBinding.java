/*
 * Binds views from an enterprise details layout to fields of EnterpriseDetailsActivity and routes
 * clicks on eleven of them to that activity's single onClick method. The constructor looks up each
 * view by resource id in a root view and casts it to the field's declared type. For each clickable
 * view it also keeps its own reference, so unbind can later detach the listener. Call unbind at
 * most once after construction: it nulls the activity's fields, clears the listeners and drops the
 * kept views, and a second call throws.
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

public class EnterpriseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private EnterpriseDetailsActivity target;

  /**
   * This field and the View fields below each keep one clickable view. Once unbind has nulled the
   * activity's fields, these are the only handles left for removing the listeners.
   */
  private View rlBackView;

  private View rightBtnView;

  private View rlAddView;

  private View ivHeaderIconView;

  private View ivtvName1View;

  private View tvPhoneAddView;

  private View tvBianjiView;

  private View ivPhoneView;

  private View ivPhoneVideoView;

  private View ivPhoneMgsView;

  private View llBlackView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required lookups fail.
   */
  public EnterpriseDetailsActivity_ViewBinding(EnterpriseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong type throws at that point, leaving the
   * fields bound before it already assigned. The description strings name the field (and method)
   * only for the exception message.
   */
  public EnterpriseDetailsActivity_ViewBinding(final EnterpriseDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup serves both the cast into
    // the activity's field and the reference kept for unbind.
    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener instances share a single enabled flag that is re-enabled by a post
    // to the main thread. A second click on any of these views before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method with itself as argument, so onClick must tell
        // the views apart, for example by id.
        target.onClick(v);
      }
    });
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAdd, "field 'rlAdd' and method 'onClick'");
    target.rlAdd = Utils.castView(view, R.id.rlAdd, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon' and method 'onClick'");
    // The layout must declare ivHeaderIcon as a CircleImageView (or a subclass), or castView
    // throws.
    target.ivHeaderIcon = Utils.castView(view, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", CircleImageView.class);
    ivHeaderIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJunbanNum = Utils.findRequiredViewAsType(source, R.id.tvJunbanNum, "field 'tvJunbanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivtvName1, "field 'ivtvName1' and method 'onClick'");
    target.ivtvName1 = Utils.castView(view, R.id.ivtvName1, "field 'ivtvName1'", ImageView.class);
    ivtvName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhoneAdd, "field 'tvPhoneAdd' and method 'onClick'");
    target.tvPhoneAdd = Utils.castView(view, R.id.tvPhoneAdd, "field 'tvPhoneAdd'", TextView.class);
    tvPhoneAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBianji, "field 'tvBianji' and method 'onClick'");
    target.tvBianji = Utils.castView(view, R.id.tvBianji, "field 'tvBianji'", TextView.class);
    tvBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onClick'");
    // ivPhone, ivPhoneVideo and ivPhoneMgs are cast to TextView, so the layout must declare these
    // ids as TextView or a subclass.
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", TextView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneVideo, "field 'ivPhoneVideo' and method 'onClick'");
    target.ivPhoneVideo = Utils.castView(view, R.id.ivPhoneVideo, "field 'ivPhoneVideo'", TextView.class);
    ivPhoneVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneMgs, "field 'ivPhoneMgs' and method 'onClick'");
    target.ivPhoneMgs = Utils.castView(view, R.id.ivPhoneMgs, "field 'ivPhoneMgs'", TextView.class);
    ivPhoneMgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEnterPrise = Utils.findRequiredViewAsType(source, R.id.tvEnterPrise, "field 'tvEnterPrise'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBlack, "field 'llBlack' and method 'onClick'");
    target.llBlack = Utils.castView(view, R.id.llBlack, "field 'llBlack'", LinearLayout.class);
    llBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseDetailsActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails without touching the activity's
    // fields or the kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call reaches the check above and throws.
    this.target = null;

    // Releases the activity's references to the views. After this, the activity's code must not
    // use these fields, or it gets a NullPointerException.
    target.ivImage = null;
    target.rlBack = null;
    target.rlName = null;
    target.rightBtn = null;
    target.includeTitle = null;
    target.rlAdd = null;
    target.ivHeaderIcon = null;
    target.tvName1 = null;
    target.tvName = null;
    target.tvJunbanNum = null;
    target.ivtvName1 = null;
    target.ll1 = null;
    target.tv1 = null;
    target.tvPhone = null;
    target.tvPhoneAdd = null;
    target.tvBianji = null;
    target.ivPhone = null;
    target.ivPhoneVideo = null;
    target.ivPhoneMgs = null;
    target.tvEnterPrise = null;
    target.ll2 = null;
    target.llBlack = null;
    target.llPhone = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives the
    // activity from keeping the activity reachable. Nulling the field then drops this object's own
    // reference to the view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    ivHeaderIconView.setOnClickListener(null);
    ivHeaderIconView = null;
    ivtvName1View.setOnClickListener(null);
    ivtvName1View = null;
    tvPhoneAddView.setOnClickListener(null);
    tvPhoneAddView = null;
    tvBianjiView.setOnClickListener(null);
    tvBianjiView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivPhoneVideoView.setOnClickListener(null);
    ivPhoneVideoView = null;
    ivPhoneMgsView.setOnClickListener(null);
    ivPhoneMgsView = null;
    llBlackView.setOnClickListener(null);
    llBlackView = null;
  }
}
