/*
 * Binds the views of DetailedAddressLocationActivity into its fields and routes their clicks to
 * the activity. The constructor looks up each view by id under the given root, casts it to the
 * field's type and assigns it to the target. Four of the views (rlBack, iv_voice, right_btn and
 * tv) also get a debouncing click listener that calls target.onViewClicked. Those four are kept in
 * private fields so unbind can detach their listeners later. unbind clears every field and
 * listener, and may run only once per binding.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class DetailedAddressLocationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private DetailedAddressLocationActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View rlBackView;

  private View ivVoiceView;

  private View rightBtnView;

  private View tvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public DetailedAddressLocationActivity_ViewBinding(DetailedAddressLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailedAddressLocationActivity_ViewBinding(final DetailedAddressLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error thrown when no
    // view with this id exists.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The ButterKnife debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, which must tell them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onViewClicked'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and cast in one call because no listener is needed for the title.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDesc = Utils.findRequiredViewAsType(source, R.id.addressDesc, "field 'addressDesc'", TextView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    target.tvNolocation = Utils.findRequiredViewAsType(source, R.id.tv_nolocation, "field 'tvNolocation'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the old target's fields are still
    // reachable.
    DetailedAddressLocationActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.iv_voice = null;
    target.title = null;
    target.rightBtn = null;
    target.et = null;
    target.ivSearchClose = null;
    target.address = null;
    target.addressDesc = null;
    target.btnEnsure = null;
    target.tvNolocation = null;
    target.lvData = null;
    target.tv = null;
    target.llPoi = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so the views
    // no longer keep it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvView.setOnClickListener(null);
    tvView = null;
  }
}
