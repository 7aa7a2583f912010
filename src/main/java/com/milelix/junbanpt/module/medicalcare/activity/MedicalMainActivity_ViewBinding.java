/*
 * Connects MedicalMainActivity's nine annotated fields to views in its layout. Taps on tvBack,
 * ivZhitong, ivMedicalCard and ivHealthCard go to its onClick. Those four views are also kept in
 * this object's fields so that unbind can detach their listeners after it clears every activity
 * field. The constructor must complete before unbind, and unbind may run only once; a second call
 * throws.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class MedicalMainActivity_ViewBinding implements Unbinder {
  private MedicalMainActivity target;

  /**
   * The four view fields exist only so unbind can remove the listeners that the constructor
   * installs. Each holds one of the clickable views.
   */
  private View view7f090aab;

  private View view7f090422;

  private View view7f0903ed;

  private View view7f0903e1;

  /**
   * Finds views under the window's decor view, so the content layout must be set first.
   */
  public MedicalMainActivity_ViewBinding(MedicalMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalMainActivity_ViewBinding(final MedicalMainActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent or a view's type does not match the
    // field, so the layout must include all nine views.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view7f090aab = view;
    // Debounced so that a burst of taps does not start the same screen several times from onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only assigned to fields and are not stored here.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivZhitong, "field 'ivZhitong' and method 'onClick'");
    target.ivZhitong = Utils.castView(view, R.id.ivZhitong, "field 'ivZhitong'", ImageView.class);
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMedicalCard, "field 'ivMedicalCard' and method 'onClick'");
    target.ivMedicalCard = Utils.castView(view, R.id.ivMedicalCard, "field 'ivMedicalCard'", ImageView.class);
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHealthCard, "field 'ivHealthCard' and method 'onClick'");
    target.ivHealthCard = Utils.castView(view, R.id.ivHealthCard, "field 'ivHealthCard'", ImageView.class);
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalMainActivity target = this.target;
    // Fails on a second call, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvLocation = null;
    target.rl = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.ivZhitong = null;
    target.ivMedicalCard = null;
    target.ivHealthCard = null;

    // Detaching the listeners ends the listeners' hold on the activity that they captured.
    view7f090aab.setOnClickListener(null);
    view7f090aab = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
  }
}
