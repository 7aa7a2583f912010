/*
 * Connects ShenFenActivity's view fields and click handling to its layout. The constructor finds
 * each required view by id, casts it to the field's type and assigns it to the activity. It gives
 * rlBack, iv1, iv2, iv3 and tvFinish debounced listeners that all forward to the activity's
 * onClick(View). unbind undoes this by clearing the activity's fields and those listeners, and it
 * may be called only once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ShenFenActivity_ViewBinding implements Unbinder {
  private ShenFenActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after it has
   * cleared the activity's fields.
   */
  private View rlBackView;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View tvFinishView;

  /**
   * Binds against the window's decor view, so any id in the activity's content can be found.
   */
  public ShenFenActivity_ViewBinding(ShenFenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShenFenActivity_ViewBinding(final ShenFenActivity target, View source) {
    this.target = target;

    View rlBack;
    View iv1;
    View iv2;
    View iv3;
    View tvFinish;
    // findRequiredView throws with the given description when the id is missing, instead of
    // returning null.
    rlBack = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(rlBack, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = rlBack;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
    // passes the view to onClick, whose switch on the id picks the action.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llYuanyin = Utils.findRequiredViewAsType(source, R.id.llYuanyin, "field 'llYuanyin'", LinearLayout.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(iv1, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = iv1;
    iv1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    iv2 = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(iv2, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = iv2;
    iv2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    iv3 = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = Utils.castView(iv3, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = iv3;
    iv3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    tvFinish = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(tvFinish, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = tvFinish;
    tvFinish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShenFenActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.llYuanyin = null;
    target.tvYuanyin = null;
    target.title = null;
    target.iv1 = null;
    target.ll1 = null;
    target.iv2 = null;
    target.ll2 = null;
    target.iv3 = null;
    target.ll3 = null;
    target.tvFinish = null;

    // Listeners are removed through the stored views, since the activity's own fields are already
    // null at this point.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
