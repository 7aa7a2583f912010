/*
 * Connects EditContactActivity to its layout. Each required view is looked up under a root view
 * and written into the activity's fields. rlBack, right_btn, ivDetelect and rlClick get listeners
 * that all call onViewClicked with the clicked view. Those four views are also held here so unbind
 * can remove their listeners; unbind works only once and throws if called again.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  /**
   * Plain references held only so unbind can detach the listeners.
   */
  private View rlBack;

  private View rightBtn;

  private View ivDetelect;

  private View rlClick;

  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Searches the whole window for each id, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rlBack is missing; castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBack = view;
    // The listener holds the activity, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are assigned directly and are not kept in this object.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDetelect, "field 'ivDetelect' and method 'onViewClicked'");
    target.ivDetelect = Utils.castView(view, R.id.ivDetelect, "field 'ivDetelect'", ImageView.class);
    ivDetelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onViewClicked'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditContactActivity target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.etNickName = null;
    target.etPhone = null;
    target.ivDetelect = null;
    target.ivClick = null;
    target.rlClick = null;

    // Removes each listener, which holds the activity, before dropping the view reference.
    rlBack.setOnClickListener(null);
    rlBack = null;
    rightBtn.setOnClickListener(null);
    rightBtn = null;
    ivDetelect.setOnClickListener(null);
    ivDetelect = null;
    rlClick.setOnClickListener(null);
    rlClick = null;
  }
}
