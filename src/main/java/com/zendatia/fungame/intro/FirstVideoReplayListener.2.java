package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Restarts its VideoView when a clip finishes, so the clip replays.
 */
public final class FirstVideoReplayListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public FirstVideoReplayListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Same view that was passed in, not the player argument.
        videoView.start();
    }
}
