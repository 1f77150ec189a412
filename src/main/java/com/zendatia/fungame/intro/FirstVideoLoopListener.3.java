package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

/**
 * Makes every prepared source loop instead of stopping at the end.
 */
public final class FirstVideoLoopListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Set after each prepare, so every newly loaded source also loops.
        mp.setLooping(true);
    }
}
