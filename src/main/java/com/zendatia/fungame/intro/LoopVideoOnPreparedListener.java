/*
 * Sets a prepared media player to loop, so the first intro page's video repeats on its own.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class LoopVideoOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(final MediaPlayer pMediaPlayer) {
        pMediaPlayer.setLooping(true);
    }
}
