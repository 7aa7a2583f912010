/*
 * Butter Knife binding: the constructor looks up aui_episode_view in the inflated view and assigns
 * it to the fragment's field, failing if it is missing. unbind clears that field.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;

public class VideoTuijianFragment_ViewBinding implements Unbinder {
    private VideoTuijianFragment target;

    public VideoTuijianFragment_ViewBinding(VideoTuijianFragment target, View source) {
        this.target = target;

        target.mVideoEpisodeView = Utils.findRequiredViewAsType(source, R.id.aui_episode_view, "field 'mVideoEpisodeView'", AUIVideoEpisodeListView.class);
    }

    @Override
    public void unbind() {
        VideoTuijianFragment target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoEpisodeView = null;
    }
}
