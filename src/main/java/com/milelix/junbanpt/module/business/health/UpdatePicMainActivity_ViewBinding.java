/*
 * Looks up eight views of the activity by id, assigns them to its fields, and sends taps on
 * right_btn, ivClick, next, rlBack and tv2 to its single onClick through debouncing listeners.
 * right_btn and ivClick are both fields and click targets, so each is found once and then cast to
 * its type. unbind reverses all of this and may run only once, because it sets target to null
 * first.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class UpdatePicMainActivity_ViewBinding implements Unbinder {
  private UpdatePicMainActivity target;

  /**
   * Each of these five fields keeps one clicked view so unbind can remove its listener. next,
   * rlBack and tv2 are held only here, not on the activity.
   */
  private View view2131298965;

  private View view2131298332;

  private View view2131297209;

  private View view2131298314;

  private View view2131297968;

  public UpdatePicMainActivity_ViewBinding(UpdatePicMainActivity target) {
    // Searches under the window's decor view, so the content layout must be set before this runs;
    // a missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePicMainActivity_ViewBinding(final UpdatePicMainActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvProtocal = Utils.findRequiredViewAsType(source, R.id.tvProtocal, "field 'tvProtocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    // castView checks the view found above against TextView and names the field in its error if
    // the type does not match.
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    view2131298965 = view;
    // The debouncing listener ignores taps that follow one another within the same frame, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onClick'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_scan_image = Utils.findRequiredViewAsType(source, R.id.iv_scan_image, "field 'iv_scan_image'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rlPic, "field 'rlPic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePicMainActivity target = this.target;
    // A second unbind throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvProtocal = null;
    target.right_btn = null;
    target.ivClick = null;
    target.iv = null;
    target.iv_scan_image = null;
    target.rlMain = null;
    target.rlPic = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    view2131298965.setOnClickListener(null);
    view2131298965 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
  }
}
