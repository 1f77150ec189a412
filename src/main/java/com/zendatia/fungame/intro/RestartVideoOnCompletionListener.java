/*
 * On playback completion, calls start() on the stored video view so the video plays again; the
 * first intro page sets it in onCreate.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class RestartVideoOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView view;

    public RestartVideoOnCompletionListener(final VideoView pView) {
        view = pView;
    }

    @Override
    public final void onCompletion(final MediaPlayer pMediaPlayer) {
        view.start();
    }
}
