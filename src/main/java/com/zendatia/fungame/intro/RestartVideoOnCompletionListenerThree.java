/*
 * On playback completion, calls start() on the stored video view so the video plays again; the
 * third intro page sets it in onCreate.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class RestartVideoOnCompletionListenerThree implements MediaPlayer.OnCompletionListener {
    public RestartVideoOnCompletionListenerThree(VideoView pView) {
        view = pView;
    }

    public final VideoView view;

    @Override
    public final void onCompletion(MediaPlayer pMediaPlayer) {
        view.start();
    }
}
