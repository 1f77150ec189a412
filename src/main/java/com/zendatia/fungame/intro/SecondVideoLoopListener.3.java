package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

/**
 * Turns looping on once a source is prepared.
 */
public final class SecondVideoLoopListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Runs on each prepare, so every source loaded through setVideoURI loops too.
        mp.setLooping(true);
    }
}
