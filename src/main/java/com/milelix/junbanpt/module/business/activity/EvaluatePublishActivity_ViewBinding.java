/*
 * Binds the evaluation publish activity's views by id and sends every tappable view's clicks to
 * the one onClick method, which must tell them apart by view id. Eight views are both fields and
 * click sources: the right image button, tv_one through tv_five, tv_expand and iv_false_name. The
 * back row only has a click handler. The rating bar, text views, edit box, image list and flexbox
 * are bound as fields only. Each click source is also kept in its own private field so unbind can
 * detach its listener after clearing the activity's fields.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.milelix.junbanpt.R;

public class EvaluatePublishActivity_ViewBinding implements Unbinder {
  private EvaluatePublishActivity target;

  /**
   * This and the other View fields below are kept only so that unbind can remove their click
   * listeners. They are never handed to the activity.
   */
  private View rightBtnImageView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tvFourView;

  private View tvFiveView;

  private View tvExpandView;

  private View ivFalseNameView;

  private View rlBackView;

  @UiThread
  public EvaluatePublishActivity_ViewBinding(EvaluatePublishActivity target) {
    // Defaults the root to the decor view, which requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatePublishActivity_ViewBinding(final EvaluatePublishActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // A single lookup serves both the field and the listener. castView then checks the type, so a
    // wrong view type fails with this field's name in the message.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'right_btn_image' and method 'onClick'");
    target.right_btn_image = Utils.castView(view, R.id.right_btn_image, "field 'right_btn_image'", ImageView.class);
    rightBtnImageView = view;
    // Every listener below calls the same target.onClick, so adding a clickable view also needs a
    // matching id case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding goes by the layout id ratingBar, even though the field is named star_bar.
    target.star_bar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'star_bar'", RatingBar.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    // tv_one through tv_five follow the same pattern: field, kept view and a debounced listener to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onClick'");
    target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onClick'");
    target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
    tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tv_five' and method 'onClick'");
    target.tv_five = Utils.castView(view, R.id.tv_five, "field 'tv_five'", TextView.class);
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    // rv_image is bound as a field only. Any item clicks must be set up by the activity itself.
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tv_expand' and method 'onClick'");
    target.tv_expand = Utils.castView(view, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_false_name, "field 'iv_false_name' and method 'onClick'");
    target.iv_false_name = Utils.castView(view, R.id.iv_false_name, "field 'iv_false_name'", ImageView.class);
    ivFalseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row gets a click listener but no field, so R.id.rlBack only ever reaches onClick.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatePublishActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields first means any later use of them in the activity fails at once instead
    // of touching stale views.
    target.tv_title = null;
    target.right_btn_image = null;
    target.star_bar = null;
    target.tv_recommend = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;
    target.edt_content = null;
    target.tv_content_num = null;
    target.rv_image = null;
    target.tv_expand = null;
    target.flexbox_layout = null;
    target.iv_false_name = null;

    // Each kept view has its listener removed and is then dropped, so no listener keeps the
    // activity alive after unbinding.
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    ivFalseNameView.setOnClickListener(null);
    ivFalseNameView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
