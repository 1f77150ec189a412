/*
 * Once the media player is prepared, turns looping on so the video repeats without stopping.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class SecondLoopingPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
