/*
 * Binds seventeen views of an order confirmation layout onto fields of MarketMakesureActivity and
 * releases them again. The constructor resolves each id under a root view, checks its class and
 * assigns it to the activity. unbind nulls those same seventeen fields after marking the binding
 * spent. No listeners are installed, so the binding holds no reference to the activity beyond its
 * own target field.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.MarketMakesureFoodRecyclerView;

public class MarketMakesureActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind. Its null value is the only state that
   * tells unbind it has already run.
   */
  private MarketMakesureActivity target;

  /**
   * The layout must be set on the window before this runs, because lookups start from the decor
   * view and throw on the first id not found.
   */
  public MarketMakesureActivity_ViewBinding(MarketMakesureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException with the field description if the id is missing or
   * the view has the wrong class. Construction therefore either fills every field or fails.
   */
  public MarketMakesureActivity_ViewBinding(MarketMakesureActivity target, View source) {
    this.target = target;

    target.makesure = Utils.findRequiredViewAsType(source, R.id.makeSure, "field 'makesure'", TextView.class);
    target.payMakeSure = Utils.findRequiredViewAsType(source, R.id.payMakeSure, "field 'payMakeSure'", TextView.class);
    target.foodRecycler = Utils.findRequiredViewAsType(source, R.id.foodRecycler, "field 'foodRecycler'", MarketMakesureFoodRecyclerView.class);
    // Group and Layer are ConstraintLayout helper views that act on the ids they reference. These
    // fields hold the helpers themselves rather than the views they control.
    target.payBottomGroup = Utils.findRequiredViewAsType(source, R.id.payBottomGroup, "field 'payBottomGroup'", Group.class);
    target.payPriceText = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPriceText'", TextView.class);
    target.bottomdescGroup = Utils.findRequiredViewAsType(source, R.id.bottomDescGroup, "field 'bottomdescGroup'", ConstraintLayout.class);
    target.addrLayer = Utils.findRequiredViewAsType(source, R.id.addrLayer, "field 'addrLayer'", Layer.class);
    target.sendTypeLayer = Utils.findRequiredViewAsType(source, R.id.sendTypeLayer, "field 'sendTypeLayer'", Layer.class);
    target.addrText = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addrText'", TextView.class);
    target.addrDescText = Utils.findRequiredViewAsType(source, R.id.addrDescText, "field 'addrDescText'", TextView.class);
    target.sendTypeText = Utils.findRequiredViewAsType(source, R.id.sendType, "field 'sendTypeText'", TextView.class);
    // descContent is bound only as a TextView, so any subclass placed at that id passes the type
    // check.
    target.takeoutDescEt = Utils.findRequiredViewAsType(source, R.id.descContent, "field 'takeoutDescEt'", TextView.class);
    target.dishCountLayer = Utils.findRequiredViewAsType(source, R.id.dishCountLayer, "field 'dishCountLayer'", Layer.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tv_discountPrice = Utils.findRequiredViewAsType(source, R.id.tvdiscountPrice, "field 'tv_discountPrice'", TextView.class);
    // The price id fills tv_totalPrice and the tvdiscountPrice id fills tv_discountPrice. The ids
    // in the layout, not these field names, decide which text each field shows.
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tv_totalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketMakesureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the null check instead of
    // repeating the work.
    this.target = null;

    // The activity must not touch any of these fields after this point, since each now reads null.
    target.makesure = null;
    target.payMakeSure = null;
    target.foodRecycler = null;
    target.payBottomGroup = null;
    target.payPriceText = null;
    target.bottomdescGroup = null;
    target.addrLayer = null;
    target.sendTypeLayer = null;
    target.addrText = null;
    target.addrDescText = null;
    target.sendTypeText = null;
    target.takeoutDescEt = null;
    target.dishCountLayer = null;
    target.custom = null;
    target.submit = null;
    target.tv_discountPrice = null;
    target.tv_totalPrice = null;
  }
}
