/*
 * Binds the views of an inflated MineFragment1 layout to the fragment's fields and routes their
 * clicks to the fragment, then undoes all of it on request. The constructor looks up each view by
 * resource id, checks its type, and stores it in the matching target field. Thirty-six of the
 * views also get a debounced click listener that forwards to target.onClick, and each of those
 * views is kept in a private field here. unbind must be called exactly once after construction; it
 * clears the fragment's fields, removes every listener and drops the references this class held.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the fragment holds this object after binding and calls
 * unbind when its views are torn down.
 */
public class MineFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the bound flag and throws if it is
   * already null.
   */
  private MineFragment1 target;

  /**
   * Each of these holds the same view that was given a click listener, so unbind can detach the
   * listener even after the fragment's own field for that view has been set to null.
   */
  private View ivSettingView;
  private View iv111View;
  private View ivNoticeView;
  private View ivHeaderIconView;
  private View tvNameGoneView;
  private View tvNameView;
  private View ivRenwuView;
  private View tvJifenView;
  private View llNameView;
  private View tvHuiyuandengjiView;
  private View rlClickView;
  private View tvKajuanView;
  private View tvPingjiaView;
  private View tvShoucangView;
  private View tvLiulanView;
  private View ivyaoqingView;
  private View tvDing1View;
  private View tvDing2View;
  private View tvDing3View;
  private View tvDing4View;
  private View tvZichan1View;
  private View tvZichan2View;
  private View tvYiliao1View;
  private View tvYiliao2View;
  private View tvWuye1View;
  private View tvWuye2View;
  private View tvWuye3View;
  private View tvWuye4View;
  private View tvYaoqing1View;
  private View tvYaoqing2View;
  private View tvYaoqing3View;
  private View tvYaoqing4View;
  private View tvYaoqing5View;
  private View tvYaoqing6View;
  private View ivNameView;
  private View tvYaoqing7View;

  /**
   * Must run on a source view that already contains every id used below; any missing id or wrong
   * widget type makes a Utils call throw IllegalStateException, and bindings made before the
   * failure stay in place. The parameter is final because each anonymous listener captures it.
   */
  public MineFragment1_ViewBinding(final MineFragment1 target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming the field and method that
    // needed this id when the lookup fails.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    // castView checks the found view against TextView, so the layout's ivSetting view must be a
    // TextView or a subclass despite its prefix.
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", TextView.class);
    ivSettingView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so after a
    // click on any of these views, further clicks on all of them are dropped until a re-enable
    // task runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so the single onClick method has to tell
        // the 36 sources apart by the view it receives, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv111, "field 'iv111' and method 'onClick'");
    // Same lookup, cast, store and listen sequence as above; here the required type is ImageView.
    target.iv111 = Utils.castView(view, R.id.iv111, "field 'iv111'", ImageView.class);
    iv111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotice, "field 'ivNotice' and method 'onClick'");
    target.ivNotice = Utils.castView(view, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The resource id uses a different spelling from the field name, so renaming either side means
    // editing both the id and the field description strings.
    view = Utils.findRequiredView(source, R.id.iv_header_icon, "field 'ivHeaderIcon' and method 'onClick'");
    // CircleImageView comes from the de.hdodenhof library; the layout must declare that class or a
    // subclass for this cast to pass.
    target.ivHeaderIcon = Utils.castView(view, R.id.iv_header_icon, "field 'ivHeaderIcon'", CircleImageView.class);
    ivHeaderIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNameGone, "field 'tvNameGone' and method 'onClick'");
    target.tvNameGone = Utils.castView(view, R.id.tvNameGone, "field 'tvNameGone'", TextView.class);
    tvNameGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvGexing is looked up and cast in one call and gets no listener, so no private View field is
    // kept for it and unbind only nulls the fragment's reference.
    target.tvGexing = Utils.findRequiredViewAsType(source, R.id.tvGexing, "field 'tvGexing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRenwu, "field 'ivRenwu' and method 'onClick'");
    target.ivRenwu = Utils.castView(view, R.id.ivRenwu, "field 'ivRenwu'", ImageView.class);
    ivRenwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJifen, "field 'tvJifen' and method 'onClick'");
    target.tvJifen = Utils.castView(view, R.id.tvJifen, "field 'tvJifen'", TextView.class);
    tvJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "field 'llName' and method 'onClick'");
    // A LinearLayout is bound here rather than a text or image widget, so the whole container is
    // clickable and onClick receives the layout itself.
    target.llName = Utils.castView(view, R.id.llName, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHuiyuandengji, "field 'tvHuiyuandengji' and method 'onClick'");
    target.tvHuiyuandengji = Utils.castView(view, R.id.tvHuiyuandengji, "field 'tvHuiyuandengji'", TextView.class);
    tvHuiyuandengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    // Bound as a RelativeLayout; a layout change to another container type would fail this cast at
    // bind time.
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKajuan, "field 'tvKajuan' and method 'onClick'");
    target.tvKajuan = Utils.castView(view, R.id.tvKajuan, "field 'tvKajuan'", TextView.class);
    tvKajuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPingjia, "field 'tvPingjia' and method 'onClick'");
    target.tvPingjia = Utils.castView(view, R.id.tvPingjia, "field 'tvPingjia'", TextView.class);
    tvPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShoucang, "field 'tvShoucang' and method 'onClick'");
    target.tvShoucang = Utils.castView(view, R.id.tvShoucang, "field 'tvShoucang'", TextView.class);
    tvShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiulan, "field 'tvLiulan' and method 'onClick'");
    target.tvLiulan = Utils.castView(view, R.id.tvLiulan, "field 'tvLiulan'", TextView.class);
    tvLiulanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivyaoqing, "field 'ivyaoqing' and method 'onClick'");
    target.ivyaoqing = Utils.castView(view, R.id.ivyaoqing, "field 'ivyaoqing'", ImageView.class);
    ivyaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The numbered fields from here on are bound in ascending order; the order only decides which
    // missing id is reported first if the layout lacks several.
    view = Utils.findRequiredView(source, R.id.tvDing1, "field 'tvDing1' and method 'onClick'");
    target.tvDing1 = Utils.castView(view, R.id.tvDing1, "field 'tvDing1'", TextView.class);
    tvDing1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDing2, "field 'tvDing2' and method 'onClick'");
    target.tvDing2 = Utils.castView(view, R.id.tvDing2, "field 'tvDing2'", TextView.class);
    tvDing2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDing3, "field 'tvDing3' and method 'onClick'");
    target.tvDing3 = Utils.castView(view, R.id.tvDing3, "field 'tvDing3'", TextView.class);
    tvDing3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDing4, "field 'tvDing4' and method 'onClick'");
    target.tvDing4 = Utils.castView(view, R.id.tvDing4, "field 'tvDing4'", TextView.class);
    tvDing4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZichan1, "field 'tvZichan1' and method 'onClick'");
    target.tvZichan1 = Utils.castView(view, R.id.tvZichan1, "field 'tvZichan1'", TextView.class);
    tvZichan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZichan2, "field 'tvZichan2' and method 'onClick'");
    target.tvZichan2 = Utils.castView(view, R.id.tvZichan2, "field 'tvZichan2'", TextView.class);
    tvZichan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiliao1, "field 'tvYiliao1' and method 'onClick'");
    target.tvYiliao1 = Utils.castView(view, R.id.tvYiliao1, "field 'tvYiliao1'", TextView.class);
    tvYiliao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYiliao2, "field 'tvYiliao2' and method 'onClick'");
    target.tvYiliao2 = Utils.castView(view, R.id.tvYiliao2, "field 'tvYiliao2'", TextView.class);
    tvYiliao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWuye1, "field 'tvWuye1' and method 'onClick'");
    target.tvWuye1 = Utils.castView(view, R.id.tvWuye1, "field 'tvWuye1'", TextView.class);
    tvWuye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWuye2, "field 'tvWuye2' and method 'onClick'");
    target.tvWuye2 = Utils.castView(view, R.id.tvWuye2, "field 'tvWuye2'", TextView.class);
    tvWuye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWuye3, "field 'tvWuye3' and method 'onClick'");
    target.tvWuye3 = Utils.castView(view, R.id.tvWuye3, "field 'tvWuye3'", TextView.class);
    tvWuye3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWuye4, "field 'tvWuye4' and method 'onClick'");
    target.tvWuye4 = Utils.castView(view, R.id.tvWuye4, "field 'tvWuye4'", TextView.class);
    tvWuye4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYaoqing1, "field 'tvYaoqing1' and method 'onClick'");
    target.tvYaoqing1 = Utils.castView(view, R.id.tvYaoqing1, "field 'tvYaoqing1'", TextView.class);
    tvYaoqing1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYaoqing2, "field 'tvYaoqing2' and method 'onClick'");
    target.tvYaoqing2 = Utils.castView(view, R.id.tvYaoqing2, "field 'tvYaoqing2'", TextView.class);
    tvYaoqing2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYaoqing3, "field 'tvYaoqing3' and method 'onClick'");
    target.tvYaoqing3 = Utils.castView(view, R.id.tvYaoqing3, "field 'tvYaoqing3'", TextView.class);
    tvYaoqing3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYaoqing4, "field 'tvYaoqing4' and method 'onClick'");
    target.tvYaoqing4 = Utils.castView(view, R.id.tvYaoqing4, "field 'tvYaoqing4'", TextView.class);
    tvYaoqing4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYaoqing5, "field 'tvYaoqing5' and method 'onClick'");
    target.tvYaoqing5 = Utils.castView(view, R.id.tvYaoqing5, "field 'tvYaoqing5'", TextView.class);
    tvYaoqing5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYaoqing6, "field 'tvYaoqing6' and method 'onClick'");
    target.tvYaoqing6 = Utils.castView(view, R.id.tvYaoqing6, "field 'tvYaoqing6'", TextView.class);
    tvYaoqing6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivName is bound between tvYaoqing6 and tvYaoqing7 rather than with the other image views;
    // lookup order has no effect on behaviour once all views exist.
    view = Utils.findRequiredView(source, R.id.ivName, "field 'ivName' and method 'onClick'");
    target.ivName = Utils.castView(view, R.id.ivName, "field 'ivName'", ImageView.class);
    ivNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding; after this the fragment's 37 view fields are all non-null and 36 listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.tvYaoqing7, "field 'tvYaoqing7' and method 'onClick'");
    target.tvYaoqing7 = Utils.castView(view, R.id.tvYaoqing7, "field 'tvYaoqing7'", TextView.class);
    tvYaoqing7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: clears the target reference, then the fragment's view fields, then
   * the listeners and stored views, in that order.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work while the fragment
    // stays reachable here.
    MineFragment1 target = this.target;
    // A second unbind call, or one after the target was cleared, fails fast instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call sees null and throws, even if one of the steps below
    // were to fail.
    this.target = null;

    // After these assignments the views no longer hang off the fragment, so fragment code that
    // reads these fields once unbound gets null and must check for it.
    target.ivSetting = null;
    target.iv111 = null;
    target.ivNotice = null;
    target.ivHeaderIcon = null;
    target.tvNameGone = null;
    // Only nulled, since tvGexing never had a listener or a stored view field in this class.
    target.tvGexing = null;
    target.tvName = null;
    target.ivRenwu = null;
    target.tvJifen = null;
    target.llName = null;
    target.tvHuiyuandengji = null;
    target.rlClick = null;
    target.tvKajuan = null;
    target.tvPingjia = null;
    target.tvShoucang = null;
    target.tvLiulan = null;
    target.ivyaoqing = null;
    target.tvDing1 = null;
    target.tvDing2 = null;
    target.tvDing3 = null;
    target.tvDing4 = null;
    target.tvZichan1 = null;
    target.tvZichan2 = null;
    target.tvYiliao1 = null;
    target.tvYiliao2 = null;
    target.tvWuye1 = null;
    target.tvWuye2 = null;
    target.tvWuye3 = null;
    target.tvWuye4 = null;
    target.tvYaoqing1 = null;
    target.tvYaoqing2 = null;
    target.tvYaoqing3 = null;
    target.tvYaoqing4 = null;
    target.tvYaoqing5 = null;
    target.tvYaoqing6 = null;
    target.ivName = null;
    target.tvYaoqing7 = null;

    // Each listener holds the captured target, so leaving it on a view would keep the fragment
    // reachable through the view and let later clicks call onClick on an unbound fragment; setting
    // null removes both.
    ivSettingView.setOnClickListener(null);
    // Dropping the stored view lets this Unbinder, if it is still held, stop keeping the view
    // hierarchy alive.
    ivSettingView = null;
    iv111View.setOnClickListener(null);
    iv111View = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    ivHeaderIconView.setOnClickListener(null);
    ivHeaderIconView = null;
    tvNameGoneView.setOnClickListener(null);
    tvNameGoneView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivRenwuView.setOnClickListener(null);
    ivRenwuView = null;
    tvJifenView.setOnClickListener(null);
    tvJifenView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    tvHuiyuandengjiView.setOnClickListener(null);
    tvHuiyuandengjiView = null;
    // Same detach and drop step for the RelativeLayout bound in the constructor; every View field
    // gets this pair of lines.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    tvKajuanView.setOnClickListener(null);
    tvKajuanView = null;
    tvPingjiaView.setOnClickListener(null);
    tvPingjiaView = null;
    tvShoucangView.setOnClickListener(null);
    tvShoucangView = null;
    tvLiulanView.setOnClickListener(null);
    tvLiulanView = null;
    ivyaoqingView.setOnClickListener(null);
    ivyaoqingView = null;
    tvDing1View.setOnClickListener(null);
    tvDing1View = null;
    tvDing2View.setOnClickListener(null);
    tvDing2View = null;
    tvDing3View.setOnClickListener(null);
    tvDing3View = null;
    tvDing4View.setOnClickListener(null);
    tvDing4View = null;
    tvZichan1View.setOnClickListener(null);
    tvZichan1View = null;
    tvZichan2View.setOnClickListener(null);
    tvZichan2View = null;
    tvYiliao1View.setOnClickListener(null);
    tvYiliao1View = null;
    tvYiliao2View.setOnClickListener(null);
    tvYiliao2View = null;
    tvWuye1View.setOnClickListener(null);
    tvWuye1View = null;
    tvWuye2View.setOnClickListener(null);
    tvWuye2View = null;
    tvWuye3View.setOnClickListener(null);
    tvWuye3View = null;
    tvWuye4View.setOnClickListener(null);
    tvWuye4View = null;
    tvYaoqing1View.setOnClickListener(null);
    tvYaoqing1View = null;
    tvYaoqing2View.setOnClickListener(null);
    tvYaoqing2View = null;
    tvYaoqing3View.setOnClickListener(null);
    tvYaoqing3View = null;
    tvYaoqing4View.setOnClickListener(null);
    tvYaoqing4View = null;
    tvYaoqing5View.setOnClickListener(null);
    tvYaoqing5View = null;
    tvYaoqing6View.setOnClickListener(null);
    tvYaoqing6View = null;
    ivNameView.setOnClickListener(null);
    ivNameView = null;
    // Last of the 36 detach pairs; after this every field of this class is null and the object
    // cannot be bound again.
    tvYaoqing7View.setOnClickListener(null);
    tvYaoqing7View = null;
  }
}
