/*
 * Wires CommonVideoActivity's views once its layout is set. It looks up the episode list view into
 * mVideoEpisodeView and sends clicks on iv_back to the activity's onClick through a debouncing
 * listener. unbind clears both, so it must be called exactly once, after binding.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;

public class CommonVideoActivity_ViewBinding implements Unbinder {
  private CommonVideoActivity target;

  private View view7f090433;

  /**
   * Without a source view, the activity window's decor view is searched, so the content view must
   * already be set.
   */
  public CommonVideoActivity_ViewBinding(CommonVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonVideoActivity_ViewBinding(final CommonVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoEpisodeView = Utils.findRequiredViewAsType(source, R.id.aui_episode_view, "field 'mVideoEpisodeView'", AUIVideoEpisodeListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoEpisodeView = null;

    view7f090433.setOnClickListener(null);
    view7f090433 = null;
  }
}
