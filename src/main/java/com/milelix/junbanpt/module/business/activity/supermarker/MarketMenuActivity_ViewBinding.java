/*
 * Binds the views of a shop menu layout onto forty-seven fields of MarketMenuActivity and wires
 * thirteen views to its onClick method. The constructor resolves each id under a root view and
 * checks its type. For clickable ids it also installs a debouncing listener that forwards the
 * clicked view to target.onClick, and keeps that view in a field of this binding. unbind nulls the
 * activity fields, then detaches and forgets all thirteen listeners, and may run only once. The
 * activity receives every bound click through the same method, with the clicked view as its only
 * distinguishing argument.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.view.FoodSuggistView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

public class MarketMenuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A null value makes any later unbind throw.
   */
  private MarketMenuActivity target;

  /**
   * Each field holds a view whose listener this binding installed, so unbind can detach it.
   * backClickView is the only reference to the back view kept here, because no activity field
   * receives it.
   */
  private View messageClickView;
  private View callClickView;
  private View couponClickView;
  private View goodsClickView;
  private View evaluateClickView;
  private View shopClickView;
  private View locationClickView;
  private View zizhiClickView;
  private View oneClickView;
  private View twoClickView;
  private View threeClickView;
  private View fourClickView;
  private View backClickView;

  /**
   * Searches from the window's decor view, so the activity layout must already be attached. A
   * missing id throws on the first lookup.
   */
  public MarketMenuActivity_ViewBinding(MarketMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final because the anonymous listeners below capture it. Each installed
   * listener keeps the activity reachable from its view until unbind removes it.
   */
  public MarketMenuActivity_ViewBinding(final MarketMenuActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is found once as a plain View, cast into the activity
    // field, stored for unbind, and then given its listener.
    View view;
    // The littleShopCar id fills shopCarView, and the shopcarCl id fills shopcarCl below. The id,
    // not the field name, decides which view lands where.
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.littleShopCar, "field 'shopCarView'", LittleShopCarView.class);
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", RecyclerView.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'contentRecycler'", RecyclerView.class);
    target.shopcarCl = Utils.findRequiredViewAsType(source, R.id.shopcarCl, "field 'shopcarCl'", ShopCarView.class);
    target.suggistView = Utils.findRequiredViewAsType(source, R.id.suggistView, "field 'suggistView'", FoodSuggistView.class);
    target.takeoutPrice = Utils.findRequiredViewAsType(source, R.id.takeoutPrice, "field 'takeoutPrice'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.shopcarTip, "field 'tipText'", ImageView.class);
    // findRequiredView checks only presence, and castView then checks the class. Either throws
    // IllegalStateException with the description, so a missing or retyped view stops construction
    // before its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onClick'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    messageClickView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, has run. That gate is shared by every such listener, so two quick taps on different
    // views here produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed as is, so one onClick serves all thirteen sources. The
        // argument is the only thing that separates one source from another.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponnum, "field 'couponnum' and method 'onClick'");
    target.couponnum = Utils.castView(view, R.id.couponnum, "field 'couponnum'", TextView.class);
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rv id fills the field named rvrvrvrvrv and must hold a RecyclerView.
    target.rvrvrvrvrv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvrvrvrvrv'", RecyclerView.class);
    target.foodtagLayout = Utils.findRequiredViewAsType(source, R.id.foodtagLayout, "field 'foodtagLayout'", FoodTagFlowLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.bgPic = Utils.findRequiredViewAsType(source, R.id.bgPic, "field 'bgPic'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.closedSingle = Utils.findRequiredViewAsType(source, R.id.closedSingle, "field 'closedSingle'", TextView.class);
    target.goodsGroup = Utils.findRequiredViewAsType(source, R.id.goodsGroup, "field 'goodsGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'll_goods' and method 'onClick'");
    target.ll_goods = Utils.castView(view, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    goodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate' and method 'onClick'");
    target.ll_evaluate = Utils.castView(view, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    evaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llYouhui = Utils.findRequiredViewAsType(source, R.id.llYouhui, "field 'llYouhui'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onClick'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.shopBusi = Utils.findRequiredViewAsType(source, R.id.shopBusi, "field 'shopBusi'", LinearLayout.class);
    target.evaluateLL = Utils.findRequiredViewAsType(source, R.id.evaluateLL, "field 'evaluateLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zizhi, "field 'tv_zizhi' and method 'onClick'");
    target.tv_zizhi = Utils.castView(view, R.id.tv_zizhi, "field 'tv_zizhi'", TextView.class);
    zizhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    // No cast is applied here. view_shop, view_evaluate and view_goods are bound as plain View, so
    // presence is the only check.
    target.view_shop = Utils.findRequiredView(source, R.id.view_shop, "field 'view_shop'");
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.view_evaluate = Utils.findRequiredView(source, R.id.view_evaluate, "field 'view_evaluate'");
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.sale, "field 'sale'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.view_goods = Utils.findRequiredView(source, R.id.view_goods, "field 'view_goods'");
    // The bottomStarView id fills evaluateStarView and must be a FoodStarView, or construction
    // throws.
    target.evaluateStarView = Utils.findRequiredViewAsType(source, R.id.bottomStarView, "field 'evaluateStarView'", FoodStarView.class);
    target.bottomScore = Utils.findRequiredViewAsType(source, R.id.bottomScore, "field 'bottomScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    oneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    twoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onClick'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    threeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onClick'");
    target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
    fourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rv_evaluation'", RecyclerView.class);
    // The smartRefreshLayout id fills refreshLayout and must be the SmartRefreshLayout type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back is bound only for its click, which is why the description names just the method. The
    // view is reachable afterwards only through backClickView.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail fast at the null check above.
    this.target = null;

    // Activity fields are nulled before the listeners are detached. Any activity code reading
    // these fields after unbind gets null.
    target.shopCarView = null;
    target.titleRecycler = null;
    target.contentRecycler = null;
    target.shopcarCl = null;
    target.suggistView = null;
    target.takeoutPrice = null;
    target.tipText = null;
    target.tv_message = null;
    target.tv_call = null;
    target.tvname = null;
    target.score = null;
    target.couponnum = null;
    target.rvrvrvrvrv = null;
    target.foodtagLayout = null;
    target.more = null;
    target.bgPic = null;
    target.share = null;
    target.collect = null;
    target.closedSingle = null;
    target.goodsGroup = null;
    target.ll_goods = null;
    target.ll_evaluate = null;
    target.llYouhui = null;
    target.ll_shop = null;
    target.ll2 = null;
    target.shopBusi = null;
    target.evaluateLL = null;
    target.tv_location = null;
    target.tv_zizhi = null;
    target.tv_time = null;
    target.tv_shop = null;
    target.view_shop = null;
    target.tv_evaluate = null;
    target.view_evaluate = null;
    target.tv_goods = null;
    target.sale = null;
    target.iv = null;
    target.view_goods = null;
    target.evaluateStarView = null;
    target.bottomScore = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.title = null;
    target.rv_evaluation = null;
    target.refreshLayout = null;

    // Removing each listener stops the view from holding the anonymous listener, and through it
    // the activity. The binding then drops its own reference. None of these fields can be null
    // here, because construction either assigned all thirteen or threw.
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    goodsClickView.setOnClickListener(null);
    goodsClickView = null;
    evaluateClickView.setOnClickListener(null);
    evaluateClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    zizhiClickView.setOnClickListener(null);
    zizhiClickView = null;
    oneClickView.setOnClickListener(null);
    oneClickView = null;
    twoClickView.setOnClickListener(null);
    twoClickView = null;
    threeClickView.setOnClickListener(null);
    threeClickView = null;
    fourClickView.setOnClickListener(null);
    fourClickView = null;
    // The back view is detached last. It is the one clicked view with no activity field, so this
    // reference is the only one unbind can use.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
