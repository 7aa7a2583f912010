/*
 * Looks up thirty text views under a fragment's root view by resource id, stores each in a field
 * of the fragment, and sends every click on them to the fragment's single onClick method through a
 * debounced listener. The constructor does all the lookups and wiring at once and fails fast if
 * any view is missing or is not a TextView. The binding keeps its own reference to each wired
 * view, so unbind, called once when the fragment's views go away, can clear both the fragment
 * fields and the click listeners.
 */
package com.milelix.junbanpt.module.netphone.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

/**
 * Holds the wiring between one TalkFragment and the views of one inflated layout; an instance
 * allows at most one successful unbind call, and any call after that throws.
 */
public class TalkFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private TalkFragment target;

  /**
   * Each of these fields mirrors one fragment field but is typed as plain View. They exist so
   * unbind can still reach the view and remove its listener after the fragment's own field has
   * been set to null.
   */
  private View ywQiangjuanView;
  private View ywFanyiView;
  private View ywSaomaView;
  private View ywZhiboView;
  private View ywYaoqingView;
  private View ywXinwenView;
  private View ywXiaoshipinView;
  private View ywBangzhuView;
  private View ywWuyeView;
  private View ywShequView;
  private View ywShangmenView;
  private View ywFalvView;
  private View ywYanglaoView;
  private View ywFangchanView;
  private View ywMeishiView;
  private View ywJiudianView;
  private View ywChaoshiView;
  private View ywLifaView;
  private View ywYiliaoView;
  private View ywXiyuView;
  private View ywWeixiuView;
  private View yw_liliaoView;
  private View ywMeirongView;
  private View ywZhoubianView;
  private View ywTongqinView;
  private View ywDaohangView;
  private View ywGuahaoView;
  private View ywWenzhenView;
  private View tv_zhongyiView;
  private View yw_tuinaView;

  /**
   * Runs the same four steps for every id in turn: find the view under source, cast it and assign
   * it to the fragment field, keep it here, then attach a click listener. source must be a root
   * that contains all thirty ids. The first missing id or wrong type throws and aborts the rest,
   * so the caller never receives a half-wired binding.
   */
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    // Reused for each lookup. The listeners never read it; they use the clicked view passed to
    // doClick, so overwriting it for the next id is harmless.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so the stored
    // fields are never null after construction. The quoted text only ends up in that exception's
    // message, where it names the field and the click method that needed the view.
    view = Utils.findRequiredView(source, R.id.yw_qiangjuan, "field 'ywQiangjuan' and method 'onClick'");
    // castView checks the found view against TextView and throws with the given description on a
    // mismatch. A layout change that turns this id into another widget type therefore fails here,
    // not later in the fragment.
    target.ywQiangjuan = Utils.castView(view, R.id.yw_qiangjuan, "field 'ywQiangjuan'", TextView.class);
    ywQiangjuanView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run on
    // the main thread. The flag it uses is shared across all such listeners, so two quick taps on
    // different items here yield only the first callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirty listeners call this same method, so the fragment must tell the items apart by
        // v's id. Adding a new item means handling its id there as well as wiring it here.
        target.onClick(v);
      }
    });
    // Same four steps as above; only the id, the description text and the two fields change from
    // block to block. Each block must use a matching set, or the wrong view ends up in the wrong
    // field.
    view = Utils.findRequiredView(source, R.id.yw_fanyi, "field 'ywFanyi' and method 'onClick'");
    target.ywFanyi = Utils.castView(view, R.id.yw_fanyi, "field 'ywFanyi'", TextView.class);
    ywFanyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_saoma, "field 'ywSaoma' and method 'onClick'");
    target.ywSaoma = Utils.castView(view, R.id.yw_saoma, "field 'ywSaoma'", TextView.class);
    ywSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_zhibo, "field 'ywZhibo' and method 'onClick'");
    target.ywZhibo = Utils.castView(view, R.id.yw_zhibo, "field 'ywZhibo'", TextView.class);
    ywZhiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_yaoqing, "field 'ywYaoqing' and method 'onClick'");
    target.ywYaoqing = Utils.castView(view, R.id.yw_yaoqing, "field 'ywYaoqing'", TextView.class);
    ywYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_xinwen, "field 'ywXinwen' and method 'onClick'");
    target.ywXinwen = Utils.castView(view, R.id.yw_xinwen, "field 'ywXinwen'", TextView.class);
    ywXinwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_xiaoshipin, "field 'ywXiaoshipin' and method 'onClick'");
    target.ywXiaoshipin = Utils.castView(view, R.id.yw_xiaoshipin, "field 'ywXiaoshipin'", TextView.class);
    ywXiaoshipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_bangzhu, "field 'ywBangzhu' and method 'onClick'");
    target.ywBangzhu = Utils.castView(view, R.id.yw_bangzhu, "field 'ywBangzhu'", TextView.class);
    ywBangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_wuye, "field 'ywWuye' and method 'onClick'");
    target.ywWuye = Utils.castView(view, R.id.yw_wuye, "field 'ywWuye'", TextView.class);
    ywWuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_shequ, "field 'ywShequ' and method 'onClick'");
    target.ywShequ = Utils.castView(view, R.id.yw_shequ, "field 'ywShequ'", TextView.class);
    ywShequView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_shangmen, "field 'ywShangmen' and method 'onClick'");
    target.ywShangmen = Utils.castView(view, R.id.yw_shangmen, "field 'ywShangmen'", TextView.class);
    ywShangmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_falv, "field 'ywFalv' and method 'onClick'");
    target.ywFalv = Utils.castView(view, R.id.yw_falv, "field 'ywFalv'", TextView.class);
    ywFalvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_yanglao, "field 'ywYanglao' and method 'onClick'");
    target.ywYanglao = Utils.castView(view, R.id.yw_yanglao, "field 'ywYanglao'", TextView.class);
    ywYanglaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_fangchan, "field 'ywFangchan' and method 'onClick'");
    target.ywFangchan = Utils.castView(view, R.id.yw_fangchan, "field 'ywFangchan'", TextView.class);
    ywFangchanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_meishi, "field 'ywMeishi' and method 'onClick'");
    target.ywMeishi = Utils.castView(view, R.id.yw_meishi, "field 'ywMeishi'", TextView.class);
    ywMeishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_jiudian, "field 'ywJiudian' and method 'onClick'");
    target.ywJiudian = Utils.castView(view, R.id.yw_jiudian, "field 'ywJiudian'", TextView.class);
    ywJiudianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_chaoshi, "field 'ywChaoshi' and method 'onClick'");
    target.ywChaoshi = Utils.castView(view, R.id.yw_chaoshi, "field 'ywChaoshi'", TextView.class);
    ywChaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_lifa, "field 'ywLifa' and method 'onClick'");
    target.ywLifa = Utils.castView(view, R.id.yw_lifa, "field 'ywLifa'", TextView.class);
    ywLifaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_yiliao, "field 'ywYiliao' and method 'onClick'");
    target.ywYiliao = Utils.castView(view, R.id.yw_yiliao, "field 'ywYiliao'", TextView.class);
    ywYiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_xiyu, "field 'ywXiyu' and method 'onClick'");
    target.ywXiyu = Utils.castView(view, R.id.yw_xiyu, "field 'ywXiyu'", TextView.class);
    ywXiyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_weixiu, "field 'ywWeixiu' and method 'onClick'");
    target.ywWeixiu = Utils.castView(view, R.id.yw_weixiu, "field 'ywWeixiu'", TextView.class);
    ywWeixiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name in the description is written as it appears in the fragment. Descriptions are
    // message text only and do not affect the lookup, which depends solely on the id.
    view = Utils.findRequiredView(source, R.id.yw_liliao, "field 'yw_liliao' and method 'onClick'");
    target.yw_liliao = Utils.castView(view, R.id.yw_liliao, "field 'yw_liliao'", TextView.class);
    yw_liliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_meirong, "field 'ywMeirong' and method 'onClick'");
    target.ywMeirong = Utils.castView(view, R.id.yw_meirong, "field 'ywMeirong'", TextView.class);
    ywMeirongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_zhoubian, "field 'ywZhoubian' and method 'onClick'");
    target.ywZhoubian = Utils.castView(view, R.id.yw_zhoubian, "field 'ywZhoubian'", TextView.class);
    ywZhoubianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_tongqin, "field 'ywTongqin' and method 'onClick'");
    target.ywTongqin = Utils.castView(view, R.id.yw_tongqin, "field 'ywTongqin'", TextView.class);
    ywTongqinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_daohang, "field 'ywDaohang' and method 'onClick'");
    target.ywDaohang = Utils.castView(view, R.id.yw_daohang, "field 'ywDaohang'", TextView.class);
    ywDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_guahao, "field 'ywGuahao' and method 'onClick'");
    target.ywGuahao = Utils.castView(view, R.id.yw_guahao, "field 'ywGuahao'", TextView.class);
    ywGuahaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yw_wenzhen, "field 'ywWenzhen' and method 'onClick'");
    target.ywWenzhen = Utils.castView(view, R.id.yw_wenzhen, "field 'ywWenzhen'", TextView.class);
    ywWenzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id uses a different prefix from its neighbours but goes through the same lookup, cast
    // and click routing.
    view = Utils.findRequiredView(source, R.id.tv_zhongyi, "field 'tv_zhongyi' and method 'onClick'");
    target.tv_zhongyi = Utils.castView(view, R.id.tv_zhongyi, "field 'tv_zhongyi'", TextView.class);
    tv_zhongyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the thirty bindings. Any item added above also needs its own clearing lines in both
    // groups inside unbind.
    view = Utils.findRequiredView(source, R.id.yw_tuina, "field 'yw_tuina' and method 'onClick'");
    target.yw_tuina = Utils.castView(view, R.id.yw_tuina, "field 'yw_tuina'", TextView.class);
    yw_tuinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Cuts every link the constructor made: the fragment's view fields, this binding's reference to
   * the fragment, and the listeners on the views. The anonymous listener classes capture both the
   * fragment and this binding, so without the listener step a view that outlives the fragment
   * would keep both reachable.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, but the fragment is still
    // needed below to null its fields.
    TalkFragment target = this.target;
    // A second call finds the field already null and throws, so a double unbind is reported
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point the binding itself no longer keeps the fragment reachable.
    this.target = null;

    // After these assignments the fragment's item fields read null, so any fragment code that
    // touches them after unbind has to check for null first.
    target.ywQiangjuan = null;
    target.ywFanyi = null;
    target.ywSaoma = null;
    target.ywZhibo = null;
    target.ywYaoqing = null;
    target.ywXinwen = null;
    target.ywXiaoshipin = null;
    target.ywBangzhu = null;
    target.ywWuye = null;
    target.ywShequ = null;
    target.ywShangmen = null;
    target.ywFalv = null;
    target.ywYanglao = null;
    target.ywFangchan = null;
    target.ywMeishi = null;
    target.ywJiudian = null;
    target.ywChaoshi = null;
    target.ywLifa = null;
    target.ywYiliao = null;
    target.ywXiyu = null;
    target.ywWeixiu = null;
    target.yw_liliao = null;
    target.ywMeirong = null;
    target.ywZhoubian = null;
    target.ywTongqin = null;
    target.ywDaohang = null;
    target.ywGuahao = null;
    target.ywWenzhen = null;
    target.tv_zhongyi = null;
    target.yw_tuina = null;

    // Each view field is non-null here because the constructor either set all of them or threw.
    // Removing the listener before dropping the reference stops later clicks on a still-attached
    // view from reaching the unbound fragment.
    ywQiangjuanView.setOnClickListener(null);
    ywQiangjuanView = null;
    ywFanyiView.setOnClickListener(null);
    ywFanyiView = null;
    ywSaomaView.setOnClickListener(null);
    ywSaomaView = null;
    ywZhiboView.setOnClickListener(null);
    ywZhiboView = null;
    ywYaoqingView.setOnClickListener(null);
    ywYaoqingView = null;
    ywXinwenView.setOnClickListener(null);
    ywXinwenView = null;
    ywXiaoshipinView.setOnClickListener(null);
    ywXiaoshipinView = null;
    ywBangzhuView.setOnClickListener(null);
    ywBangzhuView = null;
    ywWuyeView.setOnClickListener(null);
    ywWuyeView = null;
    ywShequView.setOnClickListener(null);
    ywShequView = null;
    ywShangmenView.setOnClickListener(null);
    ywShangmenView = null;
    ywFalvView.setOnClickListener(null);
    ywFalvView = null;
    ywYanglaoView.setOnClickListener(null);
    ywYanglaoView = null;
    ywFangchanView.setOnClickListener(null);
    ywFangchanView = null;
    ywMeishiView.setOnClickListener(null);
    ywMeishiView = null;
    ywJiudianView.setOnClickListener(null);
    ywJiudianView = null;
    ywChaoshiView.setOnClickListener(null);
    ywChaoshiView = null;
    ywLifaView.setOnClickListener(null);
    ywLifaView = null;
    ywYiliaoView.setOnClickListener(null);
    ywYiliaoView = null;
    ywXiyuView.setOnClickListener(null);
    ywXiyuView = null;
    ywWeixiuView.setOnClickListener(null);
    ywWeixiuView = null;
    yw_liliaoView.setOnClickListener(null);
    yw_liliaoView = null;
    ywMeirongView.setOnClickListener(null);
    ywMeirongView = null;
    ywZhoubianView.setOnClickListener(null);
    ywZhoubianView = null;
    ywTongqinView.setOnClickListener(null);
    ywTongqinView = null;
    ywDaohangView.setOnClickListener(null);
    ywDaohangView = null;
    ywGuahaoView.setOnClickListener(null);
    ywGuahaoView = null;
    ywWenzhenView.setOnClickListener(null);
    ywWenzhenView = null;
    tv_zhongyiView.setOnClickListener(null);
    tv_zhongyiView = null;
    // Final pair; after this the binding holds no references to views or to the fragment.
    yw_tuinaView.setOnClickListener(null);
    yw_tuinaView = null;
  }
}
