/*
 * Connects a SpotDetailActivity to the views of its layout. The constructor looks up each required
 * view in a source view and stores it in the matching activity field. For seven of those views it
 * also attaches a click listener that forwards to the activity's single onViewClicked handler. The
 * clickable views are kept in private fields here so unbind can later clear every activity field
 * and detach those listeners. Lookups happen once, at construction, and unbind may run only once;
 * a second call throws.
 */
package com.milelix.junbanpt.module.arround;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SpotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SpotDetailActivity target;

  /**
   * Each of these private view fields keeps one clickable view after binding, so unbind can still
   * remove its listener after the activity's own field has been cleared.
   */
  private View view7f090461;

  private View view7f090564;

  private View view7f09056d;

  private View view7f090566;

  private View view7f0903ef;

  private View view7f0905cf;

  private View view7f0904c4;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SpotDetailActivity_ViewBinding(SpotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is not found under source, the ButterKnife helper throws,
   * using the quoted description to name the missing field.
   */
  public SpotDetailActivity_ViewBinding(final SpotDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Clickable views follow one pattern: find the view, cast it into the activity field, remember
    // it here, then attach the listener. The local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view7f0903ef = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked has to tell the seven views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_arround, "field 'llArround' and method 'onViewClicked'");
    target.llArround = Utils.castView(view, R.id.ll_arround, "field 'llArround'", LinearLayout.class);
    view7f090564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_round, "field 'llRound' and method 'onViewClicked'");
    target.llRound = Utils.castView(view, R.id.ll_round, "field 'llRound'", LinearLayout.class);
    view7f0905cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    view7f090461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    // Stored without a type cast, so any kind of view with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvPicnum = Utils.findRequiredViewAsType(source, R.id.tv_picnum, "field 'tvPicnum'", TextView.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onViewClicked'");
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpotDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied first and the field nulled before anything is cleared, so a second
    // unbind fails fast with the exception above instead of touching released views.
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbind; any later use of
    // them meets null.
    target.ivBack = null;
    target.ivMore = null;
    target.rl = null;
    target.tvName = null;
    target.iv = null;
    target.tvAddress = null;
    target.llArround = null;
    target.llCall = null;
    target.llRound = null;
    target.ivGo = null;
    target.rl2 = null;
    target.tvPic = null;
    target.view = null;
    target.tvPicnum = null;
    target.rvGrid = null;
    target.coordinatorLayout = null;
    target.llBack = null;
    target.llPic = null;
    target.ratingBar = null;
    target.tvGrade = null;
    target.rv = null;
    target.ivUp = null;

    // The listeners capture target, so removing them also drops each view's reference back to the
    // activity.
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f090564.setOnClickListener(null);
    view7f090564 = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f0905cf.setOnClickListener(null);
    view7f0905cf = null;
    view7f090461.setOnClickListener(null);
    view7f090461 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
  }
}
