/*
 * Connects CommunityRefundActivity to its layout. The constructor looks up each view the activity
 * needs by id, stores it in the activity's fields, and attaches click listeners to the five
 * clickable views, all forwarding to the activity's single onClick. unbind reverses this by
 * clearing every field and detaching every listener, and may be called only once.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CommunityRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CommunityRefundActivity target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after the
   * activity's fields are cleared.
   */
  private View rlBackView;

  private View tvClick1View;

  private View tvClick2View;

  private View tvVoiceClickView;

  private View tvFinishView;

  public CommunityRefundActivity_ViewBinding(CommunityRefundActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityRefundActivity_ViewBinding(final CommunityRefundActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing or the view has a different type, it throws with the
    // field name in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops a second click that arrives before the main loop has run again, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvClick1, "field 'tvClick1' and method 'onClick'");
    target.tvClick1 = Utils.castView(view, R.id.tvClick1, "field 'tvClick1'", TextView.class);
    tvClick1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClick2, "field 'tvClick2' and method 'onClick'");
    target.tvClick2 = Utils.castView(view, R.id.tvClick2, "field 'tvClick2'", TextView.class);
    tvClick2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.tvGone = Utils.findRequiredViewAsType(source, R.id.tvGone, "field 'tvGone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityRefundActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvClick1 = null;
    target.tvClick2 = null;
    target.etText = null;
    target.tvNum = null;
    target.tvVoiceClick = null;
    target.rvPic = null;
    target.tvGone = null;
    target.tvFinish = null;
    target.lll = null;

    // Detaching the listeners drops their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvClick1View.setOnClickListener(null);
    tvClick1View = null;
    tvClick2View.setOnClickListener(null);
    tvClick2View = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
