/*
 * Wires seventeen views from a RequestPaybackActivity layout into that activity's fields by id,
 * and clears them again. The one-argument constructor uses the window's decor view as the lookup
 * root and passes it to the two-argument form. That form resolves each id with
 * Utils.findRequiredViewAsType, which fails at once if a view is absent or of another type. unbind
 * may run only once after construction; it drops the target and nulls every bound field so the
 * activity no longer holds those views.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class RequestPaybackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it becomes null in unbind, which is how a second
   * unbind call is detected.
   */
  private RequestPaybackActivity target;

  /**
   * The decor view is the lookup root, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  public RequestPaybackActivity_ViewBinding(RequestPaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestPaybackActivity_ViewBinding(RequestPaybackActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the id is missing or its
    // view is not a TextView.
    target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopNameText'", TextView.class);
    target.topPriceText = Utils.findRequiredViewAsType(source, R.id.topPrice, "field 'topPriceText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.reasonInput = Utils.findRequiredViewAsType(source, R.id.reasonInput, "field 'reasonInput'", EditText.class);
    // Field names need not match ids: rv_image comes from R.id.rvPic, and recyclerView below comes
    // from R.id.recycler.
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rv_image'", RecyclerView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", ImageView.class);
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.selectAllText, "field 'selectAllText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.showMoreText = Utils.findRequiredViewAsType(source, R.id.foodCount, "field 'showMoreText'", TextView.class);
    target.showMoreLayer = Utils.findRequiredViewAsType(source, R.id.moreFoodLayer, "field 'showMoreLayer'", Layer.class);
    target.priceTip = Utils.findRequiredViewAsType(source, R.id.priceTip, "field 'priceTip'", ImageView.class);
    target.conversation = Utils.findRequiredViewAsType(source, R.id.conversation, "field 'conversation'", ImageView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ImageView.class);
    target.showMoreGroup = Utils.findRequiredViewAsType(source, R.id.moreGroup, "field 'showMoreGroup'", Group.class);
  }

  @Override
  public void unbind() {
    RequestPaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of nulling the fields
    // a second time.
    this.target = null;

    target.shopNameText = null;
    target.topPriceText = null;
    target.priceText = null;
    target.submit = null;
    target.radioGroup = null;
    target.reasonInput = null;
    target.rv_image = null;
    target.selectAll = null;
    target.selectAllText = null;
    target.recyclerView = null;
    target.showMoreText = null;
    target.showMoreLayer = null;
    target.priceTip = null;
    target.conversation = null;
    target.call = null;
    target.custom = null;
    target.showMoreGroup = null;
  }
}
