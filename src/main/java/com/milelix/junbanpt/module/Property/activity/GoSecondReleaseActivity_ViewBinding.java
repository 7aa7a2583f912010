/*
 * Connects GoSecondReleaseActivity's fields and its onClick handler to views found under a root
 * view, and releases them on unbind. The constructor looks up sixteen required views; three of
 * them, rlBack, right_btn and tvVoiceClick, also get listeners that forward taps to onClick and
 * are kept in fields so unbind can detach those listeners.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GoSecondReleaseActivity_ViewBinding implements Unbinder {
  private GoSecondReleaseActivity target;

  /**
   * Kept only so unbind can clear their listeners; the activity's own fields are nulled
   * separately.
   */
  private View rlBackClickView;
  private View rightBtnClickView;
  private View tvVoiceClickView;

  public GoSecondReleaseActivity_ViewBinding(GoSecondReleaseActivity target) {
    // The decor view is the search root, so the activity's layout must already be in its window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoSecondReleaseActivity_ViewBinding(final GoSecondReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with its description if the id is missing or the view
    // has another type, so dropping any of these ids from the layout stops binding for the whole
    // screen.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener filters repeated taps before handing the view to onClick, which then
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field is rightBtn but the id is right_btn; onClick switches on the id, so the activity's
    // case must use R.id.right_btn.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvGone = Utils.findRequiredViewAsType(source, R.id.tvGone, "field 'tvGone'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
  }

  @Override
  public void unbind() {
    GoSecondReleaseActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views after unbinding.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.etText = null;
    target.tvNum = null;
    target.tvVoiceClick = null;
    target.rvPic = null;
    target.tvGone = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;

    // Listeners are removed from the kept views because each captures target and would otherwise
    // still call its onClick.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rightBtnClickView.setOnClickListener(null);
    rightBtnClickView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
  }
}
