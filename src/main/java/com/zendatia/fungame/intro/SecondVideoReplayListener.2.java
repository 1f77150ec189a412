package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Replays the clip by starting its VideoView again on completion.
 */
public final class SecondVideoReplayListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public SecondVideoReplayListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Starts the stored view, not the player argument.
        videoView.start();
    }
}
