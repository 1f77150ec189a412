package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

/**
 * Sets looping as soon as a source is prepared.
 */
public final class ThirdVideoLoopListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Applied on every prepare, so each newly loaded source loops as well.
        mp.setLooping(true);
    }
}
