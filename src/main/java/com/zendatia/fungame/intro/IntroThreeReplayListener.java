/*
 * Completion listener that holds one VideoView and calls start on it again when playback ends, so
 * the third intro clip plays once more.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class IntroThreeReplayListener implements MediaPlayer.OnCompletionListener {

    private final VideoView videoView;
    public IntroThreeReplayListener(VideoView videoView) {
        this.videoView = videoView;
    }
    public void onCompletion(MediaPlayer mp) {
        videoView.start();
    }

}
