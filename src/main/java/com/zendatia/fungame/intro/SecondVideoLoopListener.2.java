package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Restarts the video when it is done playing.
 */
public final class SecondVideoLoopListener implements MediaPlayer.OnCompletionListener
{
    public final VideoView view;

    public SecondVideoLoopListener(VideoView view)
    {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Restarts the same view passed to the constructor, so that view must not be null.
        view.start();
    }
}
