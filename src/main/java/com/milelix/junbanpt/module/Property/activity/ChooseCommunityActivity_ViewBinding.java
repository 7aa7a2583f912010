/*
 * Fills ChooseCommunityActivity's annotated fields with views found under a root view. Six of them
 * also send taps to the one onClick(View), which then branches on the view ID. unbind clears every
 * field and listener and throws if called twice.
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

public class ChooseCommunityActivity_ViewBinding implements Unbinder {
  private ChooseCommunityActivity target;

  private View rlBackView;

  private View ivSearchCloseView;

  private View ivVoiceView;

  private View tvNowlocationView;

  private View tvLocationAddressView;

  private View tvRelocationView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  public ChooseCommunityActivity_ViewBinding(ChooseCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCommunityActivity_ViewBinding(final ChooseCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Views that are both fields and click targets are found uncast first, then cast and stored.
    // Each is also kept in its own field so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Passes the tapped view itself, so onClick can tell the six sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // A missing view with this ID throws at once, and the message names the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // Debounced like the other listeners, so rapid repeated taps on the voice control don't each
    // start the permission and recognition sequence.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    // Gets a listener and is kept for unbind like the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_nowlocation, "field 'tvNowlocation' and method 'onClick'");
    target.tvNowlocation = Utils.castView(view, R.id.tv_nowlocation, "field 'tvNowlocation'", TextView.class);
    tvNowlocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress' and method 'onClick'");
    target.tvLocationAddress = Utils.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    tvLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps here reach onClick, which starts the city selection screen.
    view = Utils.findRequiredView(source, R.id.tv_relocation, "field 'tvRelocation' and method 'onClick'");
    target.tvRelocation = Utils.castView(view, R.id.tv_relocation, "field 'tvRelocation'", TextView.class);
    tvRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Stored as a plain View, so no cast is needed and no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // The last required view. It is the panel the text watcher shows and hides.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseCommunityActivity target = this.target;
    // A second call fails here rather than touching an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen bound fields are set to null so the activity no longer points at these views.
    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.search = null;
    target.tvNowlocation = null;
    target.tvLocationAddress = null;
    target.tvRelocation = null;
    target.ll = null;
    target.view = null;
    target.rv = null;
    target.rv1 = null;
    target.rl1 = null;

    // Each held view loses its listener and is then released, so no listener keeps a reference to
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvNowlocationView.setOnClickListener(null);
    tvNowlocationView = null;
    tvLocationAddressView.setOnClickListener(null);
    tvLocationAddressView = null;
    tvRelocationView.setOnClickListener(null);
    tvRelocationView = null;
  }
}
