/*
 * Binds OnePaymentActivity's sixteen annotated fields to views under a root view and gives each of
 * the eight clickable views a listener that forwards to the activity's onClick, which picks its
 * branch by view id. A view that is both a field and a click target is looked up once, cast for
 * the field and kept in a private View field so unbind can detach its listener later. Construction
 * must finish before the activity reads its fields; unbind clears everything and may run only
 * once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class OnePaymentActivity_ViewBinding implements Unbinder {
  private OnePaymentActivity target;

  private View rlBackView;
  private View rightBtnView;
  private View ivShuifeiView;
  private View ivDianfeiView;
  private View ivRanqiView;
  private View ivErciView;
  private View ivGongnuanView;
  private View tvFinishView;

  public OnePaymentActivity_ViewBinding(OnePaymentActivity target) {
    // The activity window's decor view is the search root, so the content layout must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OnePaymentActivity_ViewBinding(final OnePaymentActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method and appears in the exception thrown when the
    // id is missing or the view has the wrong type, so the constructor stops at the first absent
    // view and later fields stay unset.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing ignores a tap that arrives before the main thread has finished with the previous
    // one, so a double tap on a toggle icon flips it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rightBtn gets a forwarding listener although onClick has no branch for its id, so its taps
    // end without effect; the same holds for tvFinish.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShuifei, "field 'ivShuifei' and method 'onClick'");
    target.ivShuifei = Utils.castView(view, R.id.ivShuifei, "field 'ivShuifei'", ImageView.class);
    ivShuifeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input fields are bound by type only and get no listener, so they need no saved View for
    // unbind.
    target.etShuifei = Utils.findRequiredViewAsType(source, R.id.etShuifei, "field 'etShuifei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDianfei, "field 'ivDianfei' and method 'onClick'");
    target.ivDianfei = Utils.castView(view, R.id.ivDianfei, "field 'ivDianfei'", ImageView.class);
    ivDianfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDianfei = Utils.findRequiredViewAsType(source, R.id.etDianfei, "field 'etDianfei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivRanqi, "field 'ivRanqi' and method 'onClick'");
    target.ivRanqi = Utils.castView(view, R.id.ivRanqi, "field 'ivRanqi'", ImageView.class);
    ivRanqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRanqi = Utils.findRequiredViewAsType(source, R.id.etRanqi, "field 'etRanqi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivErci, "field 'ivErci' and method 'onClick'");
    target.ivErci = Utils.castView(view, R.id.ivErci, "field 'ivErci'", ImageView.class);
    ivErciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etErci = Utils.findRequiredViewAsType(source, R.id.etErci, "field 'etErci'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivGongnuan, "field 'ivGongnuan' and method 'onClick'");
    target.ivGongnuan = Utils.castView(view, R.id.ivGongnuan, "field 'ivGongnuan'", ImageView.class);
    ivGongnuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGongnuan = Utils.findRequiredViewAsType(source, R.id.etGongnuan, "field 'etGongnuan'", EditText.class);
    // tv1 and tvNum are display-only fields with no click wiring.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnePaymentActivity target = this.target;
    // A second call throws, so unbind must be paired with exactly one constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the sixteen fields releases the views from the activity; reading them afterwards
    // gives null.
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.ivShuifei = null;
    target.etShuifei = null;
    target.ivDianfei = null;
    target.etDianfei = null;
    target.ivRanqi = null;
    target.etRanqi = null;
    target.ivErci = null;
    target.etErci = null;
    target.ivGongnuan = null;
    target.etGongnuan = null;
    target.tv1 = null;
    target.tvNum = null;
    target.tvFinish = null;

    // Each saved view loses its listener, ending the anonymous classes' hold on the activity; the
    // saved fields are needed because the activity fields were already nulled above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivShuifeiView.setOnClickListener(null);
    ivShuifeiView = null;
    ivDianfeiView.setOnClickListener(null);
    ivDianfeiView = null;
    ivRanqiView.setOnClickListener(null);
    ivRanqiView = null;
    ivErciView.setOnClickListener(null);
    ivErciView = null;
    ivGongnuanView.setOnClickListener(null);
    ivGongnuanView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
