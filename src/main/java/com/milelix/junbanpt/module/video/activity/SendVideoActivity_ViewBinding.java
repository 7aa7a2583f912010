/*
 * Binds SendVideoActivity's eight view fields and its five click targets within a root view. The
 * constructor finds each required view by id, assigns the typed fields, and attaches debouncing
 * listeners that all call the activity's onClick. The clickable views are kept so unbind can
 * detach their listeners after nulling the activity's fields. Calling unbind twice throws.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private SendVideoActivity target;

  private View viewRlBack;

  private View viewIvSwitch;

  private View viewTvSend;

  private View viewTvSaveDraft;

  private View viewTvSetFengmian;

  /**
   * Roots the lookups at the decor view, so the activity's layout must be set before this runs.
   */
  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
    this.target = target;

    View view;
    // The view with id title fills the field named tv_title, so the description string names the
    // field, not the id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    // iv_switch and tv_set_fengmian are both fields and click targets, so each is looked up once
    // and the same view is cast and stored.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_fengmian, "field 'tv_set_fengmian' and method 'onClick'");
    target.tv_set_fengmian = Utils.castView(view, R.id.tv_set_fengmian, "field 'tv_set_fengmian'", TextView.class);
    viewTvSetFengmian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rlBack, tv_save_draft and tv_send only get listeners; the stored view is the binding's only
    // handle on them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_draft, "method 'onClick'");
    viewTvSaveDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendVideoActivity target = this.target;
    // Throwing here makes a double unbind visible instead of dereferencing already-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right_btn = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.iv_switch = null;
    target.tv_set_fengmian = null;

    // Listeners are detached through the views kept by this binding, because three of them have no
    // activity field to reach.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewTvSetFengmian.setOnClickListener(null);
    viewTvSetFengmian = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvSaveDraft.setOnClickListener(null);
    viewTvSaveDraft = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
