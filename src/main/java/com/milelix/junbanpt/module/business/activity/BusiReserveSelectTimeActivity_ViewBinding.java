/*
 * Connects each annotated view field of the reservation-time activity to the view with the
 * matching id in its layout, and clears those fields on unbind. The one-argument constructor uses
 * the window's decor view as the root to search. Each lookup throws if the view is missing or has
 * the wrong type. unbind nulls every field and may be called only once per binding.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.BusiSelectTimeView;

public class BusiReserveSelectTimeActivity_ViewBinding implements Unbinder {
  private BusiReserveSelectTimeActivity target;

  public BusiReserveSelectTimeActivity_ViewBinding(BusiReserveSelectTimeActivity target) {
    // The decor view covers the whole window, so any view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public BusiReserveSelectTimeActivity_ViewBinding(BusiReserveSelectTimeActivity target,
      View source) {
    this.target = target;

    // The description string only names the field in the exception raised when the lookup fails.
    target.selectTimeView = Utils.findRequiredViewAsType(source, R.id.selectTimeView, "field 'selectTimeView'", BusiSelectTimeView.class);
    target.sitRecycler = Utils.findRequiredViewAsType(source, R.id.sitRecycler, "field 'sitRecycler'", RecyclerView.class);
    target.onlySit = Utils.findRequiredViewAsType(source, R.id.onlySit, "field 'onlySit'", TextView.class);
    target.eatlater = Utils.findRequiredViewAsType(source, R.id.eatlater, "field 'eatlater'", TextView.class);
    target.eatnowend = Utils.findRequiredViewAsType(source, R.id.eatnowend, "field 'eatnowend'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.eatnow = Utils.findRequiredViewAsType(source, R.id.eatnow, "field 'eatnow'", TextView.class);
    target.eatnowfront = Utils.findRequiredViewAsType(source, R.id.eatnowfront, "field 'eatnowfront'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.typeTitle, "field 'typeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BusiReserveSelectTimeActivity target = this.target;
    // A second unbind call throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.selectTimeView = null;
    target.sitRecycler = null;
    target.onlySit = null;
    target.eatlater = null;
    target.eatnowend = null;
    target.title = null;
    target.eatnow = null;
    target.eatnowfront = null;
    target.submit = null;
    target.tv_fee = null;
    target.typeTitle = null;
  }
}
