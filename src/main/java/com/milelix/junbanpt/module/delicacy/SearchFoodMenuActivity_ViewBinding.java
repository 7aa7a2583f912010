/*
 * Binds SearchFoodMenuActivity's views by id; only the back view gets a click listener, which
 * calls the activity's no-argument onViewClicked. Every other view is found and type-checked, and
 * unbind clears all fields and the back listener, throwing if called twice.
 */
package com.milelix.junbanpt.module.delicacy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SearchFoodMenuActivity_ViewBinding implements Unbinder {
  private SearchFoodMenuActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View ivBackView;

  public SearchFoodMenuActivity_ViewBinding(SearchFoodMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root is searched for each id; a missing id or wrong view type throws during
   * construction.
   */
  public SearchFoodMenuActivity_ViewBinding(final SearchFoodMenuActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // iv_back is cast to TextView to match the activity's field type; castView throws if the
    // layout holds another view type at that id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.rvNow = Utils.findRequiredViewAsType(source, R.id.rv_now, "field 'rvNow'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFoodMenuActivity target = this.target;
    // Binding is single-use: target is cleared right after this check, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivVoice = null;
    target.ivBack = null;
    target.ll = null;
    target.tv = null;
    target.llDel = null;
    target.rvNow = null;
    target.rv = null;

    // The listener is removed through the stored view because target.ivBack was nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
