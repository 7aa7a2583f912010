/*
 * Connects CollectTranslateActivity to its layout by finding each view by id, assigning it to the
 * matching activity field with a type check, and giving five views debounced click listeners that
 * all call onViewClicked. Those five views are also held here so unbind can remove their listeners
 * once it has nulled the activity fields. Binding needs the content view already in place, and
 * unbind works only once.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

public class CollectTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already released.
   */
  private CollectTranslateActivity target;

  /**
   * Holds the back button so unbind can clear its listener; viewC2ec, viewC361, viewC363 and
   * viewC25e do the same for their views.
   */
  private View viewBef3;

  private View viewC2ec;

  private View viewC361;

  private View viewC363;

  private View viewC25e;

  /**
   * Searches from the decor view, which holds nothing to bind until setContentView has run.
   */
  public CollectTranslateActivity_ViewBinding(CollectTranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectTranslateActivity_ViewBinding(final CollectTranslateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBef3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvLocation is both a field and a click source, so it is fetched untyped first, then cast,
    // then given a listener that passes the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewC2ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_text, "field 'llText' and method 'onViewClicked'");
    target.llText = Utils.castView(view, R.id.ll_text, "field 'llText'", LinearLayout.class);
    viewC361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    viewC363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the id differ here; the id rv_item, not the name rv, decides which view
    // is found.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'ivDelect'", ImageView.class);
    // The cast is checked against SmartRefreshLayout, so the layout element with this id must be
    // that class or a subclass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_deall, "field 'llDeall' and method 'onViewClicked'");
    target.llDeall = Utils.castView(view, R.id.ll_deall, "field 'llDeall'", LinearLayout.class);
    viewC25e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectTranslateActivity target = this.target;
    // A second call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvLocation = null;
    target.rl = null;
    target.tvText = null;
    target.llText = null;
    target.tvPic = null;
    target.llPic = null;
    target.rv = null;
    target.cb = null;
    target.ivDelect = null;
    target.refreshLayout = null;
    target.llDel = null;
    target.rvGrid = null;
    target.llBack = null;
    target.llDeall = null;

    // Listeners are detached after the fields are cleared, using the references kept in this
    // object, so the views no longer hold the anonymous listeners that capture the activity.
    viewBef3.setOnClickListener(null);
    viewBef3 = null;
    viewC2ec.setOnClickListener(null);
    viewC2ec = null;
    viewC361.setOnClickListener(null);
    viewC361 = null;
    viewC363.setOnClickListener(null);
    viewC363 = null;
    viewC25e.setOnClickListener(null);
    viewC25e = null;
  }
}
