/*
 * When the MediaPlayer finishes preparing, turns looping on so the clip repeats.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class IntroThreePreparedListener implements MediaPlayer.OnPreparedListener {

    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }

}
