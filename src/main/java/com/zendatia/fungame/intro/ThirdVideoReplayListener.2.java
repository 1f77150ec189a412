package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Restarts its VideoView when a clip ends, so the clip plays again.
 */
public final class ThirdVideoReplayListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public ThirdVideoReplayListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The stored view is restarted, not the player argument.
        videoView.start();
    }
}
