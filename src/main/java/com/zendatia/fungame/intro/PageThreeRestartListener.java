/*
 * Starts the held video view again each time its playback completes, so the clip plays once more
 * from its start instead of stopping on the last frame.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class PageThreeRestartListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;



    public PageThreeRestartListener(VideoView videoView) {
        super();
        this.videoView = videoView;
    }

    public void onCompletion(MediaPlayer player) {
        this.videoView.start();
    }

}
