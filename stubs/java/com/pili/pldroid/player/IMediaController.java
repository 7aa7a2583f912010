// Stand-in for PLDroidPlayer (com.pili.pldroid.player.IMediaController): the playback controls a
// PLVideoView shows over itself; the view is the player they drive.
package com.pili.pldroid.player;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void hide();

    boolean isShowing();
}
