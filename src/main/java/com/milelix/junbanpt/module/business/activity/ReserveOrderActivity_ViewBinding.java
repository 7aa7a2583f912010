/*
 * Connects ReserveOrderActivity to its layout by looking up each view it needs by id, storing it
 * in the activity's fields, and giving the clickable ones a listener that forwards to the
 * activity's single onClick. The constructor must run after the activity's layout is in place,
 * because every lookup is required and a missing id stops binding with an exception. The fields
 * holding clickable views exist only so that unbind can later detach the same listeners. unbind
 * undoes everything once, clearing the activity's view fields and the listeners and dropping the
 * reference to the activity.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.ReserveOrderInfoView;
import com.milelix.junbanpt.module.business.view.ReserveOrderinfoTopView;
import com.milelix.junbanpt.module.business.view.order.OrderFoodInfoView;

public class ReserveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent so that a second unbind call can be
   * detected.
   */
  private ReserveOrderActivity target;

  /**
   * Each of these holds the raw view that received a click listener, so unbind can remove exactly
   * those listeners. back and custom have entries here though the activity has no field for them.
   */
  private View cancleClick;
  private View delClick;
  private View evlateClick;
  private View rebackClick;
  private View requstClick;
  private View doneClick;
  private View moreClick;
  private View payClick;
  private View finalPayClick;
  private View addClick;
  private View editClick;
  private View paybackClick;
  private View llClickYanglaoClick;
  private View backClick;
  private View customClick;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * content.
   */
  public ReserveOrderActivity_ViewBinding(ReserveOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the layout fields first, then each clickable view. Any lookup that fails
   * throws before later fields are set, leaving the activity partly bound.
   */
  public ReserveOrderActivity_ViewBinding(final ReserveOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class. A missing id or
    // wrong view type throws IllegalStateException whose message includes the quoted field
    // description.
    target.topInfoView = Utils.findRequiredViewAsType(source, R.id.infoView, "field 'topInfoView'", ReserveOrderinfoTopView.class);
    target.foodInfoView = Utils.findRequiredViewAsType(source, R.id.foodInfoView, "field 'foodInfoView'", OrderFoodInfoView.class);
    target.orderInfoView = Utils.findRequiredViewAsType(source, R.id.orderinfoView, "field 'orderInfoView'", ReserveOrderInfoView.class);
    target.bottomDescText = Utils.findRequiredViewAsType(source, R.id.bottomDesc, "field 'bottomDescText'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNumText'", TextView.class);
    target.orderNumCopy = Utils.findRequiredViewAsType(source, R.id.orderNumCopy, "field 'orderNumCopy'", TextView.class);
    target.orderCreateTimeText = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderCreateTimeText'", TextView.class);
    target.payTimeText = Utils.findRequiredViewAsType(source, R.id.orderPayTime, "field 'payTimeText'", TextView.class);
    target.orderCloseTime = Utils.findRequiredViewAsType(source, R.id.orderCloseTime, "field 'orderCloseTime'", TextView.class);
    target.payTimeGroup = Utils.findRequiredViewAsType(source, R.id.payTimeGroup, "field 'payTimeGroup'", Group.class);
    target.orderCloseGroup = Utils.findRequiredViewAsType(source, R.id.orderCloseGroup, "field 'orderCloseGroup'", Group.class);
    target.orderGroup = Utils.findRequiredViewAsType(source, R.id.orderGroup, "field 'orderGroup'", Group.class);
    target.orderLastPayTimeTitle = Utils.findRequiredViewAsType(source, R.id.orderLastPayTimeTitle, "field 'orderLastPayTimeTitle'", TextView.class);
    target.orderLastPayTime = Utils.findRequiredViewAsType(source, R.id.orderLastPayTime, "field 'orderLastPayTime'", TextView.class);
    target.orderLastPayTypeTitle = Utils.findRequiredViewAsType(source, R.id.orderLastPayTypeTitle, "field 'orderLastPayTypeTitle'", TextView.class);
    target.orderLastPayType = Utils.findRequiredViewAsType(source, R.id.orderLastPayType, "field 'orderLastPayType'", TextView.class);
    target.orderPayTimeTitle = Utils.findRequiredViewAsType(source, R.id.orderPayTimeTitle, "field 'orderPayTimeTitle'", TextView.class);
    target.orderPayTypeTitle = Utils.findRequiredViewAsType(source, R.id.orderPayTypeTitle, "field 'orderPayTypeTitle'", TextView.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.orderPayType, "field 'payTypeText'", TextView.class);
    target.payTypeGroup = Utils.findRequiredViewAsType(source, R.id.payTypeGroup, "field 'payTypeGroup'", Group.class);
    target.priceTipLayer = Utils.findRequiredViewAsType(source, R.id.priceTipLayer, "field 'priceTipLayer'", Layer.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Clickable views are found once as plain View, cast for the activity's field, and kept in
    // cancleClick so the same instance can be unhooked in unbind. The description mentions both
    // the field and onClick so a failure names both uses.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancleClick = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class routes to the same onClick, so the activity tells
        // buttons apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    delClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evlate, "field 'tv_evlate' and method 'onClick'");
    target.tv_evlate = Utils.castView(view, R.id.tv_evlate, "field 'tv_evlate'", TextView.class);
    evlateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reback, "field 'tv_reback' and method 'onClick'");
    target.tv_reback = Utils.castView(view, R.id.tv_reback, "field 'tv_reback'", TextView.class);
    rebackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_requst, "field 'tv_requst' and method 'onClick'");
    target.tv_requst = Utils.castView(view, R.id.tv_requst, "field 'tv_requst'", TextView.class);
    requstClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onClick'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    doneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    payClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_final_pay, "field 'tv_final_pay' and method 'onClick'");
    target.tv_final_pay = Utils.castView(view, R.id.tv_final_pay, "field 'tv_final_pay'", TextView.class);
    finalPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    editClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paybackState = Utils.findRequiredViewAsType(source, R.id.paybackState, "field 'paybackState'", TextView.class);
    target.refuseDesc = Utils.findRequiredViewAsType(source, R.id.refuseDesc, "field 'refuseDesc'", TextView.class);
    // payback is a whole ConstraintLayout rather than a text view, so a tap anywhere in that
    // container reaches onClick.
    view = Utils.findRequiredView(source, R.id.payback, "field 'payback' and method 'onClick'");
    target.payback = Utils.castView(view, R.id.payback, "field 'payback'", ConstraintLayout.class);
    paybackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // code, cancle and yanglao are bound for display only. Of these three, none gets a listener
    // here.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ConstraintLayout.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'priceTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.codeNum = Utils.findRequiredViewAsType(source, R.id.codeNum, "field 'codeNum'", TextView.class);
    target.timeDown = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeDown'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", ConstraintLayout.class);
    target.yanglao = Utils.findRequiredViewAsType(source, R.id.yanglao, "field 'yanglao'", ConstraintLayout.class);
    // Only the inner LinearLayout llClickYanglao is clickable; the surrounding yanglao container
    // bound just above is not.
    view = Utils.findRequiredView(source, R.id.llClickYanglao, "field 'llClickYanglao' and method 'onClick'");
    target.llClickYanglao = Utils.castView(view, R.id.llClickYanglao, "field 'llClickYanglao'", LinearLayout.class);
    llClickYanglaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShangjiabi = Utils.findRequiredViewAsType(source, R.id.tvShangjiabi, "field 'tvShangjiabi'", TextView.class);
    target.tvPingtaibi = Utils.findRequiredViewAsType(source, R.id.tvPingtaibi, "field 'tvPingtaibi'", TextView.class);
    // back and custom are looked up only to attach listeners. Nothing is stored on the activity,
    // so the description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "method 'onClick'");
    customClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    ReserveOrderActivity target = this.target;
    // The check on the local copy makes repeat calls fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the cleanup, so even if a later step throws, this
    // binding is already marked as spent.
    this.target = null;

    // Each view field is nulled so the activity no longer refers to the layout. After this, code
    // in the activity that touches these fields will hit null.
    target.topInfoView = null;
    target.foodInfoView = null;
    target.orderInfoView = null;
    target.bottomDescText = null;
    target.orderNumText = null;
    target.orderNumCopy = null;
    target.orderCreateTimeText = null;
    target.payTimeText = null;
    target.orderCloseTime = null;
    target.payTimeGroup = null;
    target.orderCloseGroup = null;
    target.orderGroup = null;
    target.orderLastPayTimeTitle = null;
    target.orderLastPayTime = null;
    target.orderLastPayTypeTitle = null;
    target.orderLastPayType = null;
    target.orderPayTimeTitle = null;
    target.orderPayTypeTitle = null;
    target.payTypeText = null;
    target.payTypeGroup = null;
    target.priceTipLayer = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_cancle = null;
    target.tv_del = null;
    target.tv_evlate = null;
    target.tv_reback = null;
    target.tv_requst = null;
    target.tv_done = null;
    target.tv_more = null;
    target.tv_pay = null;
    target.tv_final_pay = null;
    target.tv_add = null;
    target.tv_edit = null;
    target.paybackState = null;
    target.refuseDesc = null;
    target.payback = null;
    target.code = null;
    target.priceTitle = null;
    target.price = null;
    target.qrcode = null;
    target.codeNum = null;
    target.timeDown = null;
    target.cancle = null;
    target.yanglao = null;
    target.llClickYanglao = null;
    target.tvShangjiabi = null;
    target.tvPingtaibi = null;

    // Each listener captures the activity, so removing it from the view breaks that link. Clearing
    // the stored view then drops this binding's own reference to it.
    cancleClick.setOnClickListener(null);
    cancleClick = null;
    delClick.setOnClickListener(null);
    delClick = null;
    evlateClick.setOnClickListener(null);
    evlateClick = null;
    rebackClick.setOnClickListener(null);
    rebackClick = null;
    requstClick.setOnClickListener(null);
    requstClick = null;
    doneClick.setOnClickListener(null);
    doneClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
    payClick.setOnClickListener(null);
    payClick = null;
    finalPayClick.setOnClickListener(null);
    finalPayClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
    editClick.setOnClickListener(null);
    editClick = null;
    paybackClick.setOnClickListener(null);
    paybackClick = null;
    llClickYanglaoClick.setOnClickListener(null);
    llClickYanglaoClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    customClick.setOnClickListener(null);
    customClick = null;
  }
}
