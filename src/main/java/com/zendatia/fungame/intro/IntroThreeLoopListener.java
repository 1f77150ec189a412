/*
 * Restarts the held VideoView each time its media completes; starting a player after completion
 * replays from the beginning, which loops the video.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class IntroThreeLoopListener implements MediaPlayer.OnCompletionListener {

    public final VideoView videoView;

    public IntroThreeLoopListener(VideoView videoView){
        this.videoView = videoView;
    }
    @Override
    public final void onCompletion(MediaPlayer mp) {

        videoView.start();
    }

}
