/*
 * Binds twenty-nine views of a ReserveMakesureActivity layout, found by id, into the activity's
 * fields and releases them again. Construction resolves every id through
 * Utils.findRequiredViewAsType against the given root, or against the window decor view in the
 * one-argument form. A layout missing any id, or holding it as another type, therefore fails at
 * bind time rather than later. Besides platform widgets, the lookups cast to ConstraintLayout
 * containers, Layer and Group helpers, and two of the app's own views. unbind may run once; it
 * drops the target reference and nulls each bound field.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.MakesureFoodRecyclerView;

public class ReserveMakesureActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; once it is null, the binding is spent.
   */
  private ReserveMakesureActivity target;

  public ReserveMakesureActivity_ViewBinding(ReserveMakesureActivity target) {
    // The decor view covers the whole window, so ids are found anywhere in the activity's inflated
    // content, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveMakesureActivity_ViewBinding(ReserveMakesureActivity target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.makesure = Utils.findRequiredViewAsType(source, R.id.makeSure, "field 'makesure'", TextView.class);
    target.payMakeSure = Utils.findRequiredViewAsType(source, R.id.payMakeSure, "field 'payMakeSure'", TextView.class);
    // The cast targets the app's own MakesureFoodRecyclerView, so the view at R.id.foodRecycler
    // must be that class or a subclass of it.
    target.foodRecycler = Utils.findRequiredViewAsType(source, R.id.foodRecycler, "field 'foodRecycler'", MakesureFoodRecyclerView.class);
    target.earlyPayGroup = Utils.findRequiredViewAsType(source, R.id.earlyPayGroup, "field 'earlyPayGroup'", Group.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextView'", TextView.class);
    target.manNameEt = Utils.findRequiredViewAsType(source, R.id.manname, "field 'manNameEt'", EditText.class);
    target.manPhoneEt = Utils.findRequiredViewAsType(source, R.id.manphone, "field 'manPhoneEt'", EditText.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descEt'", EditText.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.payBottomGroup = Utils.findRequiredViewAsType(source, R.id.payBottomGroup, "field 'payBottomGroup'", Group.class);
    target.payPriceText = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPriceText'", TextView.class);
    // Several ids (bottomDescGroup, infobg, reserveTimeCl, takeoutInfoCl) are bound as plain
    // ConstraintLayout containers, and infobg maps onto reserveInfoBg.
    target.bottomdescGroup = Utils.findRequiredViewAsType(source, R.id.bottomDescGroup, "field 'bottomdescGroup'", ConstraintLayout.class);
    target.reserveInfoBg = Utils.findRequiredViewAsType(source, R.id.infobg, "field 'reserveInfoBg'", ConstraintLayout.class);
    target.reserveTimeCl = Utils.findRequiredViewAsType(source, R.id.reserveTimeCl, "field 'reserveTimeCl'", ConstraintLayout.class);
    target.takeoutInfoCl = Utils.findRequiredViewAsType(source, R.id.takeoutInfoCl, "field 'takeoutInfoCl'", ConstraintLayout.class);
    // Layer and Group are ConstraintLayout helper views that act on other views they reference;
    // they are looked up and cast like any other view.
    target.addrLayer = Utils.findRequiredViewAsType(source, R.id.addrLayer, "field 'addrLayer'", Layer.class);
    target.sendTypeLayer = Utils.findRequiredViewAsType(source, R.id.sendTypeLayer, "field 'sendTypeLayer'", Layer.class);
    target.addrText = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addrText'", TextView.class);
    target.addrDescText = Utils.findRequiredViewAsType(source, R.id.addrDescText, "field 'addrDescText'", TextView.class);
    target.sendTypeText = Utils.findRequiredViewAsType(source, R.id.sendType, "field 'sendTypeText'", TextView.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.littleShopCar, "field 'shopCarView'", LittleShopCarView.class);
    // takeoutDescEt is looked up as a TextView at R.id.descContent, so the layout may hold any
    // TextView subclass under that id.
    target.takeoutDescEt = Utils.findRequiredViewAsType(source, R.id.descContent, "field 'takeoutDescEt'", TextView.class);
    target.dishCountLayer = Utils.findRequiredViewAsType(source, R.id.dishCountLayer, "field 'dishCountLayer'", Layer.class);
    target.dishCountText = Utils.findRequiredViewAsType(source, R.id.dishCount, "field 'dishCountText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReserveMakesureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated call hits the IllegalStateException above
    // instead of clearing the fields twice.
    this.target = null;

    target.edit = null;
    target.makesure = null;
    target.payMakeSure = null;
    target.foodRecycler = null;
    target.earlyPayGroup = null;
    target.timeTextView = null;
    target.countTextView = null;
    target.manNameEt = null;
    target.manPhoneEt = null;
    target.descEt = null;
    target.shopName = null;
    target.payBottomGroup = null;
    target.payPriceText = null;
    target.bottomdescGroup = null;
    target.reserveInfoBg = null;
    target.reserveTimeCl = null;
    target.takeoutInfoCl = null;
    target.addrLayer = null;
    target.sendTypeLayer = null;
    target.addrText = null;
    target.addrDescText = null;
    target.sendTypeText = null;
    target.shopCarView = null;
    target.takeoutDescEt = null;
    target.dishCountLayer = null;
    target.dishCountText = null;
    target.tipText = null;
    target.check = null;
    // custom is the last field cleared; after this the activity keeps no reference to any view
    // bound here.
    target.custom = null;
  }
}
