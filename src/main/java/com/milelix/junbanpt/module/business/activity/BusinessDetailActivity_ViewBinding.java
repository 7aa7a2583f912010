/*
 * Wires a BusinessDetailActivity's view fields to views looked up by id, and clears them again
 * through ButterKnife's Unbinder contract. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set when it runs. The two-argument
 * constructor does the same lookups under any root view it is given. unbind() nulls the same
 * twelve fields and can succeed only once.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbind, which is how a
   * repeated unbind is detected.
   */
  private BusinessDetailActivity target;

  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class, and the quoted field name goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.topTabLl = Utils.findRequiredViewAsType(source, R.id.topTabLl, "field 'topTabLl'", LinearLayout.class);
    target.toReserve = Utils.findRequiredViewAsType(source, R.id.toReserve, "field 'toReserve'", TextView.class);
    target.toTakeout = Utils.findRequiredViewAsType(source, R.id.toTakeout, "field 'toTakeout'", TextView.class);
    target.toTakeoutSingle = Utils.findRequiredViewAsType(source, R.id.toTakeoutSingle, "field 'toTakeoutSingle'", TextView.class);
    target.toReserveSingle = Utils.findRequiredViewAsType(source, R.id.toReserveSingle, "field 'toReserveSingle'", TextView.class);
    target.closedSingle = Utils.findRequiredViewAsType(source, R.id.closedSingle, "field 'closedSingle'", TextView.class);
    target.orderBg = Utils.findRequiredViewAsType(source, R.id.orderBg, "field 'orderBg'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BusinessDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the activity once unbound.
    this.target = null;

    target.back = null;
    target.collect = null;
    target.share = null;
    target.more = null;
    target.recycler = null;
    target.topTabLl = null;
    target.toReserve = null;
    target.toTakeout = null;
    target.toTakeoutSingle = null;
    target.toReserveSingle = null;
    target.closedSingle = null;
    target.orderBg = null;
  }
}
