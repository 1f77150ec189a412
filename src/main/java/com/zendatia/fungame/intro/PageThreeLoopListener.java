/*
 * Turns looping on once the media player is prepared, so the page video repeats endlessly.
 */
package com.zendatia.fungame.intro;

import android.media.MediaPlayer;

public final class PageThreeLoopListener implements MediaPlayer.OnPreparedListener {

    public PageThreeLoopListener() {
        super();
    }

    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
