/*
 * On playback completion, calls start on the VideoView given at construction, so the video plays
 * again from its beginning.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class FirstVideoRestartListener implements MediaPlayer.OnCompletionListener {

    public final VideoView videoView;

    public FirstVideoRestartListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        videoView.start();
    }
}
