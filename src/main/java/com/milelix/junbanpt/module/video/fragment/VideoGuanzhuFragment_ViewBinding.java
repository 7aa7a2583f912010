/*
 * Connects VideoGuanzhuFragment's annotated fields to views found under a root view and routes
 * tv_send clicks to its onClick, while unbind reverses this. The constructor fails fast if any of
 * the four ids is missing. The tv_send view is kept so its click listener can be removed later.
 * unbind works once per binding; a second call throws because target is already null.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;

public class VideoGuanzhuFragment_ViewBinding implements Unbinder {
  private VideoGuanzhuFragment target;

  private View view7f090d2f;

  public VideoGuanzhuFragment_ViewBinding(final VideoGuanzhuFragment target, View source) {
    this.target = target;

    View view;
    target.mVideoEpisodeView = Utils.findRequiredViewAsType(source, R.id.aui_episode_view, "field 'mVideoEpisodeView'", AUIVideoEpisodeListView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view7f090d2f = view;
    // The debouncing listener filters rapid repeat clicks before forwarding one to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoGuanzhuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoEpisodeView = null;
    target.nestScroll = null;
    target.tv_send = null;
    target.rv_list = null;

    // Removing the listener keeps a later click from reaching the fragment, whose view fields are
    // now null.
    view7f090d2f.setOnClickListener(null);
    view7f090d2f = null;
  }
}
